package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;
import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Vector;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.domain.Date;


public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{

  public static final CustomRegionItemInfo findCustomRegionItemInfo(
    ArrayList inArrayList,
    String inAttrCode,
    int    inAttrAppId
    )
  {
  
    // A null code never matches. The list must not be null, and the first item matching both the
    // code and the application id is returned.
    if ( null == inAttrCode)
    {
      return (CustomRegionItemInfo)null;
    }    
    for (int i=0; i <inArrayList.size(); i++)
    {
      CustomRegionItemInfo crInfo = (CustomRegionItemInfo) inArrayList.get(i);
    
      if (  (inAttrCode.equals(crInfo.getAttributeCode()) ) &&
            ( inAttrAppId == crInfo.getAttributeApplicationId())
        )
      {
        return crInfo;
      }  
    }  
    return (CustomRegionItemInfo)null;
  }

  
  /*
   * This method converts Date value that we get on the Criterion to
   * java.sql.Timestamp which can then be set on a OAMessageDateFieldBean
   * object. 
   */
  private static final Timestamp _convertCriterionValueToJavaSqlTime(
    Object    criterionValue,
    OAPageContext pageContext
    )
  {
    // A null value stays null. Any value that is neither a jbo Date nor a Timestamp causes a
    // ClassCastException.
    Timestamp javaTimestamp = null;
    if ( criterionValue instanceof Date)
    {
      Date jboDate = (Date)criterionValue;
      javaTimestamp =jboDate.timestampValue(); 
    }
    else
    {
      javaTimestamp = (Timestamp)criterionValue;
    }  
    
    return javaTimestamp;
  }
  
  
 /**
  * Populate all the user view value bean attributes
  * This method will get the LOV values that have been saved with a
  * user view and then populate the user view LOVs with these values
  *
  * @return the number of user view value bean attributes which have been populated
  */
  public static final int setCriteriaConditionValues(
      OAPageContext           pageContext,
      OAAdvancedSearchBean    advSearchBean,
      boolean                 shouldClearAttributes,
      Dictionary[]            inViewCriteria,
      OAQueryBean                queryBean
      )
  {
    boolean resetOtherOperation = false;
    if ( inViewCriteria != null)
    {
      resetOtherOperation = true;
    }  
    ArrayList  customRegionInfos = (ArrayList)  pageContext.getTransactionTransientValue("regionItemInfoKey");
    
    // customization levels below 60 do not use any table mapping
    int controlLevel = 100;
    boolean noNeedToDoTableMapping = false;
    try
    {
      // A missing or unparsable levelId leaves controlLevel at 100, so table mapping stays on.
      controlLevel = Integer.parseInt(pageContext.getParameter("levelId"));
      if (controlLevel < 60)
      {
        noNeedToDoTableMapping = true;
      }
    }
    catch(Exception e)
    {
    }
    
    Vector hiddenValueBeansVector = new Vector();//collect value beans whose values need reverse mapping through their LOV
    com.sun.java.util.collections.HashMap valueToConditionNameMap = new com.sun.java.util.collections.HashMap();//maps value bean names to the names of their condition beans
    int numCriteria = advSearchBean.getDisplayedCriteriaCount(); // get the displayed criteria count
    com.sun.java.util.collections.HashMap criteriaAndIndicesMap = new com.sun.java.util.collections.HashMap(20);
    com.sun.java.util.collections.HashMap criterionVBIndentifierValueBeanMap = new com.sun.java.util.collections.HashMap(20);
    com.sun.java.util.collections.HashMap criterioId2ComparisionBeanMap = new com.sun.java.util.collections.HashMap(20);
    String regionItemValueBeanPrexix = "";// changes for criteria item value bean names
    Boolean isNonFirstTime = (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST) ;
    // The region key prefix is added to bean names only after the first render. The maps below are
    // always keyed by the unprefixed names, such as "Value_3".
    if ( (isNonFirstTime != null) && (isNonFirstTime.equals(Boolean.TRUE)))
    {
      regionItemValueBeanPrexix = OAAdvancedSearchHelper.getRegionKey(pageContext, advSearchBean);
    }
    OAWebBean conditionBean = null;
    OAWebBean valueBean = null;
    String uiNodeName = null;
    // Collect the value and condition beans of all displayed criteria
    // and group the criteria indices by their region item
    for (int i=0; i<numCriteria; i++)
    {
      // The value bean attribute is the nomenclature used for the WebBean constants
      // that we use to identify a criteria bean that is either hidden, used
      // to display a MessageChoice bean or to display a MessageLovInput Bean
      // or to display a simple TextField Bean.
      uiNodeName = advSearchBean.getOriginalUINodeName(regionItemValueBeanPrexix+"Value_"+i);
      valueBean = advSearchBean.findIndexedChildRecursive(regionItemValueBeanPrexix+"Value_"+i);
      conditionBean = advSearchBean.findIndexedChildRecursive(regionItemValueBeanPrexix+"Condition_"+i);
      if (valueBean!= null && valueBean instanceof OAWebBeanFormElement)
      {
        Boolean isReverseMappingrequired = (Boolean)valueBean.getAttributeValue("isReverseValueMappingRequired");
        if (Boolean.TRUE.equals(isReverseMappingrequired))
        {
          hiddenValueBeansVector.add(valueBean);
        }
        if ( shouldClearAttributes )
        {
          ((OAWebBeanFormElement)    valueBean).setValue(pageContext, null);
        }  
        criterionVBIndentifierValueBeanMap.put("Value_"+i,valueBean );
        Boolean rangeEnabled  = (Boolean) valueBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
        if (Boolean.TRUE.equals(rangeEnabled))
        {
          // The range end bean is named after the value bean's UI node with "_rangeBean" appended.
          // It is cleared even when shouldClearAttributes is false.
          OAWebBeanFormElement rangeBean = (OAWebBeanFormElement) advSearchBean.findChildRecursive(valueBean.getUINodeName()+"_rangeBean");
          if ( rangeBean != null)
          {
            rangeBean.setValue(pageContext,null);
          }  
        }  
      }  
      
      boolean isDesc = false;
      // Descriptive flex beans are neither mapped nor grouped, so no saved criterion is ever
      // applied to them.
      if (valueBean!= null && valueBean instanceof OADescriptiveFlexBean)
      {
        isDesc  = true;
      }
      else 
      {
        
        if ( conditionBean != null)
        {
          valueToConditionNameMap.put("Value_"+i,"Condition_"+i);
          if ( conditionBean instanceof OAMessageChoiceBean)
          {
            if ( shouldClearAttributes )
            {
              ((OAMessageChoiceBean)conditionBean).setSelectedValue(null);
              ((OAMessageChoiceBean)conditionBean).setValue(pageContext, null);
            }  
          }
          else if ( conditionBean instanceof OAFormValueBean)
          {
            // no clearing needed for form value bean as this value is alaways hidden.
          }
          criterioId2ComparisionBeanMap.put("Condition_"+i,conditionBean);
        }  
        String strViewAttrName = uiNodeName;
        // Below customization level 60 the UI node name is used as is. The mapping result is used
        // only when it is non-null.
        if ( noNeedToDoTableMapping == false )
        {
          strViewAttrName = OACustomizationCOHelper.getQueryTableMapping(pageContext, uiNodeName); 
        }  
        if (strViewAttrName == null)
        {
          strViewAttrName = uiNodeName;
        }    
        
        CustomRegionItemInfo customRegionItemInfo = null;
        customRegionItemInfo = OACustomizationCOHelper.findCustomRegionItemInfoByItemName(customRegionInfos,strViewAttrName);
        if ( customRegionItemInfo != null)
        {
          if ( customRegionItemInfo.getCriteria() != null )
          {
            // Criteria indices are grouped by the CustomRegionItemInfo of their item, so an item
            // shown in several rows collects all of its row indices.
            ArrayList indicesList = (ArrayList)criteriaAndIndicesMap.get(customRegionItemInfo);
            if ( indicesList == null)
            {
              indicesList = new ArrayList();
              criteriaAndIndicesMap.put(customRegionItemInfo, indicesList);
            }
              indicesList.add(new Integer(i));
            }    
          }    
      }      
    }//end of 1st  for loop
    
    int criteriaApplied =0; 
    /**
     * Now loop through the criteria and see which criteria are defined for this region item
     * then verify is there is any dictionary[] corresponding to this criteria item name and use
     * the provided value to apply the ciritera.
     */
    for (Iterator iter=criteriaAndIndicesMap.keySet().iterator();iter.hasNext();) 
    {
      CustomRegionItemInfo key = (CustomRegionItemInfo) iter.next();
      ArrayList criteriaIndices = (ArrayList)criteriaAndIndicesMap.get(key);
      ArrayList criteria = key.getCriteria();
      int criteriaSize = criteria.size();
      
      // we will use this inNameValueNodeName for matching the viewCriteria passed in.
      String inNameValueNodeName = key.getItemName(); 
      com.sun.java.util.collections.HashMap mapOfviewCriteriaCriteria   = new com.sun.java.util.collections.HashMap();
      
      // The saved-view pairing is skipped when no view criteria were passed in. In that case every
      // criterion keeps its stored operation and value.
      if ( (resetOtherOperation == true) && (criteriaSize > 0) )
      {
        int numInViewCriteria = inViewCriteria.length;
        int conditionIndex = 0;
        for (int j=0; j<numInViewCriteria; j++)
        {
          ArrayMap currentRecordCriteria = (ArrayMap)inViewCriteria[j];// get the criteria of this row
          if (currentRecordCriteria != null)
          {
            String inCriteriaItemName = (String) currentRecordCriteria.get("criteriaItemName");
            if (inNameValueNodeName!=null && inNameValueNodeName.equals(inCriteriaItemName))
            {
              String criterionLookupName = (String) currentRecordCriteria.get("criteriaLookupName");
              Object criterionValue = currentRecordCriteria.get("criteriaValue");
              Object rangeEnabled = currentRecordCriteria.get("criteriaRangeOperationEnabled");
              
              if (Boolean.TRUE.equals(rangeEnabled))
              {
                Object rangeEndValue  = currentRecordCriteria.get("criteriaRangeEndValue");
                if ( criterionValue instanceof String)
                {
                  String strCriterionValue = (String)criterionValue;
                  // Every percent sign is removed. For example, "%AB%C%" becomes "ABC".
                  if (strCriterionValue != null && !"".equals(strCriterionValue) && strCriterionValue.contains("%"))
                  {
                    strCriterionValue = strCriterionValue.replaceAll("%","");
                    criterionValue = strCriterionValue;// strip % sign if present
                  }  
                }
                // Range entries hold the operation, the start value and the end value. Other
                // entries hold only the operation and the value.
                Object[] operationAndValues = {criterionLookupName,criterionValue,rangeEndValue};
                
                mapOfviewCriteriaCriteria.put(conditionIndex++, operationAndValues);                
              }
              else
              {
                // A non-range row without an operation or a value is skipped and takes no index,
                // so the rows after it move up one position in the pairing with criteria.
                if ( criterionLookupName != null && criterionValue != null)
                {
                  if ( criterionValue instanceof String)
                  {
                    String strCriterionValue = (String)criterionValue;
                    if (strCriterionValue != null && !"".equals(strCriterionValue) && strCriterionValue.contains("%"))
                    {
                      strCriterionValue = strCriterionValue.replaceAll("%","");
                      criterionValue = strCriterionValue;// strip % sign if present
                    }  
                  }
                  Object[] operationAndValues = {criterionLookupName,criterionValue};
                  mapOfviewCriteriaCriteria.put(conditionIndex++, operationAndValues);                
                }
              }  
            }
          }
        }
      }  
      
      for (int j=0; j<criteriaSize; j++)
      {
        CustomCriterion customCriterion  = (CustomCriterion)criteria.get(j);
        String lookUpName     = customCriterion.getOperation();
        Object criterionValue = customCriterion.getValue();
        Object criterionRangeEndValue = customCriterion.getRangeEndValue();
        boolean rangeEndValueUpdated =false;
        Object rangeEndValuePopulationValue= null;
        boolean rangeEnabled = customCriterion.isRangeOperationsEnabled();
        
        // This assumes one displayed criterion row per saved criterion of the item, in the same
        // order as the criteria list. The indices were gathered in ascending display order by the
        // first loop.
        int valueBeanIndex  = ((Integer) criteriaIndices.get(j)).intValue(); //get the pos of corresp items
      
        OAWebBean webBeanValue= (OAWebBean)criterionVBIndentifierValueBeanMap.get("Value_"+valueBeanIndex);
        OAWebBeanFormElement formElement = null;
        if ( webBeanValue instanceof OAWebBeanFormElement)
        {
          formElement = (OAWebBeanFormElement)webBeanValue;
        }
        
        if ( formElement != null)
        {
          Boolean multiselectEnabled = (Boolean)formElement.getAttributeValue(IS_MULTISELECT_LOVBEAN);
          if ( formElement instanceof OAMessageChoiceBean && ((OAMessageChoiceBean) formElement).isMultipleSelectionEnabled())
          {
            String delimiter = ((OAMessageChoiceBean)formElement).getDelimiter();
            if (delimiter == null)
            {
              delimiter = ";";
            }  
            // A multi-select value gets a trailing delimiter if it lacks one. With the default
            // ";", the value "A;B" becomes "A;B;". Such values must be Strings.
            if ( (null!= criterionValue) && (!"".equals(criterionValue))&&(!((String)criterionValue).endsWith(delimiter)))
            {
              criterionValue = (String)criterionValue+delimiter;
            }
          }
          else if (( formElement instanceof OAMessageLovInputBean || (formElement instanceof OAFormValueBean)) && Boolean.TRUE.equals(multiselectEnabled))
          {
            String delimiter = (String)formElement.getAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER);
            if (delimiter == null)
            {
              delimiter = ";";
            }  
            if ( (null!= criterionValue) && (!"".equals(criterionValue))&&(!((String)criterionValue).endsWith(delimiter)))
            {
              criterionValue = (String)criterionValue+delimiter;
            }
          }  
          OAWebBeanFormElement conditionValueBean = (OAWebBeanFormElement)criterioId2ComparisionBeanMap.get("Condition_"+valueBeanIndex);
          if ( mapOfviewCriteriaCriteria != null && mapOfviewCriteriaCriteria.size() > 0)
          {
            // Saved-view rows are paired with this item's criteria by position: the j-th matching
            // row feeds the j-th criterion. They are used only when there are at least as many
            // matching rows as criteria, so with fewer rows every saved criterion keeps its own
            // value and operation.
            if ( (mapOfviewCriteriaCriteria.size() >= criteriaSize) )
            {
              Object[] operationAndItemValue = (Object[])(mapOfviewCriteriaCriteria.get(j));
              String strCriteriaOperation = (String)operationAndItemValue[0];
              Object criterionValueInNameValuePair  = operationAndItemValue[1];
              // For non-range criteria the operation from the view overrides the saved one without
              // saving the edited search.
              if (rangeEnabled == false)
              {
                
                if (strCriteriaOperation!=null && !strCriteriaOperation.equals(lookUpName))
                {
                  lookUpName = strCriteriaOperation ;
                }  
                // Returns true when the view value is null as well as when it differs, so a null
                // in the view replaces the saved value with null.
                boolean stateChanged = _compareAndUpdateStateOfQueryBean(criterionValueInNameValuePair,criterionValue,queryBean,pageContext,advSearchBean, formElement);
                if ( stateChanged)
                {
                  criterionValue = criterionValueInNameValuePair;
                }  
              }
              else
              {
                Object criterionRangeEndValueInNameValuePair  = operationAndItemValue[2];
                
                // Range criteria stored with FGREATER or GLESS are renamed to HAFTER or IBEFORE
                // before being compared with the view's operation. Any remaining difference saves
                // the search currently being edited.
                if ("FGREATER".equals(lookUpName))
                {
                  lookUpName = "HAFTER";
                }
                else if ("GLESS".equals(lookUpName))
                {
                  lookUpName = "IBEFORE";
                }
                if ( !lookUpName.equals(strCriteriaOperation) )
                {
                  saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
                }
                if ( criterionValue != null )
                {
                  boolean stateChanged = _compareAndUpdateStateOfQueryBean(criterionValueInNameValuePair,criterionValue,queryBean,pageContext,advSearchBean, formElement);
                  if ( stateChanged)
                  {
                    criterionValue = criterionValueInNameValuePair;
                  }  
                }
                else if ( (criterionValue == null ) && (criterionValueInNameValuePair != null )&& !"".equals(criterionValueInNameValuePair))
                {
                  criterionValue = criterionValueInNameValuePair;
                }  
                if ( criterionRangeEndValue != null )
                {
                  boolean stateChanged = _compareAndUpdateStateOfQueryBean(criterionRangeEndValueInNameValuePair,criterionRangeEndValue,queryBean,pageContext,advSearchBean, formElement);
                  if ( stateChanged)
                  {
                    rangeEndValuePopulationValue = criterionRangeEndValueInNameValuePair;
                    rangeEndValueUpdated =true;
                  }  
                }
                else if ( (criterionRangeEndValue == null ) && (criterionRangeEndValueInNameValuePair != null )&& !"".equals(criterionRangeEndValueInNameValuePair))
                {
                  rangeEndValuePopulationValue = criterionRangeEndValueInNameValuePair;
                  rangeEndValueUpdated = true;
                }  
              }    
            }  
          }  
          boolean dateFacetEnabled = customCriterion.isDateFacet();
          if (dateFacetEnabled)
          {
            // Date facet criteria hold their value as a String in the saved view format. Only a
            // BETWEEN_RELATIVE_DATE match changes the operation here.
            OADateFacetOption savedOption = DateFacetUtils.getDateFacetOptionFromSavedMDSViewString((String) criterionValue);  
            if (savedOption != null)
            {
              String matchingIdentifier = DateFacetUtils.getMatchingDateFacetOptionIdentifierFromWebBean(pageContext, (OAMessageDateFieldBean)formElement, savedOption);
              if ((matchingIdentifier != null )&& "BETWEEN_RELATIVE_DATE".equals(matchingIdentifier))
              {                
                lookUpName = "BETWEEN_RELATIVE_DATE";
              }  
            }  
          }  
          if (conditionValueBean != null)
          {
            if (conditionValueBean instanceof OAMessageChoiceBean)
            {
              // A DSTART operation on a date field is shown as AIS.
              if ("DSTART".equals(lookUpName) && (formElement instanceof OAMessageDateFieldBean))
              {
                lookUpName = "AIS";
              }
              ((OAMessageChoiceBean)conditionValueBean).setSelectedValue(lookUpName);
            }
            else if (conditionValueBean instanceof OAFormValueBean)
            {
              if ("DSTART".equals(lookUpName) && (formElement instanceof OAMessageDateFieldBean))
              {
                lookUpName = "AIS";
              }
              ((OAFormValueBean)conditionValueBean).setValue(lookUpName);
            }
          }  
          // Counts every criterion whose value bean is a form element, whether or not a value was
          // actually set.
          criteriaApplied++;
          if ( customCriterion.isRangeOperationsEnabled())
          {
            Object criterionEndValue = customCriterion.getRangeEndValue();
            if (rangeEndValueUpdated == true)
            {
              criterionEndValue = rangeEndValuePopulationValue ;
            }  
            if (formElement instanceof OAMessageDateFieldBean)
            {
              if (criterionValue != null)
              {
                formElement.setValue(pageContext,  _convertCriterionValueToJavaSqlTime(criterionValue,pageContext));
              }  
              if (criterionEndValue != null)
              {
                OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(formElement.getUINodeName()+"_rangeBean");
                if ( tempBean != null )
                {
                  tempBean.setValue(pageContext, _convertCriterionValueToJavaSqlTime(criterionEndValue,pageContext));
                }  
              }
            }
            else
            {
              if (criterionValue != null)
              {
                formElement.setValue(pageContext, criterionValue);
              }  
              if (criterionEndValue != null)
              {
                OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(formElement.getUINodeName()+"_rangeBean");
                if ( tempBean != null )
                {
                  tempBean.setValue(pageContext, criterionEndValue);
                }  
              }

            }    
          }  
          else if ( formElement instanceof OAMessageTextInputBean)
          {
            // Set the data
            ((OAMessageTextInputBean)formElement).setText(pageContext, (String)criterionValue);
          }
          else if (formElement instanceof OAMessageDateFieldBean)
          {
            if (dateFacetEnabled)
            {
              OADateFacetOption savedOption = DateFacetUtils.getDateFacetOptionFromSavedMDSViewString((String) criterionValue);  
              if (savedOption != null)
              {
                String matchingIdentifier = DateFacetUtils.getMatchingDateFacetOptionIdentifierFromWebBean(pageContext, (OAMessageDateFieldBean)formElement,savedOption);
                if ( matchingIdentifier != null )
                {
                  if ("BETWEEN_RELATIVE_DATE".equals(matchingIdentifier))
                  {
                    String startBeanName = formElement.getUINodeName()+ "_relSysDateStart";
                    String endBeanName   = formElement.getUINodeName()+ "_relSysDateEnd";
                    int startRelValue = savedOption.getStartPeriod() ; 
                    int endRelValue = savedOption.getEndPeriod() ; 
                    // Integer.MIN_VALUE and Integer.MAX_VALUE mark an open start or end, and that
                    // relative date bean is left untouched.
                    if (startRelValue != Integer.MIN_VALUE)
                    {
                      OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(startBeanName);
                      if ( tempBean != null )
                      {
                        tempBean.setValue(pageContext, startRelValue);
                      }  
                    }  
                    if (endRelValue != Integer.MAX_VALUE)
                    {
                      OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(endBeanName);
                      if ( tempBean != null )
                      {
                        tempBean.setValue(pageContext, endRelValue);
                      }  
                    }  
                    
                  }
                  else
                  {
                    // if a match is found set it to corresponding date facet option.
                    ((OAMessageDateFieldBean)formElement).setSelectedFacet(matchingIdentifier); 
                  }  
                }  
              }  
            }  
            else
            {
              // A jbo Date is converted to a Timestamp. Any other value must already be a
              // Timestamp or null.
              Timestamp tempTimestamp = null;
              if (criterionValue instanceof Date)
              {
                  tempTimestamp = ((Date)criterionValue).timestampValue();
              }
              else
              {
                  tempTimestamp = (Timestamp)criterionValue;
              }
              formElement.setValue(pageContext, tempTimestamp);
            }  
          }    
           else
          {
            formElement.setValue(pageContext, criterionValue);
          }
        }
      }
    }

    try
    {
      if ( hiddenValueBeansVector != null )
      {
        if ((hiddenValueBeansVector.size() > 0))
        {        
          for (int index = 0; index < hiddenValueBeansVector.size(); index++)
          {
            // Every bean flagged isReverseValueMappingRequired must be an OAMessageLovInputBean,
            // or this cast fails and the rest of the reverse mapping is abandoned.
            OAMessageLovInputBean lovBeanToReverseTheValue = (OAMessageLovInputBean)hiddenValueBeansVector.get(index);
            lovBeanToReverseTheValue.getUINodeName();
            OAApplicationModule am = ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).getLovApplicationModule
                (pageContext, lovBeanToReverseTheValue);
              
            ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).setPassiveCriteriaValues(pageContext, lovBeanToReverseTheValue);
            OAListOfValuesBean simulatedLovBean = ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).constructSimulLovBeanAndExecuteController(pageContext, lovBeanToReverseTheValue, am);
            OATableBean table = (OATableBean) simulatedLovBean.findIndexedChildRecursive("lovTable");
            OAViewObject lovVO = (OAViewObject) am.findViewObject(simulatedLovBean.getViewUsageName());
            
            //Get some attributes from Java bean
            String itemNameForValueEntered = (String)lovBeanToReverseTheValue.getAttributeValue("itemNameSavedInView");
            Object   inValueEnteredInUserView = lovBeanToReverseTheValue.getAttributeValue("reverseMappingLookUpValue");
            String inCondUsedInUserView = (String)lovBeanToReverseTheValue.getAttributeValue("reverseMappingCondValue");
            String lovItemNameForSavedValue ="";
            Vector lovItemNameForLOVToBeReturned = new Vector();

            //Get the relations between the LOV attributes and the actual LOV VO Attributes
            Dictionary[] wholeRelationalTable = (Dictionary[])((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).getLovRelations(pageContext, lovBeanToReverseTheValue);
            HashMap uiNodeNameToConvertedUINameMap = (HashMap)advSearchBean.getAttributeValue(null,"originalUINodeToConvertedUINodeNameMap");

            Dictionary[] resultDictionary  = OAMessageLovInputHelper.getLovRelationsForDirectionFlag(wholeRelationalTable,  "RESULT");
            //collect the result beans of the LOV and find the LOV item whose
            //result bean holds the value saved in the view
            for (int i =0; i <resultDictionary.length; i++ )
            {
              Dictionary resultRelationDict = resultDictionary[i];
              String itemName = (String) resultRelationDict.get("lovBaseItemName") ; // the direction Item name

              // Result beans are looked up by the prefixed item name first. If that finds nothing,
              // the name from the original-to-converted node name map is used.
              OAWebBean actualWebBean = advSearchBean.findIndexedChildRecursive(regionItemValueBeanPrexix+itemName);
              if (actualWebBean == null)
              {
                actualWebBean = advSearchBean.findIndexedChildRecursive((String)uiNodeNameToConvertedUINameMap.get(itemName));
              }  
              // If several result beans match the saved item name, the last one wins.
              if (itemNameForValueEntered.equals(actualWebBean.getAttributeValue(ORIGINAL_UINODE_NAME)))
              {
                lovItemNameForSavedValue = (String) resultRelationDict.get("lovItemName");                  
              }
             lovItemNameForLOVToBeReturned.add(new Object[] {actualWebBean, (String) resultRelationDict.get("lovItemName")});  
            }//for

            // The saved value is looked up in the LOV with the AIS condition, whatever condition
            // the user view used. That condition is set on the condition bean afterwards.
            String strDefaultCondition = "AIS" ;  
            String originalWhereClause = lovVO.getWhereClause();
            Object[] originalWhereClauseParams = lovVO.getWhereClauseParams();
            Vector userViewCriteriaVector = new Vector();
            String lovViewAttributeName = simulatedLovBean.findChildRecursive(lovItemNameForSavedValue).getViewAttributeName();    

            //use Dictionary's to set the criteria on the VO
            Dictionary currentCriteriaDictionary  = new ArrayMap(6);
               currentCriteriaDictionary.put("criteriaItemName",       lovItemNameForSavedValue);
               currentCriteriaDictionary.put("criteriaLookupName",    strDefaultCondition);
               currentCriteriaDictionary.put("criteriaCondition",     OACommonUtils.getCondition(strDefaultCondition));
               currentCriteriaDictionary.put("criteriaValue",         inValueEnteredInUserView);
               currentCriteriaDictionary.put("criteriaJoinCondition","AND");
               currentCriteriaDictionary.put("criteriaViewAttributeName", lovViewAttributeName);
               userViewCriteriaVector.addElement(currentCriteriaDictionary);

               Dictionary[] viewCriteria = new Dictionary[userViewCriteriaVector.size()];
            userViewCriteriaVector.copyInto(viewCriteria);

            // The criterion built here is merged with the admin criteria of the LOV table before
            // it is applied.
            Dictionary[] mergedCriteria = table.getTableHelper().mergeWithAdminCriteria(table,viewCriteria);


            try
            {
              ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).setCriteriaOnVO(pageContext, lovVO, mergedCriteria, true, simulatedLovBean.isCaseSensitive());
            }
            finally
            {
              // Runs in finally so the LOV view object gets back its original where clause and
              // parameters even if applying the criteria throws.
              OAWebBeanUtils.resetVOWhereClauseAndParam(lovVO, originalWhereClause, originalWhereClauseParams);
            }

            // The LOV result beans are filled only when exactly one LOV row matches. With zero or
            // several matches the beans keep their current values.
            if (lovVO.getRowCount() == 1)
            {
              for (int i =0; i<lovItemNameForLOVToBeReturned.size(); i++)
              {
                //all of the LOV attributes are based on the same VO, so get the VO Row and grab the LOV attribute
                //we want the value for.
                Object[] objectForSimulatedLovBeanAndItemName = (Object[])lovItemNameForLOVToBeReturned.get(i);
                String  fullViewAttributeName = simulatedLovBean.findChildRecursive((String)objectForSimulatedLovBeanAndItemName[1]).getViewAttributeName();

                Object lovValueForLovAttribute = lovVO.getRowAtRangeIndex(0).getAttribute(fullViewAttributeName);
                OAWebBeanDataAttribute actualLovBeanAttribute = (OAWebBeanDataAttribute)objectForSimulatedLovBeanAndItemName[0]; 
                actualLovBeanAttribute.setValue(pageContext, lovValueForLovAttribute);
                ((OAWebBeanDataAttribute) advSearchBean.findChildRecursive((String)valueToConditionNameMap.get(actualLovBeanAttribute.getUINodeName()))).setValue(pageContext, inCondUsedInUserView);
              }
            }
          } 
        }          
      }  
    }
    catch (Exception outerEx)
    {
      // Any failure during reverse mapping is ignored unless the page runs in developer mode,
      // where it surfaces as a single OAException.
      if( pageContext.isDeveloperMode())
      {
        throw new OAException("OAQueryUtils : Exception while trying to re-create LOV Bean for hidden form value bean criteria in user view");
      }
    }
    return criteriaApplied ;
  }
  /*
   Returns whether the value from the view should replace the criterion value.
   When the two values differ, the currently edited saved search is saved.
   */
  private static boolean _compareAndUpdateStateOfQueryBean(Object criterionValueFromView,Object criterionValue, OAQueryBean queryBean,  OAPageContext pageContext,OAAdvancedSearchBean advSearchBean, OAWebBean webBeanValue  )
  {
    boolean stateChanged = false;
    
    // A null view value always counts as a change, but it never triggers a save.
    if (criterionValueFromView==null)
    {
      return true;
    }
    
    if ( (criterionValueFromView != null) && !(criterionValueFromView.equals(criterionValue)) )
    {
      stateChanged =true;
      if ( criterionValue instanceof String)
       {
         String strCrValue = (String)criterionValue;
         if (strCrValue.contains("%"))
         {
           strCrValue.replace("%","");
         }  
         if ( queryBean != null)
         {  
           saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
         }  
       }
       else if ( webBeanValue instanceof oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean )
      {
        Timestamp timestampFromCriterionValue = _convertCriterionValueToJavaSqlTime(criterionValue, pageContext);
        // Date beans are compared as Timestamps, so a Date and a Timestamp holding the same
        // instant do not trigger a save.
        if (!timestampFromCriterionValue.equals(criterionValueFromView) && ( queryBean != null))
        {
          saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
        }
      }
      else if (criterionValue instanceof Number )
      {
        // Numbers are compared by int value only. For example, a view value 3.7 and a saved value
        // 3 both give 3, so nothing is saved, although the equals test above already set
        // stateChanged to true.
        int intViewVal = ((Number)criterionValueFromView).intValue();
        int intPOPVal  = ((Number)criterionValue).intValue();
        if ( intViewVal != intPOPVal && ( queryBean != null))
        {
          saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
        }  
      }
    }  
    return stateChanged;
  }
  

  // get current parameters to be passed to manage saved search entry
  public static String getManageSavedSearchEntryParameters()
  {
    StringBuffer parameters = new StringBuffer("");
    // Simplified
    parameters.append('&').append("Simplified").append('=').append("Y");
    parameters.append('&').append("OAPLRS").append('=').append("PLNHNF");
    return parameters.toString();
  }
}
