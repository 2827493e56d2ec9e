package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.Hashtable;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.bali.share.collection.LRUCache;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;

/**
 *******************************************************************
 * Helper class for  <code>OAQueryBean</code> renderer.
 *
 *
 ************************************************************************
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
  // whether the results table of the last personalize Go holds a flex
  private static Boolean isFlexAttached = false;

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


}
