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
import com.sun.java.util.collections.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.collection.GestureMap;
import oracle.jbo.AttributeDef;
import java.util.Dictionary;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.bali.share.collection.LRUCache;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSetBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import java.sql.Timestamp;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.ak.query.webui.OAAKQueryPkgCO;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.cabo.ui.data.DataObject;
import java.util.Enumeration;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import java.io.IOException;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.cabo.ui.RenderingContext;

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

   /**
    * Processes form data submitted to the Query Bean.
    *
    * @param pageContext The PageContext of the current page.
    * @param webBean The OAWebBean we are dealing with.
    */

    @Override
    @SuppressWarnings("unchecked")
    public void processFormData(OAPageContext pageContext, OAWebBean webBean)
    {
      

        OAQueryBean bean = (OAQueryBean)webBean;
        

        if ((bean.isListSearchEnabled()) && ("show".equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM))))
        {
            //ListSearch mode layout         
            String strMenuName = "syncMenu_" + bean.getUINodeName();
            // For example, a bean named "qb" adds the partial target "syncMenu_qb".
            OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{strMenuName});
            
        }

        //Get AdvancedSearch Beans
        UINode[] nodes=  OAWebBeanUtils.findAllBeansOfStyle((UINode)bean, "ADVANCED_SEARCH_BEAN");

        // For example, a bean named "qb" reads the parameter "qb:clearClicked".
        String clearClicked = bean.getUINodeName() + ":clearClicked";

        try
        {
            // The parameter must be registered as trusted before it is read. It is removed
            // afterwards so that later processing in this request no longer sees the clear flag.
            pageContext.addTrustedParameter(clearClicked);
            boolean isClearClicked = "Y".equals(pageContext.getParameter(clearClicked));
            pageContext.removeParameter(clearClicked);

            // reset the dynamic flex view objects when clear was clicked on the DFF popup
            if (isClearClicked && 
                "flexfieldDisplayDffPopup".equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM))){
            	// Failures while resetting flex view objects are swallowed so they cannot stop the
            	// rest of form data processing.
            	try{
	            	if(pageContext.getTransientSessionValue("SearchableDFFData_" + bean.getUINodeName())!=null){
	            		// The session list holds one context application id String per DFF
	            		// context, and each one gets its own reset.
	            		ArrayList slist=(ArrayList)pageContext.getTransientSessionValue("SearchableDFFData_" + bean.getUINodeName());
	            		OAApplicationModuleImpl am =(OAApplicationModuleImpl)pageContext.getApplicationModule(bean);
	            		for(int i=0;i < slist.size();i++){
	            			String contextAppId =(String) slist.get(i);	            			
			            	resetDynamicVOForFlex(pageContext,am, bean.getUINodeName(), contextAppId);
	            		}
	            		
	            	}
            	}catch(Exception ex){
            		//ignore exception
            	}
            }
            
        }
        catch (Exception ex)
        {
            //ignore exception
        }

        
        // check for the hidden value parameter value in case of new srch mode
        String srchCritHiddenContnrName = OAQueryUtils.getHiddenFormValueNameForNewSrchMode(pageContext, bean);
        String srchCritHiddenContnrValue= null;

            try
             {
               // Any failure while reading the hidden value leaves it null, so nothing is written
               // to the session.
               pageContext.addTrustedParameter(srchCritHiddenContnrName );
               srchCritHiddenContnrValue = pageContext.getParameter(srchCritHiddenContnrName);
             }
            catch (Exception ex)
            {
              //if exception then set to null
              srchCritHiddenContnrValue = null;
             }

        // if hidden value is present on form submission , then set it in session. In a way, a well formed session key and value has been
        // captured.
        if (srchCritHiddenContnrValue != null)
         {
            String sessionNameForSrchCrit = OAQueryUtils.getSessionValueNameForNewSrchMode(pageContext, bean);
            
            // The value is stored only under a non-null, non-empty session key.
            if (sessionNameForSrchCrit != null && !"".equals(sessionNameForSrchCrit))
            {
             OAQueryUtils.putSessionValueForNewSrchMode(pageContext, sessionNameForSrchCrit, srchCritHiddenContnrValue);

            }
         }  
            
        //handle save search popup
        if (bean.isListSearchEnabled() && isFromSaveSearchPopup(pageContext, webBean))
        {
          // The search starts from the root bean, so every multi-select text LOV on the page is
          // validated, not just those inside this query bean.
          UINode[] textLovs = OAWebBeanUtils.findAllBeansOfStyle((UINode)pageContext.getRootWebBean(), "LOV_TEXT");
          if (textLovs != null && textLovs.length > 0)
          {
            for (int i=0 ; i < textLovs.length ; i++)  
            {
              OAMessageLovInputBean lovBean = (OAMessageLovInputBean)textLovs[i];
              if (lovBean.isMultipleOptionsEnabled())
              {
                OAMessageLovInputHelper lovHelper = (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();
                lovHelper.handleFormValidationsForMultiSelectLOV(lovBean,pageContext);
              }
            }
          }
         // Save-search popup submissions return here. They skip super.processFormData, the
         // quick-search filter reset and the selective-criteria check below, so that check never
         // fires while the popup is being handled.
         return;
        }

        // call the super class's function.
        super.processFormData(pageContext,webBean);

        // initial Customization
        String initCust = bean.getCurrentCustomization();

        if (bean.isListSearchEnabled()
            && ("FND_DEFAULT_CRITERIA".equals(initCust)|| initCust == null 
            || initCust.equals(OAQueryUtils.getCustPathForDefaultCriteria(bean, pageContext))) && 
            pageContext.getParameter(bean.getGoButtonName()) != null)
        {      
            boolean isQuickSearch = false;
            if (bean.isQuickSearchEvent(pageContext))
            {      
              isQuickSearch = true;
            }
            else
            {
                 // Data held under "_NON_VIEW_OBJECT_DATA" is treated as a quick search, the same
                 // as an explicit quick-search event.
                 OADictionaryDataString  dictionaryDataStr = (OADictionaryDataString)((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");
                 if (dictionaryDataStr != null)
                 {
                      isQuickSearch = true;            
                 }
        
            }

            if(isQuickSearch)
            {

             OAWebBeanTable tableBeanObj = (OAWebBeanTable)bean.getAttributeValue("queryResultsBean");
             // to take care of clearing quick search criteria
                if (tableBeanObj != null) 
                 {
                   OAQueryUtils.clearCurrentFilterStateForQueryBeanView(pageContext, tableBeanObj);
                 }
             }

          }           


         // clear out session values for the cached filter panel
         if ((bean.isListSearchEnabled()) &&( pageContext.getParameter(bean.getPersonalizeGoButtonName()) != null))
         {
           
            if (nodes != null)
            {
            // Only the first advanced search bean found is examined, and its filter panel session
            // values are cleared only when it is rendered.
            if (((((OAAdvancedSearchBean)nodes[0]).isRendered())) )
            {
                 // also clear this session value, it is used to decide whether to recompute session values for filter panel when rendering
                 pageContext.removeTransientSessionValue(OAAdvancedSearchHelper.getInitialCriteriaCountKey(pageContext,(OAAdvancedSearchBean)nodes[0]));
                 OAQueryUtils.clearSessionValuesForFilterPanel(pageContext, (OAAdvancedSearchBean)nodes[0]);
            
            }
           }
         }
     
        // obtain criteria operation only when search button clicked or go button
        

        if (((pageContext.getParameter(bean.getGoButtonName()) != null) 
             && Boolean.TRUE.equals(bean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))) || 
            ((bean.isListSearchEnabled()) && bean.getSaveSearchButtonName().equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM))))
        {          
          boolean isSelectiveSearchCriteriaSelected = false;

            ArrayList slimCriteriaList = (ArrayList)bean.getSelectiveSearchCriteria();
            Vector viewBasedCustomization = OAQueryUtils.getNonViewBasedCustomizationIdentifiers();
            String currentCustomization = bean.getCurrentCustomization();
            

            // the non view based criteria check below is currently always skipped
            boolean skipNonViewCriteriaCheck = true;
            boolean isQuickSearch = false;

            if (bean.isListSearchEnabled())
            {
            if ((viewBasedCustomization.contains(currentCustomization) 
              && (!skipNonViewCriteriaCheck)))
            {
              Dictionary[] queryCriteria = getCriteria(pageContext, bean);
              if((queryCriteria==null) || (queryCriteria.length==0))
              {
                throw new OAException("Please enter atleast one criteria");  
              }
              else
                return;
           }
           }

            // isQuickSearch checked on list search mode only
            if (bean.isListSearchEnabled() && OAQueryUtils.isQuickSearchEvent(bean,pageContext))
            {      
              isQuickSearch = true;
            }

            // A null selective list means no criteria are marked selective, so the check passes.
            // Quick search is let through without the check.
            if (slimCriteriaList == null)
            {
             isSelectiveSearchCriteriaSelected = true;
            }
            else if (isQuickSearch)
            {
             return;
            }
            else
            {
            OAWebBeanTable tableRegion = findTableRegion(bean);
            // Admin criteria are merged in before the check, so values set by an administrator can
            // satisfy the rule too.
            Dictionary[] queryCriteria = tableRegion.getTableHelper().mergeWithAdminCriteria(
                                         tableRegion, getCriteria(pageContext, bean));
            String criteriaItemName = null;
            String criteriaValue = null;
            String criteriaOperator = null;
            Object rawCriteriaValue = null;
            boolean isUnindexCriteria = false;
            if(queryCriteria != null)
            {                                
              for (int i = 0; i < queryCriteria.length; i++)
              {
                 criteriaItemName   = (String) queryCriteria[i].get("criteriaItemName");
                 rawCriteriaValue   = queryCriteria[i].get("criteriaValue");
                 criteriaOperator = (String)queryCriteria[i].get("criteriaCondition");
                 criteriaValue = rawCriteriaValue != null ? rawCriteriaValue.toString():null ;
                 isUnindexCriteria = slimCriteriaList.contains(criteriaItemName);
                // A criterion counts only if its value is selective, its condition is not " <> "
                // (spaces included), and its item is in the selective list. A not-equal condition
                // does not narrow the result set, so it never satisfies the rule.
                if (OAQueryUtils.isSelectiveCriteriaSelective(criteriaValue, pageContext)
                    && !(criteriaOperator.equals(" <> "))
                    && isUnindexCriteria)
                {
                  isSelectiveSearchCriteriaSelected = true;
                  break;
                }
              }
            }
            
            //handle criteria removal case.
            String eventParam = pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM);
            
            String qbSource = pageContext.getParameter("qb_source");
            
            // Removing a criterion from this query bean counts as meeting the rule, so removal is
            // never blocked by the missing-criteria error.
            if(eventParam != null && qbSource != null && qbSource.equals(bean.getUINodeName())) {
                if("oaremoveCriteria".equals(eventParam)) {
                    isSelectiveSearchCriteriaSelected = true;
                }
            }

            //for auto customization.
            if(bean.isAutoCustomizationCriteria() && !isSelectiveSearchCriteriaSelected) {
                isSelectiveSearchCriteriaSelected = this.checkNonMappedSelectiveSearchCriteria(bean, slimCriteriaList, pageContext);
            }

            if (!isSelectiveSearchCriteriaSelected)
            {
              String msgName = "FND_SIMPLE_SELECTIVE_MISSING";
                String criteriaPrompts = (String)bean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS);
                // The advanced-search message is used for every panel other than the simple one,
                // and the prompts attribute fills its LIST token.
                if(!"search".equals(bean.getCurrentSearchPanel()))
                    msgName = "FND_ADVANCED_SELECTIVE_MISSING";

                throw new OAException("FND", msgName,new MessageToken [] {new MessageToken("LIST",criteriaPrompts)});
            }
          }
        
         }
    }

   /**
    * This method checks selective search criteria of bean which have unmapped values in context of autocustomization.
    *
    * @param bean The query Bean we are dealing with.
    * @param slimCriteriaList The mapped seleective search criteria
    * @param pageContext The PageContext we are dealing with.
    * @return boolean returnValue.
    */
    private boolean checkNonMappedSelectiveSearchCriteria(OAQueryBean bean, 
                                ArrayList slimCriteriaList, OAPageContext pageContext)
    {
        boolean isSelectiveSearchCriteriaSelected = false;
        java.lang.String name = bean.getCurrentSearchPanel();
        OAWebBean selectiveSearchRegion = null;
        // On the simple search panel the region-level check is left to
        // checkSelectiveSearchCriteria, and this method returns true whatever the form holds.
        if ("search".equals (name))
        {
            OAWebBean defaultRenderedRegion  = findDefaultRenderedRegion(bean);
        
            //check for selective search criteria in the default rendered region.
            OAQueryUtils.checkSelectiveSearchCriteria(pageContext, defaultRenderedRegion);
            return true;
        }
        else  if("advancedSearch".equals (name) || (bean.isListSearchEnabled() && "customize".equals (name))) 
        {
          selectiveSearchRegion = findAdvancedSearchRegion(bean);
          OAAdvancedSearchBean auxAdvancedSearchRegion = (OAAdvancedSearchBean)selectiveSearchRegion;
          int criteriaCount = auxAdvancedSearchRegion.getDisplayedCriteriaCount();
          java.util.ArrayList intenralList = null;

          // The session list is copied because segments are removed from it as rows are matched.
          // Removing them from a copy leaves the session value intact for later requests.
          java.util.ArrayList flexList = (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
          if(flexList != null)
            intenralList = new java.util.ArrayList(flexList);
          else
            intenralList = null;
                  
          for (int i = 0; i < criteriaCount; i ++)
          {
            String tempCritValue = "Value_" + Integer.toString(i);
            String tempCritCon = "Condition_" + Integer.toString(i);
            boolean dffFound = false;
       
            // Row names run Value_0, Value_1 and so on up to the displayed count. When a row name
            // has no child bean, the next DFF segment name is taken from the copied list instead,
            // and its condition parameter becomes "Condition_" plus the segment name.
            if(auxAdvancedSearchRegion.findIndexedChildRecursive(tempCritValue)==null)
            {
                
                if(intenralList != null && (intenralList.size() > 0))
                {
                    tempCritValue   = (String)intenralList.get(0);
                    tempCritCon     = "Condition_" + tempCritValue;
                    intenralList.remove(0);
                    dffFound =true;
                }
            } 
                
            if (pageContext.getParameter(tempCritValue) != null && pageContext.getParameter(tempCritCon) != null )
            {
                    String originalUINodeName  = auxAdvancedSearchRegion.getOriginalUINodeName(tempCritValue);
                    // For a DFF segment the segment name itself is checked against the selective
                    // list, not an original UI node name.
                    if(dffFound)
                        originalUINodeName  = tempCritValue;
                     
                    String value = pageContext.getParameter(tempCritValue);
                    
                    if(slimCriteriaList.contains(originalUINodeName) && 
                             OAQueryUtils.isSelectiveCriteriaSelective(value, pageContext))
                       {
                         isSelectiveSearchCriteriaSelected = true;
                         break;
                       }          
            }
          }
        } 
         // This is false for any panel other than simple, advanced or list-search customize, and
         // when no row holds a selective value.
         return isSelectiveSearchCriteriaSelected;
    }

    /**
    * Handles the form request submitted by the Query Bean.
    *
    * @param pageContext The PageContext of the current page.
    * @param webBean The OAWebBean we are dealing with.
    */

    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      OAQueryBean bean = (OAQueryBean)webBean;

       // The bean counts as rendered unless its rendered attribute is explicitly FALSE, or when
       // the rendered value is bound.
       boolean isRendered = !Boolean.FALSE.equals(bean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))
                            || isRenderedBound(pageContext, bean);
       if (isRendered)
       {
       // if personalize button is available, then handle the event
       if (pageContext.getParameter(bean.getPersonalizeGoButtonName()) != null)
       {
          // The same region key is published under two parameter names.
          pageContext.putParameter("queryBeanSource", OAQueryHelper.getRegionKey(pageContext, bean));
         pageContext.putParameter("queryRegionKey", OAQueryHelper.getRegionKey(pageContext, bean));


         boolean restrictedWebBeanAccess = isWebBeanAccessRestricted(bean);
         // In developer mode, restricted access is lifted only while customization is applied,
         // then restored.
         if (pageContext.isDeveloperMode() && restrictedWebBeanAccess)
         {
             setRestrictedWebBeanAccessRecursive(pageContext, bean, false);
         }

          // get selected cust view
          String selectedCustView = pageContext.getParameter(bean.getPersonalizationsPoplistName());

          // raise exception if no view is selected
          if (selectedCustView == null || "".equals(selectedCustView))
          {
           // A missing or empty view selection stops processing before any customization is
           // applied.
           throw new OAException("FND", "VIEW_IS_NULL", null, OAException.ERROR, null);
          }

         // set customization on beans

         setCustomizationOnBeans(pageContext, bean,  selectedCustView);

         if (pageContext.isDeveloperMode() && restrictedWebBeanAccess)
         {
            setRestrictedWebBeanAccessRecursive(pageContext, bean, true);
         }

          // put new cust view in session
          pageContext.putTransientSessionValue("currentView"+OAQueryHelper.getRegionKey(pageContext, bean), bean.getCurrentCustomization());

        }
        // handle save search criteria popup
        else if (pageContext.getParameter(bean.getSaveSearchButtonName()) != null)
        {
          // Only simple-panel criteria are cached. The key ends in the bean id, and
          // getCachedSaveSearchCriteria reads it back.
          if ("search".equals(bean.getCurrentSearchPanel()))
          {
            Dictionary[] queryCriteria = getCriteria(pageContext, bean);
            pageContext.putTransientSessionValue("FwkSaveSearchSimpleCriteria_"+bean.getID(), queryCriteria);
          }
        }
       }
        // This runs whether or not the bean is rendered.
        if (bean.isListSearchEnabled() && isFromSaveSearchPopup(pageContext, bean))
        {
           clearAdvSearchSessionValues(pageContext, bean);
           String sessionKey = getRegionKeyForQueryBean(pageContext, bean) + "_backFromSavePopup";

           pageContext.removeTransientSessionValue(sessionKey);
           pageContext.removeTransientSessionValue("custApplyandViewResults");
           pageContext.removeTransientSessionValue("customizedQueryRegionCode");
          
           pageContext.getCurrentUrlForRedirect();

           clearDisableCustomizationFlagForQueryBeanInListSearchMode(bean,pageContext);		    

            OAQueryHelper queryHelper = (OAQueryHelper)OAQueryBean.getHelper();

            //Clear the view object cache and mark it unprepared so that it gets executed again
            OAWebBeanTable table = findTableRegion(bean);

            OAViewObject theVO =((OAQueryHelper)OAQueryBean.getHelper()).getViewObject( pageContext, table);

            if(theVO != null)
            {
                    theVO.clearCache();
                    theVO.setPreparedForExecution(false);
            }

            pageContext.removeParameter("serverValidate");
            pageContext.removeTransientSessionValue(sessionKey);
            pageContext.removeTransientSessionValue("custApplyandViewResults");
            pageContext.removeTransientSessionValue("customizedQueryRegionCode");

            // The flag is stored before the forward so it is already in the session when the
            // current page is processed again.
            pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
            pageContext.forwardImmediatelyToCurrentPage(
                           null, ((OAPageContextImpl)pageContext).getRetainAMValue(), "S");
        }

        super.processFormRequest(pageContext,webBean);

    }
        

   /**
    *This setter sets the disableDefaultcustomization used for List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    */    
      
    public void handleDisableCustomizationFlagForQueryBeanInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
        // The lowercase "y" matches the value produced by
        // getURLParametersForDisablingDefaultCustomizationInListSearchMode. Only the bean whose
        // node name matches the second parameter is affected.
        if ( bean.isListSearchEnabled() && "y".equals(pageContext.getParameter("disableDefaultCust")) )
        {
          String disableDefCustForQueryBean =  pageContext.getParameter("disableDefaultCustForQueryBean");
          if ( bean.getUINodeName().equals(disableDefCustForQueryBean) )
            bean.setDefaultCustomizationDisabled(true);
        }
    }
 
   /**
    *This setter resets the disableDefaultcustomization used for List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    */ 
     public void clearDisableCustomizationFlagForQueryBeanInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
        // Outside list search mode the parameters are left in place.
        if ( bean.isListSearchEnabled() )
        {
          pageContext.removeParameter("disableDefaultCust");
          pageContext.removeParameter("disableDefaultCustForQueryBean");
        } 
     } 
    
    
   /**
    *Returns the URL parameters that disable the default customization
    *of the query bean in List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    * @return map of URL parameters.
    */
    public com.sun.java.util.collections.HashMap getURLParametersForDisablingDefaultCustomizationInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
       // These are the parameters handleDisableCustomizationFlagForQueryBeanInListSearchMode looks
       // for.
       com.sun.java.util.collections.HashMap hashMap = new com.sun.java.util.collections.HashMap();
       hashMap.put("disableDefaultCust", "y");
       hashMap.put("disableDefaultCustForQueryBean", bean.getUINodeName());
       
       return hashMap;
    }
    
   /**
    *Returns the URL parameters that clear the disable default customization
    *flag in List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    * @return map of URL parameters.
    */
    public com.sun.java.util.collections.HashMap getURLParametersForClearingDisableDefaultCustomizationFlagInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
       com.sun.java.util.collections.HashMap hashMap = new com.sun.java.util.collections.HashMap();
       // Null values pair with the keys that the disabling parameters set.
       hashMap.put("disableDefaultCust", null);
       hashMap.put("disableDefaultCustForQueryBean", null);
       
       return hashMap;
    }    	
    
    /**
    *Returns the cached simple criteria of the save search
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    * @return Dictionary[] of criteria.    
    */
    public Dictionary[] getCachedSaveSearchCriteria(OAPageContext pageContext, OAQueryBean bean)
    {
       // This returns null when processFormRequest has cached nothing for this bean id.
       return (Dictionary[])pageContext.getTransientSessionValue("FwkSaveSearchSimpleCriteria_"+bean.getID());
    }

    /**
    *clears the cached simple criteria of the save search
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    */
    private void removeCachedSaveSearchCriteria(OAPageContext pageContext, OAQueryBean bean)
    {
       // This uses the same key as the cache written in processFormRequest.
       pageContext.removeTransientSessionValue("FwkSaveSearchSimpleCriteria_"+bean.getID());
    }

  @Override
  public void processFormRequestAfterController(
    OAPageContext pageContext, 
    OAWebBean     bean)
  {

    oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean queryBean = 
    (oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean)bean;

    // Computed once, so the restricted access cleared here in developer mode is set back at the
    // end under the same condition.
    boolean isWebBeanAccessRestricted = isWebBeanAccessRestricted(queryBean);
    if (pageContext.isDeveloperMode() && isWebBeanAccessRestricted)
      setRestrictedWebBeanAccessRecursive(pageContext, queryBean, false);

    String personalizationsPoplistName = queryBean.getPersonalizationsPoplistName();
    pageContext.getParameter(personalizationsPoplistName);
    
    String personalizeGoButtonParameter  = pageContext.getParameter( queryBean.getPersonalizeGoButtonName());
    storeMOACFlag(pageContext);
      
    // In list search mode, pressing the personalize Go button while the default
    // criteria is selected and displayed starts the search over
    if (
        queryBean.isListSearchEnabled() &&
        OAQueryUtils.isDefaultCriteriaSelected(queryBean, pageContext) &&
        (personalizeGoButtonParameter != null) &&
        OAQueryUtils.isDefaultCriteriaDisplayed()
      )
    {                      
      // Clear out keyword for list search mode
      OADictionaryDataString nonViewObjectData = (OADictionaryDataString)
                                                 ((OAPageContextImpl)pageContext).
                                                 getNamedDataObject("_NON_VIEW_OBJECT_DATA");
      // The keyword field is keyed as "<node name>:keyword", e.g. "Q1:keyword". Storing null
      // clears the keyword, and the data object is put back so the cleared value is kept.
      String kwFldKey = queryBean.getUINodeName()+":keyword";
      if (kwFldKey != null)
      {
        nonViewObjectData.put(kwFldKey, null);
      }
    
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjectData);          
        
      // clear current search panel state
      OAQueryUtils.clearQueryBeanParametersForReentry(
          true,
          (OAAdvancedSearchBean)(OAWebBeanUtils.findAllBeansOfStyle(queryBean, 
                                                    "ADVANCED_SEARCH_BEAN"))[0],
          pageContext,
          queryBean,
          true);

      // The criteria cache lives in the transient session and is created with capacity 10. It is
      // seeded with the current customization under this query bean's key only when no cache
      // exists yet; an existing cache is left unchanged.
      LRUCache searchCache = 
              (LRUCache)((OAPageContextImpl)pageContext).
              getTransientSessionValue("searchCriteriaLRUCache");

      if (searchCache == null)
      {
        if(searchCache == null)
        {
          searchCache = new LRUCache(10);
        }

        Hashtable defaultSearchValues = new Hashtable();

        // Set current user customization for this search value and place it in table
        defaultSearchValues.put("searchCurrentCustomization", queryBean.getCurrentCustomization());

        String searchCacheKey = getSearchCacheKey(pageContext, queryBean, null);
        // Add key/value pair to the cache
        searchCache.put(searchCacheKey, defaultSearchValues);
        // Put transient value in page context
        ((OAPageContextImpl)pageContext).
          putTransientSessionValue(
            "searchCriteriaLRUCache",
            searchCache);
      }

      OAQueryHelper hr = (OAQueryHelper)queryBean.getHelper();      
      OAWebBeanTable tableOrHGridForQuery = hr.findTableRegion(queryBean);                  

      // clear the stored search criteria
      ((OAPageContextImpl)pageContext).removeTransactionValue(hr.getRegionKey(pageContext, tableOrHGridForQuery) + SEARCH_CRITERIA);

      //finally redirect
      pageContext.putSessionValueDirect("_OA_USER_SWITCHED_VIEW"+queryBean.getUINodeName(),"true");
      pageContext.putSessionValueDirect("_OA_USER_CUST_ON_SWITCH"+queryBean.getUINodeName(),queryBean.getCurrentCustomization());
      pageContext.putSessionValueDirect("_OA_USER_SWITCH_VIEW_SRC"+queryBean.getUINodeName(),queryBean.getUINodeName());

      if(queryBean.getDefaultCustomization()!=null)
      {
        // With a default customization present, the forward carries the parameters built for
        // disabling it in list search mode. Otherwise no extra parameters are sent.
        com.sun.java.util.collections.HashMap parameterMap = getURLParametersForDisablingDefaultCustomizationInListSearchMode(queryBean, pageContext);
        // mark the following forward as an internal redirect
        pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT",Boolean.TRUE);
        pageContext.forwardImmediatelyToCurrentPage(parameterMap,
         ((OAPageContextImpl)pageContext).getRetainAMValue(),"S");
       }
       else
       {
          // mark the following forward as an internal redirect
          pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT",Boolean.TRUE);
          pageContext.forwardImmediatelyToCurrentPage(null,((OAPageContextImpl)pageContext).getRetainAMValue(),
             "S");
       }
    }

    // Hidden field key for nested query regions, e.g. region key R1 gives "fwkSTR1".
    String collapseSearchPanelHiddenFieldKey = "fwkST"+getRegionKey(pageContext, queryBean);

    // A non-first query region appends "fwkST<regionKey>=<panel>". The first one appends
    // "searchType=<panel>&fwkQBSearchTypeSource=<regionKey>". For region key R1 and the simple
    // search button that gives "&fwkSTR1=search" or "&searchType=search&fwkQBSearchTypeSource=R1".
    boolean isParentRegionAttached = isNonFirstQueryRegion(pageContext, queryBean);


    // Update transient context value for searchDisplayedCriteriaCount
    UINode[] advancedSearchBeanArray = OAWebBeanUtils
    .findAllBeansOfStyle(queryBean, "ADVANCED_SEARCH_BEAN");
    if (advancedSearchBeanArray!= null)
    {
      String advancedSearchBeanName = ((OAAdvancedSearchBean)advancedSearchBeanArray[0]).getUINodeName();
      int numberToDisplay = ((OAQueryBean) bean).getDisplayedCriteriaCount();
      // Stored as a string under "<advanced search name>_displayedCriteriaCount", e.g.
      // "AS1_displayedCriteriaCount" = "3".
      pageContext.putTransientSessionValue(advancedSearchBeanName+"_displayedCriteriaCount", 
                                              Integer.toString(numberToDisplay));

      boolean isMatchConditionHidden = queryBean.isMatchConditionHidden();
      pageContext.putTransientSessionValue(advancedSearchBeanName+"_isMatchConditionHidden",
                                              isMatchConditionHidden);
    }

    // Only the first button found among the request parameters is handled. Moving a branch changes
    // which action wins when several parameters arrive together.
    if (pageContext.getParameter(queryBean.getSimpleSearchButtonName()) != null)
    {
      // search panel
      if (queryBean.isSavePanelState())
      {
        // The panel choice survives in the session only when the query bean saves its panel state.
        pageContext.putSessionValue(getRegionKey(pageContext, queryBean)+
                                    CURRENT_SEARCH_PANEL, "search");
      }

      pageContext.putParameter("queryBeanSource", getRegionKey(pageContext, queryBean));
      pageContext.putParameter("panelSwitch", getRegionKey(pageContext, queryBean));
      pageContext.putParameter("multiPanelSwitch","Y");

      // The current URL goes through purgeRedirectUrl before the panel parameters are appended.
      String urlString = purgeRedirectUrl(pageContext, queryBean,
                                   pageContext.getCurrentUrlForRedirect(), isParentRegionAttached);

      if(isParentRegionAttached)
      {
        // Append key/value pair of region key and current search panel.
        urlString = urlString +"&"+
                    collapseSearchPanelHiddenFieldKey+"="+"search";
      }
      else
      {
        urlString = urlString +"&"+
                    "searchType"+"="+"search";
      }

      if(!isParentRegionAttached)
      {
        // for first time entry of query bean append
        String tableRegion = getRegionKey(pageContext, queryBean);
        // add one more parameter
        urlString = urlString+"&"+"fwkQBSearchTypeSource"+"="+ tableRegion;
      }
      pageContext.redirectImmediately(urlString, queryBean.isRetainAMPanelSwitch(), "RP");
    }
    else if (pageContext.getParameter(queryBean.getAdvancedSearchButtonName()) != null)
    {
      // advanced search panel
      if (queryBean.isSavePanelState())
      {
        pageContext.putSessionValue(getRegionKey(pageContext, queryBean)+
                                    CURRENT_SEARCH_PANEL, "advancedSearch");
      }

      pageContext.putParameter("queryBeanSource", getRegionKey(pageContext, queryBean));
      pageContext.putParameter("panelSwitch", getRegionKey(pageContext, queryBean));
      pageContext.putParameter("multiPanelSwitch","Y");

      String urlString = purgeRedirectUrl(pageContext, queryBean,
                                   pageContext.getCurrentUrlForRedirect(), isParentRegionAttached);

      if(isParentRegionAttached)
      {
        // Append key/value pair of region key and current search panel.
        urlString = urlString +"&"+
                    collapseSearchPanelHiddenFieldKey+"="+"advancedSearch";
      }
      else
      {
        urlString = urlString +"&"+
                    "searchType"+"="+"advancedSearch";
      }

      if(!isParentRegionAttached)
      {
        // for first time entry of query bean append
        String tableRegion = getRegionKey(pageContext, queryBean);
        // add one more parameter
        urlString = urlString+"&"+"fwkQBSearchTypeSource"+"="+ tableRegion;
      }

      pageContext.redirectImmediately(urlString, queryBean.isRetainAMPanelSwitch(), "RP");
    }

    else if (pageContext.getParameter(queryBean.getViewPersonalizationsButtonName()) != null)
    {
      // The page layout is saved before redirecting to the customize panel.
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      // Save page layout (if there is one)
      if (pageLayoutBean != null)
          pageContext.savePageLayout(pageLayoutBean);

      // Set the current panel to be the 'customize panel' if necessary.
      if (queryBean.isSavePanelState())
      {
        pageContext.putSessionValue(getRegionKey(pageContext, queryBean)+
                                    CURRENT_SEARCH_PANEL, "customize");
      }

      pageContext.putParameter("queryBeanSource", getRegionKey(pageContext, queryBean));
      pageContext.putParameter("panelSwitch", getRegionKey(pageContext, queryBean));
      pageContext.putParameter("multiPanelSwitch","Y");

      String urlString = purgeRedirectUrl(pageContext, queryBean,
                                   pageContext.getCurrentUrlForRedirect(), isParentRegionAttached);

      if(isParentRegionAttached)
      {
        // Append key/value pair of region key and current search panel.
        urlString = urlString +"&"+
                    collapseSearchPanelHiddenFieldKey+"="+"customize";
      }
      else
      {
        urlString = urlString +"&"+
                    "searchType"+"="+"customize";
      }

      if(!isParentRegionAttached)
      {
        // for first time entry of query bean append
        String tableRegion = getRegionKey(pageContext, queryBean);
        // add one more parameter
        urlString = urlString + "&"+"fwkQBSearchTypeSource" + "="+ tableRegion;
      }

      pageContext.redirectImmediately(urlString, queryBean.isRetainAMPanelSwitch(), "RP");
    }
    else if (pageContext.getParameter(queryBean.getPersonalizeGoButtonName()) != null)
    {
      // customize panel
      Dictionary[] duplicateInputValue = handleCustomizeGoButtonAfterController(pageContext, queryBean);
      OAWebBeanTable tableOrHGridForQuery = findTableRegion(queryBean);      

      OAWebBeanBaseTable tableForQuery = null;
      OAWebBeanHGrid hGridForQuery = null;

      // The results region is either a base table whose associated HGrid is an attribute, or an
      // HGrid whose associated table is an attribute. Both references are resolved either way.
      if (tableOrHGridForQuery instanceof OAWebBeanBaseTable)
      {
        tableForQuery = (OAWebBeanBaseTable)tableOrHGridForQuery;
        hGridForQuery = (OAWebBeanHGrid)tableOrHGridForQuery.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR);
      }
      else
      {
        tableForQuery = (OAWebBeanBaseTable)tableOrHGridForQuery.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);
        hGridForQuery = (OAWebBeanHGrid)tableOrHGridForQuery;
      }

      //check if the flex is added to this bean
      isFlexAttached = (OAWebBeanUtils.existBeanofStyle(tableForQuery,"DESCRIPTIVE_FLEX")    || 
                        OAWebBeanUtils.existBeanofStyle(tableForQuery,"KEY_FLEX"));
      
      if (isFlexAttached  || queryBean.isListSearchEnabled())
      {
          // a flex in the results or list search mode needs an immediate redirect
          String redirectUrl = pageContext.getCurrentUrlForRedirect();

          // Clear out keyword for list search mode
          if (queryBean.isListSearchEnabled())
          {
            OADictionaryDataString nonViewObjectData = (OADictionaryDataString)
                                                       ((OAPageContextImpl)pageContext).
                                                       getNamedDataObject("_NON_VIEW_OBJECT_DATA");
            String kwFldKey = queryBean.getUINodeName()+":keyword";
            if (kwFldKey != null)
            {
              nonViewObjectData.put(kwFldKey, null);
            }
            // only clear the session values when the panel has been rendered
            if(advancedSearchBeanArray != null  && ((OAAdvancedSearchBean)advancedSearchBeanArray[0]).isRendered())
            {
                String num2initialCriteriaCountKey = OAAdvancedSearchHelper.getInitialCriteriaCountKey(pageContext,
                                                    (OAAdvancedSearchBean)advancedSearchBeanArray[0]);
                //clear the stored initial criteria count
                pageContext.removeTransientSessionValue(num2initialCriteriaCountKey);
                //Clear FilterPanel session before redirect
                OAQueryUtils.clearSessionValuesForFilterPanel(pageContext,(OAAdvancedSearchBean)advancedSearchBeanArray[0]);
            }
          }
        
          if (!queryBean.isListSearchEnabled())
          {
            // redirect immediately as a flex is attached
            pageContext.redirectImmediately(redirectUrl, true, "S");
          }
          else
          {
            com.sun.java.util.collections.HashMap parameterMap = getURLParametersForClearingDisableDefaultCustomizationFlagInListSearchMode(queryBean, pageContext);
            Boolean OA_QB_PC = (Boolean)queryBean.getAttributeValue("QB_pC");

            String currentForwardedURL = pageContext.getForwardURL();

            // The switch-view flags are set only when no forward URL is pending, meaning it is
            // null or empty.
            if (currentForwardedURL == null || "".equals(currentForwardedURL))
            {
              pageContext.putSessionValueDirect("_OA_USER_SWITCHED_VIEW"+queryBean.getUINodeName(),"true");
              pageContext.putSessionValueDirect("_OA_USER_CUST_ON_SWITCH"+queryBean.getUINodeName(),queryBean.getCurrentCustomization());
              pageContext.putSessionValueDirect("_OA_USER_SWITCH_VIEW_SRC"+queryBean.getUINodeName(),queryBean.getUINodeName());
            }
            
            // mark the following forward as an internal redirect
            pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT",Boolean.TRUE);

            pageContext.forwardImmediatelyToCurrentPage(parameterMap,
            ((OAPageContextImpl)pageContext).getRetainAMValue(),"S");
          }
      }

      // redirect again if the results region is rendered after customization
      if(hGridForQuery != null)
      { 
          if(duplicateInputValue != null && duplicateInputValue.length > 0)
          {
            if(hGridForQuery.isRendered())
            {
               pageContext.redirectImmediately(pageContext.getCurrentUrlForRedirect(), true, "S");
            }
          }
          else
          { 
            if(tableForQuery.isRendered())
              pageContext.redirectImmediately(pageContext.getCurrentUrlForRedirect(), true, "S");
          }
      }
    }
    else if (pageContext.getParameter(queryBean.getGoButtonName()) != null)
    {
      // Reference comparison with the Boolean.FALSE instance: the submit is handled when the QB_pC
      // attribute is null or any value other than that instance.
      if (Boolean.FALSE != queryBean.getAttributeValue("QB_pC"))
        handleSubmitButton(pageContext, (OAQueryBean)bean);

      if(queryBean.isListSearchEnabled())
      {
         OAQueryUtils.handleFilterPanelChangesWithRespectToSavedSearchContents(pageContext, (OAQueryBean)bean);
      }
    }
    else if (pageContext.     getParameter(queryBean.getPersonalizeButtonName()) != null)
    {          
      OAWebBeanTable tableOrHGridForQuery = findTableRegion(queryBean);                  

      // prepare saved search alert input data when notifications are enabled
      if (queryBean.isSavedSearchNotificationsEnabled(pageContext))
      {
        SavedSearchAlertUtils.prepareSavedSearchAlertInputMetaData(pageContext, queryBean, tableOrHGridForQuery);
      }

      if (queryBean.isListSearchEnabled())
      {
        handleManageSavedSearchPopupOpen(pageContext, queryBean);
      }
      else
      {
        handleCustomizeButton(pageContext, queryBean);
      } 
    }
    else if(pageContext.getParameter(queryBean.getSaveSearchButtonName()) != null || (queryBean.isListSearchEnabled() && queryBean.getSaveSearchButtonName().equals(pageContext.getParameter("event")) ))
    {          
      handleSaveSearchButton(pageContext, queryBean);
    }
    else if(pageContext.getParameter(queryBean.getAddButtonName()) != null)
    {
        pageContext.putParameter("queryBeanSource", getRegionKey(pageContext, queryBean));
        pageContext.putParameter("panelSwitch", getRegionKey(pageContext, queryBean));
        if (queryBean.isSavePanelState())
        {
          pageContext.putSessionValue(getRegionKey(pageContext, queryBean)+ CURRENT_SEARCH_PANEL, "advancedSearch");
        }
    }
    else if (queryBean.getManageSavedSearchButtonName().equals(pageContext.getParameter("event")))
    {
      OAWebBeanTable tableOrHGridForQuery = findTableRegion(queryBean);                  
      SavedSearchAlertUtils.prepareSavedSearchAlertInputMetaData(pageContext, queryBean, tableOrHGridForQuery);
      handleManageSavedSearchPopupOpen(pageContext, queryBean);
    }    
    
     // Re-enables the restricted access only in the case where it was cleared at the start.
     if(isWebBeanAccessRestricted) {
	    if (pageContext.isDeveloperMode() && isWebBeanAccessRestricted)
	      setRestrictedWebBeanAccessRecursive(pageContext, queryBean, true);
    }

  // Superclass handling runs last, after whichever branch above applied.
  super.processFormRequestAfterController(pageContext, queryBean);
  }

  /**
   * Redirects to the manage search page, if there is one.
   *
   * @param pageContext
   */
  private void handleCustomizeButton(OAPageContext pageContext, OAQueryBean queryBean)
  {
    // Redirects only when a manage search URL exists. Otherwise the request continues on this
    // page.
    String manageSearchURL = getManageSearchURL(pageContext, queryBean);
    if(manageSearchURL != null)
    {
      pageContext.redirectImmediately(manageSearchURL, true, "S");
    }
  }

  /**
   * Arranges the search panel tree before rendering: panel buttons, existing children, a
   * separator, then the results region.
   */
  public void prepareForRendering(OAPageContext pageContext, OAWebBean bean)
  {
    OAQueryBean queryBean = (OAQueryBean)bean;
    if (queryBean.isListSearchEnabled())
    {
      // In list search mode the save search button name defaults to "saveSearchButton" plus the
      // node name, e.g. "saveSearchButtonQ1".
      String buttonName = queryBean.getSaveSearchButtonName();
      if (buttonName == null)
      {
        buttonName = "saveSearchButton"+bean.getUINodeName();
        queryBean.setSaveSearchButtonName(buttonName);
      }
      OASubmitButtonBean saveSearch1 = (OASubmitButtonBean)bean.findChildRecursive(buttonName);

      // When no child carries the configured name, the default-named button is renamed so later
      // lookups by the configured name find it.
      if (saveSearch1 == null)
      {
        OASubmitButtonBean saveSearch = (OASubmitButtonBean)bean.findChildRecursive("saveSearchButton"+bean.getUINodeName());
        if (saveSearch != null)
        {
          saveSearch.setID(buttonName);
          saveSearch.setUINodeName(buttonName);
  
          String[] _partialIds = new String[1];
          _partialIds[0] = buttonName;        
          // The partial action targets the button itself and is unvalidated, so clicking it runs
          // no field validation.
          FirePartialAction partialAction = new FirePartialAction(buttonName, true, _partialIds);
          partialAction.setUnvalidated(true);
          saveSearch.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, partialAction);
       }
     }
    }
    
    findResultsRegion(queryBean);
    String searchPanel =   queryBean.getCurrentSearchPanel();

    OAWebBean  currentSearchBean = null;     

    if("search".equals(searchPanel))
    {
      currentSearchBean = findDefaultRenderedRegionRecursive(queryBean, true);
    }
    else if("advancedSearch".equals(searchPanel))
    {
      currentSearchBean = findAdvancedSearchRegion(queryBean);
    }

    // check if first child of searchbean is a message box
    if(currentSearchBean instanceof OAMessageComponentLayoutBean)
    {
      currentSearchBean = (OAWebBean)
                            currentSearchBean.getAttributeValue(null, PARENT);
    }

    /*
      move the panel buttons table to the top of the search or advanced search
      panel
    */
    OAWebBean mainStack = 
    (queryBean.findIndexedChildRecursive("queryBeanMainStack"));

    OATableLayoutBean   panelButtonsTable =(OATableLayoutBean)
    (queryBean.findIndexedChildRecursive("panelButtonsTable"));

    // Only the search and advanced search panels are rearranged; the customize panel keeps its
    // tree. A missing panel bean raises NO_SEARCH_BEAN.
    if("search".equals(searchPanel) || "advancedSearch".equals(searchPanel))
    {
     if(currentSearchBean == null)
     {
      throw new OAException("FND",
                            "NO_SEARCH_BEAN");
     }

      // remove form from currentSearchBean only for search/simple search or advanced search and
      // and not for customize
      removeExtraFormFromSearch(pageContext, currentSearchBean);

      // The table is removed from the main stack before being inserted at index 0, so it appears
      // only once, at the top of the panel.
      if(panelButtonsTable != null)
      {
        mainStack.removeIndexedChild(pageContext.findChildIndex(mainStack, "panelButtonsTable"));
        currentSearchBean.addIndexedChild(0, panelButtonsTable);
      }

      OASeparatorBean sb = (OASeparatorBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                  "SEPARATOR");
      currentSearchBean.addIndexedChild(sb);
      
      // add results region
      currentSearchBean.addIndexedChild(findResultsRegion(queryBean));

      // The rendered flag read before the bound value is installed is written back afterwards, so
      // it stays as it was.
      boolean oldRenderedValue = currentSearchBean.isRendered();
      OABoundValueQueryRendered rendered = new OABoundValueQueryRendered(currentSearchBean);
      currentSearchBean.setAttributeValue(RENDERED_ATTR, rendered);
      currentSearchBean.setRendered(oldRenderedValue);
      
      // Clear and Go button properties are set only for results-based search or auto customization
      // criteria.
      if(queryBean.isResultsBasedSearch() || queryBean.isAutoCustomizationCriteria())
      {
        setClearButtonProperties(pageContext, queryBean, currentSearchBean);
        setGoButtonProperties(pageContext,queryBean,currentSearchBean);
      }
    }

    // prepare the static help text
    if(currentSearchBean != null)
    {
      prepareStaticHelpText( pageContext , currentSearchBean, panelButtonsTable, queryBean);
    }
   
    // Marks the query bean as prepared once the tree has been arranged.
    queryBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);

  }

  /***
   * This method writes the javascript function and sets the function as listener for
   * PanelEvents, keeping the filter hide/show links and the table scroller in step with the splitter.
   * @param pageContext
   *          - page context of the HTTP request
   * @param queryBean
   *          - query bean for which we are rendering
   * @return the script bean holding the listener
   */
  protected OAScriptBean getScriptForHandlingPanelEvents( OAPageContext pageContext, OAQueryBean queryBean )
  {
    OAScriptBean script =
      (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SCRIPT_BEAN" );
    String scriptString=  "";
    scriptString += "var FilterListenerForPanelEvents = function() {};\n";
    //make parent object by passing it to the child class
    scriptString += "FilterListenerForPanelEvents.prototype = Object.create(PanelEventListenerInterface);\n";
    // The region id is cut out of the resized panel name: take the text after the first ':', then
    // everything after its first '_'. For example, "p:queryPanel_Q_1" gives "queryPanel_Q_1" and
    // then "Q_1", so later underscores stay in the id. The ids looked up from it must match the
    // ":filter:hide" and ":filter:show" link ids set in getHideShowFilterLinks.
    scriptString += "FilterListenerForPanelEvents.prototype.handleResizeEvent = function(resizeEventObj){ " +
      "var splitterEventObjName = resizeEventObj.resizedPanel; " +
      "var queryRegionID = splitterEventObjName.split(':')[1].substring(" +
      "splitterEventObjName.split(':')[1].indexOf('_') + 1); \n"+
      "var splitterEventOccured = resizeEventObj.eventHandled; \n" +
      "if(splitterEventOccured != null && splitterEventOccured == 'show') {  document.getElementById(queryRegionID + ':filter:hide').style.display = '';  document.getElementById(queryRegionID + ':filter:show').style.display = 'none'; } \n" +
      "if(splitterEventOccured != null && splitterEventOccured == 'hide') {  document.getElementById(queryRegionID + ':filter:show').style.display = '';  document.getElementById(queryRegionID + ':filter:hide').style.display = 'none';  var objName = 'queryPanel_' + queryRegionID + '_splitter'; var object = eval(objName); object.clearSessionPositionParameter();} " +
      "};\n";
    // When the splitter starts animating, horizontal scrolling is turned off and the scroll filler
    // is hidden. The scroller is then shortened by SCROLL_BAR_THICKNESS; if that were 16, a 300px
    // scroller becomes 284px. The display check on the filler keeps the height from shrinking
    // again while the filler is already hidden. The table id is the id of the first span inside
    // the panel's ':second' element.
    scriptString += "FilterListenerForPanelEvents.prototype.handleResizeAnimationStartEvent =  \n" +
      "function(resizeEventObj) \n" +
      "{  \n" +
      "var splitterEventObjName = resizeEventObj.resizedPanel;   \n" +
      "var queryRegionID = splitterEventObjName.split(':')[1].substring(splitterEventObjName.split(':')[1].indexOf('_') + 1); \n" +
      "var tableID = document.getElementById('queryPanel_'+ queryRegionID + ':second').getElementsByTagName('span')[0].id; \n" +
      "var scroller = document.getElementById('scrollDiv:'+tableID);  \n" +
      "if(scroller != null)  \n" +
      "{  \n" +
      "scroller.style.overflowX = 'hidden';  \n" +
      "} \n" +
      " var scrollerFiller = document.getElementById('scrollFillerDiv:'+tableID);  \n" +
      "if(scrollerFiller != null && scrollerFiller.style.display != 'none')  \n" +
      "{  \n" +
      "scrollerFiller.style.display = 'none';  \n" +
      "scroller.style.height = (parseInt(scroller.style.height) - SCROLL_BAR_THICKNESS) + 'px'; \n" +
      "} \n" +
      " }; \n";
    // At the end of the animation only horizontal scrolling is set back to 'auto'. The filler
    // display and the scroller height are left as the start handler set them.
    scriptString += "FilterListenerForPanelEvents.prototype.handleResizeAnimationEndEvent = \n" +
      "function(resizeEventObj) \n" +
      "{ \n" +
      "var splitterEventObjName = resizeEventObj.resizedPanel; \n" +
      " var queryRegionID = splitterEventObjName.split(':')[1].substring(splitterEventObjName.split(':')[1].indexOf('_') + 1); \n" +
      "var tableID = document.getElementById('queryPanel_'+ queryRegionID + ':second').getElementsByTagName('span')[0].id; \n" +
      "var scroller = document.getElementById('scrollDiv:'+tableID); \n" +
      "if(scroller != null) \n" +
      "{ \n" +
      "scroller.style.overflowX = 'auto'; \n" +
      "} \n" +
      "}; \n";
    // Each script bean creates and registers its own listener instance, so rendering the script
    // twice registers two listeners.
    scriptString += "var filterListenerObject = new FilterListenerForPanelEvents();\n";
    String addPanelListner = "addPanelEventListener(filterListenerObject);\n";
    scriptString += addPanelListner;
    script.setText( scriptString );
    return script;
  }

  /***
   * This method hides/show filter panel links which are used to make region's filter panel
   * hidden/shown.
   * @param pageContext
   *           - current page context for given HTTP request
   * @param queryBeanUINodeName
   *           - query bean whose filter panel the links control
   * @return the hide and show links, or null when the filter panel controls are not rendered
   */
  protected OALinkBean[] getHideShowFilterLinks( OAPageContext pageContext, OAQueryBean queryBeanUINodeName )
  {
    // Only when the filter panel controls are rendered
    if (!OAQueryUtils.isFilterPanelControlsRendered(queryBeanUINodeName, pageContext, false) )
      return null;

    String filterHideShowLinkId = queryBeanUINodeName.getUINodeName()+":filter";
    // The panel name built here is what the queryHideFilterPanel and queryShowFilterPanel calls
    // receive, and it is the prefix of the splitterState session key.
    String queryPanelBeanName = "queryPanel_"+queryBeanUINodeName.getID();
    String isFilterAreaHidden = queryPanelBeanName + ":splitterState";
    // The filter area starts hidden. Only the exact session string "false" under
    // "queryPanel_<id>:splitterState" shows it; any other value, or none, keeps it hidden.
    boolean filterHidden = true ;

    Object splitterStateObj = pageContext.getSessionValueDirect(isFilterAreaHidden);
    if( splitterStateObj != null && "false".equals(splitterStateObj) )
      filterHidden = false;
    String filterHideMsg = pageContext.getMessage("FND", "FND_QUERY_HIDE_FILTERS_TXT", null);
    OALinkBean hideFilterAreaLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                        "LINK_BEAN");
    hideFilterAreaLink.setText(filterHideMsg);
    hideFilterAreaLink.setDestination( "javascript:void(0)" );
    // Inline style of the links starts hidden; the data bound value decides at render time
    Hashtable attrTable = new Hashtable();
    // Both links share this one CSSStyle, which starts as display:none. The data bound value
    // chooses the visible link at render time, with 1 for the hide link and 2 for the show link.
    String displayValue = "none";
    attrTable.put( "display", displayValue );
    CSSStyle cssStyle = new CSSStyle(attrTable);
    BoundValue inlineStyleDBV = new OADataBoundValueHideShowFilterLinkInlineStyle ( queryBeanUINodeName, cssStyle, 1);
    hideFilterAreaLink.setAttributeValue( INLINE_STYLE_ATTR , inlineStyleDBV );
    // hide link
    hideFilterAreaLink.setID(filterHideShowLinkId+":hide");
    String onClickCall = "queryHideFilterPanel(this,'"+queryPanelBeanName+"');";
    hideFilterAreaLink.setOnClick(onClickCall);

    OALinkBean showFilterAreaLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                        "LINK_BEAN");
    BoundValue textDBV = new OADataBoundValueShowFilterLinkTextValue(queryBeanUINodeName, pageContext);
    showFilterAreaLink.setAttributeValue( TEXT_ATTR , textDBV );
    showFilterAreaLink.setDestination( "javascript:void(0)" );
    // show link
    showFilterAreaLink.setID( filterHideShowLinkId+":show" );
    onClickCall = "queryShowFilterPanel(this,'"+queryPanelBeanName+"');";
    showFilterAreaLink.setOnClick( onClickCall );
    BoundValue inlineStyleDBV2 = new OADataBoundValueHideShowFilterLinkInlineStyle ( queryBeanUINodeName, cssStyle, 2);
    showFilterAreaLink.setAttributeValue( INLINE_STYLE_ATTR , inlineStyleDBV2 );

    // The hide link comes first and the show link second, and callers depend on this order.
    OALinkBean linkBeans[] = { hideFilterAreaLink, showFilterAreaLink };
    return linkBeans;
  }

  // Now modify how to render a Simple Search
  private void renderSimpleSearch( OAPageContext pageContext, OAQueryBean queryBean )
  {
    OAWebBeanTable tableBean = findTableRegion(queryBean);
    //is HGrid based
    boolean fwkHgrid = false;
    // The table region is dereferenced without a null check, so a query bean must hold a table. A
    // bean counts as HGrid when it is one or when it carries the associated-HGrid attribute.
    if( ( tableBean instanceof OAWebBeanHGrid ) ||
        tableBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) != null ){
      fwkHgrid = true;
    }
    OAWebBeanMetaData tableMetadata = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );

    OAStackLayoutBean mainStack = (OAStackLayoutBean)queryBean.findIndexedChildRecursive("queryBeanMainStack");


    // For a results-based search, remove the default rendered search and advanced search regions
    if( queryBean.isResultsBasedSearch() )
      removeDefaultRenderedSearchAndAdvSearch( pageContext, queryBean );

    // Hide the advanced search region and its header container, if any
    OAWebBean advStackBean = findAdvancedSearchRegion( queryBean );
    if( advStackBean != null ) {
      // disable it, we don't really need it now that it is not rendered
      advStackBean.setRendered( false );
      OAHeaderBean containerRegion = getSearchContainer( advStackBean );
      if( containerRegion != null )
        containerRegion.setRendered( false );
    }

    // If the helpTarget was not set then point it to the simple search
    if(pageContext.getPageLayoutBean()!= null)
      if( "".equals(pageContext.getPageLayoutBean().getHelpTarget()) || pageContext.getPageLayoutBean().getHelpTarget() == null )
        pageContext.getPageLayoutBean().setHelpTarget( "AK_WFNTFWORKLIST_SIMPLE" );

    OAFlowLayoutBean buttonFlow = getPanelButtonsFlow( pageContext, mainStack );
    // Add the button to switch to advanced search
    addAdvancedSearchButton( pageContext, queryBean, buttonFlow, true );

    // Add the customize button
    addCustomizeButton( pageContext, queryBean, buttonFlow );

    Vector qChildren = getIndexedChildren( queryBean );

    OAWebBean defaultSearchBean = null;
    // In results-based search and autoCustomizationCriteria, use the search panel instead of the default rendered region.
    if( queryBean.isResultsBasedSearch() || queryBean.isAutoCustomizationCriteria() ) {
      defaultSearchBean = findSearchPanelRecursive( queryBean );
    } else
      defaultSearchBean = findDefaultRenderedRegion( queryBean );

    // We want to add everything not the result (table) to the mainStack
    qChildren.removeElement( findResultsRegion( queryBean ) );

    // Now, add the non-result elements of the list to the page level stack.
    addPageLevelStackToQuery( queryBean, mainStack, qChildren );

    // Need to decide what we are going to place in this stack.
    if( queryBean.isResultsBasedSearch() ) {
      OAWebBeanMetaData newRegionMtData = getSearchableData( pageContext, tableMetadata, fwkHgrid, queryBean );
      OAMessageComponentLayoutBean newMCL = null;
      OAStackLayoutBean mdsStack = null;
      OAHeaderBean mdsBean = null;
      if( newRegionMtData.isJRADMetaData( pageContext ) ) {
        newMCL =(OAMessageComponentLayoutBean)getMCLForRBS( pageContext, newRegionMtData, queryBean );
        mdsStack = (OAStackLayoutBean)pageContext.getWebBeanFactory().createWebBean( pageContext, "STACK_LAYOUT");
        mdsStack.addIndexedChild( newMCL );
        mdsBean = addResultsBasedSearchHeader( pageContext, mdsStack );
      } else { // classic
        // Register the Go and Clear buttons for later customization/personalization
        OADefaultTableLayoutHelper.registerButton( pageContext, "BUTTON_SUBMIT", queryBean.getGoButtonName(), pageContext.getMessage("FND","CUSTOM_GO_BUTTON", null),null );
        OADefaultTableLayoutHelper.registerButton( pageContext, "RESET_BUTTON_BEAN", queryBean.getClearButtonName(), pageContext.getMessage("FND","CLEAR", null),null );
        OADefaultTableLayoutBean intAdvStack = (OADefaultTableLayoutBean)((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory())
                                                .createWebBeanUsingHelper(pageContext, "DEFAULT_TABLE_LAYOUT", newRegionMtData, null);
        mdsBean = addResultsBasedSearchHeader( pageContext, intAdvStack );
      }
      // The generic search label replaces the simple search header label only when no advanced
      // search panel exists.
      if( !queryBean.hasAdvancedSearchPanel() ) {
        mdsBean.setLabel( pageContext.getMessage("FND","FND_SEARCH", null) );
      }
      // Now add the buttons for simple search.
      mdsBean.setHeaderButtons( buttonFlow );
      mainStack.addIndexedChild( mdsBean );
    } else { // SearchOnly queries (GSM/JRAD)
      // In this branch results-based search is already false, so this test only excludes auto
      // customization criteria.
      if( !queryBean.isResultsBasedSearch() && !queryBean.isAutoCustomizationCriteria() ) {
        // Use the header container of the search region, if there is one
        OAHeaderBean container = null;
        if(defaultSearchBean != null){
          container = getSearchContainer(defaultSearchBean);
        }
        if( container != null )
          defaultSearchBean =  container;
      }
      if( defaultSearchBean != null ) {
        mainStack.addIndexedChild( defaultSearchBean );

        // qChildren is all the direct non-result elements of the queryBean. The search region is
        // already placed, so take it out
        qChildren.removeElement( defaultSearchBean );
      }
      OAWebBean defaultRegion = findDefaultRenderedRegionRecursive( queryBean, true );
      OAWebBean origParent = ((OAWebBean)defaultRegion.getAttributeValue( PARENT ));
      // If the parent is a header, the buttons go into it; otherwise into a button table on the main stack.
      if( origParent != null && origParent instanceof OAHeaderBean ) {
        ((OAHeaderBean)origParent).setHeaderButtons( buttonFlow );
      } else {
        addEndAlignedButtonCell
            (pageContext,
             addRowToTableLayout( pageContext,
                                  addPanelButtonsTable(pageContext, mainStack)))
          .addIndexedChild( buttonFlow );
      }

      if( defaultRegion != null )
      {
      //find all DFF regions in the default region and initialize all of them for searching,
      UINode dffnodes[] = OAWebBeanUtils.findAllBeansOfStyle(defaultRegion, "DESCRIPTIVE_FLEX");
      if( dffnodes != null && dffnodes.length > 0 ) {
        OAApplicationModuleImpl currentAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
        ArrayList dffBeans = new ArrayList();
        for( int dffi=0; dffi < dffnodes.length; dffi++ ) {
          initSearchableDFFBean( pageContext, currentAM, queryBean, null,(OAWebBean)dffnodes[dffi], false);
          dffBeans.add( ((OAWebBean)dffnodes[dffi]).getUINodeName());
        }
        pageContext.putTransientSessionValue( "SearchableDFFData_"+queryBean.getUINodeName(), dffBeans );
      }
      //find all KFF regions in the default region and initialize only those which does not have usage definition for searching,
      UINode kffnodes[] = OAWebBeanUtils.findAllBeansOfStyle(defaultRegion, "KEY_FLEX");
      if( kffnodes != null && kffnodes.length > 0 ) {
        OAApplicationModuleImpl currentAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
        ArrayList kffBeans = new ArrayList();
        for( int kffi=0; kffi < kffnodes.length; kffi++ ) {
          //A KFF with a view usage name is not used for searching
          if( ((OAWebBean)kffnodes[kffi]).getAttributeValue( VIEW_USAGE_NAME ) == null ){
            initSearchableDFFBean( pageContext, currentAM, queryBean, null,(OAWebBean)kffnodes[kffi], false);
            kffBeans.add( ((OAWebBean)kffnodes[kffi]).getUINodeName());
          }
        }
        pageContext.putTransientSessionValue( "SearchableKFFData_"+queryBean.getUINodeName(), kffBeans );
      }
      }
    }
    // Add the remaining non-result elements of the query to the main stack
    addRestOfQueryChildren( mainStack, qChildren );

    // Add some message components
    if( queryBean.isAutoCustomizationCriteria() )
      addAutoCustomizationCriteriaButtons( pageContext, queryBean );

    // Add the layout item to allow saving the search
    addSaveSearchButton( pageContext, queryBean );
  }

  // Finds the header container for this region. If the parent is not a header, then we return
  // null. Assume it is a simple structure (not nested - the container is directly above the advStackBean).
  private OAHeaderBean getSearchContainer( OAWebBean advStackBean )
  {
    OAHeaderBean containerRegion = null;
    // Only the direct parent is checked, so a header further up the tree is not found.
    OAWebBean container = (OAWebBean)advStackBean.getAttributeValue( null, PARENT );
    if( container != null && container instanceof OAHeaderBean )
      containerRegion = (OAHeaderBean)container;
    return containerRegion;
  }

  // Wraps the given search bean in a header labelled for simple or advanced search.
  private OAHeaderBean addResultsBasedSearchHeader( OAPageContext pageContext, OAWebBean queryWebBean )
  {
    OAHeaderBean resultsHeader =
      (OAHeaderBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HEADER");
    // The label depends on whether it is simpleSearch or advSearch
    resultsHeader.setLabel(queryWebBean instanceof OAAdvancedSearchBean?
                                 pageContext.getMessage("ICX","ICX_INQ_ADVANCED_SEARCH_TEXT",null):
                                 pageContext.getMessage("ICX","ICX_INQ_SIMPLE_SEARCH_TEXT",null));
    resultsHeader.addIndexedChild( queryWebBean );
    return resultsHeader;
  }

  // Now for an Advanced search
  private void renderAdvancedSearch( OAPageContext pageContext, OAQueryBean queryBean )
  {
    OAWebBeanTable tableBean = findTableRegion(queryBean);
    //is HGrid based
    boolean fwkHgrid = false;
    if( ( tableBean instanceof OAWebBeanHGrid ) ||
        tableBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) != null ){
      fwkHgrid = true;
    }
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAWebBeanMetaData tableMetadata = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );
    OAStackLayoutBean mainStack = (OAStackLayoutBean)queryBean.findIndexedChildRecursive("queryBeanMainStack");

    OAWebBeanMetaData mtData = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );

    // When dealing with JRAD Metadata, get the nested region code and resolve it if it is a region map reference
    String regionCode = null;
    pageContext.getMDSContext().getCustomizationContext();

    if ( (mtData != null) && mtData.isJRADInstance() )
    {
      regionCode = mtData.getJRADNestedRegionCode(pageContext);
      // A nested region code that contains "regionMap" is a reference and is resolved to the
      // actual region before use.
      if( regionCode.indexOf("regionMap") != -1 ){
        regionCode = OACustomizationCOHelper.resolveJradRef(pageContext, regionCode, mtData.getJRADMElement(pageContext) );
      }
    }

    // regionCode stays null when the table metadata is absent or is not a JRAD instance.
    pageContext.putParameter( "jradRef",regionCode );

    if ( queryBean.isResultsBasedSearch() )
      removeDefaultRenderedSearchAndAdvSearch( pageContext, queryBean );

    // Hide the simple search region, remembering its controller class
    String jrkfcONB = "";
    OAWebBean simpleStackBean = findDefaultRenderedRegion( queryBean );
    if ( simpleStackBean != null && !queryBean.isResultsBasedSearch() )
    {
      jrkfcONB = simpleStackBean.getControllerClass();

      // disable it, we don't really need it now that it is not rendered
      simpleStackBean.setRendered( false );
      OAHeaderBean containerRegion = getSearchContainer( simpleStackBean );
      if( containerRegion != null )
        containerRegion.setRendered( false );
    }

    // If the helpTarget was not set then point it to the simple search
    if(pageContext.getPageLayoutBean()!= null)
      if(  "".equals(pageContext.getPageLayoutBean().getHelpTarget()) || pageContext.getPageLayoutBean().getHelpTarget() == null )
        pageContext.getPageLayoutBean().setHelpTarget("AK_WFNTFWORKLIST_SIMPLE");
    OAFlowLayoutBean buttonFlow = getPanelButtonsFlow( pageContext, mainStack );
    addSimpleSearchButton( pageContext, queryBean, buttonFlow, true );
    addCustomizeButton( pageContext, queryBean, buttonFlow );

    OAWebBean advancedStackBean = findAdvancedSearchRegion( queryBean );
    OAWebBean newAdvBean = null;
    Vector qChildren = getIndexedChildren( queryBean );
    qChildren.removeElement( findResultsRegion( queryBean ) );
    addPageLevelStackToQuery( queryBean, mainStack, qChildren );
    OAHeaderBean headerForResultDrivenBean = null;
    // A new advanced search bean is built when there is none, or when its rendered attribute is
    // exactly Boolean.FALSE. A missing rendered value counts as rendered, so the existing bean is
    // reused.
    if ( advancedStackBean == null ||
         Boolean.FALSE.equals(advancedStackBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)) )
    {
      // Create an Adv search Region
      OAWebBeanMetaData newRegionMtData = (queryBean.isResultsBasedSearch() ?
                                            getSearchableData( pageContext, tableMetadata, fwkHgrid, queryBean ) :
                                            getSearchableData( pageContext, queryBean ));

      if ( queryBean.isResultsBasedSearch() )
      {
        // These transient values and the IS_NON_FIRST parameter are put here for the advanced
        // search helper. They must be set before createWebBeanUsingHelper and are removed right
        // after it, so they do not leak into later requests.
        pageContext.putTransientSessionValue("queryAddPoplist", queryBean.getAddPoplistName());
        pageContext.putTransientSessionValue("queryAddButton", queryBean.getAddButtonName());
        pageContext.putTransientSessionValue("queryAdvRadioGroup", queryBean.getAdvRadioGroupName());
      }
      pageContext.putParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName(),
                                queryBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST ));
      // A count of zero leaves ADVANCED_SEARCH_CRITERIA_COUNT unset, so the helper keeps its own
      // default.
      int criteriaCount = queryBean.getDisplayedCriteriaCount();
      if ( criteriaCount != 0 )
        newRegionMtData.setAttribute( pageContext, ADVANCED_SEARCH_CRITERIA_COUNT,
                                      new Integer(criteriaCount) );
      boolean mcHidden = queryBean.isMatchConditionHidden();
      newRegionMtData.setAttribute( pageContext, MATCH_CONDITION_HIDDEN, new Boolean( mcHidden ) );

      newAdvBean = (OAAdvancedSearchBean)((OAWebBeanFactoryImpl)factory).
                                      createWebBeanUsingHelper(pageContext, "ADVANCED_SEARCH_BEAN",
                                                               newRegionMtData, null);
      pageContext.removeParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName() );
      // remove these no more needed transientSession values
      pageContext.removeTransientSessionValue("queryAddPoplist");
      pageContext.removeTransientSessionValue("queryAddButton");
      pageContext.removeTransientSessionValue("queryAdvRadioGroup");

      // For a results-based search, add the submit/clear buttons and wrap the bean in a header.
      if( queryBean.isResultsBasedSearch() ) {
        addSubmitAndClearButtons( pageContext, newAdvBean, queryBean );
        headerForResultDrivenBean = addResultsBasedSearchHeader( pageContext, newAdvBean );
      } else {
        // Search only: reuse the controller of the simple search region
        newAdvBean.setControllerClass( jrkfcONB );
      }

    } else {
      newAdvBean = advancedStackBean;
    }

    OAWebBean topMainContainerBean = newAdvBean;
    // If the parent is a header, the header becomes the container and gets the buttons
    if ( newAdvBean != null )
    {
      // When the advanced bean sits directly in a header, the header is placed on the main stack
      // and carries the buttons. Otherwise the buttons go into an end-aligned cell of a new button
      // table.
      OAWebBean parent = (OAWebBean)newAdvBean.getAttributeValue( null, PARENT );
      if ( parent != null && parent instanceof OAHeaderBean )
      {
        topMainContainerBean = parent;
        ((OAHeaderBean)topMainContainerBean).setHeaderButtons( buttonFlow );
      }
      else
      {
        addEndAlignedButtonCell( pageContext, addRowToTableLayout(pageContext, addPanelButtonsTable(pageContext, mainStack)))
        .addIndexedChild( buttonFlow );
      }
    }
    if( headerForResultDrivenBean != null ) {
      headerForResultDrivenBean.setHeaderButtons( buttonFlow );
      mainStack.addIndexedChild( headerForResultDrivenBean );
    } else
      mainStack.addIndexedChild( topMainContainerBean );
    // The container just placed is taken out of the child list so addRestOfQueryChildren does not
    // add it again.
    qChildren.removeElement( topMainContainerBean );
    // Now, add all remaining non-result stuff to the main stack.
    addRestOfQueryChildren( mainStack, qChildren );

    // Add the submit and clear buttons
    if( queryBean.isAutoCustomizationCriteria() )
    {
      addSubmitAndClearButtons( pageContext, newAdvBean, queryBean );
    }

    // Add the layout item to allow saving the search..
    addSaveSearchButton( pageContext, queryBean );
  }

  // Builds the popup layout for inspecting the query bean's MDS contents
  private OAFlowLayoutBean getInspectQueryBeanViewsPopupLayout( OAPageContext pageContext,
                          OAQueryBean queryBean )
  {
    queryBean.getUINodeName();
    OAWebBeanTable tableBean = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData tableMetadata = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );
    String regionCode = null;
    // Remember the function layer value in the session
    String functionName = pageContext.getMDSContext().getCustomizationContext().getLayerValue("function");
    // The function layer is stored only when present. A null value leaves any earlier session
    // value in place.
    if( functionName != null )
      pageContext.putSessionValueDirect("fwkFunctionName", functionName);

    if ( (tableMetadata != null) && tableMetadata.isJRADInstance() )
    {
      regionCode = tableMetadata.getJRADNestedRegionCode(pageContext);
      if ( regionCode.indexOf("regionMap") != -1 )
      {
        regionCode = OACustomizationCOHelper.resolveJradRef(pageContext, regionCode, tableMetadata.getJRADMElement(pageContext));
      }
    }
    // regionCode is null here unless the table metadata is a JRAD instance.
    return OAQueryUtils.getInspectMDSContentsPopupLayout( pageContext, regionCode, queryBean.getUINodeName(),
                                                          queryBean.getAttributeValue( REGION_APPLICATION_ID ), queryBean );
  }

  /* ************************************************************************
  Private method to get  the Manage Saved Search Popup layout including
  popup bean and form. The form has popup and makes the popup a sub node of INSTANCE.
  ***************************************************************************/

  private OAFlowLayoutBean getManageSearchPopupLayout(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryUINodeName = queryBean.getUINodeName();
    //first create the form and add the popup and form.
    OAFlowLayoutBean formBean =
    (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");
    // The form has popup and makes the popup a sub node of INSTANCE,
    //so form name has to be unique across all query beans
    //so the form name has the UINodeName of query bean to make it unique.
    //
    formBean.setUINodeName("managedSavedSearchFL_"+queryUINodeName);
    OAPopupBean managePopup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
    //make the UINodeName of the popup unique by suffixing the query bean's UINodeName.
    managePopup.setUINodeName("manageSavedSearchPopup_"+queryUINodeName);
    // set the id also same as the name as popup is RT bean.
    managePopup.setID("manageSavedSearchPopup_"+queryUINodeName);
    //no auto position.
    managePopup.setAutoPosition(0);
    // set the Type to Parameterized popup
    managePopup.setType("ParameterizedPopup");
    //make the popup modal.
    managePopup.setModal(true);
    // popup region.
    managePopup.setRegion("/oracle/apps/fnd/framework/webui/ManageSavedSearchPopupRN");
    StringBuffer paramsBuf = new StringBuffer(10);
    paramsBuf.append("baseAppMod=");
    paramsBuf.append(pageContext.getRootApplicationModule().getDefFullName());
    paramsBuf.append("&baseRegionCode=");
    paramsBuf.append(pageContext.getRootRegionCode());
    paramsBuf.append("&baseRegionApplId=");
    // If the attribute is null, StringBuffer appends the literal text "null".
    paramsBuf.append(queryBean.getAttributeValue(REGION_APPLICATION_ID));
    paramsBuf.append("&amUsageMode=");
    paramsBuf.append("6");
    paramsBuf.append("&redirectUrl=");

    // The redirect URL is encoded because it contains its own & and = characters, which would
    // otherwise split into extra popup parameters.
    paramsBuf.append(OAUrl.encode(pageContext,getManageSearchURL(pageContext,queryBean)));
    //Set the parameter string to popup bean.
    managePopup.setParameters(paramsBuf.toString());
    // make the popup auto resizable.
    managePopup.setAutoResizeEnable(true);
    // add the popup to top level form.
    formBean.addIndexedChild(managePopup);
    managePopup.setTitle(pageContext.getMessage("FND",
                                               "FND_QBMANAGESRCH_POPUP_TITLE",
                                               null));
    //need to set the hideCloseButton as true.
    managePopup.setHideCloseButton(true);
    return formBean;
  }     

  /**
   * Same layout as the manage popup, plus a hidden text bean that opens the popup, and a dynamic
   * view usage that supplies the popup's parameters at render time.
   */
  private OAFlowLayoutBean getCreateSavedSearchPopupLayout(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryUINodeName = queryBean.getUINodeName();
    //first create the form and add the popup and form.
    OAFlowLayoutBean formBean =
    (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");
    // The form has popup and makes the popup a sub node of INSTANCE,
    //so form name has to be unique across all query beans
    //so the form name has the UINodeName of query bean to make it unique.
    //
    formBean.setUINodeName("createSavedSearchFL_"+queryUINodeName);
    OAMessageStyledTextBean createSavedSearchLinkTextBean = 
                  (OAMessageStyledTextBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
    createSavedSearchLinkTextBean.setText("Create Saved Search");
    createSavedSearchLinkTextBean.setUINodeName("createSavedSearchStyledText");
    // make it a popup Enabled
    createSavedSearchLinkTextBean.setPopupEnabled(true);
    //set popup render event as onClick.
    createSavedSearchLinkTextBean.setPopupRenderEvent("onClick");
    //set the popupid if popupenabled is true.
    createSavedSearchLinkTextBean.setPopupID("createSavedSearchPopup_"+queryUINodeName);
    // The text bean stays in the form only as the popup's trigger, so it is hidden with display
    // None.
    Hashtable inlineStyle = new Hashtable();
    inlineStyle.put("display", "None");
    //set inline style of createSavedSearchLinkTextBean so that its not displayed
    createSavedSearchLinkTextBean.setInlineStyle(new CSSStyle(inlineStyle));
    OAPopupBean createSavedSearchPopup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
    //make the UINodeName of the popup unique by suffixing the query bean's UINodeName.
    createSavedSearchPopup.setUINodeName("createSavedSearchPopup_"+queryUINodeName);
    // set the id also same as the name as popup is RT bean.
    createSavedSearchPopup.setID("createSavedSearchPopup_"+queryUINodeName);
    //no auto position.
    createSavedSearchPopup.setAutoPosition(0);
    // set the Type to Parameterized popup
    createSavedSearchPopup.setType("ParameterizedPopup");
    //make the popup modal.
    createSavedSearchPopup.setModal(true);
    // popup region.
    createSavedSearchPopup.setRegion("/oracle/apps/fnd/framework/webui/CreateSavedSearchPopupRN");
    // hide the popup's close button.
    createSavedSearchPopup.setHideCloseButton(true);
    // set the parameterstring.
    StringBuffer paramsBuf = new StringBuffer(10);
    paramsBuf.append("baseAppMod=");
    paramsBuf.append(pageContext.getRootApplicationModule().getDefFullName());
    paramsBuf.append("&baseRegionCode=");
    paramsBuf.append(pageContext.getRootRegionCode());
    paramsBuf.append("&baseRegionApplId=");
    paramsBuf.append(queryBean.getAttributeValue(REGION_APPLICATION_ID));
    paramsBuf.append("&amUsageMode=");
    paramsBuf.append("6");    
    // The region key is passed so the popup can tell which query region it was opened from.
    String qbParentViewRegionKey = getRegionKeyForQueryBean(pageContext, queryBean);
    paramsBuf.append("&qbRegionKey=");
    paramsBuf.append(qbParentViewRegionKey);
    String infoTileEnabled = "false";

    if(queryBean.isInfotileViewEnabled())
      infoTileEnabled = "true";
     

    paramsBuf.append("&tileEnabled=");
    paramsBuf.append(infoTileEnabled);

    
    // prepare the popup and create the dynamic view usage on the AM.
    prepareCreateSavedSearchPopup(pageContext,queryBean);
    OAApplicationModuleImpl rootAm = (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
    // The usage name carries the query bean's UINodeName, so each query bean gets its own dynamic
    // view usage on the shared AM.
    String dynamicViewUsName = "SearchDynamicVO" + queryUINodeName;
    
    OAViewDef vDef = rootAm.getOADBTransaction().createViewDef();
    ((OAViewDefImpl)vDef).setFullName(dynamicViewUsName);
    vDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
    vDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
    // PopupParameter is the only attribute, so it sits at index 0 and is used as the key below.
    vDef.addTransientAttrDef("PopupParameter", "java.lang.String", null,
              false, (byte) 2);
    ViewObject dynamicVO = null;
    //first check if the View Usage already exists.

    dynamicVO = rootAm.findViewObject(dynamicViewUsName);
    // An existing usage of this name is dropped so the usage is always rebuilt from vDef on each
    // render.
    if(dynamicVO != null)
    {
      //remove the existing view usage.
      dynamicVO.remove();
    }
    dynamicVO = rootAm.createViewObject(dynamicViewUsName, vDef);
    //Set key attributes so that all the default methods using keys will work for the VO.
    ((ViewObjectImpl)dynamicVO).setKeyAttributeDefs(new int[] {0});
    //don't allow the popup parameter to be passivated
    ((ViewObjectImpl)dynamicVO).setPassivationEnabled(false);
    //Execute the view object.
    if(dynamicVO.getFetchedRowCount() == 0)
    {
      dynamicVO.setMaxFetchSize(0);
      dynamicVO.executeQuery();
    } 
    // {@PopupParameter} binds to the PopupParameter attribute of the view usage set on the popup,
    // so both names must match the attribute defined above.
    String popupParamStr = "&popupParameters={@PopupParameter}";      
    
    // set the view usage on popup
    createSavedSearchPopup.setViewUsageName(dynamicViewUsName);

    createSavedSearchPopup.setParameters(paramsBuf.toString()+popupParamStr);    

    //No need to make the popup auto resizable.
    createSavedSearchPopup.setAutoResizeEnable(false);
    // Auto resize is off, so the popup needs a fixed height and width.
    createSavedSearchPopup.setHeight("200");
    createSavedSearchPopup.setWidth("250");
    //add the popup to top level form.
    formBean.addIndexedChild(createSavedSearchPopup);
    //set the popup Title.
    createSavedSearchPopup.setTitle("Create Saved Search");
    //add the message text to top level form.
    formBean.addIndexedChild(createSavedSearchLinkTextBean);
    return formBean;
  }


  /*
   * Builds the customization panel of the query bean: the saved search pick list
   * with its buttons and, when list search is enabled, the filter panel splitter
   * together with the keyword search row and the search popups.
   */
  private void renderCustomize(OAPageContext pageContext, OAQueryBean query)
  {
    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    pageContext.getRootApplicationModule();
    OAStackLayoutBean    mainStack =
      (OAStackLayoutBean) query.findIndexedChildRecursive("queryBeanMainStack");

    OAWebBeanTable tb = findWebBeanTableRegion(query);
    boolean simplifiedSearch = query.isListSearchEnabled() && query.isCustomizePanelControlsRendered();
    boolean addBtnsInAdvSrchRegion = false;

    OAWebBeanMetaData searchableData = null;

    // Plain panels are rendered instead when list search is off and either there is no user
    // customization row or the factory is not customizable. The simple search panel wins over the
    // advanced one, and either returns at once. With neither panel, building continues.
    if ( ( (getUserCustomizationsVO(pageContext,
                                    query)).first() == null ||
          !factory.isCustomizable(pageContext)) &&
        !query.isListSearchEnabled()) {
      if (query.hasSearchPanel()) {
        query.setCurrentSearchPanel("search");
        renderSimpleSearch(pageContext, query);
        return;
      }

      if (query.hasAdvancedSearchPanel()) {
        query.setCurrentSearchPanel("advancedSearch");
        renderAdvancedSearch(pageContext,
                             query);
        return;
      }
    }


    OAWebBean defaultRendered = findDefaultRenderedRegion(
        query);
    // In results-based search the default region stays visible. Otherwise it and its header are
    // hidden.
    if (defaultRendered != null && !query.isResultsBasedSearch()) {
      defaultRendered.setRendered(false);

      OAHeaderBean hdr = getSearchContainer(defaultRendered);
      if (hdr != null) {
        hdr.setRendered(false);
      }
    }

    OAWebBean advSrchRegion = findAdvancedSearchRegion(query);
    if (advSrchRegion != null)
    {
      // The existing region and its header are shown only for simplified search, that is list
      // search with the customize panel controls rendered.
      advSrchRegion.setRendered(simplifiedSearch);

      OAHeaderBean    hdr = getSearchContainer(advSrchRegion);
      if ( hdr != null )
      {
        hdr.setRendered(simplifiedSearch);
      }
      addSubmitAndClearButtons(pageContext, advSrchRegion, query);
      // Records that the submit and clear buttons are in place, so they are not added a second
      // time further down.
      addBtnsInAdvSrchRegion = true;
    }
    else if (simplifiedSearch) // Construct the Advanced Search Region
    {
      OAWebBeanMetaData metaData = null;
      metaData = (OAWebBeanMetaData) tb.getAttributeValue(META_DATA_CACHE_ATTR);

      boolean isHGrid = false;

      // A table counts as an HGrid either by its type or when the associated HGrid attribute is
      // set on it.
      if ((tb instanceof OAWebBeanHGrid) ||
          tb.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) != null)
      {

        isHGrid = true;
      }


      boolean filterPanelRendered=OAQueryUtils.isFilterPanelControlsRendered(query,pageContext,false);
      // Inside this branch advSrchRegion is null, so only filterPanelRendered decides.
      if((advSrchRegion==null||Boolean.FALSE.equals(advSrchRegion.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))) && filterPanelRendered) {

            // Each of these session values is put here and removed right after the advanced search
            // bean is created. Keep every put matched by a remove.
            if (query.isResultsBasedSearch())
        	{
            	//  Construct the Advanced Search metadata from the web bean table metadata
            	searchableData = getSearchableData(pageContext,
                                           metaData, isHGrid,
                                           query);
            	//  Keep the add poplist, add button and radio group names for the advanced search bean
                pageContext.putTransientSessionValue("queryAddPoplist", query.getAddPoplistName()) ;
                pageContext.putTransientSessionValue("queryAddButton", query.getAddButtonName()) ;
                pageContext.putTransientSessionValue("queryAdvRadioGroup", query.getAdvRadioGroupName()) ;

           	}
            else
            {
                searchableData= getSearchableData(pageContext,query);

            }
          // preserve the IS_NON_FIRST value of the query bean while the advanced search bean is created
          pageContext.putParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName(), query.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST));

          // Zero leaves the criteria count at the metadata's own value.
          int criteriaCount = query.getDisplayedCriteriaCount();
          if(criteriaCount !=0){
            searchableData.setAttribute(pageContext, ADVANCED_SEARCH_CRITERIA_COUNT, criteriaCount);
          }
          boolean matchHidden = query.isMatchConditionHidden();
          searchableData.setAttribute(pageContext, MATCH_CONDITION_HIDDEN, matchHidden);

          // simplifiedSearch is always true in this branch. The parameter is set only around the
          // factory call and cleared right after it.
          if(simplifiedSearch)
            pageContext.putParameter("isSimplifiedSearch", "true");

          // the query bean being processed is available while the advanced search bean is created
          pageContext.putTransactionTransientValue("queryBeanProcessed", query);

          // Marks the metadata as built from the simple search.
          searchableData.setAttribute(pageContext,"FROM_SIMPLE_SRCH_META_DATA",Boolean.TRUE);
          advSrchRegion =(OAAdvancedSearchBean)factory.createWebBeanUsingHelper(pageContext, "ADVANCED_SEARCH_BEAN", searchableData, null);
          //removing processed query bean
          pageContext.putTransactionTransientValue("queryBeanProcessed", null);


          if(simplifiedSearch)
            pageContext.putParameter("isSimplifiedSearch", null);

          // cleanup
          pageContext.removeParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName());
          pageContext.removeTransientSessionValue("queryAddPoplist");
          pageContext.removeTransientSessionValue("queryAddButton");
          pageContext.removeTransientSessionValue("queryAdvRadioGroup");

          // The default region's controller class is copied only outside results-based search,
          // where it goes onto the new region. Results-based search instead gets submit and clear
          // buttons and a header.
          String controllerClass = "";
          if (defaultRendered != null && !query.isResultsBasedSearch())
            controllerClass = defaultRendered.getControllerClass();

          if ( query.isResultsBasedSearch() )
          {
            addSubmitAndClearButtons(pageContext, advSrchRegion, query);
            addBtnsInAdvSrchRegion = true;

            addResultsBasedSearchHeader(pageContext, advSrchRegion);

          }
          else
          {
            advSrchRegion.setControllerClass(controllerClass);
          }

        }

        if( advSrchRegion != null ){
          // The region must join the query's children before getIndexedChildren is read below.
          // That way addRestOfQueryChildren moves it into the main stack with the rest.
          query.addIndexedChild(advSrchRegion);
        }
    }

    if(simplifiedSearch && advSrchRegion != null) {
      advSrchRegion.setRendered(true);
    }

    OAHeaderBean header = null;
    // Read after the optional advanced search region has been added above, so it is included.
    Vector queryChildren = getIndexedChildren(query);


    addPageLevelStackToQuery(query, mainStack, queryChildren);

    if (query.isCustomizePanelControlsRendered())
    {
        OAFlowLayoutBean panelButtonsFlow = null;

        //  Add the query header
        if (!query.isListSearchEnabled())
            header = addCustomizePanelHeader(pageContext, query, mainStack);

        // Add the personalize, reset, and go button stack
        OAWebBean buttonsOwner = ((header != null) ? header : mainStack);
        panelButtonsFlow = getPanelButtonsFlow(pageContext, buttonsOwner);

        if (query.hasSearchPanel() && !query.isListSearchEnabled())
            addSimpleSearchButton(pageContext, query, panelButtonsFlow, false);
        else if (query.hasAdvancedSearchPanel() && !query.isListSearchEnabled())
            addAdvancedSearchButton(pageContext, query, panelButtonsFlow, false);

      // cells holding the hide/show filter links and the inspect button
      OACellFormatBean filterLinkCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
      filterLinkCell.setWrappingDisabled(true);
      OACellFormatBean inspectCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

      buttonsOwner.addIndexedChild((OASeparatorBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SEPARATOR"));

      if (header != null) {
        header.setHeaderButtons(panelButtonsFlow);
        addRestOfQueryChildren(header, queryChildren);
      } else {
        if (!query.isListSearchEnabled())
          addEndAlignedButtonCell(pageContext, addRowToTableLayout(pageContext, addPanelButtonsTable(pageContext, mainStack))).addIndexedChild(panelButtonsFlow);
        addRestOfQueryChildren(mainStack, queryChildren);
      }

      if (query.isListSearchEnabled()) {
        // Handle form validations for forms across the query bean hierarchy
        if (OAQueryUtils.isCreateSavedSearchCancelEvent(pageContext))
          handleFormValidationsForAllMultiSelectLovInQueryBean(query, pageContext);
      }

        OAMessageChoiceBean pickList =
            prepareCustomizationPickListOnProcessRequest(pageContext, query);
          // Same object, not a copy, so changes through either name affect the one pick list.
          OAMessageChoiceBean bkupPickList = pickList ;

        // a customization pick list without a parent goes into the buttons owner
          OAWebBean parent = (OAWebBean) pickList.getAttributeValue(PARENT);
        if (parent == null)
          {
            // The separator added to buttonsOwner above gives it at least one child, so index 1
            // exists and the pick list takes second place.
            buttonsOwner.addIndexedChild(1,pickList);
          }

        OAWebBean goButtonForm =
            factory.createWebBean(
                pageContext,
                "FORM");
        // The Go button form sits at the end of the pick list.
        pickList.setEnd(goButtonForm);

        OASpacerBean customizeGoButtonHSpacer =
            (OASpacerBean) factory.createWebBean(pageContext,
                                                 "BUTTON_SPACER");
      goButtonForm.addIndexedChild(customizeGoButtonHSpacer);

        //  The customize "Go" button
        OASubmitButtonBean customizeGoButton =
            (OASubmitButtonBean) factory.createWebBean(pageContext,
                                                       "BUTTON_SUBMIT");
        customizeGoButton.setText(pageContext.getMessage("FND",
                                                     "CUSTOM_GO_BUTTON",
                                                     null));
        customizeGoButton.setShortDesc(pageContext.getMessage("FND",
                                                     "CUSTOM_GO_BUTTON",
                                                     null));
        customizeGoButton.setValue(query.getPersonalizeGoButtonName());
      if(query.isListSearchEnabled()) {
        customizeGoButton.setRendered(false);
      }
        goButtonForm.addIndexedChild(customizeGoButton);

        // In list search the Go button is hidden. Instead the pick list fires an unvalidated
        // submit whose _FORM_SUBMIT_BUTTON parameter carries the Go button's name, so the request
        // is handled as a Go press without client validation.
        if(query.isListSearchEnabled()) {
          FireAction goButtonAction = new FireAction();
          Parameter array[] = new Parameter[1];
          array[0] = new Parameter();
          array[0].setKey("_FORM_SUBMIT_BUTTON");
          array[0].setValue(query.getPersonalizeGoButtonName());
          goButtonAction.setParameters(array);
          goButtonAction.setUnvalidated(true);

          OAViewChoiceManagePopupOption onClickEvent = new OAViewChoiceManagePopupOption(goButtonAction, pickList, query);
          pickList.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, onClickEvent);

          OADataBoundValuePickListDisabledBinding disabledBinding = new OADataBoundValuePickListDisabledBinding(pickList);
          pickList.setAttributeValue(DISABLED_BINDING_ATTR, disabledBinding);

          OALinkBean[] links = getHideShowFilterLinks(pageContext, query);


          OASpacerBean filterOptionsLinksHSpacer = (OASpacerBean) factory.createWebBean(pageContext, "SPACER");

          if(links != null) {


            OAScriptBean linkClickHandler = getScriptForHandlingPanelEvents(pageContext, query);

             // the filter links are hidden in keyword search mode
             if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, query)) {
                links[0].setRendered(false);
                links[1].setRendered(false);
              }

            filterLinkCell.addIndexedChild(links[0]);
            filterLinkCell.addIndexedChild(links[1]);
            filterLinkCell.addIndexedChild(linkClickHandler);
            if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext)){
            inspectCell.addIndexedChild(OAQueryUtils.getInspectMDSContentsButtonBean(query.getUINodeName(), pageContext));
            }

          }
      }

        if (!query.isListSearchEnabled()) {
          OASpacerBean customizeResetButtonHSpacer =
            (OASpacerBean) factory.createWebBean(pageContext,
                                                 "BUTTON_SPACER");
      goButtonForm.addIndexedChild(customizeResetButtonHSpacer);

            // Worked cases: attribute null gives hideAttributeSet false and the button is shown.
            // FALSE shows it, TRUE hides it. A PDA agent hides it in every case.
            Boolean personalizeButtonHide = (Boolean)query.getAttributeValue(HIDE_PERSONALIZE_BUTTON) ;
            boolean hideAttributeSet = false ;
            if ( personalizeButtonHide == null )
                hideAttributeSet = false ;
            else
                hideAttributeSet = true;
            // The personalize button is not rendered when hidden on the query bean or on a PDA agent
            if ( ((personalizeButtonHide != null && !personalizeButtonHide ) || !hideAttributeSet)
                 && !MobileUtils.getMobileUtils().isAgentPDA(pageContext))
            {
          OASubmitButtonBean customizePersonalizeButton =
              (OASubmitButtonBean) factory.createWebBean(pageContext,
                                                         "BUTTON_SUBMIT");
          customizePersonalizeButton.setText(pageContext.getMessage("FND",
                                                       "CUSTOM_CUSTOMIZE_BUTTON",
                                                       null));
          customizePersonalizeButton.setShortDesc(
              pageContext.getMessage("FND",
                                     "CUSTOM_CUSTOMIZE_BUTTON",
                                     null));
          customizePersonalizeButton.setValue(query.getPersonalizeButtonName());
          // Unvalidated, so pressing Personalize skips client-side validation.
          customizePersonalizeButton.setUnvalidated(true);
          goButtonForm.addIndexedChild(customizePersonalizeButton);
            }

          OASpacerBean customizePersonalizeButtonHSpacer =
              (OASpacerBean) factory.createWebBean(pageContext,
                                                 "BUTTON_SPACER");
      goButtonForm.addIndexedChild(customizePersonalizeButtonHSpacer);
        }

        //  Handle the logic to show the correct personalization pickList selection
        //  if there already is one
        String currentCustomization = pickList.getDefaultValue();
        String panelCustomization = query.getCurrentCustomization();
        String custPathForDefaultCriteria = null;
        if(query.isListSearchEnabled()){
          // The default criteria path is used only when both the pick list default and the query's
          // current customization are empty, and only when that path is not null.
          if((currentCustomization == null || "".equals(currentCustomization)) && (panelCustomization == null || "".equals(panelCustomization))) {
            custPathForDefaultCriteria = OAQueryUtils.getCustPathForDefaultCriteria(query,pageContext);
            if(custPathForDefaultCriteria != null) currentCustomization = custPathForDefaultCriteria;
          }
        }


        // restore the pending customization id to the user visible personalization pick list
        if(query.isListSearchEnabled()) {
          String currentCustPathInQueryBean = query.getCurrentCustomization();
          // In list search the current customization is set again only when it changes. In other
          // modes it is always set.
          if(currentCustPathInQueryBean == null ||
             !currentCustPathInQueryBean.equals(currentCustomization))
               setCurrentCustomization(pageContext,query, currentCustomization);
        } else
          setCurrentCustomization(pageContext, query, currentCustomization);

        if(query.isListSearchEnabled()) {
          // Registered once per page under its key; a second query bean finds the entry and does
          // not add it again.
          if(pageContext.getJavaScriptLibrary("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS") == null) {
            pageContext.putJavaScriptLibrary("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS", "oafjet/viewmodels/webbeans/checkbox.js");
          }

          OAPanelSplitterBean qbPanelSplitter = (OAPanelSplitterBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "PANEL_SPLITTER");
          // Everything added to mainStack above is dropped here, including the query children, the
          // separator and a parentless pick list. The stack is rebuilt as spacer plus splitter,
          // and the pick list is put back further down.
          mainStack.clearIndexedChildren();
          OASpacerBean hideHSpacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
          hideHSpacer.setHeight(10);
          mainStack.addIndexedChild(hideHSpacer);
          mainStack.addIndexedChild(qbPanelSplitter);

          panelCustomization = query.getCurrentCustomization();
          if(panelCustomization != null && !"".equals(panelCustomization)) {
            // Only the part after the first "|" is kept, e.g. "a|b|c" becomes "b|c". A value
            // without "|" is left as is.
            if(panelCustomization.indexOf("|") != -1)
                panelCustomization = panelCustomization.substring(panelCustomization.indexOf("|")+1);
          }
          boolean isFilterMenuToBeRendered=OAQueryUtils.isFilterPanelControlsRendered(query,pageContext,advSrchRegion!=null);
          boolean isPersonalizedPrivateView = OAQueryUtils.isCurrentCustomizationValidInContext(pickList,query.getCurrentCustomization(), pageContext);
          Vector nonViewBasedCustomizations = OAQueryUtils.getNonViewBasedCustomizationIdentifiers();
          String defaultCustId = OAQueryUtils.getCustPathForDefaultCriteria(query,pageContext);
          String currentCustId = query.getCurrentCustomization();
          // whether the saved search pick list is placed in the filter panel
          boolean pickListInFilterPanel = false;
          OAAdvancedSearchBean filterlessRegion = null;
          String exceprionObject = null;
          if(advSrchRegion != null)
              exceprionObject = advSrchRegion.getUINodeName();
          query.setAttributeValue("nonViewBasedAdvSrch", advSrchRegion);

            // The filter panel path needs all four conditions. The customization must be view
            // based and valid in this context, and its id must not be the text "null". Then either
            // the stripped panel customization is empty or the current id differs from the default
            // one.
            boolean cond_nonViewBasedCategory = (! nonViewBasedCustomizations.contains(query.getCurrentCustomization()));
            boolean cond_prvtViewInCtx = (isPersonalizedPrivateView);
            // This compares against the four-letter string "null", not a null reference, so a null
            // currentCustId passes this test.
            boolean cond_nullCurrCustId = (! "null".equals(currentCustId));
            boolean cond_nullDefltCustId2 = (panelCustomization == null ||
                  "".equals(panelCustomization))
                  || (currentCustId == null || !currentCustId.equals(defaultCustId));

            if (cond_nonViewBasedCategory
                    && cond_prvtViewInCtx
                    && cond_nullCurrCustId
                    && cond_nullDefltCustId2
        ) {
          // The parameters and session values set here are needed only while
          // getFilteredAdvancedSearchMetaData runs, and all are removed right after it.
          if (isFilterMenuToBeRendered) {
            pickListInFilterPanel = true;
            pageContext.putParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName(), query.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST));
            //add the query bean name as a parameter if processFormRequest is called for another query
            pageContext.putParameter("queryBeanNodeName", query.getUINodeName());
            pageContext.putParameter("ls_setApplicationModule", Boolean.FALSE);
            if(query.isResultsBasedSearch())
            {
              pageContext.putTransientSessionValue("queryAddPoplist", query.getAddPoplistName()) ;
              pageContext.putTransientSessionValue("queryAddButton", query.getAddButtonName()) ;
              pageContext.putTransientSessionValue("queryAdvRadioGroup", query.getAdvRadioGroupName()) ;
            }

            // process the advanced search region removing the defaulted data object
            if(advSrchRegion != null)
              OAQueryUtils.removedDefaultedValueInDataObject((OAAdvancedSearchBean)advSrchRegion,pageContext,query.getCurrentCustomization(),query);

            filterlessRegion = getFilteredAdvancedSearchMetaData(pageContext, query,tb,advSrchRegion.getUINodeName() );

            pageContext.removeParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName());
            pageContext.removeTransientSessionValue("queryAddPoplist");
            pageContext.removeTransientSessionValue("queryAddButton");
            pageContext.removeTransientSessionValue("queryAdvRadioGroup");
            pageContext.removeParameter("queryBeanNodeName");
            pageContext.removeParameter("ls_setApplicationModule");

            pickList.setAttributeValue(TEXT_ATTR, new OADataBoundValueSavedSearchPickListTextBinding(pickList, filterlessRegion));
            qbPanelSplitter.setFirstPanel(filterlessRegion);
            qbPanelSplitter.setAttributeValue(FIRST_PANEL_PADDING_ATTR, "false");
            addSubmitAndClearButtons(pageContext, filterlessRegion, query);
          } else {
            //If no filter panel controls need to be rendered then remove those features
            pickListInFilterPanel = false;
            // The splitter still needs a first panel, so an empty, unrendered bean fills it.
            OAAdvancedSearchBean hiddenRegion = new OAAdvancedSearchBean();
            qbPanelSplitter.setFirstPanel(hiddenRegion);
            qbPanelSplitter.setAttributeValue(FIRST_PANEL_PADDING_ATTR, "false");
            hiddenRegion.setRendered(false);
            OAQueryUtils.disablePersistentRichFeatures(tb);
          }
        } else {
          // Java binds && tighter than ||, so this reads (advSrchRegion == null &&
          // !isFilterMenuToBeRendered) || !isPersonalizedPrivateView. A customization that is not
          // valid in this context always gets the hidden replacement region, even when a real
          // region exists.
          if(advSrchRegion == null && !isFilterMenuToBeRendered|| !isPersonalizedPrivateView) {
            // construct a hidden adv search bean that keeps the node name of the original one
            advSrchRegion = new OAAdvancedSearchBean();
            if(exceprionObject != null) {
              advSrchRegion.setUINodeName(exceprionObject);
              advSrchRegion.setID(exceprionObject);
            }
            advSrchRegion.setRendered(false);
          } else {
           pickListInFilterPanel = true;
          }
          // restore the last selected non-view customization kept in the session
          String selectedNonViewCustomization = ((String)pageContext.getSessionValueDirect("selectedNonViewCustomization"));
          if(selectedNonViewCustomization != null){
            bkupPickList.setSelectedValue(selectedNonViewCustomization);
            pageContext.removeSessionValueDirect("selectedNonViewCustomization");
          }

          // Keyword mode hides the region with an inline display:none style rather than
          // setRendered, so the region is still output to the page.
          if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, query)) {
             Hashtable inlineAttr = new Hashtable();
               inlineAttr.put("display","none");
               CSSStyle inlineStyle = new CSSStyle(inlineAttr);
             advSrchRegion.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);
           }

          qbPanelSplitter.setFirstPanel(advSrchRegion);
          qbPanelSplitter.setAttributeValue(FIRST_PANEL_PADDING_ATTR, "false");
          if(isFilterMenuToBeRendered && isPersonalizedPrivateView) {
            // Skips the buttons when they were already added to the found region or the
            // results-based one.
            if(!addBtnsInAdvSrchRegion) {
            addSubmitAndClearButtons(pageContext, advSrchRegion, query);
          }
            pickList.setAttributeValue(TEXT_ATTR, new OADataBoundValueSavedSearchPickListTextBinding(pickList,(OAAdvancedSearchBean)advSrchRegion));
          }
        }
          if(true) {
        //  Create top level rows, columns, and place the resultset table.
      OATableLayoutBean topLevelTableLayout =
                new OATableLayoutBean();
          // The first row holds the results table and the second row the visualization contents.
          topLevelTableLayout.setWidth("100%");
      OARowLayoutBean firstRow = new OARowLayoutBean();
          OARowLayoutBean secondRow = new OARowLayoutBean();
          topLevelTableLayout.addIndexedChild(firstRow);
          topLevelTableLayout.addIndexedChild(secondRow);
          firstRow.addIndexedChild(tb);

          qbPanelSplitter.setSecondPanel(topLevelTableLayout);
          if (pageContext.getJavaScriptLibrary("_OA_QB_VISUAL_JS") == null) {
            pageContext.putJavaScriptLibrary("_OA_QB_VISUAL_JS", "oafjet/viewmodels/querybeans/queryBean.js");
          }
          OAQueryUtils.prepareGroupDimensionAndMetricAttributes(pageContext, tb);
          OAQueryUtils.prepareMetricsAggregations(pageContext, tb);
          OAQueryUtils.prepareQueryBeanVisualizationContents(secondRow, tb, pageContext, query);
        } else {
          qbPanelSplitter.setSecondPanel(tb);
                OAQueryUtils.prepareGroupDimensionAndMetricAttributes(pageContext, tb);
                OAQueryUtils.prepareMetricsAggregations(pageContext, tb);
            }


            // E.g. a query ID "qb" gives "queryPanel_qb", used as both node name and ID.
            String panelSplitterId = "queryPanel_" + query.getID();
            qbPanelSplitter.setUINodeName(panelSplitterId);
            qbPanelSplitter.setID(panelSplitterId);
            qbPanelSplitter.setOrientation("horizontal");

            // Keyword mode opens with no width for the filter panel; otherwise the filter panel
            // takes 15%.
            if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, query))
              qbPanelSplitter.setPosition("0%");
            else
              qbPanelSplitter.setPosition("15%");

            qbPanelSplitter.setCollapsiblePanel("first");

            // Starts collapsed. The splitterState binding below supplies the default state of the
            // filter panel.
            qbPanelSplitter.setCollapsed(true);

            qbPanelSplitter.setAttributeValue("splitterState",new OADataBoundValueQueryBeanFilterPanelDefaultState(query, pageContext));
            qbPanelSplitter.setAttributeValue(PANEL_AUTO_RESIZE_ENABLED, Boolean.TRUE);
            qbPanelSplitter.setAttributeValue(DISPLAY_RESIZE_ICON_ATTR, "false");
            qbPanelSplitter.setFirstPanelBorder("false");
            qbPanelSplitter.setSecondPanelBorder("false");
            final Hashtable inlineAttr = new Hashtable();
            inlineAttr.put("display","none");
            CSSStyle inlineStyle = new CSSStyle(inlineAttr);
          if(pickList != null) {
              if(!pickListInFilterPanel) {
            // Outside the filter panel the pick list is still added, but hidden by inline style. A
            // level 1 diagnostic records the invalid customization code.
            mainStack.addIndexedChild(0, bkupPickList);
              bkupPickList.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                pageContext.writeDiagnostics("FND", "The Current Customization[ " + query.getCurrentCustomization()
                                           + "] is not a valid customization code.", OAFwkConstants.STATEMENT);
              }

              } else {
              OARowLayoutBean viewsLabelRow =(OARowLayoutBean)advSrchRegion.findChildRecursive("viewsLabel");
              OARowLayoutBean viewsBeanRow =(OARowLayoutBean)advSrchRegion.findChildRecursive("viewsBean") ;
              // When a filtered region was built, its viewsBean row receives the pick list instead
              // of the one in advSrchRegion.
              if(filterlessRegion != null){
                 OARowLayoutBean viewsLabelRow1 =(OARowLayoutBean)filterlessRegion.findChildRecursive("viewsLabel");
                 viewsBeanRow =(OARowLayoutBean)filterlessRegion.findChildRecursive("viewsBean") ;
              }

              String savedSearchPromptText = bkupPickList.getPrompt();
              OAMessageStyledTextBean messageText = (OAMessageStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
              messageText.setText(savedSearchPromptText);
                messageText.setStyleClass("OraPromptText");

                // Clear the prompt of the pick list so that it does not get rendered twice
                bkupPickList.setPrompt(null);

                // The pick list is hidden by inline style in this case too.
                bkupPickList.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);

              OACellFormatBean qbViewsBeanLabelCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

              viewsBeanRow.addIndexedChild(qbViewsBeanLabelCell);
              qbViewsBeanLabelCell.addIndexedChild(bkupPickList);
              bkupPickList.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
              bkupPickList.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
            }


            //******** HERE BEGINS THE CODE FOR ADDING THE KEYWORD SEARCH

              OACellFormatBean qbSearchCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
              OAFlowLayoutBean qbSearchForm = (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");

              Vector lovMappings = (Vector) query.getAttributeValue("KEYWORD_SRCH_MAP");
              String kwCriteriaName = null;
              Boolean kwEqual = Boolean.FALSE;

              // Only the first mapping is read. Without mappings kwEqual stays FALSE and
              // kwCriteriaName stays null.
              if(lovMappings != null && lovMappings.size() > 0) {
              com.sun.java.util.collections.HashMap currentCustomizationDetails = (com.sun.java.util.collections.HashMap) lovMappings.get(0);
              kwEqual = (Boolean)currentCustomizationDetails.get("keywordSearch");
              kwCriteriaName=(String)currentCustomizationDetails.get("criteriaLabel");
              }

                  OAHTMLWebBean srchDiv = new OAHTMLWebBean("div");
                  srchDiv.setUINodeName(query.getUINodeName()+":flMenu");

                  srchDiv.setHTMLAttributeValue("onclick", "showCustomizationsMenu('"+query.getUINodeName()+"', event);");
                  srchDiv.setHTMLAttributeValue("id", query.getUINodeName()+":flMenu");
                  srchDiv.setHTMLAttributeValue("style", "border:1px solid rgb(223, 228, 231)");
                    OAQueryUtils.getCustPathForDefaultCriteria(query,pageContext);
                    query.getCurrentCustomization();

                      String finalTextForFilters = pageContext.getMessage("FND", "FND_QUERY_SHOW_FILTERS_TXT", null);
                      srchDiv.setHTMLAttributeValue("filtertextkeywordmode","Advanced Search");
                      srchDiv.setHTMLAttributeValue("filtertextadvmode", finalTextForFilters);

                OATableLayoutBean menuInnerTableLayout = (OATableLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TABLE_LAYOUT");
                OARowLayoutBean menuInnerRow = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OACellFormatBean menuInnerCellB = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
                OACellFormatBean menuInnerCellC = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
                OACellFormatBean menuInnerCellD = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

                menuInnerTableLayout.addIndexedChild(menuInnerRow);
                menuInnerRow.addIndexedChild(menuInnerCellB);
                menuInnerRow.addIndexedChild(menuInnerCellC);
                menuInnerRow.addIndexedChild(menuInnerCellD);

                OAMessageTextInputBean finalTextField = (OAMessageTextInputBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
                // All IDs here derive from the query node name, so several query beans on one page
                // stay apart. For node "qb" they are "qb:choiceMenu", "qb:keyword", "qb:flMenu",
                // "keywordDiv:qb" and "keyImg:qb".
                finalTextField.setUINodeName(query.getUINodeName()+":choiceMenu");
                finalTextField.setID(query.getUINodeName()+":choiceMenu");
                finalTextField.setName(query.getUINodeName()+":choiceMenu");
                finalTextField.setShortDesc(pageContext.getMessage("FND", "FND_SAVED_SEARCH", null));


                    Hashtable text2StyleAttrs = new Hashtable();
                    text2StyleAttrs.put("background-repeat", "no-repeat");
                    text2StyleAttrs.put("background-color", "transparent");
                  // reading direction 2 is right to left
                  if ( pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
                  {
                    text2StyleAttrs.put("padding", "0px 10px 0px 10px");
                    text2StyleAttrs.put("border", "none");
                  }
                  else
                  {
                    text2StyleAttrs.put("padding", "0px 10px 0px 10px");
                    text2StyleAttrs.put("border", "none");
                  }
                  CSSStyle text2Style = new CSSStyle(text2StyleAttrs);
                  finalTextField.setAttributeValue(INLINE_STYLE_ATTR,text2Style);

                 // style of the keyword search field
                 Hashtable keywordFieldStyleAttrs = new Hashtable();

                //The purpose of this is to prevent Browser's auto complete
                finalTextField.setAttributeValue(NO_AUTO_COMPLETE_ATTR, Boolean.valueOf(true));
                finalTextField.setStyleClass("OraFormFieldText OraSavedSearchFormFieldText");
                  qbSearchForm.addIndexedChild(finalTextField);

                menuInnerCellB.addIndexedChild(qbSearchForm);

                  OAHTMLWebBean qbsepDiv = new OAHTMLWebBean("div");
                  qbsepDiv.setHTMLAttributeValue("style", "border-style:solid;border-width:0px 1px 0px 0px;border-color:rgb(223, 228, 231);width:2px;height:20px");
                menuInnerCellC.addIndexedChild(qbsepDiv);
                // The separator div is created unrendered and stays so, also where keyword mode
                // places it before the filter links.
                qbsepDiv.setRendered(false);
                OAImageBean menuImage = new OAImageBean();
                menuImage.setSource("/OA_HTML/cabo/images/alta/tile_arrow_p_ena.png");

                menuImage.setShortDesc("");

                menuInnerCellD.addIndexedChild(menuImage);

                qbSearchCell.addIndexedChild(srchDiv);
                srchDiv.addIndexedChild(menuInnerTableLayout);

                // qbSearchFake is one spacer that is added to several rows, and several times to
                // the same row. Setting its width to 15 in keyword mode therefore changes every
                // place it appears, not just the later ones.
                OASpacerBean qbSearchFake = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
                qbSearchFake.setWidth("10");

                OASpacerBean qbSearchAligment = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
                boolean useNewKeywdSearch = OAQueryUtils.isNewSearchInKeywordMode(pageContext, query);

                OATableLayoutBean innerKeywordTableLayout = (OATableLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TABLE_LAYOUT");
                innerKeywordTableLayout.setWidth("98%");

                OARowLayoutBean innerKeywordRow = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OARowLayoutBean innerKeywordRowtestA = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OARowLayoutBean innerKeywordRowtestB = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OARowLayoutBean innerKeywordRowtestC = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");

                innerKeywordRow.addIndexedChild(qbSearchCell);
                innerKeywordRow.addIndexedChild(qbSearchFake);

                if (useNewKeywdSearch)
                    qbSearchAligment.setWidth("30");


                    // Normal mode puts the filter links right after the search field. Keyword mode
                    // puts an alignment spacer there and moves the links after the keyword field.
                    if (!useNewKeywdSearch) {
                        innerKeywordRow.addIndexedChild(filterLinkCell);
                        innerKeywordRow.addIndexedChild(qbSearchFake);
        } else {
                    innerKeywordRow.addIndexedChild(qbSearchAligment);
                    }

                    innerKeywordRowtestA.addIndexedChild(qbSearchFake);
                    innerKeywordRowtestC.addIndexedChild(qbSearchFake);


                /*PopOver Div*/

              OACellFormatBean Kwcell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
              Kwcell.setWrapEnabled(false);

                  OAHTMLWebBean popDiv = new OAHTMLWebBean("div");
                  popDiv.setHTMLAttributeValue("style", "border-width:0px 0px 1px 0px;border-style:solid;border-color:#DFE4E7;");
                  popDiv.setHTMLAttributeValue("id", "keywordDiv:"+query.getUINodeName());

              OATableLayoutBean kwTL = new OATableLayoutBean();
              kwTL.setWidth("100%");
              OARowLayoutBean kwRL = new OARowLayoutBean();
              OACellFormatBean kwCF1 = new OACellFormatBean();
              OACellFormatBean kwCF2 = new OACellFormatBean();

              kwTL.addIndexedChild(kwRL);
              kwRL.addIndexedChild(kwCF1);
              kwRL.addIndexedChild(kwCF2);

                OAMessageTextInputBean qbSearchField = (OAMessageTextInputBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT_INPUT");

                pageContext.getMessage("FND", "FND_QB_QUICKSRCH_FIELD_TXT", null);
                final String FND_QB_QUICKSRCH_COND_TXT = pageContext.getMessage("FND", "FND_QB_QUICKSRCH_COND_TXT", null);

                // When kwEqual is TRUE the placeholder is the label alone. Otherwise the condition
                // text follows in parentheses, e.g. "Name (condition)" for the label "Name".
                qbSearchField.setPlaceholder( Boolean.TRUE.equals(kwEqual)?kwCriteriaName:(kwCriteriaName+" ("+FND_QB_QUICKSRCH_COND_TXT+")") );
                qbSearchField.setUINodeName(query.getUINodeName()+":keyword");
                qbSearchField.setID(query.getUINodeName()+":keyword");
                qbSearchField.setName(query.getUINodeName()+":keyword");

                // One binding class serves the disabled state, the style class and the image
                // source. The selector passed as the last argument tells them apart.
                qbSearchField.setAttributeValue(DISABLED_ATTR, new OADataBoundValueKeywordSearchFieldStyleClassName(pageContext, query, 3));
                qbSearchField.setAttributeValue(STYLE_CLASS_ATTR, new OADataBoundValueKeywordSearchFieldStyleClassName(pageContext, query, 1));

                //The purpose of this is to prevent Browser's auto complete
                qbSearchField.setAttributeValue(NO_AUTO_COMPLETE_ATTR, Boolean.valueOf(true));
                // The key press and the icon click share one binding class, told apart by the
                // selector.
                qbSearchField.setAttributeValue(ON_KEY_PRESS_ATTR, new OABoundValueKeywordSearchFieldOnKeyPress(query, 1));
                // These entries are collected here and turned into the field's inline style
                // further down.
                keywordFieldStyleAttrs.put("border-width", "0px");
                keywordFieldStyleAttrs.put("padding", "5px 10px 5px 10px");

                kwCF1.addIndexedChild(qbSearchField);

                OAImageBean keywdImage  = new OAImageBean();
                keywdImage.setID("keyImg:"+query.getUINodeName());
                keywdImage.setDestination("javascript:void(0);");
                keywdImage.setAttributeValue(SOURCE_ATTR, new OADataBoundValueKeywordSearchFieldStyleClassName(pageContext, query, 2));
                keywdImage.setWidth("16");
                keywdImage.setHeight("16");
                keywdImage.setShortDesc(pageContext.getMessage("FND", "FND_QB_QUICKSRCH_ICON_TXT", null));
                keywdImage.setAttributeValue(ON_CLICK_ATTR, new OABoundValueKeywordSearchFieldOnKeyPress(query, 2));
                kwCF2.addIndexedChild(keywdImage);

                popDiv.addIndexedChild(kwTL);
                Kwcell.addIndexedChild(popDiv);
                innerKeywordRow.addIndexedChild(Kwcell);

                // the keyword field is only shown in keyword search mode
                Hashtable keyDivDisableAttrs = new Hashtable();
                 if (OAQueryUtils.isNewSearchInKeywordMode(pageContext, query))
               {
                        keyDivDisableAttrs.put("display", "" );
               }
                 else {
                      keyDivDisableAttrs.put("display", "none" );

                 }
                CSSStyle keyDivDisable = new CSSStyle(keyDivDisableAttrs);
                kwTL.setAttributeValue(INLINE_STYLE_ATTR, keyDivDisable);
                CSSStyle hintStyle = new CSSStyle(keywordFieldStyleAttrs);
            qbSearchField.setAttributeValue(INLINE_STYLE_ATTR, hintStyle);

                OACellFormatBean finalCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
                finalCell.setWidth("100%");

                if(useNewKeywdSearch){
                    qbSearchFake.setWidth("15");

                                innerKeywordRow.addIndexedChild(qbSearchFake);
                                OACellFormatBean finalFilterCell = new OACellFormatBean();
                                finalFilterCell.addIndexedChild(qbsepDiv);
                      innerKeywordRow.addIndexedChild(finalFilterCell);
                                innerKeywordRow.addIndexedChild(qbSearchFake);
                    innerKeywordRow.addIndexedChild(filterLinkCell);
                    innerKeywordRow.addIndexedChild(qbSearchFake);
                }
                innerKeywordRow.addIndexedChild(inspectCell);
                innerKeywordRow.addIndexedChild(finalCell);

               OACellFormatBean buttonSetCell = new OACellFormatBean();

                buttonSetCell.setWrappingDisabled(true);

              boolean isChartsEnabled = false;
              if(isGraphVisualizationTemplatesEnabled(query) && query.isDataVisualizationsEnabled())
                        isChartsEnabled = true;

              OAButtonSetBean visualizationBtnSet = new OAButtonSetBean();
          // E.g. table "t.1" and query "qb" give "t.1_oa_qb_oa_ButtonSet", which then becomes
          // "t_fwkdot_1_oa_qb_oa_ButtonSet". replaceAll takes a regular expression, hence the
          // escaped dot.
          String buttonSetId = tb.getUINodeName() + "_oa_" + query.getUINodeName()  + "_oa_" + "ButtonSet";
          if(buttonSetId.indexOf(".") >= 0)
            buttonSetId = buttonSetId.replaceAll("\\.", "_fwkdot_");
          visualizationBtnSet.setUINodeName(buttonSetId);
          visualizationBtnSet.setID(buttonSetId);
              visualizationBtnSet.setAttributeValue("valueAttrName", "tableView");
              visualizationBtnSet.setAttributeValue(ON_CHANGE_ATTR, "handleViewChange");
              visualizationBtnSet.setIconWidth("16");
              visualizationBtnSet.setIconHeight("16");
          // The set starts hidden and is shown only when at least two of its buttons are rendered.
          // The table view button is always rendered, so in effect the set appears only when
          // charts are enabled.
          visualizationBtnSet.setRendered(false);
              OAButtonBean tableViewBtn = new OAButtonBean();
              tableViewBtn.setID("tableView");
          tableViewBtn.setUINodeName("tableView");
              tableViewBtn.setText(pageContext.getMessage("FND", "FND_QBLSR_TABLEVIEW_BTN_HNT", null));
              tableViewBtn.setAttributeValue(SOURCE_ATTR,"/OA_HTML/cabo/images/alta/QueryTableView_ena.png");

          OAButtonBean chartViewBtn = new OAButtonBean();
              chartViewBtn.setID("graphView");
          chartViewBtn.setText(pageContext.getMessage("FND", "FND_QBLSR_GRAPHVIEW_BTN_HNT", null));
          chartViewBtn.setUINodeName("graphView");
              if(!isChartsEnabled) {
              chartViewBtn.setRendered(false);
              }
          chartViewBtn.setAttributeValue(SOURCE_ATTR,"/OA_HTML/cabo/images/alta/QueryGraphView_ena.png");

              buttonSetCell.addIndexedChild(visualizationBtnSet);
              visualizationBtnSet.addIndexedChild(tableViewBtn);
              visualizationBtnSet.addIndexedChild(chartViewBtn);

          // the button set is only shown when at least two views are available
          int indexedChildrenCount = visualizationBtnSet.getIndexedChildCount();
          int visibleChildrenCount = 0;
          for(int i = 0; i < indexedChildrenCount; ++i) {
            // The cast holds because only OAButtonBean children are added to the set above.
            if(((OAButtonBean)visualizationBtnSet.getIndexedChild(i)).isRendered())
              visibleChildrenCount++;
          }
          if(visibleChildrenCount >= 2)
              visualizationBtnSet.setRendered(true);

          innerKeywordRow.addIndexedChild(buttonSetCell);
              innerKeywordTableLayout.addIndexedChild(innerKeywordRow);
                innerKeywordTableLayout.addIndexedChild(innerKeywordRowtestA);
                innerKeywordTableLayout.addIndexedChild(innerKeywordRowtestB);
                innerKeywordTableLayout.addIndexedChild(innerKeywordRowtestC);

                // Index 1 puts the keyword row right after the first child. With the hidden pick
                // list at index 0 the order becomes pick list, keyword row, spacer, splitter.
                // Without it the order is spacer, keyword row, splitter.
                mainStack.addIndexedChild(1, innerKeywordTableLayout);

//******* HERE ENDS THE CODE FOR ADDING THE KEYWORD SEARCH
          }

          // The popups go into mainStack's parent, so mainStack must already be attached to one.
          OAFlowLayoutBean manageCustPopupLayout = getManageSearchPopupLayout(pageContext, query);
          (( OAWebBean ) mainStack.getAttributeValue(PARENT)).addIndexedChild(manageCustPopupLayout);

              // Inspect Views popup
          if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext))
              {
              OAFlowLayoutBean inspectCustPopupLayout = getInspectQueryBeanViewsPopupLayout(
                                pageContext, query);
                  (( OAWebBean ) mainStack.getAttributeValue(PARENT)).addIndexedChild(inspectCustPopupLayout);
            // if we are in inspect mode, set inspect contents attribute to render
            tb.setAttributeValue("inspectContentsRendered", Boolean.TRUE);

          }
          // Create Saved Search popup
          OAFlowLayoutBean createSavedSearchPopupLayout = getCreateSavedSearchPopupLayout(pageContext, query);
          (( OAWebBean ) mainStack.getAttributeValue(PARENT)).addIndexedChild(createSavedSearchPopupLayout);

        }
    }
    else
    {
        // Without the customize panel controls, an empty current customization falls back to the
        // query's default one. Nothing is set when both are empty.
        addRestOfQueryChildren(mainStack, queryChildren);
        prepareCustomizationPickListOnProcessRequest(pageContext, query);
        String currentCustomization = query.getCurrentCustomization();
        // restore the pending customization id to the user visible personalization pick list
        if(currentCustomization == null || "".equals(currentCustomization)) currentCustomization = query.getDefaultCustomization();
        if (  currentCustomization != null && !"".equals(currentCustomization) )
            setCurrentCustomization(pageContext, query, currentCustomization);
    }

  }

  //For AT region, process data of leaf nodes
  private void processLeafNodeData(HashMap atProdColDetails, ChoiceBean choice,
                                   ViewObject viewObject, OAWebBeanTable table)
  {
    // A null or missing "userRen" counts as not rendered, so that column adds no option.
    Boolean isUserRen = (Boolean)atProdColDetails.get("userRen");

    //Process for leaf node only, if userRen of leaf node is true, process it and add the node into
    //search panel, otherwise, don't process it
    if(Boolean.TRUE.equals(isUserRen))
    {
      String colPrompt = (String)atProdColDetails.get("userPrompt");
      String viewAttr = (String)atProdColDetails.get("viewAttr");
      
      // A column without a prompt or view attribute adds no option and is not recorded as a number
      // attribute.
      if(colPrompt == null || viewAttr == null || "".equals(colPrompt) ||
         "".equals(viewAttr))
      {
        return;
      }
      //If viewAttr doesn't have colName, we don't need to process it
      if(viewObject.findAttributeDef(viewAttr).getColumnName() == null)
      {
        return;
      }
      //Number attributes are recorded on the table
      if(viewObject.findAttributeDef(viewAttr).getJavaType().getCanonicalName().equals("oracle.jbo.domain.Number"))
      {
        // All number attributes share a single Vector on the table. Each view attribute is added
        // once, and the Vector is created on the first number attribute.
        Vector numAttrs = (Vector)table.getAttributeValue("numberAttributes");
        if(numAttrs != null)
        {
          if(!numAttrs.contains(viewAttr))
          {
            numAttrs.add(viewAttr);
          }
        }
        else
        {
          Vector colAttrs = new Vector();
          colAttrs.add(viewAttr);
          table.setAttributeValue("numberAttributes", colAttrs);
        }
      }
      OptionBean optBean = new OptionBean();
      optBean.setText(colPrompt);
      optBean.setValue(viewAttr);
      // The option shows the prompt and posts the view attribute name as its value.
      choice.addOption(optBean);
    }
  }
  
  /**
   * Only leaf columns produce options. Column groups are searched recursively in child order, and
   * other child types are ignored.
   */
  private void processATRegion(OAWebBean bean, OAPageContext pageContext, ChoiceBean choice,
                               ViewObject viewObject, OAWebBeanTable table)
  {
    OARenderingContext rc = pageContext.getRenderingContext();
    
    int stampNum = bean.getIndexedChildCount(rc);
    
    OAWebBean childBean;
    
    for(int i = 0; i < stampNum; i++)
    {
      childBean = (OAWebBean)bean.getIndexedChild(i);
      
      //column bean
      if(childBean instanceof OAColumnBean)
      {
        OAColumnBean column = (OAColumnBean)childBean;
        HashMap atProdColDetails = OATableUtils.getATColumnDetails(column, pageContext, false);
        processLeafNodeData(atProdColDetails, choice, viewObject, table);
      }
      else if(childBean instanceof OAColumnGroupBean)
      {
        processATRegion(childBean, pageContext, choice, viewObject, table);
      }
    }
  }
  
  //Set customization on table and data columns, it's called when switch to different customization view on UI
  private void setCustomizationOnBeans(OAPageContext pageContext, OAQueryBean queryBean, String customizationCode)
  {
    // The current customization is set on the query bean before any table or column is updated.
    queryBean.setCurrentCustomization(customizationCode);
    
    OAWebBeanTable tableBean = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData metadata = (OAWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);
    
    String jradViewsrc = null;
    
    if(metadata.isJRADMetaData(pageContext))
    {
      // A customization code of the form "<view source>|<view id>" carries its view source
      if(customizationCode.indexOf("|") != -1)
      {
        // The code is split at the first '|' only. "/x/y|View1" gives view source "/x/y" and code
        // "View1", while "a|b|c" gives "a" and "b|c".
        int barIndex = customizationCode.indexOf("|");
        jradViewsrc = customizationCode.substring(0, barIndex);
        customizationCode = customizationCode.substring(barIndex+1);
      }
      else
      {
        //we need to use customization to get it because getdefviewname not correct under flexible content
        jradViewsrc = OACustomizationCOHelper.getDocReference(pageContext, metadata.getJRADMElement(pageContext),
                                                              customizationCode, null);
      }
    }
    
    // Flag to determine that whether we are working with querybean inside
    // flexible contents.
    boolean flexibleViewForm = false;
    if(Boolean.TRUE.equals(queryBean.getAttributeValue(UNDER_FLEXIBLE_CONTENT)))
    {
      flexibleViewForm = true;
      
      tableBean.setAttributeValue(UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
      metadata.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
  
      // The lookup runs only the first time for each metadata object. The same MElement is stored
      // on both the metadata and the table bean.
      if(metadata.getAttribute(pageContext, "melementForFlexibleContents") == null)  //each metadata is different
      {
        MDSContext mdsCtx = pageContext.getMDSContext();
        MElement regionElement = metadata.getJRADMElement(mdsCtx);
        regionElement.getLocalRef(mdsCtx);
        
        MElement regionMElement = getMElement(pageContext, metadata, jradViewsrc);
        
        metadata.setAttribute(pageContext, "melementForFlexibleContents", regionMElement);
        tableBean.setAttributeValue("melementForFlexibleContents", regionMElement);
      }
    }

    if((metadata != null) && (metadata.isJRADMetaData(pageContext)))//Handle the JRAD case
    {
      //#########Deal with the table and cols on the main search panel for the query
      
      JRAD2AKMapper.getInstance().switchView(pageContext.getMDSContext(), tableBean, customizationCode, jradViewsrc);
      tableBean.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, customizationCode);
      tableBean.setAttributeValue("jradViewSource", jradViewsrc);
      
      //Column resize, reorder, hide/show and freeze are disabled for seeded views
      if(jradViewsrc != null && (customizationCode.contains("Seed") || isSeededView(pageContext, jradViewsrc, customizationCode)))
      {
        // Any view whose code contains "Seed", or that isSeededView reports as seeded, has all
        // four column features forced off regardless of the metadata.
        tableBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
        tableBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(false));
        tableBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(false));
        tableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.valueOf(false));
      }
      else
      {
        //get the Column Enable and Hide-Show from the metadata
        Boolean columnResizeEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_RESIZE_ENABLED);
        // Values are copied as read from the metadata, so a missing attribute sets null on the
        // table.
        Boolean columnReorderEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_REORDER_ENABLED);
        Boolean columnHideShowEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_HIDESHOW_ENABLED);
        Boolean columnFreezeEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_FREEZE_ENABLED);
        //set these attributes on Table Bean.
        tableBean.setAttributeValue(COLUMN_RESIZE_ENABLED, columnResizeEnable);
        tableBean.setAttributeValue(COLUMN_REORDER_ENABLED, columnReorderEnable);
        tableBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, columnHideShowEnable);
        tableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, columnFreezeEnable);
      }
      // Advanced tables are walked recursively through column groups. Other tables are handled
      // through their direct indexed children only.
      if(tableBean instanceof OAAdvancedTableBean)
        setCustomizationCodeOnChildren(pageContext, tableBean, customizationCode, jradViewsrc,
                                       flexibleViewForm);
      else
        setCustomizationCodeOnIndexedChildren(pageContext, tableBean, customizationCode,
                                              jradViewsrc, flexibleViewForm);

      //also check to see if there a HGrid as Well. If so roll its 
      //attributed over to the hGrid's associated table.
      if((tableBean instanceof OAWebBeanHGrid) && (tableBean.isRendered()))
      {
        // The associated table gets the same view id and source, but only its direct children are
        // updated.
        OAWebBeanTable hGridAssociatedTable = 
          (OAWebBeanTable)tableBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);
          
        if(hGridAssociatedTable != null)
        {
          hGridAssociatedTable.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, customizationCode);
          hGridAssociatedTable.setAttributeValue("jradViewSource", jradViewsrc);
          
          setCustomizationCodeOnIndexedChildren(pageContext, hGridAssociatedTable, customizationCode,
                                                jradViewsrc, flexibleViewForm);
        }
      }
    }
    else
    {
      //#########Handle the AK case
      //The customization code ends with "_<layer value>_<customization level>"; level 80 is seeded
      String custLevel = customizationCode.substring(customizationCode.lastIndexOf('_') + 1,
                                                     customizationCode.length());
      // With "123_456_80": custLevel is "80", this leaves "123_456", layerValue becomes "456" and
      // appId becomes "123". An appId that itself contains '_' keeps everything before the last
      // remaining '_'.
      customizationCode = customizationCode.substring(0, customizationCode.lastIndexOf('_'));
      String layerValue = customizationCode.substring(customizationCode.lastIndexOf('_') + 1,
                                                      customizationCode.length());
      String appId = customizationCode.substring(0, customizationCode.lastIndexOf('_'));
      // The level must parse as an int, or NumberFormatException is thrown. The code also needs at
      // least two '_' characters, because with none lastIndexOf returns -1 and substring(0, -1)
      // throws. Only a level of exactly 80 marks the table and its columns as seeded.
      Boolean seeded = Integer.parseInt(custLevel) == 80 ? Boolean.TRUE : Boolean.FALSE;
      tableBean.setCustomization(appId, layerValue);
      tableBean.setAttributeValue(SEEDED_USER_CUSTOMIZATION, seeded);

      for(int i = 0, total = tableBean.getIndexedChildCount(); i < total; i++)
      {
        UINode columnNode = (UINode)tableBean.getIndexedChild(i);
        if(columnNode instanceof OAWebBeanData)
        {
          ((OAWebBeanData)columnNode).setCustomization(appId, layerValue);
          ((OAWebBeanData)columnNode).setAttributeValue(SEEDED_USER_CUSTOMIZATION, seeded);
        }
      }
    }
  }
  
  private void setCustomizationCodeOnIndexedChildren(OAPageContext pageContext, OAWebBean tableBean,
                                                     String customizationCode, String jradViewsrc,
                                                     boolean flexibleViewForm)
  {
    for(int i = 0, total = tableBean.getIndexedChildCount(); i < total; i++)
    {
      UINode columnNode = (UINode)tableBean.getIndexedChild(i);
      if(columnNode instanceof OAWebBeanData)
      {
        ((OAWebBeanData)columnNode).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, customizationCode);
        ((OAWebBeanData)columnNode).setAttributeValue("jradViewSource", jradViewsrc);
        //to handle flexible contents
        OAWebBeanMetaData meta = 
          (OAWebBeanMetaData)((OAWebBeanData)columnNode).getAttributeValue(META_DATA_CACHE_ATTR);
        // The MElement is resolved only once per metadata object. Later switches reuse the value
        // stored on it.
        if(flexibleViewForm)
        {
          //set MElementForFlexibleContents
          if(meta.getAttribute(pageContext, "melementForFlexibleContents") == null)
          {
            meta.getID(pageContext);
            pageContext.getMDSContext();
            MElement mElement = getMElement(pageContext, meta, jradViewsrc);
            meta.setAttribute(pageContext, "melementForFlexibleContents", mElement);
            meta.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
          }
        }
        
        // Get the prompt from text and set it as prompt
        if(columnNode instanceof OAWebBeanCheckBox)
        {
          String promptText =
            (String)((OAWebBeanData)columnNode).getAttributeValue(TEXT_ATTR);
          // The text moves to the prompt and is then cleared. A second call finds null text and
          // leaves the prompt as it is.
          if((promptText != null) && (!"".equals(promptText)))
          {
            ((OAWebBeanData)columnNode).setAttributeValue(PROMPT_ATTR,
                                                          promptText);
            // Reset the text to null.
            ((OAWebBeanData)columnNode).setAttributeValue(TEXT_ATTR, null);
          }
        }
      }
    }

    //Handle the table actions child.
    OAWebBean defaultChild = 
      (OAWebBean)tableBean.getNamedChild("tableActions");
    if(null != defaultChild)
    {
      if(defaultChild instanceof OAWebBeanData)
      {
        ((OAWebBeanData)defaultChild).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,
                                                        customizationCode);
        ((OAWebBeanData)defaultChild).setAttributeValue("jradViewSource",
                                                        jradViewsrc);
      }
    }
  }
  
  private void setCustomizationCodeOnChildren(OAPageContext pageContext, OAWebBean tableBean,
                                              String customizationCode, String jradViewsrc,
                                              boolean flexibleViewForm)
  {
    OARenderingContext rc = pageContext.getRenderingContext();
    
    OAWebBean columnBean = null;
    OAWebBean colHeaderBean =null;
    OAWebBeanMetaData meta =null;
    
    for(int i = 0, total = tableBean.getIndexedChildCount(); i < total; i++)
    {
      columnBean = (OAWebBean)tableBean.getIndexedChild(rc, i);
      // Every indexed child is cast to OAWebBeanData, so a child of any other type throws
      // ClassCastException here.
      meta = (OAWebBeanMetaData)((OAWebBeanData)columnBean).getAttributeValue(META_DATA_CACHE_ATTR);
      colHeaderBean=null;

      if(flexibleViewForm)
      {
        //set MElementForFlexibleContents
        if(meta.getAttribute(pageContext, "melementForFlexibleContents") == null)
        {
          MElement mElement = getMElement(pageContext, meta, jradViewsrc);
          meta.setAttribute(pageContext, "melementForFlexibleContents", mElement);
          meta.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
        }
      }
      if(columnBean instanceof OAColumnGroupBean || columnBean instanceof OAColumnBean)
      {
        OAWebBeanMetaData jradMetadata =
        (OAWebBeanMetaData)((OAWebBeanData)columnBean)
          .getAttributeValue(pageContext.getRenderingContext(),
                             META_DATA_CACHE_ATTR);
        // A column or column group without cached metadata gets no values, and its children are
        // not visited.
        if(jradMetadata!= null)
        {

        if(columnBean instanceof OAColumnBean || columnBean instanceof OAColumnGroupBean)
        {
          ((OAWebBeanData)columnBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,customizationCode);
          ((OAWebBeanData)columnBean).setAttributeValue("jradViewSource",jradViewsrc);
        }
        // Recursion carries the same code, source and flexible flag down through nested column
        // groups.
        setCustomizationCodeOnChildren(pageContext, columnBean, customizationCode, jradViewsrc,
                                       flexibleViewForm);
        }
      }
      else
      {
        // For a leaf child, the header of its parent column gets the same values.
         OAWebBean parent = (OAWebBean)columnBean.getAttributeValue(PARENT);
         if (parent instanceof OAColumnBean)
          {
          colHeaderBean = (OASortableHeaderBean)((OAColumnBean)parent).getColumnHeader();
          if(colHeaderBean!=null) 
            {
            OAWebBeanMetaData headerMeta = (OAWebBeanMetaData)((OAWebBeanData)colHeaderBean).getAttributeValue(META_DATA_CACHE_ATTR);
            if(flexibleViewForm)
            {
            //set MElementForFlexibleContents
            if(headerMeta.getAttribute(pageContext, "melementForFlexibleContents") == null)
              {
              MElement mElement = getMElement(pageContext, meta, jradViewsrc);
              headerMeta.setAttribute(pageContext, "melementForFlexibleContents", mElement);
              headerMeta.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
            }
            }
          }
        }
        
        if(columnBean instanceof OAWebBeanData)
        {
          ((OAWebBeanData)columnBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,
                                                        customizationCode);
          ((OAWebBeanData)columnBean).setAttributeValue("jradViewSource",
                                                        jradViewsrc);
          if(colHeaderBean!=null)
          {
             ((OAWebBeanData)colHeaderBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,
                                                       customizationCode);
             ((OAWebBeanData)colHeaderBean).setAttributeValue("jradViewSource",
                                                        jradViewsrc);
          } 

        }
      }
      
    }
    
  }
  
  private MElement getMElement(OAPageContext pageContext, OAWebBeanMetaData meta, String jradViewsrc)
  {
    MElement mElement;
    //DocumentRef/ElemRef generated by metadata + custom pieces from sql
    String docRefNew = meta.getID(pageContext);
    MDSContext mdsCtx = pageContext.getMDSContext();
    
    //get currently operating DocumentReference
    MElement regionMElement = meta.getJRADMElement(mdsCtx);
    String docref = regionMElement.getDocumentReference(mdsCtx);
    
    if(jradViewsrc != null && jradViewsrc.equals(docref)) //get elm under this docref
    {
      //remove the document ref part
      int index = docRefNew.indexOf(".");
      // Everything up to and including the first '.' of the ID is dropped, so "A.B.C" becomes
      // "B.C", which is then resolved relative to the view source element. An ID without '.' is
      // used whole.
      if(index != -1)
        docRefNew = docRefNew.substring(index + 1);
      try
      {
        regionMElement =
          MElement.findElement(mdsCtx, jradViewsrc).findRelative(mdsCtx, docRefNew);
      }
      catch(MetadataDefException me)
      {
        // A metadata lookup failure is rethrown wrapped in an OAException rather than returning an
        // element.
        throw OAException.wrapperException(me);
      }
    }
    else //keep going up till find the jradViewsrc
    {
      // This climbs the inheritance chain until an element's document reference equals
      // jradViewsrc. If no element matches, or jradViewsrc is null, the walk stops at the top-most
      // element, which has no inheriting-from element, and that element is returned.
      while(OAFwkUtils.getInheritingFromElement(mdsCtx, regionMElement) != null)
      {
        regionMElement = OAFwkUtils.getInheritingFromElement(mdsCtx, regionMElement);
        String Docref = regionMElement.getDocumentReference(mdsCtx);
        if(jradViewsrc != null && jradViewsrc.equals(Docref))
          break;
      }
    }
    mElement = regionMElement;
    
    return mElement;
  }


    private Dictionary[] handleCustomizeGoButtonAfterController(OAPageContext context,
                                                                OAQueryBean bean)
    {
      String currentCustomization = bean.getCurrentCustomization();
      String newCustomization =
        context.getParameter(bean.getPersonalizationsPoplistName());
      // When the poplist posts a different value, the beans are switched to the current
      // customization, not to the posted one, and the poplist selection is reset to match. The
      // posted value is not applied here.
      if(newCustomization != null && !newCustomization.equals(currentCustomization))
      {
        setCustomizationOnBeans(context, bean, currentCustomization);
        // save state on pulldown list
        OAMessageChoiceBean personalizationsBean =
          (OAMessageChoiceBean)bean.findIndexedChildRecursive(bean.getPersonalizationsPoplistName());
        if(personalizationsBean != null)
          personalizationsBean.setSelectionValue(context, currentCustomization);
  
      }

      // The flag is set on the found table, and again on the HGrid's associated table if one is
      // used.
      OAWebBeanTable table = findWebBeanTableRegion(bean);

      table.setAttributeValue(CALLED_FROM_QUERY_ATTR, Boolean.TRUE);

      //If searchable region found is HGrid, get the associated
      //table. This will then have enough info for the VO
      boolean hgridAssociatedtable = false;
      if ((table instanceof OAWebBeanHGrid))
      {
        // From here on the HGrid's associated table stands in for the HGrid. That table must be
        // present, or the next line throws NullPointerException.
        table = 
          (OAWebBeanTable)table.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);
          
        table.setAttributeValue(CALLED_FROM_QUERY_ATTR, Boolean.TRUE);
        hgridAssociatedtable = true;
      }       
      //if query spawned an hGrid then 
      //the table won't show up in the dom but intead in the attrs.
      else if (table.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) 
               != null)
      {
        hgridAssociatedtable = true;
      }
      else 
      {
        //Execute the query now unless the "QB_pC" flag of the query bean is false
        if (!Boolean.FALSE.equals(bean.getAttributeValue("QB_pC")))
          table.setAttributeValue("_executeQueryNow", Boolean.TRUE);
          
        table.getTableHelper().setInitialSort(context, table);
  
        // "_executeQueryNow" is TRUE only while setInitialSort runs. It is reset right after, so
        // later work on the table never sees it set.
        table.setAttributeValue("_executeQueryNow", Boolean.FALSE);
      }
      
      OAViewObject vo = getViewObject(context,table);
      // Without a view object the method returns null. No criteria are cached and the table is not
      // marked as executed.
      if (vo == null)
        return null;
      
      Dictionary[] criteria =
        table.getTableHelper().getCustomizationCriteria(context, table);
  
      //if hgrid associated table has no search fields do not
      //execute any query
      boolean executeQuery = 
        ((!hgridAssociatedtable) || ((criteria != null) && (criteria.length > 0)));

      //A deferred query for the table forces the search panel criteria to be applied
      String tableId = "";
      // Other table types leave tableId empty, so the flag is looked up under the key
      // "_execQueryLater" alone.
      if(table instanceof OATableBean)
        tableId = ((OATableBean)table).getName();
      else if(table instanceof OAAdvancedTableBean)
        tableId = ((OAAdvancedTableBean)table).getName();
     
      Boolean applyCustCriteria = false;
      
      // The deferred-query flag is read and then removed, so it forces execution for this one
      // request only. A later request needs the flag to be set again.
      if(context.getTransactionTransientValue(tableId + "_execQueryLater") != null)
      {
        applyCustCriteria = (Boolean)context.getTransactionTransientValue(tableId + "_execQueryLater");
        context.removeTransactionTransientValue(tableId + "_execQueryLater");
      }
      
      // Execute the query unless the "QB_pC" flag is false, the query bean is not
      // rendered or an hgrid associated table has no search criteria;
      // a deferred query is always executed
      if ((!(Boolean.FALSE == bean.getAttributeValue("QB_pC")) &&
          executeQuery && 
          (!Boolean.FALSE.equals(bean.getAttributeValue(context.getRenderingContext(), 
                                               RENDERED_ATTR)))) || (Boolean.TRUE.equals(applyCustCriteria)))
      {
        boolean caseSensitive = bean.isCaseSensitive();
        
        // If list search is enabled, don't execute the query when redirecting
        // for a saved search option change, or for an in-process request
        // without merged criteria.
        if(bean.isListSearchEnabled())
        {
          // If we are redirecting to personalize saved search page,
          // dont execute query.
          boolean redirectForOptionChange = 
            context.isSavedSearchOptionChangeRedirect(bean);

          String tempCurrentCustomization = bean.getCurrentCustomization();
          String customizationPathForMergedCriteria = OAQueryUtils.getCustPathForDefaultCriteria(bean, context);
                    
          boolean inProcessRequest = 
            "Y".equals(context.getParameter("inProcessRequest"));
         
          boolean skipQueryExecution = false;
          
          // Execution is skipped only when all of these hold: the request is in-process, the
          // current customization is empty or equals the merged-criteria path, and the criteria
          // are null. Non-null criteria always run.
          if(inProcessRequest && ((tempCurrentCustomization == null ||
             "".equals(tempCurrentCustomization) ||
             (tempCurrentCustomization != null && 
              tempCurrentCustomization.equals(customizationPathForMergedCriteria)))))
          {
              if (context.isLoggingEnabled(OAFwkConstants.STATEMENT))
                context.writeDiagnostics("FND",
                  "In Process Request : Query Bean =>" + bean.getUINodeName() 
                  + " Current Customization => " + tempCurrentCustomization + " Merged Criteria => " + criteria, 
                  OAFwkConstants.STATEMENT);
            if(criteria == null)
            {
                skipQueryExecution = true;
                if (context.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  context.writeDiagnostics("FND",
                    "Skipping Execution of VO for query bean =>" + bean.getUINodeName(), 
                    OAFwkConstants.STATEMENT);
            }
              
          }


          // A redirect for a saved search option change never executes the query, whatever the
          // criteria.
          if ( (!redirectForOptionChange) && !skipQueryExecution )
          {
              if (context.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                context.writeDiagnostics("FND",
                  "Executing Query in handleCustomizeGoButtonAfterController with criteria=>", 
                  OAFwkConstants.STATEMENT);
                OAQueryUtils.logCriteriaDictionary(context, bean.getUINodeName(), criteria,"handleCustomizeGoButtonAfterController()");
              }
            setCriteriaOnVO(context , vo , criteria , true, caseSensitive);
          }
        }
        else
        {
          if (context.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            context.writeDiagnostics("FND",
              "Executing Query in handleCustomizeGoButtonAfterController with criteria=>", 
              OAFwkConstants.STATEMENT);
            OAQueryUtils.logCriteriaDictionary(context, bean.getUINodeName(), criteria,"handleCustomizeGoButtonAfterController()");
          }
          setCriteriaOnVO(context , vo , criteria , true, caseSensitive);
        }
        
        // The criteria are stored in the transaction even when the query was not executed
        String strCriteria = OACommonUtils.convertDictArrayToString(criteria);
        
        ((OAPageContextImpl) context).putTransactionValue(OAQueryHelper.getRegionKey(context, table) +
                                                          SEARCH_CRITERIA, strCriteria);
      }
      
      // A null "QB_pC" counts as validation needed. Only an explicit FALSE makes
      // validationNotNeeded true.
      Boolean queryValidationNeeded = (Boolean)bean.getAttributeValue("QB_pC");      
      boolean validationNotNeeded = false;
      
      if (queryValidationNeeded != null)
      {
        validationNotNeeded = !queryValidationNeeded.booleanValue();
      }
      
      if (findAllBeansOfStyle(bean,"HGRID") != null)
      {
        String customizationPrompt = null;
      
      
        LRUCache searchPanelResults  = 
          (LRUCache)((OAPageContextImpl) context).getTransientSessionValue("searchCriteriaLRUCache");
        
        if(searchPanelResults != null)
        {
          // Cached panel state is used only while the bean shows the "customize" search panel.
          Hashtable searchPanelRegion = (Hashtable)searchPanelResults.get(getSearchCacheKey(context, bean, null));
           
          if((searchPanelRegion != null) && ("customize".equals(bean.getCurrentSearchPanel())))
          {
            customizationPrompt = (String)searchPanelRegion.get("searchCurrentCustomization");
          }
        }
        String queryRegionKey = context.getParameter("queryRegionKey");
        String queryRegionKey1 = getRegionKey(context, bean);

        boolean otherQueryRegion = false;
        boolean isRedirectFromPersoSearch = false;
        // The bean counts as another query region when its own key differs from the posted
        // "queryRegionKey". An absent parameter counts as different whenever the own key is
        // non-null.
        if (queryRegionKey1 != null && !queryRegionKey1.equals(queryRegionKey))
          otherQueryRegion = true;
                 
          //A redirect from the personalize saved search page keeps the current customization.
          Object redirectFromPersoSearch = 
            context.getParameterObject("REDIRECT_FROM_PERSONALIZE_SAVED_SEARCH");
          // Only a Boolean TRUE object counts. A string value "true" does not match here.
          if((Boolean.TRUE.equals(redirectFromPersoSearch)))
            isRedirectFromPersoSearch = true;
          
          if(isRedirectFromPersoSearch)
          {
            otherQueryRegion = false;  
          }
          
          // The cached customization replaces the current one only when both are non-null, they
          // differ, and the request came for another query region.
          if(customizationPrompt != null &&
             bean.getCurrentCustomization()!= null &&
             !customizationPrompt.equals(bean.getCurrentCustomization()) && otherQueryRegion)
          bean.setCurrentCustomization(customizationPrompt);                     
      
      }

    
    // Cache the merged search criteria on the session.

    if ( !(Boolean.TRUE.equals(bean.getAttributeValue(UNDER_FLEXIBLE_CONTENT))) || 
       (bean.isCustomizePanelControlsRendered()) || 
       !("customize".equals(bean.getCurrentSearchPanel())))
          cacheSearchCriteriaOnSession(context, bean, criteria, validationNotNeeded);

      // Mark that the customization criteria have been executed.
      table.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED, Boolean.TRUE);
    
    // The result may be null when the table helper yields no customization criteria.
    return criteria;
                                      
    }

  /** Return the correct URL for "Manage Search" link. */
  private String getManageSearchURL(OAPageContext pageContext,
                                    OAQueryBean queryBean)
  {
    OAPageLayoutBean page = pageContext.getPageLayoutBean();
    if(page != null)
    {
      pageContext.savePageLayout(page);
    }
    OAWebBeanTable webTable = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData wtMetaData =
      (OAWebBeanMetaData)webTable.getAttributeValue(META_DATA_CACHE_ATTR);

    String regionRef = null;

    // Store the current function layer value on the session.
    String function =
      pageContext.getMDSContext().getCustomizationContext().
      getLayerValue("function");
    if(function != null)
    {
      pageContext.putSessionValueDirect("fwkFunctionName", function);
    }

    if ((wtMetaData != null) && wtMetaData.isJRADInstance())
    {
      regionRef = wtMetaData.getJRADNestedRegionCode(pageContext);
      // A nested region code that mentions "regionMap" is resolved against the JRAD MElement
      // before use.
      if( regionRef.indexOf("regionMap") != -1 )
      {
        regionRef = OACustomizationCOHelper.resolveJradRef(pageContext, regionRef, wtMetaData.getJRADMElement( pageContext) );
      }
    }
    OAMessageChoiceBean viewsList = (OAMessageChoiceBean)
      queryBean.findIndexedChildRecursive(queryBean.getPersonalizationsPoplistName());
    // Returns null when there is no table or no views poplist.
    if((webTable != null) && (viewsList != null))
    {
      // Pass the selected View ID to the Views Page
      String currViewId = viewsList.getSelectionValue(pageContext);
      // An empty selection is not passed on.
      if((currViewId != null) && (!"".equals(currViewId)))
      {
        pageContext.putParameter("currentViewIdforViewsList",
                                 currViewId);
      }

      // A JRAD instance stores the return URL under its region reference. Otherwise it is saved
      // against the table.
      if (regionRef != null)
        storeReturnToQueryUrl(pageContext, webTable, regionRef);
      else
        saveReturnToQueryUrl(pageContext, webTable);

      String regionCode = webTable.getAttributeValue(REGION_CODE).toString();
      String regionApplId = webTable.getAttributeValue(REGION_APPLICATION_ID).toString();

      // The target page depends on JRAD. For example the URL reads
      // "<jsp>?akRegionCode=FNDCUSTOMTABLEVIEWSPAGE&akRegionApplicationId=0&custRegionCode=<code>&custRegionApplId=<id>".
      StringBuffer url = appendAdditionalParams(pageContext, queryBean,
        new StringBuffer(450).append(pageContext.getApplicationJSP()).
        append("?akRegionCode=").
        append(regionRef != null ? "CustomJRADTableViewsPage" : "FNDCUSTOMTABLEVIEWSPAGE").
        append("&akRegionApplicationId=0").
        append("&").append("custRegionCode").
        append("=").append(regionCode).
        append("&").append("custRegionApplId").
        append("=").append(regionApplId));
      if (regionRef != null)
      {
        url = url.append('&').append("jradRef").append('=').append(regionRef);
      }
      Boolean viewsOnSharedRegion = queryBean.isViewsStoredOnSharedRegion() ;
      // A null flag counts as false.
      if (viewsOnSharedRegion != null && viewsOnSharedRegion.booleanValue())
      {
        url = url.append('&').append("storeViewsOnSharedRegion")
               .append('=').append("Y");
      }
      // List search adds the saved search entry parameters and the query bean name.
      if (queryBean.isListSearchEnabled()) 
        url = url.append(OAQueryUtils.getManageSavedSearchEntryParameters())
                 .append('&').append("queryBeanName").append('=').append(queryBean.getUINodeName());      
      return url.toString();
    }

    return null;
  }

  private void prepareCreateSavedSearchPopup(OAPageContext pageContext,
                                             OAQueryBean queryBean)
  {
    OAPageLayoutBean page = pageContext.getPageLayoutBean();
    if(page != null)
    {
      pageContext.savePageLayout(page);
    }
    OAWebBeanTable webTable = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData wtMetaData =
      (OAWebBeanMetaData)webTable.getAttributeValue(META_DATA_CACHE_ATTR);

    String regionRef = null;
    
    // Store the current function layer value on the session.
    String function =
      pageContext.getMDSContext().getCustomizationContext().
      getLayerValue("function");
    if(function != null)
    {
      pageContext.putSessionValueDirect("fwkFunctionName", function);
    }
    
    if ((wtMetaData != null) && wtMetaData.isJRADInstance())
    {
      regionRef = wtMetaData.getJRADNestedRegionCode(pageContext);
      if( regionRef.indexOf("regionMap") != -1 )
      {
        regionRef = OACustomizationCOHelper.resolveJradRef(pageContext, regionRef, wtMetaData.getJRADMElement( pageContext) );
      }
      // Expose the resolved JRAD reference as a request parameter.
      pageContext.putParameter("jradRef", regionRef);
    }

    OAMessageChoiceBean viewsList =
      (OAMessageChoiceBean)queryBean.
      findIndexedChildRecursive(queryBean.getPersonalizationsPoplistName());


    // Without a table or views poplist no return URL is stored.
    if((webTable == null) || (viewsList == null))
    {
      return; // silent return
    }

    if (regionRef != null)
      storeReturnToQueryUrl(pageContext, webTable, regionRef);
    else
      saveReturnToQueryUrl(pageContext, webTable);
  }

  /**
   * Executes the query bean's search on the view object of the
   * associated table.
   * @return Dictionary[] containing the query bean search criteria
   * merged with the administrator defined criteria.
   */
  public Dictionary[] handleSubmitButton(OAPageContext pageContext,
                                         OAQueryBean qBean)
  {
    boolean isMultiView = false;
    OAWebBeanTable tBean = findTableRegion(qBean);

    // A table counts as multi-view when it is itself an HGrid or carries the HGrid association
    // attribute.
    if ( (tBean instanceof OAWebBeanHGrid) ||
         ( tBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)
           != null)
       )
    {
      isMultiView = true;
    }

    OAViewObject voImpl = getViewObject(pageContext, tBean);

    // Without a view object nothing is executed or cached, and the table is not flagged as
    // executed.
    if (voImpl == null)
      return null;

    Dictionary[] criteria = null;

    int len = 0;

    OAAdvancedSearchBean advBean = (OAAdvancedSearchBean) findAdvancedSearchRegion
      (qBean);

    // if the Advanced search is IntermediaStyle
    // reset the persobox and notify VO.
    String currentSearchPanel = qBean.getCurrentSearchPanel() ;
    // Intermedia-style advanced search turns off execution below by setting QB_pC to false.
    if("advancedSearch".equals(currentSearchPanel)) 
    {
      if((advBean != null) && (advBean.isIntermediaStyle()))
      {
        qBean.setAttributeValue("QB_pC", Boolean.FALSE);
      }
    }

    // Merge the query bean criteria with the administrator defined criteria.
    criteria = tBean.getTableHelper().mergeWithAdminCriteria(tBean, getCriteria(pageContext, qBean));

    if (criteria != null && criteria.length > 0)
    {      
      len = criteria.length;
    }

      // This is an identity check. Only the Boolean.FALSE constant, set above for Intermedia-style
      // advanced search, skips running the query. A null attribute runs the query.
      if (qBean.getAttributeValue("QB_pC") != Boolean.FALSE)
      {
        boolean isCaseSensitive = qBean.isCaseSensitive();

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", "Executing Query in handleSubmitButton =>",
                                     OAFwkConstants.STATEMENT);
          OAQueryUtils.logCriteriaDictionary(pageContext, qBean.getUINodeName(),                                             
                                               (Dictionary[])criteria,
                                               "handleSubmitButton()");
        }
        
        // Use the merged criteria for execute.
        setCriteriaOnVO(pageContext, voImpl, criteria, true,
                        isCaseSensitive);
                        
        // Store the query bean criteria on the transaction.
        OAPageContextImpl tempContext = (OAPageContextImpl)pageContext;      
        // The transaction keeps the query bean's own criteria, not the merged admin criteria,
        // under the region key plus SEARCH_CRITERIA.
        String criteriaString = OACommonUtils.convertDictArrayToString(getCriteria(pageContext, qBean));
        tempContext.putTransactionValue(getRegionKey( pageContext, tBean) + SEARCH_CRITERIA, criteriaString);         
 
      }
    
    Boolean goControlsAdvBeanHiding = (Boolean)qBean.getAttributeValue("QB_pC");
    
    // This is true only when QB_pC is explicitly false. A null attribute leaves it false.
    boolean lgoControlsAdvBeanHiding = false;
    if(goControlsAdvBeanHiding != null)
    {
      lgoControlsAdvBeanHiding = !goControlsAdvBeanHiding.booleanValue();
    }
    
    // Criteria are cached on the session only when the request carries the Go button parameter.
    if (pageContext.getParameter(qBean.getGoButtonName()) != null)
    {      
      cacheSearchCriteriaOnSession(pageContext, qBean, (Dictionary[])criteria, lgoControlsAdvBeanHiding);
    }
    
    // this attribute is used as a flag to distuingish between
    // QueryTable Region se case and other cases.
    tBean.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED,  Boolean.TRUE);
    
    return criteria;
  }

  private void handleSaveSearchButton(OAPageContext pageContext,
                                      OAQueryBean queryBean)
  {
    // Save the current layout
    OAPageLayoutBean page = pageContext.getPageLayoutBean();
    if(page != null)
    {
      pageContext.savePageLayout(page);
    }
    
    OAWebBeanTable webTable = findTableRegion(queryBean);
    OAWebBeanMetaData wtMetaData = (OAWebBeanMetaData)webTable.
      getAttributeValue(META_DATA_CACHE_ATTR);

    String regionRef = null;
    Boolean storeOnSharedRegion = queryBean.isViewsStoredOnSharedRegion() ;
    MDSContext mdsc = pageContext.getMDSContext();

    // Store the current function layer value on the session.
    String function =
      mdsc.getCustomizationContext().
      getLayerValue("function");
    if(function != null)
    {
      pageContext.putSessionValueDirect("fwkFunctionName", function);
    }

    if ((wtMetaData != null) && wtMetaData.isJRADInstance())
    {
      regionRef = wtMetaData.getJRADNestedRegionCode(pageContext);
      if( regionRef.indexOf("regionMap") != -1 )
      {
        regionRef = OACustomizationCOHelper.resolveJradRef(pageContext, regionRef, wtMetaData.getJRADMElement( pageContext) );
      }
    }
    // Criteria cached by an earlier request take precedence over the bean's current criteria. The
    // cache is removed right after, so it is used at most once.
    Dictionary[] saveSearchCriteria = getCachedSaveSearchCriteria(pageContext, queryBean);
    if(saveSearchCriteria == null)
    {
      saveSearchCriteria = getCriteria(pageContext, queryBean);
    }

    // Remove criteria from session.
    removeCachedSaveSearchCriteria(pageContext, queryBean);

    // Keep the criteria to be saved under the table region key.
    if((saveSearchCriteria != null) 
       && (saveSearchCriteria.length > 0))
    {
      if(regionRef != null && !"".equals(regionRef))
      {
        // Choose the session key. With views on a shared region, use the table region found
        // through the shared region's MElement document. Otherwise use the JRAD reference, or the
        // table alone when there is none. Null or empty criteria store nothing.
        if (storeOnSharedRegion != null && storeOnSharedRegion.booleanValue())
        {
          String sharedTableRegion = OACustomizationCOHelper.findTableRegion(pageContext,
            OACustomizationCOHelper.getMElementDocName(pageContext,
              OACustomizationCOHelper.getMElement(mdsc, null, regionRef)), false);
          ((OAPageContextImpl)pageContext).putTransientSessionValue(
            getRegionKey(webTable, sharedTableRegion) + "_saveSearchCriteria", saveSearchCriteria);
          getRegionKey(webTable, sharedTableRegion);
        }
        else
        {
          ((OAPageContextImpl)pageContext).putTransientSessionValue(
            getRegionKey(webTable, regionRef) + "_saveSearchCriteria", saveSearchCriteria);
          getRegionKey(webTable, regionRef);
        }
      }
      else
      {
        ((OAPageContextImpl)pageContext).putTransientSessionValue(
          getRegionKey(webTable) + "_saveSearchCriteria", saveSearchCriteria);
        getRegionKey(webTable);
      }
    }

    if(regionRef != null && !"".equals(regionRef))
      storeReturnToQueryUrl(pageContext, webTable, regionRef);
    else
      saveReturnToQueryUrl(pageContext, webTable);
      
    boolean listSearchEnabled = queryBean.isListSearchEnabled();
    boolean goingToPopup = false;
    OAPopupBean popup = null;
    StringBuffer nonHierPopupParameter = new StringBuffer(50);
    
    if(listSearchEnabled)
    { 
      String queryBeanName = queryBean.getUINodeName();
      popup = 
        (OAPopupBean)queryBean.
          findIndexedChildRecursive("createSavedSearchPopup_" + queryBeanName);

      if(popup != null)
      {
        OAMessageChoiceBean viewsList =
          (OAMessageChoiceBean)queryBean.findIndexedChildRecursive(
            queryBean.getPersonalizationsPoplistName());
        if(viewsList != null)
        {
          String currViewId = viewsList.getSelectionValue(pageContext);
          String currSelectedViewName= viewsList.getSelectionText(pageContext);
          
          // For the Quick Search view, use the default saved search name.
          if(currSelectedViewName != null && (queryBean.isQuickSearchEnabled() || queryBean.isKeywordSearchEnabled()))
          {
            if("Quick Search".equals(currSelectedViewName) || pageContext.getMessage("FND", "FND_QB_QUICKSRCH_FIELD_TXT", null).equals(currSelectedViewName))
            {
              currSelectedViewName = pageContext.getMessage("FND", "FND_QBLISTSRCH_DFLT_CRIT_TXT", null);
            }
          }  
  
          // Encode the view name before it goes into the parameter string.
          if(currSelectedViewName != null)
            currSelectedViewName = OAUrl.encode(pageContext, currSelectedViewName);
  
          if((currViewId != null) && (!"".equals(currViewId)))
            nonHierPopupParameter.append("&").append("currentViewIdforViewsList").
              append("=").append(currViewId);
  
          nonHierPopupParameter.append("&").append("currentSelectedViewName").append("=").
            append(currSelectedViewName);

        }

        nonHierPopupParameter.append("&").append("queryBeanUINodeName").append("=").
          append(queryBeanName);
        // The popup path is taken only when list search is on and the named popup exists.
        // Otherwise the user is redirected.
        goingToPopup = true;
      }
    }
    
    String tlocalRef = webTable.getAttributeValue(REGION_CODE).toString();
    String tapplId = webTable.getAttributeValue(REGION_APPLICATION_ID).toString();
    
    StringBuffer url = new StringBuffer(450);

    // If List Search is Enabled, we take into account the non-hierachial popup-string that
    // has already been built.
    if(listSearchEnabled)
    {
      // With list search the buffer holds only "&name=value" pairs, for example
      // "&queryBeanUINodeName=qb1". It gets no JSP or akRegionCode prefix because it is handed to
      // the popup rather than used for a redirect.
      url = nonHierPopupParameter;
    }

    Boolean bool = (Boolean)queryBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);

    // A missing non-first attribute counts as false.
    if (bool == null) bool = Boolean.FALSE;

    if(!listSearchEnabled)
    {
      url = url.append(pageContext.getApplicationJSP()).
      append("?akRegionCode=").
      append((regionRef != null && !"".equals(regionRef))? "CustomJRADViewUpdatePage" : "FNDCUSTOMVIEWUPDATEPAGE");
    }

    url.append("&akRegionApplicationId=0").
    append("&").append("custRegionCode").
    append("=").append(tlocalRef).
    append("&").append("custRegionApplId").
    append("=").append(tapplId).
    append("&").append("custAction").
    append("=").append("create").
    append("&").append("levelId").
    append("=").append(60);
 
    // Record on the session that Save Search was clicked before leaving the page.
    pageContext.putSessionValue("SaveSearchBtnClicked", "Y");
 

    // Non-first requests also pass the flag and the advanced search region key, when that region
    // exists.
    if(bool.equals(Boolean.TRUE))
    {
      // Pass the non-first flag.
      url.append("&").
        append(OAWebBeanConstants.IS_NON_FIRST.getAttributeName()).
        append("=").append(bool.toString());
        
      // Also pass the advanced search region key.
      OAAdvancedSearchBean advBean = 
        (OAAdvancedSearchBean) findAdvancedSearchRegion(queryBean);

      if( advBean != null )
      {
        url.append("&").
          append(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName()).
          append("=").append(OAAdvancedSearchHelper.getRegionKey( pageContext, advBean));
      }
    }
     
    // Additional parameters follow the fixed ones and come before jradRef and
    // storeViewsOnSharedRegion.
    url = appendAdditionalParams(pageContext, queryBean, url);
    
    if(regionRef != null)
    {
      url = url.append('&').append("jradRef").append('=').append(regionRef);
    }
    
    if (storeOnSharedRegion != null && storeOnSharedRegion.booleanValue())
    {
      url = url.append('&').append("storeViewsOnSharedRegion")
                 .append('=').append("Y");
    }
    
    if (goingToPopup)
    {
      String queryRegionCode = null;
      String queryRegionApplId = null;
      OAWebBeanMetaData metaData =
        (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
      
      queryRegionCode = metaData.getRegionCode(pageContext);
      // Integer.toString never returns null, so the application id is always appended here.
      queryRegionApplId = Integer.toString(metaData.getRegionApplicationId(pageContext));
      if(queryRegionCode != null)
         url = url.append('&').append("queryRegionCode").append("=").append(queryRegionCode);

      if(queryRegionApplId != null)
         url = url.append("&").
           append("queryRegionApplId").append("=").append(queryRegionApplId);

      OAApplicationModuleImpl am = 
        (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
      // The popup reads its parameters from the current row of the dynamic view object
      // "SearchDynamicVO" plus the query bean's UI node name. If that view object is absent, the
      // popup still opens but gets no parameter.
      String voiName = "SearchDynamicVO"+queryBean.getUINodeName();
      ViewObject dynamicVO = am.findViewObject(voiName);
      
      // Hand the popup parameters over through the dynamic VO's current row.
      if (dynamicVO != null) 
      {
        ((ViewObjectImpl)dynamicVO).setKeyAttributeDefs(new int[] {0});
        ((ViewObjectImpl)dynamicVO).setPassivationEnabled(false);
        // With no fetched rows, the fetch size is set to 0 so the query loads nothing, then one
        // new row is inserted and made current to carry the URL. Otherwise the existing current
        // row's value is overwritten, so at most one row is ever added here.
        if (dynamicVO.getFetchedRowCount() == 0) {          
          dynamicVO.setMaxFetchSize(0);
          dynamicVO.executeQuery();
          dynamicVO.insertRow(dynamicVO.createRow());
          Row dRow = dynamicVO.first();
          dRow.setAttribute("PopupParameter", url.toString());
          dynamicVO.setCurrentRow(dRow);
        }
        else {
          dynamicVO.getCurrentRow().setAttribute("PopupParameter", url.toString());
        }
      }

      // Mark the popup opening as an internal list search redirect.
      pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
      pageContext.openPopup(popup);
      
    }
    else
    {
      pageContext.redirectImmediately(url.toString(), false , "S");
    }
  } // end handleSaveSearchButton(,)

  
  /**
   * Returns the metadata of the default rendered search region.
   */
  OAWebBeanMetaData getSearchableData(OAPageContext pageContext,
                                               OAQueryBean queryBean)
  {
    OAWebBean advSearchRegion= findDefaultRenderedRegion(queryBean);

    // A missing default rendered search region is an error. The returned metadata itself may still
    // be null.
    if (advSearchRegion == null)
      throw new OAException("FND", "NO_SEARCH_BEAN");

    OAWebBeanMetaData wbMetaData =(OAWebBeanMetaData)advSearchRegion.
      getAttributeValue(META_DATA_CACHE_ATTR);
    return wbMetaData;
  }


  /**
   * Builds the searchable copy of the given metadata, keeping only the queryable
   * children of the results table, and caches it per query bean.
   * @param context The PageContext for this bean.
   * @param abean The QueryBean who is using this metadata.
   */
  protected OAWebBeanMetaData getSearchableData(
   OAPageContext context,
   OAWebBeanMetaData    md,
   boolean            forceRendered,
   OAQueryBean         abean
   )
  {
    // ===========================================================
    // CACHING #1: first check the cache for the calculated value of the searchable metedata
    // ===========================================================
    String nodeName = abean.getUINodeName();
    // The cache key is the node name alone, so once a value is stored, later calls for the same
    // query bean get it back whatever md and forceRendered they pass.
    if (context.getTransientSessionValue("SearchableData_" + nodeName)!=null)
      return (OAWebBeanMetaData)context.getTransientSessionValue("SearchableData_"+nodeName);

    // First Grab a copy of the actual MetaData and reset it for the destination Node...
    OAWebBeanMetaData ret  = null;
    // -- Lets grab the nearest table (default search table) for this query
    OAWebBeanTable queryResultsTableWB = findTableRegion(abean);



    // ========================================================================
    // SPLIT: JRAD metadata --OR-- other metadata
    // ========================================================================
    if ((context.getMDSContext()!=null) && md.isJRADMetaData(context))
    {
      // Create a new JRAD instance of the metadata under a new node name.
      OAWebBeanMetaData jrad_ret = ((JRADWebBeanMetaData)md).getNewInstance(context);

      // The JRAD copy gets a node name from the page context, so it is registered under a name
      // other than md's.
      String thisNode = ((OAPageContextImpl)context).nextUINodeName();

      jrad_ret.setUINodeName(context, thisNode);
      // The query bean's node name is recorded on the copy only when list search and results-based
      // search are both enabled.
      if (abean.isListSearchEnabled() && abean.isResultsBasedSearch())
        ((JRADWebBeanMetaData)jrad_ret).setAttribute(context, "queryBeanNodeName",
                                                     abean.getUINodeName());
      ret = jrad_ret;
    } // end of create JRAD version of this metadata...


    else
    {
      // -- Copy the metadata so as to not modify originals!!
      ret = OAWebBeanHelper.cloneWebBeanMetaData(context, md);
    }



    // ========================================================================
    // The following code is executed for both JRAD and non-JRAD metadata
    // ========================================================================

    // Set some properties
    ret.setAddIndexedChildrenEnabled(context, true);
    ret.setWebBeanObjectType(context, "");
    ret.setViewUsageName(context, "");
    ret.setHeaderDisabled(context, true);


    // Now its time to loop through the children of this metadata and copy them as well...
    OAWebBeanMetaData[] children = md.getWebBeanChildrenMetaData(context);

    // Special Case: If the md is an advanced_table bean, then lets loop on its columns.
    if ("ADVANCED_TABLE_BEAN".equals(md.getStyle(context)))
    {
      // For advanced tables the columns, found recursively through nested regions, replace the
      // direct children as the candidates. With no columns the search panel gets no children.
      ArrayList arrayList = new ArrayList();
      OACustomizationCOHelper.findColumnsRecursive(context,
                                                   md,
                                                   arrayList,
                                                   md.getJRADNestedRegionCode(context));
      int colCount =  arrayList.size();
      OAWebBeanMetaData[] columns = new OAWebBeanMetaData[colCount];
      if (colCount > 0)
      {
        for(int i=0; i<colCount; i++)
        {
          columns[i] = (OAWebBeanMetaData)arrayList.get(i);
        }
      }
      children = columns;
    }


    // **************************************************************************************
    // STEP: 1 - Loop through the children and copy those that are queryable in the results table.
    //           Text items are converted to updateable input items.
    // **************************************************************************************
    int numChildren = (children == null) ? 0 : children.length;
    Vector searchChildren = new Vector(numChildren);

    for (int i=0; i < numChildren; i++)
    {
      // -- Skip selection, table format, checkbox, radio group and action items.
      if ((children[i] != null) && !"BUTTON_SELECTION".equals(children[i].getStyle(context)) &&
          !("TABLE_FORMAT_BEAN".equals(children[i].getStyle(context))) &&
          !("MESSAGE_CHECKBOX".equals(children[i].getStyle(context)))                  &&
          !("MESSAGE_RADIO_GROUP".equals(children[i].getStyle(context)))               &&
          !("fireAction".equals(children[i].getStyle(context)))                        &&
          !("firePartialAction".equals(children[i].getStyle(context)))
         )
      {
        // --- Step 1: Lets grab the ViewFields "id" as a string ---
        String thisID = children[i].getID(context);

        if ((thisID != null) && !(thisID.equals("")))
        {
          // --- Step 2: Chop it to the equivalent SearchPanel id name ---
          String thisViewFieldID = thisID.substring(thisID.lastIndexOf(".")+1);

          // --- Step 3: Lets grab the live WebBean version of the ViewFields
          // -- and check if it is queryable before adding it as a query field
          OAWebBean lookupBean = queryResultsTableWB.findIndexedChildRecursive(thisViewFieldID);

          // A child named FlexFieldID is copied even when its results-table bean is not queryable.
          if ((lookupBean != null) && ((lookupBean.isQueryable())||("FlexFieldID".equals(thisViewFieldID))))
          {
            // --- Step 4: Add a copy of the ViewField to the search array ---

            OAWebBeanMetaData aMetaData = null;
            // JRAD children are copied through a new instance. All others are cloned, so the
            // original child metadata is never modified.
            if ((context.getMDSContext()!=null) && children[i].isJRADMetaData(context))
            {
              JRADWebBeanMetaData jrad_Children = (JRADWebBeanMetaData)children[i];
              OAWebBeanMetaData nested_jrad_Children = jrad_Children.getNewInstance(context);
              aMetaData = nested_jrad_Children;
            } // end of create JRAD version of this metadata...


            else
            {
              // Copy the child metadata...
              aMetaData = OAWebBeanHelper.cloneWebBeanMetaData(context, children[i]);
            }



            // Clear the view binding of the copy.
            aMetaData.setViewUsageName(context, "");
            aMetaData.setViewAttributeName(context, "");

            // override the rendering so it does get rendered by the search panel!!
            if (forceRendered)
            {
              // Forces the copy to render even if the column is hidden in the results table.
              // getSearchCriteria passes true for HGrid tables.
              aMetaData.setAttribute(context, RENDERED_ATTR, Boolean.TRUE);
            }

            // Style and data type are read once, before any conversion below. The flex check
            // further down therefore still sees the original style.
            String thisStyle = aMetaData.getStyle(context);
            String thisDataType = aMetaData.getDataType(context);

            // Read-only text inputs of JRAD metadata become updateable query criteria
            if ("MESSAGE_TEXT_INPUT".equals(thisStyle) && (aMetaData.isUpdateable(context) == false))
            {
              // Only JRAD metadata is made updateable here. A non-JRAD read-only text input stays
              // as it is.
              if ((context.getMDSContext()!=null) && children[i].isJRADMetaData(context))
                 aMetaData.setUpdateable(context, true);
            }


            if ("MESSAGE_TEXT".equals(thisStyle) ||
                "MESSAGE_TEXT".equals(thisStyle) ||
                "LABEL".equals(thisStyle)               ||
                "RAW_TEXT".equals(thisStyle)           ||
                "FORMATTED_TEXT_BEAN".equals(thisStyle)
               )
            {
              // JRAD text items change style through the mapper. Non-JRAD items get DATE or
              // DATETIME mapped to MESSAGE_DATE_FIELD, and anything else to MESSAGE_TEXT_INPUT.
              if ((context.getMDSContext()!=null) && children[i].isJRADMetaData(context))
              {
                // change the style back to MessageTextInput to make it an "editable" box
                JRAD2AKMapper.getInstance().changeJRADMetaDataStyle(context,
                                                                    "messageTextInput",
                                                                    (JRADWebBeanMetaData)aMetaData);
                aMetaData.setUpdateable(context, true);
                aMetaData.setViewUsageName(context, "");
                aMetaData.setViewAttributeName(context, "");


                 // clear the primary action if it exists
                 Object primaryActionPropertySet =
                   ((JRADWebBeanMetaData)aMetaData).getChildrenMetaData(context,PRIMARY_CLIENT_ACTION_ATTR);
                 // The primary client action is marked for removal only when the copy actually has
                 // one.
                 if (primaryActionPropertySet != null)
                    aMetaData.setAttribute(context, PRIMARY_CLIENT_ACTION_REMOVE,Boolean.TRUE);

              } // end of JRAD conversion...
              else
              {
                // So, lets change the type to an updateable input item for the search area.
                aMetaData.setUpdateable(context, true);
                // make it a MESSAGE_DATE_FIELD if its a date/datetime.
                aMetaData.setStyle(context, (  "DATE".equals(thisDataType) || ("DATETIME".equals(thisDataType)) ) ?
                                   "MESSAGE_DATE_FIELD" : "MESSAGE_TEXT_INPUT");
            }
          } // end of casing for text BeanStyles



            // --- IF the search panel item is a Flex Field Type, mark its metadata so that
            //     a dynamic flex bean is created for it.

            // *** Flex Fields --- Processing [START] ***
            if ("DESCRIPTIVE_FLEX".equals(thisStyle) || "KEY_FLEX".equals(thisStyle))
            {
              // Set to updateable!!  Since its Query Criteria, we now force upateable now...!!!
              aMetaData.setUpdateable(context, true);

              // Rename the flex item for the search...
              aMetaData.setID(context, aMetaData.getID(context) + "_flexSearchBean");
              // The suffix keeps the search copy's id and node name apart from the results-table
              // flex bean. For example, "Dff" becomes "Dff_flexSearchBean".
              aMetaData.setUINodeName(context, aMetaData.getUINodeName(context) + "_flexSearchBean");


              aMetaData.setAttribute(context, FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, Boolean.valueOf(true));
              aMetaData.setAttribute(context, "FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);

              String viewName = aMetaData.getViewUsageName(context);
              // Fall back to the view usage of the results table
              if (viewName == null)
                  viewName = queryResultsTableWB.getViewUsageName();

              // Bind the flex item to the dynamic view object built for it
              aMetaData.setViewUsageName(context,
                                         getDynamicVOForFlex(context, (OAApplicationModuleImpl)context.getApplicationModule(abean),
                                                             abean.getUINodeName(), aMetaData.getUINodeName(context), viewName).getName());
              // The attribute name is cleared after binding, so the flex item is bound only
              // through the dynamic view object's usage name.
              aMetaData.setViewAttributeName(context, "");

             } // end of DESCRIPTIVE_FLEX/KEY_FLEX casing
             // *** Flex Fields --- Processing [END] ***

              searchChildren.addElement(aMetaData);
          } // end if (isQueryable)
        } // end if ((thisID!=null) && !(thisID.equals("")))
      } // end if (searchable style)
    } // end of for loop on numChildren


    // Final Step: trim the vector down and reset the copied ret WebBeanChildMetaData
    searchChildren.trimToSize();

    //..assemble result vector into expected array object.
    OAWebBeanMetaData[] searchableRegions = (OAWebBeanMetaData[]) OACommonUtils.toArray(new OAWebBeanMetaData[] {}, searchChildren);


    // RESET THE CHildren of the MetaData
    ret.setWebBeanChildrenMetaData(context, searchableRegions);


    // ===========================================================
    // CACHING #2: save the calculated value of the searchable metedata
    // ===========================================================
    context.putTransientSessionValue("SearchableData_"+nodeName, ret);
    return ret;
  } // end of getSearchableData()


  // This method will find our default table that is rendered!!!
  protected static OAWebBeanTable findTableRegion(OAQueryBean qb)
  {
    // -- First, lets see if we have already grabbed one this is cached -- if so, use that node
    Object table = qb.getAttributeValue("queryResultsBean");
    // A cached table is reused only while it is still rendered. Otherwise the styles are scanned
    // again and the cache is overwritten.
    if ((table != null) && ((OAWebBeanTable)table).isRendered())
      return (OAWebBeanTable)table;
    // otherwise, lets just find the first of any type and return it...
    UINode[] tableBeans = findAllBeansOfStyle(qb, "TABLE");

    // Only the first style that has any beans is searched, in the order TABLE,
    // ADVANCED_TABLE_BEAN, HGRID, GANTT. If every bean of that style is unrendered,
    // NO_RENDERED_TABLE is thrown without trying the later styles.
    if (tableBeans == null)
    {
      tableBeans = findAllBeansOfStyle(qb, "ADVANCED_TABLE_BEAN");
      // If null, lets try the hgrid...
      if (tableBeans == null)
      {
        tableBeans = findAllBeansOfStyle(qb, "HGRID");
        // If null, lets try the GANTT...
        if (tableBeans == null)
        {
          tableBeans = findAllBeansOfStyle(qb, "GANTT");
        }
      }
    }

    OAWebBeanTable rbw = null;
    if (tableBeans != null)
    {
      int beansCount = tableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        rbw = (OAWebBeanTable)tableBeans[i];

        // The first rendered table is cached and used...
        if (rbw.isRendered())
        {
          // Cache the results table so we can set it for other methods!!!
          qb.setAttributeValue("queryResultsBean", rbw);
          return rbw;
        }
      }

      // No rendered table found
      throw new OAException("FND", "NO_RENDERED_TABLE");
    }

    throw new OAException("FND", "RESULTS_BEAN_NULL");
  }


  /**
   * This differs from findTableRegion in three ways. The cached bean is returned without checking
   * that it is rendered. Styles are tried in the order TABLE, HGRID, GANTT, ADVANCED_TABLE_BEAN.
   * Every style is scanned before anything is thrown.
   */
  protected OAWebBeanTable findWebBeanTableRegion(OAQueryBean qb)
  {
    // -- First, lets see if we have already grabbed one this is cached -- if so, use that node
    Object table = qb.getAttributeValue("queryResultsBean");
    if (table != null)
      return (OAWebBeanTable)table;
    // otherwise, lets just find the first of any type and return it...
    UINode[] tableBeans = findAllBeansOfStyle(qb, "TABLE");
    if (tableBeans != null)
    {
      int beansCount = tableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OATableBean tb = (OATableBean)tableBeans[i];
        if (tb.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", tb);
          return tb;
        }
      }
    }

    UINode[] hgridTableBeans = findAllBeansOfStyle(qb, "HGRID");
    if (hgridTableBeans != null)
    {
      int beansCount = hgridTableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OAHGridBean hgb = (OAHGridBean)hgridTableBeans[i];
        if (hgb.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", hgb);
          return hgb;
        }
      }
    }

    UINode[] ganttTableBeans = findAllBeansOfStyle(qb, "GANTT");
    if (ganttTableBeans != null)
    {
      int beansCount = ganttTableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OAGanttBean ganttb = (OAGanttBean)ganttTableBeans[i];
        if (ganttb.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", ganttb);
          return ganttb;
        }
      }
    }

    UINode[] advancedTableBeans = findAllBeansOfStyle(qb, "ADVANCED_TABLE_BEAN");

    if (advancedTableBeans != null)
    {
      int beansCount = advancedTableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OAAdvancedTableBean rbw = (OAAdvancedTableBean)advancedTableBeans[i];
        // The first rendered table is cached and used...
        if (rbw.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", rbw);
          return rbw;
        }
      }

    }



    // NO_RENDERED_TABLE means some table of some style exists but none is rendered.
    // RESULTS_BEAN_NULL means no table of any of the four styles exists.
    if(tableBeans != null || hgridTableBeans != null ||
         ganttTableBeans != null || advancedTableBeans != null)
      throw new OAException("FND", "NO_RENDERED_TABLE");
    else
      throw new OAException("FND", "RESULTS_BEAN_NULL");
  }


  /**
   * A found region is cached on the page layout bean under "querySearchBean". A null result is not
   * cached, so a failed lookup is repeated on every call.
   */
  private OAWebBean findDefaultRenderedRegion(OAWebBean pageLayoutReg)
  {
    // -- First, lets see if we have already grabbed one this is cached -- if so, use that node
    Object result = pageLayoutReg.getAttributeValue("querySearchBean");
    if (result != null)
      return (OAWebBean)result;

    // No lets recursevily go search for the result...
    result = findDefaultRenderedRegionRecursive(pageLayoutReg, true);
    if (result != null)
    {
      // Cache the result
      pageLayoutReg.setAttributeValue("querySearchBean", result);
      return (OAWebBean)result;
    }

    return null;
  }

  /**
   * Recursive version of the method. Returns the first node that is
   * a OADefaultTableLayoutBean, OADefaultStackLayoutBean
   * or OAMessageComponentLayoutBean.
   */
  private OAWebBean findDefaultRenderedRegionRecursive(OAWebBean  bean, boolean isRenderedOnly)
  {
    int aNumChildren = bean.getIndexedChildCount();
    OAWebBean ret =null;

    // The loop stops at the first non-null match, so the search is depth-first and returns the
    // first match in child order.
    for (int i=0; (i < aNumChildren) && (ret == null); i++)
    {
      OAWebBean aWebBean = (OAWebBean)(bean.getIndexedChild(i));

      if  ((aWebBean instanceof OADefaultTableLayoutBean) ||
           (aWebBean instanceof OADefaultStackLayoutBean))
      {
        if (isRenderedOnly)
        {
          // We want the first rendered one.
          if (aWebBean.isRendered())
          {
            ret = aWebBean;
          }
        }
        else
        {
          // Just return the first one
          ret = aWebBean;
        }

      } // end if (OADefaultTableLayoutBean)
      else
      {
        // A message component layout is returned as it is, otherwise look at the children.
        if (aWebBean instanceof OAMessageComponentLayoutBean)
        {
          // A message component layout is returned whether or not it is rendered, and its children
          // are not searched.
          ret = aWebBean;
        }
        else
        {
          // Other beans are descended into even when they are not rendered themselves.
          ret = findDefaultRenderedRegionRecursive(aWebBean, isRenderedOnly);
        }
      }
    } // end for

    return ret;
  }


   /**
   * Recursive method searching for the search panel component.
   * Returns the first node grouped as the simple search panel.
   */
  private OAWebBean findSearchPanelRecursive(OAWebBean  bean)
  {
    int aNumChildren = bean.getIndexedChildCount();
    OAWebBean ret =null;

    AttributeKey groupName = null;
    if (bean != null)
    {
      OAWebBeanMetaData nodeDesc = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
      if (nodeDesc != null)
        groupName = nodeDesc.getGrouping();
    }

      // The match uses the grouping of the bean's cached metadata. A bean with no cached metadata
      // has a null grouping and never matches, so the search moves on to its children.
      if (SIMPLE_SEARCH_PANEL.equals(groupName))
      {
         ret = bean;
      }
      else
      {
         for (int i=0; (i < aNumChildren) && (ret == null); i++)
           ret = findSearchPanelRecursive((OAWebBean)(bean.getIndexedChild(i)));
      }
    return ret;
  }


  /**
    * Returns the direct child of the query bean that holds the results table.
    */
  public OAWebBean findResultsRegion(OAQueryBean qb)
  {
    // Now, lets just get the results table reference!!
    Object result = qb.getAttributeValue("queryResultsRegionBean");
    if (result != null)
      return (OAWebBean)result;

    // Throws if the query bean holds no table. The direct child found is cached under
    // "queryResultsRegionBean".
    OAWebBean resultsTableWebBean = findWebBeanTableRegion(qb);
    result = findResultsRegionRecursive(resultsTableWebBean);

    qb.setAttributeValue("queryResultsRegionBean", result);
    return (OAWebBean)result;
  }

  /**
   * Walks up the PARENT chain to the ancestor whose parent is the query bean. For query bean >
   * stack layout > table, it returns the stack layout.
   */
  private OAWebBean findResultsRegionRecursive(OAWebBean bean)
  {
    OAWebBean aChild = bean;
    OAWebBean parent = (OAWebBean)aChild.getAttributeValue(PARENT);

    if (parent instanceof OAQueryBean)
    {
        return aChild;
    }
    else
    {
        return findResultsRegionRecursive(parent);
    }
  }


 /**
   * Returns the Advanced Search Region bean, or null if there is none.
   */
  protected OAWebBean findAdvancedSearchRegion(OAWebBean  qb)
  {
    // Returns the first bean found with this style. If there are several, the rest are ignored.
    UINode[] searchRegion = findAllBeansOfStyle(qb, "ADVANCED_SEARCH_BEAN");
    if (searchRegion != null && searchRegion.length > 0)
      return (OAWebBean)searchRegion[0];
    else
      return null;
  }

  /**
   * Retrieves the current set of criteria for this query: from the simple search panel,
   * the advanced search panel or the quick (keyword) search. Falls back to the
   * advanced search criteria.
   */
  public Dictionary[] getCriteria(OAPageContext pageContext, OAQueryBean qb)
  {

    // Each call starts with a new empty vector under this key, so nothing from an earlier call is
    // left in it.
    qb.setAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES", new Vector());

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics("FND", "---Get Current Criteria() called ---",OAFwkConstants.STATEMENT);

    Dictionary[] criteria = null;
    String currentSearchPanel = qb.getCurrentSearchPanel();

      if ("search".equals(currentSearchPanel))
      {
        criteria = getSearchCriteria(pageContext, qb);
      }
      else if ("advancedSearch".equals(currentSearchPanel))
      {
        criteria = getAdvancedSearchCriteria(pageContext, qb);
      }
      else
      {
        if (OAQueryUtils.isQuickSearchEvent(qb, pageContext))
        {
          // ----- Get Keyword Search user input value  ---------------------------
          String keywordFldName = qb.getUINodeName() + ":keyword";
          // The keyword is read from the non-view-object data under "<query node name>:keyword".
          String retKey = (String)((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA")
                                    .selectValue(pageContext.getRenderingContext(),keywordFldName);

          criteria = getKeywordSearchCriteria(pageContext,qb,retKey);

          qb.setAttributeValue("keywordEntered", Boolean.TRUE);

          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND"," Customization Criteria returned when event is Quick Search =>", OAFwkConstants.STATEMENT);
            OAQueryUtils.logCriteriaDictionary(pageContext, qb.getUINodeName(), criteria, "Get Criteria()");
          }
          // The quick-search path returns early, so keywordEntered stays TRUE and there is no
          // advanced-search fallback. A null result from getKeywordSearchCriteria is returned as
          // it is.
          return criteria;


        }
        else
        {
          // On the Go button, clear the keyword value
          if (pageContext.getParameter(qb.getGoButtonName()) != null)
          {
            OADictionaryDataString dict = (OADictionaryDataString)
                                        ((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");

            if (dict != null)
            {
              String keywordFldName = qb.getUINodeName() + ":keyword";
              // On the Go button, the stored keyword is cleared so it does not carry into this
              // search.
              dict.put( keywordFldName , null);
            }

          }
        }
      }

      // If no criteria were found, then just use the advanced search criteria
      if (criteria == null)
        criteria = getAdvancedSearchCriteria(pageContext, qb);


      // Every path other than quick search ends with keywordEntered set to FALSE.
      qb.setAttributeValue("keywordEntered", Boolean.FALSE);

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND"," Customization Criteria returned  =>", OAFwkConstants.STATEMENT);
        OAQueryUtils.logCriteriaDictionary(pageContext, qb.getUINodeName(), criteria, "Get Criteria()");
      }

     return criteria;
  } // end of getCriteria()


  /**
   * Builds the quick search criteria for the given keyword from the keyword search map of the query bean.
   * Returns null if there is no such map.
   */
  private Dictionary[] getKeywordSearchCriteria(OAPageContext pageContext,
                                                OAQueryBean qb,
                                                String retKey)
  {
    getViewObject(pageContext, findWebBeanTableRegion(qb));


    Vector KeywordSrchMap = (Vector)qb.getAttributeValue("KEYWORD_SRCH_MAP");
    if (KeywordSrchMap == null) return null;

    // Only the first entry of the keyword search map vector is used.
    com.sun.java.util.collections.HashMap map = (com.sun.java.util.collections.HashMap)KeywordSrchMap.get(0);
    if (map == null) return null;

    Boolean beanKeywordSearch = (Boolean) map.get("keywordSearch");

    // In keyword mode the criteria is a single dictionary holding the raw keyword string, with no
    // lookup conversion.
    if (Boolean.TRUE.equals(beanKeywordSearch))
    {
      Vector searchCriteria = new Vector();
      // ----- Add the "keywordSearchString" criteria -------------------------
      Dictionary keywordCriteria = new ArrayMap(7);        keywordCriteria.put("isKeywordSearch", Boolean.TRUE);
      keywordCriteria.put("keywordSearchString", retKey);
      searchCriteria.add(keywordCriteria);
      return (Dictionary[])  OACommonUtils.toArray(new Dictionary[] {}, searchCriteria);
    }
    else
    {
      String criteriaItemName = (String)map.get("criteriaItemName");
      String lookupName = (String)map.get("criteriaLookupName");
      String conditional = (String)map.get("criteriaCondition");
      String viewAttrName = (String)map.get("criteriaViewAttrName");
      String dataType = (String)map.get("criteriaBeanDatatype");
      // Start adding the constraints to the vector
      Vector searchCriteria = new Vector();

      // ----- Add the included view field -------------------------------------
      Dictionary keywordCriteria = new ArrayMap(7);        keywordCriteria.put("criteriaItemName", criteriaItemName);
      keywordCriteria.put("criteriaLookupName", lookupName);
      // This key marks the criteria as keyword search criteria
      keywordCriteria.put("isKeywordSearch", Boolean.TRUE);
      keywordCriteria.put("criteriaCondition", conditional);
      // Get the value for the lookup from the user entered value
      Object oper = (retKey instanceof String)?OACommonUtils.getValue(lookupName, retKey.toString()):retKey;

      keywordCriteria.put("criteriaValue", oper);
      // The view attribute name and the data type are added only when the map supplies them.
      if (viewAttrName != null && !"".equals(viewAttrName))
        keywordCriteria.put("criteriaViewAttributeName", viewAttrName);
      if (dataType != null)
          keywordCriteria.put("criteriaDataType", dataType);
      searchCriteria.add(keywordCriteria);

      return (Dictionary[])  OACommonUtils.toArray(new Dictionary[] {}, searchCriteria);
    }

  }


  /**
   * @param pageContext
   * @param qb The query bean from which to harvest the criteria.
   * @return the criteria of the simple search panel, or null if no search region is found.
   */
  private Dictionary[] getSearchCriteria(OAPageContext pageContext, OAQueryBean qb)
  {
    // Lets fetch the root result table
    OAWebBeanTable queryResultsTableWB = (OAWebBeanTable)findTableRegion(qb);


    // The table counts as an HGrid when it is an HGrid bean or carries an associated HGrid
    // attribute. That flag is passed on as forceRendered.
    boolean hgridType = queryResultsTableWB instanceof OAWebBeanHGrid;
    if (!hgridType)
    {
      Object attr = queryResultsTableWB.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR);
      hgridType = attr != null;
    }


    OAWebBeanMetaData mdsMetaData = null;


    // Results-based search derives the criteria fields from the results table. Otherwise the query
    // bean's own searchable metadata is used.
    boolean useResultsPanel = qb.isResultsBasedSearch();

    if (useResultsPanel)
    {
      // -- Lets grab the searchable metadata from the table, forced rendered for hgrids
      mdsMetaData = getSearchableData(pageContext,((OAPageContextImpl)pageContext).getWebBeanMetaData(queryResultsTableWB),
                                      hgridType, qb);
    }
    else
    {
      // -- Lets grab the searchable metadata of the query bean
      mdsMetaData = getSearchableData(pageContext, qb);
    }

    OAWebBeanMetaData[]  beans = mdsMetaData.getWebBeanChildrenMetaData(pageContext);

    int initialNumCriteria = beans.length;
    Vector searchCriteria = new Vector(initialNumCriteria);

    // Find the rendered search region
    OAWebBean searchRegion =  findDefaultRenderedRegionRecursive(qb, true);

    // A null return here makes getCriteria fall back to the advanced search criteria.
    if ((searchRegion == null) && (searchRegion == null))
      return null;


    populateCriteriaVector(pageContext, searchCriteria, qb, beans, searchRegion);


    searchCriteria.trimToSize();

    return (Dictionary[])  OACommonUtils.toArray(new Dictionary[] {}, searchCriteria);
  }


  /** Utility function to build criteria vector from the advance search items
   **/
  private void populateCriteriaVector(OAPageContext pageContext,
                                      Vector criteria,
                                      OAQueryBean queryBean,
                                      OAWebBeanMetaData[] allAdvSearchMetaData,
                                      OAWebBean parent)
  {
    // Walks metadata depth-first. Container beans recurse with themselves as the search parent, so
    // nested criteria are appended in place, in metadata order. Null metadata entries are skipped.
    int iAdvSearchMetaDataLength = allAdvSearchMetaData.length;
    for (int advnum=0; advnum < iAdvSearchMetaDataLength; advnum++)
    {
      OAWebBeanMetaData advMetaData = allAdvSearchMetaData[advnum];
      if (advMetaData != null)
      {
        String advSearchItemUINodeName = advMetaData.getUINodeName(pageContext);
        Object value = pageContext.getParameter(advSearchItemUINodeName);
        OAWebBean advBeanFilter = parent.findIndexedChildRecursive(
                                          advSearchItemUINodeName);

        //If we found a hide/Show or message item search fields
        // will always be inside it.
        if (advBeanFilter != null &&
            (advBeanFilter instanceof OADefaultHideShowBean))
        {
            OAWebBean defaultBean = findDefaultRenderedRegionRecursive(advBeanFilter, true);

            OAWebBeanMetaData dmetadata =
                (OAWebBeanMetaData)defaultBean.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = dmetadata.getWebBeanChildrenMetaData(pageContext);

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, defaultBean);
            }
        }
        else
        if( advBeanFilter != null &&
            (advBeanFilter instanceof OAMessageLayoutBean))
        {
            OAWebBeanMetaData mdata =
                (OAWebBeanMetaData)advBeanFilter.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = mdata.getWebBeanChildrenMetaData(pageContext);

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, advBeanFilter);
            }
        }
        else
        // To check whether the advanced search has any region items for it.
        if ((advBeanFilter != null) &&
            ("NESTED_REGION".equals(advMetaData.getStyle(pageContext))))
        {
            // Fetch metadata in case of nested region

            OAWebBeanMetaData mdata =
                (OAWebBeanMetaData)advBeanFilter.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = mdata.getWebBeanChildrenMetaData(pageContext);

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, advBeanFilter);
            }
        }
        else
        // If we found key/desc flex item search fields will be inside DFF nested region.
        if( advBeanFilter != null &&
            (advBeanFilter instanceof OADescriptiveFlexBean))
        {
            OAWebBeanMetaData mdata =
                (OAWebBeanMetaData)advBeanFilter.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = mdata.getWebBeanChildrenMetaData(pageContext);

            // A flex bean with no child metadata has its search fields read from a copy cached in
            // the transaction under "FLEX_SEARCH_DFF_BEAN" plus the bean's UI node name. If that
            // copy is absent, the item adds no criteria at all.
            if (innerBeans == null)
            {
              // No child metadata: read the search fields from the cached flex bean copy.
              OADescriptiveFlexBean dffBeanCopy = (OADescriptiveFlexBean) pageContext.getTransactionTransientValue("FLEX_SEARCH_DFF_BEAN"+advBeanFilter.getUINodeName());
              if (dffBeanCopy == null)
              {
                continue;
              }

              OAWebBean parentBean = (OAWebBean) dffBeanCopy.getAttributeValue(PARENT);

              int iChild = parentBean.getIndexedChildCount();

              // Skip submit buttons, hidden form values, row layouts and popups.
              for(int fcount=0; fcount<iChild; fcount++){
                UINode uiNode = parentBean.getIndexedChild(fcount);
                // Only the copy parent's value-bearing children become criteria. Nested flex beans
                // are excluded too, so they are not descended into.
                if(!(uiNode instanceof OADescriptiveFlexBean ||
                     uiNode instanceof OASubmitButtonBean ||
                     uiNode instanceof OAFormValueBean ||
                     uiNode instanceof OARowLayoutBean ||
                     uiNode instanceof OAPopupBean))
                   populateCriteriaVectorDff(pageContext, criteria, queryBean, dffBeanCopy.getUINodeName(), (OAWebBean ) uiNode);
              }

              // The flex bean itself must never reach the criterion-building steps below. Its
              // fields have already been added one by one above.
              continue;
            }

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, advBeanFilter);
            }
        }
        // For region item key flex field the advBeanFilter has to be CCID saved attribute.
        else if (advBeanFilter != null && advBeanFilter instanceof OAKeyFlexBean)
        {

          // For a dynamic search key flex item, the filter is replaced by the sibling bean named
          // "<node>_CCID". Value and data type then come from the CCID bean. If that bean is not
          // found, the key flex bean stays the filter.
          if (isDynamicSearchFlexItem(queryBean, advBeanFilter))
          {
            OAWebBean ccidBeanFilter =
              parent.findIndexedChildRecursive(advSearchItemUINodeName + "_" + "CCID");

            if (ccidBeanFilter != null)
              advBeanFilter = ccidBeanFilter;
          }
        }

        // For form elements, the bean value overrides the request parameter read earlier, even
        // when the bean value is null.
        if(advBeanFilter != null && advBeanFilter instanceof OAWebBeanFormElement)
        {
          value = ((OAWebBeanFormElement)advBeanFilter).getValue(pageContext);

          // In 11.5.9 compatibility mode check box values are read from the request.
          String compatMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();

          // In 11.5.9 mode, a check box value is taken from the request instead of from the bean.
          // When the bean's form name differs from its UI node name, the form name wins.
          if("11.5.9".equals(compatMode) && advBeanFilter instanceof OAMessageCheckBoxBean)
          {
            value = pageContext.getParameter(advSearchItemUINodeName);

            String actualName = ((OAWebBeanFormElement)advBeanFilter).getName();

            if(!advSearchItemUINodeName.equals(actualName))
            {
              value = pageContext.getParameter(actualName);
            }
          }
        }

        // Blank fields produce no criterion, so an empty search adds nothing to the vector.
        if(value == null || "".equals(value)) continue; //No criteria value; skip

        String advSearchItemName = getQueryTableMappingItemName(pageContext, queryBean, advSearchItemUINodeName, true);
        if (advSearchItemName == null || "".equals(advSearchItemName))  //not mapped
          continue;

        // Resolve extension region item ids

        if (advSearchItemName.indexOf(".") > -1)
        {
            advSearchItemName = OACustomizationCOHelper.resolveExtRegionItemId(advSearchItemName);
        }
        //find mapped item on underlying table
        OAWebBean advSearchTableItem = findTableRegion(queryBean).findIndexedChildRecursive(advSearchItemName);
        // Indexed children are searched first, then all children as a fallback.
        if (advSearchTableItem == null)
            advSearchTableItem = findTableRegion(queryBean).findChildRecursive(advSearchItemName);
        // Without both a table item and a filter bean, the item is dropped silently.
        if (advSearchTableItem != null && advBeanFilter != null)
        {
          String lookupName = OAQueryUtils.getFilterCondition(advBeanFilter, true, pageContext, null);

          String advSearchItemViewAttr = advSearchTableItem.getViewAttributeName() ;
          // A key flex column is always filtered on its CCID attribute with lookup "AIS". This
          // ignores the condition taken from the filter bean.
          if (advSearchTableItem instanceof OAKeyFlexBean)
          {
            advSearchItemViewAttr = ((OAKeyFlexBean) advSearchTableItem).getCCIDAttributeName();
            lookupName = "AIS";
          }

          Dictionary criterion = new ArrayMap(7);

          criterion.put("criteriaItemName",
                        advSearchItemName);
          criterion.put("criteriaLookupName",
                        lookupName);
          criterion.put("criteriaCondition",
                        OACommonUtils.getCondition(lookupName));

          // Only String values are converted according to the lookup. Other types are stored
          // unchanged.
          criterion.put("criteriaValue",
                        ((value instanceof String) ?
                            OACommonUtils.getValue(lookupName, value.toString()) :
                                                  value));

          // Every criterion is joined with AND, so all filled fields must match.
          criterion.put("criteriaJoinCondition",
                        "AND");

          // The view attribute key is left out rather than stored empty.
          if (advSearchItemViewAttr != null && !"".equals(advSearchItemViewAttr))
          {
            criterion.put("criteriaViewAttributeName",
                        advSearchItemViewAttr);
          }

          addDataTypeToCriterion(criterion, advBeanFilter);
          addInquirySpecificParams(pageContext, criterion, advSearchTableItem);
          criteria.addElement(criterion);
        }
      }
    }  // end foreach
  }

  // For DFF flexfields.
  private void populateCriteriaVectorDff(OAPageContext pageContext,
                                         Vector criteria,
                                         OAQueryBean queryBean,
                                         String parentNodeId,
                                         OAWebBean advBeanFilter)
  {
    // Used for the fields of a cached descriptive flex copy. Each field maps through the copy's
    // node name instead of the metadata tree.
    String advSearchItemUINodeName = advBeanFilter.getUINodeName();

    Object value = null;
    // Only form elements carry a value. Any other bean yields null and adds nothing.
    if(advBeanFilter != null && advBeanFilter instanceof OAWebBeanFormElement)
    {
      value = ((OAWebBeanFormElement)advBeanFilter).getValue(pageContext);
    }

    if(value == null || "".equals(value)) return; //No criteria value; skip

    String advSearchItemName = getQueryTableFlexItemNameMapping(pageContext, queryBean, advSearchItemUINodeName, parentNodeId, true);
    if (advSearchItemName == null || "".equals(advSearchItemName))  //not mapped
      return;

    String lookupName = OAQueryUtils.getFilterCondition(advBeanFilter, true, pageContext, null);
    // Unlike the main path, the view attribute and inquiry parameters come from the filter bean
    // itself, because no table item is looked up.
    String advSearchItemViewAttr = advBeanFilter.getViewAttributeName() ;

    Dictionary criterion = new ArrayMap(7);

    criterion.put("criteriaItemName",
                  advSearchItemName);
    criterion.put("criteriaLookupName",
                  lookupName);
    criterion.put("criteriaCondition",
                  OACommonUtils.getCondition(lookupName));

    criterion.put("criteriaValue",
                  ((value instanceof String) ?
                      OACommonUtils.getValue(lookupName, value.toString()) :
                                            value));

    criterion.put("criteriaJoinCondition",
                  "AND");

    if (advSearchItemViewAttr != null && !"".equals(advSearchItemViewAttr))
    {
      criterion.put("criteriaViewAttributeName",
                  advSearchItemViewAttr);
    }

    addDataTypeToCriterion(criterion, advBeanFilter);
    addInquirySpecificParams(pageContext, criterion, advBeanFilter);
    criteria.addElement(criterion);
  }

  // Maps an advanced search filter UI node name to the query table item name,
  // resolving extension region item ids.
  private String getQueryTableMappedItemNameFromAdvancedSearchFilterUINodeName(OAAdvancedSearchBean advSearch, OAPageContext pageContext,
                         OAQueryBean queryBean, String advSearchItemUINodeName)
    {
        // The advanced search bean supplies the original UI node name before mapping.
        String advSearchItemName = getQueryTableMappingItemName(pageContext, queryBean,advSearch.getOriginalUINodeName(advSearchItemUINodeName),  false);

      // Only null means unmapped here. An empty name is returned as is, unlike in
      // populateCriteriaVector, which skips it.
      if (advSearchItemName == null)
            return null;
      if (advSearchItemName.indexOf(".") > -1)
          advSearchItemName = OACustomizationCOHelper.resolveExtRegionItemId(advSearchItemName);
      return advSearchItemName;
    }

    /**
   * Builds the advanced search criteria of the query bean from the request
   * parameters, one dictionary per filled-in criterion.
   *
   * @param pageContext  OAPageContext instance
   * @param webBean The OAQueryBean instance
   * @return the criteria, or null when the query bean has no advanced search bean
   */
  private Dictionary[] getAdvancedSearchCriteria(OAPageContext pageContext,
    OAQueryBean webBean
  )
  {
    // Evaluated once, before any criteria are read. The log is written only when level 1 is
    // enabled and list search is on.
    boolean loggingEnabled = pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) && webBean.isListSearchEnabled();

    // Advanced search bean
    OAAdvancedSearchBean advancedSearchBean = null;

    // Only the first advanced search bean found is used.
    UINode[] filterParents = findAllBeansOfStyle(webBean,
      "ADVANCED_SEARCH_BEAN");
    if (filterParents != null && filterParents.length >= 1)
    {
      advancedSearchBean = (OAAdvancedSearchBean)filterParents[0];
    }

    // Without an advanced search bean there are no criteria to build.
    if (advancedSearchBean == null)
    {
      return null;
    }

    boolean intermediaStyle = advancedSearchBean.isIntermediaStyle();
    int numOfFilters = advancedSearchBean.getDisplayedCriteriaCount();

    // Need to consider join condition
    String radioSelection = pageContext.getParameter(webBean.getAdvRadioGroupName());
    String joinCondition = null;
    // The radio value is used only when it is present and accepted by isValidJoinCondition.
    // Intermedia style always joins with AND. The same join condition applies to every criterion.
    if (intermediaStyle || radioSelection == null || "".equals(radioSelection) || !OACommonUtils.isValidJoinCondition(radioSelection))
    {
      joinCondition = "AND";
    }
    else
    {
      joinCondition = radioSelection;
    }

    Vector criteriaVector = null;

    // Now create an array of Criteria
    criteriaVector = new Vector(numOfFilters);

    String condition = null;
    Object value = null;
    String previousLookupName = null;

    Dictionary tempDictionary = null;

    // DFF segments that are still to be matched to criteria
    java.util.ArrayList filterToBeAppliedList = (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
    java.util.ArrayList filterToBeAppliedArrayList = null;
    if (filterToBeAppliedList != null)
    {
      // Works on a copy because segments are removed as they are matched. The list stored in the
      // session keeps all its entries for later requests.
      filterToBeAppliedArrayList = new java.util.ArrayList(filterToBeAppliedList);
    }

    // Key flexfield search items
    HashMap kffSearchCrit = (HashMap)pageContext.getTransactionTransientValue("KFFSearchItems");

    java.util.ArrayList keySet = null;
    if (kffSearchCrit != null)
    {
      keySet = new java.util.ArrayList(kffSearchCrit.keySet());
    }

    // Add search criteria
    // Any advanced search criteria we can find will be an indexedChild of the advancedSearchBean.
    for (int i = 0; i < numOfFilters; i ++)
    {
      // Prefix that keeps the parameters of several search regions on one page apart
      String indexedChildId = "";
      Boolean isSearchRegion = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);

      if ((isSearchRegion != null) && (isSearchRegion.equals(Boolean.TRUE)))
      {
        indexedChildId = OAAdvancedSearchHelper.getRegionKey(pageContext, advancedSearchBean);
      }

      // With no region prefix, index 2 reads "Condition_2" and "Value_2". With a prefix P they
      // become P + "Condition_2" and P + "Value_2".
      String conditionParameter = indexedChildId + "Condition_" + Integer.toString(i);
      String valueParameter = indexedChildId + "Value_" + Integer.toString(i);
      //// Text to be entered for filter values
      condition = pageContext.getParameter(conditionParameter);
      value = pageContext.getParameter(valueParameter);

      boolean isMultiSelectionChoiceVar = false;
      boolean isMultiSelectionLovVar = false;

      OAWebBean displayItemWebBean = advancedSearchBean.findIndexedChildRecursive(valueParameter);

      // Key flexfield criterion: the value is the submitted CCID.
      boolean isKFF = false;
      if (keySet!= null && keySet.size() > 0)
      {
        // The submitted parameter only signals that this index is a key flexfield item. The
        // criterion itself takes the first key still in the snapshot, so keys are used up in list
        // order, one per matching index. Its value is read from that key plus "_CCID".
        if ((keySet != null) && (keySet.contains(valueParameter)))
        {
          valueParameter = (String) keySet.get(0);
          keySet.remove(0);
          displayItemWebBean = advancedSearchBean.findIndexedChildRecursive(valueParameter);
          condition = pageContext.getParameter(conditionParameter);
          value = pageContext.getParameter(valueParameter + "_" + "CCID");

          String macKey = valueParameter + "_" + "CCID";
          OAPageContextImpl oaPageContext  = (OAPageContextImpl) pageContext;
          // The CCID goes through checkMACFormParameterSecurity only when it is present, MAC is
          // enabled, and the previous page's MAC list holds no entry for the key. Otherwise the
          // submitted value is kept.
          if (value!=null && oaPageContext.isMACEnabled())
          {
            MACList macList = oaPageContext.getPreviousPageMACList();
            if((macList != null) && (!macList.containsElement(macKey)))
            {
              value = oaPageContext.checkMACFormParameterSecurity(macKey, (String)value);
            }
          }
          isKFF = true;
        }
      }

      boolean isDffSuggestedFilters = false;
      // Each index with no bean of its own takes the next pending descriptive flexfield segment.
      // For these, the condition parameter is "Condition_" plus the segment name, with no region
      // prefix.
      if (displayItemWebBean == null)
      {
        if (filterToBeAppliedArrayList != null)
        {
          if (filterToBeAppliedArrayList.size() > 0)
          {
            // If no bean is found for the valueParameter, take the next
            // pending DFF segment instead.
            valueParameter = (String)filterToBeAppliedArrayList.get(0);
            conditionParameter = "Condition_"+valueParameter;
            filterToBeAppliedArrayList.remove(0);
            displayItemWebBean = advancedSearchBean.findIndexedChildRecursive(valueParameter);
            condition = pageContext.getParameter(conditionParameter);
            value = pageContext.getParameter(valueParameter);
            isDffSuggestedFilters = true;
          }
        }
      }

      /** Conditions and values corresponding to Display Items **/
      OAWebBean condBean =  advancedSearchBean.findChildRecursive(conditionParameter);

      // When the condition row is not rendered, use the filter's own condition.
      if((condition == null || "".equals(condition)) && (condBean != null))
      {
        OATableLayoutBean tableLayout = (OATableLayoutBean)OAWebBeanUtils.findParentByType(condBean, "TABLE_LAYOUT", OATableLayoutBean.class, 3);

        if (tableLayout != null)
        {
          Boolean rendered = (Boolean)tableLayout.getAttributeValue(pageContext.getRenderingContext(),
                                                                    RENDERED_ATTR);

          if (Boolean.FALSE.equals(rendered))
          {
            condition = OAQueryUtils.getFilterCondition(
              displayItemWebBean, false, pageContext, null);
          }
        }
      }

      // Range operation: the end value comes from a separate "_rangeBean" field.
      boolean rangeOperationEnabled = false;
      OAWebBean rangeWebBean = null;
      String rangeValue = null;
      // For date facet option
      String facetValue = null;

      Boolean rangeOperatorEnabled = (Boolean)displayItemWebBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
      if (Boolean.TRUE.equals(rangeOperatorEnabled))
      {
        rangeOperationEnabled = true;
        rangeWebBean = advancedSearchBean.findChildRecursive(displayItemWebBean.getUINodeName() + "_rangeBean");
        if (rangeWebBean != null)
        {
          // For index 2 with no prefix, this reads "Value_2_rangeBean".
          rangeValue = pageContext.getParameter(indexedChildId + "Value_" + Integer.toString(i) + "_rangeBean");
        }
      }

      // Multiple selection choices and LOVs: a LOV value is built from its
      // stored selections, joined by the LOV's delimiter.
      if (displayItemWebBean instanceof OAMessageChoiceBean)
      {
        OAMessageChoiceBean msgChoiceBean = (OAMessageChoiceBean)displayItemWebBean;
        if (msgChoiceBean.isMultipleSelectionEnabled())
        {
          isMultiSelectionChoiceVar = true;
        }
      }
      else if (displayItemWebBean instanceof OAMessageLovInputBean)
      {
        OAMessageLovInputBean msgLovBean = (OAMessageLovInputBean)displayItemWebBean;
        if (msgLovBean.isMultipleOptionsEnabled())
        {
          isMultiSelectionLovVar = true;
          // The value starts as the LOV's list parameter and is then rebuilt from stored
          // selections. The delimiter is appended after every element, so selections A and B with
          // ";" give "A;B;". With no stored results the value becomes empty, and the criterion is
          // then skipped.
          value = pageContext.getParameter(displayItemWebBean.getUINodeName() +
                                           LovUtils.MULTI_SELECT_LOV_LIST_SUFFIX);
          if (msgLovBean != null)
          {
            Hashtable multipleProcessedValues = pageContext.getMultiSelectLovResults(msgLovBean.getUINodeName());
            if (multipleProcessedValues == null)
            {
              // No stored selections: clear the value.
              value = "";
            }
            else
            {
              Vector result = (Vector)multipleProcessedValues.get(displayItemWebBean.getUINodeName());

              if ((result != null) && (result.size() > 0))
              {
                value = "";
                for (int idx = 0; idx < result.size(); idx++)
                {
                  value = (String)value + result.get(idx) + msgLovBean.getMultipleOptionsDelimiter();
                }
              }
            }
          }
        }
      }
      else if (displayItemWebBean instanceof OAFormValueBean)
      {
        OAFormValueBean msgFormValue = (OAFormValueBean)displayItemWebBean;
        if (msgFormValue.isMultipleOptionsEnabled())
        {
          isMultiSelectionLovVar = true;
          // The selections are stored under the referenced LOV bean.
          String msgLovRefId = (String)displayItemWebBean.getAttributeValue("lovWebBeanRefId");

          if (msgLovRefId != null)
          {
            OAMessageLovInputBean refBean = (OAMessageLovInputBean)webBean.findChildRecursive(msgLovRefId);

            if (refBean != null)
            {
              Hashtable multipleProcessedValues = pageContext.getMultiSelectLovResults(refBean.getUINodeName());
              if (multipleProcessedValues == null)
              {
                // No stored selections: clear the value.
                value = "";
              }
              else
              {
                Vector result = (Vector)multipleProcessedValues.get(displayItemWebBean.getUINodeName());

                if ((result != null) && (result.size() > 0))
                {
                  value = "";
                  for (int idx = 0; idx < result.size(); idx++)
                  {
                    value = (String)value + result.get(idx) + refBean.getMultipleOptionsDelimiter();
                  }
                }
              }
            }
          }
        }
      }

      // Date facet: the selected facet is read from its hidden form value bean.
      if (displayItemWebBean instanceof OAMessageDateFieldBean)
      {
        if (((OAMessageDateFieldBean)displayItemWebBean).isFacetEnabled())
        {
          String facetBeanName = displayItemWebBean.getUINodeName() + "_fvFacetSelected";

          // The facet field is marked trusted before its value is read.
          pageContext.addTrustedParameter(facetBeanName);

          OAFormValueBean facetValueBean = (OAFormValueBean)webBean.findChildRecursive(facetBeanName);

          if (facetValueBean != null)
          {
            String facetValueString = (String)facetValueBean.getValue(pageContext);

            if ((facetValueString != null) && !"".equals(facetValueString))
            {
              facetValue = facetValueString;
            }
          }
        }
      }

      // Since && binds tighter than ||, the middle test is "range enabled and range value
      // present". A criterion is built for a non-empty value, a submitted range end, or a selected
      // date facet.
      if ((value != null && !"".equals(value)) ||
          (rangeOperationEnabled) && (rangeValue != null) ||
          facetValue != null)
      {
        // A value without a condition aborts the whole build. No partial criteria array is
        // returned.
        if (condition == null || "".equals(condition))
        {
          // The condition is null. Stop here
          throw new OAException("FND", "CONDITION_IS_NULL");
        }

        // Only if it is not a DescFlex
        if (!(displayItemWebBean instanceof OADescriptiveFlexBean))
        {
          // The bean's own value replaces the raw parameter, except for multi-select LOVs (built
          // from stored selections above) and flexfield segments (the parameter is kept).
          if ((!isMultiSelectionLovVar && !isDffSuggestedFilters) && (displayItemWebBean instanceof OAWebBeanFormElement))
          {
            value = ((OAWebBeanFormElement)displayItemWebBean).getValue(pageContext);
          } // end

          // The condition of a LOV is carried over to the form value that follows it.
          if ((displayItemWebBean instanceof OAMessageLovInputBean) || (displayItemWebBean instanceof OAMessageLovTextInputBean))
          {
            // A LOV stores its condition, and an OAFormValueBean that directly follows it reuses
            // that condition. Any other bean clears the stored condition, so it never reaches a
            // later, unrelated form value.
            previousLookupName = condition;
          }
          else if (!(displayItemWebBean instanceof OAFormValueBean) || previousLookupName == null ||
                   "".equals(previousLookupName))
          {
            previousLookupName = null;
          }
          else
          {
            condition = previousLookupName;
          }

          String query_tbl_filterName = null;
          OAWebBean tbl_Item = null;
          String tbl_Item_viewAttributeNm = null;
          String tbl_Item_dataType = null;

          if (isDffSuggestedFilters)
          {
            // Drops the last character of the segment name before looking up the original node
            // name. For example, a 5-character name is looked up by its first 4 characters.
            query_tbl_filterName = getQueryTableMappingItemName(pageContext,
                                                                webBean,
                                                                advancedSearchBean.getOriginalUINodeName(valueParameter.substring(0,
                                                                                                                                  valueParameter.length() -
                                                                                                                                  1)),
                                                                false);
            tbl_Item_viewAttributeNm = displayItemWebBean.getViewAttributeName();
            tbl_Item_dataType = (displayItemWebBean instanceof OAWebBeanDataAttribute) ? ((OAWebBeanDataAttribute)displayItemWebBean).getDataType() :
                                null;

            if (tbl_Item_dataType == null)
            {
              tbl_Item_dataType = "VARCHAR2";
            }
          }
          else
          {
            if (isKFF)
            {
              query_tbl_filterName = getQueryTableMappingItemName(pageContext,
                                                                  webBean,
                                                                  advancedSearchBean.getOriginalUINodeName(valueParameter),
                                                                  false);

              if (displayItemWebBean instanceof OAKeyFlexBean)
              {
                OAKeyFlexBean keyFlexBean = (OAKeyFlexBean)displayItemWebBean;
                tbl_Item_viewAttributeNm = keyFlexBean.getCCIDAttributeName();
                // A key flexfield criterion filters on the CCID attribute as a NUMBER. For any
                // other bean type, the view attribute and data type stay unset.
                tbl_Item_dataType = "NUMBER";
              }
            }
            else
            {
              query_tbl_filterName = getQueryTableMappedItemNameFromAdvancedSearchFilterUINodeName(advancedSearchBean,
                  pageContext,
                  webBean,
                  valueParameter);
              // Criteria that map to no table item are skipped without adding a dictionary.
              if (query_tbl_filterName == null)
              {
                continue;
              }

              // Indexed children are searched first, then named children.
              tbl_Item = findTableRegion(webBean).findIndexedChildRecursive(query_tbl_filterName);
              if (tbl_Item == null)
              {
                tbl_Item = findTableRegion(webBean).findChildRecursive(query_tbl_filterName);
              }
              if (tbl_Item == null)
              {
                continue;
              }
              else if (displayItemWebBean == null)
              {
                continue;
              }
              tbl_Item_viewAttributeNm = tbl_Item.getViewAttributeName();
            }
          }

          tempDictionary = new ArrayMap(6);

          // ITEM_NAME
          tempDictionary.put("criteriaItemName", query_tbl_filterName);

          // Do not set the condition if range operation is used.
          if (!rangeOperationEnabled && (facetValue == null))
          {
            // CONDITION
            tempDictionary.put("criteriaLookupName",
                               condition);
            String conditionPredicate = OACommonUtils.getCondition(condition);
            tempDictionary.put("criteriaCondition",
                               conditionPredicate);

          }

          // JOIN_CONDITION
          tempDictionary.put("criteriaJoinCondition", joinCondition);

          // The delimiter is recorded only for the AIS, BNOT and JNULL conditions. It defaults to
          // ";".
          if (isMultiSelectionChoiceVar && (condition != null) &&
              (("AIS".equals(condition)) ||
               ("BNOT".equals(condition)) ||
               ("JNULL".equals(condition))))
          {
            OAMessageChoiceBean msbChoice = (OAMessageChoiceBean)displayItemWebBean;

            String delimiter = msbChoice.getDelimiter();

            if (delimiter == null)
            {
              delimiter = ";";
            }

            tempDictionary.put("multipleOptionsDelimiter", delimiter);
            tempDictionary.put("multipleOptionsCriteria", Boolean.TRUE);
          }
          else if (isMultiSelectionLovVar && (condition != null) &&
                   (("AIS".equals(condition)) ||
                    ("BNOT".equals(condition)) ||
                    ("JNULL".equals(condition))))
          {
            String delimiter = (String)displayItemWebBean.getAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER);

            if (delimiter == null)
            {
              delimiter = ";";
            }

            tempDictionary.put("multipleOptionsDelimiter", delimiter);
            tempDictionary.put("multipleOptionsCriteria", Boolean.TRUE);
          }

          if ((tbl_Item_viewAttributeNm != null) && (!"".equals(tbl_Item_viewAttributeNm)))
          {
            tempDictionary.put("criteriaViewAttributeName",
                               tbl_Item_viewAttributeNm);
          }

          if ((tbl_Item_dataType != null) && (!"".equals(tbl_Item_dataType)))
          {
            tempDictionary.put("criteriaDataType",
                               tbl_Item_dataType);
          }


          // VALUE
          // For intermedia style MATCH_ALL, MATCH_ANY and MATCH_NONE the value is
          // built from the space separated tokens of the input.
          if (advancedSearchBean.isIntermediaStyle() && (value instanceof String) &&
              (("MATCH_ALL".equals(condition)) ||
               ("MATCH_ANY".equals(condition)) ||
               ("MATCH_NONE".equals(condition))))
          {
            value = OACommonUtils.getValue(condition, OACommonUtils.tokenize(value.toString(),
                                                                             " "));
          }
          else if (intermediaStyle && ("BETWEEN".equals(condition)))
          {
            // The upper bound of a between is read from its own parameter.
            String betweenCaseValueParameter = advancedSearchBean.getBetweenCaseWebBeanName(valueParameter);
            OAWebBeanFormElement betWebBean = advancedSearchBean.getBetweenCaseWebBean(valueParameter);
            Object betweenCaseValue = pageContext.getParameter(betweenCaseValueParameter);

            // A BETWEEN without an upper bound aborts the whole build.
            if ((betweenCaseValue == null) || ("".equals(betweenCaseValue)))
            {
              throw new OAException("FND", "BETWEEN_MISSING");
            }

            // Dates are converted according to the item's data type
            if (betWebBean instanceof OAMessageDateFieldBean)
            {
              // DATETIME items keep the time of day. Any other date item is converted as a plain
              // date.
              if ("DATETIME".equals(displayItemWebBean.getAttributeValue(DATA_TYPE)))
              {
                Timestamp tstamp =  pageContext.getOANLSServices().stringToDateTime(betweenCaseValue.toString());
                oracle.jbo.domain.Date dateVal = new oracle.jbo.domain.Date(tstamp);
                betweenCaseValue = dateVal;
              }
              else
              {
                java.sql.Date dtVal = pageContext.getOANLSServices().stringToDate(betweenCaseValue.toString());
                oracle.jbo.domain.Date dateVal = new oracle.jbo.domain.Date(dtVal);
                betweenCaseValue = dateVal;
              }


            }

            // criteria value will be set to value later on
            tempDictionary.put("criteriaValueBetween", betweenCaseValue);
          }
          else
          {
            // Non-string values, such as those returned by getValue above, pass through unchanged.
            value = (value instanceof String) ?
                    OACommonUtils.getValue(condition, value.toString()) : value;
          }

          Object rangeEndValue = null;
          // Handle range operation.
          if (rangeOperationEnabled && (facetValue == null))
          {
            tempDictionary.put("criteriaRangeOperationEnabled", Boolean.TRUE);

            // Set the range end value if it is provided.
            if ((rangeWebBean != null) && (rangeValue != null))
            {
              // rangeValue only tells whether an end was submitted. The stored end value comes
              // from the range bean itself.
              rangeEndValue = ((OAWebBeanFormElement)rangeWebBean).getValue(pageContext);
              if (rangeEndValue != null)
              {
                tempDictionary.put("criteriaRangeEndValue", rangeEndValue);
              }
            }

            // Potential values of value and rangeEndValue: [NULL, NULL], [NULL, !NULL],
            // [!NULL, NULL], [!NULL, !NULL]. A criterion without either is skipped.
            if ((value != null) && (rangeEndValue == null))
            {
              if ("between".equalsIgnoreCase(condition))
              {
                tempDictionary.put("criteriaCondition",
                                   OACommonUtils.getCondition(OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
                tempDictionary.put("criteriaLookupName", OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition));
              }
              else
              {
                tempDictionary.put("criteriaLookupName",
                                   OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition));
                tempDictionary.put("criteriaCondition",
                                   OACommonUtils.getCondition(OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
                // Only a non-between condition with a start value clears the range end explicitly.
                tempDictionary.put("criteriaRangeEndValue",
                                   null);
              }

            }
            else if ((value == null) && (rangeEndValue != null))
            {
              tempDictionary.put("criteriaCondition", OACommonUtils.getCondition(OAQueryUtils.
                  getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
              tempDictionary.put("criteriaLookupName",
                                 OAQueryUtils.getCriteriaLookupNameForRangeOperation(value,
                  rangeEndValue,
                  condition));
            }
            else if ((value != null) && (rangeEndValue != null))
            {
              tempDictionary.put("criteriaCondition", OACommonUtils.getCondition(OAQueryUtils.
                  getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
              tempDictionary.put("criteriaLookupName",
                                 OAQueryUtils.getCriteriaLookupNameForRangeOperation(value,
                  rangeEndValue,
                  condition));
            }
            else
            {
              continue;
            }
          }

          // A BETWEEN_RELATIVE_DATE facet without limits on either side adds no criterion.
          if ((facetValue != null) && !"".equals(facetValue) &&
              (displayItemWebBean instanceof OAMessageDateFieldBean))
          {
            OADateFacetOption facetOption =
              DateFacetUtils.getFacetOption(((OAMessageDateFieldBean)displayItemWebBean).getFacet(),
                                            facetValue,
                                            (OAMessageDateFieldBean)displayItemWebBean,
                                            advancedSearchBean,
                                            pageContext);

            if ("BETWEEN_RELATIVE_DATE".equals(facetValue) &&
                "BETWEEN_RELATIVE_DATE".equals(condition))
            {
              int startPeriod = facetOption.getStartPeriod();

              int endPeriod = facetOption.getEndPeriod();

              // Such a relative range would not restrict anything, so no criterion is added.
              if ((startPeriod == Integer.MIN_VALUE) && (endPeriod == Integer.MAX_VALUE))
              {
                continue;
              }
            }

            Dictionary dateFacetOptionDictionary = DateFacetUtils.getFacetCriteriaDictionaryFromDateFacetOption(facetOption);

            tempDictionary.put("dateFacetOption", Boolean.TRUE);
            tempDictionary.put("dateFacetStartPeriod",
                               dateFacetOptionDictionary.get("dateFacetStartPeriod"));

            // The end period is copied only when the facet option provides one.
            if (dateFacetOptionDictionary.get("dateFacetEndPeriod") != null)
            {
              tempDictionary.put("dateFacetEndPeriod",
                                 dateFacetOptionDictionary.get("dateFacetEndPeriod"));
            }

            tempDictionary.put("dateFacetPeriodFormat",
                               dateFacetOptionDictionary.get("dateFacetPeriodFormat"));
            // The look up name of a date facet is always BETWEEN
            tempDictionary.put("criteriaLookupName", "BETWEEN");
            tempDictionary.put("criteriaCondition",
                               OACommonUtils.getCondition(condition));
          }

          // Stored after all branches so it holds the final converted value. For BETWEEN this is
          // the lower bound.
          tempDictionary.put("criteriaValue", value);

          addDataTypeToCriterion(tempDictionary,
                                 displayItemWebBean);

          addInquirySpecificParams(pageContext, tempDictionary, tbl_Item);

          // If the value is null, just ignore it
          if (value != null || rangeEndValue != null || facetValue != null)
          {
            criteriaVector.addElement(tempDictionary);
          }
        }
      }
      else
      {
        // On a list search submit, criteria left without a value are
        // recorded on the query bean.
        if (pageContext.isFormSubmission()
            && webBean != null && webBean.isListSearchEnabled())
        {
          try
            {
              String query_tbl_filterName = getQueryTableMappedItemNameFromAdvancedSearchFilterUINodeName(advancedSearchBean,
                                                                                                          pageContext,
                                                                                                          webBean,
                                                                                                          valueParameter);
              if (query_tbl_filterName != null)
              {
                Vector pageCriteriaNullValueArray = (Vector)webBean.getAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES");

                pageCriteriaNullValueArray.add(query_tbl_filterName);
                webBean.setAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES",
                                          pageCriteriaNullValueArray);
              }
            }
          catch (Exception e)
            {
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                pageContext.writeDiagnostics("FND", "Error while processing criteria with no values : Value Param Name : "
                                             + valueParameter + " Exception Details :" + e.toString(),
                                             OAFwkConstants.STATEMENT);
              }
            }
        }
      }
    } // For loop

    // null is returned only when there is no advanced search bean. Otherwise the array holds the
    // collected criteria, possibly none.
    criteriaVector.trimToSize();
    Dictionary[] searchCriteria = (Dictionary[])OACommonUtils.toArray(
        new Dictionary[0],
        criteriaVector);

    // ***** LOG STATEMENT *****
    if (loggingEnabled)
    {
      OAQueryUtils.logCriteriaDictionary(pageContext,
                                         webBean.getUINodeName(),
                                         searchCriteria,
                                         "getAdvancedSearchCriteria()");
    }

    return searchCriteria;
  }

  /**
   * getDeveloperUserCustomizationCriteria returns the customization criteria
   * of the query's table. For an HGrid, the table associated with the query
   * is used and the chosen personalization is taken from the request only
   * when the request belongs to this query region. A chosen personalization
   * is applied to the beans before the criteria are read.
   **/
  private Dictionary[] getDeveloperUserCustomizationCriteria(
    OAPageContext context, 
    OAQueryBean bean)
  {
    // For an HGrid this is replaced below by the table associated with the query, so the criteria
    // are always read from a plain table and never from the HGrid itself.
    OAWebBeanTable table = findTableRegion(bean);      
    boolean isSaveSearch = isFromSaveSearchPopup(context, bean);
      
    if (!context.isFormSubmission()) 
    {
      // The personalization poplist is prepared only on the initial GET; on a form submission the
      // posted value drives the choice instead.
      prepareCustomizationPickListOnProcessRequest(context, bean);
    }

    String personalizationName = null;
      
    if (table instanceof OAWebBeanHGrid)
    {
      table = (OAWebBeanTable)table.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);

      String hGridQueryRegionKey = context.getParameter("queryRegionKey");
      String key = getRegionKey(context, bean);
      // The request parameter is trusted only when the submitted region key matches this query's
      // key; otherwise another region on the page posted, and the bean's current customization is
      // kept.
      if ((key != null) && key.equals(hGridQueryRegionKey))
      {
        personalizationName = context.getParameter(bean.getPersonalizationsPoplistName());
      }
      else
      {
        personalizationName = bean.getCurrentCustomization();
      }
    }
    else if(context.isFormSubmission())
    {
      if(!isSaveSearch) {
        personalizationName = context.getParameter(bean.getPersonalizationsPoplistName());
      }
      else {
        // The save-search popup posts its selection under its own parameter instead of the
        // personalization poplist.
        personalizationName = context.getParameter("custApplyandViewResults");
      }
    } 
      // A null or empty name leaves the personalization already set on the beans untouched.
      if ( (personalizationName != null) && !("".equals(personalizationName)) )
      {
        // override the poplist default with the current choice
        setCustomizationOnBeans( context, bean, personalizationName );
      }      
 
    // The criteria are read only after any chosen personalization has been applied at line 75, so
    // they reflect that choice and not the poplist default.
    return table.getTableHelper().getCustomizationCriteria(context, table);
  }

  public Dictionary[] getDeveloperCriteria(
    OAPageContext context, OAQueryBean bean)
  {
    // The restricted state is captured before it is lifted, so the same state can be reapplied at
    // the end of the method.
    boolean restricted = isWebBeanAccessRestricted(bean);

    // Modify entire tree to truly allow developers
    // to do anything.
    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        // In developer mode restrictions are lifted for the whole tree while criteria are
        // gathered, then reapplied at line 179.
        setRestrictedWebBeanAccessRecursive(context, bean, false);
      }
    }

    String isOnSearchNavNode = context.getParameter("IGNORE_PROCESS_CRITERIA");

    // QB_pC is reset to FALSE only when IGNORE_PROCESS_CRITERIA is absent; when it is present the
    // existing flag is left alone.
    if (null == isOnSearchNavNode)
    {
      bean.setAttributeValue("QB_pC", Boolean.FALSE);
    }

    Dictionary[] results = null; 
    // On the customize panel the criteria come from the current personalization; any other panel
    // reads them from the submitted button.
    if ( ("customize".equals(bean.getCurrentSearchPanel()))  )
      results = getDeveloperUserCustomizationCriteria(context, bean);
    else
      results =  handleSubmitButton(context, bean);
      

    // In list search the personalization or view criteria are merged with the submit-button
    // criteria, and the submit-button entries win on a duplicate item name. For example, submit
    // criteria for A and B plus view criteria for B and C give A, B (from the submit button) and
    // C.
    if (bean.isListSearchEnabled() && context.isFormSubmission())
    {
      // Merge the view criteria with the criteria from the submit button
      Dictionary[] vCriteria = results;
      Dictionary[] cCriteria = null;
      // When IGNORE_PROCESS_CRITERIA is present no submit-button criteria are read, so nothing is
      // merged and results stays as computed above.
      if(null == isOnSearchNavNode)
        cCriteria = handleSubmitButton(context, bean);
      Vector prunedCriteriaItemName = new Vector();
      Vector prunedCriteria = new Vector();

      if ((cCriteria != null) && (cCriteria.length > 0))
      {
        for (int i = 0; i < cCriteria.length; i++)
        {
          Dictionary hashToAdd = cCriteria[i];
          // Empty dictionaries are dropped so they neither occupy a slot nor register an item
          // name.
          if (!hashToAdd.isEmpty())
          {
            
            prunedCriteriaItemName.addElement(hashToAdd.get("criteriaItemName"));
            prunedCriteria.addElement(hashToAdd);
          }
        }
      }
  
      if ((vCriteria != null) && (vCriteria.length > 0))
      {
        // With no submit-button criteria the loop below adds nothing, so the view criteria are
        // returned unchanged.
        int cCriteraSize = (prunedCriteriaItemName != null) ? prunedCriteriaItemName.size() : 0;
        for(int i=0; i<vCriteria.length; i++ )
        {
          Dictionary hashToAdd = vCriteria[i];

          // The item name is resolved through resolveExtRegionItemId before comparison, so a view
          // criterion must match a submit-button item in this resolved form to be treated as a
          // duplicate.
          String itemName = 
            OACustomizationCOHelper.resolveExtRegionItemId((String)hashToAdd.get("criteriaItemName"));
          if (!hashToAdd.isEmpty())
          {
            if ((cCriteraSize > 0) && (itemName != null) && 
                !prunedCriteriaItemName.contains(itemName)) 
            {
              Vector nullifiedValues = 
                (Vector)bean.getAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES");
              // Items the user explicitly cleared are listed under PAGE_CRITERIA_WITH_NULL_VALUES;
              // re-adding their saved values would bring back what the user removed.
              if( (nullifiedValues != null) && nullifiedValues.size()>0 && nullifiedValues.contains(itemName))
              {
                if( context.isLoggingEnabled(OAFwkConstants.STATEMENT) ) {
                context.writeDiagnostics("FND", "The criteria with item name : " +itemName + " is nullified by the user. Not merging it to the dictionary." , OAFwkConstants.STATEMENT);
                }
              }
              else
              {
                prunedCriteria.addElement(hashToAdd);
              }
            }
          }
        }
      }

      // If nothing survived pruning, results keeps the criteria from line 107 rather than becoming
      // an empty array.
      if (prunedCriteria.size() > 0)
      {
        results = (Dictionary[])OACommonUtils.toArray(new Dictionary[0], prunedCriteria);      
      }
     
    }

    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        setRestrictedWebBeanAccessRecursive(context, bean, true);
      }
    }

    return results;
  }
  
  public Dictionary[] getDeveloperNonViewAttrCriteria(
    OAPageContext context, OAQueryBean bean)
  {

    // The criteria are read before restrictions are lifted; the lifted window below covers only
    // setting QB_pC.
    Dictionary[] results = bean.getCriteria(context);
    boolean restricted = isWebBeanAccessRestricted(bean);

    // Modify entire tree to truly allow developers
    // to do anything.
    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        setRestrictedWebBeanAccessRecursive(context, bean, false);
      }
    }

    // Unlike getDeveloperCriteria, this path always sets QB_pC to TRUE.
    bean.setAttributeValue("QB_pC", Boolean.TRUE);

    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        setRestrictedWebBeanAccessRecursive(context, bean, true);
      }
    }

    return getNonViewAttrCriteria(results);
  }
  
  /**
   * Returns the criteria with no view attribute name, or null when the input is null or empty or
   * when none qualify. The join condition of the last input criterion is moved onto the last
   * returned one. For example, three criteria where only the first lacks a view attribute and the
   * last carries "AND" return one criterion with "AND" as its join condition.
   */
  public static Dictionary[] getNonViewAttrCriteria(Dictionary[] criteria)
  {
    if ((criteria == null) || (criteria.length < 1))
    {
      return null;
    }

    int length = criteria.length;

    Vector v = new Vector(length);
    String joinCondition = (String)criteria[length - 1].get("criteriaJoinCondition");

    for (int i = 0; i < length; i++)
    {
      String attrName = (String)criteria[i].get("criteriaViewAttributeName");
      String searchField = (String)criteria[i].get("criteriaItemName");

      if ((attrName == null) || ("".equals(attrName)))
      {
        v.addElement(criteria[i]); // criterion does not reference view attribute
       }

    }

    v.trimToSize();
    Dictionary[] nonViewAttrCriteria =
        !(v.isEmpty()) ? (Dictionary[])OACommonUtils.toArray(new Dictionary[0], v)
                       : null;

    if (nonViewAttrCriteria != null)
    {
      // The put goes to a dictionary that was taken from the input array, so the input criterion
      // is changed too.
      nonViewAttrCriteria[nonViewAttrCriteria.length - 1].put("criteriaJoinCondition",
                                                              joinCondition);
    }

    return nonViewAttrCriteria;
  }

  private void addSimpleSearchButton(
    OAPageContext    context, 
    OAQueryBean      bean,
    OAWebBean        container, 
    boolean          addSpacer)
  {                                                                            
    findWebBeanTableRegion(bean);
      
    if (bean.hasSearchPanel())
    { 
      OAWebBeanFactory factory = context.getWebBeanFactory();      
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  factory.createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getSearchPanelButtonLabel());
      button.setShortDesc(bean.getSearchPanelButtonLabel());
      button.setValue(bean.getSimpleSearchButtonName());
      // Both client and server validation are skipped, so switching panels does not fail on
      // incomplete criteria.
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);
      
      container.addIndexedChild(button);
      
      if (addSpacer)
      {
        container.addIndexedChild((OASpacerBean)factory.createWebBean(context, "BUTTON_SPACER"));
      }
    }
  }
  

    private void addAdvancedSearchButton(
    OAPageContext    context, 
    OAQueryBean      bean,
    OAWebBean        container, 
    boolean          addSpacer)
  {
    findWebBeanTableRegion(bean);
      
    if (bean.hasAdvancedSearchPanel())
    { 
      OAWebBeanFactory factory = context.getWebBeanFactory();      
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  factory.createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getAdvancedSearchPanelButtonLabel());
      button.setShortDesc(bean.getAdvancedSearchPanelButtonLabel());
      button.setValue(bean.getAdvancedSearchButtonName());
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);

      container.addIndexedChild(button);      
      if (addSpacer)
      {
        container.addIndexedChild((OASpacerBean)factory.createWebBean(context, "BUTTON_SPACER"));
      }
    }
  }

  private void addCustomizeButton(
    OAPageContext    context, 
    OAQueryBean      bean,
    OAWebBean        container)
  {
    OAWebBeanFactoryImpl imp = (OAWebBeanFactoryImpl)context.getWebBeanFactory();     
    
    if (bean.hasCustomizePanel() && imp.isCustomizable(context))
    {
      // No view personalizations button if there are no user level 
      // personalizations  
      OAViewObject vo = getUserCustomizationsVO(context, bean);
      // A VO with no rows means there are no user-level personalizations and no button is added; a
      // null VO still adds the button.
      if ((vo != null) && (vo.first() == null) )
      {
        return;
      }
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  context.getWebBeanFactory().createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getViewConfigurationsPanelButtonLabel());
      button.setShortDesc(bean.getViewConfigurationsPanelButtonLabel());
      button.setValue(bean.getViewPersonalizationsButtonName());
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);
      
      container.addIndexedChild(button);
    }
  }
  
  /**
   * Replaces the default rendered search region with a container that
   * carries the Go and Clear buttons: a message component layout is
   * wrapped in a stack layout, any other region is rebuilt as a default
   * table layout with the buttons registered.
   */
  private void addAutoCustomizationCriteriaButtons(
    OAPageContext context, OAQueryBean bean)
  {
    // Both the region and its parent are required; otherwise the tree is left as it is.
    OAWebBean defaultRenderRegion = findDefaultRenderedRegion(bean); 
    OAWebBean parentRegion = (defaultRenderRegion != null)
      ? (OAWebBean)defaultRenderRegion.getAttributeValue(PARENT) : null;

    if ((defaultRenderRegion != null) && (parentRegion != null))
    {
      OAWebBeanMetaData metaData = getSearchableData(context, bean);

      String defaultRenderRegionUINodeName = defaultRenderRegion.getUINodeName();
      // The index is taken before removal so the replacement goes into the same position among the
      // parent's children.
      int index = context.findChildIndex(parentRegion, defaultRenderRegionUINodeName);

      // Remove the default render region at
      // the specified index.
      parentRegion.removeIndexedChild(index);

      OAWebBeanFactoryImpl beanFactory = (OAWebBeanFactoryImpl)context.getWebBeanFactory();

      // grab a handle to the message component layout
      if (defaultRenderRegion instanceof OAMessageComponentLayoutBean)
      {
        OAStackLayoutBean formBean = 
          (OAStackLayoutBean)beanFactory.createWebBean(context, "STACK_LAYOUT");
        
        OAMessageComponentLayoutBean mcBean = (OAMessageComponentLayoutBean)defaultRenderRegion;
        
        String mclWidth =mcBean.getWidth();
        if (mclWidth != null && !"".equals(mclWidth))
        {
          mcBean.setWidth(mclWidth);
        }
        
        // The region is marked as a search region only when no width was set on it.
        if (!mcBean.isSearchRegion() && mclWidth==null)
        {
          mcBean.setSearchRegion(true);
        }

        addCriteriaButtonsForMCL(context, bean, mcBean);

        formBean.addIndexedChild(mcBean);

        // Add the MCL to the parent of the default render region.
        parentRegion.addIndexedChild(index, formBean);
      }
      else
      {
        OADefaultTableLayoutBean layoutBean = null;

        // Register the Go and Clear buttons for the generated layout.
        OADefaultTableLayoutHelper.registerButton(context,
                                                  "BUTTON_SUBMIT",
                                                  bean.getGoButtonName(),
                                                  context.getMessage("FND",
                                                                     "CUSTOM_GO_BUTTON",
                                                                     null),
                                                  null);
        
        OAWebBeanTable table = findWebBeanTableRegion(bean);
        OAWebBeanMetaData tableMetaData = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
        // With JRAD metadata the Clear button is a submit button; otherwise it is a reset button.
        if( tableMetaData != null && tableMetaData.isJRADMetaData(context) ) {
          
          OADefaultTableLayoutHelper.registerButton(context,
                                                    "BUTTON_SUBMIT",
                                                    bean.getClearButtonName(),
                                                    context.getMessage("FND",
                                                                       "CLEAR",
                                                                       null),
                                                    null);
        } else {
          OADefaultTableLayoutHelper.registerButton(context,
                                                   "RESET_BUTTON_BEAN",
                                                   bean.getClearButtonName(),
                                                   context.getMessage("FND",
                                                                      "CLEAR",
                                                                      null),
                                                   null);
        }

        layoutBean = (OADefaultTableLayoutBean)((OAWebBeanFactoryImpl)context.getWebBeanFactory()).createWebBeanUsingHelper(context,
                                                  metaData.getStyle(context), metaData,  defaultRenderRegionUINodeName);

        // Add the layout bean to the parent of the default render region.
        parentRegion.addIndexedChild(index, layoutBean);
      } 
    }
  }

  /**
   * Adds Go and Clear buttons for the search bean to the given parent bean.
   */
  protected static void addSubmitAndClearButtons(OAPageContext context,
                                               OAWebBean parentBean, OAQueryBean bean)
  {
    OAWebBeanFactory factory = context.getWebBeanFactory();
    
    OASubmitButtonBean button = (OASubmitButtonBean)factory.createWebBean(context,
                                                                               "BUTTON_SUBMIT", null,
                                                                               bean.getGoButtonName());
    button.setText(context.getMessage("FND",
                                "CUSTOM_GO_BUTTON",
                                null));
    button.setShortDesc(context.getMessage("FND",
                                           "CUSTOM_GO_BUTTON",
                                           null));

    button.setValue(bean.getGoButtonName());
    button.setID(bean.getGoButtonName()); 

    
    // List search with quick search submits in the advanced search mode
    if (bean.isListSearchEnabled() && OAQueryUtils.isNewSearchOptionWithQuickSearchEnabled(context, bean))
    {
      // The click records the advanced mode for this query node before the form submits.
      String onclick = "saveSearchModeParam('advanced','" + bean.getUINodeName() + "');"; 
      button.setOnClick(onclick);
    }
     
    OASubmitButtonBean clearButton = (OASubmitButtonBean)
      factory.createWebBean(context, "BUTTON_SUBMIT", null,
                                    bean.getClearButtonName());
    clearButton.setText(context.getMessage("FND",
                                           "CLEAR",
                                           null));
    clearButton.setShortDesc(context.getMessage("FND",
                                                "CLEAR",
                                                null));
    clearButton.setValue(bean.getClearButtonName());

    // The Clear button is hidden in list search
    if( bean.isListSearchEnabled() ) 
    {
        clearButton.setRendered(false);
    }
  
    // Create a flow layout and add the buttons to it.
    OAFlowLayoutBean flow = (OAFlowLayoutBean)factory.createWebBean(context,
                                                                    "FORM");
    flow.addIndexedChild(button);    
    flow.addIndexedChild(factory.createWebBean(context, "BUTTON_SPACER"));    
    flow.addIndexedChild(clearButton);

    OACellFormatBean cell = (OACellFormatBean)factory.createWebBean(context,
                                                                                "CELL_FORMAT");
    cell.addIndexedChild(flow);

    cell.setVAlign("top");

    OACellFormatBean poplistCell = (OACellFormatBean)parentBean.findIndexedChildRecursive("poplistCell");
    if ((poplistCell != null) && (poplistCell.getAttributeValue(PARENT) != null) &&
        (poplistCell.getAttributeValue(PARENT) instanceof OARowLayoutBean))
    {
      OARowLayoutBean rowBean = (OARowLayoutBean)poplistCell.getAttributeValue(PARENT);

      // The button cell is inserted at the poplist cell's position, ahead of it; in list search it
      // goes three cells earlier, so the row must hold at least three cells before the poplist
      // cell.
      int index = context.findChildIndex(rowBean, "poplistCell");
      // In list search the cell goes three positions before the poplist cell
      if( bean.isListSearchEnabled() )
         rowBean.addIndexedChild(index - 3, cell);
      else
         rowBean.addIndexedChild(index, cell);
      return;
    }

    // create 3 cell placeholders for layout
    OACellFormatBean leftCell = (OACellFormatBean)factory.createWebBean(context,
                                                                                   "CELL_FORMAT");

    OACellFormatBean spacerCell = (OACellFormatBean)factory.createWebBean(context,
                                                                                     "CELL_FORMAT");

    // create the table/row.
    OATableLayoutBean tableLayout =
                       (OATableLayoutBean)context.getWebBeanFactory().createWebBean(context,
                                                                                              "TABLE_LAYOUT");
    


    OARowLayoutBean row =
                     (OARowLayoutBean)context.getWebBeanFactory().createWebBean(context,
                                                                                              "ROW_LAYOUT");

    tableLayout.addRowLayout(row);
    row.addIndexedChild(leftCell);    
    row.addIndexedChild(spacerCell);    
    row.addIndexedChild(cell);
    
    parentBean.addIndexedChild(tableLayout);
  }

  private void addSaveSearchButton(
    OAPageContext    context, 
    OAQueryBean      bean)
  {
    // PDA agents never get a save search button.
    if(MobileUtils.getMobileUtils().isAgentPDA(context))
    {
      // In mobile we do not show the save search button
      return;
    }
    
    // hideSaveSearch can be used to
    // exclude this button from rendering 
    Boolean hideSaveSearch = (Boolean)bean.getAttributeValue(HIDE_SAVE_SEARCH_BUTTON);
    if ((hideSaveSearch != null) && hideSaveSearch.booleanValue())
    {
      return;
    }

    findWebBeanTableRegion(bean);
    
    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)context.getWebBeanFactory();

    if (bean.hasCustomizePanel() && factory.isCustomizable(context))
    {
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  factory.createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getSaveSearchButtonText());
      button.setShortDesc(bean.getSaveSearchButtonText());
      button.setValue(bean.getSaveSearchButtonName());
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);
      
      OAPageLayoutBean page = context.getPageLayoutBean();
      UINode footer = page.getContentFooter();
      UINode buttons = page.getPageButtons();
      
      // Placement order: an existing page button bar; otherwise a new bar when the page has no
      // content footer; otherwise the footer, after a spacer.
      if ((buttons != null) && (buttons instanceof OAPageButtonBarBean))
      {
        ((OAPageButtonBarBean)buttons).addIndexedChild(button);
      }
      else if (footer == null)
      {
        OAPageButtonBarBean buttonBar = 
            (OAPageButtonBarBean)context.getWebBeanFactory().createWebBean(context, "PAGE_BUTTON_BAR_BEAN");

        buttonBar.addIndexedChild(button);
        page.setPageButtons(buttonBar);
      }  
      else
      {
        ((OAContentFooterBean)footer).addIndexedChild(factory.createWebBean(context, "BUTTON_SPACER"));
          
        ((OAContentFooterBean)footer).addIndexedChild(button);
      }
    }
  }
  
  /*
   * A frequently required operation; add a row to the table bean
   */
  private OARowLayoutBean addRowToTableLayout(OAPageContext context, OAWebBean tableLayoutBean)
  {
    OARowLayoutBean rowLayoutBean = 
      (OARowLayoutBean) context.getWebBeanFactory().createWebBean(context, "ROW_LAYOUT");
    tableLayoutBean.addIndexedChild(rowLayoutBean);
    return rowLayoutBean;
  }

  /*
   * A declarative table to contain the panel
   */
  private OATableLayoutBean addPanelButtonsTable(OAPageContext context, OAWebBean parent)
  {
    OATableLayoutBean buttonTable =
      (OATableLayoutBean) context.getWebBeanFactory().createWebBean(context,
                                           "TABLE_LAYOUT", null, "panelButtonsTable");
    // Full width lets an end-aligned cell reach the far edge of the region.
    buttonTable.setWidth("100%");
    parent.addIndexedChild(buttonTable);

    return buttonTable;
  }

  /*
   * a frequently used operation.  Add an End aligned cell
   */
  private OACellFormatBean addEndAlignedButtonCell(OAPageContext context, OARowLayoutBean rowLayoutBean)
  {
    OACellFormatBean buttonCell =
      (OACellFormatBean) context.getWebBeanFactory().createWebBean(context, "CELL_FORMAT");
    buttonCell.setHAlign("end");
    rowLayoutBean.addCellFormat(buttonCell);

    return buttonCell;
  }

  private OAFlowLayoutBean getPanelButtonsFlow(OAPageContext context, OAWebBean parent)
  {
     // The flow is returned unattached; the caller must add it to a parent.
     OAFlowLayoutBean flowLayoutBean =
      (OAFlowLayoutBean) context.getWebBeanFactory().createWebBean(context, "FORM");

     return flowLayoutBean;
  }
  
  private static void addRestOfQueryChildren(OAWebBean query, Vector children)
  {
    int size = children.size();

    for (int i = 0; i < size; i++)
    {
      query.addIndexedChild((OAWebBean)children.elementAt(i));
    }
  }

  /**
   * Replaces the query's children with the page level stack, preceded by
   * the infotile child when the infotile view is enabled.
   */
  private static void addPageLevelStackToQuery(OAQueryBean query, OAStackLayoutBean stack, Vector children)
  {
    // All children are dropped first; the stack is removed from the vector so that
    // addRestOfQueryChildren does not add it a second time.
    query.clearIndexedChildren();
    
    children.removeElement(stack);

    //support for infotile
    if(query.isInfotileViewEnabled())
    {
      // The infotile child, when present, is placed before the stack.
      OAInfotileBean customContainer = (OAInfotileBean) query.getNamedChild("infotilechild");
      if(customContainer != null)
      {
       query.addIndexedChild(customContainer);
      }
    }

    query.addIndexedChild(stack);
  }
  


  /**
   *  Remove the default rendered region and advanced search
   */
  private void  removeDefaultRenderedSearchAndAdvSearch(OAPageContext context,
                                            OAQueryBean queryBean)
  {
    OAWebBean defaultRenderRegion = findDefaultRenderedRegion(queryBean); 

    // A message component layout default region is kept; only other default regions are removed.
    if ((defaultRenderRegion != null) && !(defaultRenderRegion instanceof OAMessageComponentLayoutBean))
    {
      OAWebBean parentRegion = (OAWebBean)defaultRenderRegion.getAttributeValue(PARENT);
      parentRegion.removeIndexedChild(context.findChildIndex(parentRegion, defaultRenderRegion.getUINodeName()));
    }


    OAWebBean advancedSearch = findAdvancedSearchRegion(queryBean);
    
    if (advancedSearch != null)
    {
      OAWebBean advancedRegion = (OAWebBean)advancedSearch;
      OAWebBean parentRegion = (OAWebBean)advancedRegion.getAttributeValue(PARENT);
      parentRegion.removeIndexedChild(context.findChildIndex(parentRegion, advancedRegion.getUINodeName()));
    }
  }
  


  /**
   * Prepares a default table layout or default stack layout search region
   * for rendering through its helper.
   */
  private void removeExtraFormFromSearch(OAPageContext context, OAWebBean searchRegion)
  {
    if (searchRegion instanceof OADefaultTableLayoutBean)
    {
      ((OADefaultTableLayoutHelper) OADefaultTableLayoutBean.getHelper()).prepareForRendering(context, searchRegion);
    }
    else if (searchRegion instanceof OADefaultStackLayoutBean)
    {
      ((OADefaultStackLayoutHelper) OADefaultStackLayoutBean.getHelper()).prepareForRendering(context, searchRegion);
    }
  }

   // Add custom header to the customization panel.
   private OAHeaderBean addCustomizePanelHeader(
     OAPageContext pageContext,
     OAQueryBean queryBeanParent,
     OAWebBean webBeanParent)
   {
      // A null title means no header. getCustomizationsPoplist then finds no
      // "customizePanelHeader" to attach the poplist to.
      String title = queryBeanParent.getCustomizePanelTitle();
      if (title == null)
        return null;  // no header

      OAHeaderBean headerBean = (OAHeaderBean)
                                pageContext.getWebBeanFactory().
                                       createWebBean(pageContext, "HEADER", null,
                                                     "customizePanelHeader");
      headerBean.setLabel(title);
      // The id "customizePanelHeader" is what getCustomizationsPoplist searches for.
      webBeanParent.addIndexedChild(headerBean);

      return headerBean;
   }

   /**
    * To set the currently active customization on the Bean.
    * @param pageContext OAPageContext for the customization.
    * @param queryBean OAQueryBean to which the currently active customization is to be set.
    * @param currentName, the currenly active customization name
  */
    private  void setCurrentCustomization( OAPageContext pageContext,
                                        OAQueryBean queryBean,
                                        String currentName)
  {
    // A null or empty name leaves the beans untouched.
    if (currentName == null || "".equals(currentName))
    {
      return;
    }
    // a disabled default customization is not applied
    if(  currentName.equals(queryBean.getDefaultCustomization()) &&
               queryBean.isDefaultCustomizationDisabled()
      )
    {
      return;
    }
    // The customization is applied to the beans before the Go button is handled.
    setCustomizationOnBeans(pageContext, queryBean, currentName);
    handleCustomizeGoButtonAfterController(pageContext, queryBean);
  }

  /**
   * Get (or create if required) the personalization Popup list to show saved criteria.
   * @param pageContext the current OAPageContext
   * @param bean OAQueryBean
   * @return the saved criteria WebBean
   */
  protected OAMessageChoiceBean getCustomizationsPoplist (OAPageContext pageContext,
                                                          OAQueryBean bean)
  {

     String name = bean.getPersonalizationsPoplistName();

     // An existing poplist is reused by name. The settings below apply only when it is first
     // created, so repeated calls do not add a second poplist.
     OAMessageChoiceBean poplist =
         (OAMessageChoiceBean)bean.findIndexedChildRecursive(name);
     if (poplist==null)
     {
         // create the poplist from the factory
         poplist =
             (OAMessageChoiceBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                "MESSAGE_POPLIST",
                                                                                null,
                                                                                name);
         // In list search with default criteria shown, the blank option is suppressed so some
         // saved search is always selected.
         if (bean.isListSearchEnabled() && OAQueryUtils.isDefaultCriteriaDisplayed()) {
           poplist.setAllowBlankValue(false);
         }

         if(bean.isListSearchEnabled())
         {
           java.util.Hashtable hashTable = new java.util.Hashtable();
           // Keeps the list-search poplist at least 23 characters wide.
           hashTable.put("min-width", "23ch");
           CSSStyle inlineStyle = new CSSStyle(hashTable);
           poplist.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);
         }
         poplist.setUINodeName(name);

         // Without an MDS context the list rows expose CustomizationName and Customizationcodeid;
         // with one they expose Meaning and LookupCode. These names must match the list view
         // object's attributes.
         if (pageContext.getMDSContext() == null)
         {
           poplist.setListDisplayAttribute("CustomizationName");
           poplist.setListValueAttribute("Customizationcodeid");
         }
         else
         {
           poplist.setListDisplayAttribute("Meaning");
           poplist.setListValueAttribute("LookupCode");
         }
         poplist.setPrompt(pageContext.getMessage("FND", "FND_SAVED_SEARCH", null));
      }

     // add the poplist to the customization header, if there is one
     OAWebBean parent = (OAWebBean) poplist.getAttributeValue(PARENT);
     // Only an unparented poplist is placed. It is inserted at index 1 of the customization
     // header. In list search without a header, only its PARENT attribute points to the main
     // stack.
     if (parent == null)
     {
         OAHeaderBean header =
             (OAHeaderBean)bean.findChildRecursive("customizePanelHeader");
         if (header != null)
             header.addIndexedChild(1, poplist);
         else if (bean.isListSearchEnabled()) 
         {
           OAStackLayoutBean layout =
             (OAStackLayoutBean)bean.findIndexedChildRecursive("queryBeanMainStack");
           poplist.setAttributeValue(PARENT,layout);
         }
     }

     return poplist;
  }

   /**
    * To set the properties of poplist that displays the list of customizations available
    * on this OAQueryBean.
    * @param pageContext OAPageContext for the customization.
    * @param queryBean OAQueryBean to which listview needs to be set
    * @param poplist, poplist to be populated.
    * @return WebBean OAMessageChoiceBean with 2 columns populated namely Name of Customization and View ID of the customization.
  */
  private OAMessageChoiceBean setCustomizationPoplistProperties(OAPageContext pageContext,
                                                         OAQueryBean queryBean,
                                                         OAMessageChoiceBean poplist )
  {
    OAWebBeanTable queryTableRegion = (OAWebBeanTable)findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData wbmd = (OAWebBeanMetaData)queryTableRegion.getAttributeValue(META_DATA_CACHE_ATTR);
    // JRAD regions never cache poplist data. Other regions also leave the picklist cache off,
    // because bPickListEnabled is fixed false, and instead mark the table in the customization
    // cache.
    if (wbmd != null && wbmd.isJRADMetaData(pageContext))
    {
         // Don't cache the poplist data for JRAD defined regions.
         poplist.setPickListCacheEnabled(false);
    }
    else
    {
      boolean bPickListEnabled = false;
      poplist.setPickListCacheEnabled(bPickListEnabled);
      
      if(!bPickListEnabled)
      {
        OAWebBeanTable webBeanCustomizableTable = (OAWebBeanTable) findWebBeanTableRegion(queryBean);
        ((OAPageContextImpl)pageContext).setCustomizationCache(webBeanCustomizableTable, true);
      }
    }


    OAViewObject vo = getUserCustomizationsVO(pageContext, queryBean);
    poplist.setListViewObject(pageContext, vo);

    String selectedCustomization = queryBean.getCurrentCustomization();
    String referencePath = (String) pageContext.getReferencePath();
    // Inside a portlet, the portlet instance's stored customization replaces the bean's current
    // one.
    if (referencePath != null && !"".equals(referencePath))
    {
      //selected customization is retrieved from the OAQueryBean of this portlet instance
      selectedCustomization =
        getPortletCustomization(pageContext, (OAWebBeanTable)findWebBeanTableRegion(queryBean), referencePath);
    }

    if ((selectedCustomization == null) || ("".equals(selectedCustomization)))
    {
      selectedCustomization = queryBean.getDefaultCustomization(); // set the selected customization as the
                                                                   // default customization
    }

    boolean isDefaultCustomizationDisabled = queryBean.isDefaultCustomizationDisabled();
    // With the default customization disabled, the poplist keeps its list view object but gets no
    // default or selection, and validation is skipped.
    if ( isDefaultCustomizationDisabled )
    {
      return poplist;
    }


    if ((selectedCustomization != null)&&(!"".equals(selectedCustomization)))
    {
      // Under JRAD, a bare name is expanded to "docRef|name" so it matches the poplist ids. For
      // example, docRef "/a/b" and name "V1" give "/a/b|V1". A name that already holds "|" is left
      // as it is.
      if ( (wbmd != null && wbmd.isJRADMetaData(pageContext)) && selectedCustomization.indexOf("|") == -1  )
      {
        MElement delvElement = wbmd.getJRADMElement(pageContext);
        String documentRef = OACustomizationCOHelper.getDocReference(pageContext, delvElement, selectedCustomization, null);
        if(documentRef != null && !"".equals(documentRef))
         {
           StringBuffer customizationView =new StringBuffer(documentRef.length()+documentRef.length()+1);
           customizationView.append(documentRef).append( "|").append(selectedCustomization);
           selectedCustomization = customizationView.toString();
         }
      }
      // if default( fnd_default_criteria) is selected then no need to check validity
      if ( !"FND_DEFAULT_CRITERIA".equals(selectedCustomization) && (null != vo))
      {
        boolean bSetNullValue = true;
        //check to remove the value if not present
        for (Row row = vo.first(); row != null; row = vo.next())
        {
          String id = (String)row.getAttribute(0);
          if ( selectedCustomization.equals(id))
          {
            bSetNullValue = false;
            break;
          }
        }
        if ( bSetNullValue )
        {
          // the selected customization is not in the list.
          // set it to default if it is within the list
          String defaultCustomization = queryBean.getDefaultCustomization();

          // The fallback is taken only when a default exists, differs from the rejected name, and
          // appears in the list.
          if ( defaultCustomization != null && !selectedCustomization.equals(defaultCustomization))
          {
            for (Row row = vo.first(); row != null; row = vo.next())
            {
              String id = (String)row.getAttribute(0);
              if (defaultCustomization.equals(id))
              {
                bSetNullValue = false;
                //set the defaultcustomization as the selected one if it is valid.
                selectedCustomization = defaultCustomization;
                break;
              }
            }
          }
          if ( !bSetNullValue )
          {
            queryBean.setCurrentCustomization(selectedCustomization);
          }
          else
          {
            // No valid customization remains. The table's view object cache is cleared and marked
            // unprepared so results from the invalid view are not reused.
            selectedCustomization = null;
            queryBean.setCurrentCustomization(null);
            // reset the current view object of the table since the current customization is invalid
            OAViewObject currentViewObject = getViewObject(pageContext, (OAWebBeanTable)queryTableRegion);
            if(null !=currentViewObject)
            {
              currentViewObject.clearCache();
              currentViewObject.setPreparedForExecution(false);
            }
          }
        }
      }
      poplist.setDefaultValue(selectedCustomization);
    }

    // A chosen customization always overwrites the poplist selection. A null is written only when
    // the poplist had no selection yet.
    if ((poplist.getSelectionValue(pageContext) == null) || (selectedCustomization != null))
    {
      poplist.setSelectionValue(pageContext, selectedCustomization);
    }
    return poplist;
  }

   /**
    * To get the advanced search bean for the particular table webbean and customization name.
    * @param pageContext, current page context instance
    * @param queryBean, query bean to which adv filter to be set
    * @param queryWebBeanTable, table webbean
    * @param customizationName, name of the customization associated.
    * @return the advanced search filter.
    */
    private OAAdvancedSearchBean getFilteredAdvancedSearchMetaData(
      OAPageContext pageContext,
      OAQueryBean queryBean,
      OAWebBeanTable queryWebBeanTable,
      String customizationName)
  {
    String regionCode       = (String)queryWebBeanTable.getAttributeValue(REGION_CODE);
    OAWebBeanMetaData wbmd  = (OAWebBeanMetaData)queryWebBeanTable.getAttributeValue(META_DATA_CACHE_ATTR);
    // REGION_APPLICATION_ID must be set on the table, since its value is turned into a string
    // directly.
    String applicationId    = queryWebBeanTable.getAttributeValue(REGION_APPLICATION_ID).toString();
    MDSContext mdsContext = pageContext.getMDSContext();

    String regionDefKey = OAQueryUtils.getFullCustomizationPath(queryWebBeanTable,pageContext);

    // if views are stored on shared regions then use the shared region as the region def key
    if ( queryBean.isListSearchEnabled() && queryBean.isViewsStoredOnSharedRegion() )
    {
      regionDefKey = OACustomizationCOHelper.findTableRegion(pageContext,
                       OACustomizationCOHelper.getMElementDocName(pageContext,
                         OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, regionDefKey)), false);
    }

    // view type 60 is a user view, 80 a seeded view
    String viewTypeID = String.valueOf(60);
    // The current customization must be non-null here. A "docRef|name" value is cut down to the
    // bare view name, so "/a/b|V1" becomes "V1", which is the form the seed map and the view
    // documents use.
    String currentCustomization = queryBean.getCurrentCustomization();
    if (currentCustomization.indexOf("|") != -1)
    {
      // strip the document reference
      currentCustomization = currentCustomization.substring(currentCustomization.indexOf("|") + 1);
    }
    Hashtable customViewIdHashtable = (Hashtable)queryBean.getAttributeValue("viewIdSeedMap");
    boolean isSeededInMap = false;
    if (customViewIdHashtable != null)
    {
      String seedType = (String)customViewIdHashtable.get(currentCustomization);
      if ("dev".equals(seedType) || "cust".equals(seedType))
      {
        isSeededInMap = true;
      }
    }
    // A name containing "Seed" (which also covers "devSeed" and "custSeed") or a seed-map entry of
    // "dev" or "cust" switches the view type from 60 to 80.
    if (currentCustomization.contains("Seed") || isSeededInMap)
    {
      viewTypeID = String.valueOf(80);
    }

    String viewName = currentCustomization;
    String customizationDisplayName = null;
    OADBTransaction dbTrans=pageContext.getRootApplicationModule().getOADBTransaction();
    String customizationDescription = null;
    int curViewId = viewTypeID == null ? 60 : Integer.parseInt(viewTypeID);
    boolean seededFlag = curViewId == 80;
    pageContext.getParameter("persViewTypeFlag");
    java.lang.String personalizedCustomViewId = null;

    // Seeded views are read from a shared layer: "seededdeveloper" for devSeed or "dev", and
    // "seededcustomer" for custSeed or "cust". A seeded name matching neither leaves the id null.
    // User views use the current user's id as the layer value.
    if (seededFlag)
    {
           boolean isDeveloper = false;
           boolean isCustomer = false;

           if(customViewIdHashtable != null)
           {
             String customerUserOrNot = (String)customViewIdHashtable.get(currentCustomization);
             if ("dev".equals(customerUserOrNot))
             {
               isDeveloper = true;
             }
             else if ("cust".equals(customerUserOrNot))
             {
               isCustomer = true;
             }
           }

           if ( !viewName.contains("devSeed") && !isDeveloper )
           {
              if (viewName.contains("custSeed") || isCustomer)
              {
                personalizedCustomViewId = "seededcustomer";
              }
           }
           else
           {
               personalizedCustomViewId = "seededdeveloper";
           }
    }
    else
      personalizedCustomViewId = Integer.toString(dbTrans.getUserId());


    CustomizationLayer[] layers = OACustomizationCOHelper.createCustLayers(mdsContext,"user", personalizedCustomViewId);
    boolean isKnownViewType = curViewId == 60 || curViewId == 80;

    MElement queryDelvElem;
    MElement customQueryElem;
    try
    {
      customQueryElem = queryDelvElem = MElement.findElement(mdsContext, regionDefKey);
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }

    CustomizationContext origCustContext = mdsContext.getCustomizationContext();
    CustContextImpl cci     = new CustContextImpl(layers);

    CustomizationManager curTempCustomizationManager = (CustomizationManager) (CustomizationManagerFactory.sharedInstance()).
                                        getManager(OACustomizationCOHelper.getMDSContext(mdsContext,cci), "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc curTempCustomizationDoc = curTempCustomizationManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext,cci), customQueryElem.getDocumentReference(pageContext.getMDSContext()), "user", personalizedCustomViewId);
    // When the view is not in this region's own document, the chain of inherited regions is walked
    // to its end. A later match overwrites an earlier one, so the most distant ancestor holding
    // the view wins, and both element references move to that ancestor.
    if ( curTempCustomizationDoc == null || (curTempCustomizationDoc != null && curTempCustomizationDoc.findView(viewName) == null))
    {
      try
      {
        if (viewName != null && !"".equals(viewName) && !"null".equals(viewName))
        {
          CustomizationView custView = null;
          if (curTempCustomizationDoc != null)
          {
            custView = curTempCustomizationDoc.findView(viewName);
          }
          if ( custView == null )
          {
            // look for the view in the documents of the inherited regions
            CustomizationView[] customViews = null;
            MElement nextElement  = queryDelvElem;

            while ( OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext,nextElement) != null )
            {
              nextElement = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext,nextElement);
              CustomizationDoc inheritedCustomizationDoc = curTempCustomizationManager.findDoc(nextElement.getDocumentReference(mdsContext), "user", personalizedCustomViewId);
              nextElement.getDocumentReference(mdsContext);
              if (inheritedCustomizationDoc != null)
              {
                 customViews = inheritedCustomizationDoc.getViews(nextElement.getLocalRef(mdsContext));
              }

              int len = customViews == null? 0: customViews.length;
              for (int counter = 0; counter < len; counter++)
              {
                String viewid = customViews[counter].getID();
                if ( viewid != null && viewid.equals(viewName))
                {
                  curTempCustomizationDoc = inheritedCustomizationDoc;
                  queryDelvElem = nextElement;
                  customQueryElem = nextElement;
                }
              }
            } // end of while
          }
        }
      }
      finally
      {
      }
    }

    // Both lookups must succeed before the filter is built. A missing document or view throws an
    // OAException with severity 4.
    if(curTempCustomizationDoc == null)
    {
      throw new OAException("Could not find the correct customization document for region " +   customQueryElem.getDocumentReference(pageContext.getMDSContext()), OAException.SEVERE);
    }
    if(curTempCustomizationDoc.findView(viewName) == null)
    {
      throw new OAException("Could not find the customization view : " + viewName + " under the document : " + curTempCustomizationDoc.getDocumentReference(), OAException.SEVERE);
    }

    // Developer mode is set only for the seeded developer layer. Every other layer clears it
    // explicitly.
    if ("seededdeveloper".equals(personalizedCustomViewId))
    {
      curTempCustomizationDoc.setDeveloperMode(true);
    }
    else
    {
      curTempCustomizationDoc.setDeveloperMode(false);
    }

    // Simplified mode is switched on just for these four initialization calls.
    OAQueryUtils.setSimplifiedMode(true);
    OAQueryUtils.initCustomizationInfo(pageContext, curTempCustomizationDoc, isKnownViewType, viewName, regionDefKey,
                                       dbTrans, queryDelvElem, curViewId, customizationDisplayName,
                                       customizationDescription, false, true, false);
    OAQueryUtils.initCustomRegionInfo(pageContext, curTempCustomizationDoc, isKnownViewType, viewName, regionDefKey,
                                      dbTrans, customQueryElem, queryDelvElem, curViewId, customizationDisplayName,
                                      customizationDescription, false, true, false);
    OAQueryUtils.initCustomRegionItemInfo(pageContext, curTempCustomizationDoc, isKnownViewType, viewName, regionDefKey,
                                          dbTrans, customQueryElem, queryDelvElem, curViewId, customizationDisplayName,
                                          customizationDescription, false, true, false);
    OAQueryUtils.initCriteriaInfo(pageContext, curTempCustomizationDoc, queryDelvElem, regionDefKey, null, regionCode,
                                  applicationId, viewName, isKnownViewType, false, true, false);
    OAQueryUtils.setSimplifiedMode(false);

    // These two parameters exist only for the bean creation below and are removed again once it
    // returns.
    if(queryBean.isListSearchEnabled())
    {
       pageContext.putParameter("isSimplifiedSearch", "true");
       pageContext.putParameter("filterFromView", "true");
    }

    // For a JRAD instance, the query region code passed on is the nested region, with "regionMap"
    // references resolved first.
    OAWebBeanMetaData metadata = (OAWebBeanMetaData) queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
    if ((metadata != null) && metadata.isJRADInstance())
    {
        String nestedRegionDefKey = metadata.getJRADNestedRegionCode(pageContext);
        if (nestedRegionDefKey.indexOf("regionMap") != -1 )
        {
          nestedRegionDefKey = OACustomizationCOHelper.resolveJradRef(pageContext, nestedRegionDefKey, metadata.getJRADMElement(pageContext));
        }
        regionDefKey = nestedRegionDefKey;
    }
    pageContext.putParameter("queryRegionCode",  regionDefKey);
    pageContext.putParameter("queryRegionApplId", (queryBean.getAttributeValue(REGION_APPLICATION_ID)));

    boolean isResultsBasedSearch = queryBean.isResultsBasedSearch();

    CustomRegionInfo regionInfo = (CustomRegionInfo) pageContext.getTransactionTransientValue("regionInfoKey");
    if (regionInfo != null && "OR".equals(regionInfo.getCriteriaJoinCondition()))
    {
      pageContext.putParameter("CRITERIA_JOIN_CONDITION_OR", "true");
    }

    OAAdvancedSearchBean curSearchBean;
    // "queryBeanProcessed" and the OR join flag are visible only while the advanced search bean is
    // created. The finally block clears them even when creation fails.
    try
    {
      pageContext.putTransactionTransientValue("queryBeanProcessed", queryBean);
      curSearchBean = OACustomizationCOHelper.createAdvancedSearchBean(pageContext, curTempCustomizationDoc,
                        customQueryElem, queryDelvElem, null, isResultsBasedSearch, customizationName);
    }
    finally
    {
      pageContext.putParameter("CRITERIA_JOIN_CONDITION_OR", null);
      pageContext.putTransactionTransientValue("queryBeanProcessed", null);
    }

    // keep the filter id apart from the table id
    String queryTableId = queryWebBeanTable.getID();
    String searchBeanId = curSearchBean.getID();
    // A results-based filter whose id equals the table id is renamed, so table "T1" yields
    // "advSrch_T1" for both id and UI node name.
    if (searchBeanId != null && searchBeanId.equals(queryTableId) && queryBean.isResultsBasedSearch())
    {
      curSearchBean.setID("advSrch_" + queryTableId);
      curSearchBean.setUINodeName("advSrch_" + queryTableId);
    }

    if(queryBean.isListSearchEnabled())
    {
       pageContext.putParameter("isSimplifiedSearch", null);
       pageContext.putParameter("filterFromView", null);
    }

    OAQueryUtils.setCriteriaConditionValues(pageContext, curSearchBean, false,
        OAQueryUtils.getCurrentFilterStateForQueryBeanView(queryWebBeanTable, pageContext), queryBean);

    // Initial criteria values are recorded only when no initial count is stored in the session
    // under this search bean's key, so the first build wins.
    int criteriaCount = curSearchBean.getDisplayedCriteriaCount();
    Object initialCriteriaCount = pageContext.getTransientSessionValue(
        OAAdvancedSearchHelper.getInitialCriteriaCountKey(pageContext, curSearchBean));
    // the initial condition values are saved only once
    boolean saveInitialValues = false;
    com.sun.java.util.collections.HashMap initialValuesMap = new com.sun.java.util.collections.HashMap();
    if (initialCriteriaCount == null)
    {
      saveInitialValues = true;
    }

    String regionKey = "";
    // Filters that are not the first on the page prefix their child ids with a region key. The
    // lookups below must use the same prefix.
    Boolean isNonFirst = (Boolean) curSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    if (isNonFirst != null && isNonFirst.equals(Boolean.TRUE))
    {
      regionKey = OAAdvancedSearchHelper.getRegionKey(pageContext, curSearchBean);
    }

    for (int i = 0; i < criteriaCount; i++)
    {
      OAWebBeanFormElement conditionBean =
        (OAWebBeanFormElement) curSearchBean.findIndexedChildRecursive(regionKey + "Condition_" + i);
      OAWebBean valueWebBean = curSearchBean.findIndexedChildRecursive(regionKey + "Value_" + i);
      // Descriptive flex values are skipped entirely: they get neither a bound condition value nor
      // saved initial values.
      if (!(valueWebBean instanceof OADescriptiveFlexBean))
      {
        OAWebBeanFormElement valueBean = (OAWebBeanFormElement) valueWebBean;
        if (conditionBean != null && conditionBean instanceof OAMessageChoiceBean)
        {
          String selectedValue = ((OAMessageChoiceBean) conditionBean).getSelectedValue();
          Boolean rangeEnabled = (Boolean) valueBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
          OASearchFilterSelectedOptionDataBoundValue boundValue =
            new OASearchFilterSelectedOptionDataBoundValue(conditionBean, selectedValue,
                  rangeEnabled == null ? false : rangeEnabled.booleanValue());
          conditionBean.setAttributeValue(SELECTED_VALUE_ATTR, boundValue);
        }
        if (saveInitialValues)
        {
          Vector criteriaValues = new Vector();
          // The condition bean is assumed present whenever initial values are saved. The bound
          // selected value is preferred over the raw form value.
          Object conditionValue = conditionBean.getAttributeValue(pageContext.getRenderingContext(), SELECTED_VALUE_ATTR);
          if (conditionValue == null)
          {
            conditionValue = conditionBean.getValue(pageContext);
          }
          criteriaValues.add(conditionValue);

          Object value = valueBean.getValue(pageContext);
          if (valueBean instanceof OAMessageDateFieldBean && value == null
              && ((OAMessageDateFieldBean) valueBean).isFacetEnabled())
          {
            value = ((OAMessageDateFieldBean) valueBean).getSelectedFacet();
          }
          if (valueBean instanceof OAMessageLovInputBean || valueBean instanceof OAFormValueBean)
          {
            boolean multipleOptionsEnabled = false;
            String optionsDelimiter = ";";
            if (valueBean instanceof OAMessageLovInputBean)
            {
              multipleOptionsEnabled = ((OAMessageLovInputBean) valueBean).isMultipleOptionsEnabled();
              optionsDelimiter = ((OAMessageLovInputBean) valueBean).getMultipleOptionsDelimiter();
            }
            else if (valueBean instanceof OAFormValueBean)
            {
              multipleOptionsEnabled = ((OAFormValueBean) valueBean).isMultipleOptionsEnabled();
              optionsDelimiter = ((OAFormValueBean) valueBean).getMultipleOptionsDelimiter();
            }
            // For multi-select LOVs, the initial value comes from MULTISELECT_LOV_INITIAL_VALUE.
            // Only with a null delimiter is ";" appended, so "A;B" becomes "A;B;".
            if (multipleOptionsEnabled)
            {
              value = valueBean.getAttributeValue(pageContext.getRenderingContext(), MULTISELECT_LOV_INITIAL_VALUE);
              if (optionsDelimiter == null)
              {
                String defaultDelimiter = ";";
                if (value != null && !"".equals(value) && !((String) value).endsWith(defaultDelimiter))
                {
                  value = (String) value + defaultDelimiter;
                }
              }
            }
          }
          // Multi-select choices get a trailing delimiter, defaulting to ";", unless the value is
          // empty or already ends with it.
          if (value instanceof String && valueBean instanceof OAMessageChoiceBean
              && ((OAMessageChoiceBean) valueBean).isMultipleSelectionEnabled())
          {
            String delimiter = ((OAMessageChoiceBean) valueBean).getDelimiter();
            if (delimiter == null)
            {
              delimiter = ";";
            }
            if (value != null && !"".equals(value) && !((String) value).endsWith(delimiter))
            {
              value = (String) value + delimiter;
            }
          }
          // Per criterion the list holds the condition and the value, then TRUE and the range
          // value when the range operator is on. The range value is added only if its bean exists.
          criteriaValues.add(value);

          Boolean rangeOperatorEnabled = (Boolean) valueBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
          if (Boolean.TRUE.equals(rangeOperatorEnabled))
          {
            criteriaValues.add(Boolean.TRUE);
            OAWebBeanFormElement rangeBean =
              (OAWebBeanFormElement) curSearchBean.findIndexedChildRecursive(regionKey + "Value_" + i + "_rangeBean");
            if (rangeBean != null)
            {
              criteriaValues.add(rangeBean.getValue(pageContext));
            }
          }
          initialValuesMap.put(i, criteriaValues);
          // The whole map is saved again after each criterion, so the stored map grows to cover
          // every non-flex criterion.
          OAQueryUtils.saveInitialFilterPanelConditionValuesMap(pageContext, curSearchBean, initialValuesMap);
        }
      }
    }

    // Puts back the customization context read before the temporary layers were built, then
    // releases the manager.
    mdsContext.setCustomizationContext(origCustContext);
    curTempCustomizationManager.release(mdsContext);

    // Later steps can fetch the built filter from the transaction under
    // "QueryBeanAdvancedSearchFilter".
    pageContext.putTransactionTransientValue("QueryBeanAdvancedSearchFilter", curSearchBean);

    return curSearchBean;
  }


  // dynamically create UserCustomizationsVO for the passed in WebBean
  // only if it has not already been created before
  private OAViewObject getUserCustomizationsVO(OAPageContext pageContext, OAQueryBean queryBean)
  {
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAWebBeanTable      table = findWebBeanTableRegion(queryBean);
    
    OAViewObject userCustomizationsVO = null;
    
    
    // table must be non-null here. Metadata may be absent, in which case the non-JRAD branch is
    // used.
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
  
    // JRAD Support
    if ((metaData != null) && metaData.isJRADMetaData(pageContext))
    {
      // The user-customization flag lives on the shared MDS context, so it is set, used and
      // cleared while holding the customization context's lock. Other threads using the same
      // context never see it switched on.
      synchronized(pageContext.getMDSContext().getCustomizationContext())
      {
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);    
        userCustomizationsVO = JRAD2AKMapper.getInstance().getCustomizedPickListVO(pageContext, table, queryBean);
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);
      }  
        
      
    }
    else
    {
      // The instance name includes the poplist name, so each query bean gets its own view object.
      // It is created once per application module and found again on later requests.
      userCustomizationsVO = (OAViewObject)
        am.findViewObject("UserCustomizationsVO" +
                          queryBean.getPersonalizationsPoplistName());
      if (userCustomizationsVO == null)
      {
        userCustomizationsVO = (OAViewObject)
          am.createViewObject("UserCustomizationsVO" +
                              queryBean.getPersonalizationsPoplistName(),
                              "oracle.apps.fnd.framework.custom.server.UserCustomizationsVO");
      }
      boolean bCustomizationCached = ((OAPageContextImpl)pageContext).isCustomizationCached(table);
    
      // The query runs only when the view object was never prepared or the table's customization
      // is not cached. Otherwise the rows from an earlier request are reused.
      if (!userCustomizationsVO.isPreparedForExecution() || !bCustomizationCached)
      {
        // set up bind variables and execute query:
        String regionCode = (String)table.getAttributeValue(REGION_CODE);
        // The table's region application id attribute must be set, because toString is called on
        // it directly.
        String regionApplId = table.getAttributeValue(REGION_APPLICATION_ID).toString();
        String userId = Integer.toString(am.getOADBTransaction().getUserId());
        // Earlier bind values are cleared first, so the four positional binds set next are the
        // only ones. Their order (region code, application id, user id, then the literal "80")
        // must match the positions in the view object's where clause.
        userCustomizationsVO.setWhereClauseParams(null);
        userCustomizationsVO.setWhereClauseParam(0, regionCode);
        userCustomizationsVO.setWhereClauseParam(1, regionApplId);
        userCustomizationsVO.setWhereClauseParam(2, userId);
        userCustomizationsVO.setWhereClauseParam(3, Integer.toString(80));
        userCustomizationsVO.executeQuery();
      }
    }
    return userCustomizationsVO;
  }

  private void prepareStaticHelpText(OAPageContext pageContext, 
                                     OAWebBean parent, 
                                     OAWebBean advSearchRegion,
                                     OAQueryBean queryBean)
  {
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      //default
      OAWebBean tableParent = null;
      // check to see where the static text would need to be placed
      if ("search".equals(queryBean.getCurrentSearchPanel()))
      {
        // if the simple searchpanel is based on a messagecomponent layout,
        // we need to get the static text from the messagecomponent layout 
        // sub-region.
        UINode[] stackLayoutNodes = findAllBeansOfStyle(parent, "STACK_LAYOUT");
        
         
        OAWebBean baseRegion = findDefaultRenderedRegionRecursive(queryBean, true);
        
        // With no stack layout, help text is only placed when the default region is a message
        // component layout. Any other region returns without adding text.
        if (stackLayoutNodes == null)
        {
          baseRegion = findDefaultRenderedRegionRecursive(queryBean, true);
          if (baseRegion instanceof OAMessageComponentLayoutBean)
            tableParent = parent;
          else
            return;
        }
        else
          tableParent = (OAWebBean)stackLayoutNodes[0];
        
      }
      else if ("advancedSearch".equals(queryBean.getCurrentSearchPanel()))
        tableParent = parent;
      
      OAStaticStyledTextBean[] staticTexts = null;
      
      if (tableParent != null)
        staticTexts = findAllIndexedStaticText(tableParent);
    
      if ("search".equals(queryBean.getCurrentSearchPanel())
          && (queryBean.isResultsBasedSearch() || queryBean.isAutoCustomizationCriteria()))
      {
        // If using subtab/searchstrip based QBE,
        // replace the default instructions with those of QBE.
        staticTexts = queryBean.getSimpleSearchInstructionTexts();
      }
      else if ("advancedSearch".equals(queryBean.getCurrentSearchPanel()))
      {
        // Existing labels are detached first, so the advanced instructions replace them rather
        // than appearing twice.
        if (staticTexts != null)
          removeIndexedChildrenFromParent(pageContext, staticTexts);
        staticTexts = queryBean.getAdvancedSearchInstructionTexts();
        // When the match condition is hidden, append an informational message.
        if (queryBean.isMatchConditionHidden())
        {
          // Copies the instructions into an array one slot longer and puts the hidden-match
          // message last. For example, 2 texts become 3.
          int len = staticTexts.length;
          OAStaticStyledTextBean[] humanReadableTexts = new OAStaticStyledTextBean[len+1];
          for(int x = 0; x < staticTexts.length; x++)
            humanReadableTexts[x] = staticTexts[x];
  
          String msg = pageContext.getMessage("FND", "MATCH_CONDITION_HIDDEN_TEXT", null);
          OAStaticStyledTextBean temp = (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL");
          temp.setCSSClass("OraInstructionText");
          temp.setText(msg);
          humanReadableTexts[len] = temp;

          queryBean.setAdvancedSearchInstructionTexts(humanReadableTexts);
          staticTexts = humanReadableTexts;
        }          
      }
      else if ("customize".equals(queryBean.getCurrentSearchPanel()))
        staticTexts = queryBean.getCustomizeInstructionTexts();
      
      // Nothing is laid out when no texts were found or configured. An empty array from
      // findAllIndexedStaticText ends here too.
      if (staticTexts == null || staticTexts.length < 1)
        return;
      
      // now add the static texts to the UI:
      
      OATableLayoutBean tableLayout = (OATableLayoutBean)
        factory.createWebBean(pageContext, "TABLE_LAYOUT");
      StringBuffer strSupportInfo = new StringBuffer();
      for (int i=0; i<staticTexts.length; i++)
      {
        OAStaticStyledTextBean staticText = staticTexts[i];
        // first remove the staticText from its current parent:
        OAWebBean oldParent = (OAWebBean) staticText.getAttributeValue(PARENT);
        // Each text is detached from its current parent before it is added to a row, so it appears
        // only once in the tree.
        if (oldParent != null)
        {
          String nodeName = staticText.getUINodeName();
          int index = pageContext.findChildIndex(oldParent, nodeName);
          oldParent.removeIndexedChild(index);
        }
        // add the staticText to a row of our table:
        OARowLayoutBean rowLayout = (OARowLayoutBean)
          factory.createWebBean(pageContext, "ROW_LAYOUT");
        tableLayout.addIndexedChild(rowLayout);
        rowLayout.addIndexedChild(staticText);
        // Collects the texts, each followed by a space, for the radio group's short description
        // below.
        if(staticText.getText(pageContext)!=null)
           strSupportInfo.append(staticText.getText(pageContext)).append(" ");
      }
      // finish touches to the UI by modifying the advanced search panel or 
      // doing the layout from scratch, as appropriate:
      OASpacerBean hideSpacer = (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
      hideSpacer.setHeight("10");
      // Without an advanced search region, the table, with a 10-pixel spacer row at its end,
      // becomes the parent's first child.
      if (advSearchRegion == null) // add table as new 1st child of the parent
      {
        OARowLayoutBean row = (OARowLayoutBean)factory.createWebBean(pageContext, "ROW_LAYOUT");
        
        row.addIndexedChild(hideSpacer);
        tableLayout.addIndexedChild(row);
        
        parent.addIndexedChild(0, tableLayout);
      } 
      else // modify advanced search panel's 1st row with table layout
      {
        // The advanced search region must start with a row layout. Otherwise PANEL_ROW_NOT_FOUND
        // is thrown before anything is changed.
        if (advSearchRegion.getIndexedChildCount() < 1 || !(advSearchRegion.getIndexedChild(0) instanceof OARowLayoutBean))
          throw new OAException("FND", "PANEL_ROW_NOT_FOUND");
        OARowLayoutBean oldRow0 = (OARowLayoutBean)advSearchRegion.getIndexedChild(0);
        OACellFormatBean cell = (OACellFormatBean)
          factory.createWebBean(pageContext, "CELL_FORMAT");
        // The new cell goes in front of the row's existing cells.
        oldRow0.addIndexedChild(0, cell);
        cell.setHAlign("start");
        cell.addIndexedChild(tableLayout);
        
        cell.addIndexedChild(hideSpacer);
        
        if("advancedSearch".equals(queryBean.getCurrentSearchPanel()))
        {
            OAAdvancedSearchBean  advSearchRegion2   = (OAAdvancedSearchBean) findAdvancedSearchRegion(queryBean);
            if(advSearchRegion2!=null)
            {
                OAMessageRadioGroupBean matchConditionRadioGroup = (OAMessageRadioGroupBean)
                  advSearchRegion2.findIndexedChildRecursive("advancedSearchRadioGroup");
                // shortdesc property of the radio button group should be also set now.
                if(matchConditionRadioGroup!= null && strSupportInfo != null)
                  matchConditionRadioGroup.setShortDesc(strSupportInfo.toString());
            }
        }
      }
  }
  
  private OAStaticStyledTextBean[] findAllIndexedStaticText(OAWebBean root)
  {
    // Only direct children with style LABEL are collected, not deeper ones. The result is an empty
    // array, never null, when none match.
    int numKids = root.getIndexedChildCount();
    Vector v = new Vector(numKids);
    for (int i=0; i<numKids; i++)
    {
      OAWebBean  kid = (OAWebBean)root.getIndexedChild(i);
      if ("LABEL".equals(kid.getStyle()))
        v.addElement((OAStaticStyledTextBean)kid);
    }
    OAStaticStyledTextBean[] result = new OAStaticStyledTextBean[0];
    result = (OAStaticStyledTextBean[])
     OACommonUtils.toArray(result, v);
    return result;
  }
  
  private OAStaticStyledTextBean[] getDefaultSimpleSearchStaticTexts(OAPageContext pageContext, String text)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // default text
    OAStaticStyledTextBean  defaultText = (OAStaticStyledTextBean)
      factory.createWebBean(pageContext, "LABEL");
    defaultText.setCSSClass("OraInstructionText");
    // Null or empty text falls back to the FND_INQUIRIES_GO message.
    text = (text == null || "".equals(text))?pageContext.getMessage("FND", "FND_INQUIRIES_GO", null):text;
    defaultText.setText(text);
    
    return new OAStaticStyledTextBean[] { defaultText };
  }

  private OAStaticStyledTextBean[] getDefaultAdvancedSearchStaticTexts(OAPageContext pageContext, String text)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAStaticStyledTextBean defaultText2 = (OAStaticStyledTextBean)
      factory.createWebBean(pageContext, "LABEL");
    defaultText2.setCSSClass("OraInstructionText");
    // Null or empty text falls back to the ADVANCED_SEARCH_TIP message.
    text = (text == null || "".equals(text))?pageContext.getMessage("FND", "ADVANCED_SEARCH_TIP", null):text;
    defaultText2.setText(text);
    
    return new OAStaticStyledTextBean[] { defaultText2 };
  }

  private OAStaticStyledTextBean[] getDefaultCustomizeStaticTexts(OAPageContext pageContext, String text)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAStaticStyledTextBean defaultText3 = (OAStaticStyledTextBean)
      factory.createWebBean(pageContext, "LABEL");
    defaultText3.setCSSClass("OraInstructionText");
    // Unlike the other defaults, customize text has no fallback message and is set as given.
    defaultText3.setText(text);
    
    return new OAStaticStyledTextBean[] { defaultText3 };
  }

  public static String getRegionKey(OAWebBean advSearchRegion)
  {
    // Produces the colon form "PO_TABLE:201". It is a different format from the "__" keys, so keys
    // from the two families never match each other.
    return
      new StringBuffer((String)advSearchRegion.getAttributeValue(REGION_CODE))
      .append(":")
      .append(advSearchRegion.getAttributeValue(REGION_APPLICATION_ID).toString())
      .toString();
  }

  public static String getRegionKey(OAPageContext pageContext, OAWebBean bean)
  {
    return getRegionKey(pageContext, (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR));
  }

  public static String getRegionKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    String docRef = null;
    if ((metaData != null) && metaData.isJRADMetaData(pageContext))
      docRef = ((JRADWebBeanMetaData)metaData).getJRADMElement(pageContext).getDocumentReference(pageContext.getMDSContext());
    else
    {
      // Build the document reference from the root region code and application id.
      String rootRegionCode = pageContext.getRootRegionCode();
      String rootRegionAppId = pageContext.getRootRegionApplicationId();
      
      if(rootRegionCode != null && rootRegionAppId != null)
      {       
        // Builds the document reference from the root region, e.g. code "PO_SEARCH" and app id
        // "201" give "PO_SEARCH__201". The extra 2 in the capacity is for the separator.
        docRef = new StringBuffer(rootRegionCode.length()+rootRegionAppId.length()+2)
                  .append(rootRegionCode)
                  .append("__")
                  .append(rootRegionAppId).toString();  
      }
    }
    
    // Without a root region the key still gets built, starting with "__".
    if (docRef == null)
      docRef = "";
    
    // metaData is dereferenced here on every path, so callers must pass non-null metadata.
    String currentRegionCode = metaData.getRegionCode(pageContext);
    String currentRegionAppId = Integer.toString(metaData.getRegionApplicationId(pageContext));
    // The 4 covers the two "__" separators. For example, "PO_SEARCH__201" plus region "PO_TABLE"
    // in app 201 gives "PO_SEARCH__201__PO_TABLE__201".
    StringBuffer keyBuffer = new StringBuffer(docRef.length() + currentRegionCode.length() + currentRegionAppId.length()+ 4);
             
    keyBuffer.append(docRef)
             .append("__")
             .append(currentRegionCode)
             .append("__")
             .append(currentRegionAppId);
           
    return keyBuffer.toString();
    
  
  }


  public static String getRegionKey(OAWebBean bean, String regionCode)
  {
    return
      new StringBuffer(regionCode)
      .append(":")
      .append(bean.getAttributeValue(REGION_APPLICATION_ID).toString())
      .toString();
  }

  protected OAViewObject getViewObject(OAPageContext pageContext, OAWebBeanTable table)
  {
    OAViewObject vo = table.getTableHelper().getViewObject(pageContext, table);
    // Falls back first to the view usage name stored on the table, then to the table's application
    // module, then to the root application module.
    if(vo == null)
    {
      // Fall back to the view usage name stored on the table.
      String tableVUN = (String) table.getAttributeValue(OAAKQueryPkgCO.DYNAMIC_VIEW_USAGE_NAME);

      if (tableVUN != null && !"".equals(tableVUN))
      {
        table.setViewUsageName(tableVUN);
        OAApplicationModule am = pageContext.getApplicationModule(table);
        // fall back to the root application module
        if(am == null)
          am = pageContext.getRootApplicationModule();
  
        if(am != null)
        {
          vo = (OAViewObject)(am.findViewObject(tableVUN));
        }
      }
      // Set the view usage name on the children.
      table.getTableHelper().setChildrenViewUsageNames(table, tableVUN);
    }

    if (vo == null)
    {
      // A table with no resolvable view object always ends in CANNOT_FIND_VIEWOBJECT rather than
      // returning null.
      throw new OAException("FND", "CANNOT_FIND_VIEWOBJECT");
    }

    return vo;
  }

  public static String purgeRedirectUrl(String redirectUrl)
  {
    // Replacement is case-sensitive, so the capitalised values get their own pairs. Each value is
    // removed in both its '?' form and its '&' form.
    return OACommonUtils.replace(OACommonUtils
      .replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(
         OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(
           OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(redirectUrl,
             "?searchType=search", ""),        "&searchType=search", ""),
             "?searchType=advancedSearch", ""),"&searchType=advancedSearch", ""),
             "?searchType=customize", ""),     "&searchType=customize", ""),
             "?searchType=customize", ""),     "&searchType=customize", ""),
             "?searchType=simple", ""),        "&searchType=simple", ""),
             "?searchType=Simple", ""),        "&searchType=Simple", ""),
             "?searchType=advanced", ""),        "&searchType=advanced", ""),
             "?searchType=Advanced", ""),        "&searchType=Advanced", "");
  }

  /**
   * Removes the query parameters that represent the search/advanced search/view customization state.
   */
  private String purgeRedirectUrl(OAPageContext pageContext, OAQueryBean queryBean, String redirectUrl, boolean bUseFwkParams)
  {
    String pURL = null;
    
    if (bUseFwkParams)
    {
      // The per-bean parameter name, e.g. "fwkSTPO_SEARCH__201__PO_TABLE__201". Only the three
      // panel values are removed for it.
      String rgKey = "fwkST" + getRegionKey(pageContext, queryBean);
      
      pURL =  OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(redirectUrl,
                                            new StringBuilder().append('?').append(rgKey).append("=").append("search").toString(), ""),
                                            new StringBuilder().append('&').append(rgKey).append("=").append("search").toString(), ""),
                                            new StringBuilder().append('?').append(rgKey).append("=").append("advancedSearch").toString(), ""),
                                            new StringBuilder().append('&').append(rgKey).append("=").append("advancedSearch").toString(), ""),
                                            new StringBuilder().append('?').append(rgKey).append("=").append("customize").toString(), ""),
                                            new StringBuilder().append('&').append(rgKey).append("=").append("customize").toString(), "");
    }
    else
    {
      pURL = purgeRedirectUrl(redirectUrl);
    }
    
    return pURL;
    
  }

  private void saveReturnToQueryUrl(OAPageContext pageContext, OAWebBeanTable queryBeanTable)
  {
    // save Current Url for redirect
    String returnToQueryBeanKey = getRegionKey(queryBeanTable) + "returnToQueryBean";
    // The session key is the colon region key plus "returnToQueryBean", e.g.
    // "PO_TABLE:201returnToQueryBean". It is added to the persist list so it is kept for later
    // requests.
    pageContext.putSessionValue(returnToQueryBeanKey,
                                   pageContext.getCurrentUrlForRedirect());
    pageContext.addSessionValueKeyToPersistList(returnToQueryBeanKey);
  }
  
  
  private void storeReturnToQueryUrl(OAPageContext pageContext, OAWebBeanTable queryBeanTable, String regionKey)
  {
    // Same as the above, but the key is built from the given region code instead of the table's
    // own.
    String returnToQueryBeanKey = getRegionKey(queryBeanTable, regionKey) + "returnToQueryBean";
    pageContext.putSessionValue(returnToQueryBeanKey,
                                   pageContext.getCurrentUrlForRedirect());
                                   
    pageContext.addSessionValueKeyToPersistList(returnToQueryBeanKey);
                                   
  }
  
  private void removeIndexedChildrenFromParent(OAPageContext pageContext, OAWebBean[] children)
  {
    for (int i = 0; i < children.length; i++)
    {
      OAWebBean webbean = (OAWebBean) children[i];
      OAWebBean oldParent = (OAWebBean)webbean.getAttributeValue(PARENT);
      if (oldParent != null)
      {
        String nodeName = webbean.getUINodeName();
        int index = pageContext.findChildIndex(oldParent, nodeName);
        oldParent.removeIndexedChild(index);
      }
    }
  }

  private void redirectWithSearchType(OAPageContext pageContext, OAQueryBean queryBean)
  {
    /*
     * Redirects to a URL that carries the search type when the request has no
     * search state for this query bean, or when its "searchType" state came from
     * another query bean.
     */
    

    String [] searchParam = getSearchParamFromRequest(pageContext, queryBean, null);
    boolean bDoRedirect = false;
    
    if ( searchParam != null &&
         searchParam.length >= 1)
    {
      // A search param array with exactly one entry is rejected. Name and value are always read as
      // a pair.
      if (searchParam.length < 2)
        throw new OAException("FND", "SEED_MESSAGE");
      
      String param0 = searchParam[0];
      // There is a query bean state; check which query bean it belongs to.
      if ( param0 != null &&
           "searchType".equals(param0))
      {
        String fwkQBSearchTypeSource = pageContext.getParameter("fwkQBSearchTypeSource");
        // The plain "searchType" state belongs to another query bean when the source key differs,
        // so this bean needs its own state. A missing source key is taken as belonging to this
        // bean.
        if (fwkQBSearchTypeSource != null && !fwkQBSearchTypeSource.equals(getRegionKey(pageContext, queryBean)))
          bDoRedirect = true;
      }
    }
    else
    {
      // No search state in the request at all, so a redirect is needed to put one there.
      bDoRedirect = true;
    }
    
    if (bDoRedirect)
    {
      String param = getSearchParamNameForRequest(pageContext, queryBean);
      if (param == null || "".equals(param))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");
        
      String mySearchPanel = getSearchPanel(pageContext, queryBean, null);
      if (mySearchPanel == null || "".equals(mySearchPanel))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");

      String [] searchParamBackup = {param, mySearchPanel};  

      // Stores the computed name/panel pair before redirecting, so it is kept when the redirected
      // request arrives.
      saveSearchParam(pageContext, queryBean, searchParamBackup);

      OAWebBeanMetaData metaCache = null;
      OAPageLayoutBean pageLayout = null;
      MDSContext mdsContext = pageContext.getMDSContext();
      MElement pgData = null;
      
      metaCache = (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
      pageLayout = (OAPageLayoutBean)OAWebBeanUtils.findParentByType(queryBean, "PAGE_LAYOUT", null);

      if (metaCache != null)
        pgData = findPageLayoutData(pageContext, metaCache);
      
      String redirectUrl = null;
      
      // URL building is tried in this order: the live bean tree under a page layout, then the
      // page's metadata, then the manual build below.
      if (pageLayout != null)
        redirectUrl = buildUrlWithWebBean(pageContext, queryBean);
      else if (pgData != null)
        redirectUrl = buildUrlWithMetaData(pageContext, queryBean);
      else
      {
        // Use the plain "searchType" parameter unless the page holds a query bean
        // that is not explicitly rendered=false or whose rendered property is bound.
        OAPageLayoutBean rgn = pageContext.getPageLayoutBean();

        // url without any query parameter for the desired search panel
        String baseUrl = pageContext.getCurrentUrlForRedirect();

        String queryParamName =  null;
        boolean bUseSearchType = true; 
        
        if (rgn != null)
        {
          UINode[] queryBeansInCurrentRequest = OAQueryUtils.findAllBeansOfType(rgn, OAQueryBean.class);

          if ( queryBeansInCurrentRequest != null)
          {
            int len = queryBeansInCurrentRequest.length;
            UINode current = null;
            
            for (int i = 0; i < len; i ++)
            {
              current = queryBeansInCurrentRequest[i];
              
                                
              if (current instanceof OAWebBean)
              {
                OAWebBean q = (OAWebBean)queryBeansInCurrentRequest[i];
                
                // An unset rendered attribute (null) counts as rendered. Any query bean that is
                // not explicitly false, or whose rendered value is bound, switches to the per-bean
                // fwkST parameter name.
                if (!Boolean.FALSE.equals(q.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))
                    || isRenderedBound(pageContext, q)
                   )
                {
                  bUseSearchType = false;
                  break;
                }
              }
            }
            
          }
        }

        if (bUseSearchType)
          queryParamName = "searchType";
        else
          queryParamName = getfwkSTQueryParamName(pageContext, queryBean);
          
        String mySearchPanel2 = getSearchPanel(pageContext, queryBean, null);
            
        // Appends with '&', so the current redirect URL is expected to carry a query string
        // already. An example result is "...&searchType=advancedSearch".
        redirectUrl  = baseUrl + '&' + queryParamName + '=' + mySearchPanel2;
            
        // Only the shared "searchType" parameter is tagged with its owner. This is what the source
        // check above compares against on the next request.
        if ("searchType".equals(queryParamName))
        {
          String fwkQBSearchTypeSource = getRegionKey(pageContext, queryBean);
          redirectUrl = new StringBuilder().append(redirectUrl).append('&').append("fwkQBSearchTypeSource").append('=').append(fwkQBSearchTypeSource).toString();
        }
      }
        
      // Redirect only for non form submissions; a menu request resets the breadcrumb.
      if (!pageContext.isFormSubmission())
      {
        String breadcrumb;
        String menu = pageContext.getParameter("menu");
        
        // A menu request sends breadcrumb "N". Other requests keep the current breadcrumb value.
        if ("Y".equals(menu))
          breadcrumb = "N";
        else
          breadcrumb = pageContext.getBreadCrumbValue();
        pageContext.redirectImmediately(redirectUrl, ((OAPageContextImpl)pageContext).getRetainAMValue(), breadcrumb);
      }
    }// redirect if..
      
    // This runs on every path, including after the redirect branch. The value saved last is
    // therefore the request's own array, which may be null.
    saveSearchParam(pageContext, queryBean, searchParam);
    
  }

  // -------------------- Begin meta data related items ---------------------------------

  private String buildUrlWithMetaData(OAPageContext pageContext, OAQueryBean queryBean)
  {
    MDSContext mdsContext = pageContext.getMDSContext();
    OAWebBeanMetaData metaCache = (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
    MElement pgData = findPageLayoutData(pageContext, metaCache);
    OAWebBeanMetaData[] descendants =
    OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, pgData), "QUERY_BEAN");
   
    String baseUrl = pageContext.getCurrentUrlForRedirect();
    String redirectUrl = baseUrl;
    if (descendants != null)
    {
      int len = descendants.length;
      OAWebBeanMetaData currentMetaCache = null;
      String queryParamName =  null;
      String mySearchPanel3 = null;

      
      for (int i = 0; i < len; i ++)
      {
        currentMetaCache = (OAWebBeanMetaData)descendants[i];

        // Every query bean on the page gets a parameter. The bean being processed uses
        // "searchType" and the others use their fwkST names, so all panels survive the redirect.
        if (getRegionKey(pageContext, currentMetaCache).equals(getRegionKey(pageContext, metaCache)))
          queryParamName = "searchType";
        else
          queryParamName = getfwkSTQueryParamName(pageContext, currentMetaCache);
          

        mySearchPanel3 = getSearchPanel(pageContext, null, currentMetaCache);

        redirectUrl  = redirectUrl + '&' + queryParamName + '=' + mySearchPanel3;
        
        if ("searchType".equals(queryParamName))
        {
            // In this branch the current entry has the same region key as queryBean, so the source
            // key names this bean.
            String fwkQBSearchTypeSource = getRegionKey(pageContext, queryBean);
            redirectUrl = new StringBuilder().append(redirectUrl).append('&').append("fwkQBSearchTypeSource").append('=').append(fwkQBSearchTypeSource).toString();
        }
        
      }
    }
    
    return redirectUrl;
  }


  public static boolean isSimplifiedSearchEnabled(OAWebBeanMetaData oaWBMD, OAPageContext pageCtx)
  {
    //First check the system property enabled value
    String sysPropValue = System.getProperty("oa.listsearchenabled");


    // The system property overrides metadata and profile, but only for the exact lowercase strings
    // "true" and "false". Any other value falls through to the checks below.
    if ("true".equals(sysPropValue))
      return true;
    if ("false".equals(sysPropValue))
      return false;

    String listSearchFromOAVer = (String) oaWBMD.getAttribute(pageCtx, "enableListSearchFromOAVersion");
    if (listSearchFromOAVer != null && !("".equals(listSearchFromOAVer)))
    {
      String serverVer = null;
      listSearchFromOAVer = listSearchFromOAVer.trim();
      String[] verNumbers = listSearchFromOAVer.split("\\.");
      // A value with fewer than three segments, such as "12.2", is rejected with an exception
      // rather than ignored.
      if (verNumbers.length < 3)
      {
        throw new OAException("Invalid Property value: Enable List Search From OA Version.", OAException.SEVERE);
      }
      serverVer = verNumbers[2];
      // Only the third dot-separated segment is compared, as an integer, against 10. For example,
      // "12.2.11" gives 11 > 10 and turns list search off, while "12.2.9" falls through to the
      // profile check. A non-numeric third segment makes parseInt throw NumberFormatException.
      if (Integer.parseInt(serverVer) > Integer.parseInt("10"))
        return false;
    }

    // The profile is compared case-insensitively. Even then, a "none" mode vetoes list search, and
    // the list search attribute must be exactly "true".
    if ("TRUE".equalsIgnoreCase(pageCtx.getProfile("FND_ENABLE_LIST_SEARCH")))
    {

      String mode = (String) oaWBMD.getAttribute(pageCtx, AttributeKey.getAttributeKey("mode"));
      if ("none".equals(mode))
        return false;

      String ListSearchEnabled = (String) oaWBMD.getAttribute(pageCtx, LIST_SEARCH_ENABLED);
      if ("true".equals(ListSearchEnabled))
        return true;

    }

    return false;
  }


  public static boolean isSavedSearchAlertsEnabled(OAWebBeanMetaData oaWBMD,
                                                   OAPageContext pageCtx,
                                                   OAQueryBean queryBean)
  {
    boolean lstSrchEnabled = queryBean.isListSearchEnabled();
    boolean isInfotileFilterEnabled = queryBean.isInfotileViewEnabled();
    String savedSearchPre = pageCtx.getProfile("FND_ENABLE_SAVED_SEARCH_NOTIFICATIONS");
    if (!lstSrchEnabled)
    {
      boolean oaWebBeanMDMserSrch = false;

      String enableSavedSearchNoti =
                (String) oaWBMD.getAttribute(pageCtx,
                                             "enableSavedSearchNotifications");
      if ((enableSavedSearchNoti != null) &&
          ("true".equalsIgnoreCase(enableSavedSearchNoti)))
      {
        oaWebBeanMDMserSrch = true;
      }

      // The metadata setting applies only while the profile is unset or TRUE

      if (((savedSearchPre == null) || ("".equals(savedSearchPre)) || ("TRUE".equals(savedSearchPre))))
      {
        if (oaWebBeanMDMserSrch == true)
        {
          return true;
        }
        else
        {
          return false;
        }

      }
      else
      {
        // Profile is disabled, overrides the metadata setting

        return false;

      }
    }
    else
    {
      // With list search, alerts are only available in the infotile view
      if (!isInfotileFilterEnabled)
      {
        return false;
      }
      if (((savedSearchPre == null) ||
           ("".equals(savedSearchPre)) ||
           ("TRUE".equals(savedSearchPre))))
      {
        return true;
      }
      else
      {
        // Profile is disabled
       
        return false;
      }
    }
  }

  private String getSearchPanelFromQueryMetaData(OAPageContext pageContext,
                                                 OAWebBeanMetaData queryMetaData)
  {

    String searchPanel = queryMetaData.getDefaultSearchPanel(pageContext);
    if( ( searchPanel == null ) || ("".equals(searchPanel)) )
    {
      // Without a default, the preference order is customize, then search, then advanced search.
      // If none exists, an exception is thrown rather than null being returned.
      if( queryMetaData.hasCustomizePanel(pageContext))
        searchPanel = "customize";
      else if( queryMetaData.hasSearchPanel(pageContext))
        searchPanel = "search";
      else
      if( queryMetaData.hasAdvancedSearchPanel(pageContext))
        searchPanel = "advancedSearch";
      else
        searchPanel = null;
      if (searchPanel == null)
        throw new OAException("FND", "NO_SEARCH_PANEL");
    }
    return searchPanel;
  }

  private String buildUrlWithWebBean(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryStringRCHSession = pageContext.getCurrentUrlForRedirect();
    OAQueryBean oaQB;
    UINode allBeans[] = OAWebBeanUtils.findAllRenderedBeansOfStyle(pageContext.getPageLayoutBean(), "QUERY_BEAN");
    // With no rendered query beans found, the URL is built from metadata instead. An empty array
    // returns the redirect URL unchanged.
    if (allBeans == null)
    {
      return buildUrlWithMetaData(pageContext, queryBean);
    }
    for (int i = 0; i < allBeans.length; i++)
    {
      String paramNameMDS = null;
      oaQB = (OAQueryBean) allBeans[i];

      // The first rendered query bean always uses "searchType", and only that one also gets its
      // region key as fwkQBSearchTypeSource. Other beans use their own computed parameter name.
      if (i == 0)
      {
        paramNameMDS = "searchType";
      }
      else
      {
        paramNameMDS = getfwkSTQueryParamName(pageContext, oaQB);
      }

      if (paramNameMDS == null || "".equals(paramNameMDS))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");

      String searchPanelForQueryBean = getSearchPanel(pageContext, oaQB, null);
      if (searchPanelForQueryBean == null || "".equals(searchPanelForQueryBean))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");
      // For example, a URL ending in "?a=b" gains "&searchType=search" for the first bean.
      queryStringRCHSession = queryStringRCHSession + '&' + paramNameMDS + '=' + searchPanelForQueryBean;

      if ("searchType".equals(paramNameMDS))
      {
        String queryRegionKey = getRegionKey(pageContext, oaQB);
        queryStringRCHSession = queryStringRCHSession + '&'  + "fwkQBSearchTypeSource" + '='  + queryRegionKey;
      }
    }
    return queryStringRCHSession;

  }

  private MElement findPageLayoutData(OAPageContext pageContext, OAWebBeanMetaData oaWBMD)
  {
    MElement pageLayoutData = oaWBMD.getJRADMElement(pageContext);
    MDSContext mdsCtx = pageContext.getMDSContext();
    // Walks up the ancestors and returns the nearest "pageLayout" element, or null when there is
    // none.
    while (pageLayoutData != null)
    {
      String jradName = pageLayoutData.getLocalName(mdsCtx);
      if (jradName.equals("pageLayout"))
        return pageLayoutData;
      pageLayoutData = pageLayoutData.getParent(mdsCtx);

    }
    return null;
  }

  /**
   * This method parses the searchParams array to determine whether the
   * search was done with < simple search | advanced search | Customize Query >.
   * It sets the WebBean with the correct context.
   * It also saves the current search panel in the transaction and session
   * so that it appears correctly on the next roundtrip.
   *
   * @param oaPageCtx            OAPageContext
   * @param queryBean            QueryBean
   * @param searchParams         String[] holding the search panel parameter name and its value.
   */
  public void saveSearchParam(OAPageContext oaPageCtx,
                              OAQueryBean queryBean,
                              String[] searchParams)
  {
    String queryRegionKey;

    // Fewer than two entries, or a null array, leave the bean and the stored state untouched.
    if (searchParams != null && searchParams.length >= 2)
    {
      String searchPanelName = searchParams[0];
      String searchPanelValue = searchParams[1];
      queryRegionKey = "fwkST" + getRegionKey(oaPageCtx, queryBean);

      // The panel is accepted under the generic "searchType" name or under this bean's own "fwkST"
      // + region key name, so parameters meant for another query bean on the page are ignored.
      if ("searchType".equals(searchPanelName) || queryRegionKey.equals(searchPanelName))
      {
        queryBean.setCurrentSearchPanel(searchPanelValue);
        // The transaction copy serves the printable page. The session copy, keyed by region,
        // restores the panel on the next round trip.
        oaPageCtx.putTransactionValue("currentSearchTypeForPrintablePage", searchPanelValue);
        oaPageCtx.putSessionValue(queryRegionKey, searchPanelValue);
      }

      String queryRegionCode = queryBean.getAttributeValue(REGION_CODE).toString();

      String customizedQueryRegionCode = oaPageCtx.getParameter("customizedQueryRegionCode");
      String customApplyandViewResults = oaPageCtx.getParameter("custApplyandViewResults");

      // With list search, if either request parameter is missing, both values are reloaded from
      // the transient session. Both are then put back as parameters so later reads in this request
      // see them.
      if (queryBean.isListSearchEnabled() &&
           ((customApplyandViewResults == null) || (customizedQueryRegionCode == null)))
      {
        customizedQueryRegionCode =
          (String) oaPageCtx.getTransientSessionValue("customizedQueryRegionCode");
        customApplyandViewResults =
          (String) oaPageCtx.getTransientSessionValue("custApplyandViewResults");

        //putting the parameter gain in case of needed
        oaPageCtx.putParameter("custApplyandViewResults", customApplyandViewResults);
        oaPageCtx.putParameter("customizedQueryRegionCode", customizedQueryRegionCode);
      }

      // Apply and View Results takes effect only when the customized region code matches this
      // bean's region code or its ID.
      if ((customApplyandViewResults != null && !"".equals(customApplyandViewResults)) &&
          (customizedQueryRegionCode != null && 
          (customizedQueryRegionCode.equals(queryRegionCode) || customizedQueryRegionCode.equals(queryBean.getID()))))
      {
        // Apply and View Results was requested for this query region: show
        // the customize panel with the chosen customization.
        queryBean.setCurrentSearchPanel("customize");
        queryBean.setAttributeValue("custApplyandViewResultsViewId", customApplyandViewResults);

        // Set both default and current customization to the same value.
        queryBean.setDefaultCustomization(customApplyandViewResults);
        queryBean.setCurrentCustomization(customApplyandViewResults);
      }
    }
  }

  private String getPortletCustomization(OAPageContext pageContext, OATableBean currentTable,
                                         String userId)
  {
    return getPortletCustomization(pageContext, (OAWebBeanTable) currentTable, userId);
  }

  private String getPortletCustomization(OAPageContext pageContext, OAWebBeanTable currentTable,
                                         String userId)
  {
    String retVal = null;

    String currentTableRegionCode = (String) currentTable.getAttributeValue(REGION_CODE);
    String currentTableAppId =
        currentTable.getAttributeValue(REGION_APPLICATION_ID).toString();


    OAApplicationModule searchAM = pageContext.getApplicationModule(currentTable);
    OAViewObject portletCustVO =
      (OAViewObject) searchAM.findViewObject("PortletCustomizationsVO");
    if (portletCustVO == null)
    {
      portletCustVO =
              (OAViewObject) searchAM.createViewObject("PortletCustomizationsVO",
                                                       "oracle.apps.fnd.framework.custom.server.PortletCustomizationsVO");
    }

    // Clearing all parameters first keeps bindings from an earlier execution out of this query.
    portletCustVO.setWhereClauseParams(null);
    portletCustVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(70));
    portletCustVO.setWhereClauseParam(1, userId);
    portletCustVO.executeQuery();

    // Only the first row is examined. It must belong to the rendered table's region code and
    // application id, otherwise null is returned.
    Row pcRow = portletCustVO.first();
    if (pcRow == null || pcRow.getAttribute(0) == null)
    {
      return retVal;
    }

    // Columns are read by position: 0 code id, 1 customization name, 2 region code, 3 application
    // id.
    String codeId = pcRow.getAttribute(0).toString();
    String customizationName = pcRow.getAttribute(1).toString();
    String regionCodeValue = pcRow.getAttribute(2).toString();
    String applIdValue = pcRow.getAttribute(3).toString();

    //Make sure the current record is the one for the currently rendered table
    if (!(regionCodeValue.equals(currentTableRegionCode) && applIdValue.equals(currentTableAppId)))
    {
      return retVal;
    }

    // For example, name "MySearch" and code id "5" give "MySearch_5_70". The constant matches the
    // value bound as parameter 0.
    retVal = customizationName + "_" + codeId + "_" + 70;

    return retVal;
  }

  private void setDefaultCustomization(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String customizationId = queryBean.getDefaultCustomization();
    // An existing non-empty default customization is kept and nothing is looked up.
    if (customizationId != null && !("".equals(customizationId)))
    {
      return;
    }

    OAWebBeanTable currentTable = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData oweblWBMD =
        (OAWebBeanMetaData) currentTable.getAttributeValue(META_DATA_CACHE_ATTR);

    if (oweblWBMD != null && oweblWBMD.isJRADMetaData(pageContext))
    {
      // Holding the customization context's lock from setting the user-customization flag to
      // clearing it stops other threads that lock the same context from running in between and
      // seeing the flag set.
      synchronized (pageContext.getMDSContext().getCustomizationContext())
      {
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);
        customizationId =
            JRAD2AKMapper.getInstance().getDefaultCustomizationId(pageContext, currentTable);
        queryBean.setDefaultCustomization(customizationId);
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);
      }
      return;
    }

    else
    {
      OAViewObject pcVO = getUserCustomizationsVO(pageContext, queryBean);

      // The reset is needed so the scan always starts at the first row. The first row flagged "Y"
      // with a non-null id becomes the default, and later matches are ignored.
      pcVO.reset();
      while (pcVO.hasNext())
      {
        Row pcRow = OARowSetUtils.nextNoValidation(pcVO);
        Object defaultInd = pcRow.getAttribute(2); //defaultIndicator
        Object custId = pcRow.getAttribute(0); //codeId

        if (defaultInd != null && "Y".equals(defaultInd))
        {
          if (custId != null)
          {
            customizationId = String.valueOf(custId);
            queryBean.setDefaultCustomization(customizationId);
            break;
          }
        }
      }
      return;
    }
  }

  protected OAMessageChoiceBean prepareCustomizationPickListOnProcessRequest(OAPageContext pageContext,
                                                                             OAQueryBean queryBean)
  {
    OAMessageChoiceBean customizationPoplist = getCustomizationsPoplist(pageContext, queryBean);
    // The marker attribute makes this preparation run once per poplist bean. Later calls return
    // the poplist unchanged.
    if ((customizationPoplist.getAttributeValue("FND_CUS_PickListPrepared")) == null)
    {
      setCustomizationPoplistProperties(pageContext, queryBean, customizationPoplist);
      String defaultCriteria = null;
      boolean iEscapeSetDefaultDisabled = false;

      if (queryBean.isListSearchEnabled())
      {
        defaultCriteria = OAQueryUtils.getCustPathForDefaultCriteria(queryBean, pageContext);
      }

      String defaultCustomization = customizationPoplist.getDefaultValue();
      String currentCustomization = queryBean.getCurrentCustomization();
      boolean iSetDefCust = false;

      // With list search and no default customization on the poplist, fall back
      // to the default criteria
      if (queryBean.isListSearchEnabled() && (defaultCustomization == null ||
                                 "".equals(defaultCustomization)) &&
                                 (currentCustomization == null || (defaultCriteria != null &&
                                                                   (currentCustomization != null &&
                                                                    currentCustomization.equals(defaultCriteria)))))
      {
        if (defaultCriteria != null)
        {
          iSetDefCust = true;
          defaultCustomization = defaultCriteria;
        }
      }

      // Temporarily enable the default customization so the default criteria can be applied
      if (queryBean.isListSearchEnabled() && iSetDefCust && queryBean.isDefaultCustomizationDisabled())
      {
        queryBean.setDefaultCustomizationDisabled(false);
        iEscapeSetDefaultDisabled = true;
      }
      setCurrentCustomization(pageContext, queryBean, defaultCustomization);
      // Reset the flag back once the current customization is set
      if (iEscapeSetDefaultDisabled)
      {
        queryBean.setDefaultCustomizationDisabled(true);
      }

      customizationPoplist.setAttributeValue("FND_CUS_PickListPrepared", Boolean.TRUE);
    }
    return customizationPoplist;
  }

  /**
   * Sets the instruction texts / panel titles on the query bean
   *
   * @param pageContext
   * @param queryBean
   * @param queryBeanMetaData
   */

  private void setInstrTextsAndPanelLabels(OAPageContext pageContext,
                                           OAQueryBean queryBean,
                                           OAWebBeanMetaData queryBeanMetaData)
  {
    boolean isJRADMD =
        ((queryBeanMetaData == null) ? false : queryBeanMetaData.isJRADMetaData(pageContext));
    // Without JRAD metadata this stays null throughout, so every label below falls back to its
    // message default.
    String resourceBundleStr = null;
    // Simple search instruction texts
    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          SIMPLE_SEARCH_INSTR_TEXTS);
    queryBean.setSimpleSearchInstructionTexts(getDefaultSimpleSearchStaticTexts(pageContext,
                                                                                resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          ADVANCED_SEARCH_INSTR_TEXTS);

    // Under list search the advanced search instruction texts are not set, though the attribute is
    // still read.
    if (!queryBean.isListSearchEnabled())
      queryBean.setAdvancedSearchInstructionTexts(getDefaultAdvancedSearchStaticTexts(pageContext,
                                                                                      resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          CUSTOMIZE_INSTR_TEXTS);
    queryBean.setCustomizeInstructionTexts(getDefaultCustomizeStaticTexts(pageContext,
                                                                          resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          PERSONALIZE_PANEL_TITLE);

    // The customize panel title and the view configurations button share the same default message.
    queryBean.setCustomizePanelTitle((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                     pageContext.getMessage("FND", "FND_SAVED_SEARCHES",
                                                            null) : resourceBundleStr));
    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          VIEW_CONFIGURATIONS_BUTTON_NAME);

    queryBean.setViewConfigurationsPanelButtonLabel((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                                    pageContext.getMessage("FND",
                                                                           "FND_SAVED_SEARCHES",
                                                                           null) :
                                                    resourceBundleStr));
    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          SIMPLE_SEARCH_PANEL_BUTTON_LABEL);


    queryBean.setSearchPanelButtonLabel((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                        pageContext.getMessage("ICX",
                                                               "ICX_INQ_SIMPLE_SEARCH_TEXT",
                                                               null) : resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          ADV_SEARCH_PANEL_BUTTON_LABEL);

    queryBean.setAdvancedSearchPanelButtonLabel((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                                pageContext.getMessage("FND",
                                                                       "CUSTOM_ADVANCED_SEARCH_BUTTON",
                                                                       null) : resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          SAVE_SEARCH_BUTTON_TEXT);

    queryBean.setSaveSearchButtonText((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                      pageContext.getMessage("FND", "CUSTOM_SAVE_SEARCH",
                                                             null) : resourceBundleStr));
  }


  private void setCustomizationOnSearchPanel(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String regionKeyExpr = getRegionKey(pageContext, queryBean);
    String customizationCodeId =
      (String) pageContext.getTransactionValue(regionKeyExpr + ":customizationCodeId");

    // The key matches the one written by saveCurrentCustomizationForSearchPages, so a selection
    // saved while the customize panel was active is reapplied here.
    if (customizationCodeId != null && !("".equals(customizationCodeId)))
    {
      setCustomizationOnBeans(pageContext, queryBean, customizationCodeId);
    }
  }

  /* Saves the selected customization to the transaction while the customize
   * panel is active, so that it can be applied in the next round trip.
   */
  private void saveCurrentCustomizationForSearchPages(OAPageContext pageContext,
                                                      OAQueryBean queryBean)
  {
    // The poplist selection is saved only while the customize panel is current. An empty selection
    // leaves any earlier saved value in place.
    if ("customize".equals(queryBean.getCurrentSearchPanel()))
    {
      String customizationCodeId =
        pageContext.getParameter(queryBean.getPersonalizationsPoplistName());
      if (customizationCodeId != null && !("".equals(customizationCodeId)))
      {
        String regionKeyExpr = getRegionKey(pageContext, queryBean);
        pageContext.putTransactionValue(regionKeyExpr + ":customizationCodeId",
                                        customizationCodeId);
      }
    }
  }

  /**
   * For the auto-customization scenario, returns part of the url string which
   * would contain the query region code, its application id and the
   * application module names of the advanced search region.
   *
   * @param pageContext
   * @return
   */
  private String getAdvancedSearchRegionDetailsForUrl(OAPageContext pageContext,
                                                      OAQueryBean queryBean)
  {
    // URL details are produced only for auto-customization criteria that are not results-based.
    // Otherwise null is returned.
    if (!(queryBean.isAutoCustomizationCriteria() && !queryBean.isResultsBasedSearch()))
      return null;

    String appId = null;
    String applDefName = null;
    String applUsageName = null;

    OAWebBean advRegion = findAdvancedSearchRegion(queryBean);

    // Fall back to the first rendered region when no advanced search region is found.
    if (advRegion == null)
      {
        advRegion = findDefaultRenderedRegionRecursive(queryBean, false);
      }

    if (advRegion == null)
      return null;
    OAApplicationModule advRegionAM = pageContext.getApplicationModule(advRegion);
    if (advRegionAM == null)
      return null;

    String queryRegionCode = null;
    String jradNestedRegionCode = null;
    OAWebBeanMetaData queryBeanMetaData =
      (OAWebBeanMetaData) queryBean.getAttributeValue((META_DATA_CACHE_ATTR));
    String baseRegionCode = null;
    boolean isJRAD = (queryBeanMetaData == null ? false : queryBeanMetaData.isJRADInstance());
    if (isJRAD)
    {
      baseRegionCode = queryBeanMetaData.getJRADNestedRegionCode(pageContext);
      jradNestedRegionCode = baseRegionCode;
      // A JRAD region code containing "regionMap" is resolved to the referenced region before it
      // goes into the URL.
      if (baseRegionCode.indexOf("regionMap") != -1)
        {
          jradNestedRegionCode =
                  OACustomizationCOHelper.resolveJradRef(pageContext, baseRegionCode,
                                                         queryBeanMetaData.getJRADMElement(pageContext));

        }

    }

    queryRegionCode = (isJRAD ? jradNestedRegionCode : queryBean.getAttributeValue(REGION_CODE).toString());
    appId = queryBean.getAttributeValue(REGION_APPLICATION_ID).toString();
    applDefName = advRegionAM.getDefFullName();
    applUsageName = advRegionAM.getName();

    StringBuffer returnURLBuffer = new StringBuffer(100);

    // Without an application module definition name, no details are returned at all. The usage
    // name is optional.
    if (applDefName == null || "".equals(applDefName))
      return null;

    returnURLBuffer.append("queryRegionCode")
                   .append("=").append(queryRegionCode)
                   .append("&").append("queryRegionApplId")
                   .append("=").append(appId)
                   .append("&").append(APPLICATION_MODULE_DEFINITION_NAME)
                   .append("=").append(applDefName);

    if (applUsageName != null && !"".equals(applUsageName))
    {
      returnURLBuffer.append("&").append(APPLICATION_MODULE_USAGE_NAME)
          .append("=")
          .append(applUsageName);
    }

    return returnURLBuffer.toString();
  }

  /**
   * For the auto-customization scenario, appends details
   * about the regionCode
   * @param pageContext
   * @return
   */
  private StringBuffer appendAdditionalParams(OAPageContext pageContext, OAQueryBean queryBean,
                                              StringBuffer queryBeanUrl)
  {
    // The StringBuffer passed in is appended to in place, and the object returned by
    // appendInqParams is what callers must use.
    String regDetails = getAdvancedSearchRegionDetailsForUrl(pageContext, queryBean);
    if (regDetails != null && !"".equals(regDetails))
      queryBeanUrl.append("&").append(regDetails);

    queryBeanUrl = OACustomizationCOHelper.appendInqParams(pageContext, queryBeanUrl);
    return queryBeanUrl;
  }

  private void setQueryTableMapping(OAPageContext pageContext, OAQueryBean queryBean,
                                    OAWebBeanMetaData queryBeanMetaData)
  {
    // Mappings are stored only for auto-customization criteria backed by MDS metadata. In any
    // other case the bean's mappings stay as they were.
    if (queryBean.isAutoCustomizationCriteria() && queryBeanMetaData.isJRADMetaData(pageContext))
    { //MDS enabled. Then store the query table mapping in the query bean.
      JRADWebBeanMetaData oaWBeanJRADMD = (JRADWebBeanMetaData) queryBeanMetaData;
      queryBean.setSimpleSearchMappings(oaWBeanJRADMD.getQueryTableMapFromMetaData(pageContext,
                                                                                   SIMPLE_SEARCH_MAPPINGS));
      queryBean.setAdvancedSearchMappings(oaWBeanJRADMD.getQueryTableMapFromMetaData(pageContext,
                                                                                     ADVANCED_SEARCH_MAPPINGS));
    }
  }


  public String getQueryTableMappingItemName(OAPageContext pageContext, OAQueryBean queryBean,
                                             String itemNameExpression, boolean isSimpleBeanQuery)
  {
    if (itemNameExpression == null || "".equals(itemNameExpression))
      return null;

    String attrNameForOutputText = itemNameExpression;
    // Everything from the first "_flexSearchBean" onward is cut off, e.g. "Name_flexSearchBean1"
    // becomes "Name".
    if (itemNameExpression != null ? itemNameExpression.contains("_flexSearchBean") : false)
    {
      attrNameForOutputText =
      itemNameExpression.substring(0, itemNameExpression.indexOf("_flexSearchBean"));
    }

    if (!queryBean.isAutoCustomizationCriteria() ||
        pageContext.getMDSContext() == null)
    {
      return attrNameForOutputText;
    }

    boolean docAdSch = isSimpleBeanQuery;
    if (!docAdSch)
    { // Get the AdvancedSearchBean instance from the metadata.
      OAWebBeanMetaData queryBeanMetaData =
                        ((OAPageContextImpl) pageContext).getWebBeanMetaData(queryBean);
      OAWebBeanMetaData[] advSchBeansMD =
                        OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryBeanMetaData, "ADVANCED_SEARCH_BEAN");
      // With no advanced search bean in the metadata, the simple search mappings are used even for
      // an advanced query.
      if (advSchBeansMD == null || advSchBeansMD.length < 1)
        docAdSch = true;
    }

    ArrayMap queryTableMapping = docAdSch ? queryBean.getSimpleSearchMappings() : queryBean.getAdvancedSearchMappings();
    if (queryTableMapping == null || queryTableMapping.isEmpty())
    {
      return attrNameForOutputText;
    }

    String retValue;
    // The lookup key is the full expression, not the name with "_flexSearchBean" stripped. The
    // stripped name is returned only by the early exits above.
    retValue = (String) queryTableMapping.get(itemNameExpression);
    // A missing entry yields null, except under list search with no advanced mappings at all,
    // where the expression itself is used.
    if (queryBean.isListSearchEnabled() && retValue == null && queryBean.getAdvancedSearchMappings() == null)
        retValue = itemNameExpression;
    return retValue;
  }

  public String getQueryTableFlexItemNameMapping(OAPageContext pageContext,
                                                 OAQueryBean queryBean, String itemNameExpression,
                                                 String attrNamePrefix, boolean isSimpleBeanQuery)
  {
    if (itemNameExpression == null || "".equals(itemNameExpression))
      return null;

    String retValue = itemNameExpression;
    if (!queryBean.isAutoCustomizationCriteria() ||
        pageContext.getMDSContext() == null )
    {
      return retValue;
    }

    boolean docAdSch = isSimpleBeanQuery;
    if (!docAdSch)
    { // Get the AdvancedSearchBean instance from the metadata.
      OAWebBeanMetaData queryBeanMetaData =
        ((OAPageContextImpl) pageContext).getWebBeanMetaData(queryBean);
      OAWebBeanMetaData[] advSchBeansMD =
        OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryBeanMetaData,
                                               "ADVANCED_SEARCH_BEAN");
      if (advSchBeansMD == null || advSchBeansMD.length < 1)
        docAdSch = true;
    }

    ArrayMap queryTableMapping = docAdSch ? queryBean.getSimpleSearchMappings() : queryBean.getAdvancedSearchMappings();
    if (queryTableMapping == null || queryTableMapping.isEmpty())
    {
      return retValue;
    }

    // The mapped value replaces the prefix and the rest of the expression is kept. For example,
    // prefix "Attr" mapped to "DFF" turns "Attr_Seg1" into "DFF_Seg1". The expression must be at
    // least as long as the prefix, or substring throws.
    String finalAttrPrefix = (String) queryTableMapping.get(attrNamePrefix);
    if (finalAttrPrefix != null)
    {
      retValue =
        finalAttrPrefix +
        itemNameExpression.substring(attrNamePrefix.length(), itemNameExpression.length());
    }
    if (queryBean.isListSearchEnabled() && retValue == null)
      retValue = itemNameExpression;
    return retValue;
  }

  private boolean isInternalFWKQueryBeanRedirect(OAPageContext pageContext, OAQueryBean queryBean)
  {
    // Saved search redirects are recognized only when list search is enabled.
    if (queryBean.isListSearchEnabled())
      return pageContext.isSavedSearchOptionChangeRedirect(queryBean);
    else
      return false;
  }

  private boolean isFilterPanelInternalEvent(OAPageContext pageContext, OAQueryBean queryBean)
  {
    if (queryBean.isListSearchEnabled())
    {
      Object internalEvent = ((OAPageContextImpl) pageContext).getTransientSessionValue("lsrFilterPanelInternalEvent");
      // Only a stored Boolean.TRUE counts. Any other value, or none, means the event is not
      // internal.
      return (internalEvent != null && Boolean.TRUE.equals(internalEvent)) ? true : false;
    }
    else
    {
      return false;
    }
  }

    //search properties code

    /**
     * Set go button's properties
     */
    void setGoButtonProperties(OAPageContext pageContext, OAQueryBean queryBean,
                               OAWebBean goButton)
    {
        // for OAQueryBean other than in "search" state, JS onKeyPress method
        // shouldn't be generated.
      if (queryBean == null || goButton == null)
        return;

      // The Enter-key handler is wired only while the simple "search" panel is showing. Other
      // panels return without touching any bean.
      if (!"search".equals(queryBean.getCurrentSearchPanel()))
          return;

      // for results based search the searchable metadata is taken from the
      // table bean, otherwise from the query bean.

      boolean associatedHGridPresent = false;
      OAWebBeanTable table = findTableRegion(queryBean);

      // An HGrid table, or a table carrying QUERY_ASSOCIATED_HGRID_ATTR, changes which searchable
      // metadata getSearchableData returns.
      if ((table instanceof OAWebBeanHGrid) ||
          (table.getAttributeValue(
                    OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)!=null))
      {
        associatedHGridPresent = true;
      }

      OAWebBeanMetaData simpleCriteriaParentData = null;

      // A results-based search reads its criteria from the table's metadata. Otherwise the
      // criteria come from the query bean itself.
      if (queryBean.isResultsBasedSearch()  )
      {
          OAWebBeanMetaData tableData =  ((OAPageContextImpl)pageContext).
                                                getWebBeanMetaData(table);
          simpleCriteriaParentData = (OAWebBeanMetaData)
                                      getSearchableData(
                                           pageContext,
                                           tableData,
                                           associatedHGridPresent,
                                           queryBean);
      }
      else
      {
       simpleCriteriaParentData = (OAWebBeanMetaData)
                                      getSearchableData(
                                           pageContext, queryBean);
      }

      if (simpleCriteriaParentData == null)
          return;

      // The single "_FORM_SUBMIT_BUTTON" entry makes pressing Enter submit the form as though the
      // Go button had been clicked.
      Hashtable onKeyPressParamValues = getOnKeyPressParams(queryBean);

      OAWebBeanMetaData[] children =
                   simpleCriteriaParentData.getWebBeanChildrenMetaData(pageContext);

      // This is the name of the nearest enclosing FormBean. The key-press handler submits that
      // form.
      String submitClickFormName =
               ((FormBean)OAWebBeanUtils.findParentByType(queryBean, null,
                                                          FormBean.class)).getName();
      int numChildren = children.length;

      // iterate thru all children of the searchable data
      for (int currentChild = 0; currentChild < numChildren; currentChild++)
      {
          if (children[currentChild] == null )
              continue;

        // find the matching bean
      OAWebBean bean = goButton.findIndexedChildRecursive(
                     children[currentChild].getUINodeName(pageContext));

        // Criteria are matched by UI node name within the goButton subtree. Names that are not
        // found, and beans that are not form elements, get no handler.
        if (bean == null || !(bean instanceof OAWebBeanFormElement))
          continue;

        bean.setAttributeValue(ON_KEY_PRESS_ATTR,
                                   new OABoundValueEnterOnKeyPress(submitClickFormName,
                                       onKeyPressParamValues, false, false));
      }
  }

  /**
   * Set clear button's properties
   */
  public void setClearButtonProperties(OAPageContext pageContext,
                                              OAQueryBean queryBean,
                                              OAWebBean clearButton)
  {

    if (queryBean == null || clearButton == null)
      return;

    boolean isJRADOn = false;

    // look under query bean's table bean for the metadata
    OAWebBeanTable table = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData mData = (OAWebBeanMetaData)table.getAttributeValue(
                                                      META_DATA_CACHE_ATTR);

    // Only JRAD metadata cached on the table enables client-side clearing. Without a cached
    // META_DATA_CACHE_ATTR value, the clear button is left unchanged.
    if (mData != null)
    {
      isJRADOn = mData.isJRADMetaData(pageContext);
    }

    if (!isJRADOn)
        return;

    OASubmitButtonBean clearButtonBean = (OASubmitButtonBean)
        clearButton.findChildRecursive(queryBean.getClearButtonName());

    if (clearButtonBean == null)
      return;

    // keep the clear button in the list of unvalidated buttons and
    // make sure that processFormData won't be called if the
    // clear button is pressed
    clearButtonBean.setUnvalidated(true);
    clearButtonBean.setProcessFormDataCalled(false);

    // The JS function name is derived from the button's UI node name. For example, a button named
    // "ClearBtn" gives "clearClearBtn".
    String onClickFunctionName = "clear" + clearButtonBean.getUINodeName();

    //Simple search generates its own clear function; the advanced search
    //bean generates the function otherwise. On Click returns false
    //to prevent Form post back
    if ("search".equals(queryBean.getCurrentSearchPanel()) )
    {
      generateClearOnClickJSForSimple(onClickFunctionName, pageContext,queryBean, clearButton);
    } else
    {
      // Outside the "search" panel the bean passed as clearButton must itself be the
      // OAAdvancedSearchBean. Any other type fails this cast with a ClassCastException.
      OAAdvancedSearchBean aDVSearchBean= (OAAdvancedSearchBean)clearButton;
      aDVSearchBean.generateClearOnClickJSFunc(onClickFunctionName,
                                               pageContext);
    }

    // Returning false after the generated clear function stops the browser from posting the form,
    // so clearing happens on the client only.
    clearButtonBean.setOnClick(onClickFunctionName+ "(); return false;");

  }

  //Generate simple search SOE
  private void generateSimpleSearchSOE(String onKeyDownFunction,
                                       OAPageContext pageContext,
                                       OAQueryBean  queryBean)
  {
    FormBean formBean = (FormBean)OAWebBeanUtils.findParentByType(queryBean, null,
                                                          FormBean.class);

    StringBuffer searchSOE = new StringBuffer("function ");

    searchSOE.append(onKeyDownFunction).append("(oEvt){");
    // Key code 13 is Enter. For a function "f", form "F1" and Go button "Go", this emits: function
    // f(oEvt){if(_getKC(oEvt)==13){submitForm('F1',1,{'_FORM_SUBMIT_BUTTON':'Go'});return
    // false;}return true;}. Returning false cancels Enter's default action, and every other key
    // passes through.
    searchSOE.append("if(_getKC(oEvt)==13){");
    searchSOE.append("submitForm('").append(formBean.getName()).append("',1,{'_FORM_SUBMIT_BUTTON':'").
              append(queryBean.getGoButtonName()).append("'});");
    searchSOE.append("return false;}return true;}");

   pageContext.putJavaScriptFunction(onKeyDownFunction, searchSOE.toString());
  }
  /**
   * Method that returns Hashtable containing necessary metadata
   * to create _onKeyPress (onKeyDown)  script for "Simple QueryBean"'s
   * Go button
   */
    private Hashtable getOnKeyPressParams(OAQueryBean queryBean)
    {
        // The capacity of 1 matches the single entry stored in the table.
        Hashtable onKeyPressParamValues = new Hashtable(1);
        onKeyPressParamValues.put("_FORM_SUBMIT_BUTTON",
                                  queryBean.getGoButtonName());
        return onKeyPressParamValues;
    }

    /**
     * Generates the JS function that clears the simple search criteria
     * when the Clear button is hit.
     */
    private void generateClearOnClickJSForSimple(String onClickFunctionName,
                                                 OAPageContext pageContext,
                                                 OAWebBean queryBean,
                                                 OAWebBean simpleWebBeanRoot)
    {

      StringBuffer buf = new StringBuffer("function ");

           buf.append(onClickFunctionName).append("(){");

            //Do the clear for lov and input text
            UINode formBeans[] = OAQueryUtils.findAllBeansOfType(simpleWebBeanRoot,
                           OAWebBeanFormElement.class);
              if (formBeans != null)
              {
                int numFormBeans = formBeans.length;
                for (int i = 0 ; i<numFormBeans;i++)
                 {
                  OAWebBeanFormElement f = (OAWebBeanFormElement) formBeans[i];
                  String formBeanName = f.getUINodeName();
                  String iName = f.getName();
                  // The browser addresses the field by its name attribute, so that name is used
                  // whenever it differs from the UI node name.
                  if (!formBeanName.equals(iName))
                    formBeanName = iName;
                  // Every field is cleared through the form named "DefaultFormName", whatever the
                  // enclosing form is called. For fields "a" and "b" this emits
                  // lovClearValue(document.DefaultFormName.a);lovClearValue(document.DefaultFormName.b);
                  buf.append("lovClearValue").append("(").append("document.").
                        append("DefaultFormName").append(".").
                        append(formBeanName).append(");");
               }
              }

             //Do the clear for flex
            OAWebBean simpleBeanRoot = findDefaultRenderedRegionRecursive(queryBean,true);
            UINode keyFlexes[]=
               OAWebBeanUtils.findAllRenderedBeansOfStyle(simpleBeanRoot,"KEY_FLEX");
            UINode descFlexes[]=
               OAWebBeanUtils.findAllRenderedBeansOfStyle(simpleBeanRoot,"DESCRIPTIVE_FLEX");
           // Flex clearing is emitted when either lookup returns a non-null array.
           if (keyFlexes != null || descFlexes != null)
            {
               buf.append("clearFlexChildren();");
               // The getElementById guard keeps the script from failing on pages that have no
               // "<queryName>:clearClicked" field. When the field exists, it is set to 'Y'.
               buf.append("if(document.getElementById('"+
                               queryBean.getUINodeName()+":clearClicked')){ document.getElementById('"+
                               queryBean.getUINodeName()+":clearClicked').value = 'Y';}" );
            }
            buf.append("}");

            pageContext.putJavaScriptFunction(onClickFunctionName,
                                              buf.toString());

    }


    private void addInquirySpecificParams(OAPageContext pageContext,
                                          Dictionary params, OAWebBean item)
    {
       // If it is not an Inquiry page then do nothing
       if(!OACustomizationCOHelper.isInquiryPage(pageContext))
       return;

       // If it is an Inquiry page then add the original item name
       // as "InquiryOrigItemName"
       String itemName = OACustomizationCOHelper.getMElementItemNameForInq(pageContext ,item);
         // Null or empty item names are not added. On non-inquiry pages params is never changed.
         if(itemName != null && !"".equals(itemName) )
         params.put("InquiryOrigItemName", itemName);

    }


    private void setSelectiveSearchCriteria(OAPageContext pageContext,
                                            OAQueryBean queryBean)
    {
      String currentPanel = queryBean.getCurrentSearchPanel();
      OAWebBeanMetaData[] parentDataChildrens= null;
      OAAdvancedSearchBean advancedBean =null;


    // Selective criteria are built only for the "search" or "advancedSearch" panel, or when list
    // search is enabled.
    if (!"search".equals(currentPanel) && !"advancedSearch".equals(currentPanel)
        && !queryBean.isListSearchEnabled())
      return;

      // Step1. Collect the criteria metadata of the current panel

      if ("search".equals(currentPanel) || (queryBean.isResultsBasedSearch() ) )
      {
        OAWebBeanTable tableBean = findTableRegion(queryBean);
        boolean associatedHGridPresent = false;
        if ((tableBean instanceof OAWebBeanHGrid) ||
            (tableBean.getAttributeValue(
                      OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)!=null))
        {
            associatedHGridPresent=true;
        }
        OAWebBeanMetaData simpleData=null;

        if (queryBean.isResultsBasedSearch() )
        {
            OAWebBeanMetaData tableData =  ((OAPageContextImpl)pageContext).
                                                getWebBeanMetaData(tableBean);
            simpleData = (OAWebBeanMetaData)
                                        getSearchableData(
                                             pageContext,
                                             tableData,
                                             associatedHGridPresent,
                                             queryBean);
        }
        else
        {
            simpleData = (OAWebBeanMetaData)
                                        getSearchableData(
                                             pageContext, queryBean);
        }

        parentDataChildrens = (OAWebBeanMetaData[])simpleData.getWebBeanChildrenMetaData(pageContext) ;

      } else
      {
          if ("advancedSearch".equals(currentPanel)
              || queryBean.isListSearchEnabled())
          {
            UINode advancedBeans[]=findAllBeansOfStyle(queryBean,"ADVANCED_SEARCH_BEAN");
            // Only the first advanced search bean found is used. If that bean is not rendered, no
            // criteria are produced.
            if (advancedBeans == null)
               return;
            advancedBean = (OAAdvancedSearchBean)advancedBeans[0] ;
            if (!advancedBean.isRendered())
             return;
            OAWebBeanMetaData advancedSearchData = null;

            //Use the advancedSearch metadata if it is set on the bean
            if (advancedBean.getAttributeValue("advancedSearchMetaData") != null)
            {
              advancedSearchData = (OAWebBeanMetaData)advancedBean.getAttributeValue("advancedSearchMetaData");
            }
            else
            {
              advancedSearchData = ((OAPageContextImpl)pageContext).getWebBeanMetaData(advancedBean);
            }
            parentDataChildrens = (OAWebBeanMetaData[])advancedSearchData.getWebBeanChildrenMetaData(pageContext);
          }
         }

     // Step2. From the data collected in the above step, generate the search
     // criterai in short description and set to the queryBean

     // Reduce the collected children to their leaf nodes.
      if (parentDataChildrens != null)
      {
        ArrayList searchPrompts = new ArrayList();
        OACustomizationCOHelper.
            getLeafNodeChildrens(pageContext, parentDataChildrens, searchPrompts);
        // After flattening, the array holds only leaf criteria. Any null entries in it are skipped
        // by the loop below.
        parentDataChildrens = (OAWebBeanMetaData[])searchPrompts.toArray(parentDataChildrens);
      }

        boolean isFirst = true;
        StringBuffer searchCriteriaPrompt = new StringBuffer();
        ArrayList searchList  = null;

        // A null array counts as zero children. This leaves searchList empty, so Step 3 saves
        // nothing.
        int childCount = parentDataChildrens == null? 0:parentDataChildrens.length;

        searchList = new ArrayList(childCount);

        for (int i=0; i< childCount; i++)
        {
            if (parentDataChildrens[i] != null)
            {
                // A missing SELECTIVE_SEARCH_CRITERIA attribute counts as false.
                Boolean selectiveCriteria = (Boolean)parentDataChildrens[i].getAttribute(pageContext, SELECTIVE_SEARCH_CRITERIA);
                if  ((selectiveCriteria==null?false:selectiveCriteria.booleanValue()))
                {
                  String childName = parentDataChildrens[i].getUINodeName(pageContext);
                  String childPrompt = parentDataChildrens[i].getLabel(pageContext);

                 //Added to support advanced search bar
                    if (!queryBean.isResultsBasedSearch())
                    {
                      if ("search".equals(currentPanel))
                      {
                        // In the simple panel the name is mapped to its query table item name
                        // (flag true). The advanced branch below passes false.
                        childName = getQueryTableMappingItemName
                          (pageContext, queryBean, childName, true);
                        childPrompt = parentDataChildrens[i].getLabel(pageContext);
                      }  else if ("advancedSearch".equals(currentPanel)
                                 || (queryBean.isListSearchEnabled()
                                 && "customize".equals(currentPanel)))
                      {
                        //In case of multi-valued item childName is different from the uinode name
                        String tempChildName = childName;

                        childName = getQueryTableMappingItemName(
                                    pageContext, queryBean, childName, false);

                        // Look up the advanced search beans in the query bean's metadata.
                        OAWebBeanMetaData advancedSearchData = ((OAPageContextImpl)
                          pageContext).getWebBeanMetaData(queryBean);

                        OAWebBeanMetaData[] rendered =
                                        OAWebBeanHelper.findAllMetaDataOfStyle(
                                        pageContext, advancedSearchData,
                                        "ADVANCED_SEARCH_BEAN");

                        // For list search parentDataChildrens is not null
                        if (queryBean.isListSearchEnabled()
                            && "customize".equals(currentPanel) &&
                            ((advancedBean != null)&&(rendered == null || rendered.length < 1)))
                        {
                          // For list search without a rendered advanced search bean in the
                          // metadata, an unmapped name falls back to the original UI node name.
                          if(childName==null)
                           childName = tempChildName;

                          childPrompt = parentDataChildrens[i].getLabel(pageContext);
                        }else
                        {
                          childPrompt = parentDataChildrens[i-1].getLabel(pageContext);
                        }
                        //if the childName is null set to its UI node name.
                        if(childName==null)
                         childName = parentDataChildrens[i].getUINodeName(pageContext);
                      }
                    }

                    // searchList and the prompt string stay in step: names are added in child
                    // order, and prompts are joined by ", ". For example, "Name" and "Number" give
                    // "Name, Number".
                    searchList.add(childName);
                    if (isFirst)
                    {
                        isFirst = false;
                        searchCriteriaPrompt.append(childPrompt);
                    }  else
                      {
                        searchCriteriaPrompt.append(", ");
                        searchCriteriaPrompt.append(childPrompt);
                      }
                }
            }
        }

        // Step3. Save the Selective Criteria generated above to queryBean
       if (!searchList.isEmpty())
       {
          // Both attributes are set only when at least one criterion is selective. Otherwise any
          // values already on the query bean are kept.
          queryBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST, searchList);
          queryBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS,
                                      searchCriteriaPrompt.toString());
       }

    }

    /**
    * Adds the results region to the query bean's main stack
    * if it is not there yet.
    * @param queryBean Query bean
    */
    public void prepareSearch(OAQueryBean queryBean, OAWebBean bean )
    {
      OAWebBean mainStack = (OAWebBean)queryBean.findIndexedChildRecursive(
                        "queryBeanMainStack");
      OAWebBean resultsItem = findResultsRegion(queryBean);

      OAWebBean searchResultsStack =
                         (OAWebBean)mainStack.findIndexedChild(resultsItem.getUINodeName());
      // The lookup by UI node name keeps the results region from being added to the main stack
      // twice.
      if (searchResultsStack == null)
      {
        mainStack.addIndexedChild(resultsItem);
      }
    }

    // Private helper functions

    // Merge the Go/Clear button into MCL
    private void addCriteriaButtonsForMCL(OAPageContext pageContext, OAQueryBean searchNode,
                                          OAMessageComponentLayoutBean mcl)
    {
        OASubmitButtonBean goButton = initGoButton(pageContext, searchNode);
        OASubmitButtonBean clearButton = initClearButton(pageContext, searchNode);

// The do/while(false) with a break in every branch makes exactly one placement rule apply. Each
// button bean is attached in only one place.
do {
        // 1. If MCL has only one text-box/radio group/LOV item, set GO/Clear
        //    in the end facet of that item.
        // 2. If MCL has a radio group followed by a text-box without prompt,
        //    set GO/Clear in the end facet of the text-box and rearrange both
        //    items into one row.
        // 3. Otherwise add the buttons to the MCL footer.
        if (hasOnlyOneTextFieldOrRadionGroup(mcl)) {
          // If hast only one textfield/choiceBean
          OAWebBeanMessage mgl1 = (OAWebBeanMessage) mcl.getIndexedChild(0);
          mgl1.setEnd(createFlowLayoutWithButtons(pageContext, goButton, clearButton));
          break;
        } else if (hasARadioGroupFollowedByTextFieldThatHasNoPrompt(mcl)) {
          OAWebBeanMessage mgl2 = (OAWebBeanMessage) mcl.getIndexedChild(1);
          mgl2.setEnd(createFlowLayoutWithButtons(pageContext, goButton, clearButton));
          // Must run after setEnd on item 1, so that the buttons move into the new row together
          // with the text field.
          reAddToMessageLayout(pageContext, mcl);
          break;
        } else {
          // This four-argument overload puts both buttons in the MCL footer.
          addCriteriaButtonsForMCL(pageContext, mcl, goButton, clearButton);
          break;
        }
}
while (false);
    } // addCriteriaButtonsForMCL(..)

    private void addCriteriaButtonsForMCL(OAPageContext pageContext, OAMessageComponentLayoutBean mcl,
                          OASubmitButtonBean goButton, OASubmitButtonBean clearButton)
    {
        // FLOW:
        // 1. create a MessageLayout
        // 2. add 2 buttons
        // 3. set the MessageLayout in the footer of the MCL
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAMessageLayoutBean bottomLayout = (OAMessageLayoutBean)
           factory.createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN");
        bottomLayout.addIndexedChild(goButton);
        bottomLayout.addIndexedChild(clearButton);
        mcl.setFooter(bottomLayout);
    }

    private OASubmitButtonBean initClearButton(OAPageContext pageContext, OAQueryBean searchNode)
    {
        OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
        OASubmitButtonBean clearButton = (OASubmitButtonBean)
              webBeanFactory.createWebBean(pageContext, "BUTTON_SUBMIT", null,
                                     searchNode.getClearButtonName());
        clearButton.setText(pageContext.getMessage("FND",
                                                   "CLEAR",
                                                   null));
        clearButton.setShortDesc(pageContext.getMessage("FND",
                                                        "CLEAR",
                                                        null));
        return clearButton;
    }

    private OASubmitButtonBean initGoButton(OAPageContext pageContext, OAQueryBean searchNode)
    {
        OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
        OASubmitButtonBean goButton = (OASubmitButtonBean)
                      webBeanFactory.createWebBean(pageContext, "BUTTON_SUBMIT",
                                                   null, searchNode.getGoButtonName());
        goButton.setText(pageContext.getMessage("FND",
                                                "CUSTOM_GO_BUTTON",
                                                null));
        goButton.setShortDesc(pageContext.getMessage("FND",
                                                     "CUSTOM_GO_BUTTON",
                                                     null));
        return goButton;
    }

    private void reAddToMessageLayout(OAPageContext pageContext, OAMessageComponentLayoutBean mcl)
    {
        // For MCL Requirements, see the comments in addCriteriaButtonsForMCL().
        // Moves the first two children of the MCL into one table row, with a
        // spacer between them, so the Go/Clear buttons align with the textfield
        // instead of the radioGroup.
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAMessageLayoutBean messLayout = (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                                                    "MESSAGE_LAYOUT_BEAN");
        OATableLayoutBean theTable = (OATableLayoutBean)
                    factory.createWebBean(pageContext, "TABLE_LAYOUT");
        OARowLayoutBean rowLayout = (OARowLayoutBean)
                    factory.createWebBean(pageContext, "ROW_LAYOUT");

        OACellFormatBean cell1 = (OACellFormatBean)
                    factory.createWebBean(pageContext, "CELL_FORMAT");
        OACellFormatBean cell2 = (OACellFormatBean)
                    factory.createWebBean(pageContext, "CELL_FORMAT");
        OACellFormatBean cell3 = (OACellFormatBean)
                    factory.createWebBean(pageContext, "CELL_FORMAT");

        OASpacerBean spacer = (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
        // Six pixels of space sit between the radio group cell and the text field cell.
        spacer.setWidth(6);

        // Index 1 is removed before index 0 so that the first removal does not shift the second
        // item down to index 0. The resulting row is [item 0][6-pixel spacer][item 1], which puts
        // the text field, and the Go/Clear end facet set on it earlier, in the same row as the
        // radio group.
        cell3.addIndexedChild(mcl.removeIndexedChild(1));
        cell1.addIndexedChild(mcl.removeIndexedChild(0));
        cell2.addIndexedChild(spacer);
        rowLayout.addIndexedChild(cell1);
        rowLayout.addIndexedChild(cell2);
        rowLayout.addIndexedChild(cell3);
        theTable.addIndexedChild(rowLayout);
        messLayout.addIndexedChild(theTable);
        // The new message layout is appended after any children still left in the MCL. When the
        // MCL held exactly the two moved items, it becomes the only child.
        mcl.addIndexedChild(messLayout);
    }

    private OAFlowLayoutBean createFlowLayoutWithButtons(OAPageContext pageContext,
                                                              OASubmitButtonBean goButton,
                                                              OASubmitButtonBean clearButton)
    {
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAFlowLayoutBean flowLayout = (OAFlowLayoutBean)factory.createWebBean(pageContext, "FORM");

        OASpacerBean spacer = (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
        // The 6-pixel spacer precedes the buttons, separating them from the field they end.
        spacer.setWidth(6);
        flowLayout.addIndexedChild(spacer);
        flowLayout.addIndexedChild(goButton);
        flowLayout.addIndexedChild(clearButton);
        return flowLayout;
    }

    private boolean hasARadioGroupFollowedByTextFieldThatHasNoPrompt(
                                             OAMessageComponentLayoutBean mcl)
    {
        // Counts only rendered children, but then inspects indexes 0 and 1 directly.
        if (!(getRenderedChildCount(mcl) == 2)) return false;
        if (!(mcl.getIndexedChild(0) instanceof OAWebBeanMessage &&
            mcl.getIndexedChild(1) instanceof OAWebBeanMessage))
            return false;

        OAWebBeanMessage item1 = (OAWebBeanMessage) mcl.getIndexedChild(0);
        OAWebBeanMessage item2 = (OAWebBeanMessage) mcl.getIndexedChild(1);
        String prompt2 = item2.getPrompt();
        // The prompt must be null. An empty-string prompt does not match.
        return ("messageRadioGroup".equals(item1.getLocalName()) &&
                item1 instanceof OAMessageChoiceBean &&
                "messageTextInput".equals(item2.getLocalName()) &&
                prompt2 == null);
    }

    private boolean hasOnlyOneTextFieldOrRadionGroup(OAMessageComponentLayoutBean mcl)
    {
       // Requires exactly one rendered child, and that child must be at index 0.
       if (!(getRenderedChildCount(mcl)==1 && ((OAWebBean)mcl.getIndexedChild(0)).isRendered())) return false;
       if (!(mcl.getIndexedChild(0) instanceof OAWebBeanMessage)) return false;

       OAWebBeanMessage item = (OAWebBeanMessage) mcl.getIndexedChild(0);
       // Accepts a text input, an LOV input, or a radio group that is an OAMessageChoiceBean.
       return ("messageTextInput".equals(item.getLocalName()) ||
               ("messageRadioGroup".equals(item.getLocalName()) &&
                item instanceof OAMessageChoiceBean) ||
               "messageLovInput".equals(item.getLocalName()));
    }

    /**
     * Children that are not rendered are not counted.
     */
    private int getRenderedChildCount(OAMessageComponentLayoutBean mcl)
    {
        int count = 0;
        for (int i=0; i<mcl.getIndexedChildCount(); i++)
        {
          if(((OAWebBean)mcl.getIndexedChild(i)).isRendered())
          {
            count++;
          }
        }
        return count;
    }

  //==============================================================
  // Create the messageComponentLayout bean with its Go and Clear buttons...
  //==============================================================
  private OAWebBean getMCLForRBS(
  OAPageContext         pageContext,
  OAWebBeanMetaData     metaData,
  OAQueryBean           bean)
  {
    // The helper builds the layout from metaData. The number and type of the children it holds
    // decide where Go and Clear are placed below.
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAMessageComponentLayoutBean messageComponent =
      (OAMessageComponentLayoutBean)
      ((OAWebBeanFactoryImpl)factory).createWebBeanUsingHelper(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN",
                                 metaData, null);


    OASubmitButtonBean clearButton =
        (OASubmitButtonBean) factory.createWebBean(pageContext,
                                         "BUTTON_SUBMIT",
                                         null, bean.getClearButtonName());

    // Now add go and Clear Button ...
    OASpacerBean spacerSpacing =
      (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
    // This spacer separates Go from Clear. One instance serves every branch because exactly one
    // branch adds it to a layout.
    spacerSpacing.setWidth(6);

    clearButton.setText(pageContext.getMessage("FND",
                                       "CLEAR", null));
    clearButton.setShortDesc(pageContext.getMessage(
                                     "FND",
                                     "CLEAR", null));

    // Create a UINode ID based on bean's ID
    String idStr = metaData.getID(pageContext);

    // Example: metadata ID "custRN" gives "custRN_mclrbs_queryRN".
    messageComponent.setID( idStr + "_mclrbs_queryRN");

    if(!messageComponent.isSearchRegion())
      messageComponent.setSearchRegion(true);

    OASubmitButtonBean goButton =
      (OASubmitButtonBean) factory.createWebBean(pageContext,
                                        "BUTTON_SUBMIT", null,
                                        bean.getGoButtonName());
    goButton.setText(pageContext.getMessage("FND", "CUSTOM_GO_BUTTON", null));
    goButton.setShortDesc(pageContext.getMessage("FND",
                                                           "CUSTOM_GO_BUTTON", null));

    // Now based on the number of children of messageComponentLayoutBean
    // and their type decide to append the search and clear buttons
    // inline or add them afterwards in their own center panel.
    int numChildren = messageComponent.getIndexedChildCount();
    // Inline buttons are tried only when the layout has exactly one or two children, all message
    // beans. Every other shape, including no children, falls through to the footer.
    if ((numChildren == 1) &&
        (messageComponent.getIndexedChild(0) instanceof OAWebBeanMessage))
    {
      // Append the buttons to the message bean.
      OAWebBeanMessage messageBean =
         (OAWebBeanMessage)messageComponent.getIndexedChild(0);

         // Buttons go inline only for a text input, an LOV input, or a radio group that is a
         // choice bean. Any other single message bean gets them in a footer.
         if ((messageBean != null) &&
              ("messageTextInput".equals(messageBean.getLocalName()) ||
              ("messageRadioGroup".equals(messageBean.getLocalName()) &&
               (messageBean instanceof OAMessageChoiceBean))) ||
               ("messageLovInput".equals(messageBean.getLocalName())) )
         {
            // The flow layout holds a spacer, Go, a spacer and Clear, in that order, so each
            // button follows a gap of width 6.
            OAFlowLayoutBean appendedFormLayout =
                (OAFlowLayoutBean)
              factory.createWebBean(pageContext, "FORM");

            OASpacerBean spacer =
              (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
            spacer.setWidth(6);

            appendedFormLayout.addIndexedChild(spacer);
            appendedFormLayout.addIndexedChild(goButton);
            appendedFormLayout.addIndexedChild(spacerSpacing);
            appendedFormLayout.addIndexedChild(clearButton);
            messageBean.setEnd(appendedFormLayout);
         }
         else
         {
           OAMessageLayoutBean footer =
             (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
           footer.addIndexedChild(goButton);
           footer.addIndexedChild(spacerSpacing);
           footer.addIndexedChild(clearButton);
           messageComponent.setFooter(footer);
         }
    }
    else if ((numChildren == 2) &&
        (messageComponent.getIndexedChild(0) instanceof OAWebBeanMessage) &&
        (messageComponent.getIndexedChild(1) instanceof OAWebBeanMessage))
      {
        OAWebBeanMessage messageBean1 =
           (OAWebBeanMessage)messageComponent.getIndexedChild(0);
        OAWebBeanMessage messageBean2 =
           (OAWebBeanMessage)messageComponent.getIndexedChild(1);

        String messageBean2Prompt = messageBean2.getPrompt();
           // The pair gets inline buttons only when a choice radio group comes first and is
           // followed by a text input with no prompt. A prompt, or any other order, sends the
           // buttons to the footer.
           if ( (messageBean1 != null) && (messageBean2 != null) &&
                 "messageRadioGroup".equals(messageBean1.getLocalName()) &&
               (messageBean1 instanceof OAMessageChoiceBean) &&
                 "messageTextInput".equals(messageBean2.getLocalName()) &&
                 (messageBean2Prompt == null) )
        {
          OAFlowLayoutBean appendedFormLayout =
              (OAFlowLayoutBean)
            factory.createWebBean(pageContext, "FORM");

          OASpacerBean spacer =
            (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
          spacer.setWidth(6);

          appendedFormLayout.addIndexedChild(spacer);
          appendedFormLayout.addIndexedChild(goButton);
          appendedFormLayout.addIndexedChild(spacerSpacing);
          appendedFormLayout.addIndexedChild(clearButton);
          messageBean2.setEnd(appendedFormLayout);

          OAMessageLayoutBean appendedFormLayout2 =
              (OAMessageLayoutBean)
            factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
          OATableLayoutBean table = (OATableLayoutBean)
             factory.createWebBean(pageContext, "TABLE_LAYOUT");
          OARowLayoutBean row = (OARowLayoutBean)
             factory.createWebBean(pageContext, "ROW_LAYOUT");
          OACellFormatBean empty1 = (OACellFormatBean)
             factory.createWebBean(pageContext, "CELL_FORMAT");
          OACellFormatBean empty2 = (OACellFormatBean)
             factory.createWebBean(pageContext, "CELL_FORMAT");
          OACellFormatBean cell = (OACellFormatBean)
             factory.createWebBean(pageContext, "CELL_FORMAT");
          OASpacerBean spacing =
            (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
          spacing.setWidth(6);

          // Index 1 is removed before index 0. Removing index 0 first would shift the text input
          // down to index 0, and index 1 would no longer exist.
          cell.addIndexedChild(messageComponent.removeIndexedChild(1));
          empty1.addIndexedChild(messageComponent.removeIndexedChild(0));
          empty2.addIndexedChild(spacing);
          // After both removals the layout holds only appendedFormLayout2: one row of radio group,
          // a width-6 spacer, then the text input carrying the buttons.
          row.addIndexedChild(empty1);
          row.addIndexedChild(empty2);
          row.addIndexedChild(cell);
          table.addIndexedChild(row);
          appendedFormLayout2.addIndexedChild(table);
          messageComponent.addIndexedChild(appendedFormLayout2);

        }
        else
           {
        OAMessageLayoutBean footer =
          (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
        footer.addIndexedChild(goButton);
        footer.addIndexedChild(spacerSpacing);
        footer.addIndexedChild(clearButton);
        messageComponent.setFooter(footer);
           }
      }
      else
      {
        OAMessageLayoutBean footer =
          (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
        footer.addIndexedChild(goButton);
        footer.addIndexedChild(spacerSpacing);
        footer.addIndexedChild(clearButton);

        messageComponent.setFooter(footer);
      }
    return messageComponent;
  }

  //==============================================================
  // Code for clearing search criteria and results for a given page.
  //==============================================================
  private void clearSearchCriteriaAndResults(
    OAPageContext   pageContext,
    OAQueryBean     bean)
  {
    // Don't do anything if we are not in panel switch mode.
    if (!isPanelSwitchMode(pageContext, bean, null))
      return;

    // Each panel clears only its own criteria and "customize" clears none. A panel other than
    // these three goes straight to the view object reset.
    String searchPanel = bean.getCurrentSearchPanel();
    if ("search".equals(searchPanel))
    {
      clearSimpleSearchCriteria(pageContext,
          findDefaultRenderedRegionRecursive(bean, true));
    }
    else if ("advancedSearch".equals(searchPanel))
    {
      clearAdvancedSearchCriteria(pageContext, 
          (OAAdvancedSearchBean)findAdvancedSearchRegion(bean));
    }   
    else if ("customize".equals(searchPanel))
    {
      // Leave everything as it is when a customization is set.
      String custType = bean.getCurrentCustomization();
      // With a named customization active, return before the view object is touched so its results
      // stay. A null or empty name falls through and the results are cleared.
      if ((custType != null) && (!"".equals(custType)))
      {
        return;
      }
    }
    
    OAWebBeanTable table = findWebBeanTableRegion(bean);
    OAViewObject vo = getViewObject(pageContext, table);

    // With no table or view object found, only the criteria are cleared.
    if (vo != null)
    {
      vo.clearCache();
      // Mark the query as not prepared so that it is prepared again
      // when criteria are added.
      vo.setPreparedForExecution(false);      
    }
  }

  private void clearSimpleSearchCriteria(
    OAPageContext   pageContext,
    OAWebBean       bean)
  {
    // First look for FormElements like textinput, checkbox etc.
    UINode[] formElements = OAQueryUtils.findAllBeansOfType(bean, OAWebBeanFormElement.class);
    // When no form elements are found, nothing is cleared.
    if(formElements != null)
    {
      for(int i=0, formElementsCount = formElements.length; i<formElementsCount; i++)
      {
        // A choice or text input with a non-empty default is left as it is. All other form
        // elements, and those two with a null or empty default, are set to null.
        OAWebBeanFormElement formElement = (OAWebBeanFormElement) formElements[i];
        // Dont clear select choice and text input which has default values set.
        if(formElement instanceof OAMessageChoiceBean)
        {
          String defaultVal = ((OAMessageChoiceBean)formElement).getDefaultValue();
          if(defaultVal == null || "".equals(defaultVal))
            formElement.setValue(pageContext, null);
        }
        else if(formElement instanceof OAMessageTextInputBean)
        {
          String defaultVal = ((OAMessageTextInputBean)formElement).getDefaultValue();
          if(defaultVal == null || "".equals(defaultVal))
            formElement.setValue(pageContext, null);
        }
        else
          formElement.setValue(pageContext, null);
      }
    }
  }

  private void clearAdvancedSearchCriteria(
    OAPageContext         pageContext,
    OAAdvancedSearchBean  advancedSearchBean)
  {
    boolean isIntermediaStyle = false;
    if (advancedSearchBean.isIntermediaStyle())
        isIntermediaStyle = true;
      
    // Return before any reset when the request comes from the add button, so adding a row keeps
    // the values already entered.
    if (OAAdvancedSearchHelper.isFromAddButton(pageContext, advancedSearchBean))
      return;
      
    // reset Advance Search Panel to AND 
    OAMessageRadioGroupBean searchRadioGroup = null;
    if (advancedSearchBean != null)
      searchRadioGroup = (OAMessageRadioGroupBean)advancedSearchBean.findIndexedChildRecursive(
                                                   "advancedSearchRadioGroup");
    // The radio group is reset to AND only when it is found.
    if (searchRadioGroup != null)
      searchRadioGroup.setValue(pageContext, "AND");
  
    // Look for conditions and values and clear them
    int counter = 0;
    String conditionName;
    String valueName;
    OAWebBeanFormElement conditionElement;
    OAWebBeanFormElement valueElement;
    // Rows are named Value_0, Value_1, and so on, each with a matching Condition_n. The loop stops
    // at the first missing Value_n, so a gap in the numbering leaves later rows uncleared.
    do
    {
      valueName = "Value_" + Integer.toString(counter);
      conditionName = "Condition_" + Integer.toString(counter);
      ++counter;
  
      valueElement = (OAWebBeanFormElement) advancedSearchBean.findChildRecursive(valueName);
      if (valueElement == null) break;
  
      conditionElement = (OAWebBeanFormElement) advancedSearchBean.findChildRecursive(conditionName);
  
      if(valueElement instanceof OAMessageChoiceBean)
      {
        String defVal = ((OAMessageChoiceBean)valueElement).getDefaultValue();
        if(defVal == null || "".equals(defVal))
          valueElement.setValue(pageContext, null);
      }
      else if(valueElement instanceof OAMessageTextInputBean)
      {
        String defVal = ((OAMessageTextInputBean)valueElement).getDefaultValue();
        if(defVal == null || "".equals(defVal))
          valueElement.setValue(pageContext, null);
      }
      else
        valueElement.setValue(pageContext, null);
  
      // The condition is reset even when its value was kept for having a default. Intermedia-style
      // panels get EXACT_PHRASE for VARCHAR2 values; everything else gets IS.
      if (conditionElement != null)
      {
        if ( isIntermediaStyle && valueElement.getDataType().equals("VARCHAR2"))
	        conditionElement.setValue(pageContext,
                                    "EXACT_PHRASE");
        else
          conditionElement.setValue(pageContext,
                                    "IS");       
      }
    } while (true);
    
  }

  //-----------------------------------------------------------------------------------
  // Check if the request asks for a panel switch on this query region.
  //-----------------------------------------------------------------------------------
  protected static boolean isPanelSwitchMode(OAPageContext pageContext,
                                             OAQueryBean bean,
                                             OAWebBeanMetaData rbsWebBeanMetaData)
  {
    // With both null there is no region key to compare. When both are given, the bean's key takes
    // priority over the metadata's.
    if ( (bean == null) && (rbsWebBeanMetaData == null))
      return false;

    String queryRN = null;
    if (bean != null)
      queryRN = getRegionKey(pageContext, bean);
    else
      queryRN = getRegionKey(pageContext, rbsWebBeanMetaData);

    // True only when the panelSwitch parameter names exactly this region's key. A missing
    // parameter gives false.
    String panelSwitchRN = pageContext.getParameter("panelSwitch");

    return ((queryRN != null) && (queryRN.equals(panelSwitchRN)));
  }

  //-----------------------------------------------------------------------------------
  // Cache search criteria, current panel and customization on the session.
  //-----------------------------------------------------------------------------------
  private void cacheSearchCriteriaOnSession(OAPageContext pageContext,
                                            OAQueryBean bean,
                                            Dictionary[] dictArray,
                                            boolean getCriteriaCalled)
  {
    // A single LRUCache of 10 entries per session holds every query region. Past 10, the least
    // recently used region's state is dropped.
    LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if (cache == null)
       cache = new LRUCache(10);

    // A new table replaces whatever this key held, so earlier values such as a customization type
    // are lost unless set again here.
    Hashtable currentSearchCache = new Hashtable(4);
    
    if (dictArray != null)
    	currentSearchCache.put("searchCriteriaDictionary", dictArray);
    else
    	currentSearchCache.remove("searchCriteriaDictionary");
    
    // Cache the non view object criteria as well.
    DataObject nvobjCriteria = 
	((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");    
    // Non view object data is stored only when present.
    if (nvobjCriteria != null)
    {
      currentSearchCache.put("searchNonViewObjectData", nvobjCriteria);
    }
    
    currentSearchCache.put("searchCurrentPanel", bean.getCurrentSearchPanel());

    // if current Panel is customization then retrieve the type of customization.
    if ("customize".equals(bean.getCurrentSearchPanel()))
    {
        // The customization type is stored only on the customize panel and only when non-empty.
        // The restore code uses it to pick "customize" when no panel is cached.
        String custType = bean.getCurrentCustomization();
        if ((custType != null) && (!"".equals(custType)))
            currentSearchCache.put("searchCurrentCustomization", custType);
    }

    // This is autoboxed to Boolean. executeQueryFromSearchCache reads it back and skips the
    // restore when it is true.
    currentSearchCache.put("searchGetCriteriaCalled", getCriteriaCalled);

    // The cache is put back on the session so one created above survives to later requests.
    cache.put(getSearchCacheKey(pageContext, bean, null), currentSearchCache);
    ((OAPageContextImpl)pageContext).putTransientSessionValue("searchCriteriaLRUCache", cache);

    // With list search enabled, save the filter state of the first advanced search bean.
  	UINode[] advBeans = OAWebBeanUtils.findAllBeansOfStyle(bean,   
														   "ADVANCED_SEARCH_BEAN");
  	
  	// Only the first advanced search bean's filter state is saved.
  	if (bean.isListSearchEnabled())
  	{
  		if ((advBeans != null) && (advBeans.length > 0))
  		{  		
				OAAdvancedSearchBean advBean = (OAAdvancedSearchBean)advBeans[0];
				OAQueryUtils.saveCurrentFilterStateForQueryBeanView(advBean, pageContext);
  		}
  	}

    return;
  }

  //-----------------------------------------------------------------
  // Remove the current panel from the search cache when panels are
  // switched.
  //-----------------------------------------------------------------
  private void resetCurrentPanelInSearchCache(OAPageContext pageContext, OAQueryBean bean)
  {
    String alwaysAdvHidden = pageContext.getParameter("multiPanelSwitch");
    // A panel switch on this region, or multiPanelSwitch=Y, drops the cached panel. Later restores
    // then fall back to the cached customization or the panel current at that time, so the cached
    // criteria apply to the new panel.
    if ( (isPanelSwitchMode(pageContext, bean, null)) ||
         (alwaysAdvHidden != null && alwaysAdvHidden.equals("Y")) )
    {
      LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if (cache != null)
      {
         // get the transient Session Value ...
         Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, null));

         if (currentSearchCache != null)
         {
            currentSearchCache.remove("searchCurrentPanel");
         }
      }
    }
  }

  //--------------------------------------------------------------------------------
  // Return the searchCacheKey: the region key with the SEARCH_PERSISTENCE_CONTEXT
  // attribute appended when it is set.
  // --------------------------------------------------------------------------------
  protected String getSearchCacheKey(OAPageContext pageContext,
                                     OAQueryBean bean,
                                     OAWebBeanMetaData rbsWebBeanMetaData)
  {
    String searchPersistenceCtxId = null;
    if (bean != null)
        searchPersistenceCtxId = (String)bean.getAttributeValue(SEARCH_PERSISTENCE_CONTEXT);

    String queryRN = null;
    if (bean != null)
      queryRN = getRegionKey(pageContext, bean);
    else
      queryRN = getRegionKey(pageContext, rbsWebBeanMetaData);

    // The context id is appended with no separator: region key "queryRN" with context "C1" gives
    // "queryRNC1". Regions with the same key but different contexts get separate entries. The
    // context is read only from the bean, so with only metadata the plain region key is used.
    if (searchPersistenceCtxId != null)
    {
      queryRN = queryRN + searchPersistenceCtxId;
    }

    return queryRN;
  }

  //-------------------------------------------------------------------------------
  // Return the search panel stored in the search cache.
  //-------------------------------------------------------------------------------
  private String getCurrentSearchPanelFromSearchCache(OAPageContext pageContext,
                                                      OAQueryBean bean,
                                                      OAWebBeanMetaData rbsWebBeanMetaData)
  {
    // Stays null when there is no cache, no entry for this key, or no stored panel.
    String currentSearchPanel = null;

    LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if (cache != null)
    {
      // get the transient Session Value ...
      Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, rbsWebBeanMetaData));

      if (currentSearchCache != null)
        currentSearchPanel = (String)currentSearchCache.get("searchCurrentPanel");
    }

    return currentSearchPanel;
  }

  //----------------------------------------------------------------------------------------------
  // Execute query from Search Cache if this is a restore candidate and current
  // panel in the search is the same as that of what we remember from the cache.
  //----------------------------------------------------------------------------------------------
  private void executeQueryFromSearchCache(OAPageContext pageContext, OAQueryBean bean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", "<<<Execute Query From Search Cache>>>", OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is search cache restore candidate :" + isSearchCacheRestoreCandidate(pageContext, bean), OAFwkConstants.STATEMENT);
    }

    // Nothing is restored unless this request is a restore candidate. The closing diagnostic is
    // still written.
    if (isSearchCacheRestoreCandidate(pageContext, bean))
    {
      LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if (cache != null)
      {
        // get the transient Session Value ...
        Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, null));

        // return if there is nothing on the cache....
        if (currentSearchCache == null)
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics("FND", "<<</Execute Query From Search Cache>>>", OAFwkConstants.STATEMENT);

          return;
        }

        // return if get existing criteria was called at some point.
        Boolean getCriteriaCalled = (Boolean)currentSearchCache.get("searchGetCriteriaCalled");
        // Once stored as true, automatic re-execution stops for this key. A missing value counts
        // as false.
        if ((getCriteriaCalled != null) && (getCriteriaCalled.booleanValue() == true))
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics("FND", "Get Criteria was called .. <<</Execute Query From Search Cache>>>", OAFwkConstants.STATEMENT);
          return;
        }

        // Without a cached panel, use the customization panel when a customization
        // type is cached, otherwise the current panel.
        String custType = (String)currentSearchCache.get("searchCurrentCustomization");
        String currentPanel = bean.getCurrentSearchPanel();

        String switchPanel = (String)currentSearchCache.get("searchCurrentPanel");

        // Falling back to the current panel makes the check below pass whenever the cached panel
        // was removed and no customization is cached.
        if (switchPanel == null)
        {
          if ((custType != null)  && !(("").equals(custType)))
            switchPanel = "customize";
          else
           switchPanel = currentPanel;
        }


        // Only execute the query from the cache when the current panel
        // is the same as that of what we cached.
        if ((currentPanel == null) || (!currentPanel.equals(switchPanel)))
          return;

        // Without cached criteria no query runs.
        Dictionary[] dictArray = (Dictionary[])currentSearchCache.get("searchCriteriaDictionary");

        OAWebBeanTable table = findWebBeanTableRegion(bean);
        OAViewObject vo = getViewObject(pageContext, table);

        if (vo != null)
        {
          if( dictArray != null)
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics("FND", "Executing Query From Search Cache with criteria =>", OAFwkConstants.STATEMENT);
              OAQueryUtils.logCriteriaDictionary(pageContext,bean.getUINodeName(), dictArray, "ExceuteQueryFromSearchCache()");
            }
            // Search case insensitively.
            ((OAViewObjectImpl)vo).setProperty("caseInsensitiveSearch", "Y");
            vo.initQuery(dictArray, false);
            table.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED, Boolean.TRUE);
            if (table instanceof OATableBean)
               ((OATableBean)table).queryData(pageContext, false);
            if (table instanceof OAAdvancedTableBean)
               ((OAAdvancedTableBean)table).queryData(pageContext, false);

            // The criteria string is stored on the transaction under the table's region key plus
            // SEARCH_CRITERIA. This key comes from the table, not from the query region or its
            // persistence context.
            String criteriaString = OACommonUtils.convertDictArrayToString(dictArray);

            ((OAPageContextImpl)pageContext).putTransactionValue((getRegionKey(pageContext, table) + SEARCH_CRITERIA),
                                                             criteriaString);
           }
        }
      }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics("FND", "<<</Execute Query From Search Cache>>>", OAFwkConstants.STATEMENT);
  }

  //--------------------------------------------------------------
  // Return the criteria stored in the search cache for the
  // current panel.
  //--------------------------------------------------------------
  public Dictionary[] getCriteriaFromSearchCache(OAPageContext pageContext,
                                                 OAQueryBean bean)
  {
    Dictionary[] dictArray = null;

    if (isSearchCacheRestoreCandidate(pageContext, bean))
    {
      LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if (cache != null)
      {
        // get the transient Session Value ...
        Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, null));

        // return if there is nothing on the cache....
        if (currentSearchCache == null)
          return null;

        // Without a cached panel, use the customization panel when a customization
        // type is cached, otherwise the current panel.
        String custType = (String)currentSearchCache.get("searchCurrentCustomization");
        // Same panel resolution as executeQueryFromSearchCache, but without the getCriteriaCalled
        // check, so criteria are returned even after that flag is set.
        String currentPanel = bean.getCurrentSearchPanel();

        String switchPanel = (String)currentSearchCache.get("searchCurrentPanel");

        if (switchPanel == null)
        {
          if ((custType != null)  && !(("").equals(custType)))
            switchPanel = "customize";
          else
           switchPanel = currentPanel;
        }

        // if current panel is not the same as that of the switch panel then
        // return null.
        if ((currentPanel == null) || (!currentPanel.equals(switchPanel)))
          return null;

        // May be null when only the panel or customization was cached.
        dictArray = (Dictionary[])currentSearchCache.get("searchCriteriaDictionary");
      }
    }

    return dictArray;
  }

  // Return the non view object criteria from the Search Cache.
  public Dictionary[] getNonViewAttrCriteriaFromSearchCache(OAPageContext pageContext,
                                                            OAQueryBean bean)
  {
    // Returns null when this is not a restore candidate, when nothing is cached, or when the
    // cached panel differs from the current one.
    if (!isSearchCacheRestoreCandidate(pageContext, bean))
      return null;

    Dictionary[] dictArray = getCriteriaFromSearchCache(pageContext, bean);

    if(dictArray == null)
      return null;

    // Non view attribute criteria are filtered from the cached dictionary array, not read from the
    // stored non view object data.
    return getNonViewAttrCriteria(dictArray);
  }


  /**
   * Restores the Current Customization Criteria for View From Search Cache
   */
  private void restoreCurrentCustomizationForViewsFromSearchCache(OAPageContext pageContext,
                                   OAQueryBean queryBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", "<<<Restore Current Customization Criteria for View From Search Cache>>>",
       OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is search cache restore candidate :" + isSearchCacheRestoreCandidate(pageContext, queryBean), OAFwkConstants.STATEMENT);
    }


    Hashtable searchPersistenceCacheEntry = null;
    LRUCache lruCache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if ( lruCache == null )
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", "<<</Restore Current Customization Criteria for View From Search Cache>>>", OAFwkConstants.STATEMENT);
      return;
    }

    /*********************************************************************************************
     * Only Restore the search criteria if it is a restore candidate
     */

    boolean searchCacheRestoreCandidate = isSearchCacheRestoreCandidate(pageContext, queryBean);
    searchPersistenceCacheEntry =(Hashtable)lruCache.get(getSearchCacheKey(pageContext, queryBean,
                                null));
    boolean isForceQueryFromSearchCache = queryBean.isForceQueryFromSearchCache();
    // Forcing the flag turns off the same-region-refresh clause of isSearchCacheRestoreCandidate,
    // so the check below ignores that rule. The saved flag is put back on every path that follows,
    // and any new return added below must do the same.
    queryBean.setForceQueryFromSearchCache(true); // Temporarily force the search cache for the candidate check

    boolean canRestoreSearchCriteria = isSearchCacheRestoreCandidate(pageContext,queryBean);

    // Leave early only when the request is not a candidate even with the cache forced, and there
    // is no cache entry, the customize panel is not current, or the application module state is
    // new.
    if (!canRestoreSearchCriteria &&
      (searchPersistenceCacheEntry == null || ! "customize".equals(queryBean.getCurrentSearchPanel()) || pageContext.isAMStateNew())
      )
    {
      // Nothing to restore
      queryBean.setForceQueryFromSearchCache(isForceQueryFromSearchCache);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", "<<<Restore Current Customization Criteria for View From Search Cache>>>",
                                     OAFwkConstants.STATEMENT);
        return;
     }

    /***************************************
     * Restore the customization when the customize panel is current
     */
    if (searchPersistenceCacheEntry != null && "customize".equals(queryBean.getCurrentSearchPanel()))
    {
      String searchTypeName = queryBean.getAttributeValue(REGION_CODE).toString();
      String custApplyandViewParam       = pageContext.getParameter("custApplyandViewResults");
      String customizedQueryRegionCode   = pageContext.getParameter("customizedQueryRegionCode");
      boolean sameQueryRegion = false;
      // If url has lost the state
      if (queryBean.isListSearchEnabled() && (custApplyandViewParam == null || customizedQueryRegionCode == null))
      {
        // With list search on, a request that lost either parameter takes both values from the
        // transient session, replacing any one that was present.
        customizedQueryRegionCode        = (String) pageContext.getTransientSessionValue("customizedQueryRegionCode");
        custApplyandViewParam            = (String) pageContext.getTransientSessionValue("custApplyandViewResults");
      }
      // The URL or session value is used only when it is non-empty and tied to this bean's region
      // code; otherwise the cached customization name is used.
      if ( custApplyandViewParam != null && ! "".equals(custApplyandViewParam) &&
           customizedQueryRegionCode != null && customizedQueryRegionCode.equals(searchTypeName))
        sameQueryRegion = true;

      // This may still be null when the cache holds no current customization, and then nothing
      // below is restored.
      if (custApplyandViewParam == null || !sameQueryRegion)
        custApplyandViewParam   = (String)searchPersistenceCacheEntry.get("searchCurrentCustomization");


      if ( custApplyandViewParam != null)
      {
         /***************************************************
         * Restore Non View Object Data (Dictionary Object)
         */

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", "<<<Should we restore non view data objects>>>", OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "Search Cache Entry => " + searchPersistenceCacheEntry, OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "AM State New  => " + pageContext.isAMStateNew(), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "Search Cache Restore Candidate  => " + canRestoreSearchCriteria, OAFwkConstants.STATEMENT);
        }
        if (searchPersistenceCacheEntry != null &&
            !pageContext.isAMStateNew()  &&
            queryBean.isListSearchEnabled() && !searchCacheRestoreCandidate )
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND", "<<<Search Cache entry is not null, AM State is not new , List search is enabled, " +
                                         "Not a search cache restore candidate, So restore the non view objects.>>>", OAFwkConstants.STATEMENT);
          }
          // Non-view data is restored here only for list search on a request that was not a
          // candidate; candidates get it from restoreNonViewObjectDataFromSearchCache.
          restoreNonViewObjectData(pageContext,
                               queryBean,
                               (DataObject) searchPersistenceCacheEntry.get("searchNonViewObjectData")
                              );
        }



        boolean allowRestore = false;
        OAViewObject vo      = null;

        // If the customization does not exist anymore ,
        // reset the view object so that the viewBean can read the default customization

        if (sameQueryRegion)
        {
          allowRestore = true;
        }
        else
        {
          // A name from another region or from the cache may refer to a view that no longer
          // exists, so it is applied only if some row of the customized pick list holds it as
          // attribute 0.
          OAWebBeanTable table = findWebBeanTableRegion(queryBean);
          vo      = getViewObject(pageContext, table);
          OAViewObject picklistVO = JRAD2AKMapper.getInstance().getCustomizedPickListVO(pageContext, table, queryBean);
          // Walking the pick list with first and next moves its current row, leaving it on the
          // match or past the end.
          Row row = picklistVO.first();
          while(row!=null)
          {
           Object  listCustName    = row.getAttribute(0);
           if (custApplyandViewParam.equals(listCustName))
           {
             allowRestore = true;
             break;
           }
           row = picklistVO.next();
          }
        }
        if (allowRestore)
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND", "Current Customization Restored : " + custApplyandViewParam, OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND", "Default Customization Restored : " + custApplyandViewParam, OAFwkConstants.STATEMENT);
          }
          queryBean.setDefaultCustomization(custApplyandViewParam);
          queryBean.setCurrentCustomization(custApplyandViewParam);
        }else
        {
          // Reached only from the else branch above, the only place vo is assigned, so vo is the
          // table's view object. Clearing it and unsetting prepared-for-execution lets the table
          // read its default customization.
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           pageContext.writeDiagnostics("FND", "Current Customization Restored : Null. Vo Cache Cleared and prepared for execution is set to false.", OAFwkConstants.STATEMENT);
          vo.clearCache();
          vo.setPreparedForExecution(false);
        }
      }
    }
    queryBean.setForceQueryFromSearchCache(isForceQueryFromSearchCache);
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics("FND", "<<</Restore Current Customization Criteria for View From Search Cache>>>", OAFwkConstants.STATEMENT);
    return;
  }

  /*****************************************************************
   * Restores the non view object data from the search cache
   * when the query is a search cache restore candidate.
   *
   */
  private void restoreNonViewObjectDataFromSearchCache(OAPageContext pageContext,
                                                       OAQueryBean queryBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", "<<<Restore Non View Object From Search Cache>>>", OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is search cache restore candidate :" + isSearchCacheRestoreCandidate(pageContext, queryBean), OAFwkConstants.STATEMENT);
    }
    // Unlike the view restore above, this applies only when the request itself is a restore
    // candidate, without forcing the cache flag.
    if (!isSearchCacheRestoreCandidate(pageContext, queryBean))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", "<<</Restore Non View Object From Search Cache>>>", OAFwkConstants.STATEMENT);
      return;
    }

    LRUCache lruCache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if ( lruCache != null )
    {
      Hashtable searchPersistenceCacheEntry =(Hashtable)lruCache.get(getSearchCacheKey(pageContext, queryBean, null));

      if (searchPersistenceCacheEntry != null)
      {
         /***************************************************
         * Restore Non View Object Data (Dictionary Object)
         */
          restoreNonViewObjectData(pageContext,
                               queryBean,
                               (DataObject) searchPersistenceCacheEntry.get("searchNonViewObjectData")
                              );
      }
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics("FND", "<<</Restore Non View Object From Search Cache>>>", OAFwkConstants.STATEMENT);
    return;
  }

  private void restoreNonViewObjectData(OAPageContext pageContext,
                                        OAQueryBean queryBean,
                                        DataObject searchNonVODataObject)

  {
   // Restoring OADictionaryDataString from the cached non view object data
   if (searchNonVODataObject != null)
   {

      OADictionaryDataString dd = null;
      // Get access to dictionary
      dd         = (OADictionaryDataString)pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
      if (dd==null)
      {
        dd        = new OADictionaryDataString();
      }

      // searchNonVODataObject must be an OADictionaryData; any other DataObject fails this cast.
      Enumeration keys = ((OADictionaryData)searchNonVODataObject).keys();

      while (keys.hasMoreElements())
      {
        Object  key      =  keys.nextElement();
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", "Restoring the key " +
                                        key  +
                                        " with the value " +
                                        ((OADictionaryData)searchNonVODataObject).selectGoodValue(pageContext.getRenderingContext(), key)
                                       , OAFwkConstants.STATEMENT);
        }
        dd.put(key,((OADictionaryData)searchNonVODataObject).selectGoodValue(pageContext.getRenderingContext(), key));
      }
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", "Restored the non view object data from selectGoodValue." , OAFwkConstants.STATEMENT);
      }

      // This is stored back because dd may be a new dictionary not yet registered.
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", dd);
   }
  }

  /**
   *
   * Checks whether the search criteria can be restored from the search cache.
   */

  private boolean isSearchCacheRestoreCandidate(OAPageContext pageContext,
                                                OAQueryBean queryBean)
  {
    boolean canRestoreSearchCriteria      = true;
    String multiPanelSwitchParam          = pageContext.getParameter("multiPanelSwitch");
    boolean queryNestedUnderSubtab        = isQueryNestedUnderSubtab(queryBean);
    // A new search from list search counts as a candidate before any other test, and returns
    // without writing the diagnostics below.
    if (queryBean.isListSearchEnabled() && Boolean.TRUE.equals(pageContext.getSessionValueDirect("NEW_SEARCH_CLICKED")))
    {
      return true;
    }
    else if (isPanelSwitchMode (pageContext,queryBean,null ) || // Search panel is changed to basic or advanced
            (!pageContext.isAMStateNew() && !queryNestedUnderSubtab && !queryBean.isForceQueryFromSearchCache()) || // same region refresh mode
            (pageContext.isFormSubmission() &&  !pageContext.isBackNavigationFired(true)) || // Submitted some Query Criteria
            (multiPanelSwitchParam != null && multiPanelSwitchParam.equals("Y")
            )
           )
    {
      canRestoreSearchCriteria = false;
    }

    // The values below feed only the diagnostics; the result is already settled above.
    Boolean isListSearchNewSearch   =  (queryBean.isListSearchEnabled() && Boolean.TRUE.equals(pageContext.getSessionValueDirect("NEW_SEARCH_CLICKED"))) ;
    boolean isPanelSwitchMode        = isPanelSwitchMode (pageContext,queryBean,null );
    boolean isAMStateNew             = pageContext.isAMStateNew();
    boolean isForceQueryFromSearchCache = queryBean.isForceQueryFromSearchCache();
    boolean isFormSubmission         = pageContext.isFormSubmission();
    boolean isBackNavigationFired    = pageContext.isBackNavigationFired(true);
    boolean isMultiPanelSwitch       = (multiPanelSwitchParam != null && "Y".equals(multiPanelSwitchParam));

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", "Search And Restore Candidate Flow ??", OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is List Search with New Search Option : " + isListSearchNewSearch, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is Panel Switch Mode :" + isPanelSwitchMode, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is AM State New :" +     isAMStateNew, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Query Nested Under Sub Tab: " +     queryNestedUnderSubtab, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is Force Query From Search Cache  :" + isForceQueryFromSearchCache, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is Form Submission :" + isFormSubmission, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is Back Navigation Fired ?: " + isBackNavigationFired , OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Is Multi Panel Switch  :" + isMultiPanelSwitch , OAFwkConstants.STATEMENT);

      LRUCache lruCache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if ( lruCache == null )
      {
        pageContext.writeDiagnostics("FND", "Cached Entry : null", OAFwkConstants.STATEMENT);
      }
      else
      {
        Hashtable searchPersistenceCacheEntry = (Hashtable)lruCache.get(getSearchCacheKey(pageContext, queryBean,null));
        pageContext.writeDiagnostics("FND", "Cached Entry : " + searchPersistenceCacheEntry, OAFwkConstants.STATEMENT);
      }
      pageContext.writeDiagnostics("FND", "Is Search And Restore Candidate:" + canRestoreSearchCriteria, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Search And Restore Candidate Flow , Done----", OAFwkConstants.STATEMENT);
    }

    return canRestoreSearchCriteria;
  }


  /**
   * Set null value in the cache entry
   */

  public void clearSearchPersistenceCache(OAPageContext pageContext,
                                          OAQueryBean queryBean)
  {
    LRUCache lruCache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if ( lruCache != null )
    {
      // put null value for this query's cache key
      lruCache.put(getSearchCacheKey(pageContext, queryBean,null), null);
    }
  }

  /**
  * Checks to see if the query is nested under a subtab
  */
  private boolean isQueryNestedUnderSubtab(OAQueryBean queryBean)
  {
  // Check to see if this property is already cached
    Object queryNestedUnderSubtabFlag =
      queryBean.getAttributeValue("queryNestedUnderSubtab");
    if (queryNestedUnderSubtabFlag != null)
    {
      return((Boolean) queryNestedUnderSubtabFlag).booleanValue();
    }
    else
    {
      boolean isNestedUnderSubtab = isQueryNestedUnderSubtabRecursive(queryBean);
      queryBean.setAttributeValue("queryNestedUnderSubtab", Boolean.valueOf(isNestedUnderSubtab));
      return isNestedUnderSubtab;
    }
  }

  private boolean isQueryNestedUnderSubtabRecursive(OAWebBean queryBean)
  {
     if (queryBean == null)
       return false;
     // This walks up through PARENT links until a subtab layout is found or the chain ends at
     // null.
     OAWebBean parent = (OAWebBean) queryBean.getAttributeValue(null, PARENT);
     if (parent instanceof OASubTabLayoutBean)
       return true;
     return isQueryNestedUnderSubtabRecursive(parent);
  }
  /**
   * Checks the query bean to determine if personalized views are present under the query bean or not
   * @param pageContext
   * @param queryBean
   * @param table
   * @return True if personalized views are present. False otherwise
   */
  static boolean isViewsPresent(OAPageContext  pageContext,
                                        OAQueryBean    queryBean,
                                       OAWebBeanTable  table)
  {

    OAViewObject vo = null;
    pageContext.getRootApplicationModule();
    OAWebBeanMetaData wbmd  = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
    if (wbmd!=null && wbmd.isJRADMetaData(pageContext))
    {
       //user custFlag is used so that, if the view object is user
       //customized, we always return user customized pick list vo
       synchronized (pageContext.getMDSContext().getCustomizationContext())
       {
         //begin session
         JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);
         vo  = JRAD2AKMapper.getInstance().getCustomizedPickListVO(pageContext, table, queryBean);
         //end session
         JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);

       }
    }
    int custViewRows = vo.getFetchedRowCount();
    boolean viewsPresent = true;
    OAWebBeanFactoryImpl fact = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

    // Views count as present only when at least one row has been fetched and the factory allows
    // customization.
    if ( (custViewRows <1) || (fact.isCustomizable(pageContext) == false) )
    {
      // If there are no views for the customized view
      // render the default view without the views dropdown
      viewsPresent = false;
    }
    return viewsPresent;
  }


  /**
   * Only the first call for a given fwkST parameter name on this page context returns false and
   * claims the name. Every later call, a repeat for the same bean included, returns true and
   * caches that in IS_NON_FIRST, so the order in which beans ask decides which one reads the
   * searchType parameter.
   */
  private boolean isNonFirstQueryRegion(OAPageContext pageContext, OAQueryBean queryBean)
  {
    // if we have already figured out that the query is non-first once on the
    // page, just return true.
    Boolean isNonFirstAttribute = (Boolean) queryBean.getAttributeValue(IS_NON_FIRST);
    if ( isNonFirstAttribute != null && isNonFirstAttribute == true)
    {
      return true;
    }
    else
    {
      boolean isNonFirstQueryRegion = false;

      String searchTypeField = getfwkSTQueryParamName(pageContext, queryBean);

      if (((OAPageContextImpl)pageContext).isFirstQueryPresent(searchTypeField))
      {
        isNonFirstQueryRegion = true;
        // cache it in the attribute so that we don't have to lookup searchTypeField
        // in the map again.
        queryBean.setAttributeValue(IS_NON_FIRST, Boolean.TRUE);
      }
      else
      {
        isNonFirstQueryRegion = false;
        ((OAPageContextImpl)pageContext).setFirstQueryPresent(searchTypeField, true);
      }

      return isNonFirstQueryRegion;
    }
  }


  /**
   * @return Region key for a queryBean
   */
  public static String getRegionKey(OAPageContext pageContext,
                                    OAWebBean queryBean,
                                    boolean isPersistenceEnabled)
  {
    // isPersistenceEnabled does not affect the result.
    return getRegionKey(pageContext, queryBean);
  }


 /**
  * Adds data type from the bean to the dictionary as property 'criteriaDataType'.
  *
  * @param hints The hints dictionary; if null, null is returned.
  * @param bean This is the OAWebBean to collect data type information from.
  */
  private Dictionary addDataTypeToCriterion(Dictionary hints, OAWebBean bean)
  {
    // hints is changed in place. A bean that is not a data attribute, or has no data type, leaves
    // it unchanged.
    if ((hints == null) || (bean == null))
      return null;

    String dataType = null;

    if ( bean instanceof OAWebBeanDataAttribute)
    {
      dataType = ((OAWebBeanDataAttribute)bean).getDataType();
    }

    if (dataType != null)
      hints.put("criteriaDataType", dataType);

    return hints;
  }


  /**
   * Returns the query search type request parameter name.
   * @param pageContext
   * @param queryBean
   * @return fwkSTQueryRegionName
   */
  private static String getfwkSTQueryParamName(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryBeanRegionCode = getRegionKey(pageContext, queryBean);

    // For a region key of EmpSearchRN this gives fwkSTEmpSearchRN.
    return ((new StringBuffer("fwkST"))
                                  .append(queryBeanRegionCode)
                                  .toString());
  }

  /**
   * Overloaded version of getfwkSTQueryParamName(OAPageContext pageContext, OAQueryBean queryBean).
   * @param pageContext
   * @param queryBeanMetaData
   * @return fwkSTQueryRegionName
   */
  private static String getfwkSTQueryParamName(OAPageContext pageContext, OAWebBeanMetaData queryBeanMetaData)
  {
    String queryBeanRegionCode = getRegionKey(pageContext, queryBeanMetaData);

    return ((new StringBuffer("fwkST"))
                                  .append(queryBeanRegionCode)
                                  .toString());
  }

  /**
   * Returns the value of the query search type request parameter.
   */
  private String getfwkSTQueryParam(OAPageContext pageContext, OAQueryBean queryBean)
  {
    return pageContext.getParameter(getfwkSTQueryParamName(pageContext, queryBean));
  }

  /**
   *
   * This function depends on whether the query bean is a First or Non First Query Bean in
   * this Page.
   *
   * @return search type parameter name and value from the request, or null
   */
  private final String[] getSearchParamFromRequest(OAPageContext pageContext, OAQueryBean queryBean,
                                             OAWebBeanMetaData queryBeanMetaData)
  {
    String searchParamNameForRequest =
                                       (queryBean != null)
                                              ?getSearchParamNameForRequest(pageContext, queryBean)
                                              :getSearchParamNameForRequest(pageContext, queryBeanMetaData);
    if (searchParamNameForRequest == null || "".equals(searchParamNameForRequest))
    {
      return null;
    }

    String searchParamValueForRequest =  pageContext.getParameter(searchParamNameForRequest);

    // An empty value counts as absent.
    if (searchParamValueForRequest != null && !"".equals(searchParamValueForRequest))
    {
      return new String[] {searchParamNameForRequest, searchParamValueForRequest};
    }
    else
    {
      if(queryBean != null)
      {
        String searchTypeSource = pageContext.getParameter("fwkQBSearchTypeSource");
        String queryRegionKey = getRegionKey(pageContext, queryBean);
        // Without a search-type value, fwkQBSearchTypeSource is accepted only when it equals this
        // bean's region key, and only for a live bean, not metadata.
        if (queryRegionKey.equals(searchTypeSource))
          return new String[] {"fwkQBSearchTypeSource", searchTypeSource};
      }
    }

    return null;
  }

  /**
   *
   * Function to return the appropriate Request Parameter name for Search Type
   * for the given query bean. This function is used when query bean may be of type
   * OAWebBeanMetaData. Function should not be called when query bean is of type OAQueryBean.
   * Function assumes that checks on validity of Query Bean have been made before making the call.
   *
   * @param pageContext
   * @param queryBeanMetaData
   * @return
   */
  private final String getSearchParamNameForRequest(OAPageContext pageContext,
                                              OAWebBeanMetaData queryBeanMetaData)
  {
    // Find the page layout of the query bean.
    MElement pageLayoutForCurrentUser =
                      findPageLayoutData(pageContext, queryBeanMetaData);

    MDSContext mdsContext = pageContext.getMDSContext();

    OAWebBeanMetaData[] queryBeanMetaDataArr =
                 OAWebBeanHelper.findAllMetaDataOfStyle
                                      (pageContext,
                                       JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, pageLayoutForCurrentUser),
                                                                   "QUERY_BEAN");

    if (queryBeanMetaDataArr == null)
    {
      return null;
    }

    String searchParamNameForRequest = null;

    for (int index = 0; index < queryBeanMetaDataArr.length; index ++)
    {
      OAWebBeanMetaData currentQueryBeanMetaData = queryBeanMetaDataArr[index];
      // The first QUERY_BEAN in the page layout reads the plain searchType parameter; each later
      // one reads fwkST followed by its region key. The match is by identity. If nothing matches,
      // the name of the last entry is returned.
      searchParamNameForRequest = (index == 0)
                                 ?"searchType"
                                 :getfwkSTQueryParamName(pageContext, currentQueryBeanMetaData);
      if (queryBeanMetaData == currentQueryBeanMetaData)
      {
        // found the given query bean
        break;
      }
    }

    return searchParamNameForRequest;
  }


  /**
   *
   * Function to return the appropriate Request Parameter name for Search Type
   * for the given query bean. This function is used when query bean is
   * of type OAQueryBean.
   *
   * @param pageContext
   * @param queryBean
   * @return
   */
  private final String getSearchParamNameForRequest(OAPageContext pageContext, OAQueryBean queryBean)
  {
    // Calling this claims "first" for the query region when no other bean has claimed its name
    // yet, which changes the answer later beans get.
    String searchParamNameForRequest =
                 isNonFirstQueryRegion(pageContext, queryBean)
                              ?getfwkSTQueryParamName(pageContext, queryBean)
                              :"searchType";

    return searchParamNameForRequest;
  }


  private final int getRequestType(OAPageContext pageContext, OAQueryBean queryBean,
                                    OAWebBeanMetaData queryBeanMetaData)
  {
    // The checks run in priority order: panel switch, then printable page, then a panel found in
    // the search cache. 0 means none of them applied.
    if (isPanelSwitchMode(pageContext, queryBean, queryBeanMetaData))
    {
      // Panel switch
      return 1;
    }

    if (((OAPageContextImpl)pageContext).isPrintablePageMode())
    {
      // Printable Page
      return 2;
    }

    if (getCurrentSearchPanelFromSearchCache(pageContext, queryBean, queryBeanMetaData) != null)
    {
      // page refresh.
      return 3;
    }

    return 0;
  }




  /**
   * @param pageContext
   * @param queryBean
   * @param queryBeanMetaData
   * @return String
   */
  private String getSearchPanel(OAPageContext pageContext, OAQueryBean queryBean, OAWebBeanMetaData queryBeanMetaData)
  {
    if (queryBean == null && queryBeanMetaData == null)
      {
        return null;
      }
    // Get the Current XML Saved Search Type.
    String currentSearchType = queryBean != null
                                ? queryBean.getCurrentSearchPanel()
                                : getSearchPanelFromQueryMetaData(pageContext, queryBeanMetaData);

    int requestType = getRequestType(pageContext,
                             queryBean,
                             queryBeanMetaData);

    switch (requestType)
    {
      // Plain requests and panel switches resolve the panel the same way, from the request
      // parameters.
      case 0 :
      {

        return getSearchPanelForPanelSwitchAndPageRefresh(pageContext,
                                      queryBean,
                                      queryBeanMetaData);
      }

      case 1:
      {
        return getSearchPanelForPanelSwitchAndPageRefresh(pageContext,
                                      queryBean,
                                      queryBeanMetaData);
      }

      case 2:
      {
        // In the case of printable page we
        // need to return the searchTypeForPrintablePage
        // string stored in Transaction.

        String searchTypeForPrintablePage =
             (String) pageContext.getTransactionValue("currentSearchTypeForPrintablePage");
        if (searchTypeForPrintablePage != null)
        {
         return searchTypeForPrintablePage;
        }
        // With no stored printable-page type, fall through to the panel already on the bean or
        // metadata.
        break;
      }

      case 3:
      {
        String searchTypeFromSearchCache = getCurrentSearchPanelFromSearchCache(pageContext, queryBean, queryBeanMetaData);
        // An empty cached panel counts as missing, and the current panel is kept.
        if (searchTypeFromSearchCache == null || "".equals(searchTypeFromSearchCache))
        {
          searchTypeFromSearchCache = currentSearchType;
        }
        return searchTypeFromSearchCache;
      }
    }

    return currentSearchType;
  }

  /**
   * @param pageContext
   * @param queryBean
   * @param queryBeanMetaData
   * @return
   */
  private String getSearchPanelForPanelSwitchAndPageRefresh(OAPageContext pageContext, OAQueryBean queryBean, OAWebBeanMetaData queryBeanMetaData)
  {
    String searchTypeParamArr[] = getSearchParamFromRequest(pageContext, queryBean, queryBeanMetaData);

    String currentSearchType = queryBean != null
                                ? queryBean.getCurrentSearchPanel()
                                : getSearchPanelFromQueryMetaData(pageContext, queryBeanMetaData);

    if (searchTypeParamArr == null || searchTypeParamArr.length < 2)
    {
      return currentSearchType;
    }
    else
    {
      String searchTypeName = searchTypeParamArr[0];
      if (searchTypeName != null && "searchType".equals(searchTypeName))
      {
        String regionCode = queryBean != null ? getRegionKey(pageContext, queryBean) : getRegionKey(pageContext, queryBeanMetaData);
        String searchTypeSource = pageContext.getParameter("fwkQBSearchTypeSource");
        // The searchType parameter is shared, so when fwkQBSearchTypeSource names another region
        // the value belongs to another query bean and the current panel is kept. With no source
        // the value is accepted.
        if (searchTypeSource != null && !searchTypeSource.equals(regionCode))
        {
          return currentSearchType;
        }
      }
    }
    return searchTypeParamArr[1];
  }



  /**
   * @param pageContext
   * @param queryBean
   */
  private void addCustomizationToTableBeans(OAPageContext pageContext, OAQueryBean queryBean)
  {
    //allow table personalization
    UINode tableBeans [] = findAllBeansOfStyle(queryBean, "TABLE");
    // Plain tables are looked for first, then advanced tables. Hierarchy grids, then Gantt beans,
    // are tried only when neither table style gives a result.
    if (tableBeans == null || tableBeans.length < 1)
    {
      tableBeans = findAllBeansOfStyle(queryBean, "ADVANCED_TABLE_BEAN");
    }
    if (tableBeans != null )
    {
      // use default customization as per query bean
      setDefaultCustomization(pageContext, queryBean);
    }
    else
    {
      //support for ganttbean personalization
      tableBeans = findAllBeansOfStyle(queryBean, "HGRID");
      if (tableBeans == null || tableBeans.length < 1)
      {
        tableBeans = findAllBeansOfStyle(queryBean, "GANTT");
      }
      if (tableBeans !=null )
      {
        // use default customization as per query bean
        setDefaultCustomization(pageContext, queryBean);
        // Only the hierarchy or Gantt beans get their query prepared, and null entries are
        // skipped.
        for (int i=0;i< tableBeans.length; i++)
        {
          if (tableBeans[i]!=null)
          {
            OAWebBeanHGridHelper.prepareQuery(pageContext, (OAWebBeanHGrid)tableBeans[i]);
          }
        }
      }
    }
  }

  /**
   *
   * @param pageContext
   * @param queryBean
   */
  private void setCustomizationOnPrintablePage(OAPageContext pageContext, OAQueryBean queryBean)
  {
    //Last parameter "currentView" will be stored in transient value
    String lastViewValue = (String)pageContext.getTransientSessionValue ("currentView");
    // A stored currentView wins and is applied as the user customization. Only without it does the
    // printable-page search type set the panel, and with neither nothing changes.
    if (lastViewValue == null)
    {
       lastViewValue = (String)pageContext.getTransactionValue ("currentSearchTypeForPrintablePage");
       if (lastViewValue !=null)
       {
         queryBean.setCurrentSearchPanel(lastViewValue);
       }
    }
    else  // Last view was a normal view .
    {
        // set the user customization
        setCurrentCustomization(pageContext, queryBean, lastViewValue);
    }
  }

    /**
     * Copies the root module's MULTIORG_ENABLED into the session only when it is "Y", "M" or "S".
     * Null, empty or other values leave the stored attribute unchanged.
     */
    private void storeMOACFlag(OAPageContext oapagecontext)
    {
        OAApplicationModule oaapplicationmodule = oapagecontext.getRootApplicationModule();
        OADBTransaction oadbtransaction = oaapplicationmodule.getOADBTransaction();
        WebAppsContext webappscontext = (WebAppsContext)((OADBTransactionImpl)oadbtransaction).getAppsContext();
        String moacFlag = (String)oaapplicationmodule.getProperty("MULTIORG_ENABLED");
        if (moacFlag != null && !"".equals(moacFlag) && ("Y".equals(moacFlag) || "M".equals(moacFlag) || "S".equals(moacFlag)))
            webappscontext.setSessionAttribute("$$FWK_MOAC_FLAG", moacFlag);
    }

    /**
     * Blanks the attribute to an empty string, not removing it, and only when it holds one of the
     * three accepted values.
     */
    private void removeMOACFlag(OAPageContext oapagecontext)
    {
        OAApplicationModule oaapplicationmodule = oapagecontext.getRootApplicationModule();
        OADBTransaction oadbtransaction = oaapplicationmodule.getOADBTransaction();
        WebAppsContext webappscontext = (WebAppsContext)((OADBTransactionImpl)oadbtransaction).getAppsContext();
        String moacFlag = webappscontext.getSessionAttribute("$$FWK_MOAC_FLAG");
        if (moacFlag != null && !"".equals(moacFlag) && ("Y".equals(moacFlag) || "M".equals(moacFlag) || "S".equals(moacFlag)))
            webappscontext.setSessionAttribute("$$FWK_MOAC_FLAG", "");
    }

    /**
     * For a JRAD table, keys on its nested region code, resolving it first when it contains
     * "regionMap". With no code, only the table is used.
     */
    private String getRegionKeyForQueryBean(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        OAQueryBean oaquerybean = (OAQueryBean)oawebbean;
        OAWebBeanTable oawebbeantable = findTableRegion(oaquerybean);
        String regionCode = null;
        OAWebBeanMetaData oawebbeanmetadata = (OAWebBeanMetaData)oawebbeantable.getAttributeValue(META_DATA_CACHE_ATTR);
        if (oawebbeanmetadata != null && oawebbeanmetadata.isJRADInstance())
        {
            regionCode = oawebbeanmetadata.getJRADNestedRegionCode(oapagecontext);
            if (regionCode.indexOf("regionMap") != -1)
            {
                MElement melement = oawebbeanmetadata.getJRADMElement(oapagecontext);
                regionCode = OACustomizationCOHelper.resolveJradRef(oapagecontext, regionCode, melement);
            }
        }
        if (regionCode != null && !"".equals(regionCode))
            return getRegionKey(oawebbeantable, regionCode);
        else
            return getRegionKey(oawebbeantable);
    }

    /**
     * Clears criteria count and filter panel values for the first advanced search bean under this
     * bean. Then it clears the saved search being edited for every rendered advanced search bean
     * on the whole page.
     */
    private void clearAdvSearchSessionValues(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        OAAdvancedSearchBean oaadvancedsearchbean = null;
        UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oawebbean, "ADVANCED_SEARCH_BEAN");
        if (auinode != null)
        {
            oaadvancedsearchbean = (OAAdvancedSearchBean)auinode[0];
            if (oaadvancedsearchbean.getAttributeValue("advancedSearchMetaData") != null)
            {
                String criteriaCountKey = OAAdvancedSearchHelper.getInitialCriteriaCountKey(oapagecontext, oaadvancedsearchbean);
                oapagecontext.removeTransientSessionValue(criteriaCountKey);
            }
            OAQueryUtils.clearSessionValuesForFilterPanel(oapagecontext, oaadvancedsearchbean);
        }
        UINode pageSearchBeans[] = OAWebBeanUtils.findAllBeansOfStyle(oapagecontext.getRootWebBean(), "ADVANCED_SEARCH_BEAN");
        if (pageSearchBeans != null)
        {
            for (int i = 0; i < pageSearchBeans.length; i++)
                if (pageSearchBeans[i] instanceof OAAdvancedSearchBean)
                {
                    OAAdvancedSearchBean pageSearchBean = (OAAdvancedSearchBean)pageSearchBeans[i];
                    if (pageSearchBean.isRendered())
                        OAQueryUtils.clearCurrentlyEditingSavedSearch(oapagecontext, pageSearchBean);
                }

        }
    }

    /**
     * True only when the value stored under the region key plus "_backFromSavePopup" is "Y"; null
     * gives false.
     */
    boolean isFromSaveSearchPopup(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        String regionKey = getRegionKeyForQueryBean(oapagecontext, oawebbean);
        Object backFromSavePopup = oapagecontext.getTransientSessionValue(regionKey + "_backFromSavePopup");
        if ("Y".equals(backFromSavePopup))
            return true;
        else
            return false;
    }

    /**
     * Applies only to list-search beans. With no redirect pending, the internal-redirect flag is
     * reset and the switched-view session values are dropped. With a redirect pending, they carry
     * into the next request. The filter panel event flag and the searchable data value are removed
     * in both cases.
     */
    public void finalizeRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.finalizeRequest(oapagecontext, oawebbean);
        OAQueryBean oaquerybean = (OAQueryBean)oawebbean;
        if (oaquerybean.isListSearchEnabled())
        {
            String redirectUrl = oapagecontext.getRedirectURL();
            if (redirectUrl == null)
            {
                if (isInternalFWKQueryBeanRedirect(oapagecontext, oaquerybean))
                    resetPropertiesOnResultTableVO(oaquerybean, oapagecontext);
                // Keys are the prefix joined to the UI node name with no separator; a bean named
                // "QueryRN" gives "_OA_USER_SWITCHED_VIEWQueryRN".
                oapagecontext.removeSessionValueDirect("_OA_USER_SWITCHED_VIEW" + oawebbean.getUINodeName());
                oapagecontext.removeSessionValueDirect("_OA_USER_CUST_ON_SWITCH" + oawebbean.getUINodeName());
                oapagecontext.removeSessionValueDirect("_OA_USER_SWITCH_VIEW_SRC" + oawebbean.getUINodeName());
            }
            oapagecontext.removeTransientSessionValue("lsrFilterPanelInternalEvent");
            // For "QueryRN" this is "SearchableData_QueryRN".
            String searchableDataKey = "SearchableData_" + oawebbean.getUINodeName();
            oapagecontext.removeTransientSessionValue(searchableDataKey);
        }
    }

    /**
     * Writes hidden form fields after the bean renders. The clear flag is written only when the
     * default rendered region holds a rendered descriptive flexfield. The search mode field is
     * written only when quick or keyword search is on.
     */
    public void postRender(RenderingContext renderingcontext, UINode uinode)
        throws IOException
    {
        OAPageContext oapagecontext = OARenderingContext.getOAPageContext(renderingcontext);
        OAQueryBean oaquerybean = (OAQueryBean)uinode;
        OAWebBean oawebbean = findDefaultRenderedRegionRecursive(oaquerybean, true);
        if (oawebbean != null)
        {
            UINode auinode[] = OAWebBeanUtils.findAllRenderedBeansOfStyle(oawebbean, "DESCRIPTIVE_FLEX");
            if (auinode != null)
            {
                OARawTextBean oararawtextbean = new OARawTextBean();
                // For "QueryRN" the field name and id are "QueryRN:clearClicked", starting at 'N'.
                String clearFieldName = oaquerybean.getUINodeName() + ":clearClicked";
                oararawtextbean.setText("<input type='hidden' name='" + clearFieldName + "' value='N' id='" + clearFieldName + "'>");
                oararawtextbean.render(renderingcontext);
            }
        }
        if (OAQueryUtils.isQuickSearchEnabled(oapagecontext, oaquerybean) || OAQueryUtils.isKeywordSearchEnabled(oapagecontext, oaquerybean))
        {
            OARawTextBean searchModeField = new OARawTextBean();
            String searchModeFieldName = OAQueryUtils.getHiddenFormValueNameForNewSrchMode(oapagecontext, oaquerybean);
            String searchMode = null;
            String searchModeSessionName = OAQueryUtils.getSessionValueNameForNewSrchMode(oapagecontext, oaquerybean);
            searchMode = OAQueryUtils.getSessionValueForNewSrchMode(oapagecontext, searchModeSessionName);
            // With no stored mode, the page posts back "keyword".
            if (searchMode == null)
                searchMode = "keyword";
            searchModeField.setText("<input type='hidden' name='" + searchModeFieldName + "' value='" + OAWebBeanUtils.encodeXSSString(searchMode) + "' id='" + searchModeFieldName + "'>");
            searchModeField.render(renderingcontext);
        }
    }

    /**
     * With recordStackTrace set, RECORD_STACK_TRACE_OF_QUERY is marked on every result view object,
     * and markRedirect is then ignored. With only markRedirect, INTERNAL_OAF_REDIRECT is marked, but
     * only on view objects already prepared and executed. Any exception is swallowed, so view
     * objects handled before the failure keep their new property.
     */
    private void setPropertiesOnResultTableVO(OAQueryBean oaquerybean, OAPageContext oapagecontext, boolean recordStackTrace, boolean markRedirect)
    {
        try
        {
            // Record mode runs once per bean: the attribute set at the end makes later calls
            // return here. If the call fails midway, that attribute is never set and the next call
            // runs again.
            if (recordStackTrace)
            {
                Boolean boolean1 = (Boolean)oaquerybean.getAttributeValue("recordStackTraceQuery");
                if (Boolean.TRUE.equals(boolean1))
                    return;
            }
            UINode tables[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "TABLE");
            if (tables != null)
            {
                OAViewObject tableVO = null;
                for (int i = 0; i < tables.length; i++)
                {
                    OATableBean oatablebean = (OATableBean)tables[i];
                    tableVO = ((OAWebBeanTableHelper)OATableBean.getHelper()).getViewObject(oapagecontext, (OATableBean)tables[i]);
                    if (tableVO == null || !(tableVO instanceof OAViewObjectImpl))
                        continue;
                    OAViewObjectImpl tableVOImpl = (OAViewObjectImpl)tableVO;
                    if (recordStackTrace)
                        tableVOImpl.setProperty("RECORD_STACK_TRACE_OF_QUERY", Boolean.TRUE);
                    else
                    if (markRedirect && tableVOImpl.isPreparedForExecution() && tableVOImpl.isExecuted())
                        tableVOImpl.setProperty("INTERNAL_OAF_REDIRECT", Boolean.TRUE);
                }
            }
            UINode advancedTables[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "ADVANCED_TABLE_BEAN");
            if (advancedTables != null)
            {
                OAViewObject advancedTableVO = null;
                for (int j = 0; j < advancedTables.length; j++)
                {
                    OAAdvancedTableBean oaadvancedtablebean = (OAAdvancedTableBean)advancedTables[j];
                    advancedTableVO = ((OAWebBeanTableHelper)OAAdvancedTableBean.getHelper()).getViewObject(oapagecontext, (OAAdvancedTableBean)advancedTables[j]);
                    OAViewObjectImpl advancedTableVOImpl = (OAViewObjectImpl)advancedTableVO;
                    if (recordStackTrace)
                        advancedTableVOImpl.setProperty("RECORD_STACK_TRACE_OF_QUERY", Boolean.TRUE);
                    else
                    if (markRedirect)
                    {
                        if (advancedTableVO.isPreparedForExecution() && advancedTableVO.isExecuted())
                            advancedTableVOImpl.setProperty("INTERNAL_OAF_REDIRECT", Boolean.TRUE);
                    }
                }
            }
            // HGrid view objects are found by the metadata search view name on the root
            // application module, not through the table helper.
            UINode hGrids[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "HGRID");
            if (hGrids != null)
            {
                OAViewObject hGridVO = null;
                for (int k = 0; k < hGrids.length; k++)
                {
                    OAHGridBean oahgridbean = (OAHGridBean)hGrids[k];
                    OAWebBeanMetaData oawebbeanmetadata = (OAWebBeanMetaData)oahgridbean.getAttributeValue(META_DATA_CACHE_ATTR);
                    if (oawebbeanmetadata != null)
                    {
                        String searchViewName = (String)oawebbeanmetadata.getAttribute(oapagecontext, SEARCH_VIEW_NAME_ATTR);
                        if (searchViewName != null)
                        {
                            hGridVO = (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject(searchViewName);
                            if (hGridVO != null && (hGridVO instanceof OAViewObjectImpl))
                            {
                                OAViewObjectImpl hGridVOImpl = (OAViewObjectImpl)hGridVO;
                                hGridVOImpl.setProperty("RECORD_STACK_TRACE_OF_QUERY", Boolean.TRUE);
                            }
                        }
                    }
                }

            }
            if (recordStackTrace)
                oaquerybean.setAttributeValue("recordStackTraceQuery", Boolean.TRUE);
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * Sets INTERNAL_OAF_REDIRECT back to FALSE on table and advanced table view objects; HGrid
     * view objects are left alone. Any exception is swallowed.
     */
    private void resetPropertiesOnResultTableVO(OAQueryBean oaquerybean, OAPageContext oapagecontext)
    {
        try
        {
            UINode tables[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "TABLE");
            if (tables != null)
            {
                OAViewObject tableVO = null;
                for (int i = 0; i < tables.length; i++)
                {
                    OATableBean oatablebean = (OATableBean)tables[i];
                    tableVO = ((OAWebBeanTableHelper)OATableBean.getHelper()).getViewObject(oapagecontext, (OATableBean)tables[i]);
                    if (tableVO == null || !(tableVO instanceof OAViewObjectImpl))
                        continue;
                    OAViewObjectImpl tableVOImpl = (OAViewObjectImpl)tableVO;
                    tableVOImpl.setProperty("INTERNAL_OAF_REDIRECT", Boolean.FALSE);
                }
            }
            UINode advancedTables[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "ADVANCED_TABLE_BEAN");
            if (advancedTables != null)
            {
                OAViewObject advancedTableVO = null;
                for (int j = 0; j < advancedTables.length; j++)
                {
                    OAAdvancedTableBean oaadvancedtablebean = (OAAdvancedTableBean)advancedTables[j];
                    advancedTableVO = ((OAWebBeanTableHelper)OAAdvancedTableBean.getHelper()).getViewObject(oapagecontext, (OAAdvancedTableBean)advancedTables[j]);
                    OAViewObjectImpl advancedTableVOImpl = (OAViewObjectImpl)advancedTableVO;
                    advancedTableVOImpl.setProperty("INTERNAL_OAF_REDIRECT", Boolean.FALSE);
                }
            }
        }
        catch (Exception exception)
        {
        }
    }

    // Looks for the view in the seeded developer layer, then the seeded customer layer,
    // each on the element itself and on every element it inherits from.
    boolean isSeededView(OAPageContext oapagecontext, String elementPath, String viewName)
    {
        // A null element path or view name returns false before any MDS lookup.
        if (viewName == null || elementPath == null)
            return false;
        MDSContext mdscontext = oapagecontext.getMDSContext();
        CustomizationContext customizationcontext = mdscontext.getCustomizationContext();
        MElement melement = null;
        try
        {
            melement = MElement.findElement(mdscontext, elementPath);
        }
        catch (MetadataDefException e)
        {
            // A lookup failure surfaces as an OAException, not as false.
            throw OAException.wrapperException(e);
        }
        CustomizationManagerFactory customizationmanagerfactory = CustomizationManagerFactory.sharedInstance();
        CustomizationManager customizationmanager = null;
        CustomizationLayer developerLayers[] = new CustomizationLayer[2];
        // The developer probe uses site "0" plus user "seededdeveloper". The element and its whole
        // inheritance chain are checked here before the customer layer is tried, and the first
        // match returns true.
        developerLayers[0] = new CustomizationLayer("site", "0");
        developerLayers[1] = new CustomizationLayer("user", "seededdeveloper");
        CustContextImpl developerContext = new CustContextImpl(developerLayers);
        MDSContext developerMDSContext = OACustomizationCOHelper.getMDSContext(mdscontext, developerContext);
        customizationmanager = customizationmanagerfactory.getManager(developerMDSContext, "oracle.adf.mds.custom.CustomizationManagerImpl");
        CustomizationDoc customizationdoc = customizationmanager.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, developerContext), melement.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededdeveloper");
        // Put back the customization context captured on entry, so the page's MDS context keeps
        // its own layers after each probe.
        mdscontext.setCustomizationContext(customizationcontext);
        customizationmanager.release(mdscontext);
        if (customizationdoc != null && customizationdoc.findView(viewName) != null)
            return true;
        MElement developerAncestor = melement;
        // Walks up the chain until an element has no direct parent. Each ancestor's document is
        // probed with the same layers.
        while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, developerAncestor) != null)
        {
            developerAncestor = OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, developerAncestor);
            CustomizationLayer ancestorDeveloperLayers[] = new CustomizationLayer[2];
            ancestorDeveloperLayers[0] = new CustomizationLayer("site", "0");
            ancestorDeveloperLayers[1] = new CustomizationLayer("user", "seededdeveloper");
            CustContextImpl ancestorDeveloperContext = new CustContextImpl(ancestorDeveloperLayers);
            CustomizationManager ancestorDeveloperManager = null;
            MDSContext ancestorDeveloperMDSContext = OACustomizationCOHelper.getMDSContext(mdscontext, ancestorDeveloperContext);
            ancestorDeveloperManager = customizationmanagerfactory.getManager(ancestorDeveloperMDSContext, "oracle.adf.mds.custom.CustomizationManagerImpl");
            customizationdoc = ancestorDeveloperManager.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, ancestorDeveloperContext), developerAncestor.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededdeveloper");
            mdscontext.setCustomizationContext(customizationcontext);
            ancestorDeveloperManager.release(mdscontext);
            if (customizationdoc != null && customizationdoc.findView(viewName) != null)
                return true;
        }

        CustomizationLayer customerLayers[] = new CustomizationLayer[2];
        customerLayers[0] = new CustomizationLayer("site", "0");
        // Same search for the "seededcustomer" user layer, starting again from the element itself.
        customerLayers[1] = new CustomizationLayer("user", "seededcustomer");
        CustContextImpl customerContext = new CustContextImpl(customerLayers);
        MDSContext customerMDSContext = OACustomizationCOHelper.getMDSContext(mdscontext, customerContext);
        customizationmanager = customizationmanagerfactory.getManager(customerMDSContext, "oracle.adf.mds.custom.CustomizationManagerImpl");
        customizationdoc = customizationmanager.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, customerContext), melement.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededcustomer");
        mdscontext.setCustomizationContext(customizationcontext);
        customizationmanager.release(mdscontext);
        if (customizationdoc != null && customizationdoc.findView(viewName) != null)
            return true;
        MElement customerAncestor = melement;
        while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, customerAncestor) != null)
        {
            customerAncestor = OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, customerAncestor);
            CustomizationLayer ancestorCustomerLayers[] = new CustomizationLayer[2];
            ancestorCustomerLayers[0] = new CustomizationLayer("site", "0");
            ancestorCustomerLayers[1] = new CustomizationLayer("user", "seededcustomer");
            CustContextImpl ancestorCustomerContext = new CustContextImpl(ancestorCustomerLayers);
            CustomizationManager ancestorCustomerManager = null;
            MDSContext ancestorCustomerMDSContext = OACustomizationCOHelper.getMDSContext(mdscontext, ancestorCustomerContext);
            ancestorCustomerManager = customizationmanagerfactory.getManager(ancestorCustomerMDSContext, "oracle.adf.mds.custom.CustomizationManagerImpl");
            customizationdoc = ancestorCustomerManager.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, ancestorCustomerContext), customerAncestor.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededcustomer");
            mdscontext.setCustomizationContext(customizationcontext);
            ancestorCustomerManager.release(mdscontext);
            if (customizationdoc != null && customizationdoc.findView(viewName) != null)
                return true;
        }

        return false;
    }

    /**
     * The vector holds original UI node names of value fields whose entered data should be
     * cleared. Nothing happens unless list search is on and an advanced search bean is found.
     */
    public void clearDataObjectForFilters(OAQueryBean oaquerybean, Vector vector, OAPageContext oapagecontext)
    {
        if (!oaquerybean.isListSearchEnabled())
            return;
        if (vector == null || vector.size() < 0)
            return;
        UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "ADVANCED_SEARCH_BEAN");
        OAAdvancedSearchBean oaadvancedsearchbean = null;
        if (auinode != null && auinode.length > 0 && (auinode[0] instanceof OAAdvancedSearchBean))
            oaadvancedsearchbean = (OAAdvancedSearchBean)auinode[0];
        if (oaadvancedsearchbean == null)
            return;
        Vector dataAttributeNames = new Vector();
        String regionKey = "";
        Boolean isNonFirst = (Boolean)oaadvancedsearchbean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
        if (Boolean.TRUE.equals(isNonFirst))
            regionKey = OAAdvancedSearchHelper.getRegionKey(oapagecontext, oaadvancedsearchbean);
        // Row i uses "Condition_i" and "Value_i", prefixed with the region key when the bean is
        // not the first on the page. For i = 2 that is "Value_2", or the key followed by
        // "Value_2".
        for (int i = 0; i < oaadvancedsearchbean.getDisplayedCriteriaCount(); i++)
        {
            String conditionName = "Condition_" + i;
            String valueName = "Value_" + i;
            if (Boolean.TRUE.equals(isNonFirst))
            {
                conditionName = regionKey + conditionName;
                valueName = regionKey + valueName;
            }
            OAWebBean valueBean = ((OAWebBean) (oaadvancedsearchbean)).findChildRecursive(valueName);
            OAWebBean conditionBean = ((OAWebBean) (oaadvancedsearchbean)).findChildRecursive(conditionName);
            // A row is skipped when its value field is missing, even if the condition field
            // exists. The match uses the original node name, not the prefixed lookup name.
            if (valueBean == null || !vector.contains(oaadvancedsearchbean.getOriginalUINodeName(valueName)))
                continue;
            dataAttributeNames.add(valueBean.getDataAttributeName());
            if (conditionBean != null)
                dataAttributeNames.add(conditionBean.getDataAttributeName());
        }

        if (dataAttributeNames.size() > 0)
        {
            String key = null;
            OADictionaryDataString oadictionarydatastring = (OADictionaryDataString)oapagecontext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
            for (Enumeration enumeration = oadictionarydatastring.keys(); enumeration.hasMoreElements();)
            {
                key = (String)enumeration.nextElement();
                if (key != null && dataAttributeNames.contains(key))
                    oadictionarydatastring.put(key, null);
            }

            oapagecontext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", oadictionarydatastring);
        }
    }

    /**
     * advancedSearch true builds the advanced search variant. Metadata is cached in the transient
     * session per query bean ID, as "AdvSearchableDFFData_" or "SearchableDFFData_" plus the ID. It is
     * built once per variant, while a new web bean is created from it on every call.
     */
    protected static OAWebBean getSeachableDFFBean(OAPageContext oapagecontext, OAQueryBean oaquerybean, boolean advancedSearch)
    {
        String queryBeanId = oaquerybean.getID();
        OAWebBeanMetaData oawebbeanmetadata = null;
        if (advancedSearch)
        {
            if (oapagecontext.getTransientSessionValue("AdvSearchableDFFData_" + queryBeanId) != null)
                oawebbeanmetadata = (OAWebBeanMetaData)oapagecontext.getTransientSessionValue("AdvSearchableDFFData_" + queryBeanId);
        } else
        if (oapagecontext.getTransientSessionValue("SearchableDFFData_" + queryBeanId) != null)
            oawebbeanmetadata = (OAWebBeanMetaData)oapagecontext.getTransientSessionValue("SearchableDFFData_" + queryBeanId);
        if (oawebbeanmetadata == null)
        {
            OAWebBeanTable oawebbeantable = findTableRegion(oaquerybean);
            OAWebBean oawebbean = oawebbeantable.findIndexedChildRecursive("FlexFieldID");
            // Returns null when the table has no "FlexFieldID" child; nothing is cached then, so
            // the next call searches again.
            if (oawebbean == null)
                return null;
            oawebbeanmetadata = (OAWebBeanMetaData)oawebbean.getAttributeValue(META_DATA_CACHE_ATTR);
            // Works on a clone, so the table's own flexfield metadata keeps its ID, name and view
            // usage.
            oawebbeanmetadata = OAWebBeanHelper.cloneWebBeanMetaData(oapagecontext, oawebbeanmetadata);
            oawebbeanmetadata.setUpdateable(oapagecontext, true);
            if (advancedSearch)
            {
                // A flex bean with ID "Flex1" becomes "Flex1_flexAdvSearchBean" here, or
                // "Flex1_flexSearchBean" below. The different suffixes keep the two variants
                // apart.
                oawebbeanmetadata.setID(oapagecontext, oawebbean.getID() + "_flexAdvSearchBean");
                oawebbeanmetadata.setUINodeName(oapagecontext, oawebbean.getUINodeName() + "_flexAdvSearchBean");
            } else
            {
                oawebbeanmetadata.setID(oapagecontext, oawebbean.getID() + "_flexSearchBean");
                oawebbeanmetadata.setUINodeName(oapagecontext, oawebbean.getUINodeName() + "_flexSearchBean");
            }
            if (!advancedSearch)
            {
                // Only the simple search variant gets the popup and dynamic bean attributes.
                oawebbeanmetadata.setAttribute(oapagecontext, FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, Boolean.valueOf(true));
                oawebbeanmetadata.setAttribute(oapagecontext, "FLEX_SEARCH_DYNAMIC_BEAN", Boolean.valueOf(true));
            }
            String viewUsageName = oawebbeanmetadata.getViewUsageName(oapagecontext);
            // Falls back to the table's view usage when the flex metadata names none. That name is
            // then swapped for the dynamic flex view object, and the view attribute is cleared.
            if (viewUsageName == null)
                viewUsageName = oawebbeantable.getViewUsageName();
            OAApplicationModuleImpl oaapplicationmoduleimpl = (OAApplicationModuleImpl)oapagecontext.getApplicationModule(oaquerybean);
            oawebbeanmetadata.setViewUsageName(oapagecontext, getDynamicVOForFlex(oapagecontext, oaapplicationmoduleimpl, oaquerybean.getUINodeName(), oawebbeanmetadata.getUINodeName(oapagecontext), viewUsageName).getName());
            oawebbeanmetadata.setViewAttributeName(oapagecontext, "");
            if (advancedSearch)
                oapagecontext.putTransientSessionValue("AdvSearchableDFFData_" + queryBeanId, oawebbeanmetadata);
            else
                oapagecontext.putTransientSessionValue("SearchableDFFData_" + queryBeanId, oawebbeanmetadata);
        }
        OAWebBeanFactoryImpl oawebbeanfactoryimpl = (OAWebBeanFactoryImpl)oapagecontext.getWebBeanFactory();
        return oawebbeanfactoryimpl.createWebBeanUsingHelper(oapagecontext, "DESCRIPTIVE_FLEX", oawebbeanmetadata, null);
    }

    /**
     * Binds a searchable DFF child bean to a per-query dynamic VO. The view usage is resolved from
     * the query bean's table first, then from its children, then from the JRAD document.
     */
    protected static void initSearchableDFFBean(
        OAPageContext         pageContext,
        OAApplicationModuleImpl   mPage,
        OAQueryBean           queryBean,
        OAAdvancedSearchBean  advancedSearchBean,
        OAWebBean             searchChildBean,
        boolean originalChildUINodeName)
    {
      // Without a query bean the fixed name "SaveSearch" stands in as the query name inside the
      // dynamic VO name.
      String queryUIName = (queryBean !=null)?queryBean.getID():"SaveSearch";
      if (searchChildBean == null)
        return;

      OAWebBeanTable table = null;
      OAWebBeanMetaData metaData = null;
      String vUsage = null;
      //The view usage may already be set in the query bean's table
      if (queryBean != null)
      {
        table = findTableRegion(queryBean);
        vUsage = table.getViewUsageName();
        if (vUsage == null)
        {
          //Get the metadata of the query bean table
          metaData =
            (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
          if (metaData != null)
          {
            //Get the child meta data of the table
            OAWebBeanMetaData[] childrenMetaData =
              metaData.getWebBeanChildrenMetaData(pageContext);

            if (childrenMetaData != null)
            {
              //Take the first view usage found among the children
              for (int i = 0; i < childrenMetaData.length; i++)
              {
                // The first child that reports a non-null view usage wins. Later children are not
                // consulted.
                vUsage = (childrenMetaData[i].getViewUsageName(pageContext));
                if (vUsage != null)
                  break;
              }
            }
          }
        }
      }

      // The JRAD document named by the "jradRef" request parameter is consulted only when the
      // table gives no view usage.
      if (vUsage == null)
      {
        // Fall back to the view usage of the referenced JRAD document
        String jradRef = pageContext.getParameter("jradRef");
        if (jradRef != null)
        {
          MDSContext mdsContext = pageContext.getMDSContext();
          MElement jradDocument = null;
          try
          {
            jradDocument =
              MElement.findElement(mdsContext, jradRef);
          }
          catch (MetadataDefException e)
          {

          }
          // If the lookup throws or finds nothing, vUsage stays null.
          if (jradDocument != null)
          {
            OAWebBeanMetaData queryBeanMetaData =
              JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext,
                                                   jradDocument);
            vUsage =
                queryBeanMetaData.getViewUsageName(pageContext);
            if (vUsage == null)
            {
              OAWebBeanMetaData[] daug =
                queryBeanMetaData.getWebBeanChildrenMetaData(pageContext);
              for (int i = 0; i < daug.length; i++)
              {
                vUsage =
                    (daug[i].getViewUsageName(pageContext));
                if (vUsage != null)
                {
                  break;
                }
              }
            }
          }
        }
      }
      ViewObject searchItemVo = null;
      metaData =
          (OAWebBeanMetaData)searchChildBean.getAttributeValue(META_DATA_CACHE_ATTR);
      // When false, the bean is marked as a dynamic flex search bean and its VO is keyed by its
      // own node name. When true, the VO is keyed by the original node name held by the advanced
      // search bean.
      if (!originalChildUINodeName)
      {
        //Set the render mode for this bean
        searchChildBean.setAttributeValue(FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, Boolean.TRUE);
        searchChildBean.setAttributeValue("FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);
        searchItemVo =
            getDynamicVOForFlex(pageContext, mPage, queryUIName, searchChildBean.getUINodeName(),
                                vUsage);
      }
      else
      {
        /** The original UINodeName of the attribute is received directly from the
        *   advancedSearchBean.
        */
        String originalUINodeName =
            advancedSearchBean.getOriginalUINodeName(searchChildBean.getUINodeName());
        searchItemVo =
            getDynamicVOForFlex(pageContext, mPage, queryUIName, originalUINodeName, vUsage);
      }
      // The bean and its cached metadata are both pointed at the dynamic VO, and both have their
      // attribute name cleared, so they stay consistent.
      searchChildBean.setViewUsageName(searchItemVo.getName());
      metaData.setViewUsageName(pageContext, searchItemVo.getName());

      searchChildBean.setViewAttributeName("");
      metaData.setViewAttributeName(pageContext, "");
    }

    /**
     * Clears the dynamic VO of a search item back to a single empty current row.
     */
    protected static void resetDynamicVOForFlex(
      OAPageContext pageContext,
      OAApplicationModuleImpl   mPage,
      String queryUIName,
      String uiNodeName)
    {
      String voName = getDynamicFlexVOName(queryUIName,uiNodeName);
      // Nothing is reset when there is no application module, or when no dynamic VO exists yet for
      // this name.
      if(mPage == null)
        return;
      ViewObject voDynamic = mPage.findViewObject(voName);
      if (voDynamic != null)
      {
        // Steps run in this order: drop the current row, reset, requery with no rows fetched, then
        // insert a blank row and make it current. The VO ends holding one empty current row.
        voDynamic.getCurrentRow().remove();
        /**
        *  Set the max fetch size to 0 to avoid QBT from taking this object into consideration
        **/
        voDynamic.reset();
        voDynamic.setMaxFetchSize(0);
        voDynamic.executeQuery();
        Row emptyRow = voDynamic.createRow();
        voDynamic.insertRow(emptyRow);
        voDynamic.setCurrentRow(emptyRow);
      }

    }

    private static String getDynamicFlexVOName(String queryUIName,String uiNodeName)
    {
      // The name is plain concatenation with no separator, e.g. query "SaveSearch" and node
      // "attr1" give "SearchDFFDynamicVOSaveSearchattr1". The same string is used to create, reset
      // and recognise the dynamic VO, so all three callers must pass matching parts.
      return "SearchDFFDynamicVO"+ queryUIName + uiNodeName;
    }

    private static boolean isDynamicSearchFlexItem(OAWebBean saveSearchHideShow,
                                   OAWebBean dffSearchBean)
    {
      boolean dffBean = false;
      if(dffSearchBean == null)
       return dffBean;
      String dynamicDFFVOName =(String)dffSearchBean.getAttributeValue(VIEW_USAGE_NAME);
      String voName = getDynamicFlexVOName(saveSearchHideShow.getUINodeName(),
                          dffSearchBean.getUINodeName());
      // True only when the bean's view usage equals the generated name, i.e. the bean was bound by
      // initSearchableDFFBean under this query's node name.
      if(voName.equals(dynamicDFFVOName))
        dffBean = true;
      return dffBean;
    }
    /**
     * This method gets the dynamic VO to be used with the calling search item.
     *
     * On the first request a dynamic view object is created with the same
     * attributes as the original VO and an empty row is inserted in it.
     * Later requests reuse the existing dynamic view object.
     */
    private static ViewObject getDynamicVOForFlex(
      OAPageContext pageContext,
      OAApplicationModuleImpl   mPage,
      String queryUIName,
      String uiNodeName,
      String vUsage)
    {
      if(mPage == null)
        return null;
      ViewObject voOriginal = mPage.findViewObject(vUsage);
      String voName = getDynamicFlexVOName(queryUIName,uiNodeName);
      //Record the dynamic VO name for items that are already tracked
      HashMap linkedVOMap =
        (HashMap)pageContext.getTransactionTransientValue("flexItemExists");
      // Only node names already present in the map get their VO name recorded. No new keys are
      // added here.
      if((linkedVOMap != null)&&(linkedVOMap.containsKey(uiNodeName)))
      {
        linkedVOMap.put(uiNodeName,voName);
        pageContext.putTransactionTransientValue("flexItemExists",linkedVOMap);
      }
      //Set when the current row of the dynamic VO is to be removed and re-created
      boolean skipDynamicVOInitialization = false;
      HashMap dffItemsups =
        (HashMap)pageContext.getTransactionTransientValue("KFFSearchItems");
      // The flag is set only for node names listed under "KFFSearchItems", and only while the
      // session value "FLEX_DYN_VO_INIT_SKIP" is not TRUE.
      if ((dffItemsups != null)&&(dffItemsups.containsKey(uiNodeName)))
      {
        if (Boolean.TRUE.equals(pageContext.getTransientSessionValue("FLEX_DYN_VO_INIT_SKIP")))
        {
        }
        else
          //Re initialize this VO
          skipDynamicVOInitialization = true;
      }
      ViewObject voExisting = mPage.findViewObject(voName);
      if (voExisting == null)
      {
        // create a view def which will have same attrs as the original VO
        OAViewDef voDef = mPage.getOADBTransaction().createViewDef();
        ((OAViewDefImpl)voDef).setFullName(voName);
        voDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
        voDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");

        int attrCount = voOriginal.getAttributeCount();
        // Every attribute of the original VO is copied as a transient with the same name and Java
        // type, in the same order. Attribute indexes therefore match between the two VOs.
        for (int i = 0; i < attrCount; i++) {
          AttributeDef attrdef = voOriginal.getAttributeDef(i);
          voDef.addTransientAttrDef(attrdef.getName(),
                                    attrdef.getJavaType().getName(), null,
                                    false, (byte) 2);
        }

        //Create dynamic view object and insert an empty row in it
        ViewObject voDynamic= mPage.createViewObject(voName, voDef);
        /**
         * Overriding key attributes to make the generated key SQL Clause
         * work with array binds irrespective of the actual binds in the new view def
         **/
        ((ViewObjectImpl)voDynamic).setKeyAttributeDefs(new int[]{0});

        /**
         *  Set passivation to false for this VO
         * */
        ((ViewObjectImpl)voDynamic).setPassivationEnabled(false);
        /**
       *  Set the max fetch size to 0 to avoid QBT from taking this object into consideration
       * */
        voDynamic.setMaxFetchSize(0);
        // With the max fetch size at 0 the query fetches no rows, so the inserted empty row is the
        // only row. first() makes it current.
        voDynamic.executeQuery();
        Row emptyRow = voDynamic.createRow();
        voDynamic.insertRow(emptyRow);
        voDynamic.first();

        return voDynamic;
      }
      else
      {
        ViewObject voDynamic = voExisting;
        // When the flag is set, the current row is dropped so the block below creates a fresh
        // empty row. Otherwise an existing row, and any values in it, is kept.
        if (skipDynamicVOInitialization &&(voDynamic.getCurrentRow() != null))
        {
          voDynamic.removeCurrentRow();

        }
        /** If there is a current row then no need
         *  to insert an empty row.
         * */
        if (voDynamic.getCurrentRow() == null)
        {
          /**
            * Set the max fetch size to 0 to avoid QBT from taking this object into consideration
            * */
          voDynamic.setMaxFetchSize(0);
          voDynamic.executeQuery();
          Row emptyRow = voDynamic.createRow();
          voDynamic.insertRow(emptyRow);
          voDynamic.setCurrentRow(voDynamic.first());
        }
        return voDynamic;
      }
    }
    private void handleManageSavedSearchPopupOpen(
        OAPageContext pageContext,
        OAWebBean     webBean
    )
    {
        String savedSearchQueryUIName = webBean.getUINodeName();
        String event=
            pageContext.getParameter(savedSearchQueryUIName+":choiceMenu");

        String manageSearchLabel=
            pageContext.getMessage("FND",
                               "FND_QUERY_MANAGE_SEARCH_TXT",
                               null);
        // The menu value is compared with this label text, so the fallback must equal what the
        // choice menu posts when the message is missing.
        if (manageSearchLabel == null || manageSearchLabel.contains("Message not found"))
            manageSearchLabel="Manage Saved Searches";
        if (manageSearchLabel.equals(event))
        {
            OAPopupBean popupBean = (OAPopupBean)
                webBean.findIndexedChildRecursive("manageSavedSearchPopup_"+savedSearchQueryUIName);
            if (popupBean != null)
            {
              //Flag an internal redirect before opening the popup
              pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT",Boolean.TRUE);
              pageContext.openPopup(popupBean);
            }
        }
    }


    /**
     * This particular method checks if visualizations are enabled for a QueryBean.
     * The checks are:
     * 1. Check if list search is enabled for the bean.
     * 2. Check if profile 'FND_ENABLE_TABLE_DATA_VISUALIZATIONS' is unset, empty or TRUE.
     * 3. Check if the 'enableDataVisualizations' attribute of the metadata is true.
     *
     * @param bean - The Controller bean
     * @return boolean value stating whether visualizations for a query bean is enabled or not.
     */
    private boolean isQueryBeanVisualizationsEnabled(OAWebBeanMetaData queryBeanMetadata,
                                                   OAPageContext pageContext,
                                                   OAQueryBean bean) {
        //Only listSearchEnabled is checked here, not the enabled property.
        if (!bean.isListSearchEnabled())
            return false;
        //Now check if profile is enabled for query bean visualizations or not.
        String profileValue = pageContext.getProfile("FND_ENABLE_TABLE_DATA_VISUALIZATIONS");

        // Only a null, empty or exactly "TRUE" profile value lets the check continue. Any other
        // value, including "true", disables visualizations.
        if (profileValue != null && !"".equals(profileValue) &&
            !"TRUE".equals(profileValue))
           return false;
        String enableAttrValue =
                (String)queryBeanMetadata.getAttribute(pageContext, "enableDataVisualizations");
        // Unlike the profile, the metadata attribute is matched case-insensitively.
        if ("true".equalsIgnoreCase(enableAttrValue))
          return true;
        //visualizations are not enabled.
        return false;
    }

    /**
     * This method prepares the visualization templates of the query bean from
     * the children of its visualizations grouping.
     *
     * @param pageContext - The page context.
     * @param bean - The controller bean.
     */
    private void prepareQueryBeanVisualizations(OAPageContext pageContext,
                                                OAQueryBean bean,
                                                OAWebBeanMetaData queryBeanMetadata) {
        JRADWebBeanMetaData[] visualizationsMetaData =
            ((JRADWebBeanMetaData)queryBeanMetadata).getChildrenOfGroupingName(pageContext,
                                                                              VISUALIZATIONS);
        //A controller's visualizations child bean can have multiple visualization
        //children each corresponding to each of the visualization templates.
        if (visualizationsMetaData != null && visualizationsMetaData.length > 0) {
            // One template per visualization child, at the same index.
            OAGraphVisualizationTemplateBean[] templates =
                new OAGraphVisualizationTemplateBean[visualizationsMetaData.length];
            for (int i = 0; i < visualizationsMetaData.length; i++) {

                JRADWebBeanMetaData data = visualizationsMetaData[i];
                String yAxisLabel =
                    (String)data.getAttribute(pageContext, "yAxisLabel");
                // The first missing or empty mandatory attribute throws, and no templates are set
                // on the bean.
                if (yAxisLabel == null || "".equals(yAxisLabel))
                    throw new OAException("Y Axis Label for graph visualization is mandatory.");
                String xAxisLabel =
                    (String)data.getAttribute(pageContext, "xAxisLabel");
                if (xAxisLabel == null || "".equals(xAxisLabel))
                    throw new OAException("X Axis Label for graph visualization is mandatory.");
                String metricSQLAggregateFunction =
                    (String)data.getAttribute(pageContext, "metricFunction");
                if (metricSQLAggregateFunction == null || "".equals(metricSQLAggregateFunction))
                    throw new OAException("Metric Function for graph visualization is mandatory.");

                String visualizationDisplayName =
                    (String)data.getAttribute(pageContext, "visualizationdisplayName");
                if (visualizationDisplayName == null || "".equals(visualizationDisplayName))
                    throw new OAException("Visualization Display Name for graph visualization is mandatory.");

                String componentIdentifier = data.getID(pageContext);
                String seriesDimensionAttr =
                    (String)data.getAttribute(pageContext, "seriesDimensionAttr");
                if (seriesDimensionAttr == null || "".equals(seriesDimensionAttr))
                    throw new OAException("series Dimension Attribute " + " for graph " +
                                          "visualization is mandatory.");

                OAGraphVisualizationTemplateBean templateBean =
                    new OAGraphVisualizationTemplateBean();
                templateBean.setComponentIdentifier(componentIdentifier);
                templateBean.setComponentDisplayName(visualizationDisplayName);
                templateBean.setMetricSQLAggregateFunction(metricSQLAggregateFunction);
                templateBean.setXAxisLabel(xAxisLabel);
                templateBean.setYAxisLabel(yAxisLabel);
                templateBean.setSeriesDimension(seriesDimensionAttr);
                                //Optional attribute
                String metricAttribute =
                    (String)data.getAttribute(pageContext, "metricAttribute");
                // Optional attributes are applied whenever they are non-null, so an empty string
                // is still set.
                if (metricAttribute != null)
                    templateBean.setMetricAttribute(metricAttribute);
                //Optional attribute
                String groupDimensionAttribute =
                    (String)data.getAttribute(pageContext, "groupDimensionAttr");
                if (groupDimensionAttribute != null)
                    templateBean.setGroupDimension(groupDimensionAttribute);
                templates[i] = templateBean;
            }
            bean.setVisualizationTemplates(templates);
        } //visualization template beans exist.
    }
}
