package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;
import java.io.Serializable;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.bali.share.collection.ArrayMap;

/**
 * Controller for updating custom table views. Holds helper methods that initialise
 * custom region, region item, criteria and customization information, plus lookups
 * of custom region items by name.
 */
public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{



    // Utility methods

    private final CustomizationDoc
    getPortletDoc(OAPageContext pageContext,
                  String customApp,
                  String customDocId,
                  CustomizationManager customizationMgr)
    {
        // Returns null for every input; callers of this method must handle a null document.
        CustomizationDoc currentDoc = null;

        return currentDoc;

    }
    
    private final void 
    initPortletCustomRegionInfo(OAPageContext pageContext, 
                                CustomizationDoc doc,
                                boolean renderable, 
                                String customApp, 
                                String customDocId, 
                                OADBTransaction dbTxn, 
                                MElement parentElement,
                                int docLevel, 
                                String key, 
                                String provName,
                                boolean doResetStaleCustomizations,
                                boolean processedFetch,
                                boolean valid,
                                OAApplicationModule am) 
    {
        // The region info is cached in the transaction under "regionInfoKey". initCriteriaInfo
        // reads the same key later, so it sees whatever this method leaves there.
        CustomRegionInfo regionInfo = null;
          
        // Reuse the region info kept in the transaction unless one of the
        // isTreeSel, frmAdvStngs or frmAddCrit flags is set
        if (! "Y".equals(pageContext.getParameter("isTreeSel")) && 
            ! "Y".equals(pageContext.getParameter("frmAdvStngs")) &&
            ! "Y".equals(pageContext.getTransactionValue("frmAddCrit")))
              regionInfo =
                  (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
        
        // Reached when any of the three flags is "Y" or nothing is cached yet. The rebuilt info
        // replaces the cached entry, so later reads in the same transaction get the new object.
        if (regionInfo == null)
        {
            regionInfo = OACustomizationCOHelper.getRegionInfo(pageContext, parentElement, parentElement,
                                            renderable, docLevel, key, provName);

            pageContext.putTransactionTransientValue("regionInfoKey", regionInfo);
            
        }    
        
        // Set Portlet exclusive values on CustomRegionInfo
        
        // Retrieve portlet name for existing user portlets    
        if (docLevel == 70)
        {
            // If the view object cannot be found, no customization name is set and the region info
            // is left as built above.
            OAViewObject portletsVO =
                (OAViewObject)am.findViewObject("OAPortletCustomizationsVO");
            if (portletsVO != null)
            {
                OARow row = (OARow)portletsVO.getCurrentRow();
                // A current row already positioned on the view object takes priority over running
                // a new query.
                if (row != null)
                    regionInfo.setCustomizationName((String)row.getAttribute("Title"));
                else
                {
                    // Initialize PortletCustomizationsVO query
                    String path = pageContext.getParameter("levelValue");
                    // Without a levelValue parameter, the view object is not queried and the name
                    // stays unset.
                    if (path != null)
                    {
                       // initQuery is invoked reflectively with two String parameter types, so the
                       // user id is passed as its string form, e.g. 1234 becomes "1234".
                       int uid = am.getOADBTransaction().getUserId();
                       am.invokeMethod("initQuery", 
                                              new Serializable[]
                                              { path, "" + uid }, 
                                              new Class[] 
                                              { String.class, String.class });
                                              
                       String referencePathId = pageContext.getParameter("_referencepath".intern());
                       
                       // Find the row for this reference path and user
                       portletsVO.reset();
                       boolean found = false;
                       // The found flag ends the loop right after the matching row, so row still
                       // refers to that row when the loop exits.
                       while (portletsVO.hasNext() && !found)
                       {
                            row = (OARow)portletsVO.next();
                            String dbPath = (String)row.getAttribute("ReferencePath");
                            oracle.jbo.domain.Number dbUserId = (oracle.jbo.domain.Number)row.getAttribute("UserId");
                            
                            // Rows with a null path or user id are skipped rather than compared.
                            // The user id is a jbo Number and is compared to the int uid by value.
                            if (dbPath != null && dbUserId != null &&
                               (dbPath.equals(referencePathId)) && (dbUserId.intValue() == uid))
                            {
                                found = true;
                            }
                       }
                       
                       if (row != null)
                           regionInfo.setCustomizationName((String)row.getAttribute("Title"));
                    }    
                }    
            }
        }
        
    } 

    private final void 
    initCustomRegionInfo(OAPageContext pageContext,
                         CustomizationDoc doc,
                         boolean renderable, 
                         String customApp, 
                         String customDocId, 
                         OADBTransaction dbTxn, 
                         MElement parentElement,
                         MElement customElement,
                         int docLevel, 
                         String key,
                         String provName,
                         boolean doResetStaleCustomizations,
                         boolean processedFetch,
                         boolean valid) 
    {

        // Delegates unchanged to OAQueryUtils.
        OAQueryUtils.initCustomRegionInfo(pageContext, doc, renderable, customApp, customDocId,
                                          dbTxn, parentElement, customElement, docLevel, key, provName,
                                          doResetStaleCustomizations, processedFetch, valid);


    }


    private final void 
    initCustomRegionItemInfo(OAPageContext pageContext,
                             CustomizationDoc doc,
                             boolean renderable, 
                             String customApp, 
                             String customDocId, 
                             OADBTransaction dbTxn,
                             MElement parentElement,
                             MElement customElement,
                             int docLevel, 
                             String key, 
                             String provName,
                             boolean doResetStaleCustomizations,
                             boolean processedFetch,
                             boolean valid) 
    {                          

        // Delegates unchanged to OAQueryUtils. The overload below also takes a node name.
        OAQueryUtils.initCustomRegionItemInfo(pageContext, doc, renderable, customApp, customDocId,
                                              dbTxn, parentElement, customElement, docLevel, key, provName, 
                                              doResetStaleCustomizations, processedFetch, valid);

    } 


    private final void 
    initCustomRegionItemInfo(OAPageContext pageContext,
                             CustomizationDoc doc,
                             boolean renderable, 
                             String customApp, 
                             String customDocId, 
                             OADBTransaction dbTxn,
                             MElement currentElement,
                             MElement parentElement,
                             int docLevel, 
                             String key, 
                             String provName,
                             boolean doResetStaleCustomizations,
                             boolean processedFetch,
                             boolean valid,
                             String nodeName) 
    {                                           
                                   
        // The elements are passed on in the order received: current, then parent.
        OAQueryUtils.initCustomRegionItemInfo(pageContext, doc, renderable, customApp, customDocId,
                                              dbTxn, currentElement, parentElement, docLevel, key, provName, 
                                              doResetStaleCustomizations, processedFetch, valid, nodeName);
        
        
    }
    

    private final void 
    initCriteriaInfo(OAPageContext pageContext, 
                     CustomizationDoc doc,
                     MElement searchParentElement,
                     String viewObjName,
                     String viewAlias,
                     String viewTitle,
                     String provName,
                     String viewId,
                     boolean renderable,
                     boolean dateFormatGiven,
                     boolean frmSavedSrchCrit,
                     boolean copyDefn) 
    {
         
        // Turn off simplified mode before initialising the criteria
        OAQueryUtils.setSimplifiedMode(false);

        OAQueryUtils.initCriteriaInfo(pageContext, doc, searchParentElement, viewObjName, viewAlias, viewTitle, provName,
                                      viewId, renderable, dateFormatGiven, frmSavedSrchCrit, copyDefn);

    } 


    private final void 
    initCriteriaInfo(OAPageContext pageContext, 
                     CustomizationView customizationView,
                     MElement searchParentElement, 
                     String viewObjName,
                     String viewAlias,
                     String viewTitle, 
                     String provName,
                     boolean renderable,
                     boolean dateFormatGiven,
                     boolean frmSavedSrchCrit,
                     boolean copyDefn)
    {
        
        // Both values come from the transaction. The item list must be non-null whenever a
        // criterion has a component ref, because the lookup iterates it. The region info must be
        // non-null whenever a matched criterion has a join condition.
        ArrayList customRegionItemInfoArray = 
            (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        
        CustomRegionInfo customRegionInfo =
            (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
            
        // Criteria saved with the view
        Criteria criteria = customizationView.getCriteria();
        // Returning here happens before the session values below are cleared, so flex criteria
        // stored by an earlier call remain in the session.
        if (criteria == null) 
            return;

        // Iterate thru retrieved criteria and add them to the matching region items
        Criterion criterion;
        
        String viewAttrName;
        String itemName;
        Object value;
        
        Dictionary savedSearchCriterion = null;
        Dictionary keyFlexSavedSearchCriterion = null;

        // Both entries are cleared so that criteria from a previously loaded view cannot carry
        // over into this one.
        pageContext.removeTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
        pageContext.removeTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        
        // The loop index x is passed to addCriterion as the criterion's position in the saved
        // list.
        for (int x = 0;  x < criteria.size();  x++)
        {
            criterion = (Criterion)criteria.get(x);

            viewAttrName = criterion.getComponentRef();
            CustomRegionItemInfo cri = findCustomRegionItemInfo(customRegionItemInfoArray,
                                                                viewAttrName);
            // Criteria whose component ref matches no region item are ignored.
            if (cri != null) 
            {
                value = criterion.getOperand();

                // Check for Flex Item
                if ("DESCRIPTIVE_FLEX".equals(cri.getItemStyle()) && 
                    (value != null))
                {
                    // After its prefix the operand holds entries separated by ||,
                    // each of the form attribute|operator|value|datatype
                    String filteredValue =
                        ((String)value).substring("/*CUSTOM_FLEX_QUERY*/".length(),
                                                  ((String)value).length());

                    String[] allFilteredValues = filteredValue.split("\\|\\|");
                    Dictionary[] savedSearchCriteria =
                            new Dictionary[allFilteredValues.length];

                    String currentCriterionInfo;
                    for (int count = 0; count < allFilteredValues.length; ++count) {
                        currentCriterionInfo = allFilteredValues[count];


                        // Build the descriptor for this saved search criterion
                        savedSearchCriterion =
                                (Dictionary)new ArrayMap(5);
                        if (savedSearchCriterion != null) {
                            // Each entry needs at least four pipe-separated fields. A shorter
                            // entry throws ArrayIndexOutOfBoundsException.
                            String[] allValues =
                                currentCriterionInfo.split("\\|");
                            String attrName = allValues[0];
                            String stmntOperator  = allValues[1];
                            String stmntValue = allValues[2];
                            String stmntDataType = allValues[3];
                            
                            savedSearchCriterion.put("criteriaViewAttributeName", attrName);
                            // Stored operators are mapped to JRAD conditions through the helper,
                            // the same mapping used for addCriterion.
                            savedSearchCriterion.put("criteriaCondition", OACustomizationCOHelper.getJRADCondition(stmntOperator));
                            savedSearchCriterion.put("criteriaValue", stmntValue);
                            savedSearchCriterion.put("criteriaDataType", stmntDataType);
                            
                            savedSearchCriteria[count] = 
                                savedSearchCriterion;
                                
                        }
                    }  
                    // Store the saved search criteria in the session
                    pageContext.putTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA",savedSearchCriteria );
                    // The full operand, prefix included, is passed as the criterion value. The
                    // session array above is overwritten by any later descriptive flex criterion.
                    cri.addCriterion(x, OACustomizationCOHelper.getJRADCondition(criterion.getOperator()),value);
                    
                    if (criterion.getJoinCondition() != null && 
                        !"".equals(criterion.getJoinCondition()))
                        customRegionInfo.setCriteriaJoinCondition(criterion.getJoinCondition().toUpperCase());              
                                   
                    

                }
                else
                {
                    // Check for Key Flex                                 
                    if ("KEY_FLEX".equals(cri.getItemStyle()) && 
                        (value != null))
                    {
                        // A key flex operand has the form attribute||value. Everything after the
                        // second part is discarded, and an operand without "||" throws
                        // ArrayIndexOutOfBoundsException.
                        String[] allValues = ((String)value).split("\\|\\|");
                        String attrName = allValues[0];
                        value = allValues[1];
                        // Key the map by the resolved region item id
                        itemName = 
                                OACustomizationCOHelper.resolveExtRegionItemId(cri.getItemName());
                        
                        keyFlexSavedSearchCriterion = (Dictionary)new ArrayMap(5);
                        
                        keyFlexSavedSearchCriterion.put("criteriaViewAttributeName", attrName);
                        keyFlexSavedSearchCriterion.put("criteriaItemName", itemName);
                        keyFlexSavedSearchCriterion.put("criteriaValue", value);

                        // The map accumulates across key flex criteria in this loop. A second
                        // criterion for the same resolved item name replaces the first.
                        HashMap keyFlexSavedSearchCriterionMap = (HashMap)pageContext.getTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
                        if (keyFlexSavedSearchCriterionMap == null)
                            keyFlexSavedSearchCriterionMap = new HashMap();

                        keyFlexSavedSearchCriterionMap.put(itemName, keyFlexSavedSearchCriterion);
                        pageContext.putTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA",keyFlexSavedSearchCriterionMap );                    
                        cri.addCriterion(x, OACustomizationCOHelper.getJRADCondition(criterion.getOperator()),value);

                    }
                    // For DATE and DATETIME items the value must be non-null here. The round trip
                    // through the user's format keeps only what that format shows.
                    if ("DATETIME".equals(cri.getDataType())) 
                    {
                        // First convert the canonical value to a date
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        // Then construct a string in the current user's DateTimeFormat()
                        String value1=pageContext.getOANLSServices().dateTimeToString( date );

                        // Then parse that string back into a Date in the current user's format
                        value = new oracle.jbo.domain.Date(pageContext.getOANLSServices().stringToDateTime( value1 ));
                    }
                    else if ("DATE".equals(cri.getDataType())) 
                    {
                        // First convert the canonical value to a date
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        // Then construct a string in the current user's date format
                        String value1=pageContext.getOANLSServices().dateToString( date );

                        // Then parse that string back into a Date in the current user's format
                        value = new oracle.jbo.domain.Date(pageContext.getOANLSServices().stringToDate( value1 ));
                    }               
                    // The value added here is the converted date for date items and the raw
                    // operand otherwise.
                    cri.addCriterion(x, 
                                     OACustomizationCOHelper.getJRADCondition(criterion.getOperator()), 
                                     value);
                    // The join condition is upper-cased. When several criteria carry one, the last
                    // non-empty one is kept.
                    if (criterion.getJoinCondition() != null && 
                        !"".equals(criterion.getJoinCondition()))
                        customRegionInfo.setCriteriaJoinCondition(criterion.getJoinCondition().toUpperCase());            
                } 

            }
        }

    } 


    private final void 
    initCustomizationInfo(OAPageContext pageContext, CustomizationDoc doc,
                          boolean renderable, String customApp,
                          String customDocId, OADBTransaction dbTxn, 
                          MElement parentElement,
                          int docLevel, String key, String provName,
                          boolean doResetStaleCustomizations,
                          boolean processedFetch,
                          boolean valid)
    {
        
        // Delegates unchanged to OAQueryUtils.
        OAQueryUtils.initCustomizationInfo(pageContext, doc, renderable, customApp, customDocId,
                                           dbTxn, parentElement, docLevel, key, provName,
                                           doResetStaleCustomizations, processedFetch, valid);

    } 

    
    // Finds the region item whose name or resolved id matches the search string

    private CustomRegionItemInfo findCustomRegionItemInfo(ArrayList customRegionItemInfoArray,
                                                          String searchStr)
    {
        String itemName;
        CustomRegionItemInfo customRegionItem;

        // If search string not given, return null
        if (searchStr == null)
            return (CustomRegionItemInfo)null;

        // Loop thru list and match each item
        for (int x = 0;  x < customRegionItemInfoArray.size();  x++)
        {
            // Matching is on either the raw item name or its resolved external id. The first match
            // in list order wins.
            customRegionItem = (CustomRegionItemInfo)customRegionItemInfoArray.get(x);
            itemName = customRegionItem.getItemName();
            if (searchStr.equals(itemName) ||
                searchStr.equals(OACustomizationCOHelper.resolveExtRegionItemId(itemName)))
                return customRegionItem;
        }

        return (CustomRegionItemInfo)null;
    } // findCustomRegionItemInfo
    
    // Finds the region item with exactly the given item name
    
    public static CustomRegionItemInfo findCustomRegionItemInfoByItemName( ArrayList customRegionItemInfoArray, String itemName )
    {
        // A null name returns null without touching the list. Otherwise the list must be non-null.
        if (itemName == null)
            return (CustomRegionItemInfo)null;

        for (int x = 0;  x < customRegionItemInfoArray.size();  x++)
        {
            CustomRegionItemInfo customRegionItem = (CustomRegionItemInfo)customRegionItemInfoArray.get(x);
            // Exact match on the raw item name only; resolved external ids are not compared here.
            if (itemName.equals(customRegionItem.getItemName()))
                return customRegionItem;
        }

        return (CustomRegionItemInfo)null;
    }

    private final CustomRegionItemInfo findCustomRegionItemInfo(ArrayList customRegionItemInfoArray,
                                                                String searchStr,
                                                                int docLevel)
    { 
    
        // Lookup that also takes the document level, delegated unchanged to OAQueryUtils.
        return OAQueryUtils.findCustomRegionItemInfo(customRegionItemInfoArray, searchStr, docLevel );
    } 


}
