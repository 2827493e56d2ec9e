package oracle.apps.fnd.framework.webui;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.BaseLafRenderer;

public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{

  /**
   * Adds the UI node name and the tip bean of a multiSelect LOV item
   * to the list kept on the advanced search bean.
   */
  private void addMultiSelectLOVWebBeanNodeNameToList(OAAdvancedSearchBean advancedSearchRegion,
                                    OAPageContext pageContext, OAMessageLovInputBean lovInputField, 
                                    OAMessageStyledTextBean tipBean, boolean setTipRendered)
  {
    // Each entry is a two-element vector holding the LOV node name and its tip bean. Entries are
    // appended without a duplicate check, so adding the same field twice gives two entries.
    Vector multiSelectLovBeanNames=(Vector)advancedSearchRegion.
        getAttributeValue(pageContext.getRenderingContext(), 
                          "multiSelectLovBeansUINodeNames") ;
    
    if(multiSelectLovBeanNames == null)
    {
      // Create a new vector to store the names
      multiSelectLovBeanNames = new Vector();
    }

    Vector vec = new Vector();
    vec.add(lovInputField.getUINodeName());
    vec.add(tipBean);
    multiSelectLovBeanNames.add(vec);

    // Set the MULTI_SELECT_LOV_TIP_RENDERED attribute to true if requested
    if (setTipRendered)
    {
      lovInputField.setAttributeValue("MULTI_SELECT_LOV_TIP_RENDERED", 
                                                          Boolean.TRUE);
    }
    
     // Storing it back is needed when the vector was newly created above; otherwise it is the same
     // object.
     advancedSearchRegion.setAttributeValue("multiSelectLovBeansUINodeNames", 
                                            multiSelectLovBeanNames);
  }

   /**
   * This method is used to get the multiSelect LOV Item NodeNames list.
   */
  public Vector getMultiSelectLovWebBeanNodeNameList(OAAdvancedSearchBean advancedSearchRegion,
                                    OAPageContext pageContext  )
  {
    Vector multiSelectLovBeanNames=(Vector)advancedSearchRegion.
        getAttributeValue(pageContext.getRenderingContext(), 
                          "multiSelectLovBeansUINodeNames") ;
    
    // Callers get null, not an empty vector, when no multiSelect LOV was ever added.
    if(multiSelectLovBeanNames == null)
    {
      return null;
    }
    else
    {
      return multiSelectLovBeanNames;
    }

  }

  //determine whether the advancedSearchBean's initial displayed criteria count
  //is set or not
  private boolean isAdvancedSearchBeanInitialCriteriaCountSessionValueSet(OAAdvancedSearchBean advancedSearchRegion,
                                                                    OAPageContext pageContext) 
  {
    String advancedSearchBeanUINodeName = advancedSearchRegion.getUINodeName();
    
    // A bean without a node name has no session key, so it reports the count as not set.
    if (advancedSearchBeanUINodeName == null)
    {
      return false;
    } 
    else
    {
      return pageContext.getTransientSessionValue(advancedSearchBeanUINodeName + 
                                                  "_displayedCriteriaCount") != null;
    }
  }

  /**
   * Processes the value web beans of the displayed criteria: hides the
   * operator of disabled fields, resets the style class for list search
   * and builds the date facet links of date fields.
   */
  private void processValueAndConditionWebBeansOfAdvancedSearch(OAAdvancedSearchBean advancedSearchRegion,
                                                                OAPageContext pageContext,
                                                                boolean bindFilterRendered,
                                                                OAQueryBean queryBean)
  {
    int numDisplayed = advancedSearchRegion.getDisplayedCriteriaCount();
    boolean listSearchEnabled = false;
    if (queryBean != null)
    {
      listSearchEnabled = queryBean.isListSearchEnabled();
    }
    for (int i=0; i < numDisplayed; i++)
    {
      // Value beans are keyed "Value_0", "Value_1" and so on, up to the displayed criteria count
      // minus one.
      String wbKey = "Value_" + String.valueOf(i);
      //determines whether the value web bean needs to have the region key to distinctify
      Boolean isNonFirstFromAdvanceSearchBean = (Boolean) advancedSearchRegion.getAttributeValue(
        OAWebBeanConstants.IS_NON_FIRST);
      if (isNonFirstFromAdvanceSearchBean != null &&
          isNonFirstFromAdvanceSearchBean.equals(Boolean.TRUE))
      {
        // For a non-first advanced search bean the region key is prefixed, so keys stay distinct
        // between several search regions.
        wbKey = getRegionKey(pageContext, advancedSearchRegion) + wbKey;
      }
      
      if (wbKey != null)
      {
        OAWebBean wb = advancedSearchRegion.findChildRecursive(wbKey);
        if(wb != null)
        {
          if(wb != null && listSearchEnabled)
          {
            //if the entire field is disabled then the corresponding Operator is not shown.
            Object disableOper= wb.getAttributeValue(pageContext.getRenderingContext(), 
                                                     DISABLE_OPERATOR_FOR_FILTER);
            String wbKeyConditionTable= (String)wb.getAttributeValue("condition_table_layout_webbean_identifier");
            if(wbKeyConditionTable!=null && disableOper!=null )
            {
              // The condition table is found through the identifier stored on the value bean; only
              // a plain Boolean TRUE hides it.
              OATableLayoutBean conditionTableLayout= (OATableLayoutBean)advancedSearchRegion.findChildRecursive(wbKeyConditionTable);
              // The property may be a bound value; only a non-bound boolean
              // is evaluated against Boolean.TRUE here.
              if (disableOper != null && !(disableOper instanceof BoundValue))
              {
                // Attribute Value is Boolean.TRUE
                if ((Boolean)disableOper)
                {
                  conditionTableLayout.setRendered(false);
                }
              }
            }
          }
          if(listSearchEnabled)
          {
            // In list search mode the style class of every displayed value bean is cleared,
            // whether or not a filter binding is added.
            wb.setStyleClass(null);
            if (Boolean.TRUE.equals(bindFilterRendered))
            {
              // Rendering then follows the filter beans at render time rather than a fixed value.
              wb.setAttributeValue(RENDERED_ATTR,
               new OABoundValueFilterBeansRendered(wb));
            }
          }
          
          if(wb != null && wb instanceof OAMessageDateFieldBean)
          {
            OAMessageDateFieldBean dateField= (OAMessageDateFieldBean) wb;
            if(dateField.isFacetEnabled())
            {
              OADateFacet dateFacet= dateField.getFacet();
              // The table layout is looked up by the date field's node name plus "_facetTable";
              // when it is absent, no links are built.
              String hashKey= dateField.getUINodeName() + "_facetTable";
              OATableLayoutBean datefacetTableLayout= (OATableLayoutBean)advancedSearchRegion.findChildRecursive(hashKey);
              if(dateFacet != null)
              {
                if (dateFacet.getNumberOfFacetOptions() > 0 && datefacetTableLayout != null)
                {
                  // The children are appended in this order: a 5px top spacer row, one link row
                  // per option, a bottom spacer row, an optional custom range row, and the hidden
                  // field. With 3 options that is 6 children, or 7 with the custom range row.
                  int size= dateFacet.getNumberOfFacetOptions();
                  // Apply padding style on table
                  Hashtable tableStyleProps= new Hashtable();
                  tableStyleProps.put("padding", "5px");
                  CSSStyle cssStyle= new CSSStyle(tableStyleProps);
                  datefacetTableLayout.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
                  // add the spacer at top
                  OARowLayoutBean spacerRow= new OARowLayoutBean();
                  OACellFormatBean spacerCell= new OACellFormatBean();
                  OASpacerBean spaceBean= new OASpacerBean();
                  spaceBean.setHeight(5);
                  spacerRow.addIndexedChild(spacerCell);
                  spacerCell.addIndexedChild(spaceBean);
                  datefacetTableLayout.addIndexedChild(spacerRow);
                  for (int count= 0; count < size; count++)
                  {
                    OARowLayoutBean rowLayoutBean= new OARowLayoutBean();
                    OADateFacetOption dateFacetOption=
                      (OADateFacetOption)dateFacet.getFacetOptions().get(count);
                    //create cellformat bean
                    OACellFormatBean cellFormatBean= new OACellFormatBean();
                    cellFormatBean.setWrappingDisabled(true); 
                    //create link bean
                    OALinkBean linkBean= new OALinkBean();
                    //add them as child to table layout
                    datefacetTableLayout.addIndexedChild(rowLayoutBean);
                    //add them as child to row bean
                    rowLayoutBean.addIndexedChild(cellFormatBean);
                    //add them as child to cell format bean
                    cellFormatBean.addIndexedChild(linkBean);
                    //set user text of facet option as text of link bean
                    linkBean.setID(dateFacetOption.getIdentifier());
                    // The link ID and node name are the option identifier, which the inline style
                    // value compares against the selected facet.
                    linkBean.setUINodeName(dateFacetOption.getIdentifier());
                    linkBean.setText(dateFacetOption.getUserText());
                    linkBean.setAttributeValue(INLINE_STYLE_ATTR,
                                 new OADataBoundValueFacetOptionInlineStyle(dateField, linkBean));
                    if(queryBean!=null)
                    {
                      // The handler receives the date field name, the option identifier, and the
                      // Go button name, or null when there is no query bean.
                      linkBean.setOnClick("handleRelativeDateClickEvent('"+dateField.getUINodeName()+"','"+dateFacetOption.getIdentifier()+"','"+queryBean.getGoButtonName()+"');");
                      
                    }
                    else
                    {
                      linkBean.setOnClick("handleRelativeDateClickEvent('"+dateField.getUINodeName()+"','"+dateFacetOption.getIdentifier()+"',null);");
                    }
                    
                    linkBean.setDestination("javascript:void(0)");
                  }
                  //add the spacer at bottom
                  spacerRow= new OARowLayoutBean();
                  spacerCell= new OACellFormatBean();
                  spaceBean= new OASpacerBean();
                  spaceBean.setHeight(5);
                  spacerRow.addIndexedChild(spacerCell);
                  spacerCell.addIndexedChild(spaceBean);
                  datefacetTableLayout.addIndexedChild(spacerRow);
                  // The custom range link is added only for list search, and it has no click
                  // handler of its own here.
                  if(queryBean!=null && queryBean.isListSearchEnabled() == true)
                  {
                    // add custom range row
                    OARowLayoutBean customRow= new OARowLayoutBean();
                    OACellFormatBean customCell= new OACellFormatBean();
                    //create link bean
                    OALinkBean customLinkBean= new OALinkBean();
                    customLinkBean.setText(pageContext.getMessage("FND",
                                                                  "FND_QB_FACET_CUSTOM_RANGE_TXT",
                                                                  null));
                    customLinkBean.setDestination("javascript:void(0)");
                    //add them as child to row bean
                    customRow.addIndexedChild(customCell);
                    //add them as child to cell format bean
                    customCell.addIndexedChild(customLinkBean);
                    //add to table layout
                    datefacetTableLayout.addIndexedChild(customRow);
                  }
                  //create the hidden field to store the selected facet
                  String selectedFacetOptionId= dateField.getSelectedFacet();
                  OAFormValueBean hiddenFV= (OAFormValueBean)pageContext.getWebBeanFactory().
                    createWebBean(pageContext, "HIDDEN");
                  // Hidden field name example: a date field "Dt1" gives "Dt1_fvFacetSelected". It
                  // defaults to the selected facet only when one is set.
                  hiddenFV.setUINodeName(dateField.getUINodeName()+"_fvFacetSelected");
                  hiddenFV.setID(hiddenFV.getUINodeName());
                  // default selected value
                  if(selectedFacetOptionId!=null)
                    hiddenFV.setValue(pageContext, selectedFacetOptionId);
                  // add the hidden webbean to the table layout
                  datefacetTableLayout.addIndexedChild(hiddenFV);
                  hiddenFV.setAttributeValue(SECURITY_MODE, "selfSecured");
                }
              }
            }
          }
        }
      }
    } //END FOR
  }

  /**
   * Builds the date facet and its options from the date facet metadata of
   * the item, or returns null if the item has no date facet metadata.
   */
  private OADateFacet prepareFacetAndFacetOptions(OAWebBeanMetaData metaData,
                                                  OAPageContext pageContext)
  {
    JRADWebBeanMetaData jradMetaData = (JRADWebBeanMetaData)metaData;
    MDSContext mdsContext = pageContext.getMDSContext();
    MElementList facetElements =
      jradMetaData.getChildrenMetaData(pageContext, DATE_FACET_META_DATA_BEAN_NAME_ATTR);
    if (facetElements != null && facetElements.length() >= 1)
    {
      // Only the first facet element is read; any further ones are ignored.
      MElement facetElement = facetElements.element(0);
      String allowDays = (String)facetElement.getAttributeValue(mdsContext,
                           DATE_FACET_ALLOW_DAY_PERIOD_FORMAT_META_DATA_ATTR);
      String allowMonths = (String)facetElement.getAttributeValue(mdsContext,
                           DATE_FACET_ALLOW_MONTH_PERIOD_FORMAT_META_DATA_ATTR);
      String allowYears = (String)facetElement.getAttributeValue(mdsContext,
                           DATE_FACET_ALLOW_YEAR_PERIOD_FORMAT_META_DATA_ATTR);
      // period formats allowed for the options; an unset flag allows the format
      Vector allowedFormats = new Vector();
      // An unset, empty or "true" flag allows the format, and any other value such as "false"
      // disallows it. The year entry is the singular "Year", so an option must use that exact
      // spelling to pass.
      if (allowDays == null || "".equals(allowDays) || "true".equals(allowDays))
        allowedFormats.add("Days");
      if (allowMonths == null || "".equals(allowMonths) || "true".equals(allowMonths))
        allowedFormats.add("Months");
      if (allowYears == null || "".equals(allowYears) || "true".equals(allowYears))
        allowedFormats.add("Year");

      OADateFacet dateFacet = new OADateFacet();
      MElementList optionElements =
        facetElement.getChildren(mdsContext, DATE_FACET_OPTION_META_DATA_BEAN_NAME_ATTR);
      int size = optionElements.length();
      for (int count = 0; count < size; count++)
      {
        MElement optionElement = optionElements.element(count);
        // Children that are not dateFacetOption elements are skipped.
        if (optionElement != null &&
            "dateFacetOption".equals(optionElement.getLocalName(mdsContext)))
        {
          String identifier = optionElement.getLocalRef(mdsContext);
          String startPeriod = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_START_PERIOD_META_DATA_ATTR);
          String endPeriod = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_END_PERIOD_META_DATA_ATTR);
          String userText = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_USER_TEXT_META_DATA_ATTR);
          String periodFormat = (String)optionElement.getAttributeValue(mdsContext,
                                 DATE_FACET_OPTION_PERIOD_FORMAT_META_DATA_ATTR);
          Boolean optionEnabled = (Boolean)optionElement.getAttributeValue(mdsContext,
                                 AttributeKey.getAttributeKey("dateFacetOptionEnabled"));
          // an enabled option needs a start or end period and an allowed period format
          if (!Boolean.FALSE.equals(optionEnabled) &&
              (startPeriod != null && !"".equals(startPeriod) ||
               endPeriod != null && !"".equals(endPeriod)) &&
              periodFormat != null && !"".equals(periodFormat) &&
              allowedFormats.contains(periodFormat))
          {
            String formatCode;
            // Only "Days", "Months" and "Year" can pass the allowed list check, so the final
            // branch maps "Year" to "Y".
            if ("Days".equals(periodFormat))
              formatCode = "D";
            else if ("Months".equals(periodFormat))
              formatCode = "M";
            else
              formatCode = "Y";

            OADateFacetOption dateFacetOption = new OADateFacetOption();
            dateFacetOption.setIdentifier(identifier);
            // Integer.parseInt throws NumberFormatException for a period that is not a whole
            // number, so such metadata fails the whole call.
            if (startPeriod != null && !"".equals(startPeriod))
              dateFacetOption.setStartPeriod(Integer.parseInt(startPeriod));
            if (endPeriod != null && !"".equals(endPeriod))
              dateFacetOption.setEndPeriod(Integer.parseInt(endPeriod));
            dateFacetOption.setPeriodFormat(formatCode);
            dateFacetOption.setUserText(userText);
            dateFacet.addFacetOption(dateFacetOption);
          }
        }
      }
      // The facet may hold no options when none qualify; null is returned only when the item has
      // no facet metadata at all.
      return dateFacet;
    }
    return null;
  }

  /**
   * Post processing of the advanced search bean after the controller.
   * @param pageContext
   * @param webBean
   */
  @Override
  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {

    // Let super do any post processing
    super.processRequestAfterController(pageContext, webBean);
  
    //for flex fields
    processKFFItems(pageContext, webBean);
    
    // remove the added flex item id from the transient session
    ( (OAPageContextImpl)pageContext).
      removeTransientSessionValue("ADDED_FLEX_ITEM_ID");

    //set the shortDesc of advanced search radio group bean
    //to the concatenation of all prompt values
    OAMessageRadioGroupBean advancedSearchRadioGroupBean = 
                    (OAMessageRadioGroupBean)webBean.findIndexedChildRecursive("advancedSearchRadioGroup");
    OAStaticStyledTextBean[] promptTextArr = findAllIndexedStaticText(webBean);
    StringBuffer promptsBuffer = new StringBuffer();
    for (int j = 0; j < promptTextArr.length; j++)
    {
      OAStaticStyledTextBean prompt = promptTextArr[j];
      if (prompt.getText(pageContext) != null)
        promptsBuffer.append(prompt.getText(pageContext)).append(" ");
    }

    // The short description is set only when prompts exist and none is set yet, so a value set
    // earlier is kept. Prompts are joined with trailing spaces, e.g. "Name Date ".
    if (advancedSearchRadioGroupBean != null && promptsBuffer != null && 
      promptsBuffer.length() > 0 && advancedSearchRadioGroupBean.getAttributeValue(pageContext.getRenderingContext(), SHORT_DESC_ATTR)==null)
      advancedSearchRadioGroupBean.setAttributeValue(SHORT_DESC_ATTR, promptsBuffer.toString());

    Boolean prepareToRender= (Boolean)webBean.getAttributeValue(PREPARED_FOR_RENDERING);
    // Preparation runs only when the bean is not yet marked as prepared for rendering.
    if(prepareToRender==null || prepareToRender.booleanValue()==false)
    {
      prepareForRendering(pageContext,webBean);
    }

    OAAdvancedSearchBean advancedSearchRegion = (OAAdvancedSearchBean)webBean;

    int numDisplayed = advancedSearchRegion.getDisplayedCriteriaCount();
    for (int i=0; i < numDisplayed; i++)
    {
      String wbKey = "Value_" + String.valueOf(i);
      //determines whether the value web bean needs to have the region key to distinctify
      Boolean isNonFirstFromAdvanceSearchBean = (Boolean) advancedSearchRegion.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if (isNonFirstFromAdvanceSearchBean != null && isNonFirstFromAdvanceSearchBean.equals(Boolean.TRUE))
      {
        wbKey = getRegionKey(pageContext, advancedSearchRegion) + wbKey;
      }

      //handle case for intermedia style between case
      if (advancedSearchRegion.isIntermediaStyle())
      {
        String betweenCaseName = advancedSearchRegion.getBetweenCaseWebBeanName(wbKey);
        OAWebBeanFormElement betweenCaseBean = advancedSearchRegion.getBetweenCaseWebBean(wbKey);
        if (betweenCaseBean != null)
        {
          // rendered flag of the between case bean, rendered by default
          String renderedFlagKey = "renderedFlag" + betweenCaseName;
          // The flag defaults to TRUE only when nothing is stored yet. Rendering is then bound to
          // the stored value, so later changes to it take effect.
          if (pageContext.getWebBeanValue(betweenCaseBean, renderedFlagKey) == null)
            pageContext.putWebBeanValue(betweenCaseBean, renderedFlagKey, Boolean.TRUE);
          betweenCaseBean.setAttributeValue(RENDERED_ATTR,
            new OADataBoundValueAppModule(betweenCaseBean, renderedFlagKey));
        }
      }

      //in screen reader mode append the tip of the value web bean to its prompt
      if (BaseLafRenderer.isScreenReaderMode(pageContext.getRenderingContext()))
      {
        OAWebBean wb =  advancedSearchRegion.findIndexedChildRecursive(wbKey);
        if (wb != null)
        {
          String tip = (String)  wb.getAttributeValue(TIP_ATTR);
          // The tip is appended as prompt + " " + tip, e.g. "Date" and "dd-mm" give "Date dd-mm";
          // an empty tip leaves the prompt unchanged.
          if ((tip != null) && !tip.isEmpty())
          {
            OAMessageStyledTextBean promptBean = (OAMessageStyledTextBean) wb.getAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN);
            String promptText = promptBean.getText(pageContext);
            promptBean.setText(pageContext, promptText + " " + tip);
          }
        }
      }

      //clear related value on parent filter value change 
      setAutoClearOnParentFilter(pageContext, advancedSearchRegion, wbKey);
    } //end For
    
    OAQueryBean qbean = (OAQueryBean)OAWebBeanUtils.findParentByType(advancedSearchRegion, "QUERY_BEAN", OAQueryBean.class);
    String uiNodeName =  advancedSearchRegion.getUINodeName();
    Boolean isMetaDataSimpleSrchAttr=(Boolean)advancedSearchRegion.getAttributeValue("FROM_SIMPLE_SRCH_META_DATA");
    String qbeMode = pageContext.getParameter("PersonalizationParam");

    
    // This runs only in admin personalization mode, with the parameter compared ignoring case, and
    // only when list search is off.
    if (qbean != null && qbeMode != null && qbeMode.equalsIgnoreCase("PersonalizationParamAdmin") &&
        !qbean.isListSearchEnabled())
    {
      String DISPLAYED_ITEMS_KEY= getDisplayedItemsKey(pageContext,
                                                       advancedSearchRegion);
      ((OAPageContextImpl)pageContext).removeTransientSessionValue(DISPLAYED_ITEMS_KEY);
      int profileDisplayedCriteriaCount= advancedSearchRegion.getDisplayedCriteriaCount();
      boolean shouldControlReDirect = false;
      int simpleSearchDisplayedCriteriaCount = qbean.getDisplayedCriteriaCount();
      
      if (pageContext.getTransientSessionValue(uiNodeName + "_isCriteriaReloaded") != null)
        shouldControlReDirect =
        ((Boolean)pageContext.getTransientSessionValue(uiNodeName + "_isCriteriaReloaded")).booleanValue();

      // Redirects at most once per change of count. The first pass stores the reload flag and the
      // simple search count and redirects. The next pass finds the flag true, skips the redirect
      // and clears the flag in the else branch. For example, a profile count of 3 against a simple
      // search count of 5 redirects once; the following request then removes the flag.
      if (profileDisplayedCriteriaCount != simpleSearchDisplayedCriteriaCount && !shouldControlReDirect)
      {
          // The count is stored as a string, under the same "_displayedCriteriaCount" key that
          // isAdvancedSearchBeanInitialCriteriaCountSessionValueSet tests for.
          pageContext.putTransientSessionValue(uiNodeName + "_isCriteriaReloaded", 
                                               true);
          //store the simple search displayed criteria count in the session
          pageContext.putTransientSessionValue(uiNodeName + "_displayedCriteriaCount", 
                                               Integer.toString(simpleSearchDisplayedCriteriaCount));
          
          //append the search type to the current url
          String redirectUrl = pageContext.getCurrentUrlForRedirect();
          redirectUrl = OAQueryHelper.purgeRedirectUrl(redirectUrl);

          redirectUrl += "&searchType=advancedSearch";
          
          pageContext.redirectImmediately(redirectUrl, true, pageContext.getBreadCrumbValue());                                         
      }
      else
        pageContext.removeTransientSessionValue(uiNodeName + "_isCriteriaReloaded");
    }
    
    // restore the displayed items kept in the session
    Object displayedItemsObj = ((OAPageContextImpl)pageContext).
      getTransientSessionValue(getDisplayedItemsKey(pageContext, advancedSearchRegion));
    
    if (displayedItemsObj != null)
      setDisplayedItemsOnForm(pageContext,
                              (Vector)displayedItemsObj,
                              advancedSearchRegion);

    if(qbean!=null)
    {
      OASubmitButtonBean clearButton =
       (OASubmitButtonBean)webBean.findChildRecursive(qbean.getClearButtonName());
      if(clearButton!=null)
      {
        //the clear link id is derived from the clear button's node name
        String linkBeanId = "clear" + clearButton.getUINodeName();
        ((OAAdvancedSearchBean)webBean).generateClearOnClickJSFunc(linkBeanId,pageContext);
      }
    }
  }

  //process form data of AdvancedSearchBean
  @Override
  public void processFormData(OAPageContext pageContext,
                              OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);
    // Add and remove item events are handled after the superclass has processed the form data.
    processAddRemoveItemEvent(pageContext, webBean);
  }

  @Override
  public void processFormRequestAfterController(OAPageContext pageContext, 
                                                OAWebBean webBean)
  {
    super.processFormRequestAfterController(pageContext, webBean);
    OAAdvancedSearchBean bean = (OAAdvancedSearchBean)webBean;
    //process to initialize the partialTargetsList attribute
    addPartialTargets(bean, pageContext);

    //handle case for intermedia style between case
    OAAdvancedSearchBean advancedSearchRegion = (OAAdvancedSearchBean)webBean;
    if (advancedSearchRegion.isIntermediaStyle())
    {
      handleInterMediaBetweenCase(pageContext, advancedSearchRegion);
    }
    
    //redirect to the advanced search if a redirect was requested
    if(Boolean.TRUE.equals(webBean.getAttributeValue("requireRedirect")))
    {
      // The flag is reset before redirecting, so a later form request on the same bean does not
      // redirect again.
      webBean.setAttributeValue("requireRedirect", null);
      String redirectUrl = pageContext.getCurrentUrlForRedirect();
      redirectUrl = OAQueryHelper.purgeRedirectUrl(redirectUrl);
      // The search type and the add-button marker are appended after purging the current URL.
      redirectUrl += "&searchType=advancedSearch";
      redirectUrl += "&" + OAQueryUtils.REDIRECT_FROM_ADD_BUTTON + "=true";
      pageContext.redirectImmediately(redirectUrl,true,pageContext.getBreadCrumbValue());
    }
  }

  //bound inline style of a date facet option link: bold when the option is selected
  private class OADataBoundValueFacetOptionInlineStyle extends OADataBoundValue
  {

    private OALinkBean mOptionBean = null;

    public OADataBoundValueFacetOptionInlineStyle(OAMessageDateFieldBean webBean,
                                                  OALinkBean optionBean)
    {
      super(webBean);
      mOptionBean = optionBean;
    }

    @Override
    public Object getValue(RenderingContext context)
    {

      if (context == null)
      {
        return null;
      }

      getSource(context);
      getOAPageContext(context);
      //getting hold of selected option
      String selectedOption= ((OAMessageDateFieldBean)mOAWebBean).getSelectedFacet();
      if(selectedOption==null)
        return null;
      else
      {
        //check whether the selected option represents this option
        if(mOptionBean.getID().equals(selectedOption))
        {
          Hashtable linkStyle= new Hashtable();
          //show the selected option in bold
          linkStyle.put("font-weight", "bold");
          return new CSSStyle(linkStyle);
        }
        else
        {
          return null;
        }
      }
     }
  }
  
}
