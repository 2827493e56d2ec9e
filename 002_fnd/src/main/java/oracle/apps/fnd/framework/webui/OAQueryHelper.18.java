package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.LRUCache;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;

/**
 * Helper for query regions. It builds the search layout with Go and Clear buttons, clears criteria
 * when panels switch, and keeps each region's search state in a session LRU cache under
 * getSearchCacheKey.
 */
public class OAQueryHelper extends OAStackLayoutHelper
                                    implements CustomizationConstants
{
  //==============================================================
  // Create the messageComponentLayout bean with its Go and Clear buttons...
  //==============================================================
  private OAWebBean getMCLForRBS(
  OAPageContext         pageContext,
  OAWebBeanMetaData     metaData,
  OAQueryBean           bean)
  {
    // The helper builds the layout from metaData. The number and type of the children it holds
    // decide where Go and Clear are placed below.
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAMessageComponentLayoutBean messageComponent =
      (OAMessageComponentLayoutBean)
      ((OAWebBeanFactoryImpl)factory).createWebBeanUsingHelper(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN",
                                 metaData, null);


    OASubmitButtonBean clearButton =
        (OASubmitButtonBean) factory.createWebBean(pageContext,
                                         "BUTTON_SUBMIT",
                                         null, bean.getClearButtonName());

    // Now add go and Clear Button ...
    OASpacerBean spacerSpacing =
      (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
    // This spacer separates Go from Clear. One instance serves every branch because exactly one
    // branch adds it to a layout.
    spacerSpacing.setWidth(6);

    clearButton.setText(pageContext.getMessage("FND",
                                       "CLEAR", null));
    clearButton.setShortDesc(pageContext.getMessage(
                                     "FND",
                                     "CLEAR", null));

    // Create a UINode ID based on bean's ID
    String idStr = metaData.getID(pageContext);

    // Example: metadata ID "custRN" gives "custRN_mclrbs_queryRN".
    messageComponent.setID( idStr + "_mclrbs_queryRN");

    if(!messageComponent.isSearchRegion())
      messageComponent.setSearchRegion(true);

    OASubmitButtonBean goButton =
      (OASubmitButtonBean) factory.createWebBean(pageContext,
                                        "BUTTON_SUBMIT", null,
                                        bean.getGoButtonName());
    goButton.setText(pageContext.getMessage("FND", "CUSTOM_GO_BUTTON", null));
    goButton.setShortDesc(pageContext.getMessage("FND",
                                                           "CUSTOM_GO_BUTTON", null));

    // Now based on the number of children of messageComponentLayoutBean
    // and their type decide to append the search and clear buttons
    // inline or add them afterwards in their own center panel.
    int numChildren = messageComponent.getIndexedChildCount();
    // Inline buttons are tried only when the layout has exactly one or two children, all message
    // beans. Every other shape, including no children, falls through to the footer.
    if ((numChildren == 1) &&
        (messageComponent.getIndexedChild(0) instanceof OAWebBeanMessage))
    {
      // Append the buttons to the message bean.
      OAWebBeanMessage messageBean =
         (OAWebBeanMessage)messageComponent.getIndexedChild(0);

         // Buttons go inline only for a text input, an LOV input, or a radio group that is a
         // choice bean. Any other single message bean gets them in a footer.
         if ((messageBean != null) &&
              ("messageTextInput".equals(messageBean.getLocalName()) ||
              ("messageRadioGroup".equals(messageBean.getLocalName()) &&
               (messageBean instanceof OAMessageChoiceBean))) ||
               ("messageLovInput".equals(messageBean.getLocalName())) )
         {
            // The flow layout holds a spacer, Go, a spacer and Clear, in that order, so each
            // button follows a gap of width 6.
            OAFlowLayoutBean appendedFormLayout =
                (OAFlowLayoutBean)
              factory.createWebBean(pageContext, "FORM");

            OASpacerBean spacer =
              (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
            spacer.setWidth(6);

            appendedFormLayout.addIndexedChild(spacer);
            appendedFormLayout.addIndexedChild(goButton);
            appendedFormLayout.addIndexedChild(spacerSpacing);
            appendedFormLayout.addIndexedChild(clearButton);
            messageBean.setEnd(appendedFormLayout);
         }
         else
         {
           OAMessageLayoutBean footer =
             (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
           footer.addIndexedChild(goButton);
           footer.addIndexedChild(spacerSpacing);
           footer.addIndexedChild(clearButton);
           messageComponent.setFooter(footer);
         }
    }
    else if ((numChildren == 2) &&
        (messageComponent.getIndexedChild(0) instanceof OAWebBeanMessage) &&
        (messageComponent.getIndexedChild(1) instanceof OAWebBeanMessage))
      {
        OAWebBeanMessage messageBean1 =
           (OAWebBeanMessage)messageComponent.getIndexedChild(0);
        OAWebBeanMessage messageBean2 =
           (OAWebBeanMessage)messageComponent.getIndexedChild(1);

        String messageBean2Prompt = messageBean2.getPrompt();
           // The pair gets inline buttons only when a choice radio group comes first and is
           // followed by a text input with no prompt. A prompt, or any other order, sends the
           // buttons to the footer.
           if ( (messageBean1 != null) && (messageBean2 != null) &&
                 "messageRadioGroup".equals(messageBean1.getLocalName()) &&
               (messageBean1 instanceof OAMessageChoiceBean) &&
                 "messageTextInput".equals(messageBean2.getLocalName()) &&
                 (messageBean2Prompt == null) )
        {
          OAFlowLayoutBean appendedFormLayout =
              (OAFlowLayoutBean)
            factory.createWebBean(pageContext, "FORM");

          OASpacerBean spacer =
            (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
          spacer.setWidth(6);

          appendedFormLayout.addIndexedChild(spacer);
          appendedFormLayout.addIndexedChild(goButton);
          appendedFormLayout.addIndexedChild(spacerSpacing);
          appendedFormLayout.addIndexedChild(clearButton);
          messageBean2.setEnd(appendedFormLayout);

          OAMessageLayoutBean appendedFormLayout2 =
              (OAMessageLayoutBean)
            factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
          OATableLayoutBean table = (OATableLayoutBean)
             factory.createWebBean(pageContext, "TABLE_LAYOUT");
          OARowLayoutBean row = (OARowLayoutBean)
             factory.createWebBean(pageContext, "ROW_LAYOUT");
          OACellFormatBean empty1 = (OACellFormatBean)
             factory.createWebBean(pageContext, "CELL_FORMAT");
          OACellFormatBean empty2 = (OACellFormatBean)
             factory.createWebBean(pageContext, "CELL_FORMAT");
          OACellFormatBean cell = (OACellFormatBean)
             factory.createWebBean(pageContext, "CELL_FORMAT");
          OASpacerBean spacing =
            (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
          spacing.setWidth(6);

          // Index 1 is removed before index 0. Removing index 0 first would shift the text input
          // down to index 0, and index 1 would no longer exist.
          cell.addIndexedChild(messageComponent.removeIndexedChild(1));
          empty1.addIndexedChild(messageComponent.removeIndexedChild(0));
          empty2.addIndexedChild(spacing);
          // After both removals the layout holds only appendedFormLayout2: one row of radio group,
          // a width-6 spacer, then the text input carrying the buttons.
          row.addIndexedChild(empty1);
          row.addIndexedChild(empty2);
          row.addIndexedChild(cell);
          table.addIndexedChild(row);
          appendedFormLayout2.addIndexedChild(table);
          messageComponent.addIndexedChild(appendedFormLayout2);

        }
        else
           {
        OAMessageLayoutBean footer =
          (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
        footer.addIndexedChild(goButton);
        footer.addIndexedChild(spacerSpacing);
        footer.addIndexedChild(clearButton);
        messageComponent.setFooter(footer);
           }
      }
      else
      {
        OAMessageLayoutBean footer =
          (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
        footer.addIndexedChild(goButton);
        footer.addIndexedChild(spacerSpacing);
        footer.addIndexedChild(clearButton);

        messageComponent.setFooter(footer);
      }
    return messageComponent;
  }

  //==============================================================
  // Code for clearing search criteria and results for a given page.
  //==============================================================
  private void clearSearchCriteriaAndResults(
    OAPageContext   pageContext,
    OAQueryBean     bean)
  {
    // Don't do anything if we are not in panel switch mode.
    if (!isPanelSwitchMode(pageContext, bean, null))
      return;

    // Each panel clears only its own criteria and "customize" clears none. A panel other than
    // these three goes straight to the view object reset.
    String searchPanel = bean.getCurrentSearchPanel();
    if ("search".equals(searchPanel))
    {
      clearSimpleSearchCriteria(pageContext,
          findDefaultRenderedRegionRecursive(bean, true));
    }
    else if ("advancedSearch".equals(searchPanel))
    {
      clearAdvancedSearchCriteria(pageContext, 
          (OAAdvancedSearchBean)findAdvancedSearchRegion(bean));
    }   
    else if ("customize".equals(searchPanel))
    {
      // Leave everything as it is when a customization is set.
      String custType = bean.getCurrentCustomization();
      // With a named customization active, return before the view object is touched so its results
      // stay. A null or empty name falls through and the results are cleared.
      if ((custType != null) && (!"".equals(custType)))
      {
        return;
      }
    }
    
    OAWebBeanTable table = findWebBeanTableRegion(bean);
    OAViewObject vo = getViewObject(pageContext, table);

    // With no table or view object found, only the criteria are cleared.
    if (vo != null)
    {
      vo.clearCache();
      // Mark the query as not prepared so that it is prepared again
      // when criteria are added.
      vo.setPreparedForExecution(false);      
    }
  }

  private void clearSimpleSearchCriteria(
    OAPageContext   pageContext,
    OAWebBean       bean)
  {
    // First look for FormElements like textinput, checkbox etc.
    UINode[] formElements = OAQueryUtils.findAllBeansOfType(bean, OAWebBeanFormElement.class);
    // When no form elements are found, nothing is cleared.
    if(formElements != null)
    {
      for(int i=0, formElementsCount = formElements.length; i<formElementsCount; i++)
      {
        // A choice or text input with a non-empty default is left as it is. All other form
        // elements, and those two with a null or empty default, are set to null.
        OAWebBeanFormElement formElement = (OAWebBeanFormElement) formElements[i];
        // Dont clear select choice and text input which has default values set.
        if(formElement instanceof OAMessageChoiceBean)
        {
          String defaultVal = ((OAMessageChoiceBean)formElement).getDefaultValue();
          if(defaultVal == null || "".equals(defaultVal))
            formElement.setValue(pageContext, null);
        }
        else if(formElement instanceof OAMessageTextInputBean)
        {
          String defaultVal = ((OAMessageTextInputBean)formElement).getDefaultValue();
          if(defaultVal == null || "".equals(defaultVal))
            formElement.setValue(pageContext, null);
        }
        else
          formElement.setValue(pageContext, null);
      }
    }
  }

  private void clearAdvancedSearchCriteria(
    OAPageContext         pageContext,
    OAAdvancedSearchBean  advancedSearchBean)
  {
    boolean isIntermediaStyle = false;
    if (advancedSearchBean.isIntermediaStyle())
        isIntermediaStyle = true;
      
    // Return before any reset when the request comes from the add button, so adding a row keeps
    // the values already entered.
    if (OAAdvancedSearchHelper.isFromAddButton(pageContext, advancedSearchBean))
      return;
      
    // reset Advance Search Panel to AND 
    OAMessageRadioGroupBean searchRadioGroup = null;
    if (advancedSearchBean != null)
      searchRadioGroup = (OAMessageRadioGroupBean)advancedSearchBean.findIndexedChildRecursive(
                                                   "advancedSearchRadioGroup");
    // The radio group is reset to AND only when it is found.
    if (searchRadioGroup != null)
      searchRadioGroup.setValue(pageContext, "AND");
  
    // Look for conditions and values and clear them
    int counter = 0;
    String conditionName;
    String valueName;
    OAWebBeanFormElement conditionElement;
    OAWebBeanFormElement valueElement;
    // Rows are named Value_0, Value_1, and so on, each with a matching Condition_n. The loop stops
    // at the first missing Value_n, so a gap in the numbering leaves later rows uncleared.
    do
    {
      valueName = "Value_" + Integer.toString(counter);
      conditionName = "Condition_" + Integer.toString(counter);
      ++counter;
  
      valueElement = (OAWebBeanFormElement) advancedSearchBean.findChildRecursive(valueName);
      if (valueElement == null) break;
  
      conditionElement = (OAWebBeanFormElement) advancedSearchBean.findChildRecursive(conditionName);
  
      if(valueElement instanceof OAMessageChoiceBean)
      {
        String defVal = ((OAMessageChoiceBean)valueElement).getDefaultValue();
        if(defVal == null || "".equals(defVal))
          valueElement.setValue(pageContext, null);
      }
      else if(valueElement instanceof OAMessageTextInputBean)
      {
        String defVal = ((OAMessageTextInputBean)valueElement).getDefaultValue();
        if(defVal == null || "".equals(defVal))
          valueElement.setValue(pageContext, null);
      }
      else
        valueElement.setValue(pageContext, null);
  
      // The condition is reset even when its value was kept for having a default. Intermedia-style
      // panels get EXACT_PHRASE for VARCHAR2 values; everything else gets IS.
      if (conditionElement != null)
      {
        if ( isIntermediaStyle && valueElement.getDataType().equals("VARCHAR2"))
	        conditionElement.setValue(pageContext,
                                    "EXACT_PHRASE");
        else
          conditionElement.setValue(pageContext,
                                    "IS");       
      }
    } while (true);
    
  }

  //-----------------------------------------------------------------------------------
  // Check if the request asks for a panel switch on this query region.
  //-----------------------------------------------------------------------------------
  protected static boolean isPanelSwitchMode(OAPageContext pageContext,
                                             OAQueryBean bean,
                                             OAWebBeanMetaData rbsWebBeanMetaData)
  {
    // With both null there is no region key to compare. When both are given, the bean's key takes
    // priority over the metadata's.
    if ( (bean == null) && (rbsWebBeanMetaData == null))
      return false;

    String queryRN = null;
    if (bean != null)
      queryRN = getRegionKey(pageContext, bean);
    else
      queryRN = getRegionKey(pageContext, rbsWebBeanMetaData);

    // True only when the panelSwitch parameter names exactly this region's key. A missing
    // parameter gives false.
    String panelSwitchRN = pageContext.getParameter("panelSwitch");

    return ((queryRN != null) && (queryRN.equals(panelSwitchRN)));
  }

  //-----------------------------------------------------------------------------------
  // Cache search criteria, current panel and customization on the session.
  //-----------------------------------------------------------------------------------
  private void cacheSearchCriteriaOnSession(OAPageContext pageContext,
                                            OAQueryBean bean,
                                            Dictionary[] dictArray,
                                            boolean getCriteriaCalled)
  {
    // A single LRUCache of 10 entries per session holds every query region. Past 10, the least
    // recently used region's state is dropped.
    LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if (cache == null)
       cache = new LRUCache(10);

    // A new table replaces whatever this key held, so earlier values such as a customization type
    // are lost unless set again here.
    Hashtable currentSearchCache = new Hashtable(4);
    
    if (dictArray != null)
    	currentSearchCache.put("searchCriteriaDictionary", dictArray);
    else
    	currentSearchCache.remove("searchCriteriaDictionary");
    
    // Cache the non view object criteria as well.
    DataObject nvobjCriteria = 
	((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");    
    // Non view object data is stored only when present.
    if (nvobjCriteria != null)
    {
      currentSearchCache.put("searchNonViewObjectData", nvobjCriteria);
    }
    
    currentSearchCache.put("searchCurrentPanel", bean.getCurrentSearchPanel());

    // if current Panel is customization then retrieve the type of customization.
    if ("customize".equals(bean.getCurrentSearchPanel()))
    {
        // The customization type is stored only on the customize panel and only when non-empty.
        // The restore code uses it to pick "customize" when no panel is cached.
        String custType = bean.getCurrentCustomization();
        if ((custType != null) && (!"".equals(custType)))
            currentSearchCache.put("searchCurrentCustomization", custType);
    }

    // This is autoboxed to Boolean. executeQueryFromSearchCache reads it back and skips the
    // restore when it is true.
    currentSearchCache.put("searchGetCriteriaCalled", getCriteriaCalled);

    // The cache is put back on the session so one created above survives to later requests.
    cache.put(getSearchCacheKey(pageContext, bean, null), currentSearchCache);
    ((OAPageContextImpl)pageContext).putTransientSessionValue("searchCriteriaLRUCache", cache);

    // With list search enabled, save the filter state of the first advanced search bean.
  	UINode[] advBeans = OAWebBeanUtils.findAllBeansOfStyle(bean,   
														   "ADVANCED_SEARCH_BEAN");
  	
  	// Only the first advanced search bean's filter state is saved.
  	if (bean.isListSearchEnabled())
  	{
  		if ((advBeans != null) && (advBeans.length > 0))
  		{  		
				OAAdvancedSearchBean advBean = (OAAdvancedSearchBean)advBeans[0];
				OAQueryUtils.saveCurrentFilterStateForQueryBeanView(advBean, pageContext);
  		}
  	}

    return;
  }

  //-----------------------------------------------------------------
  // Remove the current panel from the search cache when panels are
  // switched.
  //-----------------------------------------------------------------
  private void resetCurrentPanelInSearchCache(OAPageContext pageContext, OAQueryBean bean)
  {
    String alwaysAdvHidden = pageContext.getParameter("multiPanelSwitch");
    // A panel switch on this region, or multiPanelSwitch=Y, drops the cached panel. Later restores
    // then fall back to the cached customization or the panel current at that time, so the cached
    // criteria apply to the new panel.
    if ( (isPanelSwitchMode(pageContext, bean, null)) ||
         (alwaysAdvHidden != null && alwaysAdvHidden.equals("Y")) )
    {
      LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if (cache != null)
      {
         // get the transient Session Value ...
         Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, null));

         if (currentSearchCache != null)
         {
            currentSearchCache.remove("searchCurrentPanel");
         }
      }
    }
  }

  //--------------------------------------------------------------------------------
  // Return the searchCacheKey: the region key with the SEARCH_PERSISTENCE_CONTEXT
  // attribute appended when it is set.
  // --------------------------------------------------------------------------------
  protected String getSearchCacheKey(OAPageContext pageContext,
                                     OAQueryBean bean,
                                     OAWebBeanMetaData rbsWebBeanMetaData)
  {
    String searchPersistenceCtxId = null;
    if (bean != null)
        searchPersistenceCtxId = (String)bean.getAttributeValue(SEARCH_PERSISTENCE_CONTEXT);

    String queryRN = null;
    if (bean != null)
      queryRN = getRegionKey(pageContext, bean);
    else
      queryRN = getRegionKey(pageContext, rbsWebBeanMetaData);

    // The context id is appended with no separator: region key "queryRN" with context "C1" gives
    // "queryRNC1". Regions with the same key but different contexts get separate entries. The
    // context is read only from the bean, so with only metadata the plain region key is used.
    if (searchPersistenceCtxId != null)
    {
      queryRN = queryRN + searchPersistenceCtxId;
    }

    return queryRN;
  }

  //-------------------------------------------------------------------------------
  // Return the search panel stored in the search cache.
  //-------------------------------------------------------------------------------
  private String getCurrentSearchPanelFromSearchCache(OAPageContext pageContext,
                                                      OAQueryBean bean,
                                                      OAWebBeanMetaData rbsWebBeanMetaData)
  {
    // Stays null when there is no cache, no entry for this key, or no stored panel.
    String currentSearchPanel = null;

    LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
    if (cache != null)
    {
      // get the transient Session Value ...
      Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, rbsWebBeanMetaData));

      if (currentSearchCache != null)
        currentSearchPanel = (String)currentSearchCache.get("searchCurrentPanel");
    }

    return currentSearchPanel;
  }

  //----------------------------------------------------------------------------------------------
  // Execute query from Search Cache if this is a restore candidate and current
  // panel in the search is the same as that of what we remember from the cache.
  //----------------------------------------------------------------------------------------------
  private void executeQueryFromSearchCache(OAPageContext pageContext, OAQueryBean bean)
  {
    if (pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND", "<<<Execute Query From Search Cache>>>", 1);
      pageContext.writeDiagnostics("FND", "Is search cache restore candidate :" + isSearchCacheRestoreCandidate(pageContext, bean), 1);
    }

    // Nothing is restored unless this request is a restore candidate. The closing diagnostic is
    // still written.
    if (isSearchCacheRestoreCandidate(pageContext, bean))
    {
      LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if (cache != null)
      {
        // get the transient Session Value ...
        Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, null));

        // return if there is nothing on the cache....
        if (currentSearchCache == null)
        {
          if (pageContext.isLoggingEnabled(1))
            pageContext.writeDiagnostics("FND", "<<</Execute Query From Search Cache>>>", 1);

          return;
        }

        // return if get existing criteria was called at some point.
        Boolean getCriteriaCalled = (Boolean)currentSearchCache.get("searchGetCriteriaCalled");
        // Once stored as true, automatic re-execution stops for this key. A missing value counts
        // as false.
        if ((getCriteriaCalled != null) && (getCriteriaCalled.booleanValue() == true))
        {
          if (pageContext.isLoggingEnabled(1))
            pageContext.writeDiagnostics("FND", "Get Criteria was called .. <<</Execute Query From Search Cache>>>", 1);
          return;
        }

        // Without a cached panel, use the customization panel when a customization
        // type is cached, otherwise the current panel.
        String custType = (String)currentSearchCache.get("searchCurrentCustomization");
        String currentPanel = bean.getCurrentSearchPanel();

        String switchPanel = (String)currentSearchCache.get("searchCurrentPanel");

        // Falling back to the current panel makes the check below pass whenever the cached panel
        // was removed and no customization is cached.
        if (switchPanel == null)
        {
          if ((custType != null)  && !(("").equals(custType)))
            switchPanel = "customize";
          else
           switchPanel = currentPanel;
        }


        // Only execute the query from the cache when the current panel
        // is the same as that of what we cached.
        if ((currentPanel == null) || (!currentPanel.equals(switchPanel)))
          return;

        // Without cached criteria no query runs.
        Dictionary[] dictArray = (Dictionary[])currentSearchCache.get("searchCriteriaDictionary");

        OAWebBeanTable table = findWebBeanTableRegion(bean);
        OAViewObject vo = getViewObject(pageContext, table);

        if (vo != null)
        {
          if( dictArray != null)
          {
            if (pageContext.isLoggingEnabled(1))
            {
              pageContext.writeDiagnostics("FND", "Executing Query From Search Cache with criteria =>", 1);
              OAQueryUtils.logCriteriaDictionary(pageContext,bean.getUINodeName(), dictArray, "ExceuteQueryFromSearchCache()");
            }
            // Search case insensitively.
            ((OAViewObjectImpl)vo).setProperty("caseInsensitiveSearch", "Y");
            vo.initQuery(dictArray, false);
            table.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED, Boolean.TRUE);
            if (table instanceof OATableBean)
               ((OATableBean)table).queryData(pageContext, false);
            if (table instanceof OAAdvancedTableBean)
               ((OAAdvancedTableBean)table).queryData(pageContext, false);

            // The criteria string is stored on the transaction under the table's region key plus
            // SEARCH_CRITERIA. This key comes from the table, not from the query region or its
            // persistence context.
            String criteriaString = OACommonUtils.convertDictArrayToString(dictArray);

            ((OAPageContextImpl)pageContext).putTransactionValue((getRegionKey(pageContext, table) + SEARCH_CRITERIA),
                                                             criteriaString);
           }
        }
      }
    }

    if (pageContext.isLoggingEnabled(1))
      pageContext.writeDiagnostics("FND", "<<</Execute Query From Search Cache>>>", 1);
  }

  //--------------------------------------------------------------
  // Return the criteria stored in the search cache for the
  // current panel.
  //--------------------------------------------------------------
  public Dictionary[] getCriteriaFromSearchCache(OAPageContext pageContext,
                                                 OAQueryBean bean)
  {
    Dictionary[] dictArray = null;

    if (isSearchCacheRestoreCandidate(pageContext, bean))
    {
      LRUCache cache = (LRUCache)((OAPageContextImpl)pageContext).getTransientSessionValue("searchCriteriaLRUCache");
      if (cache != null)
      {
        // get the transient Session Value ...
        Hashtable currentSearchCache = (Hashtable)cache.get(getSearchCacheKey(pageContext, bean, null));

        // return if there is nothing on the cache....
        if (currentSearchCache == null)
          return null;

        // Without a cached panel, use the customization panel when a customization
        // type is cached, otherwise the current panel.
        String custType = (String)currentSearchCache.get("searchCurrentCustomization");
        // Same panel resolution as executeQueryFromSearchCache, but without the getCriteriaCalled
        // check, so criteria are returned even after that flag is set.
        String currentPanel = bean.getCurrentSearchPanel();

        String switchPanel = (String)currentSearchCache.get("searchCurrentPanel");

        if (switchPanel == null)
        {
          if ((custType != null)  && !(("").equals(custType)))
            switchPanel = "customize";
          else
           switchPanel = currentPanel;
        }

        // if current panel is not the same as that of the switch panel then
        // return null.
        if ((currentPanel == null) || (!currentPanel.equals(switchPanel)))
          return null;

        // May be null when only the panel or customization was cached.
        dictArray = (Dictionary[])currentSearchCache.get("searchCriteriaDictionary");
      }
    }

    return dictArray;
  }

  // Return the non view object criteria from the Search Cache.
  public Dictionary[] getNonViewAttrCriteriaFromSearchCache(OAPageContext pageContext,
                                                            OAQueryBean bean)
  {
    // Returns null when this is not a restore candidate, when nothing is cached, or when the
    // cached panel differs from the current one.
    if (!isSearchCacheRestoreCandidate(pageContext, bean))
      return null;

    Dictionary[] dictArray = getCriteriaFromSearchCache(pageContext, bean);

    if(dictArray == null)
      return null;

    // Non view attribute criteria are filtered from the cached dictionary array, not read from the
    // stored non view object data.
    return getNonViewAttrCriteria(dictArray);
  }
}
