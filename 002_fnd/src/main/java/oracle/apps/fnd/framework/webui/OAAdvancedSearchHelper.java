package oracle.apps.fnd.framework.webui;

import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.AttributeKey;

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
        if (!allChildFilterIDs.contains((Object) UINode))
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

        if (!allParentFilterIDs.contains((Object) UINode))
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
        else if (allParentFilterIDs.contains((Object) UIN))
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
}
