package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.bali.share.collection.LRUCache;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{

  /**
   * Restores the Current Customization Criteria for View From Search Cache
   */
  private void restoreCurrentCustomizationForViewsFromSearchCache(OAPageContext pageContext,
                                   OAQueryBean queryBean)
  {
    if (pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND", "<<<Restore Current Customization Criteria for View From Search Cache>>>",
       1);
      pageContext.writeDiagnostics("FND", "Is search cache restore candidate :" + isSearchCacheRestoreCandidate(pageContext, queryBean), 1);
    }


    Hashtable searchPersistenceCacheEntry = null;
    LRUCache lruCache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if ( lruCache == null )
    {
      if (pageContext.isLoggingEnabled(1))
        pageContext.writeDiagnostics("FND", "<<</Restore Current Customization Criteria for View From Search Cache>>>", 1);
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
      if (pageContext.isLoggingEnabled(1))
        pageContext.writeDiagnostics("FND", "<<<Restore Current Customization Criteria for View From Search Cache>>>",
                                     1);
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

        if (pageContext.isLoggingEnabled(1))
        {
          pageContext.writeDiagnostics("FND", "<<<Should we restore non view data objects>>>", 1);
          pageContext.writeDiagnostics("FND", "Search Cache Entry => " + searchPersistenceCacheEntry, 1);
          pageContext.writeDiagnostics("FND", "AM State New  => " + pageContext.isAMStateNew(), 1);
          pageContext.writeDiagnostics("FND", "Search Cache Restore Candidate  => " + canRestoreSearchCriteria, 1);
        }
        if (searchPersistenceCacheEntry != null &&
            !pageContext.isAMStateNew()  &&
            queryBean.isListSearchEnabled() && !searchCacheRestoreCandidate )
        {
          if (pageContext.isLoggingEnabled(1))
          {
            pageContext.writeDiagnostics("FND", "<<<Search Cache entry is not null, AM State is not new , List search is enabled, " +
                                         "Not a search cache restore candidate, So restore the non view objects.>>>", 1);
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
          if (pageContext.isLoggingEnabled(1))
          {
            pageContext.writeDiagnostics("FND", "Current Customization Restored : " + custApplyandViewParam, 1);
            pageContext.writeDiagnostics("FND", "Default Customization Restored : " + custApplyandViewParam, 1);
          }
          queryBean.setDefaultCustomization(custApplyandViewParam);
          queryBean.setCurrentCustomization(custApplyandViewParam);
        }else
        {
          // Reached only from the else branch above, the only place vo is assigned, so vo is the
          // table's view object. Clearing it and unsetting prepared-for-execution lets the table
          // read its default customization.
          if (pageContext.isLoggingEnabled(1))
           pageContext.writeDiagnostics("FND", "Current Customization Restored : Null. Vo Cache Cleared and prepared for execution is set to false.", 1);
          vo.clearCache();
          vo.setPreparedForExecution(false);
        }
      }
    }
    queryBean.setForceQueryFromSearchCache(isForceQueryFromSearchCache);
    if (pageContext.isLoggingEnabled(1))
      pageContext.writeDiagnostics("FND", "<<</Restore Current Customization Criteria for View From Search Cache>>>", 1);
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
    if (pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND", "<<<Restore Non View Object From Search Cache>>>", 1);
      pageContext.writeDiagnostics("FND", "Is search cache restore candidate :" + isSearchCacheRestoreCandidate(pageContext, queryBean), 1);
    }
    // Unlike the view restore above, this applies only when the request itself is a restore
    // candidate, without forcing the cache flag.
    if (!isSearchCacheRestoreCandidate(pageContext, queryBean))
    {
      if (pageContext.isLoggingEnabled(1))
        pageContext.writeDiagnostics("FND", "<<</Restore Non View Object From Search Cache>>>", 1);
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
    if (pageContext.isLoggingEnabled(1))
      pageContext.writeDiagnostics("FND", "<<</Restore Non View Object From Search Cache>>>", 1);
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
        if (pageContext.isLoggingEnabled(1))
        {
          pageContext.writeDiagnostics("FND", "Restoring the key " +
                                        key  +
                                        " with the value " +
                                        ((OADictionaryData)searchNonVODataObject).selectGoodValue(pageContext.getRenderingContext(), key)
                                       , 1);
        }
        dd.put(key,((OADictionaryData)searchNonVODataObject).selectGoodValue(pageContext.getRenderingContext(), key));
      }
      if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics("FND", "Restored the non view object data from selectGoodValue." , 1);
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

    if (pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND", "Search And Restore Candidate Flow ??", 1);
      pageContext.writeDiagnostics("FND", "Is List Search with New Search Option : " + isListSearchNewSearch, 1);
      pageContext.writeDiagnostics("FND", "Is Panel Switch Mode :" + isPanelSwitchMode, 1);
      pageContext.writeDiagnostics("FND", "Is AM State New :" +     isAMStateNew, 1);
      pageContext.writeDiagnostics("FND", "Query Nested Under Sub Tab: " +     queryNestedUnderSubtab, 1);
      pageContext.writeDiagnostics("FND", "Is Force Query From Search Cache  :" + isForceQueryFromSearchCache, 1);
      pageContext.writeDiagnostics("FND", "Is Form Submission :" + isFormSubmission, 1);
      pageContext.writeDiagnostics("FND", "Is Back Navigation Fired ?: " + isBackNavigationFired , 1);
      pageContext.writeDiagnostics("FND", "Is Multi Panel Switch  :" + isMultiPanelSwitch , 1);

      LRUCache lruCache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if ( lruCache == null )
      {
        pageContext.writeDiagnostics("FND", "Cached Entry : null", 1);
      }
      else
      {
        Hashtable searchPersistenceCacheEntry = (Hashtable)lruCache.get(getSearchCacheKey(pageContext, queryBean,null));
        pageContext.writeDiagnostics("FND", "Cached Entry : " + searchPersistenceCacheEntry, 1);
      }
      pageContext.writeDiagnostics("FND", "Is Search And Restore Candidate:" + canRestoreSearchCriteria, 1);
      pageContext.writeDiagnostics("FND", "Search And Restore Candidate Flow , Done----", 1);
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


}
