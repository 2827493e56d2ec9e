package oracle.apps.fnd.framework.webui;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSetBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;

/**
 * Stack layout helper for OAQueryBean. It builds the search panels and, for list search, the
 * splitter layout with saved searches, keyword search and popups.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants {

  /*
   * Builds the customization panel of the query bean: the saved search pick list
   * with its buttons and, when list search is enabled, the filter panel splitter
   * together with the keyword search row and the search popups.
   */
  private void renderCustomize(OAPageContext pageContext, OAQueryBean query)
  {
    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    pageContext.getRootApplicationModule();
    OAStackLayoutBean    mainStack =
      (OAStackLayoutBean) query.findIndexedChildRecursive("queryBeanMainStack");

    OAWebBeanTable tb = findWebBeanTableRegion(query);
    boolean simplifiedSearch = query.isListSearchEnabled() && query.isCustomizePanelControlsRendered();
    boolean addBtnsInAdvSrchRegion = false;

    OAWebBeanMetaData searchableData = null;

    // Plain panels are rendered instead when list search is off and either there is no user
    // customization row or the factory is not customizable. The simple search panel wins over the
    // advanced one, and either returns at once. With neither panel, building continues.
    if ( ( (getUserCustomizationsVO(pageContext,
                                    query)).first() == null ||
          !factory.isCustomizable(pageContext)) &&
        !query.isListSearchEnabled()) {
      if (query.hasSearchPanel()) {
        query.setCurrentSearchPanel("search");
        renderSimpleSearch(pageContext, query);
        return;
      }

      if (query.hasAdvancedSearchPanel()) {
        query.setCurrentSearchPanel("advancedSearch");
        renderAdvancedSearch(pageContext,
                             query);
        return;
      }
    }


    OAWebBean defaultRendered = findDefaultRenderedRegion(
        query);
    // In results-based search the default region stays visible. Otherwise it and its header are
    // hidden.
    if (defaultRendered != null && !query.isResultsBasedSearch()) {
      defaultRendered.setRendered(false);

      OAHeaderBean hdr = getSearchContainer(defaultRendered);
      if (hdr != null) {
        hdr.setRendered(false);
      }
    }

    OAWebBean advSrchRegion = findAdvancedSearchRegion(query);
    if (advSrchRegion != null)
    {
      // The existing region and its header are shown only for simplified search, that is list
      // search with the customize panel controls rendered.
      advSrchRegion.setRendered(simplifiedSearch);

      OAHeaderBean    hdr = getSearchContainer(advSrchRegion);
      if ( hdr != null )
      {
        hdr.setRendered(simplifiedSearch);
      }
      addSubmitAndClearButtons(pageContext, advSrchRegion, query);
      // Records that the submit and clear buttons are in place, so they are not added a second
      // time further down.
      addBtnsInAdvSrchRegion = true;
    }
    else if (simplifiedSearch) // Construct the Advanced Search Region
    {
      OAWebBeanMetaData metaData = null;
      metaData = (OAWebBeanMetaData) tb.getAttributeValue(META_DATA_CACHE_ATTR);

      boolean isHGrid = false;

      // A table counts as an HGrid either by its type or when the associated HGrid attribute is
      // set on it.
      if ((tb instanceof OAWebBeanHGrid) ||
          tb.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) != null)
      {

        isHGrid = true;
      }


      boolean filterPanelRendered=OAQueryUtils.isFilterPanelControlsRendered(query,pageContext,false);
      // Inside this branch advSrchRegion is null, so only filterPanelRendered decides.
      if((advSrchRegion==null||Boolean.FALSE.equals(advSrchRegion.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))) && filterPanelRendered) {

            // Each of these session values is put here and removed right after the advanced search
            // bean is created. Keep every put matched by a remove.
            if (query.isResultsBasedSearch())
        	{
            	//  Construct the Advanced Search metadata from the web bean table metadata
            	searchableData = getSearchableData(pageContext,
                                           metaData, isHGrid,
                                           query);
            	//  Keep the add poplist, add button and radio group names for the advanced search bean
                pageContext.putTransientSessionValue("queryAddPoplist", query.getAddPoplistName()) ;
                pageContext.putTransientSessionValue("queryAddButton", query.getAddButtonName()) ;
                pageContext.putTransientSessionValue("queryAdvRadioGroup", query.getAdvRadioGroupName()) ;

           	}
            else
            {
                searchableData= getSearchableData(pageContext,query);

            }
          // preserve the IS_NON_FIRST value of the query bean while the advanced search bean is created
          pageContext.putParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName(), query.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST));

          // Zero leaves the criteria count at the metadata's own value.
          int criteriaCount = query.getDisplayedCriteriaCount();
          if(criteriaCount !=0){
            searchableData.setAttribute(pageContext, ADVANCED_SEARCH_CRITERIA_COUNT, criteriaCount);
          }
          boolean matchHidden = query.isMatchConditionHidden();
          searchableData.setAttribute(pageContext, MATCH_CONDITION_HIDDEN, matchHidden);

          // simplifiedSearch is always true in this branch. The parameter is set only around the
          // factory call and cleared right after it.
          if(simplifiedSearch)
            pageContext.putParameter("isSimplifiedSearch", "true");

          // the query bean being processed is available while the advanced search bean is created
          pageContext.putTransactionTransientValue("queryBeanProcessed", query);

          // Marks the metadata as built from the simple search.
          searchableData.setAttribute(pageContext,"FROM_SIMPLE_SRCH_META_DATA",Boolean.TRUE);
          advSrchRegion =(OAAdvancedSearchBean)factory.createWebBeanUsingHelper(pageContext, "ADVANCED_SEARCH_BEAN", searchableData, null);
          //removing processed query bean
          pageContext.putTransactionTransientValue("queryBeanProcessed", null);


          if(simplifiedSearch)
            pageContext.putParameter("isSimplifiedSearch", null);

          // cleanup
          pageContext.removeParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName());
          pageContext.removeTransientSessionValue("queryAddPoplist");
          pageContext.removeTransientSessionValue("queryAddButton");
          pageContext.removeTransientSessionValue("queryAdvRadioGroup");

          // The default region's controller class is copied only outside results-based search,
          // where it goes onto the new region. Results-based search instead gets submit and clear
          // buttons and a header.
          String controllerClass = "";
          if (defaultRendered != null && !query.isResultsBasedSearch())
            controllerClass = defaultRendered.getControllerClass();

          if ( query.isResultsBasedSearch() )
          {
            addSubmitAndClearButtons(pageContext, advSrchRegion, query);
            addBtnsInAdvSrchRegion = true;

            addResultsBasedSearchHeader(pageContext, advSrchRegion);

          }
          else
          {
            advSrchRegion.setControllerClass(controllerClass);
          }

        }

        if( advSrchRegion != null ){
          // The region must join the query's children before getIndexedChildren is read below.
          // That way addRestOfQueryChildren moves it into the main stack with the rest.
          query.addIndexedChild(advSrchRegion);
        }
    }

    if(simplifiedSearch && advSrchRegion != null) {
      advSrchRegion.setRendered(true);
    }

    OAHeaderBean header = null;
    // Read after the optional advanced search region has been added above, so it is included.
    Vector queryChildren = getIndexedChildren(query);


    addPageLevelStackToQuery(query, mainStack, queryChildren);

    if (query.isCustomizePanelControlsRendered())
    {
        OAFlowLayoutBean panelButtonsFlow = null;

        //  Add the query header
        if (!query.isListSearchEnabled())
            header = addCustomizePanelHeader(pageContext, query, mainStack);

        // Add the personalize, reset, and go button stack
        OAWebBean buttonsOwner = ((header != null) ? header : mainStack);
        panelButtonsFlow = getPanelButtonsFlow(pageContext, buttonsOwner);

        if (query.hasSearchPanel() && !query.isListSearchEnabled())
            addSimpleSearchButton(pageContext, query, panelButtonsFlow, false);
        else if (query.hasAdvancedSearchPanel() && !query.isListSearchEnabled())
            addAdvancedSearchButton(pageContext, query, panelButtonsFlow, false);

      // cells holding the hide/show filter links and the inspect button
      OACellFormatBean filterLinkCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
      filterLinkCell.setWrappingDisabled(true);
      OACellFormatBean inspectCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

      buttonsOwner.addIndexedChild((OASeparatorBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SEPARATOR"));

      if (header != null) {
        header.setHeaderButtons(panelButtonsFlow);
        addRestOfQueryChildren(header, queryChildren);
      } else {
        if (!query.isListSearchEnabled())
          addEndAlignedButtonCell(pageContext, addRowToTableLayout(pageContext, addPanelButtonsTable(pageContext, mainStack))).addIndexedChild(panelButtonsFlow);
        addRestOfQueryChildren(mainStack, queryChildren);
      }

      if (query.isListSearchEnabled()) {
        // Handle form validations for forms across the query bean hierarchy
        if (OAQueryUtils.isCreateSavedSearchCancelEvent(pageContext))
          handleFormValidationsForAllMultiSelectLovInQueryBean(query, pageContext);
      }

        OAMessageChoiceBean pickList =
            prepareCustomizationPickListOnProcessRequest(pageContext, query);
          // Same object, not a copy, so changes through either name affect the one pick list.
          OAMessageChoiceBean bkupPickList = pickList ;

        // a customization pick list without a parent goes into the buttons owner
          OAWebBean parent = (OAWebBean) pickList.getAttributeValue(PARENT);
        if (parent == null)
          {
            // The separator added to buttonsOwner above gives it at least one child, so index 1
            // exists and the pick list takes second place.
            buttonsOwner.addIndexedChild(1,pickList);
          }

        OAWebBean goButtonForm =
            factory.createWebBean(
                pageContext,
                "FORM");
        // The Go button form sits at the end of the pick list.
        pickList.setEnd(goButtonForm);

        OASpacerBean customizeGoButtonHSpacer =
            (OASpacerBean) factory.createWebBean(pageContext,
                                                 "BUTTON_SPACER");
      goButtonForm.addIndexedChild(customizeGoButtonHSpacer);

        //  The customize "Go" button
        OASubmitButtonBean customizeGoButton =
            (OASubmitButtonBean) factory.createWebBean(pageContext,
                                                       "BUTTON_SUBMIT");
        customizeGoButton.setText(pageContext.getMessage("FND",
                                                     "CUSTOM_GO_BUTTON",
                                                     null));
        customizeGoButton.setShortDesc(pageContext.getMessage("FND",
                                                     "CUSTOM_GO_BUTTON",
                                                     null));
        customizeGoButton.setValue(query.getPersonalizeGoButtonName());
      if(query.isListSearchEnabled()) {
        customizeGoButton.setRendered(false);
      }
        goButtonForm.addIndexedChild(customizeGoButton);

        // In list search the Go button is hidden. Instead the pick list fires an unvalidated
        // submit whose _FORM_SUBMIT_BUTTON parameter carries the Go button's name, so the request
        // is handled as a Go press without client validation.
        if(query.isListSearchEnabled()) {
          FireAction goButtonAction = new FireAction();
          Parameter array[] = new Parameter[1];
          array[0] = new Parameter();
          array[0].setKey("_FORM_SUBMIT_BUTTON");
          array[0].setValue(query.getPersonalizeGoButtonName());
          goButtonAction.setParameters(array);
          goButtonAction.setUnvalidated(true);

          OAViewChoiceManagePopupOption onClickEvent = new OAViewChoiceManagePopupOption(goButtonAction, pickList, query);
          pickList.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, onClickEvent);

          OADataBoundValuePickListDisabledBinding disabledBinding = new OADataBoundValuePickListDisabledBinding(pickList);
          pickList.setAttributeValue(DISABLED_BINDING_ATTR, disabledBinding);

          OALinkBean[] links = getHideShowFilterLinks(pageContext, query);


          OASpacerBean filterOptionsLinksHSpacer = (OASpacerBean) factory.createWebBean(pageContext, "SPACER");

          if(links != null) {


            OAScriptBean linkClickHandler = getScriptForHandlingPanelEvents(pageContext, query);

             // the filter links are hidden in keyword search mode
             if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, query)) {
                links[0].setRendered(false);
                links[1].setRendered(false);
              }

            filterLinkCell.addIndexedChild(links[0]);
            filterLinkCell.addIndexedChild(links[1]);
            filterLinkCell.addIndexedChild(linkClickHandler);
            if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext)){
            inspectCell.addIndexedChild(OAQueryUtils.getInspectMDSContentsButtonBean(query.getUINodeName(), pageContext));
            }

          }
      }

        if (!query.isListSearchEnabled()) {
          OASpacerBean customizeResetButtonHSpacer =
            (OASpacerBean) factory.createWebBean(pageContext,
                                                 "BUTTON_SPACER");
      goButtonForm.addIndexedChild(customizeResetButtonHSpacer);

            // Worked cases: attribute null gives flag false and the button is shown. FALSE shows
            // it, TRUE hides it. A PDA agent hides it in every case.
            Boolean personalizeButtonHide = (Boolean)query.getAttributeValue(HIDE_PERSONALIZE_BUTTON) ;
            boolean flag = false ;
            if ( personalizeButtonHide == null )
                flag = false ;
            else
                flag = true;
            // The personalize button is not rendered when hidden on the query bean or on a PDA agent
            if ( ((personalizeButtonHide != null && !personalizeButtonHide ) || !flag)
                 && !MobileUtils.getMobileUtils().isAgentPDA(pageContext))
            {
          OASubmitButtonBean customizePersonalizeButton =
              (OASubmitButtonBean) factory.createWebBean(pageContext,
                                                         "BUTTON_SUBMIT");
          customizePersonalizeButton.setText(pageContext.getMessage("FND",
                                                       "CUSTOM_CUSTOMIZE_BUTTON",
                                                       null));
          customizePersonalizeButton.setShortDesc(
              pageContext.getMessage("FND",
                                     "CUSTOM_CUSTOMIZE_BUTTON",
                                     null));
          customizePersonalizeButton.setValue(query.getPersonalizeButtonName());
          // Unvalidated, so pressing Personalize skips client-side validation.
          customizePersonalizeButton.setUnvalidated(true);
          goButtonForm.addIndexedChild(customizePersonalizeButton);
            }

          OASpacerBean customizePersonalizeButtonHSpacer =
              (OASpacerBean) factory.createWebBean(pageContext,
                                                 "BUTTON_SPACER");
      goButtonForm.addIndexedChild(customizePersonalizeButtonHSpacer);
        }

        //  Handle the logic to show the correct personalization pickList selection
        //  if there already is one
        String currentCustomization = pickList.getDefaultValue();
        String panelCustomization = query.getCurrentCustomization();
        String custPathForDefaultCriteria = null;
        if(query.isListSearchEnabled()){
          // The default criteria path is used only when both the pick list default and the query's
          // current customization are empty, and only when that path is not null.
          if((currentCustomization == null || "".equals(currentCustomization)) && (panelCustomization == null || "".equals(panelCustomization))) {
            custPathForDefaultCriteria = OAQueryUtils.getCustPathForDefaultCriteria(query,pageContext);
            if(custPathForDefaultCriteria != null) currentCustomization = custPathForDefaultCriteria;
          }
        }


        // restore the pending customization id to the user visible personalization pick list
        if(query.isListSearchEnabled()) {
          String currentCustPathInQueryBean = query.getCurrentCustomization();
          // In list search the current customization is set again only when it changes. In other
          // modes it is always set.
          if(currentCustPathInQueryBean == null ||
             !currentCustPathInQueryBean.equals(currentCustomization))
               setCurrentCustomization(pageContext,query, currentCustomization);
        } else
          setCurrentCustomization(pageContext, query, currentCustomization);

        if(query.isListSearchEnabled()) {
          // Registered once per page under its key; a second query bean finds the entry and does
          // not add it again.
          if(pageContext.getJavaScriptLibrary("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS") == null) {
            pageContext.putJavaScriptLibrary("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS", "oafjet/viewmodels/webbeans/checkbox.js");
          }

          OAPanelSplitterBean qbPanelSplitter = (OAPanelSplitterBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "PANEL_SPLITTER");
          // Everything added to mainStack above is dropped here, including the query children, the
          // separator and a parentless pick list. The stack is rebuilt as spacer plus splitter,
          // and the pick list is put back further down.
          mainStack.clearIndexedChildren();
          OASpacerBean hideHSpacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
          hideHSpacer.setHeight(10);
          mainStack.addIndexedChild(hideHSpacer);
          mainStack.addIndexedChild(qbPanelSplitter);

          panelCustomization = query.getCurrentCustomization();
          if(panelCustomization != null && !"".equals(panelCustomization)) {
            // Only the part after the first "|" is kept, e.g. "a|b|c" becomes "b|c". A value
            // without "|" is left as is.
            if(panelCustomization.indexOf("|") != -1)
                panelCustomization = panelCustomization.substring(panelCustomization.indexOf("|")+1);
          }
          boolean isFilterMenuToBeRendered=OAQueryUtils.isFilterPanelControlsRendered(query,pageContext,advSrchRegion!=null);
          boolean isPersonalizedPrivateView = OAQueryUtils.isCurrentCustomizationValidInContext(pickList,query.getCurrentCustomization(), pageContext);
          Vector nonViewBasedCustomizations = OAQueryUtils.getNonViewBasedCustomizationIdentifiers();
          String defaultCustId = OAQueryUtils.getCustPathForDefaultCriteria(query,pageContext);
          String currentCustId = query.getCurrentCustomization();
          // whether the saved search pick list is placed in the filter panel
          boolean pickListInFilterPanel = false;
          OAAdvancedSearchBean filterlessRegion = null;
          String exceprionObject = null;
          if(advSrchRegion != null)
              exceprionObject = advSrchRegion.getUINodeName();
          query.setAttributeValue("nonViewBasedAdvSrch", advSrchRegion);

            // The filter panel path needs all four conditions. The customization must be view
            // based and valid in this context, and its id must not be the text "null". Then either
            // the stripped panel customization is empty or the current id differs from the default
            // one.
            boolean cond_nonViewBasedCategory = (! nonViewBasedCustomizations.contains(query.getCurrentCustomization()));
            boolean cond_prvtViewInCtx = (isPersonalizedPrivateView);
            // This compares against the four-letter string "null", not a null reference, so a null
            // currentCustId passes this test.
            boolean cond_nullCurrCustId = (! "null".equals(currentCustId));
            boolean cond_nullDefltCustId2 = (panelCustomization == null ||
                  "".equals(panelCustomization))
                  || (currentCustId == null || !currentCustId.equals(defaultCustId));

            if (cond_nonViewBasedCategory
                    && cond_prvtViewInCtx
                    && cond_nullCurrCustId
                    && cond_nullDefltCustId2
        ) {
          // The parameters and session values set here are needed only while
          // getFilteredAdvancedSearchMetaData runs, and all are removed right after it.
          if (isFilterMenuToBeRendered) {
            pickListInFilterPanel = true;
            pageContext.putParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName(), query.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST));
            //add the query bean name as a parameter if processFormRequest is called for another query
            pageContext.putParameter("queryBeanNodeName", query.getUINodeName());
            pageContext.putParameter("ls_setApplicationModule", Boolean.FALSE);
            if(query.isResultsBasedSearch())
            {
              pageContext.putTransientSessionValue("queryAddPoplist", query.getAddPoplistName()) ;
              pageContext.putTransientSessionValue("queryAddButton", query.getAddButtonName()) ;
              pageContext.putTransientSessionValue("queryAdvRadioGroup", query.getAdvRadioGroupName()) ;
            }

            // process the advanced search region removing the defaulted data object
            if(advSrchRegion != null)
              OAQueryUtils.removedDefaultedValueInDataObject((OAAdvancedSearchBean)advSrchRegion,pageContext,query.getCurrentCustomization(),query);

            filterlessRegion = getFilteredAdvancedSearchMetaData(pageContext, query,tb,advSrchRegion.getUINodeName() );

            pageContext.removeParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName());
            pageContext.removeTransientSessionValue("queryAddPoplist");
            pageContext.removeTransientSessionValue("queryAddButton");
            pageContext.removeTransientSessionValue("queryAdvRadioGroup");
            pageContext.removeParameter("queryBeanNodeName");
            pageContext.removeParameter("ls_setApplicationModule");

            pickList.setAttributeValue(TEXT_ATTR, new OADataBoundValueSavedSearchPickListTextBinding(pickList, filterlessRegion));
            qbPanelSplitter.setFirstPanel(filterlessRegion);
            qbPanelSplitter.setAttributeValue(FIRST_PANEL_PADDING_ATTR, "false");
            addSubmitAndClearButtons(pageContext, filterlessRegion, query);
          } else {
            //If no filter panel controls need to be rendered then remove those features
            pickListInFilterPanel = false;
            // The splitter still needs a first panel, so an empty, unrendered bean fills it.
            OAAdvancedSearchBean hiddenRegion = new OAAdvancedSearchBean();
            qbPanelSplitter.setFirstPanel(hiddenRegion);
            qbPanelSplitter.setAttributeValue(FIRST_PANEL_PADDING_ATTR, "false");
            hiddenRegion.setRendered(false);
            OAQueryUtils.disablePersistentRichFeatures(tb);
          }
        } else {
          // Java binds && tighter than ||, so this reads (advSrchRegion == null &&
          // !isFilterMenuToBeRendered) || !isPersonalizedPrivateView. A customization that is not
          // valid in this context always gets the hidden replacement region, even when a real
          // region exists.
          if(advSrchRegion == null && !isFilterMenuToBeRendered|| !isPersonalizedPrivateView) {
            // construct a hidden adv search bean that keeps the node name of the original one
            advSrchRegion = new OAAdvancedSearchBean();
            if(exceprionObject != null) {
              advSrchRegion.setUINodeName(exceprionObject);
              advSrchRegion.setID(exceprionObject);
            }
            advSrchRegion.setRendered(false);
          } else {
           pickListInFilterPanel = true;
          }
          // restore the last selected non-view customization kept in the session
          String selectedNonViewCustomization = ((String)pageContext.getSessionValueDirect("selectedNonViewCustomization"));
          if(selectedNonViewCustomization != null){
            bkupPickList.setSelectedValue(selectedNonViewCustomization);
            pageContext.removeSessionValueDirect("selectedNonViewCustomization");
          }

          // Keyword mode hides the region with an inline display:none style rather than
          // setRendered, so the region is still output to the page.
          if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, query)) {
             Hashtable inlineAttr = new Hashtable();
               inlineAttr.put("display","none");
               CSSStyle inlineStyle = new CSSStyle(inlineAttr);
             advSrchRegion.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);
           }

          qbPanelSplitter.setFirstPanel(advSrchRegion);
          qbPanelSplitter.setAttributeValue(FIRST_PANEL_PADDING_ATTR, "false");
          if(isFilterMenuToBeRendered && isPersonalizedPrivateView) {
            // Skips the buttons when they were already added to the found region or the
            // results-based one.
            if(!addBtnsInAdvSrchRegion) {
            addSubmitAndClearButtons(pageContext, advSrchRegion, query);
          }
            pickList.setAttributeValue(TEXT_ATTR, new OADataBoundValueSavedSearchPickListTextBinding(pickList,(OAAdvancedSearchBean)advSrchRegion));
          }
        }
          if(true) {
        //  Create top level rows, columns, and place the resultset table.
      OATableLayoutBean topLevelTableLayout =
                new OATableLayoutBean();
          // The first row holds the results table and the second row the visualization contents.
          topLevelTableLayout.setWidth("100%");
      OARowLayoutBean firstRow = new OARowLayoutBean();
          OARowLayoutBean secondRow = new OARowLayoutBean();
          topLevelTableLayout.addIndexedChild(firstRow);
          topLevelTableLayout.addIndexedChild(secondRow);
          firstRow.addIndexedChild(tb);

          qbPanelSplitter.setSecondPanel(topLevelTableLayout);
          if (pageContext.getJavaScriptLibrary("_OA_QB_VISUAL_JS") == null) {
            pageContext.putJavaScriptLibrary("_OA_QB_VISUAL_JS", "oafjet/viewmodels/querybeans/queryBean.js");
          }
          OAQueryUtils.prepareGroupDimensionAndMetricAttributes(pageContext, tb);
          OAQueryUtils.prepareMetricsAggregations(pageContext, tb);
          OAQueryUtils.prepareQueryBeanVisualizationContents(secondRow, tb, pageContext, query);
        } else {
          qbPanelSplitter.setSecondPanel(tb);
                OAQueryUtils.prepareGroupDimensionAndMetricAttributes(pageContext, tb);
                OAQueryUtils.prepareMetricsAggregations(pageContext, tb);
            }


            // E.g. a query ID "qb" gives "queryPanel_qb", used as both node name and ID.
            String panelSplitterId = "queryPanel_" + query.getID();
            qbPanelSplitter.setUINodeName(panelSplitterId);
            qbPanelSplitter.setID(panelSplitterId);
            qbPanelSplitter.setOrientation("horizontal");

            // Keyword mode opens with no width for the filter panel; otherwise the filter panel
            // takes 15%.
            if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, query))
              qbPanelSplitter.setPosition("0%");
            else
              qbPanelSplitter.setPosition("15%");

            qbPanelSplitter.setCollapsiblePanel("first");

            // Starts collapsed. The splitterState binding below supplies the default state of the
            // filter panel.
            qbPanelSplitter.setCollapsed(true);

            qbPanelSplitter.setAttributeValue("splitterState",new OADataBoundValueQueryBeanFilterPanelDefaultState(query, pageContext));
            qbPanelSplitter.setAttributeValue(PANEL_AUTO_RESIZE_ENABLED, Boolean.TRUE);
            qbPanelSplitter.setAttributeValue(DISPLAY_RESIZE_ICON_ATTR, "false");
            qbPanelSplitter.setFirstPanelBorder("false");
            qbPanelSplitter.setSecondPanelBorder("false");
            final Hashtable inlineAttr = new Hashtable();
            inlineAttr.put("display","none");
            CSSStyle inlineStyle = new CSSStyle(inlineAttr);
          if(pickList != null) {
              if(!pickListInFilterPanel) {
            // Outside the filter panel the pick list is still added, but hidden by inline style. A
            // level 1 diagnostic records the invalid customization code.
            mainStack.addIndexedChild(0, bkupPickList);
              bkupPickList.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);
                if(pageContext.isLoggingEnabled(1))
              {
                pageContext.writeDiagnostics("FND", "The Current Customization[ " + query.getCurrentCustomization()
                                           + "] is not a valid customization code.", 1);
              }

              } else {
              OARowLayoutBean viewsLabelRow =(OARowLayoutBean)advSrchRegion.findChildRecursive("viewsLabel");
              OARowLayoutBean viewsBeanRow =(OARowLayoutBean)advSrchRegion.findChildRecursive("viewsBean") ;
              // When a filtered region was built, its viewsBean row receives the pick list instead
              // of the one in advSrchRegion.
              if(filterlessRegion != null){
                 OARowLayoutBean viewsLabelRow1 =(OARowLayoutBean)filterlessRegion.findChildRecursive("viewsLabel");
                 viewsBeanRow =(OARowLayoutBean)filterlessRegion.findChildRecursive("viewsBean") ;
              }

              String savedSearchPromptText = bkupPickList.getPrompt();
              OAMessageStyledTextBean messageText = (OAMessageStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
              messageText.setText(savedSearchPromptText);
                messageText.setStyleClass("OraPromptText");

                // Clear the prompt of the pick list so that it does not get rendered twice
                bkupPickList.setPrompt(null);

                // The pick list is hidden by inline style in this case too.
                bkupPickList.setAttributeValue(INLINE_STYLE_ATTR,inlineStyle);

              OACellFormatBean qbViewsBeanLabelCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

              viewsBeanRow.addIndexedChild(qbViewsBeanLabelCell);
              qbViewsBeanLabelCell.addIndexedChild(bkupPickList);
              bkupPickList.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
              bkupPickList.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
            }


            //******** HERE BEGINS THE CODE FOR ADDING THE KEYWORD SEARCH

              OACellFormatBean qbSearchCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
              OAFlowLayoutBean qbSearchForm = (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");

              Vector lovMappings = (Vector) query.getAttributeValue("KEYWORD_SRCH_MAP");
              String kwCriteriaName = null;
              Boolean kwEqual = Boolean.FALSE;

              // Only the first mapping is read. Without mappings kwEqual stays FALSE and
              // kwCriteriaName stays null.
              if(lovMappings != null && lovMappings.size() > 0) {
              com.sun.java.util.collections.HashMap currentCustomizationDetails = (com.sun.java.util.collections.HashMap) lovMappings.get(0);
              kwEqual = (Boolean)currentCustomizationDetails.get("keywordSearch");
              kwCriteriaName=(String)currentCustomizationDetails.get("criteriaLabel");
              }

                  OAHTMLWebBean srchDiv = new OAHTMLWebBean("div");
                  srchDiv.setUINodeName(query.getUINodeName()+":flMenu");

                  srchDiv.setHTMLAttributeValue("onclick", "showCustomizationsMenu('"+query.getUINodeName()+"', event);");
                  srchDiv.setHTMLAttributeValue("id", query.getUINodeName()+":flMenu");
                  srchDiv.setHTMLAttributeValue("style", "border:1px solid rgb(223, 228, 231)");
                    OAQueryUtils.getCustPathForDefaultCriteria(query,pageContext);
                    query.getCurrentCustomization();

                      String finalTextForFilters = pageContext.getMessage("FND", "FND_QUERY_SHOW_FILTERS_TXT", null);
                      srchDiv.setHTMLAttributeValue("filtertextkeywordmode","Advanced Search");
                      srchDiv.setHTMLAttributeValue("filtertextadvmode", finalTextForFilters);

                OATableLayoutBean menuInnerTableLayout = (OATableLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TABLE_LAYOUT");
                OARowLayoutBean menuInnerRow = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OACellFormatBean menuInnerCellB = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
                OACellFormatBean menuInnerCellC = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
                OACellFormatBean menuInnerCellD = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

                menuInnerTableLayout.addIndexedChild(menuInnerRow);
                menuInnerRow.addIndexedChild(menuInnerCellB);
                menuInnerRow.addIndexedChild(menuInnerCellC);
                menuInnerRow.addIndexedChild(menuInnerCellD);

                OAMessageTextInputBean finalTextField = (OAMessageTextInputBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
                // All IDs here derive from the query node name, so several query beans on one page
                // stay apart. For node "qb" they are "qb:choiceMenu", "qb:keyword", "qb:flMenu",
                // "keywordDiv:qb" and "keyImg:qb".
                finalTextField.setUINodeName(query.getUINodeName()+":choiceMenu");
                finalTextField.setID(query.getUINodeName()+":choiceMenu");
                finalTextField.setName(query.getUINodeName()+":choiceMenu");
                finalTextField.setShortDesc(pageContext.getMessage("FND", "FND_SAVED_SEARCH", null));


                    Hashtable text2StyleAttrs = new Hashtable();
                    text2StyleAttrs.put("background-repeat", "no-repeat");
                    text2StyleAttrs.put("background-color", "transparent");
                  // reading direction 2 is right to left
                  if ( pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
                  {
                    text2StyleAttrs.put("padding", "0px 10px 0px 10px");
                    text2StyleAttrs.put("border", "none");
                  }
                  else
                  {
                    text2StyleAttrs.put("padding", "0px 10px 0px 10px");
                    text2StyleAttrs.put("border", "none");
                  }
                  CSSStyle text2Style = new CSSStyle(text2StyleAttrs);
                  finalTextField.setAttributeValue(INLINE_STYLE_ATTR,text2Style);

                 // style of the keyword search field
                 Hashtable keywordFieldStyleAttrs = new Hashtable();

                //The purpose of this is to prevent Browser's auto complete
                finalTextField.setAttributeValue(NO_AUTO_COMPLETE_ATTR, Boolean.valueOf(true));
                finalTextField.setStyleClass("OraFormFieldText OraSavedSearchFormFieldText");
                  qbSearchForm.addIndexedChild(finalTextField);

                menuInnerCellB.addIndexedChild(qbSearchForm);

                  OAHTMLWebBean qbsepDiv = new OAHTMLWebBean("div");
                  qbsepDiv.setHTMLAttributeValue("style", "border-style:solid;border-width:0px 1px 0px 0px;border-color:rgb(223, 228, 231);width:2px;height:20px");
                menuInnerCellC.addIndexedChild(qbsepDiv);
                // The separator div is created unrendered and stays so, also where keyword mode
                // places it before the filter links.
                qbsepDiv.setRendered(false);
                OAImageBean menuImage = new OAImageBean();
                menuImage.setSource("/OA_HTML/cabo/images/alta/tile_arrow_p_ena.png");

                menuImage.setShortDesc("");

                menuInnerCellD.addIndexedChild(menuImage);

                qbSearchCell.addIndexedChild(srchDiv);
                srchDiv.addIndexedChild(menuInnerTableLayout);

                // qbSearchFake is one spacer that is added to several rows, and several times to
                // the same row. Setting its width to 15 in keyword mode therefore changes every
                // place it appears, not just the later ones.
                OASpacerBean qbSearchFake = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
                qbSearchFake.setWidth("10");

                OASpacerBean qbSearchAligment = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
                boolean useNewKeywdSearch = OAQueryUtils.isNewSearchInKeywordMode(pageContext, query);

                OATableLayoutBean innerKeywordTableLayout = (OATableLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TABLE_LAYOUT");
                innerKeywordTableLayout.setWidth("98%");

                OARowLayoutBean innerKeywordRow = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OARowLayoutBean innerKeywordRowtestA = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OARowLayoutBean innerKeywordRowtestB = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
                OARowLayoutBean innerKeywordRowtestC = (OARowLayoutBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");

                innerKeywordRow.addIndexedChild(qbSearchCell);
                innerKeywordRow.addIndexedChild(qbSearchFake);

                if (useNewKeywdSearch)
                    qbSearchAligment.setWidth("30");


                    // Normal mode puts the filter links right after the search field. Keyword mode
                    // puts an alignment spacer there and moves the links after the keyword field.
                    if (!useNewKeywdSearch) {
                        innerKeywordRow.addIndexedChild(filterLinkCell);
                        innerKeywordRow.addIndexedChild(qbSearchFake);
        } else {
                    innerKeywordRow.addIndexedChild(qbSearchAligment);
                    }

                    innerKeywordRowtestA.addIndexedChild(qbSearchFake);
                    innerKeywordRowtestC.addIndexedChild(qbSearchFake);


                /*PopOver Div*/

              OACellFormatBean Kwcell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
              Kwcell.setWrapEnabled(false);

                  OAHTMLWebBean popDiv = new OAHTMLWebBean("div");
                  popDiv.setHTMLAttributeValue("style", "border-width:0px 0px 1px 0px;border-style:solid;border-color:#DFE4E7;");
                  popDiv.setHTMLAttributeValue("id", "keywordDiv:"+query.getUINodeName());

              OATableLayoutBean kwTL = new OATableLayoutBean();
              kwTL.setWidth("100%");
              OARowLayoutBean kwRL = new OARowLayoutBean();
              OACellFormatBean kwCF1 = new OACellFormatBean();
              OACellFormatBean kwCF2 = new OACellFormatBean();

              kwTL.addIndexedChild(kwRL);
              kwRL.addIndexedChild(kwCF1);
              kwRL.addIndexedChild(kwCF2);

                OAMessageTextInputBean qbSearchField = (OAMessageTextInputBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT_INPUT");

                pageContext.getMessage("FND", "FND_QB_QUICKSRCH_FIELD_TXT", null);
                final String FND_QB_QUICKSRCH_COND_TXT = pageContext.getMessage("FND", "FND_QB_QUICKSRCH_COND_TXT", null);

                // When kwEqual is TRUE the placeholder is the label alone. Otherwise the condition
                // text follows in parentheses, e.g. "Name (condition)" for the label "Name".
                qbSearchField.setPlaceholder( Boolean.TRUE.equals(kwEqual)?kwCriteriaName:(kwCriteriaName+" ("+FND_QB_QUICKSRCH_COND_TXT+")") );
                qbSearchField.setUINodeName(query.getUINodeName()+":keyword");
                qbSearchField.setID(query.getUINodeName()+":keyword");
                qbSearchField.setName(query.getUINodeName()+":keyword");

                // One binding class serves the disabled state, the style class and the image
                // source. The selector passed as the last argument tells them apart.
                qbSearchField.setAttributeValue(DISABLED_ATTR, new OADataBoundValueKeywordSearchFieldStyleClassName(pageContext, query, 3));
                qbSearchField.setAttributeValue(STYLE_CLASS_ATTR, new OADataBoundValueKeywordSearchFieldStyleClassName(pageContext, query, 1));

                //The purpose of this is to prevent Browser's auto complete
                qbSearchField.setAttributeValue(NO_AUTO_COMPLETE_ATTR, Boolean.valueOf(true));
                // The key press and the icon click share one binding class, told apart by the
                // selector.
                qbSearchField.setAttributeValue(ON_KEY_PRESS_ATTR, new OABoundValueKeywordSearchFieldOnKeyPress(query, 1));
                // These entries are collected here and turned into the field's inline style
                // further down.
                keywordFieldStyleAttrs.put("border-width", "0px");
                keywordFieldStyleAttrs.put("padding", "5px 10px 5px 10px");

                kwCF1.addIndexedChild(qbSearchField);

                OAImageBean keywdImage  = new OAImageBean();
                keywdImage.setID("keyImg:"+query.getUINodeName());
                keywdImage.setDestination("javascript:void(0);");
                keywdImage.setAttributeValue(SOURCE_ATTR, new OADataBoundValueKeywordSearchFieldStyleClassName(pageContext, query, 2));
                keywdImage.setWidth("16");
                keywdImage.setHeight("16");
                keywdImage.setShortDesc(pageContext.getMessage("FND", "FND_QB_QUICKSRCH_ICON_TXT", null));
                keywdImage.setAttributeValue(ON_CLICK_ATTR, new OABoundValueKeywordSearchFieldOnKeyPress(query, 2));
                kwCF2.addIndexedChild(keywdImage);

                popDiv.addIndexedChild(kwTL);
                Kwcell.addIndexedChild(popDiv);
                innerKeywordRow.addIndexedChild(Kwcell);

                // the keyword field is only shown in keyword search mode
                Hashtable keyDivDisableAttrs = new Hashtable();
                 if (OAQueryUtils.isNewSearchInKeywordMode(pageContext, query))
               {
                        keyDivDisableAttrs.put("display", "" );
               }
                 else {
                      keyDivDisableAttrs.put("display", "none" );

                 }
                CSSStyle keyDivDisable = new CSSStyle(keyDivDisableAttrs);
                kwTL.setAttributeValue(INLINE_STYLE_ATTR, keyDivDisable);
                CSSStyle hintStyle = new CSSStyle(keywordFieldStyleAttrs);
            qbSearchField.setAttributeValue(INLINE_STYLE_ATTR, hintStyle);

                OACellFormatBean finalCell = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
                finalCell.setWidth("100%");

                if(useNewKeywdSearch){
                    qbSearchFake.setWidth("15");

                                innerKeywordRow.addIndexedChild(qbSearchFake);
                                OACellFormatBean finalFilterCell = new OACellFormatBean();
                                finalFilterCell.addIndexedChild(qbsepDiv);
                      innerKeywordRow.addIndexedChild(finalFilterCell);
                                innerKeywordRow.addIndexedChild(qbSearchFake);
                    innerKeywordRow.addIndexedChild(filterLinkCell);
                    innerKeywordRow.addIndexedChild(qbSearchFake);
                }
                innerKeywordRow.addIndexedChild(inspectCell);
                innerKeywordRow.addIndexedChild(finalCell);

               OACellFormatBean buttonSetCell = new OACellFormatBean();

                buttonSetCell.setWrappingDisabled(true);

              boolean isChartsEnabled = false;
              if(isGraphVisualizationTemplatesEnabled(query) && query.isDataVisualizationsEnabled())
                        isChartsEnabled = true;

              OAButtonSetBean visualizationBtnSet = new OAButtonSetBean();
          // E.g. table "t.1" and query "qb" give "t.1_oa_qb_oa_ButtonSet", which then becomes
          // "t_fwkdot_1_oa_qb_oa_ButtonSet". replaceAll takes a regular expression, hence the
          // escaped dot.
          String buttonSetId = tb.getUINodeName() + "_oa_" + query.getUINodeName()  + "_oa_" + "ButtonSet";
          if(buttonSetId.indexOf(".") >= 0)
            buttonSetId = buttonSetId.replaceAll("\\.", "_fwkdot_");
          visualizationBtnSet.setUINodeName(buttonSetId);
          visualizationBtnSet.setID(buttonSetId);
              visualizationBtnSet.setAttributeValue("valueAttrName", "tableView");
              visualizationBtnSet.setAttributeValue(ON_CHANGE_ATTR, "handleViewChange");
              visualizationBtnSet.setIconWidth("16");
              visualizationBtnSet.setIconHeight("16");
          // The set starts hidden and is shown only when at least two of its buttons are rendered.
          // The table view button is always rendered, so in effect the set appears only when
          // charts are enabled.
          visualizationBtnSet.setRendered(false);
              OAButtonBean tableViewBtn = new OAButtonBean();
              tableViewBtn.setID("tableView");
          tableViewBtn.setUINodeName("tableView");
              tableViewBtn.setText(pageContext.getMessage("FND", "FND_QBLSR_TABLEVIEW_BTN_HNT", null));
              tableViewBtn.setAttributeValue(SOURCE_ATTR,"/OA_HTML/cabo/images/alta/QueryTableView_ena.png");

          OAButtonBean chartViewBtn = new OAButtonBean();
              chartViewBtn.setID("graphView");
          chartViewBtn.setText(pageContext.getMessage("FND", "FND_QBLSR_GRAPHVIEW_BTN_HNT", null));
          chartViewBtn.setUINodeName("graphView");
              if(!isChartsEnabled) {
              chartViewBtn.setRendered(false);
              }
          chartViewBtn.setAttributeValue(SOURCE_ATTR,"/OA_HTML/cabo/images/alta/QueryGraphView_ena.png");

              buttonSetCell.addIndexedChild(visualizationBtnSet);
              visualizationBtnSet.addIndexedChild(tableViewBtn);
              visualizationBtnSet.addIndexedChild(chartViewBtn);

          // the button set is only shown when at least two views are available
          int indexedChildrenCount = visualizationBtnSet.getIndexedChildCount();
          int visibleChildrenCount = 0;
          for(int i = 0; i < indexedChildrenCount; ++i) {
            // The cast holds because only OAButtonBean children are added to the set above.
            if(((OAButtonBean)visualizationBtnSet.getIndexedChild(i)).isRendered())
              visibleChildrenCount++;
          }
          if(visibleChildrenCount >= 2)
              visualizationBtnSet.setRendered(true);

          innerKeywordRow.addIndexedChild(buttonSetCell);
              innerKeywordTableLayout.addIndexedChild(innerKeywordRow);
                innerKeywordTableLayout.addIndexedChild(innerKeywordRowtestA);
                innerKeywordTableLayout.addIndexedChild(innerKeywordRowtestB);
                innerKeywordTableLayout.addIndexedChild(innerKeywordRowtestC);

                // Index 1 puts the keyword row right after the first child. With the hidden pick
                // list at index 0 the order becomes pick list, keyword row, spacer, splitter.
                // Without it the order is spacer, keyword row, splitter.
                mainStack.addIndexedChild(1, innerKeywordTableLayout);

//******* HERE ENDS THE CODE FOR ADDING THE KEYWORD SEARCH
          }

          // The popups go into mainStack's parent, so mainStack must already be attached to one.
          OAFlowLayoutBean manageCustPopupLayout = getManageSearchPopupLayout(pageContext, query);
          (( OAWebBean ) mainStack.getAttributeValue(PARENT)).addIndexedChild(manageCustPopupLayout);

              // Inspect Views popup
          if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext))
              {
              OAFlowLayoutBean inspectCustPopupLayout = getInspectQueryBeanViewsPopupLayout(
                                pageContext, query);
                  (( OAWebBean ) mainStack.getAttributeValue(PARENT)).addIndexedChild(inspectCustPopupLayout);
            // if we are in inspect mode, set inspect contents attribute to render
            tb.setAttributeValue("inspectContentsRendered", Boolean.TRUE);

          }
          // Create Saved Search popup
          OAFlowLayoutBean createSavedSearchPopupLayout = getCreateSavedSearchPopupLayout(pageContext, query);
          (( OAWebBean ) mainStack.getAttributeValue(PARENT)).addIndexedChild(createSavedSearchPopupLayout);

        }
    }
    else
    {
        // Without the customize panel controls, an empty current customization falls back to the
        // query's default one. Nothing is set when both are empty.
        addRestOfQueryChildren(mainStack, queryChildren);
        prepareCustomizationPickListOnProcessRequest(pageContext, query);
        String currentCustomization = query.getCurrentCustomization();
        // restore the pending customization id to the user visible personalization pick list
        if(currentCustomization == null || "".equals(currentCustomization)) currentCustomization = query.getDefaultCustomization();
        if (  currentCustomization != null && !"".equals(currentCustomization) )
            setCurrentCustomization(pageContext, query, currentCustomization);
    }

  }


}
