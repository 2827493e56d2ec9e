package oracle.apps.fnd.framework.webui;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.Row;

/**
 * Builds the OAQueryBean's customization panel header, the saved-search poplist, and the advanced
 * search filter taken from a saved view.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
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
      throw new OAException("Could not find the correct customization document for region " +   customQueryElem.getDocumentReference(pageContext.getMDSContext()), (byte) 4);
    }
    if(curTempCustomizationDoc.findView(viewName) == null)
    {
      throw new OAException("Could not find the customization view : " + viewName + " under the document : " + curTempCustomizationDoc.getDocumentReference(), (byte) 4);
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
}
