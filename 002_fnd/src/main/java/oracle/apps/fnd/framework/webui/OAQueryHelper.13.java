package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfotileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.UINode;

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants 
{
  /**
   * getDeveloperUserCustomizationCriteria returns the customization criteria
   * of the query's table. For an HGrid, the table associated with the query
   * is used and the chosen personalization is taken from the request only
   * when the request belongs to this query region. A chosen personalization
   * is applied to the beans before the criteria are read.
   **/
  private Dictionary[] getDeveloperUserCustomizationCriteria(
    OAPageContext context, 
    OAQueryBean bean)
  {
    // For an HGrid this is replaced below by the table associated with the query, so the criteria
    // are always read from a plain table and never from the HGrid itself.
    OAWebBeanTable table = findTableRegion(bean);      
    boolean isSaveSearch = isFromSaveSearchPopup(context, bean);
      
    if (!context.isFormSubmission()) 
    {
      // The personalization poplist is prepared only on the initial GET; on a form submission the
      // posted value drives the choice instead.
      prepareCustomizationPickListOnProcessRequest(context, bean);
    }

    String personalizationName = null;
      
    if (table instanceof OAWebBeanHGrid)
    {
      table = (OAWebBeanTable)table.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);

      String hGridQueryRegionKey = context.getParameter("queryRegionKey");
      String key = getRegionKey(context, bean);
      // The request parameter is trusted only when the submitted region key matches this query's
      // key; otherwise another region on the page posted, and the bean's current customization is
      // kept.
      if ((key != null) && key.equals(hGridQueryRegionKey))
      {
        personalizationName = context.getParameter(bean.getPersonalizationsPoplistName());
      }
      else
      {
        personalizationName = bean.getCurrentCustomization();
      }
    }
    else if(context.isFormSubmission())
    {
      if(!isSaveSearch) {
        personalizationName = context.getParameter(bean.getPersonalizationsPoplistName());
      }
      else {
        // The save-search popup posts its selection under its own parameter instead of the
        // personalization poplist.
        personalizationName = context.getParameter("custApplyandViewResults");
      }
    } 
      // A null or empty name leaves the personalization already set on the beans untouched.
      if ( (personalizationName != null) && !("".equals(personalizationName)) )
      {
        // override the poplist default with the current choice
        setCustomizationOnBeans( context, bean, personalizationName );
      }      
 
    // The criteria are read only after any chosen personalization has been applied at line 75, so
    // they reflect that choice and not the poplist default.
    return table.getTableHelper().getCustomizationCriteria(context, table);
  }

  public Dictionary[] getDeveloperCriteria(
    OAPageContext context, OAQueryBean bean)
  {
    // The restricted state is captured before it is lifted, so the same state can be reapplied at
    // the end of the method.
    boolean restricted = isWebBeanAccessRestricted(bean);

    // Modify entire tree to truly allow developers
    // to do anything.
    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        // In developer mode restrictions are lifted for the whole tree while criteria are
        // gathered, then reapplied at line 179.
        setRestrictedWebBeanAccessRecursive(context, bean, false);
      }
    }

    String isOnSearchNavNode = context.getParameter("IGNORE_PROCESS_CRITERIA");

    // QB_pC is reset to FALSE only when IGNORE_PROCESS_CRITERIA is absent; when it is present the
    // existing flag is left alone.
    if (null == isOnSearchNavNode)
    {
      bean.setAttributeValue("QB_pC", Boolean.FALSE);
    }

    Dictionary[] results = null; 
    // On the customize panel the criteria come from the current personalization; any other panel
    // reads them from the submitted button.
    if ( ("customize".equals(bean.getCurrentSearchPanel()))  )
      results = getDeveloperUserCustomizationCriteria(context, bean);
    else
      results =  handleSubmitButton(context, bean);
      

    // In list search the personalization or view criteria are merged with the submit-button
    // criteria, and the submit-button entries win on a duplicate item name. For example, submit
    // criteria for A and B plus view criteria for B and C give A, B (from the submit button) and
    // C.
    if (bean.isListSearchEnabled() && context.isFormSubmission())
    {
      // Merge the view criteria with the criteria from the submit button
      Dictionary[] vCriteria = results;
      Dictionary[] cCriteria = null;
      // When IGNORE_PROCESS_CRITERIA is present no submit-button criteria are read, so nothing is
      // merged and results stays as computed above.
      if(null == isOnSearchNavNode)
        cCriteria = handleSubmitButton(context, bean);
      Vector prunedCriteriaItemName = new Vector();
      Vector prunedCriteria = new Vector();

      if ((cCriteria != null) && (cCriteria.length > 0))
      {
        for (int i = 0; i < cCriteria.length; i++)
        {
          Dictionary hashToAdd = cCriteria[i];
          // Empty dictionaries are dropped so they neither occupy a slot nor register an item
          // name.
          if (!hashToAdd.isEmpty())
          {
            
            prunedCriteriaItemName.addElement(hashToAdd.get("criteriaItemName"));
            prunedCriteria.addElement(hashToAdd);
          }
        }
      }
  
      if ((vCriteria != null) && (vCriteria.length > 0))
      {
        // With no submit-button criteria the loop below adds nothing, so the view criteria are
        // returned unchanged.
        int cCriteraSize = (prunedCriteriaItemName != null) ? prunedCriteriaItemName.size() : 0;
        for(int i=0; i<vCriteria.length; i++ )
        {
          Dictionary hashToAdd = vCriteria[i];

          // The item name is resolved through resolveExtRegionItemId before comparison, so a view
          // criterion must match a submit-button item in this resolved form to be treated as a
          // duplicate.
          String itemName = 
            OACustomizationCOHelper.resolveExtRegionItemId((String)hashToAdd.get("criteriaItemName"));
          if (!hashToAdd.isEmpty())
          {
            if ((cCriteraSize > 0) && (itemName != null) && 
                !prunedCriteriaItemName.contains(itemName)) 
            {
              Vector nullifiedValues = 
                (Vector)bean.getAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES");
              // Items the user explicitly cleared are listed under PAGE_CRITERIA_WITH_NULL_VALUES;
              // re-adding their saved values would bring back what the user removed.
              if( (nullifiedValues != null) && nullifiedValues.size()>0 && nullifiedValues.contains(itemName))
              {
                if( context.isLoggingEnabled(1) ) {
                context.writeDiagnostics("FND", "The criteria with item name : " +itemName + " is nullified by the user. Not merging it to the dictionary." , 1);
                }
              }
              else
              {
                prunedCriteria.addElement(hashToAdd);
              }
            }
          }
        }
      }

      // If nothing survived pruning, results keeps the criteria from line 107 rather than becoming
      // an empty array.
      if (prunedCriteria.size() > 0)
      {
        results = (Dictionary[])OACommonUtils.toArray(new Dictionary[0], prunedCriteria);      
      }
     
    }

    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        setRestrictedWebBeanAccessRecursive(context, bean, true);
      }
    }

    return results;
  }
  
  public Dictionary[] getDeveloperNonViewAttrCriteria(
    OAPageContext context, OAQueryBean bean)
  {

    // The criteria are read before restrictions are lifted; the lifted window below covers only
    // setting QB_pC.
    Dictionary[] results = bean.getCriteria(context);
    boolean restricted = isWebBeanAccessRestricted(bean);

    // Modify entire tree to truly allow developers
    // to do anything.
    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        setRestrictedWebBeanAccessRecursive(context, bean, false);
      }
    }

    // Unlike getDeveloperCriteria, this path always sets QB_pC to TRUE.
    bean.setAttributeValue("QB_pC", Boolean.TRUE);

    if (context.isDeveloperMode())
    {
      if (restricted)
      {
        setRestrictedWebBeanAccessRecursive(context, bean, true);
      }
    }

    return getNonViewAttrCriteria(results);
  }
  
  /**
   * Returns the criteria with no view attribute name, or null when the input is null or empty or
   * when none qualify. The join condition of the last input criterion is moved onto the last
   * returned one. For example, three criteria where only the first lacks a view attribute and the
   * last carries "AND" return one criterion with "AND" as its join condition.
   */
  public static Dictionary[] getNonViewAttrCriteria(Dictionary[] criteria)
  {
    if ((criteria == null) || (criteria.length < 1))
    {
      return null;
    }

    int length = criteria.length;

    Vector v = new Vector(length);
    String joinCondition = (String)criteria[length - 1].get("criteriaJoinCondition");

    for (int i = 0; i < length; i++)
    {
      String attrName = (String)criteria[i].get("criteriaViewAttributeName");
      String searchField = (String)criteria[i].get("criteriaItemName");

      if ((attrName == null) || ("".equals(attrName)))
      {
        v.addElement(criteria[i]); // criterion does not reference view attribute
       }

    }

    v.trimToSize();
    Dictionary[] nonViewAttrCriteria =
        !(v.isEmpty()) ? (Dictionary[])OACommonUtils.toArray(new Dictionary[0], v)
                       : null;

    if (nonViewAttrCriteria != null)
    {
      // The put goes to a dictionary that was taken from the input array, so the input criterion
      // is changed too.
      nonViewAttrCriteria[nonViewAttrCriteria.length - 1].put("criteriaJoinCondition",
                                                              joinCondition);
    }

    return nonViewAttrCriteria;
  }

  private void addSimpleSearchButton(
    OAPageContext    context, 
    OAQueryBean      bean,
    OAWebBean        container, 
    boolean          addSpacer)
  {                                                                            
    findWebBeanTableRegion(bean);
      
    if (bean.hasSearchPanel())
    { 
      OAWebBeanFactory factory = context.getWebBeanFactory();      
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  factory.createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getSearchPanelButtonLabel());
      button.setShortDesc(bean.getSearchPanelButtonLabel());
      button.setValue(bean.getSimpleSearchButtonName());
      // Both client and server validation are skipped, so switching panels does not fail on
      // incomplete criteria.
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);
      
      container.addIndexedChild(button);
      
      if (addSpacer)
      {
        container.addIndexedChild((OASpacerBean)factory.createWebBean(context, "BUTTON_SPACER"));
      }
    }
  }
  

    private void addAdvancedSearchButton(
    OAPageContext    context, 
    OAQueryBean      bean,
    OAWebBean        container, 
    boolean          addSpacer)
  {
    findWebBeanTableRegion(bean);
      
    if (bean.hasAdvancedSearchPanel())
    { 
      OAWebBeanFactory factory = context.getWebBeanFactory();      
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  factory.createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getAdvancedSearchPanelButtonLabel());
      button.setShortDesc(bean.getAdvancedSearchPanelButtonLabel());
      button.setValue(bean.getAdvancedSearchButtonName());
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);

      container.addIndexedChild(button);      
      if (addSpacer)
      {
        container.addIndexedChild((OASpacerBean)factory.createWebBean(context, "BUTTON_SPACER"));
      }
    }
  }

  private void addCustomizeButton(
    OAPageContext    context, 
    OAQueryBean      bean,
    OAWebBean        container)
  {
    OAWebBeanFactoryImpl imp = (OAWebBeanFactoryImpl)context.getWebBeanFactory();     
    
    if (bean.hasCustomizePanel() && imp.isCustomizable(context))
    {
      // No view personalizations button if there are no user level 
      // personalizations  
      OAViewObject vo = getUserCustomizationsVO(context, bean);
      // A VO with no rows means there are no user-level personalizations and no button is added; a
      // null VO still adds the button.
      if ((vo != null) && (vo.first() == null) )
      {
        return;
      }
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  context.getWebBeanFactory().createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getViewConfigurationsPanelButtonLabel());
      button.setShortDesc(bean.getViewConfigurationsPanelButtonLabel());
      button.setValue(bean.getViewPersonalizationsButtonName());
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);
      
      container.addIndexedChild(button);
    }
  }
  
  /**
   * Replaces the default rendered search region with a container that
   * carries the Go and Clear buttons: a message component layout is
   * wrapped in a stack layout, any other region is rebuilt as a default
   * table layout with the buttons registered.
   */
  private void addAutoCustomizationCriteriaButtons(
    OAPageContext context, OAQueryBean bean)
  {
    // Both the region and its parent are required; otherwise the tree is left as it is.
    OAWebBean defaultRenderRegion = findDefaultRenderedRegion(bean); 
    OAWebBean parentRegion = (defaultRenderRegion != null)
      ? (OAWebBean)defaultRenderRegion.getAttributeValue(PARENT) : null;

    if ((defaultRenderRegion != null) && (parentRegion != null))
    {
      OAWebBeanMetaData metaData = getSearchableData(context, bean);

      String defaultRenderRegionUINodeName = defaultRenderRegion.getUINodeName();
      // The index is taken before removal so the replacement goes into the same position among the
      // parent's children.
      int index = context.findChildIndex(parentRegion, defaultRenderRegionUINodeName);

      // Remove the default render region at
      // the specified index.
      parentRegion.removeIndexedChild(index);

      OAWebBeanFactoryImpl beanFactory = (OAWebBeanFactoryImpl)context.getWebBeanFactory();

      // grab a handle to the message component layout
      if (defaultRenderRegion instanceof OAMessageComponentLayoutBean)
      {
        OAStackLayoutBean formBean = 
          (OAStackLayoutBean)beanFactory.createWebBean(context, "STACK_LAYOUT");
        
        OAMessageComponentLayoutBean mcBean = (OAMessageComponentLayoutBean)defaultRenderRegion;
        
        String mclWidth =mcBean.getWidth();
        if (mclWidth != null && !"".equals(mclWidth))
        {
          mcBean.setWidth(mclWidth);
        }
        
        // The region is marked as a search region only when no width was set on it.
        if (!mcBean.isSearchRegion() && mclWidth==null)
        {
          mcBean.setSearchRegion(true);
        }

        addCriteriaButtonsForMCL(context, bean, mcBean);

        formBean.addIndexedChild(mcBean);

        // Add the MCL to the parent of the default render region.
        parentRegion.addIndexedChild(index, formBean);
      }
      else
      {
        OADefaultTableLayoutBean layoutBean = null;

        // Register the Go and Clear buttons for the generated layout.
        OADefaultTableLayoutHelper.registerButton(context,
                                                  "BUTTON_SUBMIT",
                                                  bean.getGoButtonName(),
                                                  context.getMessage("FND",
                                                                     "CUSTOM_GO_BUTTON",
                                                                     null),
                                                  null);
        
        OAWebBeanTable table = findWebBeanTableRegion(bean);
        OAWebBeanMetaData tableMetaData = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
        // With JRAD metadata the Clear button is a submit button; otherwise it is a reset button.
        if( tableMetaData != null && tableMetaData.isJRADMetaData(context) ) {
          
          OADefaultTableLayoutHelper.registerButton(context,
                                                    "BUTTON_SUBMIT",
                                                    bean.getClearButtonName(),
                                                    context.getMessage("FND",
                                                                       "CLEAR",
                                                                       null),
                                                    null);
        } else {
          OADefaultTableLayoutHelper.registerButton(context,
                                                   "RESET_BUTTON_BEAN",
                                                   bean.getClearButtonName(),
                                                   context.getMessage("FND",
                                                                      "CLEAR",
                                                                      null),
                                                   null);
        }

        layoutBean = (OADefaultTableLayoutBean)((OAWebBeanFactoryImpl)context.getWebBeanFactory()).createWebBeanUsingHelper(context,
                                                  metaData.getStyle(context), metaData,  defaultRenderRegionUINodeName);

        // Add the layout bean to the parent of the default render region.
        parentRegion.addIndexedChild(index, layoutBean);
      } 
    }
  }

  /**
   * Adds Go and Clear buttons for the search bean to the given parent bean.
   */
  protected static void addSubmitAndClearButtons(OAPageContext context,
                                               OAWebBean parentBean, OAQueryBean bean)
  {
    OAWebBeanFactory factory = context.getWebBeanFactory();
    
    OASubmitButtonBean button = (OASubmitButtonBean)factory.createWebBean(context,
                                                                               "BUTTON_SUBMIT", null,
                                                                               bean.getGoButtonName());
    button.setText(context.getMessage("FND",
                                "CUSTOM_GO_BUTTON",
                                null));
    button.setShortDesc(context.getMessage("FND",
                                           "CUSTOM_GO_BUTTON",
                                           null));

    button.setValue(bean.getGoButtonName());
    button.setID(bean.getGoButtonName()); 

    
    // List search with quick search submits in the advanced search mode
    if (bean.isListSearchEnabled() && OAQueryUtils.isNewSearchOptionWithQuickSearchEnabled(context, bean))
    {
      // The click records the advanced mode for this query node before the form submits.
      String onclick = "saveSearchModeParam('advanced','" + bean.getUINodeName() + "');"; 
      button.setOnClick(onclick);
    }
     
    OASubmitButtonBean clearButton = (OASubmitButtonBean)
      factory.createWebBean(context, "BUTTON_SUBMIT", null,
                                    bean.getClearButtonName());
    clearButton.setText(context.getMessage("FND",
                                           "CLEAR",
                                           null));
    clearButton.setShortDesc(context.getMessage("FND",
                                                "CLEAR",
                                                null));
    clearButton.setValue(bean.getClearButtonName());

    // The Clear button is hidden in list search
    if( bean.isListSearchEnabled() ) 
    {
        clearButton.setRendered(false);
    }
  
    // Create a flow layout and add the buttons to it.
    OAFlowLayoutBean flow = (OAFlowLayoutBean)factory.createWebBean(context,
                                                                    "FORM");
    flow.addIndexedChild(button);    
    flow.addIndexedChild(factory.createWebBean(context, "BUTTON_SPACER"));    
    flow.addIndexedChild(clearButton);

    OACellFormatBean cell = (OACellFormatBean)factory.createWebBean(context,
                                                                                "CELL_FORMAT");
    cell.addIndexedChild(flow);

    cell.setVAlign("top");

    OACellFormatBean poplistCell = (OACellFormatBean)parentBean.findIndexedChildRecursive("poplistCell");
    if ((poplistCell != null) && (poplistCell.getAttributeValue(PARENT) != null) &&
        (poplistCell.getAttributeValue(PARENT) instanceof OARowLayoutBean))
    {
      OARowLayoutBean rowBean = (OARowLayoutBean)poplistCell.getAttributeValue(PARENT);

      // The button cell is inserted at the poplist cell's position, ahead of it; in list search it
      // goes three cells earlier, so the row must hold at least three cells before the poplist
      // cell.
      int index = context.findChildIndex(rowBean, "poplistCell");
      // In list search the cell goes three positions before the poplist cell
      if( bean.isListSearchEnabled() )
         rowBean.addIndexedChild(index - 3, cell);
      else
         rowBean.addIndexedChild(index, cell);
      return;
    }

    // create 3 cell placeholders for layout
    OACellFormatBean leftCell = (OACellFormatBean)factory.createWebBean(context,
                                                                                   "CELL_FORMAT");

    OACellFormatBean spacerCell = (OACellFormatBean)factory.createWebBean(context,
                                                                                     "CELL_FORMAT");

    // create the table/row.
    OATableLayoutBean tableLayout =
                       (OATableLayoutBean)context.getWebBeanFactory().createWebBean(context,
                                                                                              "TABLE_LAYOUT");
    


    OARowLayoutBean row =
                     (OARowLayoutBean)context.getWebBeanFactory().createWebBean(context,
                                                                                              "ROW_LAYOUT");

    tableLayout.addRowLayout(row);
    row.addIndexedChild(leftCell);    
    row.addIndexedChild(spacerCell);    
    row.addIndexedChild(cell);
    
    parentBean.addIndexedChild(tableLayout);
  }

  private void addSaveSearchButton(
    OAPageContext    context, 
    OAQueryBean      bean)
  {
    // PDA agents never get a save search button.
    if(MobileUtils.getMobileUtils().isAgentPDA(context))
    {
      // In mobile we do not show the save search button
      return;
    }
    
    // hideSaveSearch can be used to
    // exclude this button from rendering 
    Boolean hideSaveSearch = (Boolean)bean.getAttributeValue(HIDE_SAVE_SEARCH_BUTTON);
    if ((hideSaveSearch != null) && hideSaveSearch.booleanValue())
    {
      return;
    }

    findWebBeanTableRegion(bean);
    
    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)context.getWebBeanFactory();

    if (bean.hasCustomizePanel() && factory.isCustomizable(context))
    {
      OASubmitButtonBean button = (OASubmitButtonBean)
                                  factory.createWebBean(context, "BUTTON_SUBMIT");
      button.setText(bean.getSaveSearchButtonText());
      button.setShortDesc(bean.getSaveSearchButtonText());
      button.setValue(bean.getSaveSearchButtonName());
      button.setUnvalidated(true);
      button.setServerUnvalidated(true);
      
      OAPageLayoutBean page = context.getPageLayoutBean();
      UINode footer = page.getContentFooter();
      UINode buttons = page.getPageButtons();
      
      // Placement order: an existing page button bar; otherwise a new bar when the page has no
      // content footer; otherwise the footer, after a spacer.
      if ((buttons != null) && (buttons instanceof OAPageButtonBarBean))
      {
        ((OAPageButtonBarBean)buttons).addIndexedChild(button);
      }
      else if (footer == null)
      {
        OAPageButtonBarBean buttonBar = 
            (OAPageButtonBarBean)context.getWebBeanFactory().createWebBean(context, "PAGE_BUTTON_BAR_BEAN");

        buttonBar.addIndexedChild(button);
        page.setPageButtons(buttonBar);
      }  
      else
      {
        ((OAContentFooterBean)footer).addIndexedChild(factory.createWebBean(context, "BUTTON_SPACER"));
          
        ((OAContentFooterBean)footer).addIndexedChild(button);
      }
    }
  }
  
  /*
   * A frequently required operation; add a row to the table bean
   */
  private OARowLayoutBean addRowToTableLayout(OAPageContext context, OAWebBean tableLayoutBean)
  {
    OARowLayoutBean rowLayoutBean = 
      (OARowLayoutBean) context.getWebBeanFactory().createWebBean(context, "ROW_LAYOUT");
    tableLayoutBean.addIndexedChild(rowLayoutBean);
    return rowLayoutBean;
  }

  /*
   * A declarative table to contain the panel
   */
  private OATableLayoutBean addPanelButtonsTable(OAPageContext context, OAWebBean parent)
  {
    OATableLayoutBean buttonTable =
      (OATableLayoutBean) context.getWebBeanFactory().createWebBean(context,
                                           "TABLE_LAYOUT", null, "panelButtonsTable");
    // Full width lets an end-aligned cell reach the far edge of the region.
    buttonTable.setWidth("100%");
    parent.addIndexedChild(buttonTable);

    return buttonTable;
  }

  /*
   * a frequently used operation.  Add an End aligned cell
   */
  private OACellFormatBean addEndAlignedButtonCell(OAPageContext context, OARowLayoutBean rowLayoutBean)
  {
    OACellFormatBean buttonCell =
      (OACellFormatBean) context.getWebBeanFactory().createWebBean(context, "CELL_FORMAT");
    buttonCell.setHAlign("end");
    rowLayoutBean.addCellFormat(buttonCell);

    return buttonCell;
  }

  private OAFlowLayoutBean getPanelButtonsFlow(OAPageContext context, OAWebBean parent)
  {
     // The flow is returned unattached; the caller must add it to a parent.
     OAFlowLayoutBean flowLayoutBean =
      (OAFlowLayoutBean) context.getWebBeanFactory().createWebBean(context, "FORM");

     return flowLayoutBean;
  }
  
  private static void addRestOfQueryChildren(OAWebBean query, Vector children)
  {
    int size = children.size();

    for (int i = 0; i < size; i++)
    {
      query.addIndexedChild((OAWebBean)children.elementAt(i));
    }
  }

  /**
   * Replaces the query's children with the page level stack, preceded by
   * the infotile child when the infotile view is enabled.
   */
  private static void addPageLevelStackToQuery(OAQueryBean query, OAStackLayoutBean stack, Vector children)
  {
    // All children are dropped first; the stack is removed from the vector so that
    // addRestOfQueryChildren does not add it a second time.
    query.clearIndexedChildren();
    
    children.removeElement(stack);

    //support for infotile
    if(query.isInfotileViewEnabled())
    {
      // The infotile child, when present, is placed before the stack.
      OAInfotileBean customContainer = (OAInfotileBean) query.getNamedChild("infotilechild");
      if(customContainer != null)
      {
       query.addIndexedChild(customContainer);
      }
    }

    query.addIndexedChild(stack);
  }
  


  /**
   *  Remove the default rendered region and advanced search
   */
  private void  removeDefaultRenderedSearchAndAdvSearch(OAPageContext context,
                                            OAQueryBean queryBean)
  {
    OAWebBean defaultRenderRegion = findDefaultRenderedRegion(queryBean); 

    // A message component layout default region is kept; only other default regions are removed.
    if ((defaultRenderRegion != null) && !(defaultRenderRegion instanceof OAMessageComponentLayoutBean))
    {
      OAWebBean parentRegion = (OAWebBean)defaultRenderRegion.getAttributeValue(PARENT);
      parentRegion.removeIndexedChild(context.findChildIndex(parentRegion, defaultRenderRegion.getUINodeName()));
    }


    OAWebBean advancedSearch = findAdvancedSearchRegion(queryBean);
    
    if (advancedSearch != null)
    {
      OAWebBean advancedRegion = (OAWebBean)advancedSearch;
      OAWebBean parentRegion = (OAWebBean)advancedRegion.getAttributeValue(PARENT);
      parentRegion.removeIndexedChild(context.findChildIndex(parentRegion, advancedRegion.getUINodeName()));
    }
  }
  


  /**
   * Prepares a default table layout or default stack layout search region
   * for rendering through its helper.
   */
  private void removeExtraFormFromSearch(OAPageContext context, OAWebBean searchRegion)
  {
    if (searchRegion instanceof OADefaultTableLayoutBean)
    {
      ((OADefaultTableLayoutHelper) OADefaultTableLayoutBean.getHelper()).prepareForRendering(context, searchRegion);
    }
    else if (searchRegion instanceof OADefaultStackLayoutBean)
    {
      ((OADefaultStackLayoutHelper) OADefaultStackLayoutBean.getHelper()).prepareForRendering(context, searchRegion);
    }
  }
  
}
