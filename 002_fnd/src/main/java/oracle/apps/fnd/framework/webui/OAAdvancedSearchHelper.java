package oracle.apps.fnd.framework.webui;
import java.util.HashMap;
import java.util.Vector;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.AttributeKey;
import com.sun.java.util.collections.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.message.MessageBean;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.cabo.ui.collection.Parameter;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.server.OADynamicPoplistVOImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import java.util.Date;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.DataObjectBoundValueAdapter;
import oracle.cabo.ui.collection.UINodeList;
import oracle.jbo.ViewObject;
import java.sql.Timestamp;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.jbo.AttributeDef;

/**
 * Helper class for creating and initializing advanced search beans.
 */
public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{

    private static AttributeKey 
        IS_FROM_ADD_BUTTON_ATTR = AttributeKey.getAttributeKey("fnd.framework.webui.OAAdvancedSearchHelper.isFromAddButtonKey");

    public static final String RCS_ID = "$Header: OAAdvancedSearchHelper.java 120.20.12020000.67 2020/08/03 12:16:41 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
                                       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    // Static constants
    static final String LAST_FORM_ELEMENT = "_lastFormElement";
    static final String DEFAULT_PICKLIST_VO = "defaultPickListVO";
    static final String POPLIST_CELL = "poplistCell";
    static final String ORA_PROMPT_TEXT = "OraPromptText";
    static final String ADD_BUTTON_CLICKED = "addButtonClicked";
    static final String ADVANCED_SEARCH_METADATA = "advancedSearchMetaData";

    private static final String FROM_CUSTOMIZATION_CO = "FromCustomizationCO";

    private static final String ICXCONDITIONSBASEVODEFNAME = "IcxConditionsVO";

    private static final AttributeKey BETWEEN_CASE_CELL = AttributeKey.getAttributeKey("betweenCaseCell");

    private static final String BETWEEN = ":betweenCaseBean";
    private static final String BETWEEN_EVENT = "betweenEvent";
    private static final String BETWEEN_SOURCE_NAME = "betweenSourceName";
    public final static String DISPLAYED_ITEMS_DELIMITER = ":~:";

    /** Suffix for the Form Value fields of  the start data and end date fields  
      * of a Relative SysDate advanced search filter panel */
    public final static String RELATIVE_SYSDATE_START_FIELD_SUFFIX = "_relSysDateStart";
    public final static String RELATIVE_SYSDATE_END_FIELD_SUFFIX = "_relSysDateEnd";
    
    /** Suffix attached to the Form Value of the facet selection. */
    public static final String FACET_SELECTION_FORM_VALUE_SUFFIX = "_fvFacetSelected";
    

    @Override
    protected OAWebBean createWebBean(
        OAPageContext      pageContext, 
        OAWebBeanMetaData  metaData, 
        String             uiNodeName)
    {
        OAAdvancedSearchBean advancedSearchBean =  new OAAdvancedSearchBean();

        // Mark this Advanced Search Bean as not being the first one in the query
        if ("true".equals(pageContext.getParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName())))
        {
            advancedSearchBean.setAttributeValue(OAWebBeanConstants.IS_NON_FIRST, Boolean.TRUE);
        }

        // Without metadata, only the UI node name is set. The add-button flag, pick lists and
        // intermedia style are left untouched.
        if (metaData == null)
        {
            OAWebBeanHelper.createAndSetUINodeName(pageContext, advancedSearchBean, uiNodeName);
        }
        else
        {
            //If the current request is from "Add" button, then set the attribute to "true"
            if(isFromAddButton(pageContext, metaData))                      
                advancedSearchBean.setAttributeValue(IS_FROM_ADD_BUTTON_ATTR, Boolean.TRUE);
            else
                advancedSearchBean.setAttributeValue(IS_FROM_ADD_BUTTON_ATTR, Boolean.FALSE);
                
            setMetaDataProperties(pageContext, advancedSearchBean, metaData, uiNodeName);
        }

        return advancedSearchBean;
    }

    @Override
    public void initialize(
        OAWebBean      webBean, 
        String         namePrefix)
    {
        
        super.initialize(webBean, namePrefix);
    }

    @Override
    protected void setMetaDataProperties(
        OAPageContext      pageContext, 
        OAWebBean          webBean, 
        OAWebBeanMetaData  metaData, 
        String             uiNodeName)
    {
        OAAdvancedSearchBean advSearchBean = (OAAdvancedSearchBean) webBean;
        // No view object is given here, only the display and value attribute names for the pick
        // list.
        advSearchBean.setPickListViewObject(null, "Meaning", "LookupCode");

        // Reuse the conditions view object if it already exists on the root AM
        OAApplicationModule rootAM = pageContext.getRootApplicationModule();
        // The root application module keeps one conditions view object under this name. Looking it
        // up first avoids creating a second instance on later requests.
        OAViewObject conditionsVO = (OAViewObject) rootAM.findViewObject(ICXCONDITIONSBASEVODEFNAME);
        if (conditionsVO == null)
        {
            conditionsVO = (OAViewObject) rootAM.createViewObject(ICXCONDITIONSBASEVODEFNAME,
                                                                  "oracle.apps.fnd.framework.custom.server.IcxConditionsVO");
        }
        advSearchBean.setConditionPickListViewObject(conditionsVO, "Meaning", "LookupCode");

        if (metaData.isJRADMetaData(pageContext))
        {
            Boolean intermediaStyle = 
                (Boolean) ((JRADWebBeanMetaData) metaData).getAttribute(pageContext, INTERMEDIA_STYLE);
            // A missing attribute or a non-TRUE value turns intermedia style off.
            advSearchBean.setIntermediaStyle(intermediaStyle != null && Boolean.TRUE == intermediaStyle);
        }
        else
        {
            // Non-JRAD metadata always turns intermedia style off.
            advSearchBean.setIntermediaStyle(false);
        }

        // The bean-specific pick lists and style are set before the base class applies the common
        // metadata properties.
        super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }

    /**
     * Create a vector object in the bean, and add the child's 
     * ID to the vector. This way, when the parent partial page renders come back, 
     * we know to partial-render the given child. 
     * Possible enhancement: 
     *   We could have a HashMap of parent:Vector(children) instead of one 
     *   Vector of all allChildren. Might make it more efficient. Simpler for now.
     */
    private static void addChildFilterToTrackingList(
        OAAdvancedSearchBean advSearchBean, 
        OAPageContext        pageContext,
        String               UINode)
    {
        // The tracking vector lives as a bean attribute and is created on first use. Duplicates
        // are skipped, and the vector is always stored back so the new one persists.
        Vector allChildFilterIDs = (Vector) advSearchBean.getAttributeValue("_allChildFilterItems");
        if (allChildFilterIDs == null)
        {
            allChildFilterIDs = new Vector();
        }
        if (!allChildFilterIDs.contains(UINode))
        {
            allChildFilterIDs.add(UINode);
        }
        advSearchBean.setAttributeValue("_allChildFilterItems", allChildFilterIDs);
    }

    /**
     * Create a vector object in the bean, and add the parent's ID to the vector, so that all
     * parent filter panels are tracked. Possible enhancement:
     * We could have a HashMap of parent:Vector(children) instead of one Vector of all allParents. Might make it more efficient. 
     * Simpler for now.
     */
    private static void addParentFilterToTrackingList(
        OAAdvancedSearchBean advSearchBean, 
        OAPageContext        pageContext,
        String               UINode)
    {
        // Same pattern as the child list: created lazily, no duplicates, always written back.
        Vector allParentFilterIDs = (Vector) advSearchBean.getAttributeValue("_allParentFilterItems");

        if (allParentFilterIDs == null)
        {
            allParentFilterIDs = new Vector();
        }

        if (!allParentFilterIDs.contains(UINode))
        {
            allParentFilterIDs.add(UINode);
        }

        advSearchBean.setAttributeValue("_allParentFilterItems", allParentFilterIDs);
    }

    /**
     * Check whether this parent is already registered. A panel created by copying
     * has an original UIN, and counts as registered.
     */
    private static boolean isParentFilterPresentInList(
        OAAdvancedSearchBean advSearchBean, 
        String               UIN)
    {
        // Any UIN that maps to an original name counts as a registered parent, even when the
        // original is not in the list. If no parent was ever tracked, the result is false, copies
        // included.
        boolean retVal = false;
        Vector allParentFilterIDs = getParentFilterList(advSearchBean);

        if (allParentFilterIDs == null)
        {
            return retVal;
        }

        // Get original UIN, potentially, if it had a copied partner
        String origUIN = advSearchBean.getOriginalUINodeName(UIN);
        if (origUIN != null)
        {
            retVal = true;
        }
        else if (allParentFilterIDs.contains(UIN))
        {
            retVal = true;
        }

        return retVal;
    }

    /**
     * When the event source is a parent filter panel with dependent child panels,
     * partial-render the container of the filters so that the children get refreshed.
     */
    private static void addPartialTargets(
        OAAdvancedSearchBean advSearchBean, 
        OAPageContext        pageContext)
    {

        String eventName = pageContext.getParameter("event");
        String source = pageContext.getParameter("source");
        // Both the event and the source must be present and non-empty. Otherwise nothing is added
        // as a partial target.
        if ((eventName != null) && (source != null) && !("".equals(eventName)) && !("".equals(source)))
        {
            // If this source is one of the parent panels
            if (isParentFilterPresentInList(advSearchBean, source))
            {
                /**
                 * If this panel was copied, then use the mapping from the current UIN to the original one.
                 */
                Vector allDependentFilters = 
                    getDependencyForParentFilter(advSearchBean, advSearchBean.getOriginalUINodeName(source));
                if (allDependentFilters == null)
                {
                    // Try and see if this is the original parent
                    allDependentFilters = getDependencyForParentFilter(advSearchBean, source);
                }
                // A parent whose child vector is empty triggers no partial render, the same as one
                // with no entry.
                if (allDependentFilters != null && allDependentFilters.size() > 0)
                {
                    String UINKey = "";
                    Boolean isFirstAdvancedSearch = 
                        (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
                    if((isFirstAdvancedSearch != null) && isFirstAdvancedSearch.equals(Boolean.TRUE))
                    {
                        UINKey = getRegionKey(pageContext, advSearchBean);
                    }
                    OAQueryBean searchBean = 
                        (OAQueryBean) OAWebBeanUtils.findParentByType(advSearchBean, "QUERY_BEAN", OAQueryBean.class);
                    // If the list search is enabled, the filterTL_ container is rendered
                    if( searchBean != null )
                    {
                        // The target ID is a fixed prefix plus the query bean's UI node name. For
                        // example, a query bean named "Search1" gives "filterTL_Search1" with list
                        // search on, and "mainTableLayout_Search1" with it off.
                        if(searchBean.isListSearchEnabled())
                        {
                            OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] { "filterTL_" +
                                                                                    searchBean.getUINodeName() });
                        }
                        else
                        {
                            OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] { "mainTableLayout_" +
                                                                                    searchBean.getUINodeName() });
                        }
                    }
                    else
                    {
                        // The search bean is not available. Fall back to the
                        // Save Search main table layout.
                        OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] { "mainTableLayout_SaveSearch" });
                    }
                }
            }
        }
    }


    /**
     * Reset the list of parent filters so that no stale data is stored.
     */
    private static void clearParentFilterList(OAAdvancedSearchBean advSearchBean)
    {
        // Setting the attribute to null makes the getter return null, and the next add starts a
        // fresh vector.
        advSearchBean.setAttributeValue("_allParentFilterItems", null);
    }

    /**
     * Here, we clear out the complete list again, because we store every child and every parent in a simple list, irrespective of who is the 
     * actual parent.
     */
    private static void clearChildFilterList(OAAdvancedSearchBean advSearchBean)
    {
        advSearchBean.setAttributeValue("_allChildFilterItems", null);
    }

    private static Vector getChildFilterList(OAAdvancedSearchBean advSearchBean)
    {
        return (Vector) advSearchBean.getAttributeValue("_allChildFilterItems");
    }

    private static Vector getParentFilterList(OAAdvancedSearchBean advSearchBean)
    {
        return (Vector) advSearchBean.getAttributeValue("_allParentFilterItems");
    }

    /**
     * Return a vector of all children for a given parent
     */
    private static Vector getDependencyForParentFilter(
        OAAdvancedSearchBean advSearchBean, 
        String               parentFilterReference)
    {

        HashMap dependencyMap = advSearchBean.getFilterDependencyMap();
        if (dependencyMap == null)
        {
            return null;
        }
        // The result is null when there is no map or when the parent has no entry. Callers treat
        // both cases as having no dependents.
        return (Vector) dependencyMap.get(parentFilterReference);
    }

    /**
     * Clear out the dependency map, because the structure might have changed
     */
    private static void clearDependencyMap(OAAdvancedSearchBean advSearchBean)
    {
        advSearchBean.setAttributeValue("_dependencyMap", null);
    }

    /**
     * "parentFilterIdentifier" is the name of the property set on the AdvancedSearchBean beans, to track who is the parent panel
     */
    private static String getParentElementReferenceFromChildData(
        OAPageContext     pageContext,
        OAWebBeanMetaData metaData)
    {
        // The value is read as a String and is null when the child names no parent.
        return (String) metaData.getAttribute(pageContext, "parentFilterIdentifier");
    }

    /**
     * Crawl through all child data and collect the UI node names of the children
     * whose parent filter is the given panel. Returns null if there is no child data.
     */
    public static Vector getAllChildFiltersForThisParentFilterFromMetaData(
        OAWebBeanMetaData metaData, 
        String            panelIdForWhichChildrenAreNeeded, 
        OAPageContext     pageContext)
    {
        // The result is null only when there is no child data. If children exist but none names
        // this panel, an empty vector comes back. Matching is an exact, case-sensitive comparison
        // of the parentFilterIdentifier value.
        OAWebBeanMetaData[] childData = metaData.getWebBeanChildrenMetaData(pageContext);
        if (childData != null)
        {
            Vector allChildren = new Vector();
            for (int i = 0; i < childData.length; i++)
            {
                // Child metadata entries without a parent reference are skipped.
                String referenceParentID = getParentElementReferenceFromChildData(pageContext, childData[i]);
                if ((referenceParentID != null) && (referenceParentID.equals(panelIdForWhichChildrenAreNeeded)))
                {
                    allChildren.add(childData[i].getUINodeName(pageContext));
                }
            }
            return allChildren;
        }
        return null;
    }

    private static void buildDependencyMapForCurrentFilterPanel(OAAdvancedSearchBean advSearchBean, 
                                                                OAPageContext        pageContext,
                                                                OAWebBeanMetaData    metaData, 
                                                                String               currentPanelID)
    {

        // A panel with a null or empty parent reference is not tracked at all. The parent list,
        // child list and dependency map are all left unchanged.
        String parentID = getParentElementReferenceFromChildData(pageContext, metaData);
        if (parentID == null || "".equals(parentID))
        {
            return;
        }
        // Add the parent to the list of parents
        addParentFilterToTrackingList(advSearchBean, pageContext, parentID);

        // Add the child to the list of all children
        addChildFilterToTrackingList(advSearchBean, pageContext, currentPanelID);

        // Add to the dependency map as well
        HashMap existingMap = advSearchBean.getFilterDependencyMap();

        if (existingMap == null)
        {
            existingMap = new HashMap();
        }

        // The map goes from a parent ID to a Vector of child panel IDs without duplicates. A
        // repeat call for the same pair leaves it unchanged.
        Vector myChildList = (Vector) existingMap.get(parentID);
        if (myChildList == null)
        {
            myChildList = new Vector();
        }
        if (!myChildList.contains(currentPanelID))
        {
            myChildList.add(currentPanelID);
        }
        existingMap.put(parentID, myChildList);

        // The map is written back on every call, so the first call stores the newly created map on
        // the bean.
        advSearchBean.setFilterDependencyMap(existingMap);
    }
  
  /**
   * Rebuilds the whole filter panel on every call. Per-render state is cleared first: transient
   * values, filter lists and the dependency map. The panel is then repopulated in displayed-item
   * order. The final displayed criteria count is the number of criteria rows built here, which
   * overrides any count set earlier in the method.
   */
  protected void addAkChildren(
    OAPageContext context,
    OAWebBean bean,
    OAWebBeanMetaData metaData)
    {
      OAQueryBean queryBean = null;
      String defaultSearchPanel = null;
      // Used only as a suffix for the table IDs "mainTableLayout_" and "filterTL_". For example, a
      // query bean with ID "QB1" gives "mainTableLayout_QB1"; with no transient query bean the ID
      // is "mainTableLayout_SaveSearch".
      String queryBeanId = "SaveSearch";
      Object queryBeanTransientObj = context.getTransactionTransientValue("queryBeanProcessed");
      
      if(queryBeanTransientObj!= null){

          queryBeanId = ((OAWebBean)queryBeanTransientObj).getID();
        
      }
        
      // Both values are rebuilt from scratch in the loop below. flexItemExists suppresses
      // duplicate descriptive flex items within this pass, and KFFSearchItems collects the key
      // flex beans. Values left over from an earlier render would wrongly skip items or carry
      // stale beans.
      context.removeTransactionTransientValue("flexItemExists");
      context.removeTransactionTransientValue("KFFSearchItems");

      boolean isSimplifiedSearch = (context.getParameter("isSimplifiedSearch")!= null);

      // The filter lists and dependency map are refilled per item by
      // addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu and
      // buildDependencyMapForCurrentFilterPanel. They must be cleared first so that removed items
      // do not linger.
      clearParentFilterList((OAAdvancedSearchBean)bean);
      clearChildFilterList((OAAdvancedSearchBean)bean);
      clearDependencyMap((OAAdvancedSearchBean)bean);

      String originalUINodeName = bean.getUINodeName();
  
      // An internal list-search event is flagged per search bean through a session key suffixed
      // with the bean's node name. When the flag is set, the query bean and the simplified flag
      // are taken from the node-name-suffixed keys instead of the shared ones.
      boolean isLsrInternalEvent = Boolean.TRUE.equals(context.getTransientSessionValue("lsrFilterPanelInternalEvent" + originalUINodeName));

      if(isLsrInternalEvent)
      {
         queryBeanTransientObj = context.getTransactionTransientValue("queryBeanProcessed" + originalUINodeName);
         isSimplifiedSearch = (context.getParameter("isSimplifiedSearch"+originalUINodeName)!= null);
      }

      bean.setAttributeValue("ClearAddAnotherChoice", Boolean.TRUE);
      
      //Set attr for filter panel metadata created from simple search metadata
      if(isSimplifiedSearch)
      {
         Boolean fromSimpleSrchMetaData = (Boolean)metaData.getAttribute(context, "FROM_SIMPLE_SRCH_META_DATA");
         if(Boolean.TRUE.equals(fromSimpleSrchMetaData))
         bean.setAttributeValue("FROM_SIMPLE_SRCH_META_DATA", Boolean.TRUE);
      }
      
      // Reordering only happens in the simplified layout with a known query bean. This is also
      // where queryBean and defaultSearchPanel get their values for the later simplified-search
      // steps.
      if(queryBeanTransientObj!=null && isSimplifiedSearch)
      {
        queryBean = (OAQueryBean)queryBeanTransientObj;        
        OAWebBeanMetaData qmetaData = (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
        ArrayMap simpleSrchMap = queryBean.getSimpleSearchMappings();
        ArrayMap advSrchMap = queryBean.getAdvancedSearchMappings();
        JRADWebBeanMetaData[] jtfCriteriaItems = ((JRADWebBeanMetaData)qmetaData).getChildrenOfGroupingName(context,
                                                      AttributeKey.getAttributeKey("simpleSearchPanel"));
        defaultSearchPanel = qmetaData.getDefaultSearchPanel(context);
        boolean isAutoReorderEnabled = queryBean.isAutoReorderingOfCriteriaItemsEnabled();
        
        // The filter items are reordered to follow the simple search panel only if all of these
        // hold: both mapping tables are non-empty, auto reordering is on, and the default panel is
        // "search" or "customize". Otherwise the metadata order is kept.
        if(simpleSrchMap!= null && simpleSrchMap.size()>0 && advSrchMap!= null && advSrchMap.size()>0
           && jtfCriteriaItems!= null && isAutoReorderEnabled && defaultSearchPanel!=null && 
            (  "search".equals(defaultSearchPanel) || "customize".equals(defaultSearchPanel)  ))
        {
            ArrayList leafChildList = new ArrayList();
            int arrIndex =0;
            OAWebBeanMetaData[] filterItems = ((JRADWebBeanMetaData)metaData).getWebBeanChildrenMetaData(context);
            // Two indexes over the filter items: ID to metadata, and criteriaGroupID to the item
            // IDs in declaration order. A null criteriaGroupID is a legal HashMap key, so all
            // ungrouped items share one group. For example, items A(g1), B(g2), C(g1) give
            // {g1:[A,C], g2:[B]}.
            HashMap filterItemsMap = new HashMap(); //IDs of the filter items mapped to their metadata
            HashMap criteriaGroupIDMap = new HashMap();
            for(int i=0;i<filterItems.length;i++)
            {
                OAWebBeanMetaData itemMetaData = filterItems[i];
                String uiNodeName = itemMetaData.getID(context);
                Vector elementIDs;
                String criteriaGroupID =  (String)itemMetaData.getAttribute(context,
                                                                AttributeKey.getAttributeKey("criteriaGroupID"));
                filterItemsMap.put(uiNodeName, itemMetaData);             
                elementIDs = (Vector)criteriaGroupIDMap.get(criteriaGroupID);
                if(elementIDs == null)
                elementIDs = new Vector();
                elementIDs.add(uiNodeName);
                criteriaGroupIDMap.put(criteriaGroupID, elementIDs);                        
            }
            
            //Get the leaf children of the simple search panel items
            OACustomizationCOHelper.getLeafNodeChildrens(context,jtfCriteriaItems,leafChildList);
            // Every filter item ends up in this array exactly once. First come the groups reached
            // through the simple search order, then the remaining items in their original order.
            // So arrIndex finishes at filterItems.length and no slot is left null.
            OAWebBeanMetaData [] filterItemsOrdered = new OAWebBeanMetaData [filterItems.length];
            Vector addedElementIds = new Vector();//to hold ids of filter items that are reordered            
                        
            // For each simple-search leaf, its mapped value is looked up. The advanced item whose
            // mapped value matches is found, and that item's whole criteria group is appended
            // once. For example, leaves [s1] with s1->v1 and C->v1, where C is in g1=[A,C], place
            // A then C ahead of everything else.
            for(int i=0;i<leafChildList.size();i++)
            {                
                String nodeName = ((JRADWebBeanMetaData)leafChildList.get(i)).getID(context);
                String simpleUINodeName = (String)simpleSrchMap.get(nodeName);                
                Enumeration advKeys = advSrchMap.keys();
                String advUINodeName = null;
                outerloop:
                while(advKeys.hasMoreElements())
                {
                    advUINodeName = (String)advKeys.nextElement();
                    String advMapValue = (String)advSrchMap.get(advUINodeName);
                    // A leaf with no simple-search mapping (simpleUINodeName null) never matches
                    // and contributes nothing.
                    if(simpleUINodeName!=null && simpleUINodeName.equals(advMapValue))
                    {
                        Iterator itr = criteriaGroupIDMap.keySet().iterator();
                        Vector elementIDs = null;                        
                        do
                        {
                            // If no group contains the matched advanced item, the scan for this
                            // leaf stops without adding anything.
                            if(!itr.hasNext())
                            break outerloop;
                            elementIDs = (Vector)criteriaGroupIDMap.get(itr.next());
                        }
                        while(!elementIDs.contains(advUINodeName));
                        
                        //elementIDs would be the list of ObjectIds of filter items under the same criteriaGroup.
                        //Add all filter items with same criteriaGroup to the new reordered metaData array.
                    
                        for(int j=0;j<elementIDs.size();j++)
                        {
                            OAWebBeanMetaData itemMetaData = (OAWebBeanMetaData)filterItemsMap.get((String)elementIDs.get(j));
                            // Groups can be reached from several leaves. The ID check keeps an
                            // item from being placed twice, which would overflow
                            // filterItemsOrdered.
                            if(!addedElementIds.contains(itemMetaData.getID(context)))
                            {                                
                                filterItemsOrdered[arrIndex++] = itemMetaData;
                                addedElementIds.add(itemMetaData.getID(context));
                            }
                        }
                        // Only the first advanced item matching the leaf's value is used.
                        break;
                    }
                }
            }
            
            // Items not reached through the simple search order are appended after the reordered
            // ones, keeping their relative metadata order.
            int count = 0;            
            for(int i=0;i<filterItems.length;i++)
            {
                OAWebBeanMetaData itemMetaData = filterItems[i];
                if(!addedElementIds.contains(itemMetaData.getID(context)))
                {
                    filterItemsOrdered[arrIndex++] = itemMetaData;                    
                }
                else
                    count++;
            }
            
            ((JRADWebBeanMetaData)metaData).setWebBeanChildrenMetaData(context, filterItemsOrdered);            
        }
       }
       
      OAAdvancedSearchBean advancedSearchBean = (OAAdvancedSearchBean) bean;
      OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl) context.getWebBeanFactory();
      OACellFormatBean resetBtnTD = (OACellFormatBean)factory.createWebBean(context, 
                                        "CELL_FORMAT");
      OACellFormatBean saveBtnTD = (OACellFormatBean)factory.createWebBean(context, 
                                        "CELL_FORMAT");
      advancedSearchBean.setAttributeValue("advancedSearchMetaData", metaData);
      // The displayed criteria count comes from the panel metadata when present. Otherwise it is
      // taken from the query bean's metadata, but only if the initial-count session value is not
      // yet set and the count is positive. This value governs getDisplayedItems below. The count
      // is replaced at the end by the number of rows actually built.
      if (metaData.getAttribute(context, ADVANCED_SEARCH_CRITERIA_COUNT) != null)
      {
        advancedSearchBean.setDisplayedCriteriaCount(
          (Integer)metaData.getAttribute(context, ADVANCED_SEARCH_CRITERIA_COUNT));
      }
      else if((queryBeanTransientObj != null) && !isAdvancedSearchBeanInitialCriteriaCountSessionValueSet(advancedSearchBean, context))
      {
        queryBean = (OAQueryBean)queryBeanTransientObj;        
        OAWebBeanMetaData qmetaData = (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
        if(qmetaData != null)
        {
            Object criteriaCountObj = qmetaData.getAttribute (context, ADVANCED_SEARCH_CRITERIA_COUNT);
            if (criteriaCountObj != null && (criteriaCountObj instanceof Integer))
            {
                int numCriteriaCount = ((Integer)criteriaCountObj).intValue();
                if(numCriteriaCount > 0)
                    advancedSearchBean.setDisplayedCriteriaCount(numCriteriaCount);
            }
        }        
      }

      // create a spacer row that contains a single cell to be used for spacing
      // the rows out.
     
      OASpacerRowBean spacerRow = (OASpacerRowBean)factory.createWebBean(context,
                                     "SPACER_ROW");

      // override the default cell height
      spacerRow.setCellHeight("0");

      OASpacerCellBean spacerCell = (OASpacerCellBean)
                                      factory.createWebBean(context,
                                         "SPACER_CELL");
 
      OASpacerBean spacer = (OASpacerBean)factory.createWebBean(context,
                               "SPACER");
 
      // specify the spacer's height
      spacer.setHeight("4");
        // Touch devices get an 8 pixel vertical spacer instead of 4.
        if (AgentUtils.isTouchDevice(context))
        {
            spacer.setHeight("8");
        }

      OASpacerBean spacer1 = (OASpacerBean)factory.createWebBean(context,
                                  "SPACER");
 
      // specify the spacer's width
      spacer1.setWidth("2");

      boolean matchConditionHidden = false;

      if (metaData.getAttribute(context, MATCH_CONDITION_HIDDEN) != null)
        matchConditionHidden = ((Boolean)metaData.getAttribute(context, 
                                  MATCH_CONDITION_HIDDEN)).booleanValue();

      String bnName = advancedSearchBean.getUINodeName();
      // The session flag overrides the metadata. TRUE hides the match condition. Any other
      // non-null value shows it. Null keeps the MATCH_CONDITION_HIDDEN metadata value. For
      // example, session null and metadata true gives hidden; session FALSE and metadata true
      // gives shown.
      matchConditionHidden = Boolean.TRUE.equals(context.getTransientSessionValue(bnName+"_"+"isMatchConditionHidden")) ? true : (context.getTransientSessionValue(bnName+"_"+"isMatchConditionHidden")== null && matchConditionHidden == true ? true:false);

      OATableLayoutBean groupTable = null;
      OAFlowLayoutBean form = null;                    // form that contains button items
      boolean isOrTypePanelLayoutSet = false;
      // Decides whether the simplified layout shows the match-any/match-all radio group. The
      // CRITERIA_JOIN_CONDITION_OR parameter "true" wins. With no MATCH_CONDITION_HIDDEN on the
      // query bean, the group shows only when the default panel is "advancedSearch". An explicit
      // false value also shows it. defaultSearchPanel is null unless the reorder block ran.
      if(isSimplifiedSearch){ 
        String criteriaConditionParameterValue = context.getParameter("CRITERIA_JOIN_CONDITION_OR");
        Object matchConditionValue = queryBean.getAttributeValue(MATCH_CONDITION_HIDDEN);
      
        if("true".equals(criteriaConditionParameterValue)){
            isOrTypePanelLayoutSet = true;
        }
        else if(matchConditionValue == null){
          if("advancedSearch".equals(defaultSearchPanel)){
             isOrTypePanelLayoutSet = true;
         }
        }
        else if((Boolean)matchConditionValue == false){
          isOrTypePanelLayoutSet = true;
        }
        
        // Marks the bean as a list search panel for the rest of the framework.
        advancedSearchBean.setAttributeValue(LIST_SEARCH_ENABLED,Boolean.TRUE);
      }
      
      if(isSimplifiedSearch)
      {
        // The radio group table is only built here. It is added to the filter container div
        // further down, ahead of the criteria table.
        if(isOrTypePanelLayoutSet){
          groupTable = (OATableLayoutBean)factory.createWebBean(context,
                   "TABLE_LAYOUT");
          OARowLayoutBean orRadioRow = (OARowLayoutBean)factory.createWebBean(context,
                   "ROW_LAYOUT");
          OACellFormatBean  orCellLayout = (OACellFormatBean) factory.createWebBean(context, 
                            "CELL_FORMAT");
          OACellFormatBean  orRadioCell = (OACellFormatBean) factory.createWebBean(context, 
                            "CELL_FORMAT");
          groupTable.addIndexedChild(orRadioRow);
          orRadioRow.addIndexedChild(orCellLayout);
          orRadioRow.addIndexedChild(orRadioCell);
          OAHTMLWebBean myDiv = (OAHTMLWebBean)new OAHTMLWebBean("div");
     		  myDiv.setAttributeValue("style", "padding:0px 5px 0px 0px");
     		  orCellLayout.addIndexedChild(myDiv);
     		  orRadioCell.addIndexedChild(getRadioGroup((OAPageContext)context));
        } 
      }
      else if (!advancedSearchBean.isIntermediaStyle() && !matchConditionHidden)
      {  
        groupTable = (OATableLayoutBean)factory.createWebBean(context,
                   "TABLE_LAYOUT");
        groupTable.addIndexedChild(getRadioGroup((OAPageContext)context));
        advancedSearchBean.addIndexedChild(groupTable);
        advancedSearchBean.addIndexedChild(spacer);
      }

      OATableLayoutBean table = (OATableLayoutBean)factory.createWebBean(context,
                                  "TABLE_LAYOUT");
      // ID and node name are kept identical so the table can be found by either.
      table.setID("mainTableLayout_" + queryBeanId);
      table.setUINodeName("mainTableLayout_" + queryBeanId);
      form = null;
      advancedSearchBean.addIndexedChild(table);
      if(isSimplifiedSearch)
      {
        OATableLayoutBean tableLayout = (OATableLayoutBean)factory.createWebBean(context,
                                "TABLE_LAYOUT");
        
        table.setWidth("100%");
        tableLayout.setWidth("100%");
        
        OARowLayoutBean rowLayoutBean = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
        
        OACellFormatBean buttonCellA = (OACellFormatBean)
                                      factory.createWebBean(context,
                                      "CELL_FORMAT");
        OACellFormatBean buttonCellB = (OACellFormatBean)
                                      factory.createWebBean(context,
                                      "CELL_FORMAT");
        
        OAMessageStyledTextBean messageText = (OAMessageStyledTextBean)factory.createWebBean(context,
                                "MESSAGE_TEXT");
        
        messageText.setText((context.getMessage("FND", 
                                            "FND_QUERY_FILTER_PANEL_TXT", null)));
            
        messageText.setStyleClass("OraPromptText");
        
        Hashtable inlineStyleTable= new Hashtable();
        inlineStyleTable.put("font-size", "16px");
        CSSStyle cssStyle = new CSSStyle(inlineStyleTable);
        
        messageText.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
            
        buttonCellA.addIndexedChild(messageText);
        buttonCellB.setWidth("100%");
        buttonCellB.setWrappingDisabled(true);
        messageText.setWrappingDisabled(true);
        buttonCellA.setWrappingDisabled(true);
        
        OAButtonBean resetButton = (OAButtonBean)
                                      factory.createWebBean(context,
                                      "BUTTON");
        String resetName = context.getMessage("FND", "FND_QBLSR_RESET_BTN_TXT", null);
        resetButton.setText(resetName);
        resetButton.setShortDesc(resetName);
        // One bound value class drives three attributes of the reset button, selected by the mode
        // argument: 0 for onclick, 1 for disabled, 2 for rendered.
        resetButton.setAttributeValue(ON_CLICK_ATTR, new OABoundValueQueryBeanFilterResetButtonOnClick(
                                        advancedSearchBean, 0));
        resetButton.setAttributeValue(DISABLED_ATTR, new OABoundValueQueryBeanFilterResetButtonOnClick(
                                        advancedSearchBean, 1));
        resetButton.setAttributeValue(RENDERED_ATTR, new OABoundValueQueryBeanFilterResetButtonOnClick(
                                        advancedSearchBean, 2));

        resetBtnTD.addIndexedChild(resetButton);
       
        // The save search button exists only when the page is customizable. Its name defaults to
        // "saveSearchButton" plus the query bean node name. The name is stored back on the query
        // bean so later renders reuse the same name.
        if (factory.isCustomizable(context))
        {
            String saveSearchButtonName = queryBean.getSaveSearchButtonName();
            if(saveSearchButtonName == null)
            {
                saveSearchButtonName = "saveSearchButton" +
                                  queryBean.getUINodeName();
                queryBean.setSaveSearchButtonName(saveSearchButtonName);
            }
            OASubmitButtonBean saveButton = (OASubmitButtonBean) 
                                  factory.createWebBean(context, 
                                  "BUTTON_SUBMIT", 
                                  null, saveSearchButtonName);
            String saveName = context.getMessage("FND", "FND_QBLSR_SAVE_BTN_TXT", null);
            saveButton.setText(saveName);
            saveButton.setShortDesc(saveName);
            saveButton.setID(saveSearchButtonName);
        
            String[] renderPartialEventsArr = {saveSearchButtonName};
            // The partial action is unvalidated and re-renders only the save button itself.
            // Clicking save therefore does not run field validation on the criteria.
            FirePartialAction submitPartialNotNeeded = new FirePartialAction(saveSearchButtonName, true , renderPartialEventsArr);
            submitPartialNotNeeded.setUnvalidated(true);

            saveButton.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR,
                         submitPartialNotNeeded);

            saveBtnTD.addIndexedChild(saveButton);   
            // In list search mode, the button's disabled state follows the query bean's
            // HIDE_SAVE_SEARCH_BUTTON attribute at render time.
            if(queryBean!= null && queryBean.isListSearchEnabled())
            {
                NodeAttributeBoundValue nab = new NodeAttributeBoundValue(queryBean, HIDE_SAVE_SEARCH_BUTTON);
                saveButton.setAttributeValue(DISABLED_ATTR,nab);
            }          
        }
       
        rowLayoutBean.addIndexedChild(buttonCellA);
        rowLayoutBean.addIndexedChild(buttonCellB);
        
        tableLayout.addIndexedChild(rowLayoutBean);
        
        OARowLayoutBean tableRow = (OARowLayoutBean)factory.createWebBean(context,
                              "ROW_LAYOUT");
        OACellFormatBean tableCell = (OACellFormatBean)factory.createWebBean(context,
                              "CELL_FORMAT");
        
              
        tableCell.addIndexedChild(tableLayout);
        tableRow.addIndexedChild(tableCell);
        
        table.addIndexedChild(tableRow);
        
        OACellFormatBean spaceCellBean = (OACellFormatBean)factory.createWebBean(context,
                             "CELL_FORMAT");
        spaceCellBean.setHeight("10");

        OATableLayoutBean mainTableLayoutBean = (OATableLayoutBean)factory.createWebBean(context,
                             "TABLE_LAYOUT");
        // Fixed node names on this layout and its first two rows:
        // "savedSearchesDropDownTableLayout", "viewsLabel" and "viewsBean".
        mainTableLayoutBean.setUINodeName("savedSearchesDropDownTableLayout");
        
              
        OARowLayoutBean rowLayoutBean1 = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
        OARowLayoutBean rowLayoutBean2 = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
        
        OARowLayoutBean rowLayoutBean4 = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
        OARowLayoutBean rowLayoutBean5 = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
        
        
        
        rowLayoutBean1.setUINodeName("viewsLabel");
        rowLayoutBean2.setUINodeName("viewsBean");
        
        rowLayoutBean4.addIndexedChild(spaceCellBean);
        rowLayoutBean5.addIndexedChild(spaceCellBean);
        
        mainTableLayoutBean.addIndexedChild(rowLayoutBean1);
        mainTableLayoutBean.addIndexedChild(rowLayoutBean2);
        
        OARowLayoutBean rowLayoutBean44 = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
        OACellFormatBean cellFormatWrapper = (OACellFormatBean)factory.createWebBean(context,
                             "CELL_FORMAT");
        rowLayoutBean44.addIndexedChild(cellFormatWrapper);
        cellFormatWrapper.addIndexedChild(mainTableLayoutBean);
        table.addIndexedChild(rowLayoutBean44);
      }
      
      // Toggling list search through the popup clears the filter panel session values. This must
      // happen before getDisplayedItems reads them.
      String popupEvent1 = context.getParameter("popupEvent");
      if(popupEvent1!=null && ("DisableListSearch".equals(popupEvent1) || "EnableListSearch".equals(popupEvent1)))
          OAQueryUtils.clearSessionValuesForFilterPanel(context, (OAAdvancedSearchBean)bean);
          
      // retainSessionValue is set only for the duration of getDisplayedItems in the simplified
      // layout, and is reset to null right after.
      if(isSimplifiedSearch)
        context.putParameter("retainSessionValue", "true");
      
      
      //Get list of items currently displayed in the search panel
      Vector displayedItems = getDisplayedItems(context, advancedSearchBean,metaData);
      
        
      if(isSimplifiedSearch)
      {        
          context.putParameter("retainSessionValue", null);            
      }

      // A null result is treated as an empty list, so no criteria rows are built.
      int displayedItemsSize = (displayedItems == null)? 0:displayedItems.size();
      int criteriaCount = 0;
      int childIndex=0;
      boolean shouldEnableButton = true;
      boolean isFlexItemInCriteria = false;
      boolean isRangeOperator = false;
      boolean isComesFromSimpleMetaData = false;
      String uiNodeNamePrefix = "";
      // Only a non-first search bean on the page gets its region key as a prefix. The prefix keeps
      // generated names such as prefix + "Value_" + n from colliding with the first bean's names,
      // which have no prefix.
      Boolean isNonFirst = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if((isNonFirst != null) && (isNonFirst.equals(Boolean.TRUE)))
          uiNodeNamePrefix = getRegionKey(context, advancedSearchBean);
      
      
      //Filter panel container for the list search layout
      if(isSimplifiedSearch)
      {
          OAHTMLWebBean divHTML = (OAHTMLWebBean)new OAHTMLWebBean("div");
          OATableLayoutBean tableBean = (OATableLayoutBean)factory.createWebBean(context,
                  "TABLE_LAYOUT");
          tableBean.setID("filterTL_"+queryBeanId);        
          tableBean.setUINodeName("filterTL_"+queryBeanId);
          advancedSearchBean.addIndexedChild(divHTML);
          
          if(isOrTypePanelLayoutSet && groupTable != null){
            divHTML.addIndexedChild(groupTable);
          }
                 
          divHTML.addIndexedChild(tableBean);
          // From here on, table refers to the filter table inside the div. All criteria and button
          // rows of the simplified layout go there, not into mainTableLayout.
          table = tableBean;
          OARowLayoutBean spaceRow = (OARowLayoutBean)factory.createWebBean(context,
                  "ROW_LAYOUT");
          OASpacerBean labelSpacer = (OASpacerBean)factory.createWebBean(context,
              "SPACER");

          OACellFormatBean spaceLCell = (OACellFormatBean)factory.createWebBean(context,
                              "CELL_FORMAT");
          labelSpacer.setHeight("15");
          spaceLCell.addIndexedChild(labelSpacer);

          spaceRow.addIndexedChild(spaceLCell);
      }  
      String labelName = "";
      Vector vecDataAttributeNames = new Vector();
      Vector vecDataUIConditionNames = new Vector();
      HashMap originalUINodeNameToConvertedUINodeNameMap = new HashMap();
      com.sun.java.util.collections.HashMap reverseIconMappingHashMap = null;
      // Reverse LOV mapping data for the simplified layout. It is read once here and removed after
      // the loop.
      reverseIconMappingHashMap = (com.sun.java.util.collections.HashMap)context.getTransactionTransientValue("reverseLovBuildMap");
      if (displayedItemsSize > 0 ) 
      {
          OAApplicationModule lovAm = context.getRootApplicationModule();
          OAWebBeanMetaData displayMDataForTransactionItem  = null; 
          Boolean isComesFromSimpleMetaDataBool = (Boolean)bean.getAttributeValue("FROM_SIMPLE_SRCH_META_DATA");
          if(Boolean.TRUE.equals(isComesFromSimpleMetaDataBool))
            isComesFromSimpleMetaData = true;
            
          // criteriaCount advances only when a criteria row is built. Skipped items, buttons and
          // plain labels do not advance it, so the generated Condition_/Value_ numbers stay
          // contiguous. i counts all displayed items.
          for (int i = 0; i < displayedItemsSize; i++) 
          {
             isFlexItemInCriteria = false;
             HashMap flexItemMap ;
             shouldEnableButton = true;
             Hashtable hashTable = new Hashtable();
               hashTable.put("display", "none");              
               CSSStyle cssStrings = new CSSStyle(hashTable);
             String UINodeName = (String)displayedItems.elementAt(i);
             labelName = "";                    
              
             // The item is looked up four ways, in order: the exact ID, the transformed ID, the
             // resolved extension-region item ID, and finally a recursive search. If all four
             // fail, the item is silently skipped.
             displayMDataForTransactionItem = metaData.findChildWebBeanMetaData(context,UINodeName);
              if(displayMDataForTransactionItem == null)
                displayMDataForTransactionItem = metaData.findChildWebBeanMetaData(context,JRADWebBeanMetaData.transformId(UINodeName));
              if(displayMDataForTransactionItem == null)
                  displayMDataForTransactionItem = metaData.findChildWebBeanMetaData(context,OACustomizationCOHelper.resolveExtRegionItemId(UINodeName));
              if(displayMDataForTransactionItem == null)
                displayMDataForTransactionItem = findChildWebBeanMetaDataRecursive(context, metaData, UINodeName,
                                                                       displayMDataForTransactionItem);
              if(displayMDataForTransactionItem != null)
              {
                  OAWebBeanMetaData clonedMetaData=null;
                  // JRAD metadata is copied through getNewInstance, and view usage and view
                  // attribute are blanked on the returned instance. Other metadata is cloned.
                  // Every later setter in this loop works on clonedMetaData.
                  if(displayMDataForTransactionItem.isJRADMetaData(context))
                  {
                      clonedMetaData  = ((JRADWebBeanMetaData)displayMDataForTransactionItem).getNewInstance(context);
                      clonedMetaData.setViewUsageName(context,"");
                      clonedMetaData.setViewAttributeName(context,"");
                 }
                 else       
                      clonedMetaData = (OAWebBeanMetaData) (displayMDataForTransactionItem.clone());            
                 String nodeType = clonedMetaData.getStyle(context);
              
                 // Descriptive flex items suppress the button state and are kept out of the add
                 // menu. Their simplified-layout rows are hidden with display:none. A second
                 // occurrence with the same UINodeName in this pass is skipped before any row is
                 // built. The map value "DUMMY" is only a placeholder; just the key matters.
                 if ("DESCRIPTIVE_FLEX".equals(nodeType))
                 {
                   isFlexItemInCriteria = true;
                   shouldEnableButton = false;
                   flexItemMap = (HashMap)context.getTransactionTransientValue("flexItemExists");
                   addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);
                   
                   if(flexItemMap == null) {
                       flexItemMap = new HashMap();
                   }
                   else {
                       if(flexItemMap.containsKey(clonedMetaData.getUINodeName(context))) {
                           continue;
                       }
                   }
                   flexItemMap.put((clonedMetaData.getUINodeName(context)),"DUMMY");
                   context.putTransactionTransientValue("flexItemExists", flexItemMap);
                 }

                 // Buttons get no criteria row. All button items share one FORM flow layout, with
                 // a spacer before each button. A trailing spacer is added only when the button is
                 // the last displayed item. The form is placed in the button row after the loop.
                 if ("BUTTON_SUBMIT".equals(nodeType) 
                   || "BUTTON".equals(nodeType) 
                   || "RESET_BUTTON_BEAN".equals(nodeType)
                   )
                 {
                   // Buttons are collected in a flow layout that is placed in the button row.

                   if (form == null)
                     form = (OAFlowLayoutBean)factory.createWebBean(context, 
                             "FORM");
                   form.addIndexedChild(factory.createWebBean(context, 
                             "BUTTON_SPACER"));
                   
                   OAWebBean buttonWebBean = factory.createWebBeanUsingHelper(context, nodeType, 
                                                                       clonedMetaData, UINodeName);
                   form.addIndexedChild(buttonWebBean);
                   if(i == displayedItemsSize -1)
                     form.addIndexedChild(factory.createWebBean(context, 
                                        "BUTTON_SPACER"));
                   continue;
                 }
                 
                 String itemDataGroupType = "";
                 if(clonedMetaData.getGrouping() != null)
                    itemDataGroupType = clonedMetaData.getGrouping().toString();
                 String rangeOperatorEnabled = (String)clonedMetaData.getAttribute(context, 
                                                RANGE_OPERATOR_ENABLED_JRAD_ATTR);
                 if(rangeOperatorEnabled != null && "true".equals(rangeOperatorEnabled))
                      isRangeOperator = true;
                 else
                      isRangeOperator = false;

                 // Label and text items are inserted at the front of the search bean, in displayed
                 // order, through childIndex. Items grouped as "criteriaRow" are skipped entirely.
                 if ("LABEL".equals(nodeType) || "TEXT".equals(nodeType) || "MESSAGE_TEXT".equals(nodeType)) 
                 {      
                   // Non-form items are added directly to the search bean unless grouped as "criteriaRow".
                   if("criteriaRow".equals(itemDataGroupType))
                     continue;
                   
                   OAWebBean labelOrMessageWebBean = factory.createWebBeanUsingHelper(context, nodeType, 
                                                          clonedMetaData, UINodeName);
                   advancedSearchBean.addIndexedChild(childIndex++, labelOrMessageWebBean);
                   continue;
                 }
                  
                 OARowLayoutBean criteriaRow = null;
                 OARowLayoutBean criteriaLabelRow = null;
                 OARowLayoutBean criteriaRow1 = null;
                 OARowLayoutBean rowLayoutForValueLabel = null;
                 OARowLayoutBean rowLayoutSpacerForValueLabel = null;
                 OARowLayoutBean lovHiddenRow = null;
                 OACellFormatBean labelCell  = null; 
                 OACellFormatBean labelConditionCell = null;
                 OACellFormatBean criteriaCell = null;
                 OACellFormatBean criteriaEndCell = null;
                 OACellFormatBean shellLabelCell = null;
                
                 // Classic layout cell order: spacer cell, label, spacer1, condition, value, end.
                 // The same spacerRow, spacerCell and spacer1 instances are added for every
                 // criterion rather than new ones.
                 if(!isSimplifiedSearch)
                 {   //dont add this row for LSR
                    criteriaRow = (OARowLayoutBean)factory.createWebBean(context, 
                                                           "ROW_LAYOUT");
                    criteriaRow.setID(uiNodeNamePrefix + "_"+"criteriaRow_"+ criteriaCount);
                    criteriaRow.setUINodeName(uiNodeNamePrefix + "_"+"criteriaRow_"+ criteriaCount);
                    table.addRowLayout(criteriaRow);
                    table.addRowLayout(spacerRow);        
                    OACellFormatBean labelCellTD = (OACellFormatBean)factory.createWebBean(context, 
                                                         "CELL_FORMAT");
                    labelCellTD.setVAlign("absmiddle");
                    labelCellTD.setHAlign("end");
                    labelCellTD.setWrappingDisabled(true);
                    labelCell = labelCellTD;
                    
                    OACellFormatBean labelConditionCelll = (OACellFormatBean)factory.createWebBean(context, 
                                                         "CELL_FORMAT");
                    labelConditionCelll.setVAlign("top");                                                         
                    labelConditionCell = labelConditionCelll;
                    criteriaCell = (OACellFormatBean)factory.createWebBean(context, 
                                                           "CELL_FORMAT");
                    OACellFormatBean criteriaEndCelll = (OACellFormatBean)factory.createWebBean(context, 
                                                           "CELL_FORMAT");
                    criteriaRow.addIndexedChild(spacerCell);
                    criteriaRow.addIndexedChild(labelCell);
                    criteriaRow.addIndexedChild(spacer1);
                    criteriaRow.addIndexedChild(labelConditionCell);
                    criteriaRow.addIndexedChild(criteriaCell);
                    criteriaRow.addIndexedChild(criteriaEndCelll);
                    criteriaEndCell =  criteriaEndCelll ;
                    // This extra row spans three columns and starts unrendered. It is switched on
                    // only when a date facet needs to show its facet table.
                    OARowLayoutBean rl = (OARowLayoutBean)factory.createWebBean(context, 
                                                              "ROW_LAYOUT");
                    table.addIndexedChild(rl);
                    OACellFormatBean cellX = new OACellFormatBean();
                    cellX.setColumnSpan(3);
                    rl.addIndexedChild(cellX);
                    rl.setRendered(false);
                    lovHiddenRow = rl;
                     
                 }
                 else    
                 {
                   // The simplified layout adds these rows per criterion, in order: label row,
                   // hidden spare row, condition row, value row (value, "-" cell, end cell), an
                   // extra row, and a spacer row. Row IDs carry criteriaCount, for example
                   // "_labelrow_2" with an empty prefix.
                   OARowLayoutBean labelRow = (OARowLayoutBean)factory.createWebBean(context, 
                                                           "ROW_LAYOUT");
                   OACellFormatBean labelCellTD = (OACellFormatBean)factory.createWebBean(context, 
                                                           "CELL_FORMAT");
                   labelCellTD.setWrappingDisabled(true);
                   labelRow.addIndexedChild(labelCellTD);
                   criteriaLabelRow = labelRow;
                   criteriaLabelRow.setID(uiNodeNamePrefix + "_"+"labelrow_"+ criteriaCount);    
                   criteriaLabelRow.setUINodeName(uiNodeNamePrefix + "_"+"labelrow_"+ criteriaCount);
                   labelCell = labelCellTD;
                   
                   criteriaRow1 = (OARowLayoutBean)factory.createWebBean(context, 
                                                                       "ROW_LAYOUT");
                   criteriaRow1.setID(uiNodeNamePrefix + "_"+"condrow_"+criteriaCount);
                   criteriaRow1.setUINodeName(uiNodeNamePrefix + "_"+"condrow_"+criteriaCount);
                   OACellFormatBean criteriaCelll = (OACellFormatBean)factory.createWebBean(context, "CELL_FORMAT");
                   labelConditionCell = criteriaCelll;                     
                   criteriaRow1.addIndexedChild(labelConditionCell);
                   
                   OACellFormatBean valueCellTD = (OACellFormatBean)factory.createWebBean(context, 
                                                                      "CELL_FORMAT");
                   OARowLayoutBean rowLayoutForValue = (OARowLayoutBean)factory.createWebBean(context, 
                                                                                    "ROW_LAYOUT");
                   rowLayoutForValue.addIndexedChild(valueCellTD);
                   rowLayoutForValueLabel = rowLayoutForValue;
				 
                   OACellFormatBean labelCellTD2 = (OACellFormatBean)factory.createWebBean(context, 
                                                                           "CELL_FORMAT");
                   OARawTextBean gridIconFacet = (OARawTextBean)factory.createWebBean(context, 
                                                                                "RAW_TEXT");
                    gridIconFacet.setText("<div style='text-align:center;width:50px'>-</div>");
                   labelCellTD2.addIndexedChild(gridIconFacet);
                   rowLayoutForValue.addIndexedChild(labelCellTD2);
				 
                   OACellFormatBean criteriaCell2TD = (OACellFormatBean)factory.createWebBean(context, 
                                                                           "CELL_FORMAT");
                               
                 
                   OARowLayoutBean rowLayoutForValue1 = (OARowLayoutBean)
                                  factory.createWebBean(context, 
                                            "ROW_LAYOUT");
                   rowLayoutForValue.setID(uiNodeNamePrefix + "_"+"valuerow_"+criteriaCount);
                   rowLayoutForValue.setUINodeName(uiNodeNamePrefix + "_"+"valuerow_"+criteriaCount);
                   rowLayoutForValue.addIndexedChild(criteriaCell2TD);
                   criteriaCell = valueCellTD;
                   criteriaEndCell = criteriaCell2TD;
                   table.addIndexedChild(criteriaLabelRow);
                   OARowLayoutBean rowLayoutForSpacer = (OARowLayoutBean)factory.createWebBean(context, 
                                                                   "ROW_LAYOUT");
                   table.addIndexedChild(rowLayoutForSpacer);
                   rowLayoutForSpacer.setRendered(false);
                   lovHiddenRow = rowLayoutForSpacer;
                   table.addIndexedChild(criteriaRow1);
                   table.addIndexedChild(rowLayoutForValue);
                   table.addIndexedChild(rowLayoutForValue1);
                   OARowLayoutBean rowLayoutForSpaceBetweenRows = (OARowLayoutBean)factory.createWebBean(context, 
                                                                   "ROW_LAYOUT");
                   OACellFormatBean cellP = (OACellFormatBean)factory.createWebBean(context, 
                                                                   "CELL_FORMAT");
                   // The spacer after the last displayed item is 20 pixels high and the others are
                   // 10. The test uses i, not criteriaCount.
                   if (i == (displayedItemsSize -1))
                   {
                      cellP.setHeight("20");
                   }
                   else
                   {
                      cellP.setHeight("10");
                   }
                   
                   
                   rowLayoutForSpaceBetweenRows.addIndexedChild(cellP);
                   rowLayoutForSpaceBetweenRows.setID(uiNodeNamePrefix + "_"+"spacerrow_"+ criteriaCount);
                   rowLayoutForSpaceBetweenRows.setUINodeName(uiNodeNamePrefix + "_"+"spacerrow_"+ criteriaCount);
                   table.addIndexedChild(rowLayoutForSpaceBetweenRows);
                   rowLayoutSpacerForValueLabel = rowLayoutForSpaceBetweenRows;
                   // Flex items still get their rows, but all of them are hidden with an inline
                   // display:none.
                   if (isFlexItemInCriteria) {  
                      criteriaLabelRow.setAttributeValue(INLINE_STYLE_ATTR, cssStrings);
                      criteriaRow1.setAttributeValue(INLINE_STYLE_ATTR, cssStrings);
                      rowLayoutForValue.setAttributeValue(INLINE_STYLE_ATTR, cssStrings);
                      rowLayoutForValue1.setAttributeValue(INLINE_STYLE_ATTR, cssStrings);
                      rowLayoutForSpaceBetweenRows.setAttributeValue(INLINE_STYLE_ATTR, cssStrings);
                   }
                   
                   shellLabelCell = labelCellTD2 ;
                 }        
                              
                 String labelText = "";
                 String uiNodeName = "";
                 labelName = clonedMetaData.getLabel(context);
                 OAMessageStyledTextBean labelFacet;
                 String label = labelName;
                 OATableLayoutBean labelFacetTBean = (OATableLayoutBean)factory.
                                                  createWebBean(context, 
                                                    "TABLE_LAYOUT");
                 
                 if(clonedMetaData.isJRADMetaData(context))
                 {
                   String jrRegionCode = clonedMetaData.getJRADNestedRegionCode(context);                                 
                   String regionUINodeName =  JRAD2AKMapper.getInstance().getIDFromRefname(context,
                                                                             jrRegionCode);
                   String labelNodeName = JRAD2AKMapper.getInstance().getLabelItemName(context, 
                                                                                   metaData, regionUINodeName);
                   
                   if (labelNodeName != null) 
                   { 
                     OAWebBeanMetaData labelItemMetaData = metaData.findChildWebBeanMetaData(context, 
                                                                                             labelNodeName);
                      // The same display item can appear more than once in displayedItems. A
                      // repeat gets its loop index appended to the label node name to keep that
                      // name unique. For example, with [X, Y, X] at i=2, indexOf(X)=0 < 2, so the
                      // name becomes labelNodeName + "2".
                      if(displayedItems.indexOf(UINodeName) < i) 
                         labelNodeName = labelNodeName+i;
                      labelFacet = (OAMessageStyledTextBean)factory.createWebBeanUsingHelper(context, 
                                                             "MESSAGE_TEXT", labelItemMetaData, labelNodeName);
                     // The label item's prompt is moved into the text and the prompt is cleared.
                     // The label then renders as plain text, and label and labelText pick up that
                     // prompt for the messages below.
                     labelText = labelFacet.getPrompt();
                     if (labelText != null) 
                     {
                       labelFacet.setText(context, labelText); 
                       labelFacet.setPrompt(null);
                       label = labelText;
                     }
                   }
                   else 
                   {
      
                      labelFacet = (OAMessageStyledTextBean)factory.
                                       createWebBean(context, 
                                         "MESSAGE_TEXT");
                      labelFacet.setText(context, label);
                      labelText = label;
                   }
                 }
                 else 
                 {
                       labelFacet = (OAMessageStyledTextBean)factory.
                                       createWebBean(context, 
                                         "MESSAGE_TEXT");
                      labelFacet.setText(context, label);
                      labelText = label;
                 }
                 labelFacet.setCSSClass("OraPromptText");
                 
                 labelFacetTBean.addIndexedChild(labelFacet);
                 labelCell.addIndexedChild(labelFacetTBean);
                 // The condition poplist is named prefix + "Condition_" + criteriaCount. It pairs
                 // by number with the value bean prefix + "Value_" + criteriaCount.
                 OAMessageChoiceBean conditionBean = (OAMessageChoiceBean)
                                             factory.createWebBean(context, 
                                                          "MESSAGE_POPLIST",
                                                      null, uiNodeNamePrefix + "Condition_"+criteriaCount);
                 conditionBean.setPrompt(null);
                 conditionBean.setShortDesc(
                                   context.getMessage("FND", 
                                   "FND_SEARCH_CRITERIA_LABEL",
                                   new MessageToken[] { new MessageToken("PROMPT", label)}));
                 //Adjust width for Label Simple Search
                 if(isSimplifiedSearch)
                 {
                     conditionBean.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
                     conditionBean.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
                 }
                 
                 if(isRangeOperator)
                 {
                   // Range items notify the client when the condition changes, so the end field
                   // can be shown or hidden.
                   conditionBean.setOnChange("_queryBeanRangeOperatorConditionChangeEvent(this);");
                 }
                 conditionBean.setAttributeValue(REGION_CODE, metaData.getJRADNestedRegionCode
                                                                (context));
                 conditionBean.setAttributeValue(REGION_APPLICATION_ID,
                                                    (Integer)bean.getAttributeValue(REGION_APPLICATION_ID));
                 OATableLayoutBean labelConditionTBean = (OATableLayoutBean)factory.
                                                  createWebBean(context, 
                                                    "TABLE_LAYOUT");
                 labelConditionTBean.addIndexedChild(conditionBean);
                 labelConditionCell.addIndexedChild(labelConditionTBean);

                 // The label is cleared on the metadata so the value bean renders without its own
                 // prompt. The separate label facet carries it instead.
                 clonedMetaData.setLabel(context, null);                 
                 if(metaData.isJRADMetaData(context)) 
                 {
                      clonedMetaData.setRegionCode(context, metaData.getJRADNestedRegionCode(context));
                 }   
                 else 
                 {
                      clonedMetaData.setRegionCode(context,((String)bean.getAttributeValue(REGION_CODE)));
                 }    

                 clonedMetaData.setRegionApplicationId(context, 
                                  (Integer)bean.getAttributeValue(REGION_APPLICATION_ID));
                 // Generated value name. For example, an empty prefix and criteriaCount 2 give
                 // "Value_2".
                 uiNodeName = uiNodeNamePrefix + "Value_"+criteriaCount;
                 OAWebBean criteriaFacet = null;
                 criteriaFacet = (OAWebBean)factory.createWebBeanUsingHelper(context, 
                                             nodeType, clonedMetaData, uiNodeName);
                 buildDependencyMapForCurrentFilterPanel((OAAdvancedSearchBean)bean,context,clonedMetaData,
                 UINodeName);                 
                 // A String rendered attribute is treated as an expression. The facet itself is
                 // forced rendered. Visibility is moved to the inline style of its rows, which is
                 // bound to the evaluated expression. That is four rows in the simplified layout
                 // and one row in the classic layout.
                 Object renderedAttr =  clonedMetaData.getAttribute(context,RENDERED_ATTR);
                 if(getParentElementReferenceFromChildData(context,clonedMetaData) != null)
                 addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);
                 if(renderedAttr != null && renderedAttr instanceof String)
                 {
                    criteriaFacet.setRendered(true);
                    if(isSimplifiedSearch)
                    {
                        criteriaRow1.setAttributeValue(INLINE_STYLE_ATTR, new OABoundValueAdvancedSearchFilterInlineStyle(criteriaFacet, 
                             OAExpressionUtils.handleExpression(context,bean,renderedAttr,RENDERED_ATTR,Boolean.class)));
                        rowLayoutSpacerForValueLabel.setAttributeValue(INLINE_STYLE_ATTR, new OABoundValueAdvancedSearchFilterInlineStyle (criteriaFacet, 
                             OAExpressionUtils.handleExpression(context,bean,renderedAttr,RENDERED_ATTR,Boolean.class)));
                        rowLayoutForValueLabel.setAttributeValue(INLINE_STYLE_ATTR, new OABoundValueAdvancedSearchFilterInlineStyle (criteriaFacet, 
                             OAExpressionUtils.handleExpression(context,bean,renderedAttr,RENDERED_ATTR,Boolean.class)));
                        criteriaLabelRow.setAttributeValue(INLINE_STYLE_ATTR, new OABoundValueAdvancedSearchFilterInlineStyle (criteriaFacet, 
                             OAExpressionUtils.handleExpression(context,bean,renderedAttr,RENDERED_ATTR,Boolean.class)));
                    }
                    else
                    {
                      criteriaRow.setAttributeValue(INLINE_STYLE_ATTR, new OABoundValueAdvancedSearchFilterInlineStyle (criteriaFacet, 
                         OAExpressionUtils.handleExpression(context,bean,renderedAttr,RENDERED_ATTR,Boolean.class)));              
                    }
                 }
                 
                if (("MESSAGE_TEXT_INPUT").equals(nodeType))
                {
                  int rowsAttr = ((OAMessageTextInputBean)criteriaFacet).getRows();
                  if (rowsAttr > 0)
                  {
                    labelCell.setVAlign("top");
                  }
                }    
                
                 if(isSimplifiedSearch)
                 {
                   // The "-" cell of the value row is never shown for single-value criteria. Range
                   // and relative date parts build their own separators.
                   shellLabelCell.setRendered(false); 
                 }

                 // The condition table's name is derived from the facet name plus "_condTL" and
                 // recorded on the facet, so the facet can find its condition container by name.
                 String uiNodeNameCondBean = criteriaFacet.getUINodeName()+"_condTL";
                 labelConditionTBean.setUINodeName(uiNodeNameCondBean);
                 labelConditionTBean.setID(uiNodeNameCondBean);
                 criteriaFacet.setAttributeValue("condition_table_layout_webbean_identifier", uiNodeNameCondBean);
                 // Check boxes need no condition. The bean stored under PARENT on the condition
                 // poplist is hidden with display:none, and the item is kept out of the add menu.
                 if(criteriaFacet instanceof OAMessageCheckBoxBean)
                 {
                   ((OAMessageCheckBoxBean)criteriaFacet).setDisplayMode("button");
                   Hashtable<String,String> hashTable1 = new Hashtable<String,String>();
                   hashTable1.put("display", "none");              
                   CSSStyle cssString = new CSSStyle(hashTable1);
                   OAWebBean parent1 = (OAWebBean)conditionBean.getAttributeValue(PARENT);
                   parent1.setAttributeValue(INLINE_STYLE_ATTR, cssString);
                   addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);
                 } 
                 else if (criteriaFacet instanceof OAMessageLovInputBean) 
                 {
                   // During an internal list-search event, the LAL output and a script call are
                   // added under the query bean. This happens once only: when no "_LALContainer_"
                   // exists under either the root bean or the query bean.
                   if (isLsrInternalEvent)
                   {
                        OAWebBean root = context.getRootWebBean();
                        OAWebBean existingLALContainer = root.findIndexedChild(root, "_LALContainer_");
                        OAWebBean existingLALContainer1 = bean.findIndexedChild((OAWebBean)queryBeanTransientObj, "_LALContainer_");
                        
                        if(existingLALContainer == null && existingLALContainer1==null)
                        {
                
                        OAScriptBean sc = new OAScriptBean();
                        sc.setText("loadJSUnderFilterPanel();");
                       ((OAWebBean)queryBeanTransientObj).addIndexedChild(sc); 
                       String LALOutput = OAPageBean.getLALOutput(context);
                       OARawTextBean LALHolder = new OARawTextBean();
                       LALHolder.setText(LALOutput);
                       LALHolder.setUINodeName("_LALContainer_");
                       ((OAWebBean)queryBeanTransientObj).addIndexedChild(LALHolder);
                        }
                   }
                       
                   
                   Object multipleSelectionAttr = clonedMetaData.getAttribute(context, ENABLE_MULTIPLE_SELECTION_JRAD_ATTR);
                   // Multiple selection is enabled only when the metadata value is exactly "true";
                   // the delimiter is optional.
                   if ((multipleSelectionAttr != null) && ("true".equals((String)multipleSelectionAttr)))
                   {
                     ((OAMessageLovInputBean)criteriaFacet).setMultipleOptionsEnabled(true);
                     Object optionsDelimiterAttr = clonedMetaData.getAttribute(context, MULTI_SELECTION_OPTIONS_DELIMITER_ATTR);
                     if (optionsDelimiterAttr != null)
                        ((OAMessageLovInputBean)criteriaFacet).setMultipleOptionsDelimiter((String)optionsDelimiterAttr);
                        
                        
                     addMultiSelectLOVWebBeanNodeNameToList((OAAdvancedSearchBean)bean,context,((OAMessageLovInputBean)criteriaFacet),labelFacet,isSimplifiedSearch);                             
                     addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);

                   }
                        
                 } 
                 else if(criteriaFacet instanceof OAKeyFlexBean)
                 {
                     addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);
                     // The real key flex bean is stored in KFFSearchItems under the generated node
                     // name. A plain text input with that same name takes its place in the panel.
                     // processKFFItems uses the stored beans at the end of an internal event.
                     OAKeyFlexBean keyflexBean = (OAKeyFlexBean)criteriaFacet;
                     HashMap map = (HashMap)context.getTransactionTransientValue("KFFSearchItems");
                     if(map == null)
                     map = new HashMap();
                     String kffNodeName = criteriaFacet.getUINodeName();
                     criteriaFacet =  factory.createWebBean(context, "MESSAGE_TEXT_INPUT");
                     criteriaFacet.setUINodeName(kffNodeName);
                     
                     map.put(kffNodeName,keyflexBean);
                     context.putTransactionTransientValue("KFFSearchItems", map);
                     
                 }
                 OAImageBean deleteLinkImage = null;
                 // The remove icon, reverse mapping and search field styling apply only to form
                 // elements in the simplified layout.
                 if(isSimplifiedSearch && criteriaFacet instanceof OAWebBeanFormElement)
                 {
                 Object simpleSearchType =  context.getTransientSessionValue(getInitialCriteriaCountKey(context, (OAAdvancedSearchBean)bean)); 
                 //Items beyond the initial criteria count get a remove icon; a negative count is ignored.
                 if(simpleSearchType != null)
                 {
                   if(((Integer)simpleSearchType).intValue() >= 0 && i >= ((Integer)simpleSearchType).intValue())
                   deleteLinkImage = this.addRemoveFilterIcon(context, criteriaFacet, queryBean, (OAAdvancedSearchBean)bean,label, i, conditionBean);
                 }
                   // Reverse mapping attributes are copied onto LOV facets only. The flag entry
                   // just has to be present, whatever its Boolean value. itemNameSavedInView must
                   // be non-empty.
                   if(reverseIconMappingHashMap != null && isSimplifiedSearch && reverseIconMappingHashMap.size() > 0){
                    com.sun.java.util.collections.HashMap reverseMappingValuesHashMap 
                                        = (com.sun.java.util.collections.HashMap)reverseIconMappingHashMap.get(clonedMetaData.getID(context));
                    if(reverseMappingValuesHashMap != null){
                      Boolean iconMappingRequired = (Boolean)reverseMappingValuesHashMap.get("isReverseValueMappingRequired");
                      if(iconMappingRequired != null && (criteriaFacet instanceof OAMessageLovInputBean || criteriaFacet instanceof OAMessageLovTextInputBean)){
                       String itemNameSavedInView = (String)reverseMappingValuesHashMap.get("itemNameSavedInView");
                        if(itemNameSavedInView!= null && !"".equals(itemNameSavedInView ))
                        {
                          criteriaFacet.setAttributeValue("isReverseValueMappingRequired", Boolean.TRUE);
                          criteriaFacet.setAttributeValue("reverseMappingLookUpValue", (String)reverseMappingValuesHashMap.get("reverseMappingLookUpValue"));
                          criteriaFacet.setAttributeValue("itemNameSavedInView", itemNameSavedInView);
                          criteriaFacet.setAttributeValue("reverseMappingCondValue", (String)reverseMappingValuesHashMap.get("reverseMappingCondValue"));
                        }
                      }
                    }
                   }

                   //Adjust width for value items Simple Search
                   criteriaFacet.setAttributeValue(COLUMNS_ATTR, Integer.valueOf(0));
                   criteriaFacet.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
                   String dataTypeOFFacet = ((OAWebBeanFormElement)criteriaFacet).getDataType();
                   if("DATE".equals(dataTypeOFFacet) || "DATETIME".equals(dataTypeOFFacet) || (criteriaFacet instanceof OAMessageLovInputBean))
                   {
                     criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldDate");
                   } 
                   else if(criteriaFacet  instanceof OAWebBeanPickList)
                   {
                     criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
                   } 
                   else
                   {
                     criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldText");
                   }
                 }
                 
                 if(criteriaFacet instanceof OAMessageChoiceBean)
                 {
                      // Multiple-selection poplists get a dedicated style, overriding the one set
                      // above.
                      Object multipleSelectionAttr = clonedMetaData.getAttribute(context, ENABLE_MULTIPLE_SELECTION_JRAD_ATTR);
                      if ((multipleSelectionAttr != null) && ("true".equals((String)multipleSelectionAttr)))
                      {
                         
                         
                         ((OAMessageChoiceBean)criteriaFacet).setMultipleSelectionEnabled(true);
                         Object optionsDelimiterAttr = clonedMetaData.getAttribute(context, MULTI_SELECTION_OPTIONS_DELIMITER_ATTR);
                         if (optionsDelimiterAttr != null)
                            ((OAMessageChoiceBean)criteriaFacet).setDelimiter((String)optionsDelimiterAttr);
                                     criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCondMultipleOpt");
                            addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);

                      }
                     
                 }
                 
                 if(criteriaFacet instanceof OAMessageLovInputBean)
                 {
                     Object multipleSelectionAttr = clonedMetaData.getAttribute(context, ENABLE_MULTIPLE_SELECTION_JRAD_ATTR);
                     if ((multipleSelectionAttr != null) && ("true".equals((String)multipleSelectionAttr)))
                     {
                         criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldLovMultipleOpt");
                     }
                     
                 }
             
                 /* We need to set the source to display item's UINodeName instead of cloned
                  * metadata webbean's UINodeName
                  */
                    FireAction action = (FireAction)criteriaFacet.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
                    if(action != null)
                      action.setSource(UINodeName);
                 // Name and ID are both set to the generated name, so the posted value arrives
                 // under Value_n. ORIGINAL_UINODE_NAME keeps the display item's name for mapping
                 // back.
                 if(criteriaFacet instanceof OAWebBeanFormElement)
                 {
                    ((OAWebBeanFormElement)criteriaFacet).setName(uiNodeName);
                 }
                 criteriaFacet.setLabel(null);
                 criteriaFacet.setID(uiNodeName);
                 criteriaFacet.setAttributeValue(ORIGINAL_UINODE_NAME, UINodeName);
                 if(isSimplifiedSearch)
                 {                                        
                    // Maps the display item name to the generated name, for example "Status" to
                    // "Value_2". The map is published on the bean after the loop.
                    originalUINodeNameToConvertedUINodeNameMap.put(UINodeName, uiNodeName);
                 }            
                 criteriaFacet.setAttributeValue(ORIGINAL_PROMPT_VALUE, labelText);
                 criteriaFacet.setAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN, labelFacet);
                 // A short description defined in the metadata is kept. Only a missing or blank
                 // one is replaced, using the range start label for range items.
                 if(criteriaFacet.getShortDesc() == null || 
                      criteriaFacet.getShortDesc().trim().equals(""))
                 {
                   if (isRangeOperator)
                   {
                     criteriaFacet.setShortDesc((context.getMessage("FND", 
                                                               "FND_RANGE_VALUE_START_LABEL",
                                                               new MessageToken[] { new MessageToken("PROMPT"
                                                                                    , label) })));    
                   }
                   else
                   {
                       criteriaFacet.setShortDesc((context.getMessage("FND", 
                                               "FND_SEARCH_VALUE_LABEL", 
                               new MessageToken[] { new MessageToken("PROMPT", label)} )));
                   }
                 }             
                 // The two vectors stay parallel: one entry per criterion plus one per hidden LOV
                 // field pair. Index k in one matches index k in the other.
                 vecDataAttributeNames.add(criteriaFacet.getDataAttributeName());
                 vecDataUIConditionNames.add(conditionBean.getDataAttributeName());
                 
                 int facetIndex = 0;
                 if((criteriaFacet instanceof OAMessageLovTextInputBean) || (criteriaFacet instanceof OAMessageLovInputBean))
                 {
                     
                    String rCode = (String) criteriaFacet.getAttributeValue(REGION_CODE);
                    // Both region application IDs must be present and numeric. A null value throws
                    // on toString, and a non-numeric value makes parseInt throw.
                    int appId = Integer.parseInt
                      (criteriaFacet.getAttributeValue(REGION_APPLICATION_ID).toString());
                    String lRegionCode = (String) 
                                     criteriaFacet.getAttributeValue(LOV_REGION_CODE);
                    int lAppId = Integer.parseInt(criteriaFacet.
                                 getAttributeValue(LOV_REGION_APPLICATION_ID).toString());
                   
                   Dictionary[] relations = ((OAPageContextImpl)context).getLovManager().getLovRelations(context, criteriaFacet, rCode, 
                               appId, UINodeName, lRegionCode, lAppId, lovAm);
                     
                    OAWebBeanMetaData[] extraFields = 
                                                JRAD2AKMapper.getInstance().
                                       getHiddenResultItemMDataForLov(context, metaData, 
                                               UINodeName, relations);
                    int extraFieldsLength = (extraFields == null)?0:extraFields.length;
                    // LOV relations are rewritten from the display item name to the generated
                    // value name. Each hidden result field then gets its own rewrite inside the
                    // loop.
                    Dictionary[] newRelations = 
                             this.modifyLovRelations(relations, UINodeName, uiNodeName);
                     //Each hidden result field pair is stored under its index, with the value and condition UINodeNames
                     HashMap lovHiddenFieldsListIndexMap =  new HashMap();
                     facetIndex = 0;
                     // Each hidden LOV result field takes up its own criteriaCount number for a
                     // hidden condition/value pair. For example, an LOV at Value_2 with two extra
                     // fields adds Condition_3/Value_3 and Condition_4/Value_4, and the next
                     // criterion becomes 5.
                     for(int loopInd =0; loopInd < extraFieldsLength; loopInd++)
                     {
                       criteriaCount++;
                       
                       OAFormValueBean hiddenFacet = (OAFormValueBean)
                                         factory.createWebBean(context, 
                                                   "HIDDEN");
                       String hiddenFacetName = uiNodeNamePrefix + "Condition_"+criteriaCount;
                       hiddenFacet.setUINodeName(hiddenFacetName);
                       // Hidden conditions always post this fixed value, since the user never
                       // picks a condition for them.
                       hiddenFacet.setValue(context, "AIS");
                       String extraFieldsLoopUINodeName = extraFields[loopInd].getUINodeName(context);
                       OAFormValueBean hiddenFacet1 = null;
                       hiddenFacet1 = (OAFormValueBean)factory.createWebBean(context, 
                                                  "HIDDEN");
                       String hiddenValueUINodeName = uiNodeNamePrefix + "Value_" + criteriaCount;
                       hiddenFacet1.setUINodeName(hiddenValueUINodeName);
		                   hiddenFacet1.setName(hiddenValueUINodeName);

                       hiddenFacet1.setID(hiddenValueUINodeName);
                       hiddenFacet1.setAttributeValue(ORIGINAL_UINODE_NAME, extraFieldsLoopUINodeName);
                       if(isSimplifiedSearch)
                       {                            
                          originalUINodeNameToConvertedUINodeNameMap.put(extraFieldsLoopUINodeName, hiddenValueUINodeName);
                          hiddenFacet1.setAttributeValue("lovWebBeanRefId", criteriaFacet.getUINodeName());
                          Object multipleSelectionAttr = extraFields[loopInd].getAttribute(context, ENABLE_MULTIPLE_SELECTION_JRAD_ATTR);
                          if ((multipleSelectionAttr != null) && ("true".equals((String)multipleSelectionAttr)))
                          {
                             hiddenFacet1.setMultipleOptionsEnabled(true);
                             Object optionsDelimiterAttr = extraFields[loopInd].getAttribute(context, MULTI_SELECTION_OPTIONS_DELIMITER_ATTR);
                             if (optionsDelimiterAttr != null)
                                hiddenFacet1.setMultipleOptionsDelimiter((String)optionsDelimiterAttr);
                          }                          
                       }      

                       criteriaCell.addIndexedChild(hiddenFacet);
                       criteriaCell.addIndexedChild(hiddenFacet1);
                       Vector objVec = new Vector();
                       objVec.add(hiddenValueUINodeName);
                       objVec.add(hiddenFacet.getUINodeName());
                       // Keyed by position from 0, each entry holds [value name, condition name].
                       // For example, 0 maps to [Value_3, Condition_3].
                       lovHiddenFieldsListIndexMap.put(facetIndex++,objVec);
                       newRelations = 
                           this.modifyLovRelations(newRelations, extraFieldsLoopUINodeName, hiddenValueUINodeName);
                       vecDataAttributeNames.add(hiddenFacet1.getDataAttributeName());
                       vecDataUIConditionNames.add(hiddenFacet.getDataAttributeName());
                     }
                     criteriaFacet.setAttributeValue("lovHiddenFieldMap", lovHiddenFieldsListIndexMap);                     
                     // Modify lov relations for dependent lov support.
                     if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
                       context.writeDiagnostics("FND", 
                               "Calling update lov relations for dependent lov for lov web bean =>" + UINodeName, 
                               OAFwkConstants.STATEMENT);                    
                     // Receives criteriaCount after the hidden-field increments, that is, the
                     // number of the last hidden pair. It is not the LOV's own number.
                     Dictionary[] modifiedRelationsForDependentLOV=updateRelationsForDependentLOV(newRelations,(OAAdvancedSearchBean)bean,criteriaCount,context);                     
                               
                     if(criteriaFacet instanceof OAMessageLovTextInputBean)
                     {
                       ((OAMessageLovTextInputBean)criteriaFacet).setLovRegion(context, 
                                                lRegionCode, lAppId, modifiedRelationsForDependentLOV);
                     }
                     else
                     {if(criteriaFacet instanceof OAMessageLovInputBean)
                       ((OAMessageLovInputBean)criteriaFacet).setLovRegion(context, 
                                                lRegionCode, lAppId, modifiedRelationsForDependentLOV);
                     }
                 }
                 // The date facet is enabled only when ENABLE_FACET is "true" and at least one
                 // facet option exists. Only then is the spare row rendered, carrying a table
                 // named after the facet plus "_facetTable".
                 if(criteriaFacet instanceof OAMessageDateFieldBean)
                 {
                     boolean isFacetEnabled = false;
                     
                     if("true".equals((String)clonedMetaData.getAttribute(context, ENABLE_FACET_JRAD_ATTR)))
                     {
                         OADateFacet facet = prepareFacetAndFacetOptions(clonedMetaData,context);
                         if(facet != null && facet.getNumberOfFacetOptions() >0)
                         {
                             ((OAMessageDateFieldBean)criteriaFacet).setFacetEnabled(true);
                             ((OAMessageDateFieldBean)criteriaFacet).setFacet(facet);
                             isFacetEnabled = true;
                             addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);
                             OATableLayoutBean facetTable = new OATableLayoutBean();
                             facetTable.setUINodeName(criteriaFacet.getUINodeName() + "_facetTable");
                             lovHiddenRow.setRendered(true);
                             OACellFormatBean hiddenCell = (OACellFormatBean)   
                              context.getWebBeanFactory().createWebBean(context, "CELL_FORMAT");                  
                             lovHiddenRow.addIndexedChild(hiddenCell);
                             hiddenCell.addIndexedChild(facetTable);
                             criteriaFacet.setAttributeValue(ON_CHANGE_ATTR, "handleAbsoluteDateClickEvent('"+criteriaFacet.getUINodeName()+"');");
                         }
                     }
                     
                 } 
                 // Message beans are wrapped in their own table layout, and the label facet is
                 // tied to them by ID for accessibility. Other facets go straight into the value
                 // cell.
                 if(criteriaFacet instanceof MessageBean)
                 {
                   OATableLayoutBean tb = (OATableLayoutBean)
                                factory.createWebBean(context, 
                                       "TABLE_LAYOUT");
                   tb.addIndexedChild(criteriaFacet);
                   criteriaCell.addIndexedChild(tb);
                   labelFacet.setLabeledNodeID(criteriaFacet.getID());
                  
                  criteriaFacet.setAttributeValue(BETWEEN_CASE_CELL, criteriaEndCell);
                  
                 }
                 else
                 {
                  criteriaCell.addIndexedChild(criteriaFacet);
                 }

                 boolean isFacetRenderedFlag = false;
                 if(criteriaFacet instanceof OAMessageDateFieldBean){
                    if(((OAMessageDateFieldBean)criteriaFacet).isFacetEnabled()){
                        isFacetRenderedFlag = true;
                    }

                 }

                 // Range items get a second bean named uiNodeName + "_rangeBean" from the same
                 // metadata. The value cell's first child is replaced by a start / "-" / end
                 // container.
                 if(isRangeOperator)
                 {
                   OAWebBeanMetaData endMData = clonedMetaData;
                   addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(clonedMetaData, context, advancedSearchBean);
                   OAWebBean endRangeCriteriaBean = (OAWebBean)factory.createWebBeanUsingHelper(context, nodeType, endMData, uiNodeName+"_rangeBean");
                   criteriaFacet.setAttributeValue(RANGE_OPERATOR_ENABLED, Boolean.TRUE);
                   String endPrompt = context.getMessage("FND", 
                                                         "FND_RANGE_VALUE_END_LABEL",
                                                         new MessageToken[] {new MessageToken("PROMPT", label)});
                   endRangeCriteriaBean.setShortDesc(endPrompt);
                   endRangeCriteriaBean.setAttributeValue(PROMPT_ATTR, null);
                                      
                   criteriaFacet.setAttributeValue(DISABLE_END_CHILD_GAP, Boolean.TRUE);
                   //Add Range Between High level container i.e TableLayout
                   OATableLayoutBean rangeBetweenLevelContainer = new OATableLayoutBean();
                   rangeBetweenLevelContainer.setWidth("100%");
                   OARowLayoutBean rangeBetweenContainnerRow = new OARowLayoutBean();
                   OACellFormatBean start = null;
                   OACellFormatBean between = null;
                   OACellFormatBean end = null;
                   OACellFormatBean endFacetHolderCell = null;
                   start = new OACellFormatBean();
                   between = new OACellFormatBean();
                   end = new OACellFormatBean();
                   
                   endFacetHolderCell = new OACellFormatBean();


                   criteriaCell.removeIndexedChild(0);
                      //Check If we have Named Children for EndBean
                        UINode endChildForCriteriaBean = criteriaFacet.getNamedChild("end");
                        if(endChildForCriteriaBean != null)
                        {
                            criteriaFacet.setNamedChild("end",null);
                        }
                   endRangeCriteriaBean.setAttributeValue(ON_CHANGE_ATTR, "handleAbsoluteDateClickEvent('"+criteriaFacet.getUINodeName()+"');");
                          
                   //Append the RangeBetweenContaintertableRow
                   rangeBetweenLevelContainer.addIndexedChild(rangeBetweenContainnerRow);
                     
                   //Append Start, Between & End Cell to RangeBetweenContainerTableRow
                   rangeBetweenContainnerRow.addIndexedChild(start);
                   rangeBetweenContainnerRow.addIndexedChild(between);
                   rangeBetweenContainnerRow.addIndexedChild(end);
                   if(endChildForCriteriaBean!= null){
                       rangeBetweenContainnerRow.addIndexedChild(endFacetHolderCell);
                   }

                   criteriaCell.addIndexedChild(rangeBetweenLevelContainer);

                   start.addIndexedChild(criteriaFacet);
                   OARawTextBean betweenBody = new OARawTextBean();
                   betweenBody.setText(context, "-");
                   between.addIndexedChild(betweenBody);
                   end.addIndexedChild(endRangeCriteriaBean);
                   if(endChildForCriteriaBean!= null){
                       endFacetHolderCell.addIndexedChild(endChildForCriteriaBean);
                   }
                 
                   // attach Inline bound value
                   between.setAttributeValue(INLINE_STYLE_ATTR, 
                                    new OABoundValueRangeWebBeanParentContainerRendered(conditionBean, criteriaFacet, 1));
                   end.setAttributeValue(INLINE_STYLE_ATTR, 
                                    new OABoundValueRangeWebBeanParentContainerRendered(conditionBean, criteriaFacet, 1));
                   end.setWidth("100%");
                   boolean typeDate = false;
                   String dataType = clonedMetaData.getDataType(context);
                   if (("DATE".equals(dataType)) || ("DATETIME".equals(dataType)))                   
                     typeDate = false;
                   if (typeDate) 
                   {
                     criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, null);
                     endRangeCriteriaBean.setAttributeValue(INLINE_STYLE_ATTR, new OADataBoundValueDateRangeFieldInlineStyle(endRangeCriteriaBean));
                     criteriaFacet.setAttributeValue(INLINE_STYLE_ATTR, new OADataBoundValueDateRangeFieldInlineStyle(endRangeCriteriaBean));
                   } 
                   else 
                   {
                     endRangeCriteriaBean.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
                     criteriaFacet.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
                     // NUMBER ranges get the range text style. Every other data type gets the
                     // range date style.
                     if ("NUMBER".equals(dataType)) 
                     {
                       criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldRangeText");
                       endRangeCriteriaBean.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldRangeText");
                     } 
                     else 
                     {
                         criteriaFacet.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldRangeDate");
                         endRangeCriteriaBean.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldRangeDate");
                     }
                   }
                 
                 }
                 
                 //Relative date range inputs for date fields with an enabled facet
                 if(isFacetRenderedFlag)
                 {
                    OATableLayoutBean relLeveContainer = new OATableLayoutBean();
                    OARowLayoutBean relContainerRow = new OARowLayoutBean();
                    OACellFormatBean relStart = new OACellFormatBean();
                    OACellFormatBean relBetween = new OACellFormatBean();
                    OACellFormatBean relEnd = new OACellFormatBean();
                    OAMessageTextInputBean inPlaceInputTextStart = new OAMessageTextInputBean();    
                    inPlaceInputTextStart.setUINodeName(uiNodeName + "_relSysDateStart");
                    inPlaceInputTextStart.setID(inPlaceInputTextStart.getUINodeName());
                    inPlaceInputTextStart.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
                    inPlaceInputTextStart.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldRangeText");
                   
                    inPlaceInputTextStart.setAttributeValue(DISABLE_END_CHILD_GAP, Boolean.TRUE);
                    inPlaceInputTextStart.setOnChange("handleRelativeDateClickEvent('"+uiNodeName+"','"+"BETWEEN_RELATIVE_DATE"+"',null"+");");
                    inPlaceInputTextStart.setDataType("NUMBER");

                   
                    relStart.addIndexedChild(inPlaceInputTextStart);
                   
                    OARawTextBean betweenBody = new OARawTextBean();
                    betweenBody.setText(context, "-");
                    relBetween.addIndexedChild(betweenBody);
           
                    OAMessageTextInputBean inPlaceInputText1 = new OAMessageTextInputBean();
                    inPlaceInputText1.setUINodeName(uiNodeName + "_relSysDateEnd");
                    inPlaceInputText1.setID(inPlaceInputText1.getUINodeName());
                    inPlaceInputText1.setDataType("NUMBER");
                    inPlaceInputText1.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
                    inPlaceInputText1.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldRangeText");
                    inPlaceInputText1.setOnChange("handleRelativeDateClickEvent('"+uiNodeName+"','"+"BETWEEN_RELATIVE_DATE"+"',null"+");");
                    // The remove icon is attached as the end child of the relative end input.
                    if(deleteLinkImage != null)
                    {
                        inPlaceInputText1.setNamedChild("end", deleteLinkImage);
                    }
           
                    relEnd.addIndexedChild(inPlaceInputText1);
          
                    relContainerRow.addIndexedChild(relStart);
                    relContainerRow.addIndexedChild(relBetween);
                    relContainerRow.addIndexedChild(relEnd);
                   
                    relLeveContainer.addIndexedChild(relContainerRow);
                    
                    relStart.setAttributeValue(INLINE_STYLE_ATTR, 
                      new OABoundValueRangeWebBeanParentContainerRendered(conditionBean, criteriaFacet,3));
                      relEnd.setAttributeValue(INLINE_STYLE_ATTR, 
                      new OABoundValueRangeWebBeanParentContainerRendered(conditionBean, criteriaFacet,3));
                      relBetween.setAttributeValue(INLINE_STYLE_ATTR,
                          new OABoundValueRangeWebBeanParentContainerRendered(conditionBean, criteriaFacet,3));
                    criteriaCell.addIndexedChild(relLeveContainer);
                     // Non-range date fields still need the condition change handler, so that
                     // choosing a relative condition can toggle these inputs.
                     if(!isRangeOperator)
                     {
                         conditionBean.setOnChange("_queryBeanRangeOperatorConditionChangeEvent(this);");
                     }
                     
                    OAWebBean parent1 = (OAWebBean)criteriaFacet.getAttributeValue(PARENT_BEAN);
                      if(parent1 != null)
                      {
                       parent1.setAttributeValue(INLINE_STYLE_ATTR,
                          new OABoundValueRangeWebBeanParentContainerRendered(conditionBean, criteriaFacet,2));
                     }
                     
                 }

                 // Reached only after a full criteria row is built.
                 criteriaCount++;
                }
             }
          }
      // The parallel vectors and the name map are published only for the simplified layout. The
      // reverse LOV map is dropped once consumed.
      if(isSimplifiedSearch)
      {
        context.removeTransactionTransientValue("reverseLovBuildMap");
        advancedSearchBean.setAttributeValue(AttributeKey.getAttributeKey("dataObjectOfUIElements"), vecDataAttributeNames);
        advancedSearchBean.setAttributeValue(AttributeKey.getAttributeKey("dataObjectOfUIConditions"), vecDataUIConditionNames);
        advancedSearchBean.setAttributeValue("originalUINodeToConvertedUINodeNameMap", originalUINodeNameToConvertedUINodeNameMap);
      }
      OATableLayoutBean goButtonTable = (OATableLayoutBean)factory.createWebBean(context,
                                  "TABLE_LAYOUT");                  
      OARowLayoutBean tabbedrowchoicesRow = (OARowLayoutBean)factory.createWebBean(context, 
                                         "ROW_LAYOUT");
      OACellFormatBean tabbedrowchoicesCellp = (OACellFormatBean)factory.createWebBean(context, 
                                         "CELL_FORMAT");
      OARowLayoutBean buttonRow = (OARowLayoutBean)
                               factory.createWebBean(context,
                                "ROW_LAYOUT");
      
      // The vertical spacing is adjusted before the button row is appended, so only the criteria
      // rows are affected.
      adjustVspaceBeforeButtons(context, table);
      if(!isSimplifiedSearch)
      {
         table.addRowLayout(buttonRow);
      }
      else
      { 
         table.addRowLayout(tabbedrowchoicesRow);
         tabbedrowchoicesRow.addIndexedChild(tabbedrowchoicesCellp);
         tabbedrowchoicesCellp.addIndexedChild(goButtonTable);
         goButtonTable.setWidth("100%");
         goButtonTable.addIndexedChild(buttonRow);
      }

      if(isSimplifiedSearch)
      {
          buttonRow.setRendered(true);
      }

      OACellFormatBean buttonCell;
      // Three empty cells come before the button form in the classic layout.
      if(!isSimplifiedSearch)
      {
          buttonCell = (OACellFormatBean)factory.createWebBean(context, 
                                  "CELL_FORMAT");
          buttonRow.addIndexedChild(buttonCell);
          buttonCell = (OACellFormatBean)factory.createWebBean(context, 
                                  "CELL_FORMAT");    
          buttonRow.addIndexedChild(buttonCell);
          buttonCell = (OACellFormatBean)factory.createWebBean(context, 
                                  "CELL_FORMAT");  
          buttonRow.addIndexedChild(buttonCell);
      } 
      
      if (form != null)
      {          
        OACellFormatBean formCellB = (OACellFormatBean)factory.createWebBean(context, 
                                  "CELL_FORMAT");
        buttonRow.addIndexedChild(formCellB);
        formCellB.addIndexedChild(form);

        formCellB.setVAlign("top");
      }
      
      // In the simplified layout, a 100% wide filler pushes save and reset to the end of the row.
      // The order is form, filler, save, reset, then the add poplist.
      if(isSimplifiedSearch)
      {
          OACellFormatBean buttonCellC = (OACellFormatBean)factory.createWebBean(context, 
                                  "CELL_FORMAT"); 
          buttonCellC.setWidth("100%");
          buttonRow.addIndexedChild(buttonCellC); 
          saveBtnTD.setVAlign("top");
          buttonRow.addIndexedChild(saveBtnTD);
          buttonRow.addIndexedChild(resetBtnTD);
          resetBtnTD.setVAlign("top");
      }
      
      OACellFormatBean popupListCell = (OACellFormatBean)factory.createWebBean(context, 
                                              "CELL_FORMAT");
      popupListCell.setUINodeName("poplistCell");
      popupListCell.setVAlign("top");
      if(!isSimplifiedSearch)
        popupListCell.setColumnSpan(2);
      buttonRow.addIndexedChild(popupListCell);
      
      if(isSimplifiedSearch)
          popupListCell.setRendered(true);

      OATableLayoutBean popupListTable = (OATableLayoutBean)factory.createWebBean(context, 
                                            "TABLE_LAYOUT");
      OAWebBean addColumnWebBean = getAddColumnElement(context, 
                                                       advancedSearchBean,
                                                       metaData,
                                                       isSimplifiedSearch,
                                                       queryBean);
      if(isSimplifiedSearch)
      {
          OARowLayoutBean rowLayoutAddColumns = (OARowLayoutBean)factory.createWebBean(context,
                             "ROW_LAYOUT");
          OACellFormatBean cellFormatCell = (OACellFormatBean)factory.createWebBean(context,
                             "CELL_FORMAT");
          rowLayoutAddColumns.addIndexedChild(cellFormatCell);
          cellFormatCell.addIndexedChild(addColumnWebBean);
          popupListTable.addIndexedChild(rowLayoutAddColumns);
      }
      else    
        popupListTable.addIndexedChild(addColumnWebBean);
   
      popupListCell.addIndexedChild(popupListTable);
      // Overwrites any count set from the metadata or query bean earlier. For example, three
      // criteria plus one LOV with two hidden fields gives 6.
      advancedSearchBean.setDisplayedCriteriaCount(criteriaCount);
   
      // The conditions are initialized only after the count is final. Non-displayed items are
      // added last so they do not shift the criteria numbering.
      initConditionsVO(context,advancedSearchBean,isSimplifiedSearch);
      addNonDisplayedItems(context, advancedSearchBean, displayedItems,metaData); 

      // The flag is read again after the panel is built, so the current session value decides the
      // follow-up steps.
      isLsrInternalEvent = Boolean.TRUE.equals(context.getTransientSessionValue("lsrFilterPanelInternalEvent" + originalUINodeName));
      
      if(isLsrInternalEvent)
      {
          // During an internal list-search event, key flex items are processed and the filter
          // table runs processRequest directly. The multi-select LOV tip is attached last.
          processKFFItems(context, bean);
          table.processRequest(context);
          attachMultiSelectLovTip(context,bean,queryBean);
      }
  }


  /**
   * Adds the UI node name and the tip bean of a multiSelect LOV item
   * to the list kept on the advanced search bean.
   */
  private void addMultiSelectLOVWebBeanNodeNameToList(OAAdvancedSearchBean advancedSearchRegion,
                                    OAPageContext pageContext, OAMessageLovInputBean lovInputField, 
                                    OAMessageStyledTextBean tipBean, boolean setTipRendered)
  {
    // Each entry is a two-element vector holding the LOV node name and its tip bean. Entries are
    // appended without a duplicate check, so adding the same field twice gives two entries.
    Vector multiSelectLovBeanNames=(Vector)advancedSearchRegion.
        getAttributeValue(pageContext.getRenderingContext(), 
                          "multiSelectLovBeansUINodeNames") ;
    
    if(multiSelectLovBeanNames == null)
    {
      // Create a new vector to store the names
      multiSelectLovBeanNames = new Vector();
    }

    Vector vec = new Vector();
    vec.add(lovInputField.getUINodeName());
    vec.add(tipBean);
    multiSelectLovBeanNames.add(vec);

    // Set the MULTI_SELECT_LOV_TIP_RENDERED attribute to true if requested
    if (setTipRendered)
    {
      lovInputField.setAttributeValue("MULTI_SELECT_LOV_TIP_RENDERED", 
                                                          Boolean.TRUE);
    }
    
     // Storing it back is needed when the vector was newly created above; otherwise it is the same
     // object.
     advancedSearchRegion.setAttributeValue("multiSelectLovBeansUINodeNames", 
                                            multiSelectLovBeanNames);
  }

   /**
   * This method is used to get the multiSelect LOV Item NodeNames list.
   */
  public Vector getMultiSelectLovWebBeanNodeNameList(OAAdvancedSearchBean advancedSearchRegion,
                                    OAPageContext pageContext  )
  {
    Vector multiSelectLovBeanNames=(Vector)advancedSearchRegion.
        getAttributeValue(pageContext.getRenderingContext(), 
                          "multiSelectLovBeansUINodeNames") ;
    
    // Callers get null, not an empty vector, when no multiSelect LOV was ever added.
    if(multiSelectLovBeanNames == null)
    {
      return null;
    }
    else
    {
      return multiSelectLovBeanNames;
    }

  }

  //determine whether the advancedSearchBean's initial displayed criteria count
  //is set or not
  private boolean isAdvancedSearchBeanInitialCriteriaCountSessionValueSet(OAAdvancedSearchBean advancedSearchRegion,
                                                                    OAPageContext pageContext) 
  {
    String advancedSearchBeanUINodeName = advancedSearchRegion.getUINodeName();
    
    // A bean without a node name has no session key, so it reports the count as not set.
    if (advancedSearchBeanUINodeName == null)
    {
      return false;
    } 
    else
    {
      return pageContext.getTransientSessionValue(advancedSearchBeanUINodeName + 
                                                  "_displayedCriteriaCount") != null;
    }
  }

  /**
   * Processes the value web beans of the displayed criteria: hides the
   * operator of disabled fields, resets the style class for list search
   * and builds the date facet links of date fields.
   */
  private void processValueAndConditionWebBeansOfAdvancedSearch(OAAdvancedSearchBean advancedSearchRegion,
                                                                OAPageContext pageContext,
                                                                boolean bindFilterRendered,
                                                                OAQueryBean queryBean)
  {
    int numDisplayed = advancedSearchRegion.getDisplayedCriteriaCount();
    boolean listSearchEnabled = false;
    if (queryBean != null)
    {
      listSearchEnabled = queryBean.isListSearchEnabled();
    }
    for (int i=0; i < numDisplayed; i++)
    {
      // Value beans are keyed "Value_0", "Value_1" and so on, up to the displayed criteria count
      // minus one.
      String wbKey = "Value_" + String.valueOf(i);
      //determines whether the value web bean needs to have the region key to distinctify
      Boolean isNonFirstFromAdvanceSearchBean = (Boolean) advancedSearchRegion.getAttributeValue(
        OAWebBeanConstants.IS_NON_FIRST);
      if (isNonFirstFromAdvanceSearchBean != null &&
          isNonFirstFromAdvanceSearchBean.equals(Boolean.TRUE))
      {
        // For a non-first advanced search bean the region key is prefixed, so keys stay distinct
        // between several search regions.
        wbKey = getRegionKey(pageContext, advancedSearchRegion) + wbKey;
      }
      
      if (wbKey != null)
      {
        OAWebBean wb = advancedSearchRegion.findChildRecursive(wbKey);
        if(wb != null)
        {
          if(wb != null && listSearchEnabled)
          {
            //if the entire field is disabled then the corresponding Operator is not shown.
            Object disableOper= wb.getAttributeValue(pageContext.getRenderingContext(), 
                                                     DISABLE_OPERATOR_FOR_FILTER);
            String wbKeyConditionTable= (String)wb.getAttributeValue("condition_table_layout_webbean_identifier");
            if(wbKeyConditionTable!=null && disableOper!=null )
            {
              // The condition table is found through the identifier stored on the value bean; only
              // a plain Boolean TRUE hides it.
              OATableLayoutBean conditionTableLayout= (OATableLayoutBean)advancedSearchRegion.findChildRecursive(wbKeyConditionTable);
              // The property may be a bound value; only a non-bound boolean
              // is evaluated against Boolean.TRUE here.
              if (disableOper != null && !(disableOper instanceof BoundValue))
              {
                // Attribute Value is Boolean.TRUE
                if ((Boolean)disableOper)
                {
                  conditionTableLayout.setRendered(false);
                }
              }
            }
          }
          if(listSearchEnabled)
          {
            // In list search mode the style class of every displayed value bean is cleared,
            // whether or not a filter binding is added.
            wb.setStyleClass(null);
            if (Boolean.TRUE.equals(bindFilterRendered))
            {
              // Rendering then follows the filter beans at render time rather than a fixed value.
              wb.setAttributeValue(RENDERED_ATTR,
               new OABoundValueFilterBeansRendered(wb));
            }
          }
          
          if(wb != null && wb instanceof OAMessageDateFieldBean)
          {
            OAMessageDateFieldBean dateField= (OAMessageDateFieldBean) wb;
            if(dateField.isFacetEnabled())
            {
              OADateFacet dateFacet= dateField.getFacet();
              // The table layout is looked up by the date field's node name plus "_facetTable";
              // when it is absent, no links are built.
              String hashKey= dateField.getUINodeName() + "_facetTable";
              OATableLayoutBean datefacetTableLayout= (OATableLayoutBean)advancedSearchRegion.findChildRecursive(hashKey);
              if(dateFacet != null)
              {
                if (dateFacet.getNumberOfFacetOptions() > 0 && datefacetTableLayout != null)
                {
                  // The children are appended in this order: a 5px top spacer row, one link row
                  // per option, a bottom spacer row, an optional custom range row, and the hidden
                  // field. With 3 options that is 6 children, or 7 with the custom range row.
                  int size= dateFacet.getNumberOfFacetOptions();
                  // Apply padding style on table
                  Hashtable tableStyleProps= new Hashtable();
                  tableStyleProps.put("padding", "5px");
                  CSSStyle cssStyle= new CSSStyle(tableStyleProps);
                  datefacetTableLayout.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
                  // add the spacer at top
                  OARowLayoutBean spacerRow= new OARowLayoutBean();
                  OACellFormatBean spacerCell= new OACellFormatBean();
                  OASpacerBean spaceBean= new OASpacerBean();
                  spaceBean.setHeight(5);
                  spacerRow.addIndexedChild(spacerCell);
                  spacerCell.addIndexedChild(spaceBean);
                  datefacetTableLayout.addIndexedChild(spacerRow);
                  for (int count= 0; count < size; count++)
                  {
                    OARowLayoutBean rowLayoutBean= new OARowLayoutBean();
                    OADateFacetOption dateFacetOption=
                      (OADateFacetOption)dateFacet.getFacetOptions().get(count);
                    //create cellformat bean
                    OACellFormatBean cellFormatBean= new OACellFormatBean();
                    cellFormatBean.setWrappingDisabled(true); 
                    //create link bean
                    OALinkBean linkBean= new OALinkBean();
                    //add them as child to table layout
                    datefacetTableLayout.addIndexedChild(rowLayoutBean);
                    //add them as child to row bean
                    rowLayoutBean.addIndexedChild(cellFormatBean);
                    //add them as child to cell format bean
                    cellFormatBean.addIndexedChild(linkBean);
                    //set user text of facet option as text of link bean
                    linkBean.setID(dateFacetOption.getIdentifier());
                    // The link ID and node name are the option identifier, which the inline style
                    // value compares against the selected facet.
                    linkBean.setUINodeName(dateFacetOption.getIdentifier());
                    linkBean.setText(dateFacetOption.getUserText());
                    linkBean.setAttributeValue(INLINE_STYLE_ATTR,
                                 new OADataBoundValueFacetOptionInlineStyle(dateField, linkBean));
                    if(queryBean!=null)
                    {
                      // The handler receives the date field name, the option identifier, and the
                      // Go button name, or null when there is no query bean.
                      linkBean.setOnClick("handleRelativeDateClickEvent('"+dateField.getUINodeName()+"','"+dateFacetOption.getIdentifier()+"','"+queryBean.getGoButtonName()+"');");
                      
                    }
                    else
                    {
                      linkBean.setOnClick("handleRelativeDateClickEvent('"+dateField.getUINodeName()+"','"+dateFacetOption.getIdentifier()+"',null);");
                    }
                    
                    linkBean.setDestination("javascript:void(0)");
                  }
                  //add the spacer at bottom
                  spacerRow= new OARowLayoutBean();
                  spacerCell= new OACellFormatBean();
                  spaceBean= new OASpacerBean();
                  spaceBean.setHeight(5);
                  spacerRow.addIndexedChild(spacerCell);
                  spacerCell.addIndexedChild(spaceBean);
                  datefacetTableLayout.addIndexedChild(spacerRow);
                  // The custom range link is added only for list search, and it has no click
                  // handler of its own here.
                  if(queryBean!=null && queryBean.isListSearchEnabled() == true)
                  {
                    // add custom range row
                    OARowLayoutBean customRow= new OARowLayoutBean();
                    OACellFormatBean customCell= new OACellFormatBean();
                    //create link bean
                    OALinkBean customLinkBean= new OALinkBean();
                    customLinkBean.setText(pageContext.getMessage("FND",
                                                                  "FND_QB_FACET_CUSTOM_RANGE_TXT",
                                                                  null));
                    customLinkBean.setDestination("javascript:void(0)");
                    //add them as child to row bean
                    customRow.addIndexedChild(customCell);
                    //add them as child to cell format bean
                    customCell.addIndexedChild(customLinkBean);
                    //add to table layout
                    datefacetTableLayout.addIndexedChild(customRow);
                  }
                  //create the hidden field to store the selected facet
                  String selectedFacetOptionId= dateField.getSelectedFacet();
                  OAFormValueBean hiddenFV= (OAFormValueBean)pageContext.getWebBeanFactory().
                    createWebBean(pageContext, "HIDDEN");
                  // Hidden field name example: a date field "Dt1" gives "Dt1_fvFacetSelected". It
                  // defaults to the selected facet only when one is set.
                  hiddenFV.setUINodeName(dateField.getUINodeName()+"_fvFacetSelected");
                  hiddenFV.setID(hiddenFV.getUINodeName());
                  // default selected value
                  if(selectedFacetOptionId!=null)
                    hiddenFV.setValue(pageContext, selectedFacetOptionId);
                  // add the hidden webbean to the table layout
                  datefacetTableLayout.addIndexedChild(hiddenFV);
                  hiddenFV.setAttributeValue(SECURITY_MODE, "selfSecured");
                }
              }
            }
          }
        }
      }
    } //END FOR
  }

  /**
   * Builds the date facet and its options from the date facet metadata of
   * the item, or returns null if the item has no date facet metadata.
   */
  private OADateFacet prepareFacetAndFacetOptions(OAWebBeanMetaData metaData,
                                                  OAPageContext pageContext)
  {
    JRADWebBeanMetaData jradMetaData = (JRADWebBeanMetaData)metaData;
    MDSContext mdsContext = pageContext.getMDSContext();
    MElementList facetElements =
      jradMetaData.getChildrenMetaData(pageContext, DATE_FACET_META_DATA_BEAN_NAME_ATTR);
    if (facetElements != null && facetElements.length() >= 1)
    {
      // Only the first facet element is read; any further ones are ignored.
      MElement facetElement = facetElements.element(0);
      String allowDays = (String)facetElement.getAttributeValue(mdsContext,
                           DATE_FACET_ALLOW_DAY_PERIOD_FORMAT_META_DATA_ATTR);
      String allowMonths = (String)facetElement.getAttributeValue(mdsContext,
                           DATE_FACET_ALLOW_MONTH_PERIOD_FORMAT_META_DATA_ATTR);
      String allowYears = (String)facetElement.getAttributeValue(mdsContext,
                           DATE_FACET_ALLOW_YEAR_PERIOD_FORMAT_META_DATA_ATTR);
      // period formats allowed for the options; an unset flag allows the format
      Vector allowedFormats = new Vector();
      // An unset, empty or "true" flag allows the format, and any other value such as "false"
      // disallows it. The year entry is the singular "Year", so an option must use that exact
      // spelling to pass.
      if (allowDays == null || "".equals(allowDays) || "true".equals(allowDays))
        allowedFormats.add("Days");
      if (allowMonths == null || "".equals(allowMonths) || "true".equals(allowMonths))
        allowedFormats.add("Months");
      if (allowYears == null || "".equals(allowYears) || "true".equals(allowYears))
        allowedFormats.add("Year");

      OADateFacet dateFacet = new OADateFacet();
      MElementList optionElements =
        facetElement.getChildren(mdsContext, DATE_FACET_OPTION_META_DATA_BEAN_NAME_ATTR);
      int size = optionElements.length();
      for (int count = 0; count < size; count++)
      {
        MElement optionElement = optionElements.element(count);
        // Children that are not dateFacetOption elements are skipped.
        if (optionElement != null &&
            "dateFacetOption".equals(optionElement.getLocalName(mdsContext)))
        {
          String identifier = optionElement.getLocalRef(mdsContext);
          String startPeriod = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_START_PERIOD_META_DATA_ATTR);
          String endPeriod = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_END_PERIOD_META_DATA_ATTR);
          String userText = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_USER_TEXT_META_DATA_ATTR);
          String periodFormat = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_PERIOD_FORMAT_META_DATA_ATTR);
          Boolean optionEnabled = (Boolean)optionElement.getAttributeValue(mdsContext,
                                 AttributeKey.getAttributeKey("dateFacetOptionEnabled"));
          // an enabled option needs a start or end period and an allowed period format
          if (!Boolean.FALSE.equals(optionEnabled) &&
              (startPeriod != null && !"".equals(startPeriod) ||
               endPeriod != null && !"".equals(endPeriod)) &&
              periodFormat != null && !"".equals(periodFormat) &&
              allowedFormats.contains(periodFormat))
          {
            String formatCode;
            // Only "Days", "Months" and "Year" can pass the allowed list check, so the final
            // branch maps "Year" to "Y".
            if ("Days".equals(periodFormat))
              formatCode = "D";
            else if ("Months".equals(periodFormat))
              formatCode = "M";
            else
              formatCode = "Y";

            OADateFacetOption dateFacetOption = new OADateFacetOption();
            dateFacetOption.setIdentifier(identifier);
            // Integer.parseInt throws NumberFormatException for a period that is not a whole
            // number, so such metadata fails the whole call.
            if (startPeriod != null && !"".equals(startPeriod))
              dateFacetOption.setStartPeriod(Integer.parseInt(startPeriod));
            if (endPeriod != null && !"".equals(endPeriod))
              dateFacetOption.setEndPeriod(Integer.parseInt(endPeriod));
            dateFacetOption.setPeriodFormat(formatCode);
            dateFacetOption.setUserText(userText);
            dateFacet.addFacetOption(dateFacetOption);
          }
        }
      }
      // The facet may hold no options when none qualify; null is returned only when the item has
      // no facet metadata at all.
      return dateFacet;
    }
    return null;
  }

  /**
   * Post processing of the advanced search bean after the controller.
   * @param pageContext
   * @param webBean
   */
  @Override
  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {

    // Let super do any post processing
    super.processRequestAfterController(pageContext, webBean);
  
    //for flex fields
    processKFFItems(pageContext, webBean);
    
    // remove the added flex item id from the transient session
    ( (OAPageContextImpl)pageContext).
      removeTransientSessionValue("ADDED_FLEX_ITEM_ID");

    //set the shortDesc of advanced search radio group bean
    //to the concatenation of all prompt values
    OAMessageRadioGroupBean advancedSearchRadioGroupBean = 
                    (OAMessageRadioGroupBean)webBean.findIndexedChildRecursive("advancedSearchRadioGroup");
    OAStaticStyledTextBean[] promptTextArr = findAllIndexedStaticText(webBean);
    StringBuffer promptsBuffer = new StringBuffer();
    for (int j = 0; j < promptTextArr.length; j++)
    {
      OAStaticStyledTextBean prompt = promptTextArr[j];
      if (prompt.getText(pageContext) != null)
        promptsBuffer.append(prompt.getText(pageContext)).append(" ");
    }

    // The short description is set only when prompts exist and none is set yet, so a value set
    // earlier is kept. Prompts are joined with trailing spaces, e.g. "Name Date ".
    if (advancedSearchRadioGroupBean != null && promptsBuffer != null && 
      promptsBuffer.length() > 0 && advancedSearchRadioGroupBean.getAttributeValue(pageContext.getRenderingContext(), SHORT_DESC_ATTR)==null)
      advancedSearchRadioGroupBean.setAttributeValue(SHORT_DESC_ATTR, promptsBuffer.toString());

    Boolean prepareToRender= (Boolean)webBean.getAttributeValue(PREPARED_FOR_RENDERING);
    // Preparation runs only when the bean is not yet marked as prepared for rendering.
    if(prepareToRender==null || prepareToRender.booleanValue()==false)
    {
      prepareForRendering(pageContext,webBean);
    }

    OAAdvancedSearchBean advancedSearchRegion = (OAAdvancedSearchBean)webBean;

    int numDisplayed = advancedSearchRegion.getDisplayedCriteriaCount();
    for (int i=0; i < numDisplayed; i++)
    {
      String wbKey = "Value_" + String.valueOf(i);
      //determines whether the value web bean needs to have the region key to distinctify
      Boolean isNonFirstFromAdvanceSearchBean = (Boolean) advancedSearchRegion.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if (isNonFirstFromAdvanceSearchBean != null && isNonFirstFromAdvanceSearchBean.equals(Boolean.TRUE))
      {
        wbKey = getRegionKey(pageContext, advancedSearchRegion) + wbKey;
      }

      //handle case for intermedia style between case
      if (advancedSearchRegion.isIntermediaStyle())
      {
        String betweenCaseName = advancedSearchRegion.getBetweenCaseWebBeanName(wbKey);
        OAWebBeanFormElement betweenCaseBean = advancedSearchRegion.getBetweenCaseWebBean(wbKey);
        if (betweenCaseBean != null)
        {
          // rendered flag of the between case bean, rendered by default
          String renderedFlagKey = "renderedFlag" + betweenCaseName;
          // The flag defaults to TRUE only when nothing is stored yet. Rendering is then bound to
          // the stored value, so later changes to it take effect.
          if (pageContext.getWebBeanValue(betweenCaseBean, renderedFlagKey) == null)
            pageContext.putWebBeanValue(betweenCaseBean, renderedFlagKey, Boolean.TRUE);
          betweenCaseBean.setAttributeValue(RENDERED_ATTR,
            new OADataBoundValueAppModule(betweenCaseBean, renderedFlagKey));
        }
      }

      //in screen reader mode append the tip of the value web bean to its prompt
      if (BaseLafRenderer.isScreenReaderMode(pageContext.getRenderingContext()))
      {
        OAWebBean wb =  advancedSearchRegion.findIndexedChildRecursive(wbKey);
        if (wb != null)
        {
          String tip = (String)  wb.getAttributeValue(TIP_ATTR);
          // The tip is appended as prompt + " " + tip, e.g. "Date" and "dd-mm" give "Date dd-mm";
          // an empty tip leaves the prompt unchanged.
          if ((tip != null) && !tip.isEmpty())
          {
            OAMessageStyledTextBean promptBean = (OAMessageStyledTextBean) wb.getAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN);
            String promptText = promptBean.getText(pageContext);
            promptBean.setText(pageContext, promptText + " " + tip);
          }
        }
      }

      //clear related value on parent filter value change 
      setAutoClearOnParentFilter(pageContext, advancedSearchRegion, wbKey);
    } //end For
    
    OAQueryBean qbean = (OAQueryBean)OAWebBeanUtils.findParentByType(advancedSearchRegion, "QUERY_BEAN", OAQueryBean.class);
    String uiNodeName =  advancedSearchRegion.getUINodeName();
    Boolean isMetaDataSimpleSrchAttr=(Boolean)advancedSearchRegion.getAttributeValue("FROM_SIMPLE_SRCH_META_DATA");
    String qbeMode = pageContext.getParameter("PersonalizationParam");

    
    // This runs only in admin personalization mode, with the parameter compared ignoring case, and
    // only when list search is off.
    if (qbean != null && qbeMode != null && qbeMode.equalsIgnoreCase("PersonalizationParamAdmin") &&
        !qbean.isListSearchEnabled())
    {
      String DISPLAYED_ITEMS_KEY= getDisplayedItemsKey(pageContext,
                                                       advancedSearchRegion);
      ((OAPageContextImpl)pageContext).removeTransientSessionValue(DISPLAYED_ITEMS_KEY);
      int profileDisplayedCriteriaCount= advancedSearchRegion.getDisplayedCriteriaCount();
      boolean shouldControlReDirect = false;
      int simpleSearchDisplayedCriteriaCount = qbean.getDisplayedCriteriaCount();
      
      if (pageContext.getTransientSessionValue(uiNodeName + "_isCriteriaReloaded") != null)
        shouldControlReDirect =
        ((Boolean)pageContext.getTransientSessionValue(uiNodeName + "_isCriteriaReloaded")).booleanValue();

      // Redirects at most once per change of count. The first pass stores the reload flag and the
      // simple search count and redirects. The next pass finds the flag true, skips the redirect
      // and clears the flag in the else branch. For example, a profile count of 3 against a simple
      // search count of 5 redirects once; the following request then removes the flag.
      if (profileDisplayedCriteriaCount != simpleSearchDisplayedCriteriaCount && !shouldControlReDirect)
      {
          // The count is stored as a string, under the same "_displayedCriteriaCount" key that
          // isAdvancedSearchBeanInitialCriteriaCountSessionValueSet tests for.
          pageContext.putTransientSessionValue(uiNodeName + "_isCriteriaReloaded", 
                                               true);
          //store the simple search displayed criteria count in the session
          pageContext.putTransientSessionValue(uiNodeName + "_displayedCriteriaCount", 
                                               Integer.toString(simpleSearchDisplayedCriteriaCount));
          
          //append the search type to the current url
          String redirectUrl = pageContext.getCurrentUrlForRedirect();
          redirectUrl = OAQueryHelper.purgeRedirectUrl(redirectUrl);

          redirectUrl += "&searchType=advancedSearch";
          
          pageContext.redirectImmediately(redirectUrl, true, pageContext.getBreadCrumbValue());                                         
      }
      else
        pageContext.removeTransientSessionValue(uiNodeName + "_isCriteriaReloaded");
    }
    
    // restore the displayed items kept in the session
    Object displayedItemsObj = ((OAPageContextImpl)pageContext).
      getTransientSessionValue(getDisplayedItemsKey(pageContext, advancedSearchRegion));
    
    if (displayedItemsObj != null)
      setDisplayedItemsOnForm(pageContext,
                              (Vector)displayedItemsObj,
                              advancedSearchRegion);

    if(qbean!=null)
    {
      OASubmitButtonBean clearButton =
       (OASubmitButtonBean)webBean.findChildRecursive(qbean.getClearButtonName());
      if(clearButton!=null)
      {
        //the clear link id is derived from the clear button's node name
        String linkBeanId = "clear" + clearButton.getUINodeName();
        ((OAAdvancedSearchBean)webBean).generateClearOnClickJSFunc(linkBeanId,pageContext);
      }
    }
  }

  //process form data of AdvancedSearchBean
  @Override
  public void processFormData(OAPageContext pageContext,
                              OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);
    // Add and remove item events are handled after the superclass has processed the form data.
    processAddRemoveItemEvent(pageContext, webBean);
  }

  @Override
  public void processFormRequestAfterController(OAPageContext pageContext, 
                                                OAWebBean webBean)
  {
    super.processFormRequestAfterController(pageContext, webBean);
    OAAdvancedSearchBean bean = (OAAdvancedSearchBean)webBean;
    //process to initialize the partialTargetsList attribute
    addPartialTargets(bean, pageContext);

    //handle case for intermedia style between case
    OAAdvancedSearchBean advancedSearchRegion = (OAAdvancedSearchBean)webBean;
    if (advancedSearchRegion.isIntermediaStyle())
    {
      handleInterMediaBetweenCase(pageContext, advancedSearchRegion);
    }
    
    //redirect to the advanced search if a redirect was requested
    if(Boolean.TRUE.equals(webBean.getAttributeValue("requireRedirect")))
    {
      // The flag is reset before redirecting, so a later form request on the same bean does not
      // redirect again.
      webBean.setAttributeValue("requireRedirect", null);
      String redirectUrl = pageContext.getCurrentUrlForRedirect();
      redirectUrl = OAQueryHelper.purgeRedirectUrl(redirectUrl);
      // The search type and the add-button marker are appended after purging the current URL.
      redirectUrl += "&searchType=advancedSearch";
      redirectUrl += "&" + OAQueryUtils.REDIRECT_FROM_ADD_BUTTON + "=true";
      pageContext.redirectImmediately(redirectUrl,true,pageContext.getBreadCrumbValue());
    }
  }

  //bound inline style of a date facet option link: bold when the option is selected
  private class OADataBoundValueFacetOptionInlineStyle extends OADataBoundValue
  {

    private OALinkBean mOptionBean = null;

    public OADataBoundValueFacetOptionInlineStyle(OAMessageDateFieldBean webBean,
                                                  OALinkBean optionBean)
    {
      super(webBean);
      mOptionBean = optionBean;
    }

    @Override
    public Object getValue(RenderingContext context)
    {

      if (context == null)
      {
        return null;
      }

      getSource(context);
      getOAPageContext(context);
      //getting hold of selected option
      String selectedOption= ((OAMessageDateFieldBean)mOAWebBean).getSelectedFacet();
      if(selectedOption==null)
        return null;
      else
      {
        //check whether the selected option represents this option
        if(mOptionBean.getID().equals(selectedOption))
        {
          Hashtable linkStyle= new Hashtable();
          //show the selected option in bold
          linkStyle.put("font-weight", "bold");
          return new CSSStyle(linkStyle);
        }
        else
        {
          return null;
        }
      }
     }
  }


    /**
     * Processes the add and remove criteria events of the advanced search region.
    **/
    
    private void processAddRemoveItemEvent (OAPageContext pageContext, OAWebBean advancedSearchBean)
    {
        OAAdvancedSearchBean advSearchBean = ((OAAdvancedSearchBean)advancedSearchBean);
        String eventName = pageContext.getParameter("event");
        boolean removeCriteria = false;
        // track if we are here because of the add button.
        boolean addButtonProcessed = false;
        String uiNodeName = advSearchBean.getUINodeName();
        String itemName = null;
        boolean flexExistsOnThisPage = pageContext.getTransactionTransientValue("flexItemExists") != null ? true : false;
        boolean isDescFlex = false;
        ((OAPageContextImpl)pageContext).removeTransientSessionValue("ADDED_FLEX_ITEM_ID");
 
        OAQueryBean queryBean =
            (OAQueryBean) OAWebBeanUtils.findParentByType(advancedSearchBean,
                                                          "QUERY_BEAN",
                                                          OAQueryBean.class);
 
        // Only events whose names start with "oaremoveCriteria" count as removals. A remove event
        // is not acted on without an enclosing query bean.
        if ((queryBean != null) && (eventName != null) &&
            (eventName.startsWith("oaremoveCriteria")))
        {
            String queryBeanName;
            queryBeanName = pageContext.getParameter("qb_source");
            // The removal applies only when "qb_source" names this query bean. This keeps a remove
            // fired from another query bean on the same page from being applied here. A missing
            // "qb_source" leaves removeCriteria false.
            if (queryBean.getUINodeName().equals(queryBeanName))
            {
                removeCriteria = true;
            }

            // for LSR mark the event as internal to the filter panel
            if ((queryBean != null) && (queryBean.isListSearchEnabled()))
            {
                // When a flexfield exists on the page, the internal-event marker goes under the
                // shared "_FLEX" key instead of the per-node key.
                if (!flexExistsOnThisPage)
                {
                    ((OAPageContextImpl)pageContext).
                        putTransientSessionValue("lsrFilterPanelInternalEvent" + uiNodeName,
                                                 Boolean.TRUE);
                }
                else
                {
                    ((OAPageContextImpl)pageContext).
                        putTransientSessionValue("lsrFilterPanelInternalEvent_FLEX",
                                                 Boolean.TRUE);
                }
            }

        }

        // see if we were led here by virtue of user hitting the add button.
        String addButtonName = advSearchBean.getAddButtonName();
        // addButtonProcessed is set only when the event itself names the add button. A submitted
        // add-button parameter alone enters the block below but does not trigger the in-place
        // rebuild later.
        if ((addButtonName != null) && addButtonName.equals(eventName))
        {
          addButtonProcessed = true; 
        }
        if (addButtonName != null)
        {
            // The block is entered by the add-button parameter, an add-button event, or a
            // confirmed removal. Anything else leaves the region unchanged.
            if ((pageContext.getParameter(addButtonName) != null) ||
                (addButtonName.equals(eventName)) || (removeCriteria))
            {

                // The saved search being edited is stored before an add, so adding a criterion
                // does not lose its pending state.
                if (!removeCriteria)
                {
                    OAQueryUtils.saveCurrentlyEditingSavedSearch(pageContext,
                                                                 advSearchBean,
                                                                 queryBean);
                }

                // Metadata attached to the bean takes precedence. The page context metadata is
                // used only when none is attached.
                OAWebBeanMetaData data =
                    ((advSearchBean.getAttributeValue("advancedSearchMetaData") !=
                      null) ?
                     (OAWebBeanMetaData)advSearchBean.getAttributeValue("advancedSearchMetaData") :
                     ((OAPageContextImpl)pageContext).getWebBeanMetaData(advSearchBean));

                String transientKey =
                    getAddButtonClickedKey(pageContext, advSearchBean);
                ((OAPageContextImpl)pageContext).putTransientSessionValue(transientKey,
                                                                          Boolean.TRUE);


                // get all items that are displayed, we need to figure out the index of the last form element
                Vector allDisplayedItemsVector =
                    getDisplayedItems(pageContext, advSearchBean, data);

                // Both adding and removing need the displayed-items list to place or drop an
                // entry, so a null list aborts the event.
                if (allDisplayedItemsVector == null)
                {
                    throw new OAException("FND", "NO_DISPLAYED_ITEMS");
                }

                int vecSize = allDisplayedItemsVector.size();
                int removeIdx = 0;
                // check if last form element in the items displayed is the same as the item we need to remove.  If yes, take the
                // form element before this item as last form element.
                if (removeCriteria)
                {

                    // This is the position of the stored last form element among the displayed
                    // items, or -1 if it is no longer displayed.
                    removeIdx =
allDisplayedItemsVector.lastIndexOf((String)pageContext.getTransientSessionValue(getLastFormElementKey(pageContext, advSearchBean)));
                    // "oabeanidx" must be a numeric request parameter. A missing or non-numeric
                    // value makes parseInt throw.
                    int clickedIdx =
                        Integer.parseInt(pageContext.getParameter("oabeanidx"));
                    // When the removed row is the current last form element, the element just
                    // before it becomes the last form element, so the next add inserts at the
                    // right place. The removeIdx > 0 check keeps the get from reading index -1.
                    // That index is also what lastIndexOf returns when the stored name is not
                    // displayed.
                    if ((removeIdx == clickedIdx) && (removeIdx >0))
                    {
                        String newLastFormElement = (String)allDisplayedItemsVector.get(removeIdx-1);
                        if (newLastFormElement != null)
                        {
                            pageContext.putTransientSessionValue(getLastFormElementKey(pageContext, advSearchBean),newLastFormElement);
                        }   
                    }


                    // find the value bean of the removed criteria
                    OAWebBean rangeEndUserValBean =
                        advSearchBean.findChildRecursive(pageContext.getParameter("oabeanval"));
                    Boolean rangeOperatorEnabled =
                        (Boolean)rangeEndUserValBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
                    // SIZE_INCREMENT stays 0 until the removed bean is found, and becomes at least
                    // 1 once it is.
                    int SIZE_INCREMENT = 0;
                    if (rangeEndUserValBean != null)
                    {
                        // attribute names whose stored values are cleared, starting with the lov hidden fields.
                        Vector holdAllAttributeNames =
                            new Vector();
                        // An LOV value bean also owns hidden fields. Their stored values are
                        // cleared with the criterion, and they widen the shift by one slot per map
                        // entry.
                        if (((rangeEndUserValBean instanceof OAMessageLovInputBean) ||
                             (rangeEndUserValBean instanceof OAMessageLovTextInputBean)))
                        {
                            HashMap lovHiddenFieldDataObjectNameAndAttrNameMap =
                                (HashMap)rangeEndUserValBean.getAttributeValue("lovHiddenFieldMap");
                            if ((lovHiddenFieldDataObjectNameAndAttrNameMap !=
                                 null) &&
                                (lovHiddenFieldDataObjectNameAndAttrNameMap.size() >
                                 0))
                            {
                                int lovHiddenFieldSize =
                                    lovHiddenFieldDataObjectNameAndAttrNameMap.size();
                                SIZE_INCREMENT = lovHiddenFieldSize;
                                // The hidden-field map is read with keys 0 to size-1 (autoboxed to
                                // Integer). Each entry is a Vector holding the hidden field name
                                // at 0 and its id field name at 1. A gap in the keys makes get
                                // return null, and the get(0) that follows then fails.
                                for (int i = 0;
                                     i < lovHiddenFieldSize; i++)
                                {
                                    Vector tempLovHiddenFieldDataObjectNameAndAttrNameVec =
                                        (Vector)lovHiddenFieldDataObjectNameAndAttrNameMap.get(i);
                                    String lovHiddenFieldUiName =
                                        (String)tempLovHiddenFieldDataObjectNameAndAttrNameVec.get(0);
                                    String lovHiddenFieldIdUiName =
                                        (String)tempLovHiddenFieldDataObjectNameAndAttrNameVec.get(1);
                                    OAWebBean lovHiddenFieldUiWebBean =
                                        advSearchBean.findChildRecursive(lovHiddenFieldUiName);
                                    OAWebBean lovHiddenFieldIdUiWebBean =
                                        advSearchBean.findChildRecursive(lovHiddenFieldIdUiName);
                                    if ((lovHiddenFieldUiWebBean != null) &&
                                        (lovHiddenFieldIdUiWebBean != null))
                                    {
                                        String dataobjectName =
                                            lovHiddenFieldUiWebBean.getDataObjectName();
                                        String idDataObjectName =
                                            lovHiddenFieldIdUiWebBean.getDataObjectName();
                                        // Names are queued for clearing only when both the field
                                        // and its id field keep their values in the
                                        // non-view-object dictionary.
                                        if (("_NON_VIEW_OBJECT_DATA".equals(dataobjectName)) &&
                                            (dataobjectName.equals(idDataObjectName)))
                                        {
                                            String dataobjectAttributeName =
                                                lovHiddenFieldUiWebBean.getDataAttributeName();
                                            String idDataobjectAttributeName =
                                                lovHiddenFieldIdUiWebBean.getDataAttributeName();
                                            holdAllAttributeNames.add(dataobjectAttributeName);
                                            holdAllAttributeNames.add(idDataobjectAttributeName);
                                        }
                                    }
                                }
                            }

                        }

                        // data names of the value bean
                        String valueDataAttributeName =
                            rangeEndUserValBean.getDataAttributeName();
                        String valueDataObjectName =
                            rangeEndUserValBean.getDataObjectName();

                        // get the condition bean
                        OAWebBean endUserConditionBean =
                            advSearchBean.findChildRecursive(pageContext.getParameter("oabeancond"));
                        String conditionDataAttributeName =
                            endUserConditionBean.getDataAttributeName();
                        String conditionDataObjectName =
                            endUserConditionBean.getDataObjectName();

                        holdAllAttributeNames.add(valueDataAttributeName);
                        holdAllAttributeNames.add(conditionDataAttributeName);


                        // SIZE_INCREMENT is the number of slots the removed criterion takes: one
                        // for the value bean plus one per LOV hidden-field entry. For example, an
                        // LOV with 2 hidden-field entries gives 2 + 1 = 3, so with valueBeanIndex
                        // 4 the shifting starts at index 7 and index 7 moves to index 4.
                        SIZE_INCREMENT++; // the shift loops below start at valueBeanIndex + SIZE_INCREMENT.
                        String oaBeanId =
                            pageContext.getParameter("oabeanval");
                        String oaBeanIdHolder[] = oaBeanId.split("_");
                        // The value bean id must look like "<prefix>_<number>", for example
                        // "Value_4" gives 4. An id with no "_" throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric second part throws
                        // NumberFormatException.
                        int valueBeanIndex = Integer.parseInt(oaBeanIdHolder[1]);


                        // Clearing applies only when both the value and the condition are stored
                        // in the non-view-object dictionary. View-object-backed criteria keep
                        // their stored values here.
                        if ("_NON_VIEW_OBJECT_DATA".equals(valueDataObjectName) &&
                            (valueDataObjectName.equals(conditionDataObjectName)))
                        {
                            OADictionaryDataString nonViewObjectData =
                                (OADictionaryDataString)pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
                            Enumeration nonViewObjectDataKeys =
                                nonViewObjectData.keys();
                            while (nonViewObjectDataKeys.hasMoreElements())
                            {
                                String key =
                                    (String)nonViewObjectDataKeys.nextElement();
                                if ((key != null) &&
                                    (holdAllAttributeNames.contains(key)))
                                {
                                    nonViewObjectData.put(key, null);
                                    // A criterion with a range operator also has a companion
                                    // "<name>_rangeBean" entry, and that entry is cleared as well.
                                    if (Boolean.TRUE.equals(rangeOperatorEnabled))
                                    {
                                        nonViewObjectData.put(key +
                                                              "_rangeBean",
                                                              null);
                                    }

                                }
                            }
                            // store the cleared data back.
                            pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA",
                                                           nonViewObjectData);
                        }

                        // This is fetched again outside the clearing branch because the shifting
                        // below always runs, whichever way the data is stored.
                        OADictionaryDataString nonViewObjectData =
                            (OADictionaryDataString)pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");

                        // get the data attribute names of all value UI elements.
                        Vector allValues =
                            (Vector)advSearchBean.getAttributeValue(AttributeKey.getAttributeKey("dataObjectOfUIElements"));


                        // shift the values after the removed item left by SIZE_INCREMENT
                        if (allValues != null)
                        {
                            int valuesSize = allValues.size();
                            if (valuesSize > 0)
                            {
                                // Values at and after valueBeanIndex + SIZE_INCREMENT move down by
                                // SIZE_INCREMENT, so the removed slot is overwritten. For example,
                                // with index 2 and increment 1, index 3 goes to 2 and index 4 goes
                                // to 3. This walks upward, so no target is written before its old
                                // value has been read.
                                for (int i =
                                     valueBeanIndex + SIZE_INCREMENT;
                                     i < valuesSize; i++)
                                {


                                    String currentAttrName =
                                        (String)allValues.get(i);

                                    // Null or empty attribute names mark slots with nothing
                                    // stored, so they are skipped rather than shifted.
                                    if ((currentAttrName != null) &&
                                        (!"".equals(currentAttrName)))
                                    {
                                        Object currentValue =
                                            nonViewObjectData.selectGoodValue(pageContext.getRenderingContext(),
                                                                              currentAttrName);

                                        // keep the range value.
                                        String currentAttrNameRange =
                                            currentAttrName +
                                            "_rangeBean";
                                        Object currentValueRange =
                                            nonViewObjectData.selectGoodValue(pageContext.getRenderingContext(),
                                                                              currentAttrNameRange);
                                        // The facet-selected key is built from the loop index i,
                                        // not from the attribute name. It therefore always has the
                                        // "Value_<i>" form, whatever the attribute is called.
                                        String facetSelectedAttr =
                                            "Value_" + i +
                                            "_fvFacetSelected";
                                        Object facetSelectedPersistedValue =
                                            nonViewObjectData.selectGoodValue(pageContext.getRenderingContext(),
                                                                              facetSelectedAttr);
                                        // move the value at i to i - SIZE_INCREMENT.
                                        int indexValue =
                                            currentAttrName.lastIndexOf("_");
                                        // Only the numeric suffix after the last "_" is rewritten,
                                        // so any "_" inside the prefix is kept. For example,
                                        // "Value_7" with increment 1 is stored again as "Value_6".
                                        nonViewObjectData.put(currentAttrName.substring(0,
                                                                                        indexValue) +
                                                              "_" +
                                                              Integer.toString(i -
                                                                               SIZE_INCREMENT),
                                                              currentValue);
                                        // A range value is moved only when one is stored. Its old
                                        // key is cleared first, so a criterion without a range
                                        // does not leave a stale range behind.
                                        if (currentValueRange != null)
                                        {
                                            nonViewObjectData.put(currentAttrNameRange,
                                                                  null);
                                            // StoredValue bean_i_range will
                                            // be stored at bean_(i-
                                            // SIZE_INCREMENT)_range
                                            indexValue =
                                                    facetSelectedAttr.indexOf("_");
                                            nonViewObjectData.put(currentAttrNameRange.substring(0,
                                                                                                 indexValue) +
                                                                  "_" +
                                                                  Integer.toString(i -
                                                                                   SIZE_INCREMENT) +
                                                                  "_rangeBean",
                                                                  currentValueRange);
                                        }
                                        // move the facet selected value
                                        if (facetSelectedPersistedValue !=
                                            null)
                                        {
                                            nonViewObjectData.put(facetSelectedAttr,
                                                                  null);
                                            nonViewObjectData.put(facetSelectedAttr.substring(0,
                                                                                              indexValue) +
                                                                  "_" +
                                                                  Integer.toString(i -
                                                                                   SIZE_INCREMENT) +
                                                                  "_fvFacetSelected",
                                                                  facetSelectedPersistedValue);
                                        }
                                    }
                                }
                                // go off the end and put nulls.
                                for (int i =
                                     valuesSize - SIZE_INCREMENT; i < valuesSize;
                                     i++)
                                {

                                    // remove last mapping.
                                    nonViewObjectData.put((String)allValues.get(i),
                                                          null);

                                }

                            }
                        }
                        // get the conditions for the UI element
                        Vector conditions =
                            (Vector)advSearchBean.getAttributeValue(AttributeKey.getAttributeKey("dataObjectOfUIConditions"));
                        // get the conditions for this element and store it
                        // in i - SIZE_INCREMENT position as above.
                        if (conditions != null)
                        {
                            int conditionsSize = conditions.size();
                            if (conditionsSize > 0)
                            {
                                // Conditions are shifted by the same SIZE_INCREMENT from the same
                                // start index, so each value stays paired with its condition slot.
                                for (int i =
                                     valueBeanIndex + SIZE_INCREMENT;
                                     i < conditionsSize; i++)
                                {
                                    String currentConditionName =
                                        (String)conditions.get(i);

                                    if ((currentConditionName !=
                                         null) &&
                                        (!"".equals(currentConditionName)))
                                    {
                                        // move the condition at i to
                                        // i - SIZE_INCREMENT.
                                        String currentConditionObject =
                                            (String)nonViewObjectData.selectGoodValue(pageContext.getRenderingContext(),
                                                                                      currentConditionName);

                                        int indexValue =
                                            currentConditionName.lastIndexOf("_");
                                        nonViewObjectData.put(currentConditionName.substring(0,
                                                                                             indexValue) +
                                                              "_" +
                                                              Integer.toString(i -
                                                                               SIZE_INCREMENT),
                                                              currentConditionObject);
                                    }
                                }
                                // go off the end and put nulls.
                                for (int i =
                                     conditionsSize - SIZE_INCREMENT; i < conditionsSize;
                                     i++)
                                {
                                    // remove last mapping.
                                    nonViewObjectData.put((String)conditions.get(i),
                                                          null);
                                }
                            }
                        }

                        // remove from all Displayed items Vector
                        allDisplayedItemsVector.remove(clickedIdx);
                    }
                    // When no customization is selected and the event belongs to this query bean,
                    // the search runs again. This happens only if its view object was already
                    // prepared for execution, so results refresh after a removal without forcing a
                    // first query.
                    if (queryBean != null)
                    {
                        // check if automatic mode
                        String currentCustomization =
                            queryBean.getCurrentCustomization();
                        String uiNodeQueryBeanName =
                            queryBean.getUINodeName();
                        String queryBeanName =
                            pageContext.getParameter("qb_source");
                        if (((currentCustomization == null) ||
                             ("".equals(currentCustomization))) &&
                            (uiNodeQueryBeanName.equals(queryBeanName)))
                        {
                            if (((OAQueryHelper)OAQueryBean.getHelper()).getViewObject(pageContext,
                                                                                       OAQueryHelper.findTableRegion(queryBean)).isPreparedForExecution())
                            {
                              ((OAQueryHelper)OAQueryBean.getHelper()).handleSubmitButton(pageContext,
                                                                                          queryBean);
                            }
                        }
                    }
                }
                else
                {
                    // Add branch: the item chosen in the add poplist is inserted after the current
                    // last form element.
                    itemName =
                            pageContext.getParameter(((OAAdvancedSearchBean)advancedSearchBean).getAddPoplistName());
                    OAWebBeanMetaData childMetaData =
                        data.findChildWebBeanMetaData(pageContext,
                                                      itemName);
                    if (childMetaData != null &&
                        "DESCRIPTIVE_FLEX".equals(childMetaData.getStyle(pageContext)))
                    {
                        isDescFlex = true;
                    }
                    // The key flexfield item id is kept for this request only. It is removed at
                    // the start of every call.
                    if (childMetaData != null &&
                        "KEY_FLEX".equals(childMetaData.getStyle(pageContext)))
                    {
                        ((OAPageContextImpl)pageContext).putTransientSessionValue("ADDED_FLEX_ITEM_ID", itemName);
                    }

                    // item should be inserted in the right place.
                    Object initialCriteriaCount =
                        pageContext.getTransientSessionValue(getInitialCriteriaCountKey(pageContext, advSearchBean));
                    String lastFormElementDataObjectOfUIElement =
                        (String)pageContext.getTransientSessionValue(getLastFormElementKey(pageContext, advSearchBean));
                    // When the stored last form element is not displayed, this is -1, so the new
                    // item goes to index 0.
                    int lastFormElementIndex = 
                        allDisplayedItemsVector.lastIndexOf(lastFormElementDataObjectOfUIElement);
                    // The initial criteria count is recorded only once, on the first add. It
                    // equals the number of items up to and including the last form element. For
                    // example, index 3 records 4.
                    if (initialCriteriaCount == null)
                    {
                        pageContext.putTransientSessionValue(getInitialCriteriaCountKey(pageContext, advSearchBean),lastFormElementIndex+1);
                    }
                   
                    if((queryBean != null) && 
                        (queryBean.isAutoCustomizationCriteria()))
                    {
                       //check if the item added is a parent of multiple child filters
                       Vector childFilters = getAllChildFiltersForThisParentFilterFromMetaData(data, itemName , pageContext);
                    
                       // A parent filter is inserted first and each child right after the
                       // previously inserted one, giving the order parent, child1, child2. The
                       // last child becomes the last form element, so the next add goes after the
                       // whole group.
                       if (childFilters != null && childFilters.size() > 0 )
                       {
                           /* add the parent filter, followed by all its child filters*/
                           String tempFilter = null;
                           allDisplayedItemsVector.insertElementAt(itemName, allDisplayedItemsVector.lastIndexOf(lastFormElementDataObjectOfUIElement)+1);
                           tempFilter = itemName;
                           for (int count=0; count<childFilters.size(); count++ )
                           {
                               String currentItemName = (String)childFilters.get(count);
                               allDisplayedItemsVector.insertElementAt(currentItemName, allDisplayedItemsVector.lastIndexOf(tempFilter)+1);
                               tempFilter = currentItemName;
                           }
                           lastFormElementDataObjectOfUIElement = tempFilter; 
                           pageContext.putTransientSessionValue(getLastFormElementKey(pageContext, advSearchBean), lastFormElementDataObjectOfUIElement);
           
                       }
                       else
                       {
                           allDisplayedItemsVector.insertElementAt(itemName, allDisplayedItemsVector.lastIndexOf(lastFormElementDataObjectOfUIElement)+1);
                           lastFormElementDataObjectOfUIElement = itemName;
                           pageContext.putTransientSessionValue(getLastFormElementKey(pageContext, advSearchBean), lastFormElementDataObjectOfUIElement);
                       }
         
                    }
                    else
                    {
                        // Insert new item placed in the next bean index
                        // right after the position of last form element.
                        allDisplayedItemsVector.insertElementAt(itemName, allDisplayedItemsVector.lastIndexOf(lastFormElementDataObjectOfUIElement)+1);
                        // The added item becomes the last form element, so consecutive adds appear
                        // in the order they were made.
                        lastFormElementDataObjectOfUIElement = itemName;
                        pageContext.putTransientSessionValue(getLastFormElementKey(pageContext, advSearchBean), lastFormElementDataObjectOfUIElement);
                    }
                } // if removeCriteria ends

                // no query bean, or an LSR query bean
                if ((queryBean != null) &&
                    (queryBean.isListSearchEnabled()) || (queryBean == null))
                {
                    if (isDescFlex)
                    {
                        ((OAPageContextImpl)pageContext).putTransientSessionValue("ADDED_FLEX_ITEM_EVENT",
                                                                                  Boolean.TRUE);
                    }
                    // A flexfield on the page, or an added descriptive flexfield, routes the
                    // internal-event marker to the shared "_FLEX" key.
                    if (!flexExistsOnThisPage && !isDescFlex )
                    {
                        // for LSR mark the event as internal to the filter panel
                        if ((queryBean != null) &&
                            (queryBean.isListSearchEnabled()))
                        {
                            ((OAPageContextImpl)pageContext).
                                putTransientSessionValue("lsrFilterPanelInternalEvent" + uiNodeName,
                                                         Boolean.TRUE);
                        }

                    }
                    else
                    {
                        ((OAPageContextImpl)pageContext).
                            putTransientSessionValue("lsrFilterPanelInternalEvent_FLEX", Boolean.TRUE);
                    }
                }
                // Save new displayed items in the transient session
                ((OAPageContextImpl)pageContext).putTransientSessionValue(getDisplayedItemsKey(pageContext, advSearchBean),
                                                                          allDisplayedItemsVector);
                ((OAPageContextImpl)pageContext).putTransientSessionValue(transientKey,
                                                                          Boolean.TRUE);

                // For an LSR query bean the current filter state is saved after the displayed
                // items change.
                if ((queryBean != null) &&
                    (queryBean.isListSearchEnabled()))
                {
                    OAQueryUtils.saveCurrentFilterStateForQueryBeanView(advSearchBean,
                                                                        pageContext);
                }
                 
                // Removing a criterion can change sub-filters, so saved searches are brought in
                // line here. The LSR rebuild below does this again after the children are
                // re-added.
                if (removeCriteria)
                {
                     // for subfilters, we need to make sure that changes here are reflected on saved searchs
                     OAQueryUtils.
                        handleFilterPanelChangesWithRespectToSavedSearchContents(pageContext,
                                                                                 queryBean);
                }
                // the redirect url is built but not used here
                String currentUrl =
                    pageContext.getCurrentUrlForRedirect();
                StringBuffer destUrl =
                    new StringBuffer(OAQueryHelper.purgeRedirectUrl(currentUrl));
                destUrl.
                        append('&').append("searchType").append('=').append("advancedSearch").append('&');
                destUrl.
                        append(OAQueryUtils.REDIRECT_FROM_ADD_BUTTON).append('=').append("true");


                // rebuild the filter panel in place for an LSR query bean
                if ((queryBean != null) &&
                    (queryBean.isListSearchEnabled()) &&
                    Boolean.TRUE.equals(pageContext.getTransientSessionValue("lsrFilterPanelInternalEvent" + uiNodeName)) &&
                    (addButtonProcessed  || removeCriteria))
                {
                    // In-place rebuild: the indexed children are dropped and recreated from
                    // metadata and the updated displayed items, instead of redirecting.
                    advSearchBean.clearIndexedChildren();
                    
                    // These parameters and transaction values flag the rebuild to the helpers
                    // called below. They must be set before addAkChildren and are removed again at
                    // the end of this block.
                    pageContext.putParameter("isSimplifiedSearch", "true");
                    pageContext.putTransactionTransientValue("queryBeanProcessed", queryBean);
                    
                    pageContext.putParameter("isSimplifiedSearch" + uiNodeName, "true");
                    pageContext.putTransactionTransientValue("queryBeanProcessed" + uiNodeName,
                                                             queryBean);
                    
                    pageContext.putTransientSessionValue("queryAddPoplist" + uiNodeName,
                                            advSearchBean.getAddPoplistName());
                    pageContext.putTransientSessionValue("queryAddButton" + uiNodeName,
                                             addButtonName);
                    
                    // The record of filtered nodes is cleared before children are re-added, so the
                    // add menu is worked out again from the new set of criteria.
                    clearNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(advSearchBean);
                    addAkChildren(pageContext, advancedSearchBean, data);  // Readd
                    
                    if (removeCriteria)
                    {
                        OAQueryUtils.handleFilterPanelChangesWithRespectToSavedSearchContents(pageContext,
                                                                                              queryBean);
                    }
                    Vector allMultiSelectLovs = (Vector)pageContext.getRootWebBean().getAttributeValue("_allMultiSelectLov");
                    String lovNodeName = null;
                    // When the added item is one of the multi-select LOVs, the whole page layout
                    // becomes a partial target, not just the query region.
                    if (itemName != null && allMultiSelectLovs != null && allMultiSelectLovs.size() > 0)
                    {
                        for (int y=0; y<allMultiSelectLovs.size(); y++)
                        {
                            lovNodeName = getOriginalUINodeName(advSearchBean, (String) allMultiSelectLovs.get(y));
                            if(lovNodeName != null && !"".equals(lovNodeName) && itemName.equals(lovNodeName))
                            {
                                String stringArray[] = new String[1]; 
                                stringArray[0] =  pageContext.getPageLayoutBean().getUINodeName();
                                OAPartialPageRenderUtils.addPartialTargets(pageContext, stringArray);
                            }
                        }
                    }
                    
                    setupCustomizationsPoplistOnQB(pageContext, queryBean, advSearchBean);

                    OAQueryHelper.addSubmitAndClearButtons(pageContext,
                                                           advSearchBean,
                                                           queryBean);
                    
                    OAButtonBean newAddButtonBean =
                        (OAButtonBean)advSearchBean.findChildRecursive(addButtonName);
                    if (newAddButtonBean != null)
                    {
                        populateSearchableMenuItems(advSearchBean, newAddButtonBean, pageContext);
                    } 
                    initAddMorePickListVO(pageContext, advSearchBean,
                                          advSearchBean.findIndexedChildRecursive(advSearchBean.getAddPoplistName()));
                    initConditionsVO(pageContext, advSearchBean, true);
                    processValueAndConditionWebBeansOfAdvancedSearch(advSearchBean,
                                                                     pageContext,
                                                                     advSearchBean.getAttributeValue("FROM_SIMPLE_SRCH_META_DATA") !=
                                                                     null ?
                                                                     Boolean.TRUE :
                                                                     Boolean.FALSE,
                                                                     queryBean);
                    
                    // queryBean is non-null here because the enclosing condition requires an LSR
                    // query bean.
                    String rootId = queryBean.getID();
                    String[] dest = new String[2];
                    dest[0] = rootId;
                    // Both the query region and its ":choiceMenu" are refreshed by partial page
                    // rendering.
                    dest[1] = rootId + ":choiceMenu";
                    
                    OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                               dest);
                    
                    // Auto-clear on a parent filter is set for each displayed criterion slot
                    // "Value_0" to "Value_<count-1>". In a non-first region each name gets the
                    // region key as a prefix.
                    int currentMaxCount = advSearchBean.getDisplayedCriteriaCount();
                    for (int z =0; z<currentMaxCount; z++)
                    {
                      String filterName = "Value_" + String.valueOf(z); 
                      Boolean isNonFirstRegion  =(Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
                      if (isNonFirstRegion != null && isNonFirstRegion.equals(Boolean.TRUE))
                      {
                          filterName = getRegionKey(pageContext, advSearchBean)+ filterName;
                      }
                      setAutoClearOnParentFilter(pageContext, advSearchBean, filterName);
                    }
                    
                    // These markers apply only to this rebuild. They are cleared here so a later
                    // request does not treat its event as internal.
                    pageContext.putParameter("isSimplifiedSearch" + uiNodeName, null);
                    pageContext.removeTransactionTransientValue("queryBeanProcessed" +
                                                                uiNodeName);
                    pageContext.removeTransientSessionValue("queryAddPoplist" + uiNodeName);
                    pageContext.removeTransientSessionValue("queryAddButton" + uiNodeName);
                    pageContext.removeTransientSessionValue("lsrFilterPanelInternalEvent" + uiNodeName);                  
                }
                else
                {
                    // Outside the in-place LSR rebuild, the bean is marked as needing a redirect
                    // to show the changed criteria.
                    advSearchBean.setAttributeValue("requireRedirect",
                                             Boolean.TRUE);
                }

            }
        }
    }

    /**
     * Sets up the add-another pick list, the LSR add-button menu and the conditions before
     * rendering, then marks the bean as prepared.
     */
    public void prepareForRendering(OAPageContext pageContext,
                                         OAWebBean webBean)
    {
        OAAdvancedSearchBean advSearchBean = (OAAdvancedSearchBean)webBean;
        OAQueryBean queryBean = (OAQueryBean) OAWebBeanUtils.findParentByType(webBean, "QUERY_BEAN", OAQueryBean.class);
        boolean listSearchEnabled = false;
        if ((queryBean != null) && (queryBean.isListSearchEnabled()))
        {
            listSearchEnabled = true;
        }
        // The pick list data is filled first, and the searchable menu items for the LSR add button
        // are built from it afterwards.
        populateAddAnotherPickListData(pageContext, advSearchBean,
                                       listSearchEnabled, queryBean);

        if (listSearchEnabled)
        {
            OAButtonBean newAddButtonBean =
                (OAButtonBean)advSearchBean.findChildRecursive(advSearchBean.getAddButtonName());
            if (newAddButtonBean != null)
            {
                populateSearchableMenuItems(advSearchBean, newAddButtonBean,pageContext );
            }
        }
        // init add more VO
        initAddMorePickListVO(pageContext, advSearchBean,
                              advSearchBean.findIndexedChildRecursive(advSearchBean.getAddPoplistName()));
        // init conditions VO.
        initConditionsVO(pageContext, advSearchBean, listSearchEnabled);

        OAWebBean body = pageContext.getRootWebBean();
        // Once the body bean is set to block on every submit, a second submit cannot start while
        // one is still being processed.
        if (body != null && body instanceof OABodyBean)
        {
            ((OABodyBean)body).setBlockOnEverySubmit(true);
        }
        advSearchBean.setAttributeValue(PREPARED_FOR_RENDERING,
                                        Boolean.TRUE);
    }

  /**
   * Builds the drop-down menu of the given button with one item per row of
   * the add-more pick list view object. Items already displayed get a
   * presence icon.
   */
  private void populateSearchableMenuItems(
    OAAdvancedSearchBean panelBean,
    OAButtonBean button,
    OAPageContext pageContext)
  {

    String buttonUINodeName = button.getUINodeName();
    String poplistName = panelBean.getAddPoplistName();
    // The pick list must be queried and rewound before walking it, so the menu always starts at
    // the first row even if the view object was iterated earlier in the request.
    OAViewObject pickListViewObject = panelBean.getPickListViewObject();
    String menuId = buttonUINodeName + "_menu";

    OAMenuBean menuBean = (OAMenuBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MENU_BEAN", null, menuId);
    menuBean.setID(menuId);

    Vector displayedItems = getDisplayedItems(pageContext, panelBean,
                                              (OAWebBeanMetaData)panelBean.getAttributeValue(META_DATA_CACHE_ATTR));

    pickListViewObject.executeQuery();
    pickListViewObject.reset();

    int itemIndex = 0;

    while (pickListViewObject.hasNext())
    {
      Row row = pickListViewObject.next();
      // Item IDs are the menu ID plus a running index, e.g. button "addButton" gives items
      // "addButton_menu_0", "addButton_menu_1" in row order.
      String currentMenuItemName = menuId + "_" + itemIndex;
      OAMenuItemBean menuItemBean = (OAMenuItemBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MENU_ITEM_BEAN", null, menuId + "_" + itemIndex);
      String meaning = (String)row.getAttribute("Meaning");
      String lookupCode = (String)row.getAttribute("LookupCode");

      menuItemBean.setText(meaning);
      menuItemBean.setID(currentMenuItemName);
      menuBean.addIndexedChild(menuItemBean);

      // Rows are matched against displayed items by lookup code, not by the shown meaning, so
      // renamed labels still get the presence icon.
      if (displayedItems.contains(lookupCode))
      {
        menuItemBean.setIconURI("/OA_HTML/cabo/images/alta/attribute_presence_icon_on.png");
        menuItemBean.setIconWidth(11);
        menuItemBean.setIconHeight(11);
      }

      Hashtable params = new Hashtable();
      params.put("_FORM_SUBMIT_BUTTON", buttonUINodeName);
      params.put(poplistName, lookupCode);
      OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(panelBean, "QUERY_BEAN", OAQueryBean.class);

      // Inside a query region the item fires a partial, unvalidated refresh of the query bean
      // only, carrying poplist name = lookup code. Without one it falls back to a full form submit
      // that names the add button as the submitting button, as if it had been clicked.
      if (queryBean != null)
      {
        String[] callbackIds = new String[1];
        callbackIds[0] = queryBean.getID();

        FirePartialAction partialAction = new FirePartialAction(buttonUINodeName, true, callbackIds);
        partialAction.setUnvalidated(true);

        Parameter param = new Parameter();
        param.setKey(poplistName);
        param.setValue(lookupCode);
        partialAction.setParameters(new Parameter[] { param });

        menuItemBean.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, partialAction);

      }
      else
      {
        menuItemBean.setFireActionForSubmit("MenuItemSubmit", params, null, true);
      }

      itemIndex++;
    }

    // The menu is attached only after all items are built, so the button never shows a partial
    // list.
    button.setMenu(menuBean);
  }

  protected static final String getDisplayedItemsKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return getDisplayedItemsKey(pageContext, metaData);
  }

  /**
   * All per-region keys derive from the same region key, so the panel and metadata overloads must
   * resolve to the same metadata for a value to round-trip, e.g. "displayedItems_" + region key.
   */
  protected static final String getDisplayedItemsKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    return "displayedItems_" + getRegionKey(pageContext, metaData, "");
  }

  protected static final String getInitialCriteriaCountKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return "initialCriteria_" + getRegionKey(pageContext, metaData, "");
  }

  protected static final String getLastFormElementKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return getLastFormElementKey(pageContext, metaData);
  }

  protected static final String getLastFormElementKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    return getRegionKey(pageContext, metaData, "") + "_lastFormElement";
  }

  public static final String getAddButtonClickedKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return getAddButtonClickedKey(pageContext, metaData);
  }

  protected static final String getAddButtonClickedKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    return "addButtonClicked_" + getRegionKey(pageContext, metaData, "");
  }

  private Vector getDisplayedItemsFromRequest(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean)
  {
    return OAQueryUtils.getDisplayedItemsFromRequest(pageContext, panelBean);
  }

  private void setDisplayedItemsOnForm(OAPageContext pageContext, Vector displayedItems,
                                       OAAdvancedSearchBean panelBean)
  {
    OAFormBean formBean = (OAFormBean)OAWebBeanUtils.findParentByType(panelBean, "HTMLFORM", null);
    if (formBean == null) return;

    // An empty or null list writes nothing, so any hidden value from an earlier render is left as
    // it was.
    if ((displayedItems == null) || (displayedItems.size() == 0))
    {
      return;
    }
    else
    {
      String propKey = getDisplayedItemsKey(pageContext, panelBean);
      StringBuffer sb = new StringBuffer();
      int size = displayedItems.size();
      // Items are joined with ":~:" and no trailing separator, e.g. ["A","B","C"] becomes
      // "A:~:B:~:C"; a single item is written alone.
      for (int i = 0; i < size - 1; i++)
      {
        sb.append((String)displayedItems.elementAt(i)).append(":~:");
      }

      sb.append((String)displayedItems.elementAt(size - 1));
      // An existing hidden field under the same key is reused, so repeated calls update one value
      // instead of adding duplicates.
      OAFormValueBean formValue = (OAFormValueBean)formBean.findIndexedChild(propKey);
      if (formValue == null)
      {
        formValue = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                   "HIDDEN",
                                                                                   null, propKey);
      }

      formValue.setValue(pageContext, sb);
      formBean.addIndexedChild(formValue);
    }
  }

  private final Vector getDisplayedItems(OAPageContext pageContext,
                                         OAAdvancedSearchBean panelBean,
                                         OAWebBeanMetaData panelBeanMetaData)
  {
    return OAQueryUtils.getDisplayedItems(pageContext, panelBean, panelBeanMetaData);
  }

  private final OAMessageRadioGroupBean getRadioGroup(OAPageContext pageContext)
  {
    OAMessageRadioGroupBean rgBean
      = (OAMessageRadioGroupBean)pageContext.getWebBeanFactory().
                                             createWebBean(pageContext, 
                                                           "MESSAGE_RADIO_GROUP");

    // A transient session value may override the radio group name; otherwise the default name is
    // used.
    rgBean.setUINodeName((((String)(pageContext.getTransientSessionValue("queryAdvRadioGroup")) != null)
    ? (String)(pageContext.getTransientSessionValue("queryAdvRadioGroup")): "advancedSearchRadioGroup"));

    rgBean.setAttributeValue(ORIENTATION_ATTR, "horizontal");

    rgBean.setAttributeValue(V_ALIGN_ATTR, "middle");

    rgBean.setLabel(pageContext.getMessage("FND", "FND_MATCH_CONDITION_LABEL", null));


    rgBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.IcxAndOrVO");
    rgBean.setListDisplayAttribute("Meaning");
    rgBean.setListValueAttribute("LookupCode");


    Hashtable inlineStyleMap = new Hashtable();
    inlineStyleMap.put("padding", "0px 5px 0px 5px");
    rgBean.setInlineStyle(new CSSStyle(inlineStyleMap));

    // Only the exact string "true" selects OR; a missing or any other value gives AND.
    if ("true".equals(pageContext.getParameter(
                                "CRITERIA_JOIN_CONDITION_OR")))
    {
      rgBean.setDefaultValue("OR");
      rgBean.setValue(pageContext, "OR");
    }
    else
    {
      rgBean.setDefaultValue("AND");
      rgBean.setValue(pageContext, "AND");
    }

    return rgBean;
  }

  private final OAWebBean getAddColumnElement(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean,
                                              OAWebBeanMetaData panelBeanMetaData,
                                              boolean populateOnly,
                                              OAQueryBean queryBean)
  {
    OAWebBean poplistBean = null;
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAMessageChoiceBean poplistChoiceBean = null;

    String uiNodeName
      = (pageContext.getTransientSessionValue("queryAddPoplist") != null
         ? (String)pageContext.getTransientSessionValue("queryAddPoplist")
         : "addMorePickList"); // constant poplist name

    String buttonUiNodeName
      = (pageContext.getTransientSessionValue("queryAddButton") != null
         ? (String)pageContext.getTransientSessionValue("queryAddButton")
         : "addButton"); // constant button name

    // In populate-only mode no poplist is built, so poplistChoiceBean stays null and the pick list
    // setup below leaves it untouched.
    if (!populateOnly)
    {
      poplistChoiceBean =
        (OAMessageChoiceBean)factory.createWebBean(pageContext,
                                                   "MESSAGE_POPLIST");
      poplistChoiceBean.setAllowBlankValue(false);
      poplistChoiceBean.setPrompt(pageContext.
                                  getMessage("FND", "ICX_INQ_ADD_MORE_ROWS_TEXT",
                                             null));

      poplistChoiceBean.setUINodeName(uiNodeName);
      poplistChoiceBean.setPickListCacheEnabled(false);
    }

    String nodeName = panelBean.getUINodeName();
    // Filter panel events may override the names per panel
    if (Boolean.TRUE.equals(pageContext.getTransientSessionValue("lsrFilterPanelInternalEvent" + nodeName)))
    {
     uiNodeName
      = (pageContext.getTransientSessionValue("queryAddPoplist"+nodeName) != null
         ? (String)pageContext.getTransientSessionValue("queryAddPoplist"+nodeName)
         : uiNodeName); // constant poplist name

     buttonUiNodeName
      = (pageContext.getTransientSessionValue("queryAddButton"+nodeName) != null
         ? (String)pageContext.getTransientSessionValue("queryAddButton"+nodeName)
         : buttonUiNodeName); 
    } 

    // The names must be on the panel before the pick list view object is made, because its
    // instance name includes the add poplist name.
    panelBean.setAddPoplistName(uiNodeName);
    panelBean.setAddButtonName(buttonUiNodeName);

    createPickListViewObject(pageContext, panelBean, panelBeanMetaData,
                             populateOnly, queryBean);

    // Set the viewattributes & vo.
    initAddMorePickListVO(pageContext, panelBean, poplistChoiceBean);


    if (!populateOnly)
    {
      OASubmitButtonBean submitBean =
        (OASubmitButtonBean)factory.createWebBean(pageContext,
                                                  "BUTTON_SUBMIT");
      submitBean.setUINodeName(buttonUiNodeName);
      // The value equals the node name, so the request carries the button name when it submits.
      submitBean.setValue(buttonUiNodeName);
      submitBean.setText(pageContext.getMessage("FND",
                                                "ICX_INQ_ADD_BUTTON", null));
      submitBean.setShortDesc(pageContext.getMessage("FND",
                                                     "ICX_INQ_ADD_BUTTON", null));
      submitBean.setUnvalidated(true);
      poplistChoiceBean.setEnd(submitBean);
      poplistBean = poplistChoiceBean;
    }
    else
    {
      OAButtonBean buttonBean = (OAButtonBean)factory.createWebBean(pageContext, "BUTTON");
      buttonBean.setUINodeName(buttonUiNodeName);
      buttonBean.setText(pageContext.getMessage("FND", "ICX_INQ_ADD_BUTTON", null));
      buttonBean.setShortDesc(pageContext.getMessage("FND", "ICX_INQ_ADD_BUTTON", null));
      poplistBean = buttonBean;
    }

    return poplistBean;
  }

  public void initAddMorePickListVO(OAPageContext pageContext,
                                    OAAdvancedSearchBean advSearchBean,
                                    OAWebBean poplistBean)
  {
    if (poplistBean != null)
    {
      OAMessageChoiceBean pickListBean = (OAMessageChoiceBean)poplistBean;
      pickListBean.setListDisplayAttribute(advSearchBean.getPickListDisplayAttribute());
      pickListBean.setListValueAttribute(advSearchBean.getPickListValueAttribute());
      pickListBean.setListViewObject(pageContext, advSearchBean.getPickListViewObject());
    }
  }

  public void initConditionsVO(OAPageContext pageContext,
                               OAAdvancedSearchBean advSearchBean,
                               boolean isRecursive)
  {
    OAViewObject vo = advSearchBean.getConditionPickListViewObject();
    String vodefname = (vo != null) ? vo.getDefName() : null;
    // A missing condition view object, or one with a null or empty definition name, counts as
    // IcxConditionsVO. Otherwise only the exact definition name "IcxConditionsVO" does.
    boolean isIcxVO = ((vo != null) && (vodefname != null) &&
      !"".equals(vodefname)) ? "IcxConditionsVO" . equals (vo .getDefName ())
                     : true; // Defaulting to IcxConditionsVO.

    String defaultCriteriaCondition
      = advSearchBean.getConditionPickListDefaultValue();
    int numCriteria = advSearchBean.getDisplayedCriteriaCount();

    String nonFirstDecision = "";
    Boolean isNonFirst = (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    // On non-first panels the condition and value names are prefixed with the region key, e.g.
    // "<regionKey>Condition_0".
    if ((isNonFirst != null) && isNonFirst.equals(Boolean.TRUE))
    {
      nonFirstDecision = getRegionKey(pageContext, advSearchBean);
    }
    
    boolean processDffSegmentsOnly = Boolean.TRUE.equals(advSearchBean.getAttributeValue("PROCESS_DFF_SEGMENTS_ONLY")); 
    boolean defaultConditionRequired = Boolean.TRUE.equals(advSearchBean.getAttributeValue("DEFAULT_CONDITION_REQUIRED"));
    // Saved flex search criteria, keyed by view attribute name
    HashMap hash= new HashMap();
    if (defaultConditionRequired) {
     Dictionary[] savedCriteria=(Dictionary[])pageContext.getTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
     if (savedCriteria != null && savedCriteria.length> 0) {
        for (Dictionary d : savedCriteria) {
          if (d !=null) {
            // Entries are keyed by view attribute name; a later entry with the same name replaces
            // an earlier one.
            hash.put((String)d.get("criteriaViewAttributeName"), d);
          }
        }
      }
    }

    java.util.ArrayList dffSegments = (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
    java.util.ArrayList dffSegmentToProcess=null;
    // A copy is consumed so the session list itself keeps all its segments.
    if (dffSegments != null) dffSegmentToProcess = new java.util.ArrayList(dffSegments);
    for (int i = 0; i < numCriteria; i++ )
    {
      OAWebBean poplistBean = advSearchBean.findIndexedChildRecursive(nonFirstDecision + "Condition_" + String.valueOf(i));
      String segName=null;
      // Each missing Condition_i takes the next DFF segment in order, so segName is set only on
      // rows resolved through a segment. The segment is used up even if the row is then skipped.
      if(poplistBean==null) {
       // Fall back to the next DFF segment
       if (dffSegmentToProcess != null && dffSegmentToProcess.size()>0) {
         segName = (String)dffSegmentToProcess.get(0);
         poplistBean = advSearchBean.findIndexedChildRecursive("Condition_" + segName);
         dffSegmentToProcess.remove(0);
       }
      }
      // With the DFF-only flag only segment rows are processed; without it, segment rows are
      // skipped and only indexed rows are processed.
      if (processDffSegmentsOnly && !(segName !=null)) continue;
      if (!processDffSegmentsOnly && (segName !=null)) continue;
        
      if (poplistBean != null
          && !poplistBean.getStyle().equals("HIDDEN"))
      {
        OAMessageChoiceBean pickListBean = (OAMessageChoiceBean)poplistBean;
        String valueNodeName = nonFirstDecision + "Value_" + String.valueOf(i);
        // Segment rows name their value field by the segment name alone, without the region
        // prefix.
        if (segName !=null) valueNodeName =segName;
        if (advSearchBean.findIndexedChildRecursive(valueNodeName) instanceof OAWebBeanFormElement)
        {
          OAWebBean itemBean = advSearchBean.findIndexedChildRecursive(valueNodeName);

          pickListBean.setListDisplayAttribute(advSearchBean.
                                               getConditionPickListDisplayAttribute());
          pickListBean.setListValueAttribute(advSearchBean.
                                             getConditionPickListValueAttribute());

          String defaultCondition = defaultCriteriaCondition;
          // A saved criterion replaces the panel default only when its view attribute name matches
          // this value field.
          if (hash.size() > 0) {
            String attrName = itemBean.getViewAttributeName();
            Dictionary d= null;
            if (attrName != null && (d=(Dictionary)hash.get(attrName)) !=null ) {
              defaultCondition =(String)d.get("criteriaCondition");
            }
          }
          if (isIcxVO)
          {
            if(advSearchBean.isIntermediaStyle())
              setConditionsPickListIntermediaStyle(pageContext, advSearchBean, itemBean, pickListBean, isRecursive);
            else
              setConditionsPickListNonIntermediaStyle(pageContext, advSearchBean, (OAWebBeanFormElement)itemBean, pickListBean);
          }
          else
          {
            pickListBean.setListViewObject(pageContext,
                                           advSearchBean.getConditionPickListViewObject());
          }

          // A null or empty condition leaves the pick list default unset.
          if ((defaultCondition != null) && !"".equals(defaultCondition))
          {
            pickListBean.setDefaultValue(OACustomizationCOHelper.getNormalizedJRADCondition(defaultCondition));
          }

        }
      }
    }
  }

  private final void createPickListViewObject(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean,
                                              OAWebBeanMetaData panelBeanMetaData,
                                              boolean populateOnly, OAQueryBean queryBean)
  {
    OAApplicationModuleImpl rootApp = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    // The VO name is made unique per region and add poplist name
    String regionKey = OACommonUtils.replace(getRegionKey(pageContext, panelBean),"/","_");
    regionKey = OACommonUtils.replace(regionKey,".","_");
    OAViewObject vo = (OAViewObject)rootApp.
                                    findViewObject("defaultPickListVO" + regionKey + panelBean.getAddPoplistName());

    // The view object is made once per root application module and then reused under the same
    // name, so later renders do not create a second instance.
    if (vo == null)
    {
      vo = (OAViewObject)rootApp.createViewObject("defaultPickListVO" + regionKey + panelBean.getAddPoplistName(), "oracle.apps.fnd.framework.server." +
                                                  "OADynamicPoplistVO");
    }

    // The panel must hold the view object before the data is populated.
    panelBean.setPickListViewObject((OAViewObject)vo);

    populateAddAnotherPickListData(pageContext, panelBean, panelBeanMetaData, populateOnly, queryBean);
  }

  private void populateAddAnotherPickListData(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean,
                                              boolean populateOnly, OAQueryBean queryBean)
  {
    // Without metadata there is nothing to populate, so the five-argument overload is reached only
    // with metadata present.
    OAWebBeanMetaData panelBeanMetaData
            = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    // Without metadata there is nothing to populate.
    if (panelBeanMetaData == null)
      return;
    populateAddAnotherPickListData(pageContext, panelBean,
                                   panelBeanMetaData, populateOnly, queryBean);
  }


  /**
   * Fills the "add another" pick list VO with one row per addable criterion. Meaning holds the
   * label and LookupCode holds the node name. A criterion is left out if it is removed,
   * non-repetitive or a parent filter, or if it is hidden, not displayed, unlabeled or not a form
   * or flex bean.
   */
  private void populateAddAnotherPickListData( OAPageContext pageContext,
                                               OAAdvancedSearchBean     pageLayout,
                                               OAWebBeanMetaData         simpleSrchMetaData,
                                               boolean                   resubmitPL,
                                               OAQueryBean              queryBean)
  {
    OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
    Boolean clearAddPlChoice = (Boolean)pageLayout.getAttributeValue("ClearAddAnotherChoice");
    Vector filtersToRemoveFromAddPL =
      (Vector)pageLayout.getAttributeValue( FILTERS_TO_REMOVE_FROM_ADD_MENU );
    Vector repFiltersList = null;
    
    Vector personalizableFilters = getParentFilterList(pageLayout);
    
    if(queryBean != null)
    {
      repFiltersList = queryBean.getNonRepetitiveFilterIdentifiersList();
    }
    OAViewObject vo = pageLayout.getPickListViewObject();
      
    String personalizationParam = pageContext.getParameter("PersonalizationParam");
    
    boolean clearAddPlChoiceValue = false;
    
    if( Boolean.TRUE.equals(clearAddPlChoice) )
    {
      clearAddPlChoiceValue = true;
    }
    

    // The list is rebuilt only when a dynamic poplist VO has no fetched rows, when the admin
    // personalization parameter is present, or when ClearAddAnotherChoice is TRUE. Otherwise the
    // existing rows are kept as they are.
    if( (   vo  instanceof  OADynamicPoplistVOImpl
		&& vo.getFetchedRowCount() == 0 )
		|| "PersonalizationParamAdmin".equals(personalizationParam)
		|| clearAddPlChoiceValue )
	{
		// A zero fetch size plus a cleared cache means the rows come only from the inserts below,
		// not from a query.
		vo.setMaxFetchSize(0);
		vo.clearCache();
      // Collect the leaf children of the search metadata.
      OAWebBeanMetaData[] hiddenBeans =
        simpleSrchMetaData.getWebBeanChildrenMetaData(pageContext);
      if ( hiddenBeans != null )
      {
        ArrayList childrenArrayList = new ArrayList();
        OACustomizationCOHelper.getLeafNodeChildrens( pageContext,
                                                      hiddenBeans,
                                                      childrenArrayList );
        // The array passed in is reused when it is large enough for the leaf list, so the result
        // can carry null slots after the leaves. The null check in the loop below skips them.
        hiddenBeans = (OAWebBeanMetaData[])
                      (OAWebBeanMetaData [])(childrenArrayList.toArray(hiddenBeans));
      }
      int numHiddenBeans = hiddenBeans == null ? 0 : hiddenBeans.length;


      // put the labels of the beans into the beansArrayList, kept sorted.
      int arrayPosition = 0;
      Vector beansArrayList = new Vector();
      int pos = 0;
      HashMap beansHashMap = new HashMap();
      for( int i=0; i < numHiddenBeans; i++)
      {

        OAWebBeanMetaData currentMetadata = hiddenBeans[i];

        if (currentMetadata != null)
        {


          // get the webBean Object and skip over non-form beans
          OAWebBean webBean =
            webBeanFactory.createWebBean(
              pageContext, currentMetadata.getStyle(pageContext));
          if ((webBean instanceof OAWebBeanFormElement)
              || (webBean instanceof OADescriptiveFlexBean)
              || (webBean instanceof OAKeyFlexBean))
          {

            

            // skip the hidden and non-displayed beans
            if (!"HIDDEN".equals(currentMetadata.getStyle(pageContext)) &&
                 currentMetadata.isDisplayed(pageContext))
            {

              String label = null;
              if( currentMetadata.isJRADInstance() )
              {
                 // get the label from the ak.  If it is null, use the label from the
                //  metdata object.
                label = JRAD2AKMapper.getInstance().getAdvancedSearchCriteriaLabel(
                   pageContext, simpleSrchMetaData, currentMetadata.getUINodeName(pageContext));

                if(label == null)
                {
                  label = currentMetadata.getLabel(pageContext);
                }              
                
              }
              else
              {
                label = currentMetadata.getLabel(pageContext);
              }
              

              // use this as the only identifier even though there could be multiple
              // items with the same label or more than one page-layout but these can't
              // be differenctiated by the user anyway
              if (label != null)
              {

                // Perform a binary insert into the sorted list
                int left = 0;
                int right = beansArrayList.size();
                int   compareValue  =   -1;


                // Case-insensitive lower-bound search. An equal label stops the search at the
                // existing entry, so a new label lands before existing labels that match it
                // ignoring case. Example: with ["Amount","Date"] and label "bank", middle 1 gives
                // "BANK" < "DATE" so right=1, then middle 0 gives "BANK" > "AMOUNT" so left=1, and
                // the label is inserted at 1.
                while ( left < right )
                {
                  int   middle  =   ( left + right ) / 2;
                  String  middleViewString  =     (String)beansArrayList.elementAt( middle );
                  compareValue  =   label.toUpperCase().compareTo(middleViewString.toUpperCase());
                  if ( compareValue  <=  0 )
                  {
                    right   =   middle;
                  }
                  else
                  {
                    left  =   middle + 1;
                  }
                }

                arrayPosition = left;
                String nodeName = currentMetadata.getUINodeName(pageContext);
                pageLayout.getOriginalUINodeName(nodeName);
                // skip the criteria that are removed, non repetitive or parent filters
                if (   ( filtersToRemoveFromAddPL == null || !filtersToRemoveFromAddPL.contains( nodeName ) )
                   &&  ( repFiltersList == null || !repFiltersList.contains(nodeName) )
                   &&  ( personalizableFilters == null || !personalizableFilters.contains(nodeName) ))
                {          
                  beansArrayList.insertElementAt(label , arrayPosition);
                  // Keyed by label, so a later criterion with the same label overwrites the node
                  // name. Every row for that label then gets the last node name put here.
                  beansHashMap.put(label, currentMetadata.getUINodeName(pageContext));
                }
              }

            }



          }
        }    
          
        }   
        
  
      
      int numItemsArrayList = beansArrayList.size();



      for( int i=0; i < numItemsArrayList; i++)
      {

        // create a row with the label and lookup code and insert it in sorted order

        Row currentRow = vo.createRow();
        currentRow.setAttribute( "Meaning",
                                 beansArrayList.get(i) );
        currentRow.setAttribute( "LookupCode",
                                 beansHashMap.get(beansArrayList.get(i)) );
        ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(pos++, currentRow);

        // mark the new row as initialized.
        currentRow.setNewRowState((byte)-1);

      }
      // The error is raised only when nothing could be added and this is not a resubmit of the
      // pick list.
      if( pos < 1 && !resubmitPL )
      {
        throw new OAException("FND",
                              "NO_BEANS_TO_ADD");
      }
      vo.getRowCount();
    }
  }

   /**
   * Creates a regionKey that unquely identifies AS or is specified in a request parameter
     *  Region Key is basically initialized from the root region and the regioncode.
     * @param pageContext To check the presence of the region key parameter.
     * @param pageLayout  the Advanced Search instance for which a region key is to be generated.
     * @return the region key
   */
     public final static String getRegionKey(OAPageContext pageContext,
                                                OAAdvancedSearchBean pageLayout)
     {
      // See if we have a request parameter
      String k = pageContext.getParameter(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName());
      // Precedence is the request parameter, then the key already stored on the bean, then a newly
      // built key. A built key is stored on the bean, so later calls for the same bean return the
      // same value.
      if (k != null)
        return k;
      if   (pageLayout == null)
         return null;
      // Now see if we've already generated the key for this Advanced Search
      // instance
      k = (String)pageLayout.getAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY);
      if (k != null)
        return k;

      // Without metadata, build the key from the bean's region attributes;
      // otherwise build it from the metadata.
      OAWebBeanMetaData md = (OAWebBeanMetaData)
                      pageLayout.getAttributeValue("advancedSearchMetaData");
      if (md == null)
      {
        // The key is built as regionCode_appId_rootRegionCode_rootAppId_nodeName. REGION_CODE and
        // REGION_APPLICATION_ID must both be set, since a null value throws NullPointerException
        // on toString.
        StringBuffer buff = new StringBuffer((pageLayout.getAttributeValue(
            REGION_CODE)).toString());
        buff.append('_');
        buff.append((pageLayout.getAttributeValue(REGION_APPLICATION_ID))
          .toString());
        buff.append('_');
        buff.append(pageContext.getRootRegionCode());
        buff.append('_');
        buff.append(pageContext.getRootRegionApplicationId());
        buff.append('_');
        buff.append(pageLayout.getUINodeName());
        // Example: region code "SR", app id 0, root region "PG", root app 0 and node "as/q" give
        // "SR_0_PG_0_as_q".
        k =  OACommonUtils.replace(buff.toString(),"/","_");
        pageLayout.setAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY,
           k);
        return k;
      }
      // Only this path and the no-metadata path replace '/' with '_'. A key taken from the request
      // parameter is returned as given and is not stored on the bean.
      k = OACommonUtils.replace(getRegionKey(pageContext, md, pageLayout.getUINodeName()),
      "/", "_");
      pageLayout.setAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY,
                                         k);
      return k;
    }

   /**
   * This method ensures that a region key uniquely identifies a metadata
    */
    protected final static String getRegionKey(OAPageContext pageContext,
                                                OAWebBeanMetaData pageLayout,
                                                String nodeName)
    {
      // See if we have a request parameter
      String k = pageContext.getParameter(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName());
      if (k != null)
        return k;

      // Builds regionCode_appId_rootRegionCode_rootAppId_lastSegment from the metadata. A request
      // parameter, if present, still wins.
      StringBuffer buff = new StringBuffer(pageLayout.getRegionCode(pageContext));
      buff.append('_');
      buff.append(pageLayout.getRegionApplicationId(pageContext));
      buff.append('_');
      buff.append(pageContext.getRootRegionCode());
      buff.append('_');
      buff.append(pageContext.getRootRegionApplicationId());
      String queryBeanNodeName = (String)pageLayout.getAttribute(pageContext,
                                                                 "queryBeanNodeName");
      // The last segment prefers the queryBeanNodeName attribute, then the metadata's own UI node
      // name, and only then the caller's nodeName. This key is returned without '/' replacement.
      if (queryBeanNodeName != null)
       buff.append('_').append(queryBeanNodeName);
      else if (pageLayout.getUINodeName(pageContext) != null)
       buff.append('_').append(pageLayout.getUINodeName(pageContext));
      else
       buff.append('_').append(nodeName);
      return buff.toString();
    }

  /**
   * Only a trailing SPACER_ROW child is swapped for a BUTTON_SPACER_ROW. With no children, or any
   * other last child, the layout is left unchanged.
   */
  private final void     adjustVspaceBeforeButtons                (OAPageContext pageContext, OATableLayoutBean pageLayout)
  {   int   numChildren =   pageLayout.getIndexedChildCount();

    if ( ( numChildren  >   0 )    &&
     ("SPACER_ROW".equals(((OAWebBean)pageLayout.getIndexedChild(numChildren - 1)).getStyle())))
    {
       pageLayout.removeIndexedChild(numChildren - 1);
       OAWebBean webBean =
          pageContext.getWebBeanFactory().createWebBean(
            pageContext,  "BUTTON_SPACER_ROW");
       pageLayout.addIndexedChild(webBean);
     }
   }

  /**
   * Returns the original UI node name of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @return the original node name, or null if no such child exists
   */
  public String getOriginalUINodeName(OAAdvancedSearchBean pageLayout, String nodeName)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      return pageLayout.getOriginalUINodeName(bean);
    }
    return null;

  }

  /**
   * Sets the original UI node name of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @param originalNodeName the original node name
   */
  public void setOriginalUINodeName(OAAdvancedSearchBean pageLayout, String nodeName, String originalNodeName)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      pageLayout.setOriginalUINodeName(bean, originalNodeName);
    }

  }

  /**
   * Returns the original prompt of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @return the original prompt, or null if no such child exists
   */
  public String getOriginalPromptValue(OAAdvancedSearchBean pageLayout, String nodeName)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      return pageLayout.getOriginalPromptValue(bean);
    }
    return null;
  }

  /**
   * Sets the original prompt of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @param promptValue the original prompt
   */
  public void setOriginalPromptValue(OAAdvancedSearchBean pageLayout, String nodeName, String promptValue)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      pageLayout.setOriginalPromptValue(bean, promptValue);
    }
    
  }

 
  /**
   * Adds hidden copies of the displayed metadata children that were not added yet.
   * @param pageContext the current page context
   * @param pageLayout the advanced search item to add the hidden items to as children
   * @param itemsBeenAdded the node names of the items already added
   * @param md the metadata whose children are examined
   */
  private final void     addNonDisplayedItems                     (OAPageContext         pageContext,
                                                                   OAAdvancedSearchBean     pageLayout,
                                                                   Vector                itemsBeenAdded,
                                                                   OAWebBeanMetaData     md)
  {
    // Set when the search comes from simple search metadata
    int fromSimpleSearchFlag = 0;
    Boolean fromSimpleSearch = (Boolean)pageLayout.getAttributeValue(null, "FROM_SIMPLE_SRCH_META_DATA" );
    if( Boolean.TRUE.equals( fromSimpleSearch ) )
      fromSimpleSearchFlag = 1;

    OAWebBeanMetaData[] hiddenBeans =  md.getWebBeanChildrenMetaData(pageContext);
      
    // node names of the beans converted to form value beans
    Vector beansConvertedToFormValueBeans = new Vector();
      
    OAWebBeanFactoryImpl webBeanFactory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    // The metadata must return a children array. A null array throws here.
    int numBeans = hiddenBeans.length;
    for(int i=0; i < numBeans; i++)
    {
      OAWebBeanMetaData currentMetadata = hiddenBeans[i];

      if (currentMetadata != null)
      {
        if (currentMetadata.isJRADMetaData(pageContext) )
        {        
          Object o = currentMetadata.getGrouping();
          String groupName = (o == null )? "" : o.toString();
          // JRAD children grouped as "criteriaRow" never get hidden copies. A missing grouping
          // counts as an empty name.
          if (  "criteriaRow".equals(groupName) )
            continue;
        }
          
        String nodeName = currentMetadata.getUINodeName(pageContext);

        // Only displayed children whose node names are not in itemsBeenAdded get a hidden copy, so
        // callers must fill that Vector before calling.
        if (currentMetadata.isDisplayed(pageContext) &&
            (!itemsBeenAdded.contains(nodeName)))
        {
          OAWebBeanMetaData newInstance;
          if( currentMetadata.isJRADMetaData(pageContext) )
          {
            //Clone the metadata
            newInstance = ((JRADWebBeanMetaData)currentMetadata).getNewInstance(pageContext);

            // reset the UsageName and AttributeName
            newInstance.setViewUsageName(pageContext,"");
            // The copy keeps no view usage or view attribute of its own.
            newInstance.setViewAttributeName(pageContext, "");

            // Record the beans converted to form value beans.
            if( !"HIDDEN".equals(newInstance.getStyle(pageContext)))
            {
              // A node name is recorded only for JRAD copies whose style was not already HIDDEN.
              // Non-JRAD clones are never recorded, and the Vector is stored on the bean even when
              // empty.
              beansConvertedToFormValueBeans.add(nodeName);
            }
          }
          else
          {
            // Clone the metadata
            newInstance = (OAWebBeanMetaData)currentMetadata.clone();
          }

          // getNewInstance may yield null. In that case no bean is added, but the node name may
          // already have been recorded above.
          if ( newInstance  !=  null  )
          {
            // Set the style to HIDDEN
            newInstance.setStyle(pageContext, "HIDDEN");

            // create a webBean for this new piece of meta data and add the webBean
            // to the child list.

            pageLayout.addIndexedChild(
              webBeanFactory.createWebBeanUsingHelper(
                pageContext, "HIDDEN",
                newInstance, nodeName));
          }
        }
      }
    }
    // Set this Vector on the ASBean
    pageLayout.setAttributeValue("beansConvertedToFormValueBeans", beansConvertedToFormValueBeans );
  }

  /**
   * Copies the LOV relations, pointing base item references to the old item at the new item instead.
   * @param lovRelations the current list of lov relations
   * @param oldItemName the NodeName of the old item
   * @param newItemName the NodeName of the item that replaced it
   */
  private final Dictionary[]  modifyLovRelations(    Dictionary[] lovRelations, String oldItemName, String newItemName  )
  {    // See if there are any relations to modify
    // Null or empty input yields a zero-length array, never null.
    int          numLovRelations =
        lovRelations == null ?
          0 : (lovRelations.length < 1 ?
             0 : lovRelations.length);
      
    // Create the new Dictionary[]
    Dictionary[] newLovRelations = new Dictionary[numLovRelations];
    for ( int lovRelationCount = 0; lovRelationCount < numLovRelations;        lovRelationCount++ )
    {
      // create a copy of this dictionary so the original dictionary is not changed.
      Dictionary oldLovRelation = lovRelations[lovRelationCount];

      // The dictionary holds 4 entries so set initial capacity to 4
      Dictionary thisLovRelation = new ArrayMap( 4 );
      // Only these four keys are copied, and any other entries in the old dictionary are dropped.
      // Each value must be a String, or the cast throws ClassCastException.
      thisLovRelation.put("lovItemName",  
                          (String) oldLovRelation.get("lovItemName"));

      thisLovRelation.put("lovBaseItemName",
                          (String) oldLovRelation.get("lovBaseItemName"));
      thisLovRelation.put("lovDirection",
                          (String) oldLovRelation.get("lovDirection"));
      thisLovRelation.put("lovRequiredFlag",                     
                          (String) oldLovRelation.get("lovRequiredFlag")         );
      newLovRelations[lovRelationCount] = thisLovRelation ;
      

      // The match is exact and case-sensitive. Only lovBaseItemName is redirected, while
      // lovItemName keeps the old value.
      String baseNodeName = (String)(thisLovRelation.get(               "lovBaseItemName"));
      if (  (baseNodeName !=  null )    &&  ( baseNodeName.equals( oldItemName )))
        thisLovRelation.put("lovBaseItemName",
                            newItemName);
    }
    
    return newLovRelations;  
  }

  /**
   * Set the OAMessageChoiceBean Pick List attributes to default values
   * for the intermedia conditions pick list
   *
   */
  private  void setConditionsPickListIntermediaStyle(OAPageContext pageContext,                                      OAAdvancedSearchBean base,                                      OAWebBean newBean,                                      OAMessageChoiceBean pickListBean,                                      boolean isRangeEnabled)
  {
    // Flex beans allow a blank value, default to "IS" and always use the number conditions VO.
    // They return before any data type is read.
    boolean isJADFlexField = (newBean instanceof OADescriptiveFlexBean || newBean instanceof OAKeyFlexBean);
    
    if(isJADFlexField) {
      pickListBean.setAllowBlankValue(true);
      pickListBean.setDefaultValue("IS");
      pickListBean.setValue(pageContext,"IS");
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsNumberVO");
      return;
    }
    // Any bean that is not a flex bean must be an OAWebBeanFormElement, or this cast throws.
    String dataType = ((OAWebBeanFormElement)newBean).getDataType();
    pickListBean.setAllowBlankValue(false);

    //Provide Intermedia Options for pick list.
    if (newBean instanceof OAMessageChoiceBean || 
        newBean instanceof OAMessageLovTextInputBean  || 
        (newBean instanceof OAMessageLovInputBean && 
          ((OAMessageLovInputBean)newBean).isUnvalidated()))
    {
      // This check on the bean class comes before the data type checks. Choice beans, LOV text
      // inputs and unvalidated LOV inputs get this VO whatever their data type, and they get no
      // onChange action or range cell.
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsPickListVO");
    }
    else if ("VARCHAR2".equals(dataType)  )
    {
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsTextVO");
      pickListBean.setDefaultValue("EXACT_PHRASE");
    }
    else if("NUMBER".equals(dataType) || "BIGDECIMAL".equals(dataType))
    {
      pickListBean.setDefaultValue("IS");
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsNumberVO");
      // Number and date criteria also get an onChange action and an input in the between-case
      // cell. The other branches add neither.
      setOnChangeFireAction(pageContext, pickListBean ,(OAWebBeanFormElement)newBean);
      addInputBeanToBetweenCaseCell(pageContext, base, (OAWebBeanFormElement)newBean,isRangeEnabled);
    }
    else if("DATE".equals(dataType) || "DATETIME".equals(dataType))
    {
      pickListBean.setDefaultValue("IS");
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsDateVO");
      setOnChangeFireAction(pageContext,pickListBean,(OAWebBeanFormElement)newBean);
      addInputBeanToBetweenCaseCell(pageContext, base ,(OAWebBeanFormElement)newBean,isRangeEnabled);
    }
    else if("BOOLEAN".equals(dataType))
    {
      // Uses the icxconditionsdirectmatch vo
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.IcxConditionsDirectMatchVO");
    }
    else
    {
      // Any other data type, including null, is rejected.
      throw new OAException("FND", "INVALID_DATATYPE");
    }
  }

 
  /**
   * Set the OAMessageChoiceBean Pick List attributes to default values
   *
   */
  private void setConditionsPickListNonIntermediaStyle
                                ( OAPageContext                 pageContext,
                                  OAAdvancedSearchBean           base,
                                  OAWebBeanDataAttribute         intermedia,
                                  OAMessageChoiceBean pl  )
  {
     // These arrays are passed to setBindingParams as they stand. Each VO below is paired with one
     // array, so they should be changed only together.
     Object[] bindingParam = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT", "JNULL"};    
     Object[] bindingValueParam = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT", "CCONTAIN", "DSTART",
                                                "EEND", "JNULL"};

     Object[] bindingParamWildcard = new  Object[] {"ICX_CONDITIONS", "Y", "AIS", "DSTART"};
           
     Object[] bindingValueParamNumber = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                 "BNOT","FGREATER", "GLESS" ,
                                                 "JNULL"};   
                                                 
     Object[] bindingParamDate = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT","IBEFORE", "HAFTER",
                                                "JNULL"};                                                                                                         
     Object[] bindingParamDirectMatch = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT",null};
                                                        
    Object[] bindingParamBetween = new Object[] {"Y",  "BETWEEN",
                                                 "AIS", "BNOT", "JNULL" };

    Object[] bindingParamBetweenWithFacet = new Object[] {"Y",  "BETWEEN",
                                                 "AIS", "BNOT", 
                                                 "JNULL", "BETWEEN_RELATIVE_DATE" };

    Object[] bindingParamFacetEnabled = new Object[] {"Y", "AIS", "BNOT",                                                       "JNULL",                                                        "BETWEEN_RELATIVE_DATE",                                                       "IBEFORE",                                                       "HAFTER"};                                                 

    // A null attribute counts as disabled, both here and for the facet flag below.
    Boolean isRangeEnabled = (Boolean)intermedia.getAttributeValue(RANGE_OPERATOR_ENABLED);
    String dataType = intermedia.getDataType();     

    pl.setDefaultValue("AIS");
        
    /* Check if it is facet enabled */
    Boolean isFacetEnabled = (Boolean)intermedia.getAttributeValue(FACET_ENABLED_ATTR);
    
    // The range operator takes precedence over facets. Any range-enabled criterion defaults to
    // "BETWEEN" whatever its data type.
    if(Boolean.TRUE.equals(isRangeEnabled) ) {
      // Uses the OAListSearchBetweenConditionsWithFacetVO.
      if(Boolean.TRUE.equals(isFacetEnabled) ) {          
        pl.setDefaultValue("BETWEEN");            
        pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.OAListSearchBetweenConditionsWithFacetVO");
        pl.setBindingParams(bindingParamBetweenWithFacet);
      } // Uses the OAListSearchBetweenConditionsVO.
      else
      {
        pl.setDefaultValue("BETWEEN");
        pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.OAListSearchBetweenConditionsVO");
        pl.setBindingParams(bindingParamBetween);
      }
    // Facet enabled without a range operator
    } else if(isFacetEnabled != null && isFacetEnabled.booleanValue() ) {
      pl.setDefaultValue("AIS");
      pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.OAListSearchFacetEnabledVO");
      pl.setBindingParams(bindingParamFacetEnabled);
    } else {

              //Provide Intermedia Options for pick list.
              if (intermedia instanceof OAMessageChoiceBean ||
                  intermedia instanceof OAMessageLovTextInputBean  || 
                  ( (intermedia instanceof OAMessageLovInputBean) && 
                    !((OAMessageLovInputBean)intermedia).isUnvalidated() && 
                    ((OAMessageLovInputHelper)OAMessageLovInputBean.getHelper()).isResultsFormValuePresent(pageContext, (OAMessageLovInputBean)intermedia, base)
                  )
                 )
              {
                
                if((intermedia instanceof OAMessageChoiceBean) && 
                   ((OAMessageChoiceBean)intermedia).isMultipleSelectionEnabled()){
                   pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDirectMatchVO");
                   pl.setBindingParams(bindingParam);
                } else {
                  pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDirectMatchVO");
                  pl.setBindingParams(bindingParam);
                }
              }
              else if("VARCHAR2".equals(dataType)  )
              {
                // Wildcard conditions are left out for a single displayed criterion,
                // outside the personalization pages and list search.
                int criteriaCount = base.getDisplayedCriteriaCount();
                String regCode = pageContext.getRootRegionCode();
            
                Boolean isListSearch;
                boolean isListSearchFlag = false;
                isListSearch = (Boolean)base.getAttributeValue(LIST_SEARCH_ENABLED);
                if( isListSearch != null && isListSearch.booleanValue() ) isListSearchFlag = true;

                // The no-wildcard VO is used only when all four conditions hold. It binds the
                // shorter four-value array instead of bindingValueParam.
                if( criteriaCount == 1 && !regCode.equals("CustomJRADViewUpdatePage") &&
                    !("Y".equals(pageContext.getParameterObject("FND_PERSONALIZATION_TOOL_PAGE"))) && 
                    !isListSearchFlag )
                {
                  pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsStringNoWildcardVO");
                  pl.setBindingParams(bindingParamWildcard);
                }
                else
                {
                  pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsStringVO");
                  pl.setBindingParams(bindingValueParam);
                }
              }
              else if("NUMBER".equals(dataType) || "BIGDECIMAL".equals(dataType))
              {
                // Uses the icxconditionsnumeric vo
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsNumericVO");
                pl.setBindingParams(bindingValueParamNumber);
              }
              else if("DATE".equals(dataType) || "DATETIME".equals(dataType))
              {
                // Uses the icxconditionsdate vo
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDateVO");
                pl.setBindingParams(bindingParamDate);
              }
              else if("BOOLEAN".equals(dataType))
              {
                // Uses the icxconditionsdirectmatch vo
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDirectMatchVO");
                pl.setBindingParams(bindingParam);
              }
              else
              {
                // Uses the icxconditionsstring vo if the data type is not found.
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsStringVO");
                // An unknown or null data type falls back to the string conditions rather than
                // failing.
                pl.setBindingParams(bindingValueParam);
              }
    }      
  }


  /**
   * Sets onChange only when a parent HTML form exists and the form, operator and input names are
   * all non-empty. Otherwise the operator bean is left untouched.
   */
  private  void setOnChangeJavascript( OAPageContext    pageContext,
                                       OAMessageChoiceBean operatorBean ,
                                       OAWebBeanFormElement inputBean )
  {

    OAFormBean  theForm = (OAFormBean )OAWebBeanUtils.findParentByType( operatorBean , "HTMLFORM" , null );
    if ( theForm == null )
        return;

    String formName     = theForm.getName();
    String operatorName = operatorBean.getName();
    String inputName    = inputBean.getName();

    if( formName == null   || ("").equals(formName) ||
        operatorName == null   || ("").equals(operatorName) ||
        inputName    == null   || ("").equals(inputName)   )
    {
       return;
    }
    else
    {
       /*
        * Now we have to add a form parameter
        * for indicating the source of the on change event
        */
        OAFormParameterBean sourceBean = (OAFormParameterBean)theForm.findChildRecursive( "betweenSourceName" );
        // The hidden betweenSourceName parameter is created once per form. Every later row reuses
        // it, so the form never holds duplicates.
        if( sourceBean == null )
        {
          sourceBean = (OAFormParameterBean) pageContext.getWebBeanFactory().createWebBean( pageContext, "FORM_PARAMETER_BEAN",
                                                                                       null, "betweenSourceName");
           theForm.addIndexedChild( sourceBean );
        }
      operatorBean.setOnChange( "aSOnChange('" + formName + "','" + operatorName + "','" + inputName + "')");
      return;
    }

  }


  /**
   * Same preconditions as setOnChangeJavascript, but changing the operator submits the form. The
   * "betweenEvent" event carries betweenSourceName = the input bean name, which is what
   * handleInterMediaBetweenCase reads back.
   */
  private  void setOnChangeFireAction( OAPageContext    pageContext,
                                       OAMessageChoiceBean operatorBean ,
                                       OAWebBeanFormElement inputBean )
  {
    OAFormBean  theForm = (OAFormBean )OAWebBeanUtils.findParentByType( operatorBean , "HTMLFORM" , null );
    if ( theForm == null )
        return;

    String formName     = theForm.getName();
    String operatorName = operatorBean.getName();
    String inputName    = inputBean.getName();

    if( formName == null   || ("").equals(formName) ||
        operatorName == null   || ("").equals(operatorName) ||
        inputName    == null   || ("").equals(inputName)   )
    {
       return;
    }
    else
    {
       /*
        * Now we have to add a form parameter
        * for indicating the source of the on change event
        */
        OAFormParameterBean sourceBean = (OAFormParameterBean)theForm.findChildRecursive( "betweenSourceName" );
        if( sourceBean == null )
        {
          sourceBean = (OAFormParameterBean) pageContext.getWebBeanFactory().createWebBean( pageContext, "FORM_PARAMETER_BEAN",
                                                                                       null, "betweenSourceName");
           theForm.addIndexedChild( sourceBean );
        }
        Hashtable params = new Hashtable();
        params.put( "betweenSourceName", inputName );
        operatorBean.setFireActionForSubmit( "betweenEvent", params, null, true );
      return;
    }

  }

  // Remembers a UI child node name that does not repeat in "add" menu of advanced search container.
  private void addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(
      OAWebBeanMetaData nodeMetaData, OAPageContext pageContext,
      OAAdvancedSearchBean searchBean)
  {
      // The name is assigned inside the contains test below. The test keeps the vector free of
      // duplicates.
      String filterNode;
      Vector filteredNodesThatDoNotRepeatInAddMenu =
          (Vector)searchBean.getAttributeValue(FILTERS_TO_REMOVE_FROM_ADD_MENU);
      // The vector is created lazily and stored on the search bean, so every later call appends to
      // the same list.
      if (filteredNodesThatDoNotRepeatInAddMenu == null)
      {
          filteredNodesThatDoNotRepeatInAddMenu = new Vector();
          searchBean.setAttributeValue(FILTERS_TO_REMOVE_FROM_ADD_MENU,
                                       filteredNodesThatDoNotRepeatInAddMenu);
      }
     
      if (
          !filteredNodesThatDoNotRepeatInAddMenu.contains(
                             (filterNode = nodeMetaData.getUINodeName(pageContext))) )
      {
          filteredNodesThatDoNotRepeatInAddMenu.add(filterNode);
      }
  }

  // Clears the cached list of child nodes that may not repeat in "add" menu
  // of advanced search container.
  private void clearNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(
      OAAdvancedSearchBean searchBean)
  {
      // Null makes the next add start a fresh list.
      searchBean.setAttributeValue(FILTERS_TO_REMOVE_FROM_ADD_MENU, null);
  }


  private void addInputBeanToBetweenCaseCell( OAPageContext   pageContext,
                                              OAAdvancedSearchBean advancedSearchBean,
                                              OAWebBeanDataAttribute  inputBean,
                                              boolean goForDisplay )
  {
    // Only inputs carrying a between-case cell get a second bean. Others are left alone.
    OACellFormatBean betweenCellBean = (OACellFormatBean)inputBean.getAttributeValue( BETWEEN_CASE_CELL );
    if ( betweenCellBean == null )
        return ;

    OAWebBeanFactory factoryBean = pageContext.getWebBeanFactory();
    String   betweenBeanName = advancedSearchBean.getBetweenCaseWebBeanName(inputBean.getUINodeName());
    boolean  isDateBean      = (inputBean instanceof OAMessageDateFieldBean);

    // Date inputs get a DATE date field. Every other input gets a NUMBER text input, named after
    // the input's UI node name.
    OAWebBeanFormElement newBean = (OAWebBeanFormElement)
                       factoryBean.createWebBean( pageContext, (isDateBean?"MESSAGE_DATE_FIELD":"MESSAGE_TEXT_INPUT"),
                          (isDateBean?"DATE":"NUMBER"), betweenBeanName );

    // Hidden until a BETWEEN operator is chosen.
    newBean.setRendered( false );
    betweenCellBean.addIndexedChild( newBean );

    // get the query bean
    OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType( advancedSearchBean,
                                                                          "QUERY_BEAN",
                                                                          OAQueryBean.class );
    if ( goForDisplay )
    {
      // With goForDisplay the new bean's columns attribute is set to 0.
      newBean.setAttributeValue( COLUMNS_ATTR, Integer.valueOf( 0 ) );
    }

  }

  // Method finds out if we came from between event. If so, shows or hides the
  // bean of the between case depending on the selected operator.
  private void handleInterMediaBetweenCase( OAPageContext  pageContext,
                                            OAAdvancedSearchBean advancedSearchBean  )
  {
    // Runs only on the "betweenEvent" round trip that setOnChangeFireAction submits. Rows are
    // named regionKey + "Condition_i" and regionKey + "Value_i" for i from 0 to the displayed
    // criteria count minus one. The region key is read once IS_NON_FIRST is TRUE and then stays
    // set for the remaining rows.
    int displayedCriteria = advancedSearchBean.getDisplayedCriteriaCount();
    String eventType =  pageContext.getParameter( "event" );
    if (eventType == null || !"betweenEvent".equals(eventType) )
      return;
    String regionKey = "";
    for (int index = 0; index < displayedCriteria; index++)
    {
        Boolean isNonFirst = (Boolean)advancedSearchBean.getAttributeValue( OAWebBeanConstants.IS_NON_FIRST );
        if ( isNonFirst != null && isNonFirst.equals(Boolean.TRUE) )
        {
           regionKey = getRegionKey( pageContext, advancedSearchBean );
        }
        String operatorBeanName = regionKey + "Condition_"+String.valueOf(index);
        String inputBeanName    = regionKey + "Value_"+String.valueOf(index);
        String betweenBeanKey   = advancedSearchBean.getBetweenCaseWebBeanName(inputBeanName) ;
        // The render flag is stored under "renderedFlag" plus the between bean name, e.g.
        // "renderedFlagValue_0:betweenCaseBean".
        String betweenRenderKey = "renderedFlag" + betweenBeanKey ;

        OAWebBeanFormElement betweenBean = advancedSearchBean.getBetweenCaseWebBean( inputBeanName ) ;

        // The row that fired the event hides its between bean when its operator is no longer
        // BETWEEN. Any row whose operator is BETWEEN shows its bean. Other rows keep their stored
        // render flag.
        if( inputBeanName.equals(pageContext.getParameter("betweenSourceName" ))
            &&  !"BETWEEN".equals(pageContext.getParameter( operatorBeanName )))
        {
          pageContext.putWebBeanValue(betweenBean, betweenRenderKey , Boolean.FALSE );
        }
        else if( "BETWEEN".equals(pageContext.getParameter( operatorBeanName ))
                 && Boolean.TRUE != pageContext.getWebBeanValue( betweenBean, betweenRenderKey ) )
        {
          pageContext.putWebBeanValue(betweenBean, betweenRenderKey , Boolean.TRUE );
        }

    }
  }


  public OAWebBeanFormElement getBetweenCaseWebBean( OAAdvancedSearchBean    advancedSearchBean,
                                                     String                  inputBeanName   )
  {
    return(OAWebBeanFormElement)advancedSearchBean.findChildRecursive( advancedSearchBean.getBetweenCaseWebBeanName( inputBeanName ) ) ;
  }

  public String getBetweenCaseWebBeanName(String inputBeanName)
  {
    // For example, "Value_0" becomes "Value_0:betweenCaseBean".
    return(inputBeanName + ":betweenCaseBean");
  }

  /**
   * Generates a JavaScript function that clears the client side values
   * of all the criteria fields of the advanced search bean and registers
   * it with the page context under the given function name.
   */
  public void generateClearOnClickJSFunc( OAAdvancedSearchBean    advancedSearchBean,
                                          String                  clearOnClickFuncName,
                                          OAPageContext           pageContext)
  {
    int index = 0;
    // Built up as "function <name>(){ " plus one clear call per criterion plus "}". For example:
    // "function clr(){ lovClearValue(document.DefaultFormName.Value_0);}".
    StringBuffer jsFuncString = new StringBuffer( "function " );
    jsFuncString.append( clearOnClickFuncName ).append( "(){ " );

    boolean hasFlexBean = false;
    String inputBeanName, regionKey;
    OAWebBean childBean;

    // Scans Value_0, Value_1 and onwards, stopping at the first index with no bean. A gap in the
    // numbering therefore ends the scan, and later rows are not cleared.
    while(true)
    {
      regionKey = "";
      inputBeanName = "Value_"+index;

      Boolean isNonFirst = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if( isNonFirst != null && isNonFirst.equals(Boolean.TRUE) )
      {
        regionKey = getRegionKey( pageContext, advancedSearchBean );
        inputBeanName = regionKey + inputBeanName;
      }
      childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
      if( childBean == null )
      {
        break;
      }
      else
      {
        // Keep caching the result for descriptive flex beans. Use this flag at end write js
        // for clearing the segments.
        if (childBean instanceof OADescriptiveFlexBean )
        {
          hasFlexBean = true;
          ++index;
          continue;
        }
        if (childBean instanceof OAKeyFlexBean  )
        {
           // concatenated segments of key flex field
           inputBeanName = "Value_"+ index + "_"
                            + "COMBINATION";
           childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
           generateClearJSFuncOnChild( jsFuncString, childBean );
          ++ index;
          continue;
        }
        generateClearJSFuncOnChild( jsFuncString, childBean );
      }
      ++ index;
    }
    // Write JAVASCRIPT code to clear the segements
    if (hasFlexBean)
    {
        jsFuncString.append("clearFlexChildren();") ;
    }

    jsFuncString.append("}");
    pageContext.putJavaScriptFunction( clearOnClickFuncName, jsFuncString.toString() );
  }

  /**
   * A null child emits nothing. Every call addresses the field as document.DefaultFormName.<name>,
   * whatever the actual form name is.
   */
  private void generateClearJSFuncOnChild(StringBuffer jsFuncString, OAWebBean childBean)
    {
      OAWebBeanFormElement input =  (OAWebBeanFormElement )childBean;
      if( input == null )
      {
        return;
      }
      String inputBeanWebId = input.getName();
      if( input instanceof OAMessageChoiceBean
          && ((OAMessageChoiceBean)input).isMultipleSelectionEnabled() )
      {
          jsFuncString.append("_clearMultiSelectChoiceInAdvancedSearchPanel")
                      .append("(" )
                      .append ("document.")
                      .append("DefaultFormName")
                      .append(".")
                      .append(inputBeanWebId)
                      .append(");");
      }
      // if its a multi option lov, the clear on click will clear the popup.
      else if (input instanceof OAMessageLovInputBean
               && ((OAMessageLovInputBean)input).isMultipleOptionsEnabled())
      {
            jsFuncString.append("deSelectAllMultiSelectElements")
                        .append("(" )
                        .append ("document.")
                        .append("DefaultFormName")
                        .append(".")
                        .append(inputBeanWebId)
                        .append(");");
      }
      else if (input instanceof OAMessageLovInputBean )
      {
            jsFuncString.append( "lovClearValue" )
                        .append("(" )
                        .append ("document.")
                        .append("DefaultFormName")
                        .append(".")
                        .append(inputBeanWebId)
                        .append(");" );
            // update displayInput cached value.
            String displayInputBeanName = "LOC"+inputBeanWebId;
            jsFuncString.append( "if( typeof " )
                        .append(displayInputBeanName )
                        .append(" == 'function'){" )
                        .append(displayInputBeanName)
                        .append("(new Object());}");
      }
      else
      {
        jsFuncString.append( "lovClearValue" )
                    .append("(" )
                    .append ("document.")
                    .append("DefaultFormName")
                    .append(".")
                    .append(inputBeanWebId)
                    .append(");" );


          // Range-enabled inputs also clear the companion "<name>_rangeBean" field.
          Boolean rangeFlag = (Boolean)input.getAttributeValue( RANGE_OPERATOR_ENABLED );
          if ((Boolean.TRUE).equals(rangeFlag))
          {
              String rangeBeanId = inputBeanWebId + "_rangeBean";
              jsFuncString.append( "lovClearValue" )
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(rangeBeanId)
                          .append(");" );
          }

          // Facet-enabled inputs also clear the "<name>_relSysDateStart" and
          // "<name>_relSysDateEnd" offsets and the facet selection.
          Boolean relSysDateFlag = (Boolean)input.getAttributeValue(FACET_ENABLED_ATTR );
          if ((Boolean.TRUE).equals(relSysDateFlag))
          {
              String relOffsetBeanName   = inputBeanWebId + "_relSysDateStart";
              String relOffsetToBeanName = inputBeanWebId + "_relSysDateEnd" ;

              jsFuncString.append( "lovClearValue" )
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(relOffsetBeanName)
                          .append(");" );
              jsFuncString.append("lovClearValue")
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(relOffsetToBeanName)
                          .append(");" );
              jsFuncString.append("_clearFacetSelectionInAdvancedSearchPanel")
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(inputBeanWebId)
                          .append(");");
          }

      }
    }

  /**
   * Generates a JavaScript function that clears the client side values
   * of those criteria fields whose original UI node names are contained
   * in dependentFields and registers it with the page context under the
   * given function name.
   */
  public void generateClearDependentCriteriaJSFunc( OAAdvancedSearchBean    advancedSearchBean,
                                                    String                  clearOnClickFuncName,
                                                    Vector                  dependentFields,
                                   OAPageContext           pageContext)
  {

    // Same scan and stopping rule as generateClearOnClickJSFunc. Only rows whose original UI node
    // name is in dependentFields are cleared. Descriptive flex rows are skipped without a
    // clearFlexChildren() call. An empty vector yields a function with an empty body.
    int index = 0;
    StringBuffer jsFuncString = new StringBuffer( "function " );
    jsFuncString.append( clearOnClickFuncName ).append( "(){ " );

    String inputBeanName, regionKey;
    OAWebBean childBean;
    String dependedUINodeName;

    while(true)
    {
      regionKey = "";
      inputBeanName = "Value_"+index;

      Boolean isNonFirst = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if( isNonFirst != null && isNonFirst.equals(Boolean.TRUE) )
      {
        regionKey     = getRegionKey( pageContext, advancedSearchBean );
        inputBeanName = regionKey + inputBeanName;
      }
      childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
      if( childBean == null )
      {
        break;
      }
      else
      {
        dependedUINodeName = advancedSearchBean.getOriginalUINodeName(inputBeanName);
        if ( dependentFields.contains(dependedUINodeName))
        {
          if (childBean instanceof OADescriptiveFlexBean )
          {
            ++index;
            continue;
          }
          if (childBean instanceof OAKeyFlexBean  )
          {
             // concatenated segments of key flex field
             inputBeanName = "Value_"+ index + "_"
                              + "COMBINATION";
             childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
             generateClearJSFuncOnChild( jsFuncString, childBean );
            ++ index;
            continue;
          }
          generateClearJSFuncOnChild( jsFuncString, childBean );
        }
      }
        ++ index;
      }

    jsFuncString.append("}");
    pageContext.putJavaScriptFunction( clearOnClickFuncName, jsFuncString.toString() );
  }




  /**
   * Sets the client side javascript function for clearing
   * the dependent search fields when the parent filter field changes.
   * @param pageContext pageContext
   * @param advancedSearchBean advancedSearchBean
   * @param inputBeanDataName key name into the data map for the webbean
   *
   */

  private void setAutoClearOnParentFilter(OAPageContext pageContext,
                                          OAAdvancedSearchBean advancedSearchBean,
                                          String inputBeanDataName)
  {
    // Any exception abandons the setup silently, leaving the filter's onChange as it was.
    try
    {
      // Get the bean for the parent filter
      OAWebBean filterBean = (OAWebBean)
        advancedSearchBean.findIndexedChildRecursive(inputBeanDataName);

      if (filterBean != null)
      {
        // get the raw uinode name.
        String filterUINodeName =
        advancedSearchBean.getOriginalUINodeName(inputBeanDataName);

        Vector dependentFields =
        getDependencyForParentFilter(advancedSearchBean, filterUINodeName);

        if (dependentFields != null && dependentFields.size() > 0)
        {
          // For a filter node "Dept" this produces the function clearDept, and "clearDept(); " is
          // appended to the raw onChange.
          String clearFuncName = "clear" + filterUINodeName;
          generateClearDependentCriteriaJSFunc(advancedSearchBean, clearFuncName, dependentFields , pageContext);

          String newOnChangeVal = clearFuncName + "(); ";
          String currentOnChange = (String)filterBean.getAttributeValue(ON_CHANGE_RAW);
          if ( currentOnChange == null )
            currentOnChange = "";

          // don't duplicate the same newOnChangeVal if the function already exists.
          if ( !currentOnChange.contains( newOnChangeVal ))
          {
            filterBean.setAttributeValue(ON_CHANGE_RAW, currentOnChange + newOnChangeVal );
          }

        } // if dependentFields.size() > 0
      }// if
    }
    catch(Exception e) { return;}
  }


  private static String getCriteriaKey(OAPageContext pageContext,
                                       OAWebBeanMetaData metaData)
  {
    // For example, "criteria_" followed by the region key, or "criteria_" alone when the region
    // key is empty.
    return "criteria_" + getRegionKey(pageContext, metaData, "");
  }


  private static String getCriteriaKey(OAPageContext pageContext,
                                       OAAdvancedSearchBean searchBean)
  {
    return getCriteriaKey(pageContext,
         (OAWebBeanMetaData)searchBean.getAttributeValue(
                     "advancedSearchMetaData"));
  }



  // Returns whether we came in to handle the "add" request.
  static boolean isFromAddButton(OAPageContext pageContext, OAAdvancedSearchBean searchBean)
  {
    return (Boolean.TRUE.equals(
                  searchBean.getAttributeValue(IS_FROM_ADD_BUTTON_ATTR)));
  }


  // Returns whether we came in to handle the "add" request.
  private static boolean isFromAddButton(OAPageContext pageContext,
                                         OAWebBeanMetaData searchNodeWebBeanMetaData)
  {
    // True only when the session flag under the add-button key is TRUE and the request's
    // searchType is "advancedSearch".
    return (
             Boolean.TRUE.equals(
              pageContext.getTransientSessionValue(
                  getAddButtonClickedKey(pageContext, searchNodeWebBeanMetaData)))
              && "advancedSearch".equals(pageContext.getParameter("searchType"))
           );
  }



  /**
   * Creates an OAAdvancedSearchBean from the specified meta data.
   *
   * @param advancedSearchBean parent bean to add the created bean to (can be null)
   * @param pageContext page context
   * @param partialID id of the bean to create
   * @param metaData meta data to use for creating bean
   * @param criteria initial set of search criteria to be displayed
   *        (can be null)
   *
   * @return the created bean
   */
  static OAAdvancedSearchBean createWebBean(OAWebBean advancedSearchBean,
                                            OAPageContext pageContext,
                                            String partialID,
                                            OAWebBeanMetaData metaData,
                                            Criteria criteria)
  {
    if (partialID == null)
       throw new IllegalArgumentException("Invalid ID: null.");
    if (metaData == null)
       throw new IllegalArgumentException("Invalid meta data: null.");

    boolean fromAddButton;

    // Assignment inside the condition. The same result is also recorded on the bean further down.
    if (fromAddButton = isFromAddButton(pageContext, metaData))
    {
      // We're handling an "add criterion" operation.
      Criteria localCriteria =
        (Criteria)pageContext.getTransientSessionValue(
                  getCriteriaKey(pageContext, metaData));
      if (localCriteria != null)
      {
        criteria = localCriteria;
      }
    }
    else if (criteria != null)
    {
      // Put all the criterion names into the request parameters and the transient session.
      String componentRef = null;
      Vector componentNamesVec = new Vector();
      StringBuffer namesStringBuff = new StringBuffer(256);// add some buffer room
      // Joins the criterion component refs with ":~:", e.g. "A:~:B". The same refs go into a
      // Vector for the session. After the loop, componentRef holds the last one, which becomes the
      // last form element.
      for (int i = 0, count = criteria.size(); i < count; i++)
      {
        componentRef = ((Criterion)criteria.get(i)).getComponentRef();
        if (i != 0)
          namesStringBuff.append(":~:");
        namesStringBuff.append(componentRef);
        componentNamesVec.addElement(componentRef);
      }
      // An empty criteria list stores nothing.
      if (namesStringBuff.length() > 0)
      {
        String advancedSearchNames = namesStringBuff.toString();
        pageContext.putParameter(
                       getDisplayedItemsKey(pageContext, metaData),
                       advancedSearchNames);

        pageContext.putTransientSessionValue(
                       getDisplayedItemsKey(pageContext, metaData),
                       componentNamesVec);

        pageContext.putTransientSessionValue(
                       getLastFormElementKey(pageContext, metaData),
                       componentRef);
      }
    }

    OAWebBeanFactoryImpl beanFactory =
      ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory());

    OAAdvancedSearchBean searchBean =
      (OAAdvancedSearchBean)beanFactory.
      createWebBeanUsingHelper(pageContext,
                               "ADVANCED_SEARCH_BEAN",
                               metaData, partialID);

    if (advancedSearchBean != null)
      advancedSearchBean.addIndexedChild(searchBean);

    // Records the result on the bean, so isFromAddButton(pageContext, searchBean) can answer
    // without rechecking the session and the searchType parameter.
    if (fromAddButton)
      searchBean.setAttributeValue(IS_FROM_ADD_BUTTON_ATTR, Boolean.TRUE);
    else
      searchBean.setAttributeValue(IS_FROM_ADD_BUTTON_ATTR, Boolean.FALSE);


    // When the advanced panel is fresh and the criteria is null create the default criterion
    if (criteria == null)
    {
       // Remove the cached criteria of this search region from the session.
       pageContext.removeTransientSessionValue(getCriteriaKey(
                    pageContext, searchBean));

       // One blank criterion per displayed row, so the loop below resets each row's value and
       // operator to empty.
       criteria = new Criteria();
       for (int i=0, count=searchBean.getDisplayedCriteriaCount(); i<count; i++)
       {
         criteria.add(new Criterion(null,null,null,null));// create null metadata
       }
    }

    // turn off the caching of the "add more" pick list
    OAWebBeanPickList lovBean = (OAWebBeanPickList)searchBean.findIndexedChildRecursive("addMorePickList");
    if (lovBean != null)
    {
       // Caching is turned off because the options of the "add more" list depend on which criteria
       // are currently shown.
       lovBean.setPickListCacheEnabled(false);
    }


    String connectorAttr = null;
    String valueName = null;
    String operatorName = null;
    DictionaryData dictionaryData = new DictionaryData();
    String regionKey = "";

    Boolean isNonFirst = (Boolean)searchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    if (  Boolean.TRUE.equals(isNonFirst) )
    {
      regionKey = getRegionKey( pageContext, searchBean);
    }

    int count = criteria.size();

    // Criterion i is applied to the beans named regionKey + "Value_i" and regionKey +
    // "Condition_i". A criterion with no matching bean is skipped.
    for (int i = 0; i < count; i++)
    {
      Criterion c = (Criterion)criteria.get(i);

      // Translate the operator to the operator string expected by the
      // corresponding operator bean.
      String operatorVal     = OACustomizationCOHelper.getJRADCondition(c.getOperator());
      String valueVal        = (String) c.getOperand();

      // The join condition is taken from the first criterion that has one. Later join conditions
      // are ignored.
      if (connectorAttr == null)
         connectorAttr = c.getJoinCondition();

      valueName = (regionKey + "Value_" + String.valueOf(i));
      operatorName = (regionKey + "Condition_" + String.valueOf(i));

      OAWebBeanFormElement valueBean = (OAWebBeanFormElement)searchBean.findIndexedChildRecursive(valueName);
      OAWebBeanFormElement operBean  = (OAWebBeanFormElement)searchBean.findIndexedChildRecursive(operatorName);

      if ( valueBean != null )
      {
          // Cleared first, so a criterion with a null operand leaves the field empty rather than
          // keeping an old value.
          valueBean.setValue(pageContext, null);
          if ( valueVal != null )
          {
              if ( valueBean instanceof OAMessageTextInputBean )
              {
                // All value bindings share one DictionaryData, keyed by bean name plus ".text" or
                // ".value". It is kept on the search bean under DATA_OBJECT_FOR_VALUES at the end.
                String textBeanDataObjectKey = valueName + ".text";
                dictionaryData.put(textBeanDataObjectKey, valueVal);
                ((OAMessageTextInputBean)valueBean).setTextBinding( new DataObjectBoundValueAdapter(dictionaryData, textBeanDataObjectKey));
              }
              else if (  valueBean instanceof OAMessageDateFieldBean )
              {
                Date d = null;

                //formatting the dateValue based on the format.
                d = OANLSServices.canonicalToDate(valueVal);
                if ("DATETIME".equals(valueBean.getDataType()))
                {
                  valueVal = pageContext.getOANLSServices().dateTimeToString(d);
                }
                else
                {
                  valueVal = pageContext.getOANLSServices().dateToString(d);
                }
                String dateBeanDataObjectKey = valueName + ".value";
                dictionaryData.put(dateBeanDataObjectKey, valueVal);
                ((OAMessageDateFieldBean)valueBean).setValueBinding( new DataObjectBoundValueAdapter(dictionaryData, dateBeanDataObjectKey));

              }
              else if (  valueBean instanceof OAMessageLovInputBean )
              {
                String lovBeanDataObjectKey = valueName + ".text";
                dictionaryData.put(lovBeanDataObjectKey, valueVal);
                ((OAMessageLovInputBean)valueBean).setTextBinding( new DataObjectBoundValueAdapter(dictionaryData, lovBeanDataObjectKey));

              }
              else
              {
                String valueBeanDataObjectKey = valueName + ".value";
                dictionaryData.put(valueBeanDataObjectKey, valueVal);
                valueBean.setAttributeValue(UIConstants.VALUE_ATTR, new DataObjectBoundValueAdapter(dictionaryData, valueBeanDataObjectKey));
              }
          }
      }


      String locOperator = null;
      if (operBean != null)
      {
        if (operBean instanceof OAMessageChoiceBean)
        {
          ((OAMessageChoiceBean)operBean).setSelectedValue(null);
          ((OAMessageChoiceBean)operBean).setValue( pageContext, null);
          if (operatorVal != null)
          {
            // date beans expect "AIS" in place of "DSTART"
            locOperator = operatorVal;
            if ( ("DSTART").equals(operatorVal)
                 && valueBean instanceof OAMessageDateFieldBean )
            {

              locOperator = "AIS" ;
            }

            ((OAMessageChoiceBean)operBean).setSelectedValue(locOperator);
          }
        }
        else if (operBean instanceof OAFormValueBean)
        {
          if (operatorVal != null)
          {
            locOperator = operatorVal ;
            if ( (("DSTART").equals(operatorVal))
                 && valueBean instanceof OAMessageDateFieldBean )
            {

              locOperator = "AIS" ;
            }

            ((OAFormValueBean)operBean).setValue(locOperator);
          }
          else
          {
            ((OAFormValueBean)operBean).setValue(pageContext, null);
          }
        }
      }
    }

    OAMessageRadioGroupBean choiceBean =
        (OAMessageRadioGroupBean)searchBean.findIndexedChildRecursive("advancedSearchRadioGroup");
    if (choiceBean != null)
    {
      // Defaults to AND when no criterion has a join condition. Otherwise the condition is
      // upper-cased, e.g. "or" becomes "OR".
      if (connectorAttr == null)
        choiceBean.setValue( pageContext, "AND");
      else
        choiceBean.setValue( pageContext, connectorAttr.toUpperCase());
    }

    // The data object is attached after prepareForRendering, holding every value binding set
    // above.
    searchBean.prepareForRendering(pageContext);
    searchBean.setAttributeValue(DATA_OBJECT_FOR_VALUES, dictionaryData);

    return searchBean;
  }

  // Holds the data object that the value bindings of the criteria beans refer to.
  private static final AttributeKey DATA_OBJECT_FOR_VALUES =
  AttributeKey.getAttributeKey("_dataObjectForValues");

    /**
     * Blanks every stored value instead of removing it, so the keys stay in place. This does
     * nothing when no value dictionary is attached.
     */
    static void clearValues(OAPageContext pageContext,
                            OAAdvancedSearchBean advancedSearchBean)
    {
      DictionaryData valueHash = 
        (DictionaryData)advancedSearchBean.getAttributeValue(DATA_OBJECT_FOR_VALUES);
      if (valueHash != null)
      {               
        for (Enumeration enum1 = valueHash.keys(pageContext.getRenderingContext());
             enum1.hasMoreElements();)
        {
          valueHash.put(enum1.nextElement(), "");        
        }
      }
    }
  
    /**
     * Reads the condition and value parameters for each displayed row. It returns only the rows
     * that have both, and stores every row under the criteria key in the transient session.
     */
    static Criteria validateCriteria(
            OAPageContext pageContext,
            OAAdvancedSearchBean bean)
    {
        ArrayList     errorList = new ArrayList();
        Criteria      userEnteredValues  = new Criteria();    
        Criteria      allCriteria = new Criteria();    
        
        String prefix      = "";
        // The region key prefix is used only when IS_NON_FIRST is TRUE. For row 2 the parameters
        // are then prefix + "Condition_2" and prefix + "Value_2", otherwise just "Condition_2" and
        // "Value_2".
        Boolean isNonFirst = (Boolean)bean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
        
        if (Boolean.TRUE.equals(isNonFirst))
        {
          prefix                   = getRegionKey(pageContext, bean);
        }

        for (int counter = 0; counter < bean.getDisplayedCriteriaCount(); counter++)
        {
          String conditionName = "Condition_"+counter;
          String valueName     = "Value_"+counter;
          if (Boolean.TRUE.equals(isNonFirst))
          {
            conditionName = prefix + conditionName;
            valueName     = prefix + valueName;
          }
          
          String conditionValue = pageContext.getParameter(conditionName);
          String valueValue     = pageContext.getParameter(valueName);

          boolean conditionPresent = false;
          boolean valuePresent     = false;

          // Input that is empty after trimming counts as absent, the same as a missing parameter.
          if (conditionValue != null)
          {
            conditionValue = conditionValue.trim();
            if (conditionValue.length() > 0)
            {
              conditionPresent = true;
            }
          }

          if (valueValue != null)
          {
            valueValue = valueValue.trim();
            if (valueValue.length() > 0)
            {
              valuePresent = true;
            }
          }

          String uiNodeName = bean.getOriginalUINodeName(valueName);

          OAWebBeanFormElement valueElement = (OAWebBeanFormElement)bean.findIndexedChildRecursive(valueName);

          // A value without a condition is an error for that row. A placeholder criterion is still
          // added, so allCriteria keeps exactly one entry per displayed row.
          if (! conditionPresent && valuePresent)
          {
            String promptValue = bean.getOriginalPromptValue(valueName);
            if (promptValue == null || "".equals(promptValue))
            {
              promptValue = uiNodeName;
            }
            
             // The NUMBER token carries the zero-based row index, so the first row is reported as
             // 0.
             errorList.add(
             new OAException("FND", "FND_CUSTOM_CRITERIA_ERROR",
                                   new MessageToken[]
                            { new MessageToken("NUMBER", Integer.toString(counter)),
                              new MessageToken("ITEMNAME", promptValue)}));
            allCriteria.add(new Criterion(uiNodeName, null, null, null));
          }
          else if (conditionPresent && valuePresent)
          {
            String userEntityName = uiNodeName;
            // Date values are parsed in the user's format and stored in canonical form, so the
            // criterion does not depend on the user's date settings. DATETIME fields keep the time
            // part; every other data type is parsed as a plain date.
            if (valueElement instanceof OAMessageDateFieldBean)
            {
               String dataType = ((OAMessageDateFieldBean)valueElement).getDataType();
               OANLSServices NLSServices = pageContext.getOANLSServices();
               if ("DATETIME".equals(dataType))
               {
                 // Assuming the value entered is in the user's format,
                 // convert it to the canonical format
                  valueValue = 
                        OANLSServices.dateToCanonical(new oracle.jbo.domain.Date(NLSServices.stringToDateTime(valueValue.toString())));
                  
               } 
               else  // Date
               {
                  valueValue = OANLSServices.dateToCanonical(new oracle.jbo.domain.Date(NLSServices.stringToDate(valueValue.toString())));
               } 
            }
            
            Criterion criterion = new Criterion(userEntityName,
                                            OACustomizationCOHelper.getJRADCondition(conditionValue),
                                            valueValue,
                                            null);
            userEnteredValues.add(criterion);
            allCriteria.add(criterion);   
          }
          else
          {
            // A row with a condition but no value is treated like an empty row, and no error is
            // raised for it.
            allCriteria.add(new Criterion(uiNodeName, null, null, null));        
          }
        }

        // All row errors are collected first and raised together, and allCriteria is stored in the
        // session only after this check.
        if (errorList.size() > 0)
        {
          OAException.raiseBundledOAException(errorList);
        }

        // The radio group child is cast and read without a null check, so it must exist in every
        // advanced search bean that reaches here.
        OAMessageRadioGroupBean advancedSearchRadioGroup = 
          (OAMessageRadioGroupBean)bean.findIndexedChildRecursive("advancedSearchRadioGroup");
        
        String fieldValue = (String)advancedSearchRadioGroup.getValue(pageContext);
        // Only the last criterion of each list gets the join condition, upper-cased (for example
        // "and" becomes "AND"). The two lists can end on different rows, because blank rows appear
        // only in allCriteria.
        if (fieldValue != null && userEnteredValues.size() > 0)
        {
          userEnteredValues.get(userEnteredValues.size() - 1).setJoinCondition(fieldValue.toUpperCase());
        }
        
        if (fieldValue != null && allCriteria.size() > 0)
        {
          allCriteria.get(allCriteria.size() - 1).setJoinCondition(fieldValue.toUpperCase());
        }

        pageContext.putTransientSessionValue(getCriteriaKey(pageContext,bean), allCriteria);

        return userEnteredValues;
    }

    /**
     * Finds the meta data of the child with name childName in workMetaData,
     * searching nested regions as well.
     * 
     * @param pageContext
     * @param workMetaData Web bean meta data in which the child's meta data needs to be found.
     * @param childName Name of the child that we are interested in.
     * @param returnValue This is the value returned if the child webbean with the given name
     *                    or any of its children is not found. 
     * @return the child's meta data, or returnValue if it is not found
     */
    private static OAWebBeanMetaData findChildWebBeanMetaDataRecursive(
                                            OAPageContext       pageContext,
                                            OAWebBeanMetaData   workMetaData, 
                                            String              childName, 
                                            OAWebBeanMetaData   returnValue)
    {
      // If we are already done, don't bother searching
      if (workMetaData == null || childName == null || returnValue != null)
      {
        // A non-null returnValue means a match was already found higher up, so the search stops
        // there.
        return returnValue;
      }
      
      // The search runs on the region metadata rather than on workMetaData itself.
      workMetaData = workMetaData.getRegionMData();
      // First search for the name at the current level.
      returnValue = workMetaData.findChildWebBeanMetaData(pageContext, childName);
      if (returnValue != null)
      {
        return returnValue;
      }
      // Search any nested regions.
      OAWebBeanMetaData[] childrenMetaData = workMetaData.getWebBeanChildrenMetaData(pageContext);
      int           nCount         = (childrenMetaData == null)
                                     ? 0
                                     : childrenMetaData.length;
      for (int i = 0; i < nCount; i++)
      {
        // Only NESTED_REGION children are descended, depth first, and the first match found is
        // returned.
        if ((childrenMetaData[i] != null) && 
           "NESTED_REGION".equals(childrenMetaData[i].getStyle(pageContext)))
        {
          returnValue = findChildWebBeanMetaDataRecursive(
                                              pageContext, 
                                              childrenMetaData[i], 
                                              childName,
                                              returnValue);
          if (returnValue != null)
          {
            return returnValue;
          }
        }
      }
      return returnValue;
    }
    
    /**
     * Collects only direct indexed children whose style is LABEL, each cast to static styled text.
     * The result is an empty array when there are none.
     */
    private OAStaticStyledTextBean[] findAllIndexedStaticText(OAWebBean workWebBean)
    {
      int nCount = workWebBean.getIndexedChildCount();
      Vector returnVector = new Vector(nCount);
      for (int i=0; i<nCount; i++)
      {
        OAWebBean child = ((OAWebBean)workWebBean.getIndexedChild(i));
        if ("LABEL".equals(child.getStyle()))
        {
          returnVector.addElement((OAStaticStyledTextBean)child);
        }
      }
      return (OAStaticStyledTextBean[])
                OACommonUtils.toArray(new OAStaticStyledTextBean[0], 
                                      returnVector);    
    }
    
    /**
     * The regular recursive search runs first, and its result is then adjusted for advanced search
     * beans built from simple metadata.
     */
    @Override
    public OAWebBean findChildRecursive(OAWebBean parentBean,
                                        String    childName)
    {
        
        return findChildRecursiveAdvSrchBeanBuiltFromSimpleMetaData(parentBean, 
                                   childName, 
                                   super.findChildRecursive(parentBean, childName));

    }
    
    public OAWebBean findIndexedChildRecursive(
                                        UINodeList inode, 
                                        String     childName, 
                                        OAWebBean  workWebBean)
    {        
        return findChildRecursiveAdvSrchBeanBuiltFromSimpleMetaData(workWebBean, 
                                   childName, 
                                   super.findIndexedChildRecursive(inode, childName));        
    }
    
    /**
     * Every advSrchBean built from simple metaData has a map that maps its
     * original ui node names to the names of the converted nodes.
     * @param workWebBean the advanced search bean searched in
     * @param childName name of the child to find
     * @param oafwkOriginChild the child found by the regular search
     * @return the child to use for childName
     */
    public OAWebBean findChildRecursiveAdvSrchBeanBuiltFromSimpleMetaData(
                                        OAWebBean     workWebBean,
                                        String        childName,
                                        OAWebBean     oafwkOriginChild)
    {
        // If the bean is already in the midst of finding the childname 
        // for another simple metadata originated advsrch bean,
        // then return the result without checking for simple metadata origin 
        Boolean alreadyInFindChild = (Boolean)workWebBean.getAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK");
        // The lookup on line 327 re-enters this method through the bean's own helper, so while
        // this flag is TRUE the plain search result is returned unchanged and the remapping cannot
        // recurse.
        if (Boolean.TRUE.equals(alreadyInFindChild))
        {
            return oafwkOriginChild;
        }
        OAWebBeanMetaData bwebBeanMetaData = 
                (OAWebBeanMetaData)workWebBean
                .getAttributeValue(META_DATA_CACHE_ATTR);
        // The simple-metadata handling applies only to beans that carry cached metadata; all other
        // beans get the regular search result.
        if (bwebBeanMetaData != null)
        {
            // We found this adv srch bean to be simple meta data originated
            Boolean fromSimpleMetaDataAdvSrch = (Boolean)workWebBean
                        .getAttributeValue(null, "FROM_SIMPLE_SRCH_META_DATA");
            if (Boolean.TRUE.equals(fromSimpleMetaDataAdvSrch))
            {
                // if the child's corresponding field was converted to form value field, 
                // it should not be found in the adv srch bean.
                Vector beansConvertedToFormValueBeans = (Vector)workWebBean
                              .getAttributeValue("beansConvertedToFormValueBeans");
                // Names converted to form value beans are reported as absent, even when the
                // regular search did find a bean for them.
                if ((beansConvertedToFormValueBeans != null) &&
                    (beansConvertedToFormValueBeans.contains(childName)))
                {
                    return null;
                }
                HashMap originalUINodeToConvertedUINodeNameMap = 
                            (HashMap)workWebBean.getAttributeValue("originalUINodeToConvertedUINodeNameMap");
                // The name map is consulted only when the regular search found nothing, so a real
                // child with the requested name always wins over its converted counterpart.
                if ((oafwkOriginChild == null)&&
                    (originalUINodeToConvertedUINodeNameMap != null) && 
                    (originalUINodeToConvertedUINodeNameMap.containsKey(childName)))
                {
                    String firstNestedChildName = (String)originalUINodeToConvertedUINodeNameMap.get(childName);
                    if (firstNestedChildName != null)
                    {
                        OAWebBean firstNestedChildBean = null;
                        // The bypass flag is cleared on both the normal and the failure path; if
                        // it stayed set, every later lookup on this bean would skip the
                        // simple-metadata remapping. Any Throwable from the nested search is
                        // swallowed and null is returned.
                        try 
                        {
                            workWebBean.setAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK", Boolean.TRUE);
                            firstNestedChildBean = workWebBean.findChildRecursive(firstNestedChildName);
                        }
                        catch (Throwable e) 
                        {         
                            // Reset this flag, so that the subsequent attempts to
                            // find the childnames perform the check
                            workWebBean.setAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK", null);
                            return firstNestedChildBean;
                        }
                        workWebBean.setAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK", null);
                        return firstNestedChildBean;
                    }
                }
            }            
        }
        
        return oafwkOriginChild;
    }
    

    
    /**
     * Each list entry is a Vector holding the LOV node name at index 0 and the match-to text bean
     * at index 1. Tips are attached only when list search is enabled on the query bean.
     */
    public void attachMultiSelectLovTip(
                    OAPageContext    pageContext,
                    OAWebBean        webBean,
                    OAQueryBean      searchBean)    
    {
      Vector multiSelectLovWebBeanNodeNameList = 
            getMultiSelectLovWebBeanNodeNameList((OAAdvancedSearchBean)webBean, 
                                                 pageContext);
                                              
      if (multiSelectLovWebBeanNodeNameList != null && searchBean != null &&
          searchBean.isListSearchEnabled())
      {
        for (int i=0; i<multiSelectLovWebBeanNodeNameList.size(); i++)
        {
          Vector vector = (Vector)multiSelectLovWebBeanNodeNameList.get(i);
          String multiSelectLovWebBeanNodeName = (String)vector.get(0);
          OAMessageStyledTextBean matchToField = 
               (OAMessageStyledTextBean)vector.get(1);
          OAMessageLovInputBean lovBean = 
             (OAMessageLovInputBean)webBean.
                findChildRecursive(multiSelectLovWebBeanNodeName);

          if (lovBean != null)
          {
            // A tip is attached only when the LOV carries search column prompts and a match-to
            // field exists.
            Vector searchFields = (Vector)lovBean.getAttributeValue("LOV_TABLE_SEARCH_COLUMNS_PROMPT");
            int maximumNumberOfOptions = lovBean.getMaximumNumberOfOptions();
            if (lovBean != null && matchToField != null && searchFields != null)
            {
              LovUtils.attachMultiSelectLovTip(pageContext, lovBean, searchFields, maximumNumberOfOptions, true, matchToField);
            }
          }
        }
      }
    }
    
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean bean)
    {
      int nFlexItemExists=0;
      // Any non-null "flexItemExists" transaction value turns on flex item processing, which runs
      // before the superclass processing.
      if  ( (pageContext.getTransactionTransientValue("flexItemExists") == null) ) {
        nFlexItemExists = 0;
      } else {
        nFlexItemExists = 1;
      }
      
      // Find the query bean
      OAQueryBean queryBean = 
        (OAQueryBean)OAWebBeanUtils.
          findParentByType(bean, "QUERY_BEAN", OAQueryBean.class);
      if ( nFlexItemExists == 1 ) {
        processFlexItem(pageContext, bean, queryBean);
      }
      
      
      // Clear this just in case we entered ClearAttributes before
      bean.setAttributeValue("requireRedirect", null);
      
      ((OAPageContextImpl)pageContext).removeTransientSessionValue("lsrFilterPanelInternalEvent_FLEX"); 
      ((OAPageContextImpl)pageContext).removeTransientSessionValue("ADDED_FLEX_ITEM_EVENT"); 
      
      // Flex processing and the clearing of the transient flex event values must happen before the
      // superclass processes the children; the tip and value/condition setup run after it.
      super.processRequest(pageContext, bean);
      
      // Attach Multi select lov tooltip to the match to label
      attachMultiSelectLovTip(pageContext, bean, queryBean);
      
      // Any non-null FROM_SIMPLE_SRCH_META_DATA value is passed on as TRUE, whereas line 303
      // requires the value to equal Boolean.TRUE.
      OAQueryBean parentQueryBean = 
        (OAQueryBean)OAWebBeanUtils.
          findParentByType(bean, "QUERY_BEAN", OAQueryBean.class);
      {
        // The processing is common for simple metadata based
        // adv srch bean and auto generated adv srch bean.
        processValueAndConditionWebBeansOfAdvancedSearch((OAAdvancedSearchBean)bean, 
                                                         pageContext, 
                                                         bean.getAttributeValue("FROM_SIMPLE_SRCH_META_DATA") 
                                                             == null? Boolean.FALSE : Boolean.TRUE,
                                                         parentQueryBean);                                                 
      }
    }   
    
    /**
     * Does nothing when the query helper supplies no customizations poplist.
     */
    private void setupCustomizationsPoplistOnQB(
                    OAPageContext            pageContext, 
                    OAQueryBean              queryBean,
                    OAAdvancedSearchBean     advSearchBean)
    {
        // get poplist from query helper.
        OAMessageChoiceBean customizationsPoplist = ((OAQueryHelper)OAQueryBean.getHelper()).getCustomizationsPoplist(pageContext, queryBean);
        if (customizationsPoplist == null)
        {
          return;
        }
        // set attributes on the poplist
        // set TEXT_ATTR on thePoplist to our databinding impl.
        customizationsPoplist.setAttributeValue(
            TEXT_ATTR,
            new OADataBoundValueSavedSearchPickListTextBinding(customizationsPoplist, advSearchBean));

        // set primary client action
        FireAction fireAction = new FireAction();
        // Selecting a view submits the form as if the personalize Go button were pressed, and it
        // skips client validation.
        Parameter param = new Parameter();
        param.setKey("_FORM_SUBMIT_BUTTON");
        param.setValue(queryBean.getPersonalizeGoButtonName());
        
        fireAction.setParameters(new Parameter[]{param});
        // unvalidated fire action
        fireAction.setUnvalidated(true);
        OAViewChoiceManagePopupOption vwChoiceClientAction = 
          new OAViewChoiceManagePopupOption(fireAction, customizationsPoplist, queryBean);
        customizationsPoplist.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,vwChoiceClientAction);

        // set disabled binding impl
        OADataBoundValuePickListDisabledBinding dataBoundValuePicklistDisabledBinding =  new OADataBoundValuePickListDisabledBinding(customizationsPoplist);
        customizationsPoplist.setAttributeValue(DISABLED_BINDING_ATTR, dataBoundValuePicklistDisabledBinding);

        // Get the Hide+/Hide- link beans from the QueryBean-helper
        OALinkBean[] hideShowFilterLinks = ((OAQueryHelper)OAQueryBean.getHelper()).getHideShowFilterLinks(pageContext, queryBean);
        if (hideShowFilterLinks != null)
        {
          OAScriptBean scriptBean = (((OAQueryHelper)OAQueryBean.getHelper()).getScriptForHandlingPanelEvents(pageContext, queryBean));      
          OACellFormatBean imageCellFormat = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
          imageCellFormat.setWrappingDisabled(true);   
          imageCellFormat.addIndexedChild(hideShowFilterLinks[0]);      
          imageCellFormat.addIndexedChild(hideShowFilterLinks[1]);      
          imageCellFormat.addIndexedChild(scriptBean);                
        }         
        
    if (customizationsPoplist != null)
        {
          // Get the viewsLabel and viewsBean from the advanced search model.
          OARowLayoutBean viewsLabelBean = 
            (OARowLayoutBean)advSearchBean.findChildRecursive("viewsLabel");
          OARowLayoutBean viewsBean = 
            (OARowLayoutBean)advSearchBean.findChildRecursive("viewsBean");

          // The poplist's prompt is moved into a separate styled text bean and cleared on the
          // poplist. The poplist itself is hidden with display:none and placed in a new cell of
          // viewsBean, which must exist.
          String customizationsPoplistPrompt = customizationsPoplist.getPrompt();
          OAMessageStyledTextBean textBean = 
                  (OAMessageStyledTextBean)
                      pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
          textBean.setText(customizationsPoplistPrompt);
          textBean.setStyleClass("OraPromptText");
          // null out the prompt
          customizationsPoplist.setPrompt(null);
          // hide the poplist

          Hashtable inlineStyle = new Hashtable();
          inlineStyle.put("display","none");
          CSSStyle cssStyle = new CSSStyle(inlineStyle);
          customizationsPoplist.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);

          OACellFormatBean cfb = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
          viewsBean.addIndexedChild(cfb);
          cfb.addIndexedChild(customizationsPoplist);              
          
          // Marks the hidden poplist as a search field, using the search filter condition style.
          customizationsPoplist.setAttributeValue(SEARCH_FIELD, 
                    Boolean.TRUE);
          customizationsPoplist.setAttributeValue(SEARCH_FIELD_STYLE, 
            "OraSearchFilterFormFieldCond");
        }
    }

    /**
     * Add a criteria row to the Advanced Search table for front-end searchable key flexfields.
     * The row holds the segment label, the condition poplist and the segment field.
     *
     * @param context       OAPageContext
     * @param queryLayout   OATableLayoutBean
     * @param advRegion     OAWebBean
     * @param flexItem      OAWebBean
     * @param betweenValHid OAFormValueBean
     */
    private void addCriteriaRowForFlexSegment(OAPageContext context, OATableLayoutBean queryLayout, OAWebBean advRegion,
            OAWebBean flexItem, OAFormValueBean betweenValHid) {
        OARowLayoutBean rowLayout;
        OACellFormatBean labelCell;
        OACellFormatBean valCell;
        OACellFormatBean operatorCell = null;
        OASpacerCellBean spacerCell;
        OACellFormatBean condListCell;

        OAWebBeanFactory factory = context.getWebBeanFactory();

        OASpacerRowBean blankRow = (OASpacerRowBean) factory.createWebBean(context, "SPACER_ROW");
        spacerCell = (OASpacerCellBean) factory.createWebBean(context, "SPACER_CELL");

        OASpacerBean rowSpacer = (OASpacerBean) factory.createWebBean(context, "SPACER");
        rowSpacer.setHeight("4");

        // For mobile devices, render a bigger spacer
        if (AgentUtils.isTouchDevice(context))
            rowSpacer.setHeight("8");

        OASpacerBean sSpacer = (OASpacerBean) factory.createWebBean(context, "SPACER");
        sSpacer.setWidth("2");

        String flexItemId = flexItem.getUINodeName();
        rowLayout = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        // IDs derive from the item's UI node name, e.g. Seg1 gives searchFFCriteriaRow_Seg1 and
        // searchFFSpacerRow_Seg1, so node names must differ per item.
        rowLayout.setID("searchFFCriteriaRow_" + flexItemId);

        rowLayout.setUINodeName("searchFFCriteriaRow_" + flexItemId);
        // The criteria row is added before its spacer row, so every criteria row is followed by a
        // blank row in the table.
        queryLayout.addRowLayout(rowLayout);

        blankRow.setID("searchFFSpacerRow_" + flexItemId);
        blankRow.setUINodeName("searchFFSpacerRow_" + flexItemId);
        queryLayout.addRowLayout(blankRow);
        labelCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        labelCell.setVAlign("absmiddle");
        labelCell.setHAlign("end");
        labelCell.setWrappingDisabled(true);

        condListCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        condListCell.setVAlign("top");
        condListCell.setVAlign("top");

        valCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");

        operatorCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        // Child order fixes the column order: leading spacer, label, 2-pixel spacer, condition
        // poplist, segment field, then the operator cell used for the between case.
        rowLayout.addIndexedChild(spacerCell);
        rowLayout.addIndexedChild(labelCell);
        rowLayout.addIndexedChild(sSpacer);
        rowLayout.addIndexedChild(condListCell);
        rowLayout.addIndexedChild(valCell);
        rowLayout.addIndexedChild(operatorCell);
        String searchTextStr = flexItem.getLabel();
        String nameDescId = flexItem.getID() + "_label";
        String advSearchPrompt = searchTextStr;

        OATableLayoutBean nameTable =
            (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");

        OAMessageStyledTextBean nameStyledText =
            (OAMessageStyledTextBean) factory.createWebBean(context, "MESSAGE_TEXT", null, nameDescId);
        nameStyledText.setText(context, searchTextStr);
        nameStyledText.setCSSClass("OraPromptText");

        nameTable.addIndexedChild(nameStyledText);
        labelCell.addIndexedChild(nameTable);
        OAMessageChoiceBean condList =
            (OAMessageChoiceBean) factory.createWebBean(context, "MESSAGE_POPLIST", null,
                                                        "Condition_" + flexItem.getID());

        // The prompt is shown in the label cell. The poplist instead carries a short description
        // built from the same prompt.
        condList.setPrompt(null);
        String shortDesc =
                context.getMessage("FND", "FND_SEARCH_CRITERIA_LABEL",
                                   new MessageToken[] { new MessageToken("PROMPT", advSearchPrompt)
                                   });

        condList.setShortDesc(shortDesc);
        // The advanced search region must carry its metadata under META_DATA_CACHE_ATTR. The cast
        // and the call below fail if it is absent.
        OAWebBeanMetaData jradMetaData =
            (OAWebBeanMetaData) advRegion.getAttributeValue(META_DATA_CACHE_ATTR);
        condList.setAttributeValue(REGION_CODE, jradMetaData.getJRADNestedRegionCode(context));
        Integer regionAppId = (Integer) advRegion.getAttributeValue(REGION_APPLICATION_ID);
        condList.setAttributeValue(REGION_APPLICATION_ID, regionAppId);
        OATableLayoutBean condTable =
            (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
        condTable.addIndexedChild(condList);
        condListCell.addIndexedChild(condTable);
        // The label was already read into searchTextStr above, so clearing it must come after that
        // read. The prompt now shows only in the label cell.
        flexItem.setLabel(null);

        // flexitem can be a list or sstext supporting prompt
        if (flexItem instanceof MessageBean) {
            MessageBean messageBean = (MessageBean) flexItem;
            messageBean.setPrompt(null);
            OATableLayoutBean valTable = (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
            valTable.addIndexedChild(flexItem);
            valCell.addIndexedChild(valTable);
            nameStyledText.setLabeledNodeID(flexItem.getID());
            // Only message beans record their operator cell, under BETWEEN_CASE_CELL. Other items
            // get no reference to it.
            flexItem.setAttributeValue(BETWEEN_CASE_CELL, operatorCell);
        } else {
            valCell.addIndexedChild(flexItem);
        }

        // Search criteria are optional, whatever the segment's own required setting.
        flexItem.setRequired("no");


        // now store the between hidden value
        if (betweenValHid != null) {
            // Criteria for between is saved in hidden field
            OAFormValueBean minValHidden = (OAFormValueBean) factory.createWebBean(context, "HIDDEN");
            // For a between hidden field named X, this hidden field is named Condition_X and holds
            // a fixed condition value. Both hidden fields are placed in the value cell with the
            // segment field.
            minValHidden.setUINodeName("Condition_" + betweenValHid.getUINodeName());
            minValHidden.setValue(context, "AIS");
            valCell.addIndexedChild(minValHidden);
            valCell.addIndexedChild(betweenValHid);
            // use the map here to store the necessary keys
            Vector maxValHiddenVector = new Vector();
            maxValHiddenVector.add(betweenValHid.getUINodeName());
            maxValHiddenVector.add(minValHidden.getUINodeName());
            HashMap flexItemLOVMap = new HashMap();
            flexItemLOVMap.put(0, maxValHiddenVector);
            flexItem.setAttributeValue("lovHiddenFieldMap", flexItemLOVMap);
        }
    }

    /**
     * Add a criteria row to the Advanced Search table for front-end searchable key flexfields.
     * This method renders the layout where the segment label, the condition and the
     * segment field are each displayed on their own row.
     *
     * @param context       OAPageContext
     * @param queryLayout   OATableLayoutBean
     * @param advRegion     OAWebBean
     * @param flexItem      OAWebBean
     * @param betweenValHid OAFormValueBean
     */
    private void addCriteriaRowForFlexSegmentLSR(OAPageContext context, OATableLayoutBean queryLayout,
                                                 OAWebBean advRegion, OAWebBean flexItem,
                                                 OAFormValueBean betweenValHid) {
        OACellFormatBean labelCell;
        OACellFormatBean valCell;
        OACellFormatBean operatorCell = null;

        OAWebBeanFactory factory = context.getWebBeanFactory();

        // Unlike the single-row layout, the row IDs here are built from the item ID, not its UI
        // node name.
        String flexItemStr = flexItem.getID();

        // region 2.1 start - display the segment label
        OARowLayoutBean labelRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        labelRow.setID("searchFFCriteriaRowLabel_" + flexItemStr);

        labelCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        labelCell.setWrappingDisabled(true);
        labelRow.addIndexedChild(labelCell);
        // region 2.1 end

        // region 2.2 start - display condition that is used in where clause
        OARowLayoutBean condRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        condRow.setID("searchFFCriteriaRowCondition_" + flexItemStr);

        OACellFormatBean condListCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        condRow.addIndexedChild(condListCell);
        // region 2.2 end

        // region 2.3 start - display the segement lov or text field
        valCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        OARowLayoutBean lovValRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        lovValRow.setID("searchFFCriteriaRow_" + flexItemStr);
        lovValRow.addIndexedChild(valCell);

        // dash separator cell, not rendered by default
        OACellFormatBean dashSepCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        OARawTextBean dashSep = (OARawTextBean) factory.createWebBean(context, "RAW_TEXT");
        String styleText = "<div style='text-align:center;width:50px'>-</div>";
        dashSep.setText(styleText);
        dashSepCell.addIndexedChild(dashSep);
        lovValRow.addIndexedChild(dashSepCell);
        // The dash cell sits between the value cell and the operator cell but stays hidden until
        // something sets it rendered.
        dashSepCell.setRendered(false);

        operatorCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        OARowLayoutBean betweenValRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        betweenValRow.setID("searchFFCriteriaRowBetween_" + flexItemStr);
        lovValRow.addIndexedChild(operatorCell);

        // add all the above created rows to the display
        queryLayout.addIndexedChild(labelRow);
        queryLayout.addIndexedChild(condRow);
        queryLayout.addIndexedChild(lovValRow);
        queryLayout.addIndexedChild(betweenValRow);

        // region 3 start - add some gap between region
        OACellFormatBean rowGapCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        rowGapCell.setHeight("10");
        betweenValRow.addIndexedChild(rowGapCell);
        // region 3 end

        String searchTextStr = flexItem.getLabel();
        String nameDescId = flexItem.getID() + "_label";
        String advSearchPrompt = searchTextStr;

        OATableLayoutBean nameTable =
            (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
        OAMessageStyledTextBean nameStyledText =
            (OAMessageStyledTextBean) factory.createWebBean(context, "MESSAGE_TEXT", null, nameDescId);
        nameStyledText.setText(context, searchTextStr);
        nameStyledText.setCSSClass("OraPromptText");

        nameTable.addIndexedChild(nameStyledText);
        labelCell.addIndexedChild(nameTable);
        OAMessageChoiceBean condList =
            (OAMessageChoiceBean) factory.createWebBean(context, "MESSAGE_POPLIST", null,
                                                        "Condition_" + flexItem.getID());

        condList.setPrompt(null);
        String shortDesc =
                context.getMessage("FND", "FND_SEARCH_CRITERIA_LABEL",
                                   new MessageToken[] { new MessageToken("PROMPT", advSearchPrompt)
                                   });

        condList.setShortDesc(shortDesc);
        OAWebBeanMetaData jradMetaData =
            (OAWebBeanMetaData) advRegion.getAttributeValue(META_DATA_CACHE_ATTR);
        String advRegionValue = jradMetaData.getJRADNestedRegionCode(context);
        condList.setAttributeValue(REGION_CODE, advRegionValue);
        Integer advRegionValueInt =
            (Integer) advRegion.getAttributeValue(REGION_APPLICATION_ID);
        condList.setAttributeValue(REGION_APPLICATION_ID, advRegionValueInt);
        OATableLayoutBean condTable =
                (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
        condTable.addIndexedChild(condList);
        condListCell.addIndexedChild(condTable);
        condList.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
        // For LSR; send SEARCH_FIELD_STYLE
        condList.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
        flexItem.setLabel(null);
        if (flexItem instanceof MessageBean) {
            MessageBean messageBean = (MessageBean) flexItem;
            messageBean.setPrompt(null);
            OATableLayoutBean valTable = (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
            valTable.addIndexedChild(flexItem);
            valCell.addIndexedChild(valTable);
            nameStyledText.setLabeledNodeID(flexItem.getID());
            flexItem.setAttributeValue(BETWEEN_CASE_CELL, operatorCell);
        } else {
            valCell.addIndexedChild(flexItem);
        }

        flexItem.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
        // For LSR; send SEARCH_FIELD_STYLE
        String dType = ((OAWebBeanFormElement) flexItem).getDataType();
        // LSR - need date set style type instead of text
        if ("DATE".equals(dType) || "DATETIME".equals(dType) ||
            (flexItem instanceof OAMessageLovInputBean)) {
            flexItem.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldDate");
        } else if (flexItem instanceof OAWebBeanPickList) {
            flexItem.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
        } else {
            flexItem.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldText");
        }

        flexItem.setRequired("no");


        // now store the between hidden value
        if (betweenValHid != null) {
            // Criteria for between is saved in hidden field
            OAFormValueBean minValHidden = (OAFormValueBean) factory.createWebBean(context, "HIDDEN");
            minValHidden.setUINodeName("Condition_" + betweenValHid.getUINodeName());
            minValHidden.setValue(context, "AIS");
            valCell.addIndexedChild(minValHidden);
            valCell.addIndexedChild(betweenValHid);
            // use the map here to store the necessary keys
            Vector maxValHiddenVector = new Vector();
            maxValHiddenVector.add(betweenValHid.getUINodeName());
            maxValHiddenVector.add(minValHidden.getUINodeName());
            HashMap flexItemLOVMap = new HashMap();
            flexItemLOVMap.put(0, maxValHiddenVector);
            flexItem.setAttributeValue("lovHiddenFieldMap", flexItemLOVMap);
        }
    }

    /**
     * Process all key flexfield search items in the advanced search table, applying
     * the correct OAKeyFlexBean values.
     *
     * @param context      OAPageContext
     * @param advRegionRef OAWebBean
     */
    private void processKFFItems(OAPageContext context, OAWebBean advRegionRef) {
        // Maps each search field key to the key flex bean that replaces it. With no map or an
        // empty map there is nothing to replace.
        HashMap dynKlex = (HashMap) context.getTransactionTransientValue("KFFSearchItems");

        if ((dynKlex == null) || (dynKlex.size() == 0)) {
            return;
        }

        // Check if the user has clicked on the add button to add a flex item into
        // the criteria section
        String redirectFromAddBtn = context.getParameter(OAQueryUtils.REDIRECT_FROM_ADD_BUTTON);
        // Only the exact string "true" counts. Null or any other value means no add-button
        // redirect.
        boolean redirectFlag = "true".equals(redirectFromAddBtn);
        String addedFlexItemId = (String) ((OAPageContextImpl) context).getTransientSessionValue("ADDED_FLEX_ITEM_ID");

        OAKeyFlexBean dynDffItem;
        OAWebBean oldItem;
        OAWebBean concatSegBean;
        String oldItemNodeName;

        boolean initialFlexVOCreationFlag = false;
        // The flag is set on an add-button redirect, or when a filter panel internal event was
        // recorded for this region's node name.
        if (redirectFlag) {
            initialFlexVOCreationFlag = true;
        } else {
            if (Boolean.TRUE.equals(((OAPageContextImpl) context).getTransientSessionValue("lsrFilterPanelInternalEvent" +
                                                                                           advRegionRef.getUINodeName()))) {
                initialFlexVOCreationFlag = true;
            }
        }

        // The saved criteria are read once and removed at once, so they are applied in this pass
        // only. A later call finds no map and sets no row values.
        HashMap savedKeyFlexSearchCriteriaMap =
            (HashMap) context.getTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        context.removeTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        OAQueryBean queryBean =
            (OAQueryBean) OAWebBeanUtils.findParentByType(advRegionRef, "QUERY_BEAN",
                                                          OAQueryBean.class);

        boolean lsrEnabled = true;
        if (queryBean == null)
            lsrEnabled = false;
        else
            lsrEnabled = queryBean.isListSearchEnabled();

        for (Object o : dynKlex.keySet()) {
            String searchFieldKey = (String) o;
            dynDffItem = (OAKeyFlexBean) dynKlex.get(searchFieldKey);
            // Keys whose item is not found in the region are skipped, and their key flex bean goes
            // unused.
            oldItem = advRegionRef.findIndexedChildRecursive(searchFieldKey);
            if (oldItem != null) {
                // Copy the appropriate attributes to the new searchable key flex.
                oldItemNodeName = (String) oldItem.getAttributeValue(ORIGINAL_UINODE_NAME);

                Object promptVal = oldItem.getAttributeValue(ORIGINAL_PROMPT_VALUE);
                Object advancedSearchPrompt = oldItem.getAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN);
                // The "end" child is captured from the old item before the item is replaced,
                // because it is later moved onto the combination LOV.
                concatSegBean = (OAWebBean) oldItem.getNamedChild("end");

                String qryMappingName = OACustomizationCOHelper.getQueryTableMapping(context, oldItemNodeName);

                HashMap flexCriterionInfoMap = ((OAAdvancedSearchBean) advRegionRef).getFlexCriterionInfoMap();

                // Criterion info for the original node name takes precedence over the query bean
                // mapping. Only this path takes the segment description setting from its source;
                // the mapped path always renders descriptions.
                if ((flexCriterionInfoMap != null) && (flexCriterionInfoMap.containsKey(oldItemNodeName))) {
                    OAFlexCriterionInfo flexInfo =
                        (OAFlexCriterionInfo) flexCriterionInfoMap.get(oldItemNodeName);

                    // Without a query table mapping, use the flex item id of the criterion info
                    if (qryMappingName == null) {
                        qryMappingName = flexInfo.getTableFlexItemId();
                    }

                    dynDffItem.setStructureCode(flexInfo.getStructureCode());
                    dynDffItem.setCCIDAttributeName(flexInfo.getCCIDAttributeName());
                    dynDffItem.setWhereClause(flexInfo.getWhereClause());
                    dynDffItem.setValidationDate(flexInfo.getValidationDate());
                    dynDffItem.setQualifier(flexInfo.getQualifier());
                    dynDffItem.setSegmentDescRendered(flexInfo.isSegmentDescrRendered());
                    dynDffItem.setDataSet(flexInfo.getDataSet());
                } else if (qryMappingName != null) {
                    // Copy the settings of the mapped key flex bean in the query bean
                    OAKeyFlexBean kffBean = ((OAKeyFlexBean) queryBean.findIndexedChildRecursive(qryMappingName));
                    // If no key flex bean matches the mapping name, the new bean keeps its own
                    // structure settings.
                    if (kffBean != null) {
                        dynDffItem.setStructureCode(kffBean.getStructureCode());
                        dynDffItem.setCCIDAttributeName(kffBean.getCCIDAttributeName());
                        dynDffItem.setWhereClause(kffBean.getWhereClause());
                        dynDffItem.setValidationDate(kffBean.getValidationDate());
                        dynDffItem.setQualifier(kffBean.getQualifier());
                        dynDffItem.setDataSet(kffBean.getDataSet());
                        dynDffItem.setSegmentDescRendered(true);
                    }
                }

                // Marks the new bean with the node name of the item it replaces.
                dynDffItem.setAttributeValue(ORIGINAL_UINODE_NAME, oldItemNodeName);

                dynDffItem.setDynamicInsertion(false);

                dynDffItem.setAttributeValue("KEY_FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);

                // Use the code combination LOV
                dynDffItem.useCodeCombinationLOV(true);

                // Replace the old item with the new key flex bean in its parent
                OAWebBean oldItemParent = (OAWebBean) oldItem.getAttributeValue(PARENT);
                // The old item is taken to be the parent's first indexed child. It is removed and
                // the new key flex bean is appended, so any other children of that parent end up
                // before the new bean.
                oldItemParent.removeIndexedChild(0);
                oldItemParent.addIndexedChild(dynDffItem);

                OAApplicationModuleImpl am = (OAApplicationModuleImpl) context.getApplicationModule(advRegionRef);

                // The flex VO initialization is skipped for items other than the one just added
                boolean processNewFlexItem = initialFlexVOCreationFlag && !oldItemNodeName.equals(addedFlexItemId);

                // The skip flag is set only for items other than the one just added, and only on
                // an add-button redirect or a filter panel event. It is removed right after the
                // init call, so it does not carry over to the next item in the loop.
                if (processNewFlexItem) {
                    ((OAPageContextImpl) context).putTransientSessionValue("FLEX_DYN_VO_INIT_SKIP",
                                                                           Boolean.TRUE);
                }

                OAQueryHelper.initSearchableDFFBean(context, am, queryBean,
                                                    (OAAdvancedSearchBean) advRegionRef,
                                                    dynDffItem, false);

                ((OAPageContextImpl) context).removeTransientSessionValue("FLEX_DYN_VO_INIT_SKIP");

                // Segments are merged with the parent only after the bean has been initialised
                // above.
                dynDffItem.mergeSegmentsWithParent(context);

                // Set the old & new details in the _Combination lov bean
                String comboName = searchFieldKey + "_" + "COMBINATION";
                // The combination LOV is found by the key plus a suffix, e.g. Seg1 gives
                // Seg1_COMBINATION. If it is not found, no end child or prompt is copied.
                OAWebBean combLov = advRegionRef.findChildRecursive(comboName);

                if (combLov != null) {
                    if (concatSegBean != null) {
                        // With a new-style LOV, the captured bean becomes the end child as it is.
                        // Otherwise the existing end child and the captured bean are laid out side
                        // by side with a 5-pixel spacer between them.
                        if (Boolean.TRUE.equals(dynDffItem.getAttributeValue("NEW_KFF_LOV"))) {
                            combLov.setNamedChild("end", concatSegBean);
                        } else {
                            OAWebBean structuredName = (OAWebBean) combLov.getNamedChild("end");
                            OATableLayoutBean tbLayout =
                                (OATableLayoutBean) context.getWebBeanFactory().createWebBean(context,
                                                                                              "TABLE_LAYOUT");
                            OARowLayoutBean rowLayout =
                                (OARowLayoutBean) context.getWebBeanFactory().createWebBean(context,
                                                                                            "ROW_LAYOUT");
                            OACellFormatBean structName =
                                (OACellFormatBean) context.getWebBeanFactory().createWebBean(context,
                                                                                             "CELL_FORMAT");
                            OACellFormatBean spaceCell =
                                (OACellFormatBean) context.getWebBeanFactory().createWebBean(context,
                                                                                             "CELL_FORMAT");
                            OACellFormatBean concatSegCell =
                                (OACellFormatBean) context.getWebBeanFactory().createWebBean(context,
                                                                                             "CELL_FORMAT");
                            OASpacerBean spacer =
                                (OASpacerBean) context.getWebBeanFactory().createWebBean(context,
                                                                                         "SPACER");
                            spacer.setWidth(5);
                            structName.addIndexedChild(structuredName);
                            spaceCell.addIndexedChild(spacer);
                            concatSegCell.addIndexedChild(concatSegBean);
                            rowLayout.addIndexedChild(structName);
                            rowLayout.addIndexedChild(spaceCell);
                            rowLayout.addIndexedChild(concatSegCell);
                            tbLayout.addIndexedChild(rowLayout);
                            combLov.setNamedChild("end", tbLayout);
                        }
                    }

                    // Gives the combination LOV the original item's node name and prompt values,
                    // which were captured before the replacement.
                    combLov.setAttributeValue(ORIGINAL_UINODE_NAME, oldItemNodeName);
                    combLov.setAttributeValue(ORIGINAL_PROMPT_VALUE, promptVal);
                    combLov.setAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN, advancedSearchPrompt);
                }

                // Saved criteria are matched by the query mapping name, so items without a mapping
                // never get a saved value.
                if ((savedKeyFlexSearchCriteriaMap != null) && (qryMappingName != null) &&
                    (savedKeyFlexSearchCriteriaMap.containsKey(qryMappingName))) {
                    Dictionary criteriaSegInfo =
                        (Dictionary) savedKeyFlexSearchCriteriaMap.get(qryMappingName);
                    String viewAttrName =
                        (String) criteriaSegInfo.get("criteriaViewAttributeName");
                    Object viewAttrValue = criteriaSegInfo.get("criteriaValue");

                    // Get the view usage name for the flex field ..
                    String dynViewUsageName = dynDffItem.getViewUsageName();

                    // The value is written to the current row of the flex view object named by the
                    // bean's view usage. If no such view object exists, the saved value is
                    // dropped.
                    ViewObject flexVO = am.findViewObject(dynViewUsageName);

                    if (flexVO != null) {
                        flexVO.getCurrentRow().setAttribute(viewAttrName, viewAttrValue);
                    }
                }
            }
        }
    }



  /**
   * Moves the segments of the descriptive flexfield found in the advanced search
   * into the search table as criteria rows, and adds the links and icons that
   * show and hide the flexfield.
   */

  private void processFlexItem(OAPageContext pageContext, OAWebBean advBean, OAWebBean qBean)
  {

    // With no query bean, list search stays off and the saved search name stays "SaveSearch".
    boolean isListSearch = false;
    if (qBean != null)
      isListSearch = ((OAQueryBean)qBean).isListSearchEnabled();
    OAWebBean flexBean = null;
    String flexName = null;
    HashMap flexItemExists = (HashMap)pageContext.getTransactionTransientValue("flexItemExists");


    UINode[] flexItem = OAWebBeanUtils.findAllBeansOfStyle(advBean, "DESCRIPTIVE_FLEX");
    if (flexItem != null && flexItem.length > 0)
    {
      flexBean = (OAWebBean)flexItem[0];
      flexName = flexBean.getUINodeName();
    }

    int tgtIndex = -1;


    int displayedCriteriaCount = ((OAAdvancedSearchBean)advBean).getDisplayedCriteriaCount();
    if (flexName != null)
    {
      // Only the first descriptive flex found is used. When its name is one of "Value_0" to
      // "Value_<count-1>", the bean found under that name replaces it.
      for (int k = 0; k < displayedCriteriaCount; k++)
      {
        String valueName = "Value_" + k;
        OAWebBean valueBean = (OAWebBean)advBean.findIndexedChildRecursive(valueName);
        if (valueBean != null && flexName.equals(valueName))
        {
          flexBean = valueBean;
          break;
        }
      }
    }

    if (flexBean != null)
    {

      String savedSearchName = "SaveSearch";
      if (qBean != null)
        savedSearchName = qBean.getUINodeName();

      OATableLayoutBean mainTableLayout = null;
      if (!isListSearch)
      {
        // Falls back to the table named for "SaveSearch" when none exists for this saved search
        // name. The list search filter table has no fallback.
        mainTableLayout = (OATableLayoutBean)advBean.findIndexedChildRecursive("mainTableLayout_" + savedSearchName);
        if (mainTableLayout == null)
        {
          mainTableLayout = (OATableLayoutBean)advBean.findIndexedChildRecursive("mainTableLayout_SaveSearch");
        }
      }
      else
      {
        mainTableLayout = (OATableLayoutBean)advBean.findIndexedChildRecursive("filterTL_" + savedSearchName);
      }

      // Nothing is changed when no flex item was found or the table is missing.
      if (flexName != null && mainTableLayout != null)
      {
        int childCount = (mainTableLayout).getIndexedChildCount();


        // remove the last row; it is added back at the end
        RowLayoutBean lastRowLayout = mainTableLayout.getRowLayout(childCount - 1);
        // Every row added below lands before this one. lastRowLayout is appended again after the
        // segment rows and the 10-pixel row, so it stays last.
        mainTableLayout.removeRowLayout(childCount - 1);

        // add the link row
        OARowLayoutBean linkRow = (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
        linkRow.setID("searchFFLinkRow");
        linkRow.setUINodeName("searchFFLinkRow");

        OALinkBean hideLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LINK_BEAN");
        hideLink.setID("searchFFHideLink");
        hideLink.setUINodeName("searchFFHideLink");
        if (isListSearch)
        {
          hideLink.setOnClick("lsrHandleSearchFFHideLinkClick();");

        }
        else
          hideLink.setOnClick("handleSearchFFHideLinkClick();");
        hideLink.setWrapEnabled(false);

        OALinkBean showLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LINK_BEAN");
        showLink.setID("searchFFShowLink");
        showLink.setUINodeName("searchFFShowLink");

        if (isListSearch)
        {
          showLink.setOnClick("lsrHandleSearchFFShowLinkClick();");

        }
        else
          showLink.setOnClick("handleSearchFFShowLinkClick();");
        showLink.setWrapEnabled(false);

        // by default the show link is hidden
        Hashtable styleAttributes = new Hashtable();
        styleAttributes.put("display", "none");
        // The same style object is given to the expand icon below, so in list search both the show
        // link and the expand icon start hidden.
        CSSStyle CSSStyle = new CSSStyle(styleAttributes);
        showLink.setAttributeValue(INLINE_STYLE_ATTR, CSSStyle);


        // Add the filter icon when the item sits at or beyond the initial criteria count
        OAImageBean filterIconBean = null;
        if (isListSearch)
        {

          OAWebBeanMetaData metaData = (OAWebBeanMetaData)advBean.getAttributeValue(META_DATA_CACHE_ATTR);

          Vector vec = getDisplayedItems(pageContext, (OAAdvancedSearchBean)advBean, metaData);

          int cnt = vec.size();

          String originalUiNodeName = ((OAAdvancedSearchBean)advBean).getOriginalUINodeName(flexName);

          // Stays -1 when the flex item is not among the displayed items. Since the initial count
          // is checked to be non-negative, -1 never reaches it and no filter icon is added.
          // Example: with an initial count of 3, a flex item at position 4 gets the icon and one
          // at position 1 does not.
          int flexIndex = -1;
          for (int j = 0; j < cnt; j++)
          {
            if (originalUiNodeName != null && originalUiNodeName.equals(vec.get(j)))
            {
              flexIndex = j;
              break;
            }
          }

          Object initCnt = pageContext.getTransientSessionValue(getInitialCriteriaCountKey(pageContext, (OAAdvancedSearchBean)advBean));
          if (initCnt != null)
          {
            int initialCount = ((Integer)initCnt).intValue();

            if (initialCount >= 0)
            {
              if (flexIndex >= initialCount)
              {

                filterIconBean = addRemoveFilterIcon(pageContext, flexBean, qBean, (OAAdvancedSearchBean)advBean, "DescriptiveFlex", flexIndex,
                                                     linkRow);

              }
            }
          }
        }


        OACellFormatBean cellFormat1 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
        cellFormat1.setVAlign("absmiddle");
        cellFormat1.setHAlign("end");

        OACellFormatBean cellFormat2 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
        cellFormat2.setVAlign("top");
        cellFormat2.setVAlign("top");


        OACellFormatBean cellFormat3 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

        // Standard search uses three cells with the links in the middle one; list search uses only
        // the link cell.
        if (!isListSearch)
        {
          linkRow.addIndexedChild(cellFormat1);
        }

        // add hide and show links
        linkRow.addIndexedChild(cellFormat2);

        if (!isListSearch)
        {
          linkRow.addIndexedChild(cellFormat3);
        }

        if (isListSearch)
        {
          OAImageBean collapseImageBean = (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "IMAGE", null, null);
          collapseImageBean.setSource("/OA_MEDIA/collapse-arrow.png");
          collapseImageBean.setID("collapseFlexIcon");
          collapseImageBean.setOnClick("lsrHandleSearchFFHideLinkClick();");

          OAImageBean expandImageBean = (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "IMAGE", null, null);
          expandImageBean.setSource("/OA_MEDIA/expand-arrow.png");
          expandImageBean.setID("expandFlexIcon");
          expandImageBean.setOnClick("lsrHandleSearchFFShowLinkClick();");
          expandImageBean.setAttributeValue(INLINE_STYLE_ATTR, CSSStyle);

          OASpacerBean spacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
          spacer.setWidth(5);
          cellFormat2.addIndexedChild(collapseImageBean);
          cellFormat2.addIndexedChild(expandImageBean);
          cellFormat2.addIndexedChild(spacer);
        }


        cellFormat2.addIndexedChild(hideLink);
        cellFormat2.addIndexedChild(showLink);

        cellFormat2.setWrappingDisabled(true);

        if (filterIconBean != null)
        {

          OASpacerBean filterSpacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
          filterSpacer.setWidth(5);

          cellFormat2.addIndexedChild(filterSpacer);
          cellFormat2.addIndexedChild(filterIconBean);
        }


        OASpacerRowBean spacerRow = (OASpacerRowBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER_ROW");
        spacerRow.setCellHeight("4");


        // The count leaves out the last row removed above. The link and spacer rows are added only
        // after this search, so it scans the original rows only.
        int rcnt = mainTableLayout.getIndexedChildCount(pageContext.getRenderingContext());
        tgtIndex = -1;
        RowLayoutBean targetRow = null;
        for (int j = 0; j < rcnt; j++)
        {
          RowLayoutBean tmpRow = (RowLayoutBean)((OATableLayoutBean)mainTableLayout).getRowLayout(j);
          if (((OAWebBean)tmpRow).findIndexedChildRecursive(flexName) != null)
          {
            tgtIndex = j;
            targetRow = tmpRow;
            break;
          }
        }

        (mainTableLayout).addRowLayout((RowLayoutBean)linkRow);
        (mainTableLayout).addRowLayout((RowLayoutBean)spacerRow);

        OAWebBean searchBean = flexBean;

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(advBean);

        pageContext.removeTransactionValue("frmAddCrit");

        // qBean may be null here; the cast passes null through.
        OAQueryHelper.initSearchableDFFBean(pageContext, am, ((OAQueryBean)qBean), (OAAdvancedSearchBean)advBean, flexBean, true);

        if (!isListSearch && qBean == null)
          searchBean.setAttributeValue("UPDATE_SAVED_SEARCH_FLEX", Boolean.TRUE);


        boolean defaultConditionRequired = false;

        if (isListSearch || qBean == null)
        {
          Dictionary[] flexDictionary = (Dictionary[])pageContext.getTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");

          String flex = ((OAAdvancedSearchBean)advBean).getOriginalUINodeName(flexBean.getUINodeName());

          // reset the dynamic VO unless a flex context or parent event is being handled
          String _FORMEVENT = pageContext.getParameter("_FORMEVENT");
          // Despite its name, true here means the dynamic VO is kept and the saved flex criteria
          // below are not applied.
          boolean resetDynamicVO = false;

          if (_FORMEVENT != null)
          {
            if (_FORMEVENT.startsWith("FLEX_CONTEXT_CHANGED") || _FORMEVENT.startsWith("FLEX_PARENT_SELECTED"))
              resetDynamicVO = true;
          }


          boolean lsrFilterPanel = Boolean.TRUE.equals(((OAPageContextImpl)pageContext).getTransientSessionValue("lsrFilterPanelInternalEvent_FLEX"));

          boolean addedFlexItemEvent = Boolean.TRUE.equals(((OAPageContextImpl)pageContext).getTransientSessionValue("ADDED_FLEX_ITEM_EVENT"));

          // Reads as (!resetDynamicVO && !lsrFilterPanel) || addedFlexItemEvent, so
          // ADDED_FLEX_ITEM_EVENT forces the reset even during a flex context or parent event.
          if (!resetDynamicVO && !lsrFilterPanel || addedFlexItemEvent)
          {
            OAQueryHelper.resetDynamicVOForFlex(pageContext, am, savedSearchName, flex);
          }

          // Initialize the attributes of the dynamic VO's current row from the saved search criteria
          if (!resetDynamicVO && flexDictionary != null && flexDictionary.length > 0)
          {
            // Saved criteria were applied, so default conditions are requested from
            // initConditionsVO below.
            defaultConditionRequired = true;
            // The name joins the prefix, the saved search name and the flex's original name. For
            // example, "SaveSearch" and "DFF1" give "SearchDFFDynamicVOSaveSearchDFF1". If no such
            // VO exists, the saved criteria are skipped.
            String viewObjectName = "SearchDFFDynamicVO" + savedSearchName + flex;
            ViewObject flexViewObject = am.findViewObject(viewObjectName);


            if (flexViewObject != null)
            {
              Row row = flexViewObject.getCurrentRow();

              for (Dictionary dictionary : flexDictionary)
              {
                if (dictionary != null)
                {
                  String flexAttributeName = (String)dictionary.get("criteriaViewAttributeName");
                  Object value = dictionary.get("criteriaValue");

                  // For DateTime/Date type attributes set oracle.jbo.domain.Date type
                  String dataType = (String)dictionary.get("criteriaDataType");
                  if ("DATE".equals(dataType) || "DATETIME".equals(dataType))
                  {
                    int index = flexViewObject.getAttributeIndexOf(flexAttributeName);
                    AttributeDef attrDef = flexViewObject.getAttributeDef(index);

                    // if this is a oracle.jbo.domain.Date type attribute
                    if (oracle.jbo.domain.Date.class.equals(attrDef.getJavaType()) && !(value instanceof oracle.jbo.domain.Date))
                    {
                      oracle.jbo.domain.Date dateVal = null;

                      OANLSServices nlsServices = pageContext.getOANLSServices();
                      // if DateTime type attribute
                      if ("DATETIME".equals(dataType))
                      {
                        String stringVal;

                        // Values in canonical format are parsed by canonicalToDate; others in the user's format.
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        if (date == null)
                        {
                          Timestamp datetime = nlsServices.stringToDateTime(value.toString());
                          dateVal = new oracle.jbo.domain.Date(datetime);
                        }
                        else
                        {
                          // A canonical value is formatted in the user's date-time format and
                          // parsed back with stringToDateTime.
                          stringVal = nlsServices.dateTimeToString(date);
                          dateVal = new oracle.jbo.domain.Date(nlsServices.stringToDateTime(stringVal));
                        }
                      }
                      else
                      {
                        String stringVal;

                        // Values in canonical format are parsed by canonicalToDate; others in the user's format.
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        if (date == null)
                        {
                          java.sql.Date sqldate = nlsServices.stringToDate(value.toString());
                          dateVal = new oracle.jbo.domain.Date(sqldate);
                        }
                        else
                        {
                          // Same round trip as in the date-time branch, so a canonical value is
                          // parsed as a date-time here too.
                          stringVal = nlsServices.dateTimeToString(date);
                          dateVal = new oracle.jbo.domain.Date(nlsServices.stringToDateTime(stringVal));
                        }
                      }

                      value = dateVal;
                    }
                  }

                  row.setAttribute(flexAttributeName, value);
                }
              }
            }
          }
        }

        OADescriptiveFlexBean descFlex = ((OADescriptiveFlexBean)searchBean);

        descFlex.setRenderAsPopup(false);
        Hashtable hidetable = new Hashtable();
        hidetable.put("display", "none");
        CSSStyle hideStyle = new CSSStyle(hidetable);
        // Only the standard search hides the flex bean's own row; list search leaves it shown.
        if (!isListSearch)
        {
          if (targetRow != null)
          {
            // hide the row that held the flex bean itself
            targetRow.setAttributeValue(INLINE_STYLE_ATTR, hideStyle);
          }
        }


        // The loop below reads the segments from the flex bean's parent, so they must be merged
        // into it first.
        descFlex.mergeSegmentsWithParent(pageContext);

        Flexfield flexRef = (Flexfield)flexBean.getAttributeValue(FLEXFIELD_REFERENCE);
        String title = flexRef.getTitle();

        if (isListSearch)
        {
          showLink.setText(title);
          hideLink.setText(title);
          showLink.setCSSClass("OraPromptText MessageComponentLayoutText");
          hideLink.setCSSClass("OraPromptText MessageComponentLayoutText");
        }
        else
        {
          showLink.setText("Show '" + title + "'");
          hideLink.setText("Hide '" + title + "'");
        }

        // Cleared before the segments are moved; the names of the moved segments are stored under
        // this key again at the end.
        pageContext.removeTransientSessionValue("DFF_SEGMENTS");

        OAWebBean parent = (OAWebBean)flexBean.getAttributeValue(PARENT);

        int cnt = parent.getIndexedChildCount();

        java.util.ArrayList list = new java.util.ArrayList();
        java.util.ArrayList newList = new java.util.ArrayList();

        // Names are collected first because the loop below removes children from the parent, which
        // would shift indexes under a direct scan. Hidden value beans whose name contains
        // "_Read_Only_Flag" are left out.
        for (int j = 0; j < cnt; j++)
        {
          OAWebBean child = (OAWebBean)parent.getIndexedChild(j);
          if (child instanceof OAWebBeanFormElement)
          {
            if (child instanceof OAFormValueBean)
            {
              String nodeName = child.getUINodeName();
              if (!nodeName.contains("_Read_Only_Flag"))
              {
                list.add(child.getUINodeName());
              }
            }
            else
            {
              list.add(child.getUINodeName());
            }
          }
        }

        OAFormValueBean hiddenFlexField = null;

        for (int j = 0; j < list.size(); j++)
        {
          String uiNodeName = (String)list.get(j);

          // Hidden LOV id beans are skipped here; each one is moved together with its LOV segment
          // below.
          if (uiNodeName.contains("HiddenFlexId"))
            continue;
          // The count is read again on each pass because earlier passes removed children from the
          // parent.
          cnt = parent.getIndexedChildCount();

          for (int k = 0; k < cnt; k++)
          {
            OAWebBean child = (OAWebBean)parent.getIndexedChild(k);
            if (uiNodeName.equals(child.getUINodeName()))
            {
              // A hidden value bean stays in the parent and gets no criteria row, so the displayed
              // count does not grow for it.
              if (child instanceof OAFormValueBean)
              {
                break;
              }

              hiddenFlexField = null;

              parent.removeIndexedChild(k);
              if (child instanceof OAMessageLovInputBean)
              {
                // The LOV's hidden id bean carries the LOV name plus "HiddenFlexId". It is removed
                // from the parent and passed to the criteria row with its LOV. For other segments
                // hiddenFlexField stays null.
                hiddenFlexField = (OAFormValueBean)parent.findIndexedChild(child.getUINodeName() + "HiddenFlexId");
                if (hiddenFlexField != null)
                {
                  int flexFieldCnt = parent.getIndexedChildCount();
                  for (int l = 0; l < flexFieldCnt; l++)
                  {
                    OAWebBean child2 = (OAWebBean)parent.getIndexedChild(l);
                    if (hiddenFlexField.getUINodeName().equals(child2.getUINodeName()))
                    {
                      parent.removeIndexedChild(l);
                      break;
                    }
                  }
                }
              }

              if (isListSearch)
              {
                addCriteriaRowForFlexSegmentLSR(pageContext, mainTableLayout, advBean, child, hiddenFlexField);
              }
              else
              {
                addCriteriaRowForFlexSegment(pageContext, mainTableLayout, advBean, child, hiddenFlexField);
              }
              newList.add(uiNodeName);
              // One more displayed criterion per moved segment. For example, 3 criteria and 4
              // moved segments give 7.
              displayedCriteriaCount++;
              break;
            }
          }
        }


        OARowLayoutBean rl2 = (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
        OACellFormatBean cellFormat4 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

        cellFormat4.setHeight("10");
        rl2.addIndexedChild(cellFormat4);
        mainTableLayout.addIndexedChild(rl2);
        (mainTableLayout).addRowLayout((RowLayoutBean)lastRowLayout);

        pageContext.putTransientSessionValue("DFF_SEGMENTS", newList);
        ((OAAdvancedSearchBean)advBean).setDisplayedCriteriaCount(displayedCriteriaCount);
        // These flags are set only for the initConditionsVO call and cleared straight after, so
        // later processing of the bean does not see them.
        advBean.setAttributeValue("PROCESS_DFF_SEGMENTS_ONLY", Boolean.TRUE);
        if (defaultConditionRequired || isListSearch)
          advBean.setAttributeValue("DEFAULT_CONDITION_REQUIRED", Boolean.TRUE);
        initConditionsVO(pageContext, (OAAdvancedSearchBean)advBean, isListSearch);
        advBean.setAttributeValue("PROCESS_DFF_SEGMENTS_ONLY", null);
        advBean.setAttributeValue("DEFAULT_CONDITION_REQUIRED", null);
        // The saved flex criteria are consumed by this call.
        pageContext.removeTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
      }
    }
  }

  /**
   * For each LOV relation that is not yet marked modified and has a base item name, finds the
   * displayed criterion "Value_k" whose original name equals that base name. The relation is then
   * rewritten to the criterion's name. Returns the possibly replaced array; a null input is
   * returned unchanged.
   */
  private Dictionary[] updateRelationsForDependentLOV(Dictionary[] criteriaLovRelations, OAAdvancedSearchBean advBean, int displayedCriteriaCount,
                                                      OAPageContext pageContext)
  {
    if (criteriaLovRelations != null && criteriaLovRelations.length >= 0)
    {
      for (int j = 0; j < criteriaLovRelations.length; j++)
      {
        Dictionary criteria = criteriaLovRelations[j];
        Boolean isModified = (Boolean)criteria.get("lovRelationModified");

        if (!Boolean.TRUE.equals(isModified))
        {
          String baseName = (String)criteria.get("lovBaseItemName");
          if (baseName != null && !"".equals(baseName))
          {
            for (int k = 0; k < displayedCriteriaCount; k++)
            {
              String currentItem = "Value_" + String.valueOf(k);
              // On a non-first instance of the bean, criteria names carry the region key as a
              // prefix.
              Boolean isNonFirstInstance = (Boolean)advBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
              if (isNonFirstInstance != null && isNonFirstInstance.equals(Boolean.TRUE))
                currentItem = getRegionKey(pageContext, advBean) + currentItem;
              if (currentItem != null && advBean.findChildRecursive(currentItem) != null)
              {
                String origNd = ((OAAdvancedSearchHelper)OAAdvancedSearchBean.getHelper()).getOriginalUINodeName(advBean, currentItem);
                if (origNd != null && origNd.equals(baseName))
                {
                  String modifiedNd = currentItem;
                  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    pageContext.writeDiagnostics("FND", "Modifying LOV Relation for dependent lov : Original Name =>" + origNd + " Modified Name =>" + modifiedNd, OAFwkConstants.STATEMENT);
                  // The returned array replaces the one being walked, so later entries are read
                  // from it.
                  criteriaLovRelations = modifyLovRelations(criteriaLovRelations, origNd, modifiedNd);
                }
              }
            }
          }
        }
      }

      // The final relations are logged only when level-1 diagnostics are enabled.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", "Final Modified Lov Relations => ", OAFwkConstants.STATEMENT);
        for (int k = 0; k < criteriaLovRelations.length; k++)
        {
          Dictionary criteria = criteriaLovRelations[k];
          pageContext.writeDiagnostics("FND", "LOV Item Name =>" + criteria.get("lovItemName"), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "LOV Base Item Name =>" + criteria.get("lovBaseItemName"), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "LOV Direction =>" + criteria.get("lovDirection"), OAFwkConstants.STATEMENT);
        }
      }
    }
    return criteriaLovRelations;
  }


  /**
   * Creates the remove icon, attaches it as the filter's "end" child and wires it to fire a
   * partial "oaremoveCriteria" event. The returned bean is already attached to filterHGridBean.
   */
  private OAImageBean addRemoveFilterIcon(OAPageContext pageContext,
                                          OAWebBean     filterHGridBean,
                                          OAWebBean     stackLayoutFilterBean,
                                          OAAdvancedSearchBean qbeStackLayoutBean,
                                          String         shortLabelName,
                                          int            currentAddedFilter,
                                          OAWebBean      criteriaItemFilterLabel
                                          )
  {
    OAImageBean removeFilterIcon = (OAImageBean)((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).createWebBean(pageContext,
        "IMAGE", null, null);

    removeFilterIcon.setSource("/OA_HTML/cabo/images/alta/remove_filter.png");
    // Name and ID both come from the filter's node name, so each filter gets its own icon. For
    // example, a filter named "Filter3" gives "oaremoveCritImgFilter3".
    removeFilterIcon.setUINodeName("oaremoveCritImg"+filterHGridBean.getUINodeName());
    filterHGridBean.setNamedChild("end",removeFilterIcon);
    removeFilterIcon.setShortDesc(pageContext.getMessage("FND", "FND_QBLSR_REMOVE_ICON_TXT",
                                                         new MessageToken[] {new MessageToken("FILTER_SHORT_DESC", shortLabelName)}));
    removeFilterIcon.setID("oaremoveCritImg"+filterHGridBean.getUINodeName());

    // Only the stack layout filter bean is re-rendered by the partial event.
    String firePartialIds[] = {stackLayoutFilterBean.getID()};

    // The event carries the filter index, the filter and label node names, and the query bean
    // source. The array holds exactly four entries.
    Parameter[] params = new Parameter[4];
    Parameter p1 = new Parameter();
    p1.setKey("oabeanidx");
    p1.setValue(Integer.toString(currentAddedFilter));
    params[0] = p1;

    Parameter p2 = new Parameter();
    p2.setKey("oabeanval");
    p2.setValue(filterHGridBean.getUINodeName());
    params[1] = p2;

    Parameter p3 = new Parameter();
    p3.setKey("oabeancond");
    p3.setValue(criteriaItemFilterLabel.getUINodeName());
    params[2] = p3;

    Parameter sourceParameter = new Parameter();
    sourceParameter.setKey("qb_source");
    // This value is bound, so it is resolved at render time rather than now.
    sourceParameter.setValueBinding(new OABoundValueQueryBeanParentID(qbeStackLayoutBean));
    params[3] = sourceParameter;

    // The action is made unvalidated below so the removal is not subject to validation.
    FirePartialAction action = new FirePartialAction("oaremoveCriteria",true,firePartialIds);

    action.setParameters(params);
    // Setting the action to be unvalidated.
    action.setUnvalidated(true);
    removeFilterIcon.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);
    return removeFilterIcon;
  }


  /* Utility class to make sure the Filters in
  Advanced Search are hidden.
  We bind the InlineStyle property to the filter BoundValue and

  1) Return a style setting display none where ever the bound
  value is false
  2) Return null for true or null values

  */
  private class OABoundValueAdvancedSearchFilterInlineStyle extends OAAbstractBoundValue
  {
    Object      boundValue=null;

    private OABoundValueAdvancedSearchFilterInlineStyle(OAWebBean webBean, Object boundValue)
    {
      super(webBean);
      this.boundValue = boundValue;
    }

    public  Object  getValue(RenderingContext renderingContext)
    {
      Hashtable hashTable = new Hashtable();

      OAPageContext pageContext = oracle.apps.fnd.framework.webui.OARenderingContext.getOAPageContext(renderingContext);
      Object value = null;

      // Only data-bound values can hide a filter. Any other bound value, or a value that is not a
      // Boolean, returns null and the filter stays shown.
      if (boundValue instanceof OADataBoundValue)
      {
        value = ((OADataBoundValue)boundValue).getValue(renderingContext);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          OADataBoundValue dbv = (OADataBoundValue)boundValue;
          String startLoggingMarkUp = "<<<";
          String endLoggingMarkUp = ">>>";
          pageContext.writeDiagnostics("FND",startLoggingMarkUp+endLoggingMarkUp,OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "View Name=>"+dbv.getViewName(pageContext),OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", "View Attr Name=>"+dbv.getViewAttributeName(pageContext),OAFwkConstants.STATEMENT);
          // The bound value is read a second time here, only for logging.
          pageContext.writeDiagnostics("FND", "Bound Value =>"+dbv.getValue(renderingContext),OAFwkConstants.STATEMENT);
        }

        if (value instanceof Boolean)
        {
          Boolean currentBoolValue = ((Boolean)value).booleanValue()?Boolean.TRUE:Boolean.FALSE;

          /*
          Returning null implies totally show this component,
          otherwise return a CSSStyle with display none to hide it.
          */
          if (!currentBoolValue.booleanValue())
          {
            hashTable.put("display", "none");
            return (new CSSStyle(hashTable));
          }
          else
          {
            return null;
          }
        }

      }

      return null;
    }

  }
}
