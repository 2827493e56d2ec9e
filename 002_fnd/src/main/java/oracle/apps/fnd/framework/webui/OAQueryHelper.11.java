package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.UINode;

/**
 *** Helper class to support OAQueryBean.
 *** Extends OAStackLayoutHelper for rendering.
 **/

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{

  /** Utility function to build criteria vector from the advance search items
   **/
  private void populateCriteriaVector(OAPageContext pageContext,
                                      Vector criteria,
                                      OAQueryBean queryBean,
                                      OAWebBeanMetaData[] allAdvSearchMetaData,
                                      OAWebBean parent)
  {
    // Walks metadata depth-first. Container beans recurse with themselves as the search parent, so
    // nested criteria are appended in place, in metadata order. Null metadata entries are skipped.
    int iAdvSearchMetaDataLength = allAdvSearchMetaData.length;
    for (int advnum=0; advnum < iAdvSearchMetaDataLength; advnum++)
    {
      OAWebBeanMetaData advMetaData = allAdvSearchMetaData[advnum];
      if (advMetaData != null)
      {
        String advSearchItemUINodeName = advMetaData.getUINodeName(pageContext);
        Object value = pageContext.getParameter(advSearchItemUINodeName);
        OAWebBean advBeanFilter = parent.findIndexedChildRecursive(
                                          advSearchItemUINodeName);

        //If we found a hide/Show or message item search fields
        // will always be inside it.
        if (advBeanFilter != null &&
            (advBeanFilter instanceof OADefaultHideShowBean))
        {
            OAWebBean defaultBean = findDefaultRenderedRegionRecursive(advBeanFilter, true);

            OAWebBeanMetaData dmetadata =
                (OAWebBeanMetaData)defaultBean.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = dmetadata.getWebBeanChildrenMetaData(pageContext);

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, defaultBean);
            }
        }
        else
        if( advBeanFilter != null &&
            (advBeanFilter instanceof OAMessageLayoutBean))
        {
            OAWebBeanMetaData mdata =
                (OAWebBeanMetaData)advBeanFilter.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = mdata.getWebBeanChildrenMetaData(pageContext);

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, advBeanFilter);
            }
        }
        else
        // To check whether the advanced search has any region items for it.
        if ((advBeanFilter != null) &&
            ("NESTED_REGION".equals(advMetaData.getStyle(pageContext))))
        {
            // Fetch metadata in case of nested region

            OAWebBeanMetaData mdata =
                (OAWebBeanMetaData)advBeanFilter.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = mdata.getWebBeanChildrenMetaData(pageContext);

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, advBeanFilter);
            }
        }
        else
        // If we found key/desc flex item search fields will be inside DFF nested region.
        if( advBeanFilter != null &&
            (advBeanFilter instanceof OADescriptiveFlexBean))
        {
            OAWebBeanMetaData mdata =
                (OAWebBeanMetaData)advBeanFilter.getAttributeValue(OAWebBean.META_DATA_CACHE_ATTR);

            OAWebBeanMetaData[] innerBeans = mdata.getWebBeanChildrenMetaData(pageContext);

            // A flex bean with no child metadata has its search fields read from a copy cached in
            // the transaction under "FLEX_SEARCH_DFF_BEAN" plus the bean's UI node name. If that
            // copy is absent, the item adds no criteria at all.
            if (innerBeans == null)
            {
              // No child metadata: read the search fields from the cached flex bean copy.
              OADescriptiveFlexBean dffBeanCopy = (OADescriptiveFlexBean) pageContext.getTransactionTransientValue("FLEX_SEARCH_DFF_BEAN"+advBeanFilter.getUINodeName());
              if (dffBeanCopy == null)
              {
                continue;
              }

              OAWebBean parentBean = (OAWebBean) dffBeanCopy.getAttributeValue(PARENT);

              int iChild = parentBean.getIndexedChildCount();

              // Skip submit buttons, hidden form values, row layouts and popups.
              for(int fcount=0; fcount<iChild; fcount++){
                UINode uiNode = parentBean.getIndexedChild(fcount);
                // Only the copy parent's value-bearing children become criteria. Nested flex beans
                // are excluded too, so they are not descended into.
                if(!(uiNode instanceof OADescriptiveFlexBean ||
                     uiNode instanceof OASubmitButtonBean ||
                     uiNode instanceof OAFormValueBean ||
                     uiNode instanceof OARowLayoutBean ||
                     uiNode instanceof OAPopupBean))
                   populateCriteriaVectorDff(pageContext, criteria, queryBean, dffBeanCopy.getUINodeName(), (OAWebBean ) uiNode);
              }

              // The flex bean itself must never reach the criterion-building steps below. Its
              // fields have already been added one by one above.
              continue;
            }

            if (innerBeans != null)
            {
                populateCriteriaVector(pageContext, criteria, queryBean, innerBeans, advBeanFilter);
            }
        }
        // For region item key flex field the advBeanFilter has to be CCID saved attribute.
        else if (advBeanFilter != null && advBeanFilter instanceof OAKeyFlexBean)
        {

          // For a dynamic search key flex item, the filter is replaced by the sibling bean named
          // "<node>_CCID". Value and data type then come from the CCID bean. If that bean is not
          // found, the key flex bean stays the filter.
          if (isDynamicSearchFlexItem(queryBean, advBeanFilter))
          {
            OAWebBean ccidBeanFilter =
              parent.findIndexedChildRecursive(advSearchItemUINodeName + "_" + "CCID");

            if (ccidBeanFilter != null)
              advBeanFilter = ccidBeanFilter;
          }
        }

        // For form elements, the bean value overrides the request parameter read earlier, even
        // when the bean value is null.
        if(advBeanFilter != null && advBeanFilter instanceof OAWebBeanFormElement)
        {
          value = ((OAWebBeanFormElement)advBeanFilter).getValue(pageContext);

          // In 11.5.9 compatibility mode check box values are read from the request.
          String compatMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();

          // In 11.5.9 mode, a check box value is taken from the request instead of from the bean.
          // When the bean's form name differs from its UI node name, the form name wins.
          if("11.5.9".equals(compatMode) && advBeanFilter instanceof OAMessageCheckBoxBean)
          {
            value = pageContext.getParameter(advSearchItemUINodeName);

            String actualName = ((OAWebBeanFormElement)advBeanFilter).getName();

            if(!advSearchItemUINodeName.equals(actualName))
            {
              value = pageContext.getParameter(actualName);
            }
          }
        }

        // Blank fields produce no criterion, so an empty search adds nothing to the vector.
        if(value == null || "".equals(value)) continue; //No criteria value; skip

        String advSearchItemName = getQueryTableMappingItemName(pageContext, queryBean, advSearchItemUINodeName, true);
        if (advSearchItemName == null || "".equals(advSearchItemName))  //not mapped
          continue;

        // Resolve extension region item ids

        if (advSearchItemName.indexOf(".") > -1)
        {
            advSearchItemName = OACustomizationCOHelper.resolveExtRegionItemId(advSearchItemName);
        }
        //find mapped item on underlying table
        OAWebBean advSearchTableItem = findTableRegion(queryBean).findIndexedChildRecursive(advSearchItemName);
        // Indexed children are searched first, then all children as a fallback.
        if (advSearchTableItem == null)
            advSearchTableItem = findTableRegion(queryBean).findChildRecursive(advSearchItemName);
        // Without both a table item and a filter bean, the item is dropped silently.
        if (advSearchTableItem != null && advBeanFilter != null)
        {
          String lookupName = OAQueryUtils.getFilterCondition(advBeanFilter, true, pageContext, null);

          String advSearchItemViewAttr = advSearchTableItem.getViewAttributeName() ;
          // A key flex column is always filtered on its CCID attribute with lookup "AIS". This
          // ignores the condition taken from the filter bean.
          if (advSearchTableItem instanceof OAKeyFlexBean)
          {
            advSearchItemViewAttr = ((OAKeyFlexBean) advSearchTableItem).getCCIDAttributeName();
            lookupName = "AIS";
          }

          Dictionary criterion = new ArrayMap(7);

          criterion.put("criteriaItemName",
                        advSearchItemName);
          criterion.put("criteriaLookupName",
                        lookupName);
          criterion.put("criteriaCondition",
                        OACommonUtils.getCondition(lookupName));

          // Only String values are converted according to the lookup. Other types are stored
          // unchanged.
          criterion.put("criteriaValue",
                        ((value instanceof String) ?
                            OACommonUtils.getValue(lookupName, value.toString()) :
                                                  value));

          // Every criterion is joined with AND, so all filled fields must match.
          criterion.put("criteriaJoinCondition",
                        "AND");

          // The view attribute key is left out rather than stored empty.
          if (advSearchItemViewAttr != null && !"".equals(advSearchItemViewAttr))
          {
            criterion.put("criteriaViewAttributeName",
                        advSearchItemViewAttr);
          }

          addDataTypeToCriterion(criterion, advBeanFilter);
          addInquirySpecificParams(pageContext, criterion, advSearchTableItem);
          criteria.addElement(criterion);
        }
      }
    }  // end foreach
  }

  // For DFF flexfields.
  private void populateCriteriaVectorDff(OAPageContext pageContext,
                                         Vector criteria,
                                         OAQueryBean queryBean,
                                         String parentNodeId,
                                         OAWebBean advBeanFilter)
  {
    // Used for the fields of a cached descriptive flex copy. Each field maps through the copy's
    // node name instead of the metadata tree.
    String advSearchItemUINodeName = advBeanFilter.getUINodeName();

    Object value = null;
    // Only form elements carry a value. Any other bean yields null and adds nothing.
    if(advBeanFilter != null && advBeanFilter instanceof OAWebBeanFormElement)
    {
      value = ((OAWebBeanFormElement)advBeanFilter).getValue(pageContext);
    }

    if(value == null || "".equals(value)) return; //No criteria value; skip

    String advSearchItemName = getQueryTableFlexItemNameMapping(pageContext, queryBean, advSearchItemUINodeName, parentNodeId, true);
    if (advSearchItemName == null || "".equals(advSearchItemName))  //not mapped
      return;

    String lookupName = OAQueryUtils.getFilterCondition(advBeanFilter, true, pageContext, null);
    // Unlike the main path, the view attribute and inquiry parameters come from the filter bean
    // itself, because no table item is looked up.
    String advSearchItemViewAttr = advBeanFilter.getViewAttributeName() ;

    Dictionary criterion = new ArrayMap(7);

    criterion.put("criteriaItemName",
                  advSearchItemName);
    criterion.put("criteriaLookupName",
                  lookupName);
    criterion.put("criteriaCondition",
                  OACommonUtils.getCondition(lookupName));

    criterion.put("criteriaValue",
                  ((value instanceof String) ?
                      OACommonUtils.getValue(lookupName, value.toString()) :
                                            value));

    criterion.put("criteriaJoinCondition",
                  "AND");

    if (advSearchItemViewAttr != null && !"".equals(advSearchItemViewAttr))
    {
      criterion.put("criteriaViewAttributeName",
                  advSearchItemViewAttr);
    }

    addDataTypeToCriterion(criterion, advBeanFilter);
    addInquirySpecificParams(pageContext, criterion, advBeanFilter);
    criteria.addElement(criterion);
  }

  // Maps an advanced search filter UI node name to the query table item name,
  // resolving extension region item ids.
  private String getQueryTableMappedItemNameFromAdvancedSearchFilterUINodeName(OAAdvancedSearchBean advSearch, OAPageContext pageContext,
                         OAQueryBean queryBean, String advSearchItemUINodeName)
    {
        // The advanced search bean supplies the original UI node name before mapping.
        String advSearchItemName = getQueryTableMappingItemName(pageContext, queryBean,advSearch.getOriginalUINodeName(advSearchItemUINodeName),  false);

      // Only null means unmapped here. An empty name is returned as is, unlike in
      // populateCriteriaVector, which skips it.
      if (advSearchItemName == null)
            return null;
      if (advSearchItemName.indexOf(".") > -1)
          advSearchItemName = OACustomizationCOHelper.resolveExtRegionItemId(advSearchItemName);
      return advSearchItemName;
    }

}
