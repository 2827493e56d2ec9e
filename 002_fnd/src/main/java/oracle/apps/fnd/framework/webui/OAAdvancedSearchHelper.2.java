package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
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
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.message.MessageBean;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;

/**
 * Builds the advanced search (filter panel) children from the region metadata. There are two
 * layouts: the classic one-row-per-criterion table, and the simplified "list search" layout used
 * when isSimplifiedSearch is set. The simplified layout stacks label, condition and value rows for
 * each criterion.
 */
public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{
  /**
   * Attribute set on each MessageBean criteria facet. It points at that criterion's end cell, the
   * trailing cell of its row.
   */
  private static final AttributeKey BETWEEN_CASE_CELL = AttributeKey.getAttributeKey("betweenCaseCell");
  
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
                     if(context.isLoggingEnabled(1))
                       context.writeDiagnostics("FND", 
                               "Calling update lov relations for dependent lov for lov web bean =>" + UINodeName, 
                               1);                    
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
}
