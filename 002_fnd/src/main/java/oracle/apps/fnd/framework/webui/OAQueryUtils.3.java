package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.HashMap;
import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.domain.Date;

/**
 * Static helpers that turn saved search criteria, or criteria stored in a customization view, into
 * criteria on the CustomRegionItemInfo objects kept under "regionItemInfoKey" in the transaction.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants {

    // when set, descriptive flex criteria are folded into one simplified query string
    public static boolean isSimplifiedMode = false;

    /**
     * Saved-search criteria in the transient session take priority. Without them, criteria come
     * from the customization document only when isLookUp or isVODependentLookUp is set; otherwise
     * only the flex session values are cleared and stored again.
     */
    public static final void initCriteriaInfo(
                                   OAPageContext   pageContext, 
                                   CustomizationDoc custDoc,         
                                   MElement        uiPers,
                                   String          pageId,
                                   String          refId,
                                   String          criteriaDefaultsAttribute,   
                                   String          overwritingCriteria,  
                                   String          overwrittenCriteria,           
                                   boolean         isDocCriteriaLkUp,
                                   boolean         isViewDepLkUp,
                                   boolean         isLookUp,
                                   boolean         isVODependentLookUp) {

        //get the region iteminfo values
        ArrayList itemInfoList = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        // In simplified mode a session-level item list, when present, replaces the one from the
        // transaction.
        if (isSimplifiedMode && pageContext.getTransientSessionValue("initRegionItemInfoList") != null){
            //get the value from OA layer APIs
            itemInfoList = (ArrayList)pageContext.getTransientSessionValue("initRegionItemInfoList");
        }
        
        //get the region values
        CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

        //get the saved search criteria from transient session
        String savedSearchCriteriaKey = pageId + ":" + overwritingCriteria +"_saveSearchCriteria";
        // Key example: pageId "P1" and overwritingCriteria "V2" give "P1:V2_saveSearchCriteria".
        Dictionary[] savedSearchCriteria = 
                (Dictionary[])(Dictionary[])pageContext.getTransientSessionValue(savedSearchCriteriaKey);
        // Cleared first so flex criteria left from an earlier call are not reused when this call
        // stores none.
        pageContext.removeTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
        pageContext.removeTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        HashMap keyFlexMap = new HashMap();
        // Fixed at 20 slots; a 21st descriptive flex criterion throws
        // ArrayIndexOutOfBoundsException.
        Dictionary[] descFlexMap = new Dictionary[20];
        int count = 0;
        StringBuilder simplifiedQuery = null;
        CustomRegionItemInfo lastCRII = null;
        //
        // if criteria was saved for this region
        //

        if (savedSearchCriteria != null) {
            // Criterion positions are counted across all items, not per item.
            int criteriaIndex = 0;
            boolean isInquiryPage = OACustomizationCOHelper.isInquiryPage(pageContext);
            for (int scInd = 0; scInd < savedSearchCriteria.length; scInd++) {

                // Inquiry pages keep the original item name under a different dictionary key.
                String itemName = (isInquiryPage)? (String)savedSearchCriteria[scInd].get("InquiryOrigItemName")
                                  :(String)savedSearchCriteria[scInd].get("criteriaItemName");

                //find the region iteminfo based on the item name
                CustomRegionItemInfo iteminfo = 
                    OACustomizationCOHelper.findCustomRegionItemInfoByItemName(itemInfoList, itemName);
                // Names such as "3~Amount" carry a numeric prefix; the part after '~' is looked up
                // together with that number. The prefix must parse as an int, or parseInt throws
                // NumberFormatException.
                if (iteminfo == null && itemName.indexOf('~') > -1){
                    int virtualId = -1;
                    String virtualIndex = itemName.substring(0, itemName.indexOf('~'));
                    if (virtualIndex != null){
                        virtualId = Integer.parseInt(virtualIndex);
                    }                    
                    itemName = itemName.substring(itemName.indexOf('~') + 1);
                    iteminfo = 
                        findCustomRegionItemInfo(itemInfoList, itemName, virtualId);                    
                }
                if (iteminfo != null) {
                    //get the item attributes
                    boolean isDescFlexField = 
                        "DESCRIPTIVE_FLEX".equals(iteminfo.getItemStyle());
                    boolean isKeyFlexField = 
                        "KEY_FLEX".equals(iteminfo.getItemStyle());
                    String isRangeOperationEnables = 
                        iteminfo.isRangeOperationsEnabled();
                    String isDateFacetEnabled = iteminfo.isDateFacetEnabled();
                    // The flag may be absent. Boolean.TRUE.equals runs first, so the null is never
                    // unboxed.
                    Boolean dateFacetOption = (Boolean)savedSearchCriteria[scInd].get("dateFacetOption");
                    if (Boolean.TRUE.equals(dateFacetOption) && dateFacetOption){
                        String facetDateOptionValueString = 
                            DateFacetUtils.getStringRepresentationOfDateFacetOptionForMDS(
                                DateFacetUtils.getDateFacetOptionFromCriteriaDictionary(savedSearchCriteria[scInd]));
                        // A date facet option is stored in its MDS string form as a single
                        // criterion.
                        iteminfo.addCriterion(criteriaIndex++, 
                                     (String)savedSearchCriteria[scInd].get("criteriaLookupName"), facetDateOptionValueString, true); 
                    }
                        
                    else if (isRangeOperationEnables != null && 
                             "true".equals(isRangeOperationEnables)) {
                        //create a criterion for range operations
                        iteminfo.addCriterion(criteriaIndex++, 
                                              (String)savedSearchCriteria[scInd].get("criteriaLookupName"), 
                                              savedSearchCriteria[scInd].get("criteriaValue"), 
                                              savedSearchCriteria[scInd].get("criteriaRangeEndValue"));

                    } else if (!"DATE".equals(iteminfo.getDataType()) && !"DATETIME".equals(iteminfo.getDataType())) {            
                        String lookupName = (String)savedSearchCriteria[scInd].get("criteriaLookupName");
                        String lookupValueOrg = (String)savedSearchCriteria[scInd].get("criteriaValue");
                        String lookupValue = lookupValueOrg;
                                
                    // Leading and trailing '%' turn into an operator. "%abc%" gives CCONTAIN
                    // "abc", "%abc" gives EEND "abc", and "abc%" gives DSTART "abc". A lone "%"
                    // becomes "" and keeps its operator. The value must not be null for these
                    // operators.
                    if (("DSTART".equals(lookupName) || "START".equals(lookupName) || "EEND".equals(lookupName) || 
                        ("END".equals(lookupName)) || ("CCONTAIN".equals(lookupName)) || ("CONTAIN".equals(lookupName))) && lookupValue.length() > 0){
                        boolean fEnd = false;
                        boolean fStar = false;
                        char check = '%' ; 
                        //check the last one is %
                        if (check == lookupValue.charAt((lookupValue.length() - 1))){
                            //contains xxxx%
                            fEnd = true;
                        }
                        //check the first one is %
                        if (check == lookupValue.charAt(0)){
                            //contains %xxxx
                            fStar = true;
                        }
                        if (fStar && fEnd){
                            //then it is CONTAIN
                            if (lookupValue.length() >= 2){
                                lookupValue = lookupValue.substring(1, (lookupValue.length() - 1) );
                                lookupName = "CCONTAIN";
                            }
                            else{
                                lookupValue = "";
                            }
                        }
                        else if (fStar){
                            lookupName = "EEND";
                            lookupValue = lookupValue.substring(1);
                        }
                        else if (fEnd){
                            lookupName = "DSTART";
                            lookupValue = lookupValue.substring(0, (lookupValue.length() - 1));
                        }
                    }
                        

                    // The key flex value is stored under the resolved item id so it can be mapped
                    // back to the view attribute name.
                    if (isKeyFlexField) {
                    //add a dictionary to remap old attribute name to new attribute name
                      Dictionary keyFlexCriteriaDictionary = new ArrayMap(5);    
                      String newAttrName = OACustomizationCOHelper.resolveExtRegionItemId(iteminfo.getItemName());
                      keyFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                      savedSearchCriteria[scInd].get("criteriaViewAttributeName"));
                      keyFlexCriteriaDictionary.put("criteriaItemName", 
                        newAttrName);                    
                      keyFlexCriteriaDictionary.put("criteriaValue", 
                      lookupValue);
                      keyFlexMap.put(newAttrName, keyFlexCriteriaDictionary);
                      
                      // Encoded as "viewAttr||value"; the view-based overload splits it on "||".
                      lookupValue = savedSearchCriteria[scInd].get("criteriaViewAttributeName") +"||"+lookupValue; 
                    }
                                
                    // Every descriptive flex criterion is also collected for the
                    // FLEX_SAVED_SEARCH_CRITERIA session value.
                    if (isDescFlexField) {
                        Dictionary descFlexCriteriaDictionary = new ArrayMap(5);
                        descFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                savedSearchCriteria[scInd].get("criteriaViewAttributeName"));
                        descFlexCriteriaDictionary.put("criteriaCondition", 
                                       OACustomizationCOHelper.getJRADCondition(lookupName));                               
                        descFlexCriteriaDictionary.put("criteriaValue", 
                                       lookupValue);
                        descFlexCriteriaDictionary.put("criteriaDataType", 
                                       savedSearchCriteria[scInd].get("criteriaDataType"));
                        descFlexMap[count++] = descFlexCriteriaDictionary;    
                        // In simplified mode the combined query is attached to the last
                        // descriptive flex item seen.
                        lastCRII = iteminfo;
                        if (isSimplifiedMode){
                            String dataType = (String)savedSearchCriteria[scInd].get("criteriaDataType");
                            // Dates are turned into canonical form so the query string does not
                            // depend on the user's date format.
                            if ("DATE".equals(dataType)||"DATETIME".equals(dataType)){
                                Date tempDate = null;
                                if ("DATETIME".equals(dataType)){
                                    //contain 00:00:00.000
                                    Timestamp timeStamp = pageContext.getOANLSServices().stringToDateTime(lookupValue);
                                    tempDate = new Date((Timestamp)timeStamp);
                                }
                                else{
                                    java.sql.Date sqlDate = pageContext.getOANLSServices().stringToDate(lookupValue);
                                    tempDate = new Date((java.sql.Date)sqlDate);
                                }
                                lookupValue = (String)pageContext.getOANLSServices().dateToCanonical(tempDate);
                            }                            
                            if (simplifiedQuery == null){
                               simplifiedQuery = new StringBuilder("/*CUSTOM_FLEX_QUERY*/");
                            }
                            else{
                               simplifiedQuery.append("||");
                            }
                            //construct the string
                            simplifiedQuery.append(savedSearchCriteria[scInd].get("criteriaViewAttributeName")).append("|").
                            append(OACustomizationCOHelper.getJRADCondition(lookupName)).append("|").
                            append(lookupValue).append("|").
                            append(savedSearchCriteria[scInd].get("criteriaDataType")).append("");
                        }    
                        else{                        
                            // create a criterion for this item
                            iteminfo.addCriterion(criteriaIndex++, lookupName, lookupValue);
                        }
                    }
                    else {
                        // create a criterion for this item
                        iteminfo.addCriterion(criteriaIndex++, lookupName, lookupValue);
                    }
                } else {
                    // create a criterion for this item
                    iteminfo.addCriterion(criteriaIndex++, 
                                        (String)savedSearchCriteria[scInd].get("criteriaLookupName"), 
                                         savedSearchCriteria[scInd].get("criteriaValue"));
               }

               //copy join condition to regioninfo
               regionInfo.setCriteriaJoinCondition((String)savedSearchCriteria[scInd].get("criteriaJoinCondition"));
               
                }
               }
                // All descriptive flex criteria become one "AIS" criterion, and that item's data
                // type is changed to "FLEX".
                if (isSimplifiedMode && simplifiedQuery != null && lastCRII != null){
                    lastCRII.addCriterion(criteriaIndex++, "AIS", simplifiedQuery.toString());  
                    lastCRII.setDataType("FLEX");
                }                
                // remove the savedsearchcriteria from container after storing it to region item info                    
                pageContext.removeTransientSessionValue(savedSearchCriteriaKey);
            }
             
        //
        // else, get criteria from the UI persistans elements under the UI customizations
        //
        else if (isLookUp || isVODependentLookUp)  {             
            CustomizationView cView = null;
            // ** first get the criteria element ...
            String refIdForCriteria = null;
            // Null, empty or the literal "null" fall back to the region's own ref id.
            if (refId != null && !"".equals(refId) && !"null".equals(refId))
                refIdForCriteria = refId;
            else
                refIdForCriteria = regionInfo.getRefIdAttr();
            //
            // look the criteria up in the overwritten view and take them from there
            //
            if (isDocCriteriaLkUp){
                if (overwrittenCriteria != null)
                    cView = custDoc.findView(overwrittenCriteria);
        
                if (cView != null){
                    initCriteriaInfo(pageContext, cView, uiPers, refIdForCriteria, 
                                     criteriaDefaultsAttribute, overwritingCriteria,
                                     overwrittenCriteria, isDocCriteriaLkUp, isViewDepLkUp, isLookUp, isVODependentLookUp);
                }

                return;
            }

            // Otherwise the criteria are read directly from the document by ref id.
            Criteria cr = custDoc.getCriteria(refIdForCriteria);
            Criterion crn = null;

            if (cr != null) {
                for (int j = 0; j < cr.size(); j++) {
                // for each criterion in the view criteria 
                // get the criterion based on ref Id

                    crn = cr.get(j);
                    CustomRegionItemInfo iteminfo = 
                        findCustomRegionItemInfo(itemInfoList, 
                                                 crn.getComponentRef());

                    boolean isDescFlexField = 
                        "DESCRIPTIVE_FLEX".equals(iteminfo.getItemStyle());
                    boolean isKeyFlexField = 
                        "KEY_FLEX".equals(iteminfo.getItemStyle());      
                    Object operandVal = crn.getOperand();
                    // Canonical dates are passed through the user's date string format and back,
                    // to give a JBO Date.
                    if ("DATE".equals(iteminfo.getDataType()) || "DATETIME".equals(iteminfo.getDataType())){
                        java.util.Date javaUtilDate = pageContext.getOANLSServices().canonicalToDate(operandVal.toString());
                        String strDate = pageContext.getOANLSServices().dateToString(javaUtilDate);
                        operandVal =  new Date(pageContext.getOANLSServices().stringToDate(strDate));
                    } 
                                            
                    if (isKeyFlexField) {
                        //add a dictionary to remap old attribute name to new attribute name
                      Dictionary keyFlexCriteriaDictionary = new ArrayMap(5);    
                      String newAttrName = OACustomizationCOHelper.resolveExtRegionItemId(iteminfo.getItemName());
                      keyFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                                    savedSearchCriteria[j].get("criteriaViewAttributeName"));
                      keyFlexCriteriaDictionary.put("criteriaItemName", 
                                                    newAttrName);                    
                      keyFlexCriteriaDictionary.put("criteriaValue", 
                                                    savedSearchCriteria[j].get("criteriaValue"));
                      keyFlexMap.put(newAttrName, keyFlexCriteriaDictionary);
                    }   
                    
                    if (isDescFlexField) {
                        Dictionary descFlexCriteriaDictionary = new ArrayMap(5);
                        descFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                                        savedSearchCriteria[j].get("criteriaViewAttributeName"));
                        descFlexCriteriaDictionary.put("criteriaCondition", 
                                                       crn.getOperator());
                        descFlexCriteriaDictionary.put("criteriaValue", operandVal);
                        descFlexCriteriaDictionary.put("criteriaDataType", iteminfo.getDataType());
                        descFlexCriteriaDictionary.put("criteriaItemName", iteminfo.getItemName());
                        descFlexMap[count++] = descFlexCriteriaDictionary;   
                    }                                                    

                    // create a criterion for this item
                    iteminfo.addCriterion(j,
                                          OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);

                    if (crn.getJoinCondition() != null && 
                        !"".equals(crn.getJoinCondition())) {
                        // Join conditions are stored in upper case, and the last non-empty one
                        // wins.
                        regionInfo.setCriteriaJoinCondition(crn.getJoinCondition().toUpperCase());
                    }
                    
                } // for each criterion ends
            }
        }

        if (descFlexMap.length > 0) {
            pageContext.putTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA", descFlexMap);
        }
        // Key flex criteria are stored only when at least one was found.
        if (keyFlexMap.size() > 0) {
            pageContext.putTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA", keyFlexMap);
        }
    }

    /**
     * Converts a canonical date string from JRAD into a JBO domain date
     * with date and time.
     */
    private static final Date _getJBODomainDateForJRADStringDate(String jradDate, OAPageContext pageContext) {
        java.util.Date ola = OANLSServices.canonicalToDate(jradDate.toString());
        String dv = (pageContext.getOANLSServices()).dateTimeToString(ola);
        return new Date((pageContext.getOANLSServices()).stringToDateTime(dv));
    }
 
    /**
     * Builds item criteria from a customization view's criteria. JRAD canonical dates become JBO
     * Dates, and range, multi-select, date facet and flex encodings are decoded. pageId is used
     * only in log output.
     */
    public static final void initCriteriaInfo(
                                  OAPageContext   pageContext, 
                                  CustomizationView  cView,           
                                  MElement        uiPers,
                                  String          pageId,
                                  String          criteriaDefaultsAttribute,   
                                  String          overwritingCriteria,  
                                  String          overwrittenCriteria,           
                                  boolean         isDocCriteriaLkUp,
                                  boolean         isViewDepLkUp,
                                  boolean         isLookUp,
                                  boolean         isVODependentLookUp) {

        //get the iteminfo and region info
        ArrayList itemInfoList =     (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

        Criteria cr = cView.getCriteria();
        // A view without criteria leaves every item unchanged.
        if (cr==null) {
            return;
        }

        // Runs before any criterion is added from this view.
        putSavedSearchCriteriaForUpdatePG(pageContext, cr );

        Criterion crn = null;

        for (int j = 0; j < cr.size(); j++){
            // for each criterion in the view criteria
            // get the criterion based on ref Id
            crn = cr.get(j);

            // find the iteminfo for matching component
            CustomRegionItemInfo iteminfo =
                findCustomRegionItemInfo(itemInfoList, crn.getComponentRef());

            // if iteminfo for the component ref exists
            if (iteminfo != null){
              Object operandVal = crn.getOperand();

              String isRangeOperationEnables = iteminfo.isRangeOperationsEnabled();
              String opVal = crn.getOperator();
              String its = iteminfo.getDataType();
              String mlv = iteminfo.isMultipleSelectionEnabled();
              boolean isMPV = ("true".equals(mlv))?true:false;
              
              boolean fDateFacet = "true".equals(iteminfo.isDateFacetEnabled());
              // Date facet items with a relative value keep that value as it is. They are marked
              // as date facet criteria after the criterion is added.
              boolean isAnyDate = isRelativeDateFacetValue((String)operandVal);
              
              if (fDateFacet && isAnyDate){
                iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
              }
              else if ((isRangeOperationEnables != null)) {
                 if ("true".equals(isRangeOperationEnables)) {
                  Object operandVal2 = null;

                  // Any operator outside the supported range set raises OAException.
                  if (!getSupportedRangeOperations().contains(opVal)){
                      throw new OAException("FND", "Wrong Operator in the view for a range operation. Attribute name "+crn.getComponentRef()+
                              " operator in the view"+ opVal);
                  }

                  if (!"DATE".equals(its) && !"DATETIME".equals(its)){
                      // "between" values have the form "low;high"; for example "10;20" gives start
                      // 10 and end 20. A value without ';' throws ArrayIndexOutOfBoundsException.
                      if ("between".equals(opVal)) {
                          //left and right params are separated by ";"
                          String[] lparams = ((String)operandVal).split(";");
                          operandVal = lparams[0];
                          operandVal2 = lparams[1];
                      }else if ("after".equals(opVal)) {
                          operandVal2 = null;
                      }else if (!"before".equals(opVal) && !"less".equals(opVal)) {
                          operandVal2 = null;
                      }else{
                          //"before" and "less" only set the right param
                          operandVal2 = operandVal;
                          operandVal = null;
                      }
                  }
                  else if (!"before".equals(opVal) && !"less".equals(opVal)) { 
                    if ("after".equals(opVal)) {
                        operandVal = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    }else if ("between".equals(opVal)) {
                        String[] lparams = ((String)operandVal).split(";");
                        operandVal2 = _getJBODomainDateForJRADStringDate(lparams[1].toString(), pageContext);
                        operandVal = _getJBODomainDateForJRADStringDate(lparams[0].toString(), pageContext);
                    }else{
                        operandVal = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    }
                  }else{
                    //"before" and "less" only set the right param
                    operandVal2 = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    operandVal = null;
                  }
                 iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal, operandVal2);
              }
                else{
             if (!"DATE".equals(its) && !"DATETIME".equals(its)){
                if (!"before".equals(opVal) && !"after".equals(opVal)) {
                    if ("between".equals(opVal)) {
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition("greater"),
                                              ((String)operandVal).split(";")[0]);
                    }else{
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                    }
                }else{
                    String atrValue = "before".equals(opVal)?"less":"greater";
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(atrValue), operandVal);
                }
             }
             else if (!"before".equals(opVal) && !"after".equals(opVal)) { 
                if ("between".equals(opVal)) {
                    Date jbod = _getJBODomainDateForJRADStringDate(((String)operandVal).split(";")[0].toString(), pageContext);
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition("after"), jbod);
                }else{
                    operandVal = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                }
             } else{ 
                Date jbod = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), jbod);
             }
                }
                } else if ("DATETIME".equals(iteminfo.getDataType())) {                        
                    java.util.Date ola = OANLSServices.canonicalToDate(operandVal.toString());
                    
                    String dv= (pageContext.getOANLSServices()).dateTimeToString(ola);
                    operandVal = new Date((pageContext.getOANLSServices()).stringToDateTime(dv));
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);                                
                } 
                else if ("DATE".equals(iteminfo.getDataType())) {                        
                java.util.Date ola = OANLSServices.canonicalToDate(operandVal.toString());
                String dv= (pageContext.getOANLSServices()).dateToString(ola);
                    
                operandVal = new Date((pageContext.getOANLSServices()).stringToDate(dv));
                iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);      
                    
                }                 
                else if ("false".equals(mlv)) {                        
                    String operVal = (String)operandVal;
                    String [] ops = operVal.split(";");
                    if (ops!= null && ops.length >0){
                        operandVal = ops[0];
                    }
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(opVal), operandVal);                        
                } else{
                    // Key flex operands are "viewAttr||value"; for example "SEG1||100" gives old
                    // name "SEG1" and value "100". A value without "||" throws
                    // ArrayIndexOutOfBoundsException.
                    if ("KEY_FLEX".equals(iteminfo.getItemStyle()) && operandVal != null){
                    //mapping for key flex since we use new attribute name instead of view attribute name;
                        String offendingAtt = (String)operandVal;
                        String [] cr2 = offendingAtt.split("\\|\\|");
                        String oldAtt = cr2[0];
                        operandVal = cr2[1];
                        Dictionary keyFlexCriteriaDictionary = new ArrayMap(5);    
                        String newAttrName = OACustomizationCOHelper.resolveExtRegionItemId(iteminfo.getItemName());
                       keyFlexCriteriaDictionary.put("criteriaViewAttributeName", oldAtt); 
                       keyFlexCriteriaDictionary.put("criteriaItemName", newAttrName);  
                       keyFlexCriteriaDictionary.put("criteriaValue", operandVal);
                      // Merged into any existing session map, so the entries of other key flex
                      // items are kept.
                      HashMap keyFlexMap = (HashMap)pageContext.getTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
                      if (keyFlexMap == null)
                        keyFlexMap = new HashMap();
                      keyFlexMap.put(newAttrName, keyFlexCriteriaDictionary);
                    
                    pageContext.putTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA", keyFlexMap);
                                                     
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                            
                    }
                    else 
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);                        
                                            
                   }                    

                // set join condition
                if (crn.getJoinCondition() != null &&
                     !"".equals(crn.getJoinCondition())) {
                    regionInfo.setCriteriaJoinCondition(crn.getJoinCondition().toUpperCase());
                }

                // Applied to the criterion just added for this item. Multiple selection takes
                // precedence, so an item with both flags is not marked as a date facet.
                if (isMPV == true){
                    ArrayList cris = iteminfo.getCriteria();
                    CustomCriterion o = (CustomCriterion)cris.get(cris.size() - 1);
                    if (o != null){ 
                        o.enableMultipleSelection();
                    }
                    
                }else if (fDateFacet && isAnyDate){
                    ArrayList cris = iteminfo.getCriteria();
                    CustomCriterion o = (CustomCriterion)cris.get(cris.size() - 1);
                    if (o != null){ 
                        o.setDateFacetType();
                    }
                }
                if ("DESCRIPTIVE_FLEX".equals(iteminfo.getItemStyle()) && operandVal != null){
                    String descriFlexJrad = (String)operandVal;
                    String[] dscFlxCriterias = descriFlexJrad.substring("/*CUSTOM_FLEX_QUERY*/".length(),descriFlexJrad.length()).split("\\|\\|");        
                    Dictionary [] descFlexMap = new Dictionary[dscFlxCriterias.length];
                     for (int i = 0; i < dscFlxCriterias.length; i++ ){
                        String temp = dscFlxCriterias[i]; 
                        Dictionary descFlexCriteriaDictionary = new ArrayMap(5);
                        if (descFlexCriteriaDictionary != null){
                            String [] temp1 = temp.split("\\|");
                            String criteriaViewAttributeName = temp1[0];
                            String criteriaCondition = temp1[1];
                            String criteriaValue = temp1[2];
                            String criteriaDataType = temp1[3];
                                descFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                                               criteriaViewAttributeName);
                                descFlexCriteriaDictionary.put("criteriaCondition", 
                                               OACustomizationCOHelper.getJRADCondition(criteriaCondition));                               
                                descFlexCriteriaDictionary.put("criteriaValue", 
                                               criteriaValue);
                                descFlexCriteriaDictionary.put("criteriaDataType", 
                                               criteriaDataType);
                                descFlexMap[i] = descFlexCriteriaDictionary;    
                          }
                         }
                    
                    // Unlike the key flex map, this replaces any earlier descriptive flex criteria
                    // in the session.
                    pageContext.putTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA", descFlexMap);
                     iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                             
                    if (crn.getJoinCondition() != null &&
                                 !"".equals(crn.getJoinCondition())) {
                        regionInfo.setCriteriaJoinCondition(crn.getJoinCondition().toUpperCase());
                    }
                }                
                
                // Logs the item's most recent criterion when logging at level 1 is enabled.
                if ( pageContext.isLoggingEnabled(1) && 
                     (iteminfo.getCriteria().size()>0) ){
                        logCustomCriterion(pageContext,
                                            (CustomCriterion)(iteminfo.getCriteria().get(iteminfo.getCriteria().size()-1)),
                                            "insertCriteria() into View ", 
                                            pageId, 
                                            cView.getID());
                }
            } // if iteminfo for the component ref exists
        }
    }

    /**
     * Matches either the stored item name or its resolved ext region item id, and the first match
     * wins. A null name gives null. The list must not be null.
     */
    public static final CustomRegionItemInfo findCustomRegionItemInfo(ArrayList itemInfoList,
                                                                      String    itemName) {
        
        if (itemName == null) {
                return null;
        }

        for (int i = 0; i < itemInfoList.size(); i++) {
                CustomRegionItemInfo iteminfo = (CustomRegionItemInfo)itemInfoList.get(i);
                String               cmpName = iteminfo.getItemName();
                // if matching found, return the iteminfo
                // else return null
                if ((itemName.equals(cmpName)) || (itemName.equals(OACustomizationCOHelper.resolveExtRegionItemId(cmpName)))) {
                        return iteminfo;
                }
        }
        return null;
    }

    /**
     * Exact name match only; no ext region id resolution. A null name gives null.
     */
    public static final CustomRegionItemInfo findCustomRegionItemInfoByItemName(ArrayList itemInfoList,
                                                                                String    itemName) {

        if (itemName == null) {
                return null;
        }

        for (int i = 0; i < itemInfoList.size(); i++) {
                CustomRegionItemInfo iteminfo = (CustomRegionItemInfo)itemInfoList.get(i);
                String               cmpName = iteminfo.getItemName();
                // if matching found, return the iteminfo
                // else return null
                if (itemName.equals(cmpName)) {
                        return iteminfo;
                }
        }
        return null;
    }
    
}
