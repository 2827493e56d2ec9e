package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.AttributeKey;

public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{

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
            queryBeanName = (String) pageContext.getParameter("qb_source");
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
                            (String)pageContext.getParameter("qb_source");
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

}
