package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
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
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormBean;

/**
 * Helper class for OAQueryBean.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
    //search properties code

    /**
     * Set go button's properties
     */
    void setGoButtonProperties(OAPageContext pageContext, OAQueryBean queryBean,
                               OAWebBean goButton)
    {
        // for OAQueryBean other than in "search" state, JS onKeyPress method
        // shouldn't be generated.
      if (queryBean == null || goButton == null)
        return;

      // The Enter-key handler is wired only while the simple "search" panel is showing. Other
      // panels return without touching any bean.
      if (!"search".equals(queryBean.getCurrentSearchPanel()))
          return;

      // for results based search the searchable metadata is taken from the
      // table bean, otherwise from the query bean.

      boolean associatedHGridPresent = false;
      OAWebBeanTable table = findTableRegion(queryBean);

      // An HGrid table, or a table carrying QUERY_ASSOCIATED_HGRID_ATTR, changes which searchable
      // metadata getSearchableData returns.
      if ((table instanceof OAWebBeanHGrid) ||
          (table.getAttributeValue(
                    OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)!=null))
      {
        associatedHGridPresent = true;
      }

      OAWebBeanMetaData simpleCriteriaParentData = null;

      // A results-based search reads its criteria from the table's metadata. Otherwise the
      // criteria come from the query bean itself.
      if (queryBean.isResultsBasedSearch()  )
      {
          OAWebBeanMetaData tableData =  ((OAPageContextImpl)pageContext).
                                                getWebBeanMetaData(table);
          simpleCriteriaParentData = (OAWebBeanMetaData)
                                      getSearchableData(
                                           pageContext,
                                           tableData,
                                           associatedHGridPresent,
                                           queryBean);
      }
      else
      {
       simpleCriteriaParentData = (OAWebBeanMetaData)
                                      getSearchableData(
                                           pageContext, queryBean);
      }

      if (simpleCriteriaParentData == null)
          return;

      // The single "_FORM_SUBMIT_BUTTON" entry makes pressing Enter submit the form as though the
      // Go button had been clicked.
      Hashtable onKeyPressParamValues = getOnKeyPressParams(queryBean);

      OAWebBeanMetaData[] children =
                   simpleCriteriaParentData.getWebBeanChildrenMetaData(pageContext);

      // This is the name of the nearest enclosing FormBean. The key-press handler submits that
      // form.
      String submitClickFormName =
               ((FormBean)OAWebBeanUtils.findParentByType(queryBean, null,
                                                          FormBean.class)).getName();
      int numChildren = children.length;

      // iterate thru all children of the searchable data
      for (int currentChild = 0; currentChild < numChildren; currentChild++)
      {
          if (children[currentChild] == null )
              continue;

        // find the matching bean
      OAWebBean bean = goButton.findIndexedChildRecursive(
                     children[currentChild].getUINodeName(pageContext));

        // Criteria are matched by UI node name within the goButton subtree. Names that are not
        // found, and beans that are not form elements, get no handler.
        if (bean == null || !(bean instanceof OAWebBeanFormElement))
          continue;

        bean.setAttributeValue(ON_KEY_PRESS_ATTR,
                                   new OABoundValueEnterOnKeyPress(submitClickFormName,
                                       onKeyPressParamValues, false, false));
      }
  }

  /**
   * Set clear button's properties
   */
  public void setClearButtonProperties(OAPageContext pageContext,
                                              OAQueryBean queryBean,
                                              OAWebBean clearButton)
  {

    if (queryBean == null || clearButton == null)
      return;

    boolean isJRADOn = false;

    // look under query bean's table bean for the metadata
    OAWebBeanTable table = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData mData = (OAWebBeanMetaData)table.getAttributeValue(
                                                      META_DATA_CACHE_ATTR);

    // Only JRAD metadata cached on the table enables client-side clearing. Without a cached
    // META_DATA_CACHE_ATTR value, the clear button is left unchanged.
    if (mData != null)
    {
      isJRADOn = mData.isJRADMetaData(pageContext);
    }

    if (!isJRADOn)
        return;

    OASubmitButtonBean clearButtonBean = (OASubmitButtonBean)
        clearButton.findChildRecursive(queryBean.getClearButtonName());

    if (clearButtonBean == null)
      return;

    // keep the clear button in the list of unvalidated buttons and
    // make sure that processFormData won't be called if the
    // clear button is pressed
    clearButtonBean.setUnvalidated(true);
    clearButtonBean.setProcessFormDataCalled(false);

    // The JS function name is derived from the button's UI node name. For example, a button named
    // "ClearBtn" gives "clearClearBtn".
    String onClickFunctionName = "clear" + clearButtonBean.getUINodeName();

    //Simple search generates its own clear function; the advanced search
    //bean generates the function otherwise. On Click returns false
    //to prevent Form post back
    if ("search".equals(queryBean.getCurrentSearchPanel()) )
    {
      generateClearOnClickJSForSimple(onClickFunctionName, pageContext,queryBean, clearButton);
    } else
    {
      // Outside the "search" panel the bean passed as clearButton must itself be the
      // OAAdvancedSearchBean. Any other type fails this cast with a ClassCastException.
      OAAdvancedSearchBean aDVSearchBean= (OAAdvancedSearchBean)clearButton;
      aDVSearchBean.generateClearOnClickJSFunc(onClickFunctionName,
                                               pageContext);
    }

    // Returning false after the generated clear function stops the browser from posting the form,
    // so clearing happens on the client only.
    clearButtonBean.setOnClick(onClickFunctionName+ "(); return false;");

  }

  //Generate simple search SOE
  private void generateSimpleSearchSOE(String onKeyDownFunction,
                                       OAPageContext pageContext,
                                       OAQueryBean  queryBean)
  {
    FormBean formBean = (FormBean)OAWebBeanUtils.findParentByType(queryBean, null,
                                                          FormBean.class);

    StringBuffer searchSOE = new StringBuffer("function ");

    searchSOE.append(onKeyDownFunction).append("(oEvt){");
    // Key code 13 is Enter. For a function "f", form "F1" and Go button "Go", this emits: function
    // f(oEvt){if(_getKC(oEvt)==13){submitForm('F1',1,{'_FORM_SUBMIT_BUTTON':'Go'});return
    // false;}return true;}. Returning false cancels Enter's default action, and every other key
    // passes through.
    searchSOE.append("if(_getKC(oEvt)==13){");
    searchSOE.append("submitForm('").append(formBean.getName()).append("',1,{'_FORM_SUBMIT_BUTTON':'").
              append(queryBean.getGoButtonName()).append("'});");
    searchSOE.append("return false;}return true;}");

   pageContext.putJavaScriptFunction(onKeyDownFunction, searchSOE.toString());
  }
  /**
   * Method that returns Hashtable containing necessary metadata
   * to create _onKeyPress (onKeyDown)  script for "Simple QueryBean"'s
   * Go button
   */
    private Hashtable getOnKeyPressParams(OAQueryBean queryBean)
    {
        // The capacity of 1 matches the single entry stored in the table.
        Hashtable onKeyPressParamValues = new Hashtable(1);
        onKeyPressParamValues.put("_FORM_SUBMIT_BUTTON",
                                  queryBean.getGoButtonName());
        return onKeyPressParamValues;
    }

    /**
     * Generates the JS function that clears the simple search criteria
     * when the Clear button is hit.
     */
    private void generateClearOnClickJSForSimple(String onClickFunctionName,
                                                 OAPageContext pageContext,
                                                 OAWebBean queryBean,
                                                 OAWebBean simpleWebBeanRoot)
    {

      StringBuffer buf = new StringBuffer("function ");

           buf.append(onClickFunctionName).append("(){");

            //Do the clear for lov and input text
            UINode formBeans[] = OAQueryUtils.findAllBeansOfType(simpleWebBeanRoot,
                           OAWebBeanFormElement.class);
              if (formBeans != null)
              {
                int numFormBeans = formBeans.length;
                for (int i = 0 ; i<numFormBeans;i++)
                 {
                  OAWebBeanFormElement f = (OAWebBeanFormElement) formBeans[i];
                  String formBeanName = f.getUINodeName();
                  String iName = f.getName();
                  // The browser addresses the field by its name attribute, so that name is used
                  // whenever it differs from the UI node name.
                  if (!formBeanName.equals(iName))
                    formBeanName = iName;
                  // Every field is cleared through the form named "DefaultFormName", whatever the
                  // enclosing form is called. For fields "a" and "b" this emits
                  // lovClearValue(document.DefaultFormName.a);lovClearValue(document.DefaultFormName.b);
                  buf.append("lovClearValue").append("(").append("document.").
                        append("DefaultFormName").append(".").
                        append(formBeanName).append(");");
               }
              }

             //Do the clear for flex
            OAWebBean simpleBeanRoot = findDefaultRenderedRegionRecursive(queryBean,true);
            UINode keyFlexes[]=
               OAWebBeanUtils.findAllRenderedBeansOfStyle(simpleBeanRoot,"KEY_FLEX");
            UINode descFlexes[]=
               OAWebBeanUtils.findAllRenderedBeansOfStyle(simpleBeanRoot,"DESCRIPTIVE_FLEX");
           // Flex clearing is emitted when either lookup returns a non-null array.
           if (keyFlexes != null || descFlexes != null)
            {
               buf.append("clearFlexChildren();");
               // The getElementById guard keeps the script from failing on pages that have no
               // "<queryName>:clearClicked" field. When the field exists, it is set to 'Y'.
               buf.append("if(document.getElementById('"+
                               queryBean.getUINodeName()+":clearClicked')){ document.getElementById('"+
                               queryBean.getUINodeName()+":clearClicked').value = 'Y';}" );
            }
            buf.append("}");

            pageContext.putJavaScriptFunction(onClickFunctionName,
                                              buf.toString());

    }


    private void addInquirySpecificParams(OAPageContext pageContext,
                                          Dictionary params, OAWebBean item)
    {
       // If it is not an Inquiry page then do nothing
       if(!OACustomizationCOHelper.isInquiryPage(pageContext))
       return;

       // If it is an Inquiry page then add the original item name
       // as "InquiryOrigItemName"
       String itemName = OACustomizationCOHelper.getMElementItemNameForInq(pageContext ,item);
         // Null or empty item names are not added. On non-inquiry pages params is never changed.
         if(itemName != null && !"".equals(itemName) )
         params.put("InquiryOrigItemName", itemName);

    }


    private void setSelectiveSearchCriteria(OAPageContext pageContext,
                                            OAQueryBean queryBean)
    {
      String currentPanel = queryBean.getCurrentSearchPanel();
      OAWebBeanMetaData[] parentDataChildrens= null;
      OAAdvancedSearchBean advancedBean =null;


    // Selective criteria are built only for the "search" or "advancedSearch" panel, or when list
    // search is enabled.
    if (!"search".equals(currentPanel) && !"advancedSearch".equals(currentPanel)
        && !queryBean.isListSearchEnabled())
      return;

      // Step1. Collect the criteria metadata of the current panel

      if ("search".equals(currentPanel) || (queryBean.isResultsBasedSearch() ) )
      {
        OAWebBeanTable tableBean = findTableRegion(queryBean);
        boolean associatedHGridPresent = false;
        if ((tableBean instanceof OAWebBeanHGrid) ||
            (tableBean.getAttributeValue(
                      OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)!=null))
        {
            associatedHGridPresent=true;
        }
        OAWebBeanMetaData simpleData=null;

        if (queryBean.isResultsBasedSearch() )
        {
            OAWebBeanMetaData tableData =  ((OAPageContextImpl)pageContext).
                                                getWebBeanMetaData(tableBean);
            simpleData = (OAWebBeanMetaData)
                                        getSearchableData(
                                             pageContext,
                                             tableData,
                                             associatedHGridPresent,
                                             queryBean);
        }
        else
        {
            simpleData = (OAWebBeanMetaData)
                                        getSearchableData(
                                             pageContext, queryBean);
        }

        parentDataChildrens = (OAWebBeanMetaData[])simpleData.getWebBeanChildrenMetaData(pageContext) ;

      } else
      {
          if ("advancedSearch".equals(currentPanel)
              || queryBean.isListSearchEnabled())
          {
            UINode advancedBeans[]=findAllBeansOfStyle(queryBean,"ADVANCED_SEARCH_BEAN");
            // Only the first advanced search bean found is used. If that bean is not rendered, no
            // criteria are produced.
            if (advancedBeans == null)
               return;
            advancedBean = (OAAdvancedSearchBean)advancedBeans[0] ;
            if (!advancedBean.isRendered())
             return;
            OAWebBeanMetaData advancedSearchData = null;

            //Use the advancedSearch metadata if it is set on the bean
            if (advancedBean.getAttributeValue("advancedSearchMetaData") != null)
            {
              advancedSearchData = (OAWebBeanMetaData)advancedBean.getAttributeValue("advancedSearchMetaData");
            }
            else
            {
              advancedSearchData = ((OAPageContextImpl)pageContext).getWebBeanMetaData(advancedBean);
            }
            parentDataChildrens = (OAWebBeanMetaData[])advancedSearchData.getWebBeanChildrenMetaData(pageContext);
          }
         }

     // Step2. From the data collected in the above step, generate the search
     // criterai in short description and set to the queryBean

     // Reduce the collected children to their leaf nodes.
      if (parentDataChildrens != null)
      {
        ArrayList searchPrompts = new ArrayList();
        OACustomizationCOHelper.
            getLeafNodeChildrens(pageContext, parentDataChildrens, searchPrompts);
        // After flattening, the array holds only leaf criteria. Any null entries in it are skipped
        // by the loop below.
        parentDataChildrens = (OAWebBeanMetaData[])searchPrompts.toArray(parentDataChildrens);
      }

        boolean isFirst = true;
        StringBuffer searchCriteriaPrompt = new StringBuffer();
        ArrayList searchList  = null;

        // A null array counts as zero children. This leaves searchList empty, so Step 3 saves
        // nothing.
        int childCount = parentDataChildrens == null? 0:parentDataChildrens.length;

        searchList = new ArrayList(childCount);

        for (int i=0; i< childCount; i++)
        {
            if (parentDataChildrens[i] != null)
            {
                // A missing SELECTIVE_SEARCH_CRITERIA attribute counts as false.
                Boolean selectiveCriteria = (Boolean)parentDataChildrens[i].getAttribute(pageContext, SELECTIVE_SEARCH_CRITERIA);
                if  ((selectiveCriteria==null?false:selectiveCriteria.booleanValue()))
                {
                  String childName = parentDataChildrens[i].getUINodeName(pageContext);
                  String childPrompt = parentDataChildrens[i].getLabel(pageContext);

                 //Added to support advanced search bar
                    if (!queryBean.isResultsBasedSearch())
                    {
                      if ("search".equals(currentPanel))
                      {
                        // In the simple panel the name is mapped to its query table item name
                        // (flag true). The advanced branch below passes false.
                        childName = getQueryTableMappingItemName
                          (pageContext, queryBean, childName, true);
                        childPrompt = parentDataChildrens[i].getLabel(pageContext);
                      }  else if ("advancedSearch".equals(currentPanel)
                                 || (queryBean.isListSearchEnabled()
                                 && "customize".equals(currentPanel)))
                      {
                        //In case of multi-valued item childName is different from the uinode name
                        String tempChildName = childName;

                        childName = getQueryTableMappingItemName(
                                    pageContext, queryBean, childName, false);

                        // Look up the advanced search beans in the query bean's metadata.
                        OAWebBeanMetaData advancedSearchData = ((OAPageContextImpl)
                          pageContext).getWebBeanMetaData(queryBean);

                        OAWebBeanMetaData[] rendered =
                                        OAWebBeanHelper.findAllMetaDataOfStyle(
                                        pageContext, advancedSearchData,
                                        "ADVANCED_SEARCH_BEAN");

                        // For list search parentDataChildrens is not null
                        if (queryBean.isListSearchEnabled()
                            && "customize".equals(currentPanel) &&
                            ((advancedBean != null)&&(rendered == null || rendered.length < 1)))
                        {
                          // For list search without a rendered advanced search bean in the
                          // metadata, an unmapped name falls back to the original UI node name.
                          if(childName==null)
                           childName = tempChildName;

                          childPrompt = parentDataChildrens[i].getLabel(pageContext);
                        }else
                        {
                          childPrompt = parentDataChildrens[i-1].getLabel(pageContext);
                        }
                        //if the childName is null set to its UI node name.
                        if(childName==null)
                         childName = parentDataChildrens[i].getUINodeName(pageContext);
                      }
                    }

                    // searchList and the prompt string stay in step: names are added in child
                    // order, and prompts are joined by ", ". For example, "Name" and "Number" give
                    // "Name, Number".
                    searchList.add(childName);
                    if (isFirst)
                    {
                        isFirst = false;
                        searchCriteriaPrompt.append(childPrompt);
                    }  else
                      {
                        searchCriteriaPrompt.append(", ");
                        searchCriteriaPrompt.append(childPrompt);
                      }
                }
            }
        }

        // Step3. Save the Selective Criteria generated above to queryBean
       if (!searchList.isEmpty())
       {
          // Both attributes are set only when at least one criterion is selective. Otherwise any
          // values already on the query bean are kept.
          queryBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST, searchList);
          queryBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS,
                                      searchCriteriaPrompt.toString());
       }

    }

    /**
    * Adds the results region to the query bean's main stack
    * if it is not there yet.
    * @param queryBean Query bean
    */
    public void prepareSearch(OAQueryBean queryBean, OAWebBean bean )
    {
      OAWebBean mainStack = (OAWebBean)queryBean.findIndexedChildRecursive(
                        "queryBeanMainStack");
      OAWebBean resultsItem = findResultsRegion(queryBean);

      OAWebBean searchResultsStack =
                         (OAWebBean)mainStack.findIndexedChild(resultsItem.getUINodeName());
      // The lookup by UI node name keeps the results region from being added to the main stack
      // twice.
      if (searchResultsStack == null)
      {
        mainStack.addIndexedChild(resultsItem);
      }
    }

    // Private helper functions

    // Merge the Go/Clear button into MCL
    private void addCriteriaButtonsForMCL(OAPageContext pageContext, OAQueryBean searchNode,
                                          OAMessageComponentLayoutBean mcl)
    {
        OASubmitButtonBean goButton = initGoButton(pageContext, searchNode);
        OASubmitButtonBean clearButton = initClearButton(pageContext, searchNode);

// The do/while(false) with a break in every branch makes exactly one placement rule apply. Each
// button bean is attached in only one place.
do {
        // 1. If MCL has only one text-box/radio group/LOV item, set GO/Clear
        //    in the end facet of that item.
        // 2. If MCL has a radio group followed by a text-box without prompt,
        //    set GO/Clear in the end facet of the text-box and rearrange both
        //    items into one row.
        // 3. Otherwise add the buttons to the MCL footer.
        if (hasOnlyOneTextFieldOrRadionGroup(mcl)) {
          // If hast only one textfield/choiceBean
          OAWebBeanMessage mgl1 = (OAWebBeanMessage) mcl.getIndexedChild(0);
          mgl1.setEnd(createFlowLayoutWithButtons(pageContext, goButton, clearButton));
          break;
        } else if (hasARadioGroupFollowedByTextFieldThatHasNoPrompt(mcl)) {
          OAWebBeanMessage mgl2 = (OAWebBeanMessage) mcl.getIndexedChild(1);
          mgl2.setEnd(createFlowLayoutWithButtons(pageContext, goButton, clearButton));
          // Must run after setEnd on item 1, so that the buttons move into the new row together
          // with the text field.
          reAddToMessageLayout(pageContext, mcl);
          break;
        } else {
          // This four-argument overload puts both buttons in the MCL footer.
          addCriteriaButtonsForMCL(pageContext, mcl, goButton, clearButton);
          break;
        }
}
while (false);
    } // addCriteriaButtonsForMCL(..)

    private void addCriteriaButtonsForMCL(OAPageContext pageContext, OAMessageComponentLayoutBean mcl,
                          OASubmitButtonBean goButton, OASubmitButtonBean clearButton)
    {
        // FLOW:
        // 1. create a MessageLayout
        // 2. add 2 buttons
        // 3. set the MessageLayout in the footer of the MCL
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAMessageLayoutBean bottomLayout = (OAMessageLayoutBean)
           factory.createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN");
        bottomLayout.addIndexedChild(goButton);
        bottomLayout.addIndexedChild(clearButton);
        mcl.setFooter(bottomLayout);
    }

    private OASubmitButtonBean initClearButton(OAPageContext pageContext, OAQueryBean searchNode)
    {
        OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
        OASubmitButtonBean clearButton = (OASubmitButtonBean)
              webBeanFactory.createWebBean(pageContext, "BUTTON_SUBMIT", null,
                                     searchNode.getClearButtonName());
        clearButton.setText(pageContext.getMessage("FND",
                                                   "CLEAR",
                                                   null));
        clearButton.setShortDesc(pageContext.getMessage("FND",
                                                        "CLEAR",
                                                        null));
        return clearButton;
    }

    private OASubmitButtonBean initGoButton(OAPageContext pageContext, OAQueryBean searchNode)
    {
        OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
        OASubmitButtonBean goButton = (OASubmitButtonBean)
                      webBeanFactory.createWebBean(pageContext, "BUTTON_SUBMIT",
                                                   null, searchNode.getGoButtonName());
        goButton.setText(pageContext.getMessage("FND",
                                                "CUSTOM_GO_BUTTON",
                                                null));
        goButton.setShortDesc(pageContext.getMessage("FND",
                                                     "CUSTOM_GO_BUTTON",
                                                     null));
        return goButton;
    }

    private void reAddToMessageLayout(OAPageContext pageContext, OAMessageComponentLayoutBean mcl)
    {
        // For MCL Requirements, see the comments in addCriteriaButtonsForMCL().
        // Moves the first two children of the MCL into one table row, with a
        // spacer between them, so the Go/Clear buttons align with the textfield
        // instead of the radioGroup.
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAMessageLayoutBean messLayout = (OAMessageLayoutBean)factory.createWebBean(pageContext,
                                                                                    "MESSAGE_LAYOUT_BEAN");
        OATableLayoutBean theTable = (OATableLayoutBean)
                    factory.createWebBean(pageContext, "TABLE_LAYOUT");
        OARowLayoutBean rowLayout = (OARowLayoutBean)
                    factory.createWebBean(pageContext, "ROW_LAYOUT");

        OACellFormatBean cell1 = (OACellFormatBean)
                    factory.createWebBean(pageContext, "CELL_FORMAT");
        OACellFormatBean cell2 = (OACellFormatBean)
                    factory.createWebBean(pageContext, "CELL_FORMAT");
        OACellFormatBean cell3 = (OACellFormatBean)
                    factory.createWebBean(pageContext, "CELL_FORMAT");

        OASpacerBean spacer = (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
        // Six pixels of space sit between the radio group cell and the text field cell.
        spacer.setWidth(6);

        // Index 1 is removed before index 0 so that the first removal does not shift the second
        // item down to index 0. The resulting row is [item 0][6-pixel spacer][item 1], which puts
        // the text field, and the Go/Clear end facet set on it earlier, in the same row as the
        // radio group.
        cell3.addIndexedChild(mcl.removeIndexedChild(1));
        cell1.addIndexedChild(mcl.removeIndexedChild(0));
        cell2.addIndexedChild(spacer);
        rowLayout.addIndexedChild(cell1);
        rowLayout.addIndexedChild(cell2);
        rowLayout.addIndexedChild(cell3);
        theTable.addIndexedChild(rowLayout);
        messLayout.addIndexedChild(theTable);
        // The new message layout is appended after any children still left in the MCL. When the
        // MCL held exactly the two moved items, it becomes the only child.
        mcl.addIndexedChild(messLayout);
    }

    private OAFlowLayoutBean createFlowLayoutWithButtons(OAPageContext pageContext,
                                                              OASubmitButtonBean goButton,
                                                              OASubmitButtonBean clearButton)
    {
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAFlowLayoutBean flowLayout = (OAFlowLayoutBean)factory.createWebBean(pageContext, "FORM");

        OASpacerBean spacer = (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
        // The 6-pixel spacer precedes the buttons, separating them from the field they end.
        spacer.setWidth(6);
        flowLayout.addIndexedChild(spacer);
        flowLayout.addIndexedChild(goButton);
        flowLayout.addIndexedChild(clearButton);
        return flowLayout;
    }

    private boolean hasARadioGroupFollowedByTextFieldThatHasNoPrompt(
                                             OAMessageComponentLayoutBean mcl)
    {
        // Counts only rendered children, but then inspects indexes 0 and 1 directly.
        if (!(getRenderedChildCount(mcl) == 2)) return false;
        if (!(mcl.getIndexedChild(0) instanceof OAWebBeanMessage &&
            mcl.getIndexedChild(1) instanceof OAWebBeanMessage))
            return false;

        OAWebBeanMessage item1 = (OAWebBeanMessage) mcl.getIndexedChild(0);
        OAWebBeanMessage item2 = (OAWebBeanMessage) mcl.getIndexedChild(1);
        String prompt2 = item2.getPrompt();
        // The prompt must be null. An empty-string prompt does not match.
        return ("messageRadioGroup".equals(item1.getLocalName()) &&
                item1 instanceof OAMessageChoiceBean &&
                "messageTextInput".equals(item2.getLocalName()) &&
                prompt2 == null);
    }

    private boolean hasOnlyOneTextFieldOrRadionGroup(OAMessageComponentLayoutBean mcl)
    {
       // Requires exactly one rendered child, and that child must be at index 0.
       if (!(getRenderedChildCount(mcl)==1 && ((OAWebBean)mcl.getIndexedChild(0)).isRendered())) return false;
       if (!(mcl.getIndexedChild(0) instanceof OAWebBeanMessage)) return false;

       OAWebBeanMessage item = (OAWebBeanMessage) mcl.getIndexedChild(0);
       // Accepts a text input, an LOV input, or a radio group that is an OAMessageChoiceBean.
       return ("messageTextInput".equals(item.getLocalName()) ||
               ("messageRadioGroup".equals(item.getLocalName()) &&
                item instanceof OAMessageChoiceBean) ||
               "messageLovInput".equals(item.getLocalName()));
    }

    /**
     * Children that are not rendered are not counted.
     */
    private int getRenderedChildCount(OAMessageComponentLayoutBean mcl)
    {
        int count = 0;
        for (int i=0; i<mcl.getIndexedChildCount(); i++)
        {
          if(((OAWebBean)mcl.getIndexedChild(i)).isRendered())
          {
            count++;
          }
        }
        return count;
    }
}
