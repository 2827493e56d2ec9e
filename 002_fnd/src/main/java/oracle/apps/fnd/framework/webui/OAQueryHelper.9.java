package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Helper for the query bean that builds Manage Search and Save Search navigation and runs the
 * bean's search on the table's view object.
 */
public class OAQueryHelper extends OAStackLayoutHelper
  implements CustomizationConstants
{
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

        if (pageContext.isLoggingEnabled(1))
        {
          pageContext.writeDiagnostics("FND", "Executing Query in handleSubmitButton =>",
                                     1);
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
}
