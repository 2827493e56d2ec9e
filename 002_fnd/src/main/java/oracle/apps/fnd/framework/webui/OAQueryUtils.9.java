package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.alerts.webui.OASavedSearchAlertConcurrentProgram;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertInputMetaData;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.bali.share.collection.LRUCache;
import oracle.cabo.ui.UINode;
import oracle.jbo.domain.Date;

public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{
  public static boolean isSimplifiedMode =false;

  public static final String          MANAGE_SAVED_SEARCH_POPUPRN ="/oracle/apps/fnd/framework/webui/ManageSavedSearchPopupRN";
 
  public static final String          INSPECT_MDS_VIEW_CONTENTS_POPUPRN ="/oracle/apps/fnd/framework/customjrad/webui/OAQueryBeanViewsInspectRN";

  public static final String SIMPLIFIED_STR = "Simplified";


  public static final String FILTER_CONTENTS_DERIVED_FROM_VIEW = "filterFromView" ;
  public static final  String REMOVE_CRITERIA_EVENT = "oaremoveCriteria";
  public static final  String  REMOVED_BEAN_VAL_NAME = "oabeanval";
  public static final  String  REMOVED_BEAN_COND_NAME = "oabeancond";
  public static final  String  REMOVED_BEAN_IDX = "oabeanidx";
  public static final  String QUERY_BEAN_PARENT_ID = "qb_source";
  public static final  String REMOVE_CRITERIA_IMG = "oaremoveCritImg";
  private static boolean         defaultCriteriaDisplayed = false;
  
  public static String FROM_MANAGE_UI_FORWARD = "manageuiredirect";
  public static String FROM_MANAGE_UI_RESULTBEANUINODENAME = "qBeanUiNodeName";
  public static String FILTER_OPER_SHOWN = "filterOperShown";
  public static String REDIRECT_FROM_ADD_BUTTON = "redirectFromAdd";
  public static final String CREATE_SAVED_SEARCH_POPUPRN =
    "/oracle/apps/fnd/framework/webui/CreateSavedSearchPopupRN";

  /*
   * Clears the cached search state of the filter panel and query bean so that
   * the page starts fresh when it is entered again.
   */
  public static void clearQueryBeanParametersForReentry(boolean clearPersonalizationPoplist,
                                                        OAAdvancedSearchBean filterPanel,
                                                        OAPageContext pageContext,
                                                        OAQueryBean queryBean,
                                                        boolean keepCurrentCustomization)
  {
    // Without advanced search metadata there is no filter state to clear.
    if (filterPanel.getAttributeValue("advancedSearchMetaData") == null)
    {
      return;
    }

    pageContext.removeTransientSessionValue(OAAdvancedSearchHelper.getInitialCriteriaCountKey(pageContext, filterPanel));
    clearSessionValuesForFilterPanel(pageContext, filterPanel);

    LRUCache searchCache = (LRUCache) pageContext.getTransientSessionValue("searchCriteriaLRUCache");
    if (searchCache != null)
    {
      Hashtable searchValues =
        (Hashtable) searchCache.get(((OAQueryHelper) OAQueryBean.getHelper()).getSearchCacheKey(pageContext, queryBean, null));
      if (searchValues != null)
      {
        String currentCustomization = queryBean.getCurrentCustomization();
        // The cached search values are emptied, but the current customization can be put back so
        // the selected saved search survives re-entry.
        searchValues.clear();
        if (currentCustomization != null && keepCurrentCustomization)
        {
          searchValues.put("searchCurrentCustomization", currentCustomization);
        }
      }
    }

    if (clearPersonalizationPoplist)
    {
      OADictionaryDataString nonViewObjectData =
        (OADictionaryDataString) pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
      // The entry for the personalization poplist is set to null rather than removed, and the
      // object is then stored back under the same name.
      Enumeration keys = nonViewObjectData.keys();
      while (keys.hasMoreElements())
      {
        String key = (String) keys.nextElement();
        if (key != null && key.equals(queryBean.getPersonalizationsPoplistName()))
        {
          nonViewObjectData.put(key, null);
        }
      }
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjectData);
    }

    OAQueryHelper helper = (OAQueryHelper) OAQueryBean.getHelper();
    OAWebBeanTable table = OAQueryHelper.findTableRegion(queryBean);
    OAViewObject viewObject = helper.getViewObject(pageContext, table);
    if (viewObject != null)
    {
      // Dropping cached rows and unpreparing the view object keeps it from showing or re-running
      // the old query until it is prepared again.
      viewObject.clearCache();
      viewObject.setPreparedForExecution(false);
    }
  }

  /**
   * Compares each displayed filter criterion with the values loaded from the saved search and, on
   * any difference, marks the saved search as being edited. If nothing differs and the number of
   * criteria is unchanged, the mark is cleared.
   */
  public static void handleFilterPanelChangesWithRespectToSavedSearchContents(OAPageContext pageContext,
                                                                               OAQueryBean queryBean)                                                               
  {
    UINode[] rootNodes = (UINode[]) OAWebBeanUtils.findAllBeansOfStyle(queryBean, "ADVANCED_SEARCH_BEAN");
    if (rootNodes == null)
    {
      return;
    }

    // Only the first advanced search bean under the query bean is examined.
    OAAdvancedSearchBean filterPanel = (OAAdvancedSearchBean) rootNodes[0];

    com.sun.java.util.collections.HashMap valuesFromSearchContents =getInitialFilterPanelConditionValuesMap(pageContext,filterPanel);

    if (valuesFromSearchContents == null)
    {
      return;
    }

    /*
     * Check if there are displayed criteria.
     */
    if (OAQueryUtils.getDisplayedItems(pageContext, filterPanel,
                                       (OAWebBeanMetaData) filterPanel.getAttributeValue(META_DATA_CACHE_ATTR))
      == null)
    {
      return;
    }

    int displayedCriteriaCount = filterPanel.getDisplayedCriteriaCount();
    if (displayedCriteriaCount < 1)
    {
      return;
    }

    int initialNumOfCriteria = valuesFromSearchContents.size();


    Object conditionVal;
    Object value;
    boolean isRange = false;
    boolean changedFromLoadedSavedSearch = false;
    String regionKey = "";

    Boolean isNonFirst =
      (Boolean) filterPanel.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    if ((isNonFirst != null) && isNonFirst.equals(Boolean.TRUE))
    {
      // Beans of a non-first filter panel carry a region-key prefix on their "Condition_i" and
      // "Value_i" IDs, and the lookups below must use it.
      regionKey = OAAdvancedSearchHelper.getRegionKey(pageContext, filterPanel);
    }

    for (int i = 0; i < displayedCriteriaCount; ++i)
    {
      OAWebBeanFormElement condBean =
        (OAWebBeanFormElement) filterPanel.findIndexedChildRecursive(regionKey +
                                                                      "Condition_" +
                                                                      i);
      OAWebBean valBean =filterPanel.findIndexedChildRecursive(regionKey + "Value_" + i);
      // Flex fields are never compared against the saved search.
      if(valBean instanceof OADescriptiveFlexBean || valBean instanceof OAKeyFlexBean )
        continue;
      OAWebBeanFormElement dfrValue = (OAWebBeanFormElement) valBean;
      // Entries are keyed by criterion index. Element 0 is the saved condition and element 1 the
      // saved value; when there are more than two elements, element 2 is the range flag and
      // element 3 the saved high value.
      Vector oldContentsFromSavedSearch =
        (Vector) valuesFromSearchContents.get(i);

      if (oldContentsFromSavedSearch != null)
      {
        conditionVal = oldContentsFromSavedSearch.elementAt(0);
        value = oldContentsFromSavedSearch.elementAt(1);
        Object newCondition = condBean.getValue(pageContext);
        Object newValue = dfrValue.getValue(pageContext);

        // Multi-select LOVs: when the field itself has no value, build it from
        // the values currently selected in the LOV, joined by the LOV's delimiter.
        if (((newValue == null) || "".equals(newValue)) && (dfrValue instanceof OAMessageLovInputBean) && (((OAMessageLovInputBean) dfrValue).isMultipleOptionsEnabled() == true)) 
        { 

            @SuppressWarnings ("unchecked")
            Hashtable<String, Vector<String>> map =  ((OAMessageLovInputBean) dfrValue).getMultiSelectLovResults(pageContext);
            String delimiter = ((OAMessageLovInputBean) dfrValue).getMultipleOptionsDelimiter();
            if (map != null)
            {
              Vector<String> values = (Vector<String>) map.get(dfrValue.getUINodeName());
              // Every selected value is followed by the delimiter, including the last one. For
              // example, values A and B with delimiter "," give "A,B,". If the map has no entry
              // for this field, newValue stays empty.
              if (values != null) { newValue = ""; }
              for (int k = 0; values!= null && k < values.size(); ++k)
              {
                newValue = newValue + (String)values.get(k) + delimiter;
              }
            }
        }
        
        // Facet-enabled date fields: take the selected facet from the request parameters.
        if (((newValue == null) || "".equals(newValue)) && (dfrValue instanceof OAMessageDateFieldBean) && (((OAMessageDateFieldBean) dfrValue).isFacetEnabled() == true)) 
        {
            String facetSelection = dfrValue.getUINodeName()+"_fvFacetSelected";
            pageContext.addTrustedParameter(facetSelection);
            String facetValue = pageContext.getParameter(
            		facetSelection);
            if (facetValue != null) {newValue = facetValue;}
        }

        
        boolean currentRange = false;
        /*
         * Range handling
         */
        OAWebBeanFormElement hiValueBean =
          (OAWebBeanFormElement) filterPanel.
            findIndexedChildRecursive(regionKey + "Value_" + i +
                                      "_rangeBean");
        if ((oldContentsFromSavedSearch.size() > 2) && (hiValueBean != null))
        {
          Object newIsRange = oldContentsFromSavedSearch.elementAt(2);
          isRange = (Boolean.TRUE.equals(newIsRange)) ? true : false;

          Object oldHiValue =
            oldContentsFromSavedSearch.elementAt(3);
          Object newHiValue = hiValueBean.getValue(pageContext);
          if (newCondition.equals(conditionVal))
          {
            if (value != null)
            {
              if (!value.equals(newValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }
            else
            {
              // A saved null counts as changed only when the new value is non-empty, so null
              // versus "" is not a change.
              if ((value == null) && (newValue != null) &&
                  !"".equals(newValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }

            if (oldHiValue != null)
            {
              if (!oldHiValue.equals(newHiValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }
            else
            {
              if ((oldHiValue == null) && (newHiValue != null) &&
                  !"".equals(newHiValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }

          }
          else
          {
            changedFromLoadedSavedSearch = true;
            saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
          }
        }
        else
        {
          // Outside the range case, a criterion is compared only when both its saved condition and
          // its saved value are non-null.
          if ((conditionVal != null) && (value != null))
          {
            if ((newCondition != null) && (conditionVal != null) &&
                ((!conditionVal.equals(newCondition)) ||
                 (!value.equals(newValue))))
            {
              changedFromLoadedSavedSearch = true;
              saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
            }
          }
        }

      }
    }

    String editingSavedSearch =getCurrentlyEditingSavedSearch(pageContext, filterPanel);
    // The mark is cleared only when no value changed and the criteria count still matches the
    // saved one, so adding or removing a criterion keeps the saved search marked as edited.
    if (!changedFromLoadedSavedSearch &&
        ( (initialNumOfCriteria == displayedCriteriaCount) &&
          (editingSavedSearch != null)))
    {
      clearCurrentlyEditingSavedSearch(pageContext, filterPanel);
    }
  }
  public static CustomizationDoc getCustomizationDocumentForUser(OAPageContext pageContext, int layer,
                                                                 String mdsPath, boolean createIfNotPresent) throws MetadataDefException
  {
    return getCustomizationDocumentForUser(pageContext.getMDSContext(),layer,mdsPath,createIfNotPresent);
  }
  
  /**
   * Looks up the user-layer customization document for the element at mdsPath, using the layer
   * number as the layer value. It returns null when none exists and createIfNotPresent is false,
   * or when creation fails.
   */
  public static CustomizationDoc getCustomizationDocumentForUser(MDSContext mdsContext, int layer,
                                                                 String mdsPath, boolean createIfNotPresent) throws MetadataDefException
  {
    MElement element = MElement.findElement(mdsContext, mdsPath);
    String docId = element.getDocumentReference(mdsContext);
    CustomizationDoc doc = null;
    CustomizationManagerFactory custMgrFactory = CustomizationManagerFactory.sharedInstance(); 
    
    OAPageContext pageContext = 
              (OAPageContext)mdsContext.getProperty("oaPageContext");
    CustomizationContext oldContext = null;
    CustomizationContext custContext = null;
    try
    {
      CustomizationManager mgr = null;
      oldContext = mdsContext.getCustomizationContext();
      CustomizationLayer[] customizationLayers = null;

      // With a page context in the MDS context, layers come from the helper; otherwise a single
      // "user" layer is built directly.
      if (pageContext != null)
        customizationLayers = OACustomizationCOHelper.createCustLayers(mdsContext, "user", Integer.toString(layer));
      else
      {
        customizationLayers = new CustomizationLayer[1];
        customizationLayers[0] = new CustomizationLayer("user", Integer.toString(layer));
      }

      custContext = new CustContextImpl(customizationLayers);

      mgr = custMgrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
      doc = mgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), docId, "user", Integer.toString(layer));

      if (doc == null && createIfNotPresent)
      {
        try 
        {
          // A CustomizationDefException from creation is discarded, and doc stays null.
          doc = mgr.createDoc(docId, "user", Integer.toString(layer));        
        }
        catch (CustomizationDefException exc) { } 
      }        
    }
    finally
    {
      // Restores the caller's customization context even when the lookup throws.
      mdsContext.setCustomizationContext(oldContext);
    }
    return doc;
  }  
  
  public static CustomizationView getCustomizationViewById(CustomizationDoc doc, String viewId)
  {
    return doc.findView(viewId);
  }
  
  /**
   * The vector always holds the view name, criteria and component reference, in that order.
   */
  public static Vector getCopyOfView(CustomizationView view)
  {
    String name = view.getName();
    Criteria criteria = view.getCriteria();
    String componentRef = view.getComponentRef();
    Vector vector = new Vector();
    vector.add(name);
    vector.add(criteria);
    vector.add(componentRef);
    return vector;
  }
  
  /**
   * Saves the document under the same user-layer context used for lookup. Save failures are only
   * logged, never rethrown.
   */
  public static void saveDocument(CustomizationDoc doc, MDSContext mdsContext, int layer,OAPageContext pageContext,OASavedSearchAlertConcurrentProgram aCP)
  {
    CustomizationContext oldContext = null;
    CustomizationContext custContext = null;
    
    oldContext = mdsContext.getCustomizationContext();
    CustomizationManagerFactory custMgrFactory = CustomizationManagerFactory.sharedInstance();
    CustomizationManager mgr = null;
    CustomizationLayer[] customizationLayers = null;
    
    if (pageContext != null)
      customizationLayers = OACustomizationCOHelper.createCustLayers(mdsContext, "user", Integer.toString(layer));
    else
    {
      customizationLayers = new CustomizationLayer[1];
      customizationLayers[0] = new CustomizationLayer("user", Integer.toString(layer));
    }
    
    custContext = new CustContextImpl(customizationLayers);
    mgr = custMgrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
    
    try
    {
      if (aCP != null)
        aCP.log("Saving MDS Dcoument",OAFwkConstants.STATEMENT);
      
      mgr.saveDoc(doc);
      
      if (aCP != null)
        aCP.log("Done saving MDS Dcoument",OAFwkConstants.STATEMENT);
    }
    catch(CustomizationDefException ce)
    {
      // The failure goes to page diagnostics when page statement logging is on. Otherwise,
      // including when a page context exists with logging off, it goes to the concurrent program
      // log if one is given.
      if ((pageContext != null) && (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
        pageContext.writeDiagnostics("FND", "Exception while trying to save the customiation document : "+ce.toString(), OAFwkConstants.STATEMENT);
      else
        if (aCP != null)
            aCP.log("Exception while trying to save the customiation document (From CP) : "+ce.toString(), OAFwkConstants.STATEMENT);
      
    }
    finally
    {
      // Restores the caller's customization context whether or not the save succeeded.
      mdsContext.setCustomizationContext(oldContext);
    } 
  }
  

  
  /**
   * Splits text into consecutive chunks of at most size characters, and only the last one may be
   * shorter. For example, a length of 10 and a size of 4 give chunks of 4, 4 and 2.
   */
  private static String[] splitToNChar(String text, int size) {
      java.util.List<String> parts = new java.util.ArrayList<String>();
  
      int length = text.length();
      for (int i = 0; i < length; i += size) {
          parts.add(text.substring(i, Math.min(length, i + size)));
      }
      return parts.toArray(new String[0]);
  }
  
  public static void updateViewWithQueryInformation(SavedSearchAlertInputMetaData inputData,OAPageContext pContext , CustomizationView view,String viewId)
  {
    // For the selected view, element 0 is the where clause, element 1 the bind parameters
    // (Object[]) and element 2 the full query text.
    String queryString = (String)((Vector)inputData.getMapOfSavedSearchNameToSQLQuery().get( inputData.getSelectedViewID())).get(2);
    String whereClause = (String)((Vector)inputData.getMapOfSavedSearchNameToSQLQuery().get( inputData.getSelectedViewID())).get(0);
    Object[] params = (Object[])((Vector)inputData.getMapOfSavedSearchNameToSQLQuery().get( inputData.getSelectedViewID())).get(1);
    
    // The query is broken down into smaller tokens that are saved in separate
    // view attributes; it is reconstructed from them when it has to be executed.
    
    queryString = queryString.replaceAll("--.*?(?=\\n)", " ");
    // This runs after the "--" strip because that pattern ends at a newline. Collapsing newlines
    // first would leave it no line end to stop at.
    queryString = queryString.replaceAll("[\\t\\n\\r]+", " ");
    
    if(queryString.length() > SavedSearchAlertUtils.MAX_SUPPORTED_LENGTH_QUERY)
    {
      // The query does not fit into the available attributes
      throw new OAException("Saved search alert not supported for this saved search. Query maximum length exceeded.",OAException.ERROR);
    }
    String queryTks[] = splitToNChar(queryString, SavedSearchAlertUtils.JRAD_ATTR_MAX_LENGTH);

    if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pContext.writeDiagnostics("FND", "Tokens (Query) "+queryTks , OAFwkConstants.STATEMENT);
    
    view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR1,queryTks[0]);
    // Only the first ten tokens are stored; a token past the tenth is never written.
    if(queryTks.length >= 2)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR2,queryTks[1]);
    if(queryTks.length >= 3)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR3,queryTks[2]);
    if(queryTks.length >= 4)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR4,queryTks[3]);
    if(queryTks.length >= 5)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR5,queryTks[4]);
    if(queryTks.length >= 6)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR6,queryTks[5]);
    if(queryTks.length >= 7)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR7,queryTks[6]);
    if(queryTks.length >= 8)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR8,queryTks[7]);
    if(queryTks.length >= 9)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR9,queryTks[8]);
    if(queryTks.length >= 10)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR10,queryTks[9]);
   
    view.setAttribute(viewId, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_ATTR, whereClause);    
    
    if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pContext.writeDiagnostics("FND", "Query Where Clause   "+whereClause , OAFwkConstants.STATEMENT);
    
    // Parameters are joined with the delimiter, with none after the last, and each one is passed
    // through transformInput. A jbo Date gets the prefix "JBO-DATE'". For example, [a, d, b] gives
    // a + delim + JBO-DATE'd + delim + b, and no parameters give "".
    String queryParamString="";
    for(int i = 0 ; i < params.length ; i++)
    {
      String valPrefix = "";
      if(params[i] != null && params[i] instanceof Date )
        valPrefix = "JBO-DATE\'" ;
      
      Object paramObj = SavedSearchAlertUtils.transformInput(params[i]);
      if(i != params.length - 1 )
        queryParamString = queryParamString + valPrefix  + paramObj + SavedSearchAlertUtils.QUERY_WHERE_CLAUSE_PARAM_DELIMITER  ;
      else 
        queryParamString = queryParamString + valPrefix + paramObj;
      
    }
    if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pContext.writeDiagnostics("FND", "Query Where Clause Params  "+queryParamString , OAFwkConstants.STATEMENT);
    view.setAttribute(viewId, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_PARAMS_ATTR, queryParamString );

       
  }
  
  /**
   * The request ID is stored as its decimal string, for example 123 becomes "123".
   */
  public static void updateViewWithRequestIDInforamtion(CustomizationView view , String viewID , int requestID)
  {
    view.setAttribute(viewID, SavedSearchAlertUtils.JRAD_CP_REQUEST_ID, Integer.toString(requestID));
  }
  /**
   * The row count is stored as its decimal string.
   */
  public static void updateViewWithCurrentRowCountInformation(CustomizationView view , String viewID , int cnt)
  {
    view.setAttribute(viewID, SavedSearchAlertUtils.JRAD_PREV_RECORD_CNT_VALUE, Integer.toString(cnt));
  }
  
  /**
   * Removes query attributes 1 to 5, the where clause, its parameters and the request ID. The
   * previous record count attribute is kept.
   */
  public static void deleteConcurrentRequestInformationFromView(CustomizationView view,String viewID)
  {
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR1);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR2);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR3);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR4);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR5);
    view.deleteAttribute(viewID, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_ATTR);
    view.deleteAttribute(viewID, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_PARAMS_ATTR);
    view.deleteAttribute(viewID, SavedSearchAlertUtils.JRAD_CP_REQUEST_ID);
  }
  

  
  public static void setInfotileViewEnabledPropInSession(OAQueryBean queryBean, OAPageContext ctx)
  {

    if (!queryBean.isListSearchEnabled())
    {
      return;
    }
    String uiNodeStr = queryBean.getUINodeName();

    String uiNodeInfotileViewStr = uiNodeStr + "_infotileView";
    // The flag is written only for query beans with list search enabled, stored as "true" or
    // "false". The "_infotileView" key suffix must match the read and clear methods.
    ctx.putSessionValueDirect(uiNodeInfotileViewStr, (queryBean.isInfotileViewEnabled() ? "true" : "false"));    
  }
  

  /**
   * Returns true only when the session flag exists and is not "false". A missing flag gives false.
   */
  public static boolean isInfotileViewEnabledForQueryBean(String uiNodeStr,OAPageContext ctx)
  {
    String uiNodeInfotileViewStr = uiNodeStr + "_infotileView";
    String infotileViewEnabledFlag = (String)ctx.getSessionValueDirect(uiNodeInfotileViewStr);
    if(infotileViewEnabledFlag != null){
      if(infotileViewEnabledFlag == null || !"false".equals(infotileViewEnabledFlag)){
        return true;
      }
    }
    return false; 
  }
  
 public static void clearInfotileViewEnabledPropInSession(OAQueryBean queryBean, OAPageContext ctx)
  {
    String uiNodeStr = queryBean.getUINodeName();

    String uiNodeInfotileViewStr = uiNodeStr + "_infotileView";
    ctx.removeSessionValueDirect(uiNodeInfotileViewStr);
    
  }  

 }
