package oracle.apps.fnd.framework.webui;

import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.UINode;

/**
 * Query bean helper that builds the criteria for the advanced search region.
 */
public class OAQueryHelper extends OAStackLayoutHelper
    implements CustomizationConstants
{
    /**
   * Builds the advanced search criteria of the query bean from the request
   * parameters, one dictionary per filled-in criterion.
   *
   * @param pageContext  OAPageContext instance
   * @param webBean The OAQueryBean instance
   * @return the criteria, or null when the query bean has no advanced search bean
   */
  private Dictionary[] getAdvancedSearchCriteria(OAPageContext pageContext,
    OAQueryBean webBean
  )
  {
    // Evaluated once, before any criteria are read. The log is written only when level 1 is
    // enabled and list search is on.
    boolean loggingEnabled = pageContext.isLoggingEnabled(1) && webBean.isListSearchEnabled();

    // Advanced search bean
    OAAdvancedSearchBean advancedSearchBean = null;

    // Only the first advanced search bean found is used.
    UINode[] filterParents = findAllBeansOfStyle(webBean,
      "ADVANCED_SEARCH_BEAN");
    if (filterParents != null && filterParents.length >= 1)
    {
      advancedSearchBean = (OAAdvancedSearchBean)filterParents[0];
    }

    // Without an advanced search bean there are no criteria to build.
    if (advancedSearchBean == null)
    {
      return null;
    }

    boolean intermediaStyle = advancedSearchBean.isIntermediaStyle();
    int numOfFilters = advancedSearchBean.getDisplayedCriteriaCount();

    // Need to consider join condition
    String radioSelection = pageContext.getParameter(webBean.getAdvRadioGroupName());
    String joinCondition = null;
    // The radio value is used only when it is present and accepted by isValidJoinCondition.
    // Intermedia style always joins with AND. The same join condition applies to every criterion.
    if (intermediaStyle || radioSelection == null || "".equals(radioSelection) || !OACommonUtils.isValidJoinCondition(radioSelection))
    {
      joinCondition = "AND";
    }
    else
    {
      joinCondition = radioSelection;
    }

    Vector criteriaVector = null;

    // Now create an array of Criteria
    criteriaVector = new Vector(numOfFilters);

    String condition = null;
    Object value = null;
    String previousLookupName = null;

    Dictionary tempDictionary = null;

    // DFF segments that are still to be matched to criteria
    java.util.ArrayList filterToBeAppliedList = (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
    java.util.ArrayList filterToBeAppliedArrayList = null;
    if (filterToBeAppliedList != null)
    {
      // Works on a copy because segments are removed as they are matched. The list stored in the
      // session keeps all its entries for later requests.
      filterToBeAppliedArrayList = new java.util.ArrayList(filterToBeAppliedList);
    }

    // Key flexfield search items
    HashMap kffSearchCrit = (HashMap)pageContext.getTransactionTransientValue("KFFSearchItems");

    java.util.ArrayList keySet = null;
    if (kffSearchCrit != null)
    {
      keySet = new java.util.ArrayList(kffSearchCrit.keySet());
    }

    // Add search criteria
    // Any advanced search criteria we can find will be an indexedChild of the advancedSearchBean.
    for (int i = 0; i < numOfFilters; i ++)
    {
      // Prefix that keeps the parameters of several search regions on one page apart
      String indexedChildId = "";
      Boolean isSearchRegion = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);

      if ((isSearchRegion != null) && (isSearchRegion.equals(Boolean.TRUE)))
      {
        indexedChildId = OAAdvancedSearchHelper.getRegionKey(pageContext, advancedSearchBean);
      }

      // With no region prefix, index 2 reads "Condition_2" and "Value_2". With a prefix P they
      // become P + "Condition_2" and P + "Value_2".
      String conditionParameter = indexedChildId + "Condition_" + Integer.toString(i);
      String valueParameter = indexedChildId + "Value_" + Integer.toString(i);
      //// Text to be entered for filter values
      condition = pageContext.getParameter(conditionParameter);
      value = pageContext.getParameter(valueParameter);

      boolean isMultiSelectionChoiceVar = false;
      boolean isMultiSelectionLovVar = false;

      OAWebBean displayItemWebBean = advancedSearchBean.findIndexedChildRecursive(valueParameter);

      // Key flexfield criterion: the value is the submitted CCID.
      boolean isKFF = false;
      if (keySet!= null && keySet.size() > 0)
      {
        // The submitted parameter only signals that this index is a key flexfield item. The
        // criterion itself takes the first key still in the snapshot, so keys are used up in list
        // order, one per matching index. Its value is read from that key plus "_CCID".
        if ((keySet != null) && (keySet.contains(valueParameter)))
        {
          valueParameter = (String) keySet.get(0);
          keySet.remove(0);
          displayItemWebBean = advancedSearchBean.findIndexedChildRecursive(valueParameter);
          condition = pageContext.getParameter(conditionParameter);
          value = pageContext.getParameter(valueParameter + "_" + "CCID");

          String macKey = valueParameter + "_" + "CCID";
          OAPageContextImpl oaPageContext  = (OAPageContextImpl) pageContext;
          // The CCID goes through checkMACFormParameterSecurity only when it is present, MAC is
          // enabled, and the previous page's MAC list holds no entry for the key. Otherwise the
          // submitted value is kept.
          if (value!=null && oaPageContext.isMACEnabled())
          {
            MACList macList = oaPageContext.getPreviousPageMACList();
            if((macList != null) && (!macList.containsElement(macKey)))
            {
              value = oaPageContext.checkMACFormParameterSecurity(macKey, (String)value);
            }
          }
          isKFF = true;
        }
      }

      boolean isDffSuggestedFilters = false;
      // Each index with no bean of its own takes the next pending descriptive flexfield segment.
      // For these, the condition parameter is "Condition_" plus the segment name, with no region
      // prefix.
      if (displayItemWebBean == null)
      {
        if (filterToBeAppliedArrayList != null)
        {
          if (filterToBeAppliedArrayList.size() > 0)
          {
            // If no bean is found for the valueParameter, take the next
            // pending DFF segment instead.
            valueParameter = (String)filterToBeAppliedArrayList.get(0);
            conditionParameter = "Condition_"+valueParameter;
            filterToBeAppliedArrayList.remove(0);
            displayItemWebBean = advancedSearchBean.findIndexedChildRecursive(valueParameter);
            condition = pageContext.getParameter(conditionParameter);
            value = pageContext.getParameter(valueParameter);
            isDffSuggestedFilters = true;
          }
        }
      }

      /** Conditions and values corresponding to Display Items **/
      OAWebBean condBean =  advancedSearchBean.findChildRecursive(conditionParameter);

      // When the condition row is not rendered, use the filter's own condition.
      if((condition == null || "".equals(condition)) && (condBean != null))
      {
        OATableLayoutBean tableLayout = (OATableLayoutBean)OAWebBeanUtils.findParentByType(condBean, "TABLE_LAYOUT", OATableLayoutBean.class, 3);

        if (tableLayout != null)
        {
          Boolean rendered = (Boolean)tableLayout.getAttributeValue(pageContext.getRenderingContext(),
                                                                    RENDERED_ATTR);

          if (Boolean.FALSE.equals(rendered))
          {
            condition = OAQueryUtils.getFilterCondition(
              displayItemWebBean, false, pageContext, null);
          }
        }
      }

      // Range operation: the end value comes from a separate "_rangeBean" field.
      boolean rangeOperationEnabled = false;
      OAWebBean rangeWebBean = null;
      String rangeValue = null;
      // For date facet option
      String facetValue = null;

      Boolean rangeOperatorEnabled = (Boolean)displayItemWebBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
      if (Boolean.TRUE.equals(rangeOperatorEnabled))
      {
        rangeOperationEnabled = true;
        rangeWebBean = advancedSearchBean.findChildRecursive(displayItemWebBean.getUINodeName() + "_rangeBean");
        if (rangeWebBean != null)
        {
          // For index 2 with no prefix, this reads "Value_2_rangeBean".
          rangeValue = pageContext.getParameter(indexedChildId + "Value_" + Integer.toString(i) + "_rangeBean");
        }
      }

      // Multiple selection choices and LOVs: a LOV value is built from its
      // stored selections, joined by the LOV's delimiter.
      if (displayItemWebBean instanceof OAMessageChoiceBean)
      {
        OAMessageChoiceBean msgChoiceBean = (OAMessageChoiceBean)displayItemWebBean;
        if (msgChoiceBean.isMultipleSelectionEnabled())
        {
          isMultiSelectionChoiceVar = true;
        }
      }
      else if (displayItemWebBean instanceof OAMessageLovInputBean)
      {
        OAMessageLovInputBean msgLovBean = (OAMessageLovInputBean)displayItemWebBean;
        if (msgLovBean.isMultipleOptionsEnabled())
        {
          isMultiSelectionLovVar = true;
          // The value starts as the LOV's list parameter and is then rebuilt from stored
          // selections. The delimiter is appended after every element, so selections A and B with
          // ";" give "A;B;". With no stored results the value becomes empty, and the criterion is
          // then skipped.
          value = pageContext.getParameter(displayItemWebBean.getUINodeName() +
                                           LovUtils.MULTI_SELECT_LOV_LIST_SUFFIX);
          if (msgLovBean != null)
          {
            Hashtable multipleProcessedValues = pageContext.getMultiSelectLovResults(msgLovBean.getUINodeName());
            if (multipleProcessedValues == null)
            {
              // No stored selections: clear the value.
              value = "";
            }
            else
            {
              Vector result = (Vector)multipleProcessedValues.get(displayItemWebBean.getUINodeName());

              if ((result != null) && (result.size() > 0))
              {
                value = "";
                for (int idx = 0; idx < result.size(); idx++)
                {
                  value = (String)value + result.get(idx) + msgLovBean.getMultipleOptionsDelimiter();
                }
              }
            }
          }
        }
      }
      else if (displayItemWebBean instanceof OAFormValueBean)
      {
        OAFormValueBean msgFormValue = (OAFormValueBean)displayItemWebBean;
        if (msgFormValue.isMultipleOptionsEnabled())
        {
          isMultiSelectionLovVar = true;
          // The selections are stored under the referenced LOV bean.
          String msgLovRefId = (String)displayItemWebBean.getAttributeValue("lovWebBeanRefId");

          if (msgLovRefId != null)
          {
            OAMessageLovInputBean refBean = (OAMessageLovInputBean)webBean.findChildRecursive(msgLovRefId);

            if (refBean != null)
            {
              Hashtable multipleProcessedValues = pageContext.getMultiSelectLovResults(refBean.getUINodeName());
              if (multipleProcessedValues == null)
              {
                // No stored selections: clear the value.
                value = "";
              }
              else
              {
                Vector result = (Vector)multipleProcessedValues.get(displayItemWebBean.getUINodeName());

                if ((result != null) && (result.size() > 0))
                {
                  value = "";
                  for (int idx = 0; idx < result.size(); idx++)
                  {
                    value = (String)value + result.get(idx) + refBean.getMultipleOptionsDelimiter();
                  }
                }
              }
            }
          }
        }
      }

      // Date facet: the selected facet is read from its hidden form value bean.
      if (displayItemWebBean instanceof OAMessageDateFieldBean)
      {
        if (((OAMessageDateFieldBean)displayItemWebBean).isFacetEnabled())
        {
          String facetBeanName = displayItemWebBean.getUINodeName() + "_fvFacetSelected";

          // The facet field is marked trusted before its value is read.
          pageContext.addTrustedParameter(facetBeanName);

          OAFormValueBean facetValueBean = (OAFormValueBean)webBean.findChildRecursive(facetBeanName);

          if (facetValueBean != null)
          {
            String facetValueString = (String)facetValueBean.getValue(pageContext);

            if ((facetValueString != null) && !"".equals(facetValueString))
            {
              facetValue = facetValueString;
            }
          }
        }
      }

      // Since && binds tighter than ||, the middle test is "range enabled and range value
      // present". A criterion is built for a non-empty value, a submitted range end, or a selected
      // date facet.
      if ((value != null && !"".equals(value)) ||
          (rangeOperationEnabled) && (rangeValue != null) ||
          facetValue != null)
      {
        // A value without a condition aborts the whole build. No partial criteria array is
        // returned.
        if (condition == null || "".equals(condition))
        {
          // The condition is null. Stop here
          throw new OAException("FND", "CONDITION_IS_NULL");
        }

        // Only if it is not a DescFlex
        if (!(displayItemWebBean instanceof OADescriptiveFlexBean))
        {
          // The bean's own value replaces the raw parameter, except for multi-select LOVs (built
          // from stored selections above) and flexfield segments (the parameter is kept).
          if ((!isMultiSelectionLovVar && !isDffSuggestedFilters) && (displayItemWebBean instanceof OAWebBeanFormElement))
          {
            value = ((OAWebBeanFormElement)displayItemWebBean).getValue(pageContext);
          } // end

          // The condition of a LOV is carried over to the form value that follows it.
          if ((displayItemWebBean instanceof OAMessageLovInputBean) || (displayItemWebBean instanceof OAMessageLovTextInputBean))
          {
            // A LOV stores its condition, and an OAFormValueBean that directly follows it reuses
            // that condition. Any other bean clears the stored condition, so it never reaches a
            // later, unrelated form value.
            previousLookupName = condition;
          }
          else if (!(displayItemWebBean instanceof OAFormValueBean) || previousLookupName == null ||
                   "".equals(previousLookupName))
          {
            previousLookupName = null;
          }
          else
          {
            condition = previousLookupName;
          }

          String query_tbl_filterName = null;
          OAWebBean tbl_Item = null;
          String tbl_Item_viewAttributeNm = null;
          String tbl_Item_dataType = null;

          if (isDffSuggestedFilters)
          {
            // Drops the last character of the segment name before looking up the original node
            // name. For example, a 5-character name is looked up by its first 4 characters.
            query_tbl_filterName = getQueryTableMappingItemName(pageContext,
                                                                webBean,
                                                                advancedSearchBean.getOriginalUINodeName(valueParameter.substring(0,
                                                                                                                                  valueParameter.length() -
                                                                                                                                  1)),
                                                                false);
            tbl_Item_viewAttributeNm = displayItemWebBean.getViewAttributeName();
            tbl_Item_dataType = (displayItemWebBean instanceof OAWebBeanDataAttribute) ? ((OAWebBeanDataAttribute)displayItemWebBean).getDataType() :
                                null;

            if (tbl_Item_dataType == null)
            {
              tbl_Item_dataType = "VARCHAR2";
            }
          }
          else
          {
            if (isKFF)
            {
              query_tbl_filterName = getQueryTableMappingItemName(pageContext,
                                                                  webBean,
                                                                  advancedSearchBean.getOriginalUINodeName(valueParameter),
                                                                  false);

              if (displayItemWebBean instanceof OAKeyFlexBean)
              {
                OAKeyFlexBean keyFlexBean = (OAKeyFlexBean)displayItemWebBean;
                tbl_Item_viewAttributeNm = keyFlexBean.getCCIDAttributeName();
                // A key flexfield criterion filters on the CCID attribute as a NUMBER. For any
                // other bean type, the view attribute and data type stay unset.
                tbl_Item_dataType = "NUMBER";
              }
            }
            else
            {
              query_tbl_filterName = getQueryTableMappedItemNameFromAdvancedSearchFilterUINodeName(advancedSearchBean,
                  pageContext,
                  webBean,
                  valueParameter);
              // Criteria that map to no table item are skipped without adding a dictionary.
              if (query_tbl_filterName == null)
              {
                continue;
              }

              // Indexed children are searched first, then named children.
              tbl_Item = findTableRegion(webBean).findIndexedChildRecursive(query_tbl_filterName);
              if (tbl_Item == null)
              {
                tbl_Item = findTableRegion(webBean).findChildRecursive(query_tbl_filterName);
              }
              if (tbl_Item == null)
              {
                continue;
              }
              else if (displayItemWebBean == null)
              {
                continue;
              }
              tbl_Item_viewAttributeNm = tbl_Item.getViewAttributeName();
            }
          }

          tempDictionary = new ArrayMap(6);

          // ITEM_NAME
          tempDictionary.put("criteriaItemName", query_tbl_filterName);

          // Do not set the condition if range operation is used.
          if (!rangeOperationEnabled && (facetValue == null))
          {
            // CONDITION
            tempDictionary.put("criteriaLookupName",
                               condition);
            String conditionPredicate = OACommonUtils.getCondition(condition);
            tempDictionary.put("criteriaCondition",
                               conditionPredicate);

          }

          // JOIN_CONDITION
          tempDictionary.put("criteriaJoinCondition", joinCondition);

          // The delimiter is recorded only for the AIS, BNOT and JNULL conditions. It defaults to
          // ";".
          if (isMultiSelectionChoiceVar && (condition != null) &&
              (("AIS".equals(condition)) ||
               ("BNOT".equals(condition)) ||
               ("JNULL".equals(condition))))
          {
            OAMessageChoiceBean msbChoice = (OAMessageChoiceBean)displayItemWebBean;

            String delimiter = msbChoice.getDelimiter();

            if (delimiter == null)
            {
              delimiter = ";";
            }

            tempDictionary.put("multipleOptionsDelimiter", delimiter);
            tempDictionary.put("multipleOptionsCriteria", Boolean.TRUE);
          }
          else if (isMultiSelectionLovVar && (condition != null) &&
                   (("AIS".equals(condition)) ||
                    ("BNOT".equals(condition)) ||
                    ("JNULL".equals(condition))))
          {
            String delimiter = (String)displayItemWebBean.getAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER);

            if (delimiter == null)
            {
              delimiter = ";";
            }

            tempDictionary.put("multipleOptionsDelimiter", delimiter);
            tempDictionary.put("multipleOptionsCriteria", Boolean.TRUE);
          }

          if ((tbl_Item_viewAttributeNm != null) && (!"".equals(tbl_Item_viewAttributeNm)))
          {
            tempDictionary.put("criteriaViewAttributeName",
                               tbl_Item_viewAttributeNm);
          }

          if ((tbl_Item_dataType != null) && (!"".equals(tbl_Item_dataType)))
          {
            tempDictionary.put("criteriaDataType",
                               tbl_Item_dataType);
          }


          // VALUE
          // For intermedia style MATCH_ALL, MATCH_ANY and MATCH_NONE the value is
          // built from the space separated tokens of the input.
          if (advancedSearchBean.isIntermediaStyle() && (value instanceof String) &&
              (("MATCH_ALL".equals(condition)) ||
               ("MATCH_ANY".equals(condition)) ||
               ("MATCH_NONE".equals(condition))))
          {
            value = OACommonUtils.getValue(condition, OACommonUtils.tokenize(value.toString(),
                                                                             " "));
          }
          else if (intermediaStyle && ("BETWEEN".equals(condition)))
          {
            // The upper bound of a between is read from its own parameter.
            String betweenCaseValueParameter = advancedSearchBean.getBetweenCaseWebBeanName(valueParameter);
            OAWebBeanFormElement betWebBean = advancedSearchBean.getBetweenCaseWebBean(valueParameter);
            Object betweenCaseValue = pageContext.getParameter(betweenCaseValueParameter);

            // A BETWEEN without an upper bound aborts the whole build.
            if ((betweenCaseValue == null) || ("".equals(betweenCaseValue)))
            {
              throw new OAException("FND", "BETWEEN_MISSING");
            }

            // Dates are converted according to the item's data type
            if (betWebBean instanceof OAMessageDateFieldBean)
            {
              // DATETIME items keep the time of day. Any other date item is converted as a plain
              // date.
              if ("DATETIME".equals(displayItemWebBean.getAttributeValue(DATA_TYPE)))
              {
                Timestamp tstamp =  pageContext.getOANLSServices().stringToDateTime(betweenCaseValue.toString());
                oracle.jbo.domain.Date dateVal = new oracle.jbo.domain.Date(tstamp);
                betweenCaseValue = (Object)dateVal;
              }
              else
              {
                java.sql.Date dtVal = pageContext.getOANLSServices().stringToDate(betweenCaseValue.toString());
                oracle.jbo.domain.Date dateVal = new oracle.jbo.domain.Date(dtVal);
                betweenCaseValue = (Object)dateVal;
              }


            }

            // criteria value will be set to value later on
            tempDictionary.put("criteriaValueBetween", betweenCaseValue);
          }
          else
          {
            // Non-string values, such as those returned by getValue above, pass through unchanged.
            value = (value instanceof String) ?
                    OACommonUtils.getValue(condition, value.toString()) : value;
          }

          Object rangeEndValue = null;
          // Handle range operation.
          if (rangeOperationEnabled && (facetValue == null))
          {
            tempDictionary.put("criteriaRangeOperationEnabled", Boolean.TRUE);

            // Set the range end value if it is provided.
            if ((rangeWebBean != null) && (rangeValue != null))
            {
              // rangeValue only tells whether an end was submitted. The stored end value comes
              // from the range bean itself.
              rangeEndValue = ((OAWebBeanFormElement)rangeWebBean).getValue(pageContext);
              if (rangeEndValue != null)
              {
                tempDictionary.put("criteriaRangeEndValue", rangeEndValue);
              }
            }

            // Potential values of value and rangeEndValue: [NULL, NULL], [NULL, !NULL],
            // [!NULL, NULL], [!NULL, !NULL]. A criterion without either is skipped.
            if ((value != null) && (rangeEndValue == null))
            {
              if ("between".equalsIgnoreCase(condition))
              {
                tempDictionary.put("criteriaCondition",
                                   OACommonUtils.getCondition(OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
                tempDictionary.put("criteriaLookupName", OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition));
              }
              else
              {
                tempDictionary.put("criteriaLookupName",
                                   OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition));
                tempDictionary.put("criteriaCondition",
                                   OACommonUtils.getCondition(OAQueryUtils.getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
                // Only a non-between condition with a start value clears the range end explicitly.
                tempDictionary.put("criteriaRangeEndValue",
                                   null);
              }

            }
            else if ((value == null) && (rangeEndValue != null))
            {
              tempDictionary.put("criteriaCondition", OACommonUtils.getCondition(OAQueryUtils.
                  getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
              tempDictionary.put("criteriaLookupName",
                                 OAQueryUtils.getCriteriaLookupNameForRangeOperation(value,
                  rangeEndValue,
                  condition));
            }
            else if ((value != null) && (rangeEndValue != null))
            {
              tempDictionary.put("criteriaCondition", OACommonUtils.getCondition(OAQueryUtils.
                  getCriteriaLookupNameForRangeOperation(value, rangeEndValue, condition)));
              tempDictionary.put("criteriaLookupName",
                                 OAQueryUtils.getCriteriaLookupNameForRangeOperation(value,
                  rangeEndValue,
                  condition));
            }
            else
            {
              continue;
            }
          }

          // A BETWEEN_RELATIVE_DATE facet without limits on either side adds no criterion.
          if ((facetValue != null) && !"".equals(facetValue) &&
              (displayItemWebBean instanceof OAMessageDateFieldBean))
          {
            OADateFacetOption facetOption =
              DateFacetUtils.getFacetOption(((OAMessageDateFieldBean)displayItemWebBean).getFacet(),
                                            facetValue,
                                            (OAMessageDateFieldBean)displayItemWebBean,
                                            advancedSearchBean,
                                            pageContext);

            if ("BETWEEN_RELATIVE_DATE".equals(facetValue) &&
                "BETWEEN_RELATIVE_DATE".equals(condition))
            {
              int startPeriod = facetOption.getStartPeriod();

              int endPeriod = facetOption.getEndPeriod();

              // Such a relative range would not restrict anything, so no criterion is added.
              if ((startPeriod == Integer.MIN_VALUE) && (endPeriod == Integer.MAX_VALUE))
              {
                continue;
              }
            }

            Dictionary dateFacetOptionDictionary = DateFacetUtils.getFacetCriteriaDictionaryFromDateFacetOption(facetOption);

            tempDictionary.put("dateFacetOption", Boolean.TRUE);
            tempDictionary.put("dateFacetStartPeriod",
                               dateFacetOptionDictionary.get("dateFacetStartPeriod"));

            // The end period is copied only when the facet option provides one.
            if (dateFacetOptionDictionary.get("dateFacetEndPeriod") != null)
            {
              tempDictionary.put("dateFacetEndPeriod",
                                 dateFacetOptionDictionary.get("dateFacetEndPeriod"));
            }

            tempDictionary.put("dateFacetPeriodFormat",
                               dateFacetOptionDictionary.get("dateFacetPeriodFormat"));
            // The look up name of a date facet is always BETWEEN
            tempDictionary.put("criteriaLookupName", "BETWEEN");
            tempDictionary.put("criteriaCondition",
                               OACommonUtils.getCondition(condition));
          }

          // Stored after all branches so it holds the final converted value. For BETWEEN this is
          // the lower bound.
          tempDictionary.put("criteriaValue", value);

          addDataTypeToCriterion(tempDictionary,
                                 displayItemWebBean);

          addInquirySpecificParams(pageContext, tempDictionary, tbl_Item);

          // If the value is null, just ignore it
          if (value != null || rangeEndValue != null || facetValue != null)
          {
            criteriaVector.addElement(tempDictionary);
          }
        }
      }
      else
      {
        // On a list search submit, criteria left without a value are
        // recorded on the query bean.
        if (pageContext.isFormSubmission()
            && webBean != null && webBean.isListSearchEnabled())
        {
          try
            {
              String query_tbl_filterName = getQueryTableMappedItemNameFromAdvancedSearchFilterUINodeName(advancedSearchBean,
                                                                                                          pageContext,
                                                                                                          webBean,
                                                                                                          valueParameter);
              if (query_tbl_filterName != null)
              {
                Vector pageCriteriaNullValueArray = (Vector)webBean.getAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES");

                pageCriteriaNullValueArray.add(query_tbl_filterName);
                webBean.setAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES",
                                          pageCriteriaNullValueArray);
              }
            }
          catch (Exception e)
            {
              if (pageContext.isLoggingEnabled(1))
              {
                pageContext.writeDiagnostics("FND", "Error while processing criteria with no values : Value Param Name : "
                                             + valueParameter + " Exception Details :" + e.toString(),
                                             1);
              }
            }
        }
      }
    } // For loop

    // null is returned only when there is no advanced search bean. Otherwise the array holds the
    // collected criteria, possibly none.
    criteriaVector.trimToSize();
    Dictionary[] searchCriteria = (Dictionary[])OACommonUtils.toArray(
        new Dictionary[0],
        criteriaVector);

    // ***** LOG STATEMENT *****
    if (loggingEnabled)
    {
      OAQueryUtils.logCriteriaDictionary(pageContext,
                                         webBean.getUINodeName(),
                                         searchCriteria,
                                         "getAdvancedSearchCriteria()");
    }

    return searchCriteria;
  }
}
