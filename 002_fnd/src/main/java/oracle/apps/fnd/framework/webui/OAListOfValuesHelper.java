package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OALovSelectColumnBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Overrides the lifecycle hooks of the container helper and keeps no per-request fields of its
 * own, so every value passed between hooks sits on the beans, the page context, the session or the
 * transaction.
 */
public class OAListOfValuesHelper extends OAWebBeanContainerHelper
{
    public final static String  RCS_ID = "$Header: OAListOfValuesHelper.java 120.18.12020000.20 2019/02/18 14:28:34 devuser ship $";
    /**
     * Registers RCS_ID with the version registry under the webui package name when the class is
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Set to TRUE on result table columns the user may pick in the category poplist; base-page
     * criteria (getBasePageCriteria and the CRITERIA<n> parameters) are only built for columns
     * without it, since the user searches the flagged ones directly.
     */
    private final static AttributeKey IS_LOV_FILTER_ATTR = AttributeKey.getAttributeKey("isLovFilterAttr");
    /**
     * Set to TRUE on the LOV bean by isSelectiveAttrSet when a queryable column is marked for
     * selective search; simple-mode searches then need text that OAQueryUtils accepts as
     * selective.
     */
    private final static AttributeKey IS_SELECTIVE_ATTR  = AttributeKey.getAttributeKey("isSelectiveAttr");

    /**
     * Script put into the "popupCloseCallback" parameter on a lovSelect submit; it calls
     * _LovInputWCB on the parent window with null.
     */
    private static final String LOV_POPUP_CLOSE_CALLBACK = "" + "window.parent._LovInputWCB(window.parent,null);";

    /**
     * Creates an empty LOV bean; with metadata every property is applied through
     * setMetaDataProperties, without it only a UI node name is generated and set.
     */
    protected OAWebBean createWebBean(   OAPageContext         pageContext,
                                                OAWebBeanMetaData    beanMetaData,
                                                String               nodeName)
    {
      OAListOfValuesBean bean = new OAListOfValuesBean();

      if (beanMetaData != null) {
         setMetaDataProperties(pageContext, bean, beanMetaData, nodeName);
      }
      else {
         // We still need to set the name on the bean
         OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, nodeName);
      }

      return bean;
    }

    /**
     * Applies the base properties and pins the form name, then, for JRAD metadata only, sets the
     * search instructions and chooses the starting search panel.
     */
    public void setMetaDataProperties(OAPageContext pageContext, OAWebBean lovBean,
                                      OAWebBeanMetaData beanMetaData, String nodeName)
    {
      OAListOfValuesBean bean = (OAListOfValuesBean)lovBean;

      super.setMetaDataProperties(pageContext, bean, beanMetaData, nodeName);

      //  Set fixed base form name.  Since the lov is in a popup
      //  the id will be a fixed value
      bean.setAttributeValue("form", "_LOVResFrm");

      // ONLY DO THIS FOR JRAD Metadata.
      if(!beanMetaData.isJRADMetaData(pageContext)){
        // Non-JRAD metadata stops here, so such LOVs get no search instructions from this method
        // and keep the default search area mode.
        return;
      }

      String search_header = null;
      JRADWebBeanMetaData[] children = ((JRADWebBeanMetaData)beanMetaData).getChildrenOfGroupingName(pageContext, OAWebBeanConstants.SEARCH_INSTRUCTIONS_GROUPING_ATTR);

      if (children != null)
      {
        // Only the first child of the search instructions grouping is read: its tip text when not
        // blank, else its label; a null array leaves the header to the message fallback below.
        OAWebBeanMetaData message = children[0];
        if (message != null) {
          search_header = message.getTipMessageText(pageContext);
          if (search_header == null || "".equals(search_header.trim()))
            search_header = message.getLabel(pageContext);
        }
      }

      // A header that is still null or only spaces is replaced by the FND_LOV_GO message text.
      if (search_header == null ||  "".equals(search_header.trim())) {
        search_header = pageContext.getMessage("FND", "FND_LOV_GO", null);
      }

     this.setSearchHeader(bean, pageContext, search_header);

      // The advancedSearchAllowed flag is read straight from the metadata element and may be null;
      // it is kept on the bean as "lovSearchAreaMode", which processRequestAfterController
      // compares with Boolean.TRUE before resetting the panel to simple.
      Boolean advancedSearchValue = (Boolean)(beanMetaData.getJRADMElement(pageContext)).
      			getAttributeValue(pageContext.getMDSContext(),AttributeKey.getAttributeKey("advancedSearchAllowed"));
      bean.setAttributeValue("lovSearchAreaMode", advancedSearchValue);

      // In passivation test mode the shown panel is tracked in the session value
      // "lovCurrentSearchPanel" so it survives a rebuilt bean tree. Example: stored "simple" with
      // event lovSearchMode gives advanced; stored "advanced" without that event stays advanced;
      // stored "advanced" with the event falls to the last branch and, when advanced search is
      // allowed, goes back to simple, which makes the toggle.
      if (pageContext.isPassivationTestMode())
      {
      	if("simple".equals(pageContext.getSessionValue("lovCurrentSearchPanel")) &&
      			"lovSearchMode".equals(pageContext.getParameter("event")))
      	{
      		bean.setSearchAreaMode("advanced");
      		pageContext.putSessionValue("lovCurrentSearchPanel","advanced");
      	}
      	else if("advanced".equals(pageContext.getSessionValue("lovCurrentSearchPanel")) &&
      			!"lovSearchMode".equals(pageContext.getParameter("event")))
      	{
      		bean.setSearchAreaMode("advanced");
      		pageContext.putSessionValue("lovCurrentSearchPanel","advanced");
      	}
      	else if(Boolean.TRUE.equals(advancedSearchValue))
      	{
            bean.setSearchAreaMode("simple");
            pageContext.putSessionValue("lovCurrentSearchPanel","simple");
      	}
      }
      else if(Boolean.TRUE.equals(advancedSearchValue))
      {
          // Outside that test mode only the starting panel is set here; the switch on a
          // lovSearchMode event is done in processFormData.
          bean.setSearchAreaMode("simple");
      }
    }

    /**
     * After the base initialization, the state check callback name and a destination URL bound to
     * this LOV bean are set as attributes.
     */
    public void initialize(OAWebBean bean, String nodeName)
    {
      OAListOfValuesBean lovBean = (OAListOfValuesBean) bean;
      super.initialize(lovBean, nodeName);
      lovBean.setAttributeValue(UIConstants.STATE_CHECK_ATTR, "stateCheckCallBack");
      OABoundValueLovFormUrl url = new OABoundValueLovFormUrl(lovBean);
      lovBean.setAttributeValue(DESTINATION_ATTR, url);
    }

    /**
    * Adds the children of the LOV during setup:
    * - lovResultHeader
    * - lovTable
    * and, when advanced search is allowed, the advanced search choices.
    */
    protected void addAkChildren(
      OAPageContext pageContext, OAWebBean bean, OAWebBeanMetaData regionMData)
    {
      // Order matters: the result header becomes the first indexed child, and the table metadata
      // is renamed "lovTable" before super.addAkChildren builds the beans, because later steps
      // find the table by that name.
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      //-------------Add result header-------------
      OAStaticStyledTextBean resultHeader = (OAStaticStyledTextBean)factory.
                                              createWebBean(pageContext,"LABEL",null,"lovResultHeader");
      resultHeader.setCSSClass("OraInstructionText");
      bean.addIndexedChild(resultHeader);

      //-------------Add Table----------------------
      OAWebBeanMetaData tableData = OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, regionMData.getRegionMData(),"TABLE")[0];
      // The region must contain a TABLE-styled item; the first one found becomes the result table,
      // and its children may be added as indexed children.
      tableData.setID(pageContext,"lovTable");
      tableData.setAddIndexedChildrenEnabled(pageContext, true);
      super.addAkChildren(pageContext, bean, regionMData);

      //-------------Find the generated beans-----------------
      OATableBean tableBean =(OATableBean)OAWebBeanUtils.findAllBeansOfStyle(bean, "TABLE")[0];
      // The built table bean gets the same "lovTable" UI node name as its metadata.
      tableBean.setUINodeName("lovTable");

      //Set a more descriptive summary
      String prompt = pageContext.getParameter("label");
      // The "label" request parameter fills the PROMPT token of the table summary, which becomes
      // the table's short description.
      MessageToken[] tokens = {new MessageToken("PROMPT",prompt)};
      String summary = pageContext.getMessage("FND", "FND_LOV_TABLE_SUMMARY",tokens);
      tableBean.setShortDesc (summary);

      // In the 11.5.9 compatibility mode the table runs without its own controller class.
      if("11.5.9".equals(((OAPageContextImpl)pageContext).getCompatibilityMode()))
      {
        tableBean.setControllerClass(null);
      }

      //Find the view usage for the first available bean;
      int childCount = tableBean.getIndexedChildCount(null);
      // The LOV bean takes the view usage of the first table column that has a non-empty one;
      // later columns are not consulted.
      for(int i = 0; i < childCount; i++)
      {
        OAWebBean childWebBean = (OAWebBean)tableBean.getIndexedChild(i);
        String viewUsageName = childWebBean.getViewUsageName();
        if(viewUsageName != null && !"".equals(viewUsageName))
        {
            bean.setViewUsageName(viewUsageName);
            break;
        }
      }

      //Propagate the view usage to all table children.
      for(int i = 0; i < childCount; i++)
      {
        // Every column is then set to the LOV bean's view usage, overwriting a different one; when
        // the bean has none, the columns keep theirs.
        OAWebBean childWebBean = (OAWebBean)tableBean.getIndexedChild(i);
        String viewUsageName = bean.getViewUsageName();
        if(viewUsageName != null && !"".equals(viewUsageName) )
            childWebBean.setViewUsageName(viewUsageName);
      }

      // The advanced search panel is built only when the region's advancedSearchAllowed attribute
      // is TRUE; a null value counts as false.
      Boolean advancedSearchAllowed = (Boolean)regionMData.getAttribute(pageContext, "advancedSearchAllowed");
      if(advancedSearchAllowed != null && advancedSearchAllowed.booleanValue())
      {
        try
        {
          // The panel's metadata is a copy of the table's queryable columns made by
          // getSearchableData, so the table metadata itself is not changed.
          OAWebBeanMetaData searchableMD = getSearchableData(pageContext, tableData);
          OAWebBeanFactoryImpl factoryImpl = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
          OAAdvancedSearchBean advancedSearch = (OAAdvancedSearchBean)factoryImpl.createWebBeanUsingHelper(pageContext,
                                                                "ADVANCED_SEARCH_BEAN", searchableMD, null);

          OAListOfValuesBean list = (OAListOfValuesBean) bean;

          // The panel's add button is tied to the popup's fixed "_LOVResFrm" form and given the ID
          // "lovBtnAdd", so it submits the LOV form.
          OAWebBean button = advancedSearch.findChildRecursive(advancedSearch.getAddButtonName());
          if (button != null) {
            button.setAttributeValue(OAWebBeanConstants.FORM_NAME_ATTR, "_LOVResFrm");
            button.setAttributeValue(OAWebBeanConstants.ID_ATTR, "lovBtnAdd");
          }
          list.setAdvancedChoices(advancedSearch);
        }
        catch(OAException e)
        {
          // A NO_BEANS_TO_ADD error means the table had no column usable in the panel; it is
          // swallowed and the LOV runs without advanced choices, while any other OAException is
          // rethrown.
          if (!"NO_BEANS_TO_ADD".equals(e.getMessageName()))
            throw e;
        }
      }
    }

    /**
    * This is called on the Original Request.
    * The parent helper passes control to the controller of this region,
    * after which processRequestAfterController is called.
    */
    public void processRequest(OAPageContext pageContext, OAWebBean bean)
    {
      OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

      String lovBaseItemName = pageContext.getParameter("lovBaseItemName");
      // Without a lovBaseItemName parameter the method returns at once, before
      // super.processRequest, so none of the later setup or the base processing runs.
      if (lovBaseItemName == null || "".equals(lovBaseItemName))
        return;

      String lovTableName     = pageContext.getParameter("lovTableName");
      String lovTableRowNum   = pageContext.getParameter("RowNum"); //in which row of the table the lov is used


      // For an LOV inside a table row the key joins table, item and row. Example: lovTableName
      // "Lines", base item "Item" and RowNum "3" give "Lines:Item:3"; processFormData builds the
      // same key, so results cleared here match those it stores.
      if (lovTableRowNum != null && !lovTableRowNum.equals(""))
      {
        lovBaseItemName = lovTableName + ':' + lovBaseItemName + ':' + lovTableRowNum;
      }

      //Clear the results stored for this lov, keyed on its base item.
      clearLovResultsOnSession(pageContext, lovBaseItemName);

      // cast the bean to contain the lov
      OAListOfValuesBean lovBean = (OAListOfValuesBean) bean;

      //Store the delimiter on the LOV bean. It is needed in processFormData() later on.
      lovBean.setAttributeValue("lovMultiSelectDelimiter", pageContext.getParameterValues("lovMultiSelectDelimiter"));

      String title = pageContext.getParameter("label");
      if (title != null && !"".equals(title))
        lovBean.setTitle(title);

      //search text keyed in by user.
      String searchText = pageContext.getParameter(SEARCH_TEXT_ATTR.toString());
      // When no search text was posted, the session value "lovRelationsCriteriaValues0" is used
      // instead; if both are null the bean keeps its search text.
      if(searchText == null)
      {
         searchText = (String) pageContext.getSessionValue("lovRelationsCriteriaValues0");
      }
      if(searchText != null)
      {
        // "LOV_PLUS" in the text stands for a plus sign, so "a LOV_PLUS b" becomes "a + b" before
        // it is shown.
        lovBean.setSearchText(OACommonUtils.replace(searchText, "LOV_PLUS", "+"));
      }
      // For beans built from metadata the form name was pinned to "_LOVResFrm" by
      // setMetaDataProperties; the hidden "_FORM" field carries it in the posted page.
      String formName = (String) lovBean.getAttributeValue("form");
      //Create and add the form name hidden field
      OAFormValueBean us =(OAFormValueBean)(pageContext.getWebBeanFactory().
                                          createWebBean(pageContext, "HIDDEN",null,"_FORM"));
      us.setAttributeValue(OAWebBeanConstants.VALUE_ATTR, formName);
      bean.addIndexedChild(us);

      //Store Lov Criteria and get view attr names. This is done only on initial request.
      //See processFormRequest() for the submit case.
      String baseCompatMode = pageContext.getParameter("baseCompMode");

      OAPageContextImpl opc = (OAPageContextImpl)pageContext;
      // The 11.5.9 compatibility path reads PASSIVE_CRITERIA request parameters; with MAC or MAC
      // Lite enabled, or in any other mode, the passive criteria come from the transaction
      // instead. processFormRequest repeats the same choice on submits.
      if("11.5.9".equals(baseCompatMode) && (!opc.isMACEnabled() && !opc.isMACLiteEnabled()))
      {
        setLovCriteriaDictionariesAndAddHiddenFields(pageContext, bean, formName);
      }
      else
      {
        // Set the fixed criteria items and their view attr names into
        // the page context for OAViewObjectImpl to get the default passive
        // criteria. Skipped for the LOV choice function and multi-select to table.
        if(!("Y".equals(pageContext.getParameter("isLovChoice")))&&!("Y".equals(pageContext.getParameter("LovMultiSelectToTable"))))
          setPassiveCriteriaValues(pageContext, lovBean);
      }

      // When the about link is needed, a link is added that submits the LOV form with the "about"
      // event.
      if(OAAboutUtils.isAboutLinkNeeded(pageContext))
      {
          String aboutLinkText = pageContext.getMessage("FND", "FND_ABOUT_LINK_TITLE", null);
          OALinkBean lnk = new OALinkBean();
          lnk.setPrimaryClientAction(OAWebBeanUtils.getFireActionForSubmit(lnk, formName, "about", null, null, true, false));
          lnk.setText(aboutLinkText);
          lovBean.addIndexedChild(lnk);
      }
      //Pass the call on to the parent helper; the lovBean already has some values prefilled, eg: formname.
      super.processRequest(pageContext, lovBean);
    }

    /**
     * Runs after the region controller on the initial request: it checks the table columns, builds
     * the category poplist and selection column, and applies the LOV criteria when there is search
     * text.
     */
    protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
    {
      OARenderingContext renderContext = pageContext.getRenderingContext();

      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      //Get the table bean
      OAListOfValuesBean lovBean = (OAListOfValuesBean) bean;
      OATableBean tableBean =(OATableBean)lovBean.findIndexedChildRecursive("lovTable");

      String voName = lovBean.getViewUsageName();

      //------------------Check for displayable table children--------------
      boolean hasDisplayableChild = false;
      // Each column's view attribute name is trimmed, and at least one OAMessageStyledTextBean
      // column must exist, otherwise FND_NO_DISPLAYABLE_CHILD is thrown before any other setup.
      for(int i = 0;i<tableBean.getIndexedChildCount();i++)
      {
        OAWebBean wb =(OAWebBean)tableBean.getIndexedChild(i);
        // The table requires that the queried child view attribute have no spaces
        if (wb != null && wb.getViewAttributeName() != null)
          wb.setViewAttributeName(wb.getViewAttributeName().trim());

        if(wb instanceof OAMessageStyledTextBean)
          hasDisplayableChild = true;
      }

      if(!hasDisplayableChild)
      {
        throw new OAException("FND", "FND_NO_DISPLAYABLE_CHILD");
      }

      // The table takes the LOV bean's label and view usage here; the view usage is cleared from
      // the LOV bean at the end of this method, so it must be copied first.
      tableBean.setUnvalidated(true);
      OAApplicationModule rootAm = getApplicationModule(pageContext, lovBean);
      tableBean.setWidth("100%");
      tableBean.setLabel(lovBean.getLabel());
      tableBean.setViewUsageName(voName);

      tableBean.disableRichInteractions();

      // The row navigation policy comes from the table metadata when set there; otherwise, or when
      // there is no cached metadata, the table uses "scroll".
      OAWebBeanMetaData beanMetaData = (OAWebBeanMetaData)tableBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
      if(beanMetaData != null)
      {
        String rowNavigationPolicy = (String)beanMetaData.getAttribute(pageContext, ROW_NAVIGATION_POLICY);
        if(rowNavigationPolicy != null)
          tableBean.setRowNavigationPolicy(rowNavigationPolicy);
        else
          tableBean.setRowNavigationPolicy("scroll");
      }
      else
            tableBean.setRowNavigationPolicy("scroll");
      // Touch devices do not get the popup table flag.
      if (!AgentUtils.isTouchDevice(pageContext))
                tableBean.setAttributeValue(OAWebBeanConstants.POPUP_TABLE_BEAN,Boolean.TRUE);
      // Get and Remove the poplist VO..
      OAViewObject strHelperVO = (OAViewObject)rootAm.findViewObject("LovPoplistVO");
      // The category poplist's view object is dropped and created again on each initial request,
      // so its rows reflect the current columns; removing the old one first frees the
      // "LovPoplistVO" name on the root application module, where
      // processFormRequestAfterController later looks it up.
      if (strHelperVO != null)
      {
        strHelperVO.remove();
      }

      strHelperVO=(OAViewObject)(rootAm.createViewObject("LovPoplistVO","oracle.apps.fnd.framework.server.OADynamicPoplistVO"));
      strHelperVO.setMaxFetchSize(0);//To make sure the VO is not in Forward only Mode.

      int addedCriteriaCount = 0;
      String mainCriteria = pageContext.getParameter("lovMainCriteria");

      String defaultVOItemName = null;

      // Besides returning the flag, isSelectiveAttrSet sets IS_SELECTIVE_ATTR on the LOV bean,
      // which the selective checks later read.
      boolean selectiveAttrSet = isSelectiveAttrSet(pageContext, lovBean);

      int lovCount =tableBean.getIndexedChildCount();
      OAWebBean crit = null;
      Row myRow;
      //Mark the children usable as search filters
      for (int m=0;m<lovCount;m++)
      {
        crit =(   OAWebBean)tableBean.getIndexedChild(m);
        // When any column is marked selective, only queryable selective columns become filters;
        // otherwise every queryable column does.
        if (selectiveAttrSet)
        {
          if (crit.isQueryable() && Boolean.TRUE.equals(crit.getAttributeValue(renderContext, SELECTIVE_SEARCH_CRITERIA)))
          {
            crit.setAttributeValue(IS_LOV_FILTER_ATTR, Boolean.TRUE);
          }
        }
        else
        {
          if (crit.isQueryable())
          crit.setAttributeValue(IS_LOV_FILTER_ATTR, Boolean.TRUE);
        }
      }

      //Add the rendered filter children to the category poplist
      for (int m=0;m<lovCount;m++)
      {
        crit =(   OAWebBean)tableBean.getIndexedChild(m);

        // A rendered filter column adds a poplist row with its label as Meaning and its UI node
        // name as LookupCode, inserted at position addedCriteriaCount, so the rows keep table
        // order. Example: columns Name (filter), Id (not a filter), City (filter) give rows Name
        // at 0 and City at 1.
        if (!Boolean.FALSE.equals(crit.getAttributeValue(renderContext, RENDERED_ATTR))
            && Boolean.TRUE.equals(crit.getAttributeValue(renderContext, IS_LOV_FILTER_ATTR)))
        {
              myRow=strHelperVO.createRow();
              // The column named by lovMainCriteria becomes the poplist's initial selection.
              if (crit.getUINodeName().equals(mainCriteria))
              {
                defaultVOItemName=crit.getUINodeName();
              }

              myRow.setAttribute("Meaning",(crit.getLabel()));
              //UI Node name is used as the view attribute may not be set in some scenarios.
              myRow.setAttribute("LookupCode",crit.getUINodeName());

              ((OAViewObjectImpl)strHelperVO).getDefaultRowSet().insertRowAt(addedCriteriaCount,myRow);
              addedCriteriaCount++;
        }

        // An "ADD" value of "true", set by processFormRequestAfterController when the add button
        // was pressed, forces the advanced panel; otherwise, if advanced search is allowed and the
        // panel is not already advanced, it is set to simple. Each pass of the loop gives the same
        // result.
        if ("true".equals(pageContext.getParameter("ADD")))
        {
              lovBean.setSearchAreaMode("advanced");
        }
        else if(!"advanced".equals(lovBean.getSearchAreaMode())
        		&& Boolean.TRUE.equals(lovBean.getAttributeValue("lovSearchAreaMode")))
        {
      	 lovBean.setSearchAreaMode("simple");
        }

       // Warn developers if the selected default query is not marked queryable.
       if(crit.getUINodeName().equals(mainCriteria) && !Boolean.TRUE.equals(crit.getAttributeValue(renderContext, IS_LOV_FILTER_ATTR)))
       {
               // In developer mode a dialog warning is raised when lovMainCriteria names a column
               // that is not a filter, because that default cannot appear in the poplist.
               if(pageContext.isDeveloperMode())
               {
                     OAException oae = new OAException(pageContext.getMessage("FND", "FND_DEFAULT_CRITERIA_RESULT", null));
                     ((OAPageContextImpl)pageContext).putDialogMessage(oae);
               }
       }
      }
      //Assert that atleast one selective  criteria should be available to search on.
      if(addedCriteriaCount < 1)
      {
              // At least one filter column is required; this also means the helper view object has
              // a first row for the fallback selection below.
              throw new OAException("FND", "FND_LOV_SRCH_ALLOWED");
      }

      // The poplist is required, shows Meaning and posts LookupCode, so the submitted
      // "categoryChoice" value is a column's UI node name.
      OAChoiceBean categoryManyChoice = (OAChoiceBean)factory.createWebBean(pageContext, "POPLIST",null,"categoryChoice");
      categoryManyChoice.setNodeID("categoryChoice");
      categoryManyChoice.setRequired("yes");
      categoryManyChoice.setListDisplayAttribute("Meaning");
      categoryManyChoice.setListValueAttribute("LookupCode");
      categoryManyChoice.setListViewObject(pageContext, strHelperVO, false);
      categoryManyChoice.setShortDesc(pageContext.getMessage("FND", "FND_LOV_SEARCH_CAT", null));


      //Set the inital render selection...if possible.
      if(defaultVOItemName != null)
      {
        categoryManyChoice.setSelectionValue(pageContext, defaultVOItemName);
      }
      else
      {
        // Without a matching lovMainCriteria, the value of the first poplist row is selected.
        categoryManyChoice.setSelectionValue(pageContext, strHelperVO.first().getAttribute(1).toString());
      }


      lovBean.setFilterChoice(categoryManyChoice);

      // The hidden "tableNameFormValue" field carries the table name unencrypted in self-secured
      // mode.
      OAFormValueBean formValue =(OAFormValueBean)((pageContext.getWebBeanFactory()).createWebBean(pageContext, "HIDDEN",null,"tableNameFormValue"));

      formValue.setValue(pageContext,tableBean.getName());
      formValue.setAttributeValue(SECURITY_MODE, "selfSecured");
      formValue.setEncrypt(false);

      lovBean.addIndexedChild(formValue);

      // The hidden "stateCheckForTable" field starts as "FFFF"; processFormData sets it to "TTTT"
      // when a goto or multi-select submit has a selected row, and back to "FFFF" when none is
      // selected; processFormRequest reads it on lovSelect.
      OAFormValueBean stateCheckBean =(OAFormValueBean)((pageContext.getWebBeanFactory()).createWebBean(pageContext, "HIDDEN",null,"stateCheckForTable"));
      stateCheckBean.setValue(pageContext,"FFFF");
      stateCheckBean.setAttributeValue(SECURITY_MODE, "selfSecured");
      stateCheckBean.setEncrypt(false);
      lovBean.addIndexedChild(stateCheckBean);


      //Support for multi select to table.
      boolean isMultiSelectToTable = "Y".equals(pageContext.getParameter("LovMultiSelectToTable"));

      //The lov relations are not needed for multiselect to table.
      Dictionary[] relationList = null;
      // Relations are skipped for multi-select to table, leaving relationList null; the
      // required-value checks that read it are guarded by the same LovMultiSelectToTable test.
      if(!isMultiSelectToTable)
      {
        relationList= getLovRelations(pageContext, lovBean);
      }
      OAApplicationModule parentAM = getApplicationModule(pageContext, lovBean);

      // The table's view usage must resolve on the application module, otherwise
      // FND_LOV_NULL_VIEW_OBJECT is thrown naming it.
      OAViewObject voImpl = (OAViewObject)parentAM.findViewObject(voName);
      if(voImpl == null)
      {
        throw new OAException("FND", "FND_LOV_NULL_VIEW_OBJECT",
                  new MessageToken[] {new MessageToken("VIEWUSAGE", voName)});
      }

      //Add a radio button/checkbox as the first column.
      if (tableBean.getTableSelection() == null)
      {

        // A string dynamic attribute "lovSelectVoAttr" with default "0" is added once per view
        // object; the selection column is bound to it, and processFormData treats a row whose
        // value trims to "Y" as selected.
        if (voImpl.lookupAttributeDef("lovSelectVoAttr") == null)
        {
          voImpl.addDynamicAttribute("lovSelectVoAttr");
          ((AttributeDefImpl)voImpl.findAttributeDef("lovSelectVoAttr")).setElemType("".getClass()); // must do this
          ((AttributeDefImpl)voImpl.findAttributeDef("lovSelectVoAttr")).setDefaultValue("0");
        }

         OAWebBeanFactoryImpl factoryImpl = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

         // A Selector of "N" gives a single-select radio column plus, except on PDA agents, a
         // quick select column at index 1; any other value gives a checkbox column for multiple
         // selection. Either way the selection column goes in at index 0.
         if("N".equals(pageContext.getParameter("Selector")))
         {
              OAMessageRadioButtonBean msgRadioButton = (OAMessageRadioButtonBean)factoryImpl.createWebBean(pageContext, "MESSAGE_RADIO_BUTTON");
              msgRadioButton.setUINodeName("lovSelect");
              msgRadioButton.setLabel("Select");
              msgRadioButton.setViewUsageName(voName);
              msgRadioButton.setViewAttributeName("lovSelectVoAttr");
              msgRadioButton.setTrueValueObject("Y");
              tableBean.addIndexedChild(0,msgRadioButton);

              if( !( MobileUtils.getMobileUtils().isAgentPDA(pageContext) ) ) {
                OALovSelectColumnBean msgQuickSelect = ( OALovSelectColumnBean )factoryImpl.createWebBean(pageContext, "lovSelectColumn" );
                msgQuickSelect.setUINodeName("lovQuickSelect");
                String selectLabel =  pageContext.getMessage("FND", "FND_LOV_QUICK_SELECT_LABEL", null);
                msgQuickSelect.setLabel(selectLabel);
                msgQuickSelect.setWrapEnabled(true);
                // The quick select column has entries even when lovSelect is not displayable, so set the proxy flag:
                // the column selection bean then picks the first displayed column of the table instead of the
                // configured column child index.
                tableBean.setProxied(true);
                tableBean.addIndexedChild(1,msgQuickSelect);
              }
         }
         else
         {
             OAMessageCheckBoxBean msgCheckBox = (OAMessageCheckBoxBean)factoryImpl.createWebBean(pageContext, "MESSAGE_CHECKBOX");
            msgCheckBox.setUINodeName("lovSelect");
            msgCheckBox.setLabel("Select");
            msgCheckBox.setViewUsageName(voName);
            msgCheckBox.setViewAttributeName("lovSelectVoAttr");
            msgCheckBox.setTrueValueObject("Y");
            tableBean.addIndexedChild(0,msgCheckBox);
         }
      }

      tableBean.setApplicationModuleDefinitionName(null);
      // The view object's base where clause and its parameter count are saved in the transaction
      // as "lovWhereClause" and "lovWhereClauseParam" before any criteria are added.
      String whereClause = voImpl.getWhereClause();
      int currentparamCount =getWhereClauseParamNum(voImpl);

      pageContext.putTransactionValue("lovWhereClause", whereClause);
      pageContext.putTransactionValue("lovWhereClauseParam", String.valueOf(currentparamCount));

      boolean queryExecuted = false;
      boolean pageRefresh_for_mac = "TRUE".equals(pageContext.getSessionValue(pageContext.getParameter("lovBaseItemName")));
      String temp = pageContext.getParameter(SEARCH_TEXT_ATTR.toString());
      String sessionSearchText = (String)pageContext.getSessionValue("mainCriteriaValueInSession");
      // In passivation test mode a changed search text is saved in "mainCriteriaValueInSession";
      // on lovSelect the saved text replaces the posted one, so the rerun query matches the list
      // the row was picked from. Example: saved "ab", posted "abc", event lovSelect gives temp
      // "ab".
      if (temp != null && !temp.equals(sessionSearchText) && pageContext.isPassivationTestMode())
      {
        if ("lovSelect".equals(pageContext.getParameter("event")))
        {
          temp = (sessionSearchText == null) ? "" : sessionSearchText;
        }
        if (temp != null)
        {
          pageContext.putSessionValue("mainCriteriaValueInSession", temp);
        }
      }

      //The table name may be null, in which case the table size is 0.
      String tableName = tableBean.getName(pageContext);
      // A null table name counts as an empty table.
      int tableSize = (tableName == null)?0:pageContext.getTableSize(tableName);
      // Criteria are applied when the search text is not blank, or, in passivation test mode, on a
      // lovSelect when the table already holds rows; blank text otherwise leaves the table
      // unqueried.
      if( (temp != null && !"".equals(temp.trim())) ||
         (("lovSelect".equals(pageContext.getParameter("event"))) &&
          pageContext.isPassivationTestMode() && tableSize>0))
      {
        // For a selective LOV in simple mode, text that OAQueryUtils does not accept as selective
        // puts FND_LOV_SELECTIVE_MISSING in a dialog message and skips the query instead of
        // throwing.
        if( (Boolean.TRUE.equals(lovBean.getAttributeValue(renderContext, IS_SELECTIVE_ATTR))) &&
               !OAQueryUtils.isSelectiveCriteriaSelective(temp, pageContext) && !"advanced".equals(lovBean.getSearchAreaMode()))
        {
          OAException message = new OAException("FND", "FND_LOV_SELECTIVE_MISSING");
          pageContext.putDialogMessage(message);
        }
        else
        {
           Dictionary[] mainQueryCriteria;
           Vector basePageCriteria;

           // Advanced mode combines the panel rows with the base page criteria, which are skipped
           // for LOV choice and multi-select to table; simple mode uses the 11.5.9 overload with
           // isEvent false and the resolved text, or the newer overload.
           if("advanced".equals(lovBean.getSearchAreaMode()))
           {
              	if( !("Y".equals(pageContext.getParameter("isLovChoice"))) &&
              	        !("Y".equals(pageContext.getParameter("LovMultiSelectToTable"))) )
                {
                   basePageCriteria = getBasePageCriteria(pageContext, relationList, tableBean);
                }
                else
                {
                   basePageCriteria = new Vector();
                }

             mainQueryCriteria = getAdvancedSearchCriteria(pageContext, tableBean, (OAAdvancedSearchBean)((OAListOfValuesBean)bean).getAdvancedChoices(),
                              basePageCriteria);

          }
          else
          {
              	String baseCompMode = pageContext.getParameter("baseCompMode");
              	OAPageContextImpl opc = (OAPageContextImpl)pageContext;
              if("11.5.9".equals(baseCompMode) && (!opc.isMACEnabled() && !opc.isMACLiteEnabled()))
                  mainQueryCriteria = getLovCriteria(pageContext, (OAViewObjectImpl)voImpl, relationList, lovBean, tableBean, false, temp);
                else
                  mainQueryCriteria = getLovCriteria(pageContext, relationList, tableBean);
           }

           ((OAPageContextImpl)pageContext).putTransactionTransientValue(OAQueryHelper.getRegionKey(pageContext,tableBean) + SEARCH_CRITERIA,mainQueryCriteria);
           // The criteria were stored as a transient value under the table's region key plus
           // SEARCH_CRITERIA, and the table is flagged as an LOV table.
           tableBean.setAttributeValue(IS_LOV_TABLE, Boolean.TRUE);

           //Clear Criteria only for non abstract regions.
           if(((OAWebBeanMetaData)bean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR)).getWebBeanObjectType(pageContext) != null)
           {
              ((OAViewObjectImpl)voImpl).clearCustomCriteriaDictionaries();
          	}
            // Admin criteria defined on the table are merged with the LOV criteria before they
            // reach the view object.
            Dictionary[] adminCriteria = tableBean.getTableHelper().mergeWithAdminCriteria(tableBean,mainQueryCriteria);

          	boolean caseSensitive = (lovBean.isCaseSensitive());

            // On a lovFilter submission in passivation test mode the criteria are not applied
            // here; processFormRequestAfterController handles that event.
            if (!(pageContext.isPassivationTestMode() &&
                "lovFilter".equals(pageContext.getParameter("event")) &&
                pageContext.isFormSubmission()))
          	{
                //Some custom VO may not clear the previous invocation custom criteria.
                //In that case clear prev invocation criteria again.
                ((OAViewObjectImpl)voImpl).clearPrevInvokationCustomCriteria();
                //Reset the base query's where clause and where clause params afterwards
                String voWhereClause = voImpl.getWhereClause();
                // The base where clause and parameters are saved, the clause is bracketed, the
                // criteria are applied, and the finally block restores the saved clause and
                // parameters even if applying the criteria throws, so the next request starts
                // again from the base query.
                Object[] voWhereClauseParams = voImpl.getWhereClauseParams();

                bracketVOWhereClause(voImpl);

                try
                {
                   setCriteriaOnVO(pageContext,voImpl, adminCriteria, true, caseSensitive);
                }
                finally
                {
                   OAWebBeanUtils.resetVOWhereClauseAndParam(voImpl, voWhereClause, voWhereClauseParams);
                }
                tableBean.prepareForRendering(pageContext);
                logLovQuery(pageContext, voImpl);
                queryExecuted = true;
           }
        }
      }

      // Without a query, an initial non-submit request clears the cache and marks the view object
      // unprepared, so it is not executed until the user searches; in passivation test mode a
      // lovFilter, or a lovSelect on an empty table, is also marked unprepared.
      if(!queryExecuted)
      {
        if(!pageContext.isFormSubmission())
        {
          voImpl.clearCache();
          voImpl.setPreparedForExecution (false);
        }
        else if( pageContext.isPassivationTestMode() &&
              ("lovFilter".equals(pageContext.getParameter("event")) || ("lovSelect".equals(pageContext.getParameter("event")) && tableSize == 0 )))
        {
          //The user has requested to execute a search. Hide the query from the VO.
          voImpl.setPreparedForExecution(false);
        }
        tableBean.prepareForRendering(pageContext);
        String baseCompMode = pageContext.getParameter("baseCompMode");
        OAPageContextImpl opc = (OAPageContextImpl)pageContext;
        // In 11.5.9 mode the CRITERIA0, CRITERIA1, ... parameters are checked in order until the
        // first missing index, each in "source::value" form. Example: CRITERIA0 = "Dept::" names
        // source Dept with a blank value, which adds FND_LOV_NULL_CRITERIA when a required
        // CRITERIA relation maps to a non-filter Dept column. All such errors are raised together.
        if("11.5.9".equals(baseCompMode) && (!opc.isMACEnabled() && !opc.isMACLiteEnabled()))
        {
          ArrayList exceptions = new ArrayList();
          int categorySeq = 0;
          String criterianame = "CRITERIA" + String.valueOf(categorySeq);
          criterianame = pageContext.getParameter(criterianame);

          while( criterianame != null)
          {
            String lovcriteriasource = null, sourcevalue = null;
            int pos = criterianame.indexOf("::");
            // Without "::" both the source and the value stay null.
            if (pos != -1)
            {
              lovcriteriasource = criterianame.substring(0, pos);
              sourcevalue = criterianame.substring(pos + 2);
            }
            //The criteria can be named even when the value has not been filled.
            OAWebBean critWb = tableBean.findIndexedChildRecursive(lovcriteriasource);

            if(critWb != null && !( Boolean.TRUE.equals(critWb.getAttributeValue(renderContext, IS_LOV_FILTER_ATTR)))
               && ( sourcevalue == null || "".equals(sourcevalue.trim()) ) && !isMultiSelectToTable )
            {
              String viewAttrName = checkRequiredAndReturnLongLabel(relationList, lovcriteriasource, "CRITERIA");
              if (viewAttrName != null)
                exceptions.add(new OAException("FND", "FND_LOV_NULL_CRITERIA",
                                 new MessageToken[] {new MessageToken("ITEM", viewAttrName)}));
            }
            categorySeq++;
            criterianame = "CRITERIA" + String.valueOf(categorySeq);
            criterianame = pageContext.getParameter(criterianame);
          }

          //raise bundled exceptions
          OAException.raiseBundledOAException( exceptions );

        }
        else
        {
           // The newer path calls getLovCriteria only for its required-value checks and drops the
           // result; on an initial request its main-criterion check is skipped, but
           // getBasePageCriteria still throws for a required base value that is missing.
           getLovCriteria(pageContext, relationList, tableBean);
        }
      }

      // A query that returned no rows shows the no-results message and the default table text.
      if(queryExecuted && voImpl.first() == null)
      {
          OAStaticStyledTextBean resultHeader = (OAStaticStyledTextBean)lovBean.findIndexedChildRecursive("lovResultHeader");
          if(resultHeader != null)
          {
            showNoRecordFoundMessage(pageContext, resultHeader );
          }

          tableBean.setAlternateText(pageContext.getMessage("FND", "FND_LOV_TABLE_DEF_TEXT", null));
      }

      // The view usage is cleared from the LOV bean once the table holds it.
      lovBean.setViewUsageName(null);
      super.processRequestAfterController(pageContext, bean);

    }

    /**
     * Shows the no-results text in the result header, or, in screen reader mode, as a warning
     * dialog message instead.
     */
    private void showNoRecordFoundMessage(OAPageContext pageContext, OAStaticStyledTextBean resultHeader)
    {
      //Add check for accessibility mode
      Configuration prefs = pageContext.getRenderingContext().getConfiguration();

      if (!(AccessibilityMode.SCREEN_READER_MODE.equals(prefs.getProperty(Configuration.ACCESSIBILITY_MODE))))
      {
            resultHeader.setCSSClass("OraInstructionText");
            resultHeader.setText(pageContext.getMessage("FND", "FND_LOV_NO_RESULTS", null));
      }
      else
      {
          OAException msgExp = new OAException("FND", "FND_LOV_NO_RESULTS", null, OAException.WARNING, null);
          pageContext.putDialogMessage(msgExp);
      }
    }

    // Return true if at least one lov criteria is set to selective search.
    static boolean isSelectiveAttrSet(OAPageContext pageContext, OAListOfValuesBean lovBean)
    {
      OATableBean tableBean = (OATableBean)lovBean.findIndexedChildRecursive("lovTable");

      OAWebBean crit = null;
      int criteriaCount = tableBean.getIndexedChildCount();
      boolean returnValue = false;

      // The scan stops at the first queryable column with selective search set; only then is the
      // flag set on the LOV bean, and it is not reset to false here.
      for (int m=0;m<criteriaCount;m++)
      {
        crit =(OAWebBean)tableBean.getIndexedChild(m);
        OARenderingContext  renderContext = pageContext.getRenderingContext() ;
        if (crit.isQueryable() && Boolean.TRUE.equals(crit.getAttributeValue(renderContext, SELECTIVE_SEARCH_CRITERIA)))
        {
          returnValue = true;
          lovBean.setAttributeValue(IS_SELECTIVE_ATTR, Boolean.TRUE);
          break;
        }
      }
      return returnValue;
    }

    /**
     * Returns the number of bound where clause parameters, or 0 when the view object has none.
     */
    private int getWhereClauseParamNum(OAViewObject voImpl)
    {
      int count = 0;
      Object[] currentParams = voImpl.getWhereClauseParams();
      if (currentParams != null)
      {
        count = currentParams.length;
      }
      return count;

    }
    /*
    * Builds a "::" delimited list of "UINodeName:viewAttributeName" pairs for the
    * LOV table columns and stores it, with the view object's full name and the
    * base item name, in the transaction.
    */
    public void processForMultiSelectToTable(OAPageContext pageContext, OAWebBean bean)
    {

      OAListOfValuesBean lovBean = (OAListOfValuesBean) bean;
      //Get the table bean out of the Lov Bean.
      OATableBean tableBean =(OATableBean)lovBean.findIndexedChildRecursive("lovTable");

      int childCount =tableBean.getIndexedChildCount(pageContext.getRenderingContext());

      StringBuffer delimitedNodeNameList = new StringBuffer();

      // Each column adds "uiNodeName:viewAttr::", and the trailing "::" is cut afterwards.
      // Example: columns Name bound to NAME and Id bound to ID give "Name:NAME::Id:ID". A column
      // without a view attribute name adds the text "null".
      for (int i=0; i<childCount;i++)
      {
            OAWebBean bi =(OAWebBean)tableBean.getIndexedChild(i);
            if( bi != null )
            {
              delimitedNodeNameList.append(bi.getUINodeName());
              delimitedNodeNameList.append(":");
              delimitedNodeNameList.append(bi.getViewAttributeName());
              delimitedNodeNameList.append("::");
          }
      }
      int listLength = delimitedNodeNameList.length();
      if (listLength > 0)
      {
         //Remove the trailing delimiter
         delimitedNodeNameList.setLength(listLength - 2);
      }
      //Set the values in the txn context.
      OAApplicationModule rootAm = getApplicationModule(pageContext, bean);
      OAViewObject voImpl = (OAViewObject)rootAm.findViewObject(tableBean.getViewUsageName());
      // The view object's full name, the base item name (stored as "lovActionButtonName") and the
      // column list are put in the transaction.
      pageContext.putTransactionValue("lovVoFullName", voImpl.getFullName());

      pageContext.putTransactionValue("lovActionButtonName", pageContext.getParameter("lovBaseItemName"));

      pageContext.putTransactionValue("lovItemsAndViewAttrNames", delimitedNodeNameList.toString());
    }

    /**
    * This is called on the FormSubmission in the child window
    * that renders the LOV result table.
    */
    public void processFormData(OAPageContext pageContext, OAWebBean bean)
    {
      OARenderingContext renderContext = pageContext.getRenderingContext();
      // The base form data processing runs before any of the LOV-specific handling below.
      super.processFormData(pageContext, bean);
      // Process the values for the searchText and categoryChoice options.
      OAListOfValuesBean lovBean = (OAListOfValuesBean) bean;

      //Capture the changing search mode on the click of the advanced search link.
      //This will enable the rendering change in the next request.
      String eventStr = pageContext.getParameter("event");
      // Outside passivation test mode a lovSearchMode event flips the panel between simple and
      // advanced for the next render; in test mode setMetaDataProperties does this from the
      // session.
      if( "lovSearchMode".equals(eventStr) && !pageContext.isPassivationTestMode() )
      {
        String searchAreaMode = "";
        if( "advanced".equals(lovBean.getSearchAreaMode()) )
        {
          searchAreaMode = "simple";
        }
        else
        {
          searchAreaMode = "advanced";
        }
        lovBean.setSearchAreaMode(searchAreaMode);

      }
      //multi-select to table
      if("Y".equals(pageContext.getParameter("LovMultiSelectToTable")) &&
         "lovSelect".equals(eventStr))
      {
        // A multi-select to table selection only stores the column mapping and returns, skipping
        // the filter checks and the session results below.
        processForMultiSelectToTable(pageContext, bean);
        return;
      }


      if ((pageContext.getParameter(SEARCH_TEXT_ATTR.toString())) != null)
      {
        lovBean.setSearchText(pageContext.getParameter(SEARCH_TEXT_ATTR.toString()));
      }
      // A lovFilter event is checked for selective criteria before the try block, so
      // FND_LOV_SELECTIVE_MISSING propagates as an exception here instead of becoming a dialog
      // message.
      if("lovFilter".equals(eventStr))
      {
        if("advanced".equals(lovBean.getSearchAreaMode()))
        {
          OAQueryUtils.checkSelectiveSearchCriteria(pageContext, lovBean);
        }
        else
        {
          String temp =  pageContext.getParameter(SEARCH_TEXT_ATTR.toString());
          if( (Boolean.TRUE.equals(lovBean.getAttributeValue(renderContext, IS_SELECTIVE_ATTR))) && !OAQueryUtils.isSelectiveCriteriaSelective(temp, pageContext))
          {
            throw new OAException("FND", "FND_LOV_SELECTIVE_MISSING");
          }
        }
      }

      String lovBaseItemName = null;
      String lovBaseItemNamekey = null;
      // From here on any exception is turned into a dialog message, and each early return skips
      // the cache clearing at the end.
      try
      {
      String lovTableName     = null;
      String lovTableRowNum   = null;

      lovBaseItemNamekey = pageContext.getParameter("lovBaseItemName");
      lovBaseItemName =lovBaseItemNamekey;
      // Without a base item name no selection is processed.
      if (lovBaseItemNamekey == null || "".equals(lovBaseItemNamekey))
      {
        return;
      }

      lovTableName     = pageContext.getParameter("lovTableName");
      lovTableRowNum   = pageContext.getParameter("RowNum");

      // Same key as in processRequest, so the results stored below replace those cleared there.
      if (lovTableRowNum != null && !lovTableRowNum.equals(""))
      {
        lovBaseItemNamekey = lovTableName + ':' + lovBaseItemNamekey + ':' + lovTableRowNum;
      }

      OATableBean tableBean =(OATableBean)lovBean.findIndexedChildRecursive("lovTable");

      // Without a result table there is nothing to read.
      if (tableBean == null)
        return;

      String tableName = tableBean.getName();

      OAApplicationModule rootAM = pageContext.getApplicationModule(bean);
            OAViewObject voImpl = (OAViewObject)rootAM.findViewObject(tableBean.getViewUsageName());

      // Select or goto in the LOV: values need to be put into session
      if(("lovSelect".equals(eventStr) || "lovCancel".equals(eventStr) || "goto".equals(eventStr))
         && !eventStr.equals("lovCancel"))
      {
          // The selection column is read from the table attribute; its view attribute,
          // "lovSelectVoAttr" when the column was added by processRequestAfterController, holds
          // "Y" on selected rows.
          OAWebBean selectColumn = (OAWebBean)tableBean.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN);
          String selectViewAttributeName = selectColumn.getViewAttributeName();

          // Only rows already fetched are scanned; with none, "clearLovAdvSrchCriteria" is set to
          // "NO" so the advanced criteria are kept for another search.
          int tableSize = voImpl.getFetchedRowCount();
          int selected = -1;
          int currentrow=0;

          if (tableSize == 0)
          {
            pageContext.putParameter("clearLovAdvSrchCriteria", "NO");
            return;
          }
          Row rows[] = new Row[tableSize];
          int oldRangeSize = voImpl.getRangeSize();
          int oldRangeStart = voImpl.getRangeStart();

          // A radio selection column means single selection.
          if ("MESSAGE_RADIO_BUTTON".equals(selectColumn.getStyle()))
          {

            Dictionary[] rList = getLovRelations(pageContext, lovBean);

            // Get the selection from array
            voImpl.reset();
            // Rows are walked from the start without validation; when several hold "Y", the last
            // one wins.
            while (voImpl.hasNext() && currentrow<tableSize)
            {
              // Get the row from the ViewObject
              rows[currentrow] = OARowSetUtils.nextNoValidation(voImpl);
              String radioVal = (String)(rows[currentrow].getAttribute(selectViewAttributeName));
              if (radioVal != null && "Y".equals(radioVal.trim()))
              {
                selected=currentrow;
              }
                  currentrow++;
            }//while

            // No "Y" row also keeps the advanced criteria.
            if (selected == -1)
            {
                pageContext.putParameter("clearLovAdvSrchCriteria", "NO");
            }

            // Restore the range after iterating
            voImpl.setRangeSize(oldRangeSize);
            voImpl.setRangeStart(oldRangeStart);

            // Without a "Y" row, the index comes from the table's posted single selection, and
            // rows is replaced by the rows of the current range, so that index counts from the
            // range start.
            if (selected == -1)
            {
              selected = SingleSelectionBean.getSelectedIndex(pageContext.getTableServletRequestDataSet(tableName));
              rows = voImpl.getAllRowsInRange();
            }

            // there is no selected bean or it is not selected
            if ((selected == -1) || (rows[selected] == null))
            {
              // With no selection the state goes back to "FFFF", is re-rendered through partial
              // page rendering, and nothing is written to the session.
              OAFormValueBean stateCheck= (OAFormValueBean)lovBean.findIndexedChildRecursive("stateCheckForTable");
              stateCheck.setValue(pageContext,"FFFF");
              OAPartialPageRenderUtils.addPartialTargets(pageContext, "stateCheckForTable");
              return;
            }
            // A goto with a selected row sets the state to "TTTT" and returns before any result
            // values are written.
            if (eventStr.equals("goto"))
            {
              OAFormValueBean stateCheck= (OAFormValueBean)lovBean.findIndexedChildRecursive("stateCheckForTable");
              stateCheck.setValue(pageContext,"TTTT");
              OAPartialPageRenderUtils.addPartialTargets(pageContext, "stateCheckForTable");
              return;
            }
            //Valid value is selected: collect the result relation values.
            Hashtable resultValues = new Hashtable(rList.length);    //for putting the resultvalues to session directly.

            // Each RESULT relation maps its base item to the selected row's value for its LOV
            // column. Example: relation lovItemName "DeptName" and lovBaseItemName "DeptField"
            // with selected value "Sales" puts DeptField = "Sales". Null or empty values are left
            // out, as a Hashtable cannot hold null.
            int relationCount = rList.length;
            for (int j=0;j<relationCount;j++)
            {

              Dictionary rDict = rList[j];
              String    rDirection = (String)rDict.get("lovDirection");
              String    rBaseItem = (String)rDict.get("lovBaseItemName");
              String    rEntityAttr = (String)rDict.get("lovItemName");

              if ((rDict != null) && (rDirection.equals("RESULT")))
              {
                // Get the value of the view attribute of the item from the selected row
                OAWebBean resultItem = tableBean.findIndexedChild(rEntityAttr);
                Object resultValue = rows[selected].getAttribute(resultItem.getViewAttributeName());

                if (resultValue != null && !"".equals(resultValue))
                {
                        resultValues.put(rBaseItem, resultValue);
                }
              }
            }
            //put a hashtable containing all lov items and their values into session.
            populateLovResultsOnSession(pageContext, lovBaseItemNamekey, resultValues, bean);

            //populate all ids of result lov relations for the target fields to session
            populateLovResultIdsOnSessionForPPR(pageContext, lovBaseItemNamekey, OAMessageLovInputHelper.getLovRelationsForDirectionFlag(getLovRelations(pageContext, lovBean), "RESULT"));

            // For an LOV in a table row, the row number is saved under the composed key, and the
            // table name under the plain base item name plus ":lovTableName".
            if (lovTableRowNum != null && !lovTableRowNum.equals(""))
            {
              saveLovTableRowNumberOnSession(pageContext, lovBaseItemNamekey, lovTableRowNum);
                    pageContext.putSessionValue((lovBaseItemName + ":" + "lovTableName"), lovTableName); // backbutton logic
            }

          }
          else if ("Y".equals(pageContext.getParameter("LovMultiSelectToTable")))
          {
            // Multi-select to table: every row holding "Y" is collected, and with none the table's
            // posted multiple selection is used. Any selection sets "TTTT", where a goto returns;
            // no selection sets "FFFF".
            int[] selectedIndices = null;
            int indices[] = new int[tableSize];
            int indiceCount = 0;

            // Get the selection from array
            voImpl.reset();
            while (voImpl.hasNext() && currentrow<tableSize)
            {
              // Get the row from the ViewObject
              rows[currentrow] = OARowSetUtils.nextNoValidation(voImpl);
              String radioVal = (String)(rows[currentrow].getAttribute(selectViewAttributeName));
              if (radioVal != null && "Y".equals(radioVal.trim()))
              {
                indices[indiceCount]=currentrow;
                indiceCount++;
              }
                  currentrow++;
            }//while
            // Restore the range after iterating
            voImpl.setRangeSize(oldRangeSize);
            voImpl.setRangeStart(oldRangeStart);

            if (indiceCount > 0)
            {
              // make array
              selectedIndices = new int[indiceCount];
              System.arraycopy(indices, 0, selectedIndices, 0, indiceCount);
            }
            else
            {
              selectedIndices = MultipleSelectionBean.getSelectedIndices(pageContext.getTableServletRequestDataSet(tableName));
              voImpl.getAllRowsInRange();

            }


            if ( selectedIndices!= null && selectedIndices.length > 0)
            {
              // set the flag so we can forward to the table page
              OAFormValueBean stateCheck= (OAFormValueBean)lovBean.findIndexedChildRecursive("stateCheckForTable");
              stateCheck.setValue(pageContext,"TTTT");
              OAPartialPageRenderUtils.addPartialTargets(pageContext, "stateCheckForTable");
              if (eventStr.equals("goto"))
                return;
            }
            else
            {
              OAFormValueBean stateCheck= (OAFormValueBean)lovBean.findIndexedChildRecursive("stateCheckForTable");
              stateCheck.setValue(pageContext,"FFFF");
              OAPartialPageRenderUtils.addPartialTargets(pageContext, "stateCheckForTable");
            }


          }
            // After a lovSelect or goto that reaches this point, the session value
            // "lovRelationsCriteriaValues" is removed.
            pageContext.removeSessionValue("lovRelationsCriteriaValues");
      }

         // Whenever no earlier return happened, the cache is cleared so the next render queries
         // again; a lovSearchMode switch also marks the view object unprepared.
         if(voImpl != null)
         {
           //Clear the cache from the LOV Filter result.
           voImpl.clearCache();

          if("lovSearchMode".equals(eventStr))
          {
            voImpl.setPreparedForExecution(false);
          }
         }
        }
      catch(Exception e)
      {
        // The exception's message becomes a dialog message, and the exception itself is not
        // rethrown.
        OAException oaException = new OAException(e.getMessage());
        pageContext.putDialogMessage(oaException);
      }
    }

    /**
    * This is called on a form submission of the LOV result page.
    */
    public void processFormRequest(OAPageContext pageContext, OAWebBean bean)

    {
      OARenderingContext renderContext = pageContext.getRenderingContext();
      OAListOfValuesBean lovBean = (OAListOfValuesBean)bean;
      OATableBean tableBean =(OATableBean)lovBean.findIndexedChildRecursive("lovTable");

      String tableName = tableBean.getName();

      String eventStr = pageContext.getParameter("event");

      // The result header text is emptied on each submit; processFormRequestAfterController sets
      // it again if a filter finds no rows.
      OAStaticStyledTextBean resultHeader = (OAStaticStyledTextBean)lovBean.findIndexedChildRecursive("lovResultHeader");
      if(resultHeader != null)
      {
        resultHeader.setText("");
      }

      if (pageContext.getParameter(SEARCH_TEXT_ATTR.toString()) != null)
      {
        lovBean.setSearchText(pageContext.getParameter(SEARCH_TEXT_ATTR.toString()));

      }


      OAApplicationModule rootAM = getApplicationModule(pageContext, lovBean);
      OAViewObject voImpl = (OAViewObject)rootAM.findViewObject(tableBean.getViewUsageName());

      // On lovFilter the view object's cache is cleared before the filter is re-applied after the
      // base processing. On lovSelect the close callback is set, and unless processFormData left
      // the state at "FFFF", the view object is marked unprepared.
      if("lovFilter".equals(eventStr))
      {
              if  (voImpl!= null) voImpl.clearCache();
      }
      else if ("lovSelect".equals(eventStr))
      {
        pageContext.putParameter("popupCloseCallback", LOV_POPUP_CLOSE_CALLBACK);
        //Avoid re-executing the query when stateCheckForTable is already set to 'FFFF'
        Object stateCheck = ((OAFormValueBean)lovBean.findIndexedChildRecursive("stateCheckForTable")).getValue(pageContext);
        if(  !"FFFF".equals(stateCheck) && voImpl != null )
        {
                voImpl.setPreparedForExecution(false);
        }
      }

      //Store Lov Criteria and get view attr names.
      //See processRequest() for the initial request.
      String baseCompatMode = pageContext.getParameter("baseCompMode");
      OAPageContextImpl opc = (OAPageContextImpl)pageContext;
      // Same passive criteria choice as in processRequest; here no form name is passed.
      if("11.5.9".equals(baseCompatMode)&& (!opc.isMACEnabled() && !opc.isMACLiteEnabled()))
      {
        setLovCriteriaDictionariesAndAddHiddenFields(pageContext, bean,null);
      }
      else
      {
        // Set the fixed criteria items and their view attr names into
        // the page context for OAViewObjectImpl to get the default passive
        // criteria. Skipped for the LOV choice function and multi-select to table.
         if(!("Y".equals(pageContext.getParameter("isLovChoice")))&&!("Y".equals(pageContext.getParameter("LovMultiSelectToTable"))))
           setPassiveCriteriaValues(pageContext, lovBean);
      }

      // PREPARED_FOR_FORMSUBMIT is reset to FALSE before the base processing.
      tableBean.setAttributeValue(PREPARED_FOR_FORMSUBMIT,Boolean.FALSE);

      super.processFormRequest(pageContext, lovBean);

    }

    protected void processFormRequestAfterController( OAPageContext pageContext, OAWebBean bean)
    {
      OARenderingContext renderContext = pageContext.getRenderingContext();

      Enumeration paramNames = pageContext.getParameterNames();

      // The base processing runs first, so the filter below works on the state it leaves.
      super.processFormRequestAfterController(pageContext, bean);

      boolean isMultiSelectToTable = "Y".equals(pageContext.getParameter("LovMultiSelectToTable"));

      OATableBean tableBean =(OATableBean)bean.findIndexedChildRecursive("lovTable");
      String tableName = tableBean.getName();

      String eventStr = pageContext.getParameter("event");

      // A pressed add button is passed on as ADD=true, which processRequestAfterController reads
      // to show the advanced panel.
      if (pageContext.getParameter("addButton") != null)
        pageContext.putParameter("ADD", "true");

      OAListOfValuesBean lovBean = (OAListOfValuesBean)bean;
      // A lovFilter submit rebuilds the criteria as processRequestAfterController does, but the
      // 11.5.9 overload gets isEvent true, so the posted categoryChoice and search text are used.
      if("lovFilter".equals(eventStr))
      {

        Dictionary[] relationList = null;
        if (!isMultiSelectToTable)
          relationList = getLovRelations(pageContext, bean);

        String voName = tableBean.getViewUsageName();
        OAApplicationModule rootAM = getApplicationModule(pageContext, bean);
        OAViewObject voImpl = (OAViewObject)rootAM.findViewObject(voName);
        if(voImpl == null)
        {
          throw new OAException("FND", "FND_LOV_NULL_VIEW_OBJECT", new MessageToken[]{new MessageToken("VIEWUSAGE",voName)});

        }

       int originalParamCount = 0;
       Object[] tmpParams = voImpl.getWhereClauseParams();
       if (tmpParams != null)
          originalParamCount = tmpParams.length;
        String temp = pageContext.getParameter(SEARCH_TEXT_ATTR.toString());

        Dictionary[] addCriteria;
        Vector basePageCriteria;
        if("advanced".equals(lovBean.getSearchAreaMode()) )
        {
          if(!("Y".equals(pageContext.getParameter("isLovChoice")))&&!("Y".equals(pageContext.getParameter("LovMultiSelectToTable"))))
          {
             basePageCriteria = getBasePageCriteria(pageContext, relationList, tableBean);
          }
          else
            basePageCriteria = new Vector();

          addCriteria = getAdvancedSearchCriteria(pageContext, tableBean,
                         (OAAdvancedSearchBean)((OAListOfValuesBean)bean).getAdvancedChoices(), basePageCriteria);
        }
        else
        {
          String baseCompMode = pageContext.getParameter("baseCompMode");
          OAPageContextImpl opc = (OAPageContextImpl)pageContext;
          if("11.5.9".equals(baseCompMode) && (!opc.isMACEnabled() && !opc.isMACLiteEnabled()))
              addCriteria = getLovCriteria(pageContext, (OAViewObjectImpl)voImpl, relationList, bean, tableBean, true, temp);
             else
              addCriteria = getLovCriteria(pageContext, relationList, tableBean);
        }
              ((OAPageContextImpl)pageContext).putTransactionTransientValue(OAQueryHelper.getRegionKey(pageContext,tableBean) + SEARCH_CRITERIA, addCriteria);
              tableBean.setAttributeValue(IS_LOV_TABLE, Boolean.TRUE);

        // The view object is marked prepared; then the base where clause is saved, bracketed,
        // combined with the merged criteria and restored in the finally block.
        voImpl.setPreparedForExecution(true);
        Dictionary[] adminCriteria = tableBean.getTableHelper().mergeWithAdminCriteria(tableBean,addCriteria);
        boolean caseSensitive = lovBean.isCaseSensitive();

            //Some custom VO may not clear the previous invocation custom criteria.
            //In that case clear prev invocation criteria.
            ((OAViewObjectImpl)voImpl).clearPrevInvokationCustomCriteria();
            //Reset the base query's where clause and where clause params afterwards
            String voWhereClause = voImpl.getWhereClause();
            Object[] voWhereClauseParams = voImpl.getWhereClauseParams();
            bracketVOWhereClause(voImpl);

            try {
         setCriteriaOnVO(pageContext, voImpl, adminCriteria, true, caseSensitive);
      }
      finally
      {
              OAWebBeanUtils.resetVOWhereClauseAndParam(voImpl, voWhereClause, voWhereClauseParams);
      }

        logLovQuery(pageContext, voImpl);

        tableBean.prepareForFormSubmit(pageContext);

        OAChoiceBean categoryChoice = (OAChoiceBean)lovBean.getFilterChoice();
        OAViewObject strHelperVO = (OAViewObject)rootAM.findViewObject("LovPoplistVO");

        // The posted categoryChoice is kept as the poplist selection only if it matches a row of
        // "LovPoplistVO", created by processRequestAfterController; an unknown code leaves the
        // selection as it was.
        strHelperVO.reset();
        while (strHelperVO.hasNext())
        {
          Row rw = OARowSetUtils.nextNoValidation(strHelperVO);
          if ( rw!= null && (rw.getAttribute("LookupCode").toString().equals(pageContext.getParameter("categoryChoice"))))
          {
            categoryChoice.setSelectionValue(pageContext, pageContext.getParameter("categoryChoice").toString());
            break;
          }
        }

              // An empty result shows the no-results message and the default table text.
              if ( voImpl.first() == null )
        {
          OAStaticStyledTextBean resultHeader = (OAStaticStyledTextBean)lovBean.findIndexedChildRecursive("lovResultHeader");
          showNoRecordFoundMessage(pageContext, resultHeader);

          tableBean.setAlternateText(pageContext.getMessage("FND", "FND_LOV_TABLE_DEF_TEXT", null));
        }
      }

      // Adding the destination forward URL for the PDA related pages
      if(MobileUtils.getMobileUtils().isAgentPDA(pageContext))
      {
        // On PDA agents the LOV forwards back to the returnDest page. Example: returnDest
        // "page.jsp?a=1" and akRegionApplicationId "200" give
        // "page.jsp?a=1&akRegionApplicationId=200". A lovSelect is forwarded as a lovUpdate event
        // with the base item name as source; cancel forwards without changing the event.
        String destinationURI = pageContext.getParameter("returnDest");

        String ackey = pageContext.getParameter("akRegionApplicationId");
        if (ackey != null)
           destinationURI = destinationURI + "&" + "akRegionApplicationId" + "=" + ackey;

        if ("lovSelect".equals(eventStr))
        {
          pageContext.putParameter("source",pageContext.getParameter("lovBaseItemName"));
          pageContext.putParameter("event", "lovUpdate");
          pageContext.setForwardURL(destinationURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                    null, OAWebBeanConstants.IGNORE_MESSAGES);
        }
        else if("cancel".equals(eventStr))
        {
          pageContext.setForwardURL(destinationURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                    null, OAWebBeanConstants.IGNORE_MESSAGES);
        }
      }

      //Clear the advanced search criteria after a selection on the advanced search panel
      if( "advanced".equals(lovBean.getSearchAreaMode()) && "lovSelect".equals(eventStr))
      {
        // After a selection in advanced mode the panel's fields are reset, unless processFormData
        // set "clearLovAdvSrchCriteria" to "NO" because nothing was selected.
        if( !"NO".equals(pageContext.getParameter("clearLovAdvSrchCriteria")))
        {
          clearAdvancedSearchCriteria(pageContext, (OAAdvancedSearchBean)((OAListOfValuesBean)bean).getAdvancedChoices()) ;
        }
      }

      // The parameter is removed once it has been read here.
      if(pageContext.getParameter("clearLovAdvSrchCriteria") != null )
      {
          pageContext.removeParameter("clearLovAdvSrchCriteria");
      }
    }

   /**
    * Log the LOV query at statement level.
    * @param pageContext OAPageContext
    * @param voImpl OAViewObject view object.
    */
   private void logLovQuery(OAPageContext pageContext, OAViewObject voImpl)
   {
     // The view object's query text is written to the diagnostics only when statement-level
     // logging is enabled on the root transaction.
     if(pageContext.getRootApplicationModule().getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT) )
     {
       pageContext.writeDiagnostics(this, voImpl.getQuery(), OAFwkConstants.STATEMENT);
     }
   }

    /**
     * Binds the posted search text with "%" appended to where clause parameter paramBase - 1.
     * Example: paramBase 2 and text "AB" set parameter index 1 to "AB%".
     */
    private void processFlexLov ( OAPageContext pageContext,
                                  OAViewObject voImpl,
                                  int paramBase,
                                  boolean isResubmission)
    {
      String realCirteria;

      if(isResubmission)
        realCirteria = pageContext.getParameter(SEARCH_TEXT_ATTR.toString());
      else
        realCirteria =pageContext.getParameter(SEARCH_TEXT_ATTR.toString());

      voImpl.setWhereClauseParam(paramBase-1,realCirteria+"%");

    }

    //Builds criteria from the lov relations (direction "CRITERIA") whose values
    //were stored for the base page in the transaction.
    private Vector getBasePageCriteria(OAPageContext pageContext, Dictionary[] relationList, OAWebBean bean)
    {
      Vector criteriaVector = new Vector();
      // The base page criteria are held in the transaction under the "baseToLovKey" parameter plus
      // "_criteria", mapping base item names to values; a missing dictionary counts as empty, so
      // required relations then fail.
      String lovToBaseKey = pageContext.getParameter("baseToLovKey");

      Dictionary aMDict = null;
      aMDict = ((OADBTransactionImpl)(pageContext.getRootApplicationModule().getOADBTransaction()))
                                        .getLovCriteria(lovToBaseKey + "_criteria");
      if(aMDict == null)
      {
        aMDict = new Hashtable();
      }

      // Only relations with the CRITERIA direction are used.
      Dictionary[] internalRelationList = OAMessageLovInputHelper.getLovRelationsForDirectionFlag(relationList, "CRITERIA");

      int relCount = internalRelationList.length;
      Dictionary rDict = null;
      for(int i = 0;i<relCount;i++)
      {
        rDict= internalRelationList[i];
        String rBaseItem = (String)rDict.get("lovBaseItemName");
        String rEntityAttr = (String)rDict.get("lovItemName");
        String criteriaValue = (String)aMDict.get(rBaseItem);

        // Each CRITERIA relation's LOV item must name a column of the table, since its filter flag
        // is read without a null check.
        OAWebBean crit = bean.findIndexedChild(rEntityAttr);
        // Filter columns are skipped, as the user searches on them directly.
        if(!(Boolean.TRUE.equals(crit.getAttributeValue(pageContext.getRenderingContext(), IS_LOV_FILTER_ATTR))))
        {
          // A blank value throws FND_LOV_NULL_CRITERIA at once for a required relation, except for
          // multi-select to table; optional blanks add nothing.
          if (criteriaValue == null || "".equals(criteriaValue.trim()))
          {
            if (!"Y".equals(pageContext.getParameter("LovMultiSelectToTable")))
            {
               String viewAttrName = checkRequiredAndReturnLongLabel(relationList, rEntityAttr, "CRITERIA");
              if (viewAttrName != null)
              //Raise exception only for required lov criteria.
              throw new OAException("FND", "FND_LOV_NULL_CRITERIA",
                                    new MessageToken[] { new MessageToken("ITEM", viewAttrName ) });
            }
          }
          else
          {
            String viewAttrName = crit.getViewAttributeName();
            // A non-blank value becomes an equality criterion. Example: base item DeptField
            // holding "10", mapped to column DeptId bound to DEPT_ID, gives item DeptId, condition
            // " = ", lookup "AIS", value from OACommonUtils.getValue(" = ", "10"), join AND and
            // view attribute DEPT_ID.
            Dictionary newRow = new ArrayMap(6);
            newRow.put("criteriaItemName",rEntityAttr);
            newRow.put("criteriaCondition", " = ");
            newRow.put("criteriaLookupName", "AIS");
            newRow.put("criteriaValue",OACommonUtils.getValue(" = " , criteriaValue));
            newRow.put("criteriaJoinCondition", "AND");
            newRow.put("criteriaViewAttributeName", viewAttrName);
            criteriaVector.addElement(newRow);
          }
        }
      }
      return criteriaVector;

    }

    //Builds the search criteria from the "CRITERIA<n>" request parameters and the main search text.
    private Dictionary[] getLovCriteria(OAPageContext pageContext, OAViewObjectImpl voImpl, Dictionary[] relationList, OAWebBean lovBeanTyped, OAWebBean lovTable, boolean isEvent, String searchText)
    {
      OAListOfValuesBean lovBean = (OAListOfValuesBean)lovBeanTyped;

          Vector resultVector = new Vector();

          int categorySeq = 0;  // for processing the criteria parameters
          // The CRITERIA0, CRITERIA1, ... parameters are read until the first missing index.
          String criterianame = pageContext.getParameter("CRITERIA" + String.valueOf(categorySeq));
          pageContext.getParameterNames();

          while (criterianame != null)
          {
            // Each value must contain "::" and is split into the column name before it and the
            // value after it; "Dept::10" gives Dept and 10. The named column must exist in the
            // table.
            int pos = criterianame.indexOf("::");
            String lovcriteriasource = criterianame.substring(0, pos);
            String sourcevalue = criterianame.substring(pos + 2);
            OAWebBean crit = lovTable.findIndexedChild(lovcriteriasource);
            if(!Boolean.TRUE.equals(crit.getAttributeValue(pageContext.getRenderingContext(), IS_LOV_FILTER_ATTR)))
            {
              if(sourcevalue != null && !"".equals(sourcevalue.trim()))
              {
                // "LOV_PLUS" is turned back into "+" before the equality criterion is built.
                String criteriaValue = OACommonUtils.replace(sourcevalue, "LOV_PLUS", "+");
                String viewAttrName = crit.getViewAttributeName();
                Dictionary temp = new ArrayMap(6);
                temp.put("criteriaItemName", lovcriteriasource);
                temp.put("criteriaCondition", " = ");
                temp.put("criteriaLookupName", "AIS");
                temp.put("criteriaValue", OACommonUtils.getValue(" = ", criteriaValue));
                temp.put("criteriaJoinCondition", "AND");
                temp.put("criteriaViewAttributeName", viewAttrName);
                resultVector.addElement(temp);
              }
              else if (!"Y".equals(pageContext.getParameter("LovMultiSelectToTable")))
              {
                // A blank required value throws at once here, unlike the bundled check in
                // processRequestAfterController.
                String viewAttrName = checkRequiredAndReturnLongLabel(relationList, lovcriteriasource, "CRITERIA");
                if (viewAttrName != null)
                  throw new OAException("FND", "FND_LOV_NULL_CRITERIA",
                                        new MessageToken[] { new MessageToken("ITEM", viewAttrName) });
              }
            }
            categorySeq++;
            criterianame = pageContext.getParameter("CRITERIA" + String.valueOf(categorySeq));
          }

          String mainCriteria = pageContext.getParameter("lovMainCriteria");
          String criteriaItemName;
          String criteriaVal;
          // On a submit, the posted categoryChoice names the column, falling back to
          // lovMainCriteria when null or empty, and the text comes from the request; otherwise the
          // given searchText and lovMainCriteria are used.
          if (isEvent)
          {
            criteriaItemName = pageContext.getParameter("categoryChoice");
            if (criteriaItemName == null || "".equals(criteriaItemName))
              criteriaItemName = mainCriteria;
            criteriaVal = pageContext.getParameter(SEARCH_TEXT_ATTR.toString());
          }
          else
          {
            criteriaVal = searchText;
            criteriaItemName = mainCriteria;
          }

          // The main criterion uses " like " with lookup "DSTART" and a value built by
          // OACommonUtils.getValue; a blank text or column runs the required check for that column
          // instead.
          if (criteriaVal != null && !"".equals(criteriaVal.trim()) && criteriaItemName != null && !"".equals(criteriaItemName))
          {
            String criteriaValue = OACommonUtils.replace(criteriaVal, "LOV_PLUS", "+");
            String viewAttrName = lovTable.findIndexedChild(criteriaItemName).getViewAttributeName();
            Dictionary temp = new ArrayMap(6);
            temp.put("criteriaItemName", criteriaItemName);
            temp.put("criteriaCondition", " like ");
            temp.put("criteriaLookupName", "DSTART");
            temp.put("criteriaValue", OACommonUtils.getValue("DSTART", criteriaValue));
            temp.put("criteriaJoinCondition", "AND");
            temp.put("criteriaViewAttributeName", viewAttrName);
            resultVector.addElement(temp);
          }
          else if (!"Y".equals(pageContext.getParameter("LovMultiSelectToTable")))
          {
            String viewAttrName = checkRequiredAndReturnLongLabel(relationList, criteriaItemName, "CRITERIA");
            if (viewAttrName != null)
              throw new OAException("FND", "FND_LOV_NULL_CRITERIA",
                                    new MessageToken[] { new MessageToken("ITEM", viewAttrName) });
          }
          resultVector.trimToSize();
          // The criteria are returned as a Dictionary array, empty when none were built.
          return (Dictionary[])OACommonUtils.toArray(new Dictionary[0], resultVector);
    }

    /**
     * Builds the search criteria from the base page criteria and the main search text
     * of the category choice.
     */
   private Dictionary[] getLovCriteria(  OAPageContext pageContext,
                                         Dictionary[] relationList,
                                         OAWebBean lovTable)
    {
      Vector basePageCriteria;
      // Base page criteria come first, unless the LOV is an LOV choice or a multi-select to table.
      if(!("Y".equals(pageContext.getParameter("isLovChoice"))) && !("Y".equals(pageContext.getParameter("LovMultiSelectToTable"))))
      {
        basePageCriteria = getBasePageCriteria(pageContext, relationList, lovTable);
      }
      else
      {
        basePageCriteria = new Vector();
      }

      // Only a null categoryChoice falls back to lovMainCriteria; an empty one stays empty and
      // produces no main criterion.
      String criteriaItemName = pageContext.getParameter("categoryChoice");
      if (criteriaItemName == null)
      {
        criteriaItemName = pageContext.getParameter("lovMainCriteria");
      }
      String criteriaVal = pageContext.getParameter(SEARCH_TEXT_ATTR.toString());
      // In passivation test mode a lovSelect uses the saved search text, or "" when none, so the
      // rerun matches the earlier search.
      if ("lovSelect".equals(pageContext.getParameter("event")) && pageContext.isPassivationTestMode())
      {
        String sessionValue = (String)pageContext.getSessionValue("mainCriteriaValueInSession");
        criteriaVal = (sessionValue == null) ? "" : sessionValue;
      }

      if (criteriaVal != null && !"".equals(criteriaVal.trim()) && criteriaItemName != null && !"".equals(criteriaItemName))
      {
        String criteriaValue = OACommonUtils.replace(criteriaVal, "LOV_PLUS", "+");
        String viewAttrName = lovTable.findIndexedChild(criteriaItemName).getViewAttributeName();
        Dictionary newRow = new ArrayMap(6);
        newRow.put("criteriaItemName", criteriaItemName);
        newRow.put("criteriaCondition", " like ");
        newRow.put("criteriaLookupName", "DSTART");
        newRow.put("criteriaValue", OACommonUtils.getValue("DSTART", criteriaValue));
        newRow.put("criteriaJoinCondition", "AND");
        newRow.put("criteriaViewAttributeName", viewAttrName);
        basePageCriteria.addElement(newRow);
      }
      else if (!"Y".equals(pageContext.getParameter("LovMultiSelectToTable")) && pageContext.isFormSubmission())
      {
        // The required check on a blank main criterion runs only on form submissions, so an
        // initial request with no text does not throw here.
        String viewAttrName = checkRequiredAndReturnLongLabel(relationList, criteriaItemName, "CRITERIA");
        if (viewAttrName != null)
          throw new OAException("FND", "FND_LOV_NULL_CRITERIA",
                                new MessageToken[] { new MessageToken("ITEM", viewAttrName) });
      }
      basePageCriteria.trimToSize();
      return (Dictionary[])OACommonUtils.toArray(new Dictionary[0], basePageCriteria);
    }

    //Returns the long label (or the base item name) of the relation for the given
    //item and direction if it is marked required, otherwise null.
    private String checkRequiredAndReturnLongLabel(Dictionary[] relationList, String itemName, String direction)
    {
      // Returns the long label of the first relation matching item and direction whose required
      // flag is "Y", or its base item name when there is no long label; null means not required,
      // and callers only throw on a non-null result. Example: a required CRITERIA relation for
      // item "Dept" with base item "DeptField" and no long label returns "DeptField".
      for (int i = 0; i < relationList.length; i++)
      {
        Dictionary rDict = relationList[i];
        String rDirection = (String)rDict.get("lovDirection");
        String rBaseItem = (String)rDict.get("lovBaseItemName");
        String rEntityAttr = (String)rDict.get("lovItemName");
        String rRequiredFlag = (String)rDict.get("lovRequiredFlag");
        String rLabel = (String)rDict.get("attributeLabelLong");
        if (rLabel == null)
          rLabel = rBaseItem;
        if (rDirection != null && rEntityAttr != null && rEntityAttr.equals(itemName) && rDirection.equals(direction)
            && rRequiredFlag != null && rRequiredFlag.equals("Y"))
        {
          return rLabel;
        }
      }
      return null;
    }

      private void setLovCriteriaDictionariesAndAddHiddenFields(OAPageContext pageContext, OAWebBean bean, String formName)
      {
          ArrayList exceptions = new ArrayList();
          //Lov relations, fetched only when needed
          Dictionary[] temp = null;

          OAListOfValuesBean lovBean = (OAListOfValuesBean)bean;
          // Each request parameter whose name starts with "PASSIVE_CRITERIA" holds a
          // "source::value" pair.
          Enumeration OAParams = pageContext.getParameterNames();

          Dictionary criteriaItemNames = new Hashtable(3);
          Dictionary criteriaAttrViewNames = new Hashtable(3);

          Vector varr = new Vector();
          while ( OAParams.hasMoreElements() )   //Update the names and values in the look up table for source and view attr names.
          {
              String curParamName = (String)OAParams.nextElement();
              // Names already seen are skipped, so a repeated name is handled once.
              if (varr.contains(curParamName))
                 continue;
              else
                 varr.addElement(curParamName);
              String criteriaValue = null;
              if ( curParamName.startsWith("PASSIVE_CRITERIA") )
              {
                  String criteriaParam = pageContext.getParameter(curParamName);
                  int pos = criteriaParam.indexOf("::");
                  criteriaValue = criteriaParam.substring( pos + 2);
                  String lovcriteriasource = criteriaParam.substring(0, pos);
                  // A non-empty value, with "LOV_PLUS" turned into "+", is stored twice: by source
                  // item name, and by the view attribute name of the matching table column when
                  // one exists. Example: "Org::LOV_PLUS5" stores Org = "+5".
                  if (criteriaValue!= null && !"".equals(criteriaValue))
                  {
                     criteriaValue = OACommonUtils.replace(criteriaValue, "LOV_PLUS", "+");
                     criteriaItemNames.put(lovcriteriasource ,criteriaValue);
                     OAWebBean critWb = ((OAWebBean)bean.findIndexedChildRecursive("lovTable")).findIndexedChild(lovcriteriasource);
                if(critWb != null)
                  {
                      String critWbAttrName = critWb.getViewAttributeName();
                      if(critWbAttrName != null)
                  criteriaAttrViewNames.put(critWbAttrName, criteriaValue);
                     }
                 }
             else
             {
                        // For an empty value the relations are loaded on first need, and a
                        // required PASSIVE_CRITERIA relation adds FND_LOV_NULL_CRITERIA to the
                        // bundle.
                        if(temp == null)
                            temp = getLovRelations(pageContext, bean );

                        String viewAttrName =  checkRequiredAndReturnLongLabel(temp, lovcriteriasource,"PASSIVE_CRITERIA");
                      if(viewAttrName != null)
                            exceptions.add(new OAException("FND", "FND_LOV_NULL_CRITERIA" ,  new MessageToken[]{new MessageToken("ITEM", viewAttrName) }));
                }
            } //passive criteria
          } // while end

          // store the values into the page context so that the AM can get them
          ((OAPageContextImpl)pageContext).setLovCriteriaItems(criteriaItemNames);
          ((OAPageContextImpl)pageContext).setLovCriteriaViewAttrNames(criteriaAttrViewNames);

          // The collected errors are raised only after both dictionaries are in the page context.
          OAException.raiseBundledOAException( exceptions );
        }

          private void setPassiveCriteriaValues(OAPageContext pageContext,  OAListOfValuesBean lovBean)
          {
           // get the lovCriteria stored in the transaction
            String lovToBaseKey = pageContext.getParameter("baseToLovKey");
            // The passive criteria were stored in the transaction under the "baseToLovKey"
            // parameter plus "_passiveCriteriaByItem" and "_passiveCriteriaByAttr"; missing
            // dictionaries count as empty.
            OADBTransactionImpl adbtx = (OADBTransactionImpl)(pageContext.getRootApplicationModule().getOADBTransaction());
            Dictionary aMCriteriaDict = adbtx.getLovCriteria(lovToBaseKey + "_passiveCriteriaByItem");
            if(aMCriteriaDict == null)
            {
              aMCriteriaDict = new Hashtable();
            }
            Dictionary aMViewAttrDict = adbtx.getLovCriteria(lovToBaseKey + "_passiveCriteriaByAttr");
            if(aMViewAttrDict == null)
            {
              aMViewAttrDict = new Hashtable();
            }

            // store the values into the page context so that the AM can get them
            ((OAPageContextImpl)pageContext).setLovCriteriaItems(aMCriteriaDict);
            ((OAPageContextImpl)pageContext).setLovCriteriaViewAttrNames(aMViewAttrDict);

            // Check that the required passive criteria were provided
            Dictionary[] relationList = getLovRelations(pageContext, lovBean);

             Dictionary[] internalRelationList = OAMessageLovInputHelper.getLovRelationsForDirectionFlag(relationList, "PASSIVE_CRITERIA");

            int relCount = internalRelationList.length;
            Dictionary rDict = null;
            for(int i = 0;i<relCount;i++)
            {
              rDict= internalRelationList[i];
              String rBaseItem = (String)rDict.get("lovBaseItemName");
                      String rLabel = (String)rDict.get("attributeLabelLong");
                if (rLabel == null)
                   rLabel = rBaseItem;
              String rEntityAttr = (String)rDict.get("lovItemName");
              String rRequiredFlag = (String)rDict.get("lovRequiredFlag");
              // The first required PASSIVE_CRITERIA relation whose LOV item has no stored value
              // throws FND_LOV_NULL_CRITERIA with its long label or base item name; an empty
              // string counts as present here.
              String criteriaValue = (String)aMCriteriaDict.get(rEntityAttr);

              if(criteriaValue == null && "Y".equals(rRequiredFlag))
              {
                throw new OAException("FND", "FND_LOV_NULL_CRITERIA", new MessageToken[]{ new MessageToken("ITEM", rLabel)});
              }
            }
        }


    /**
     * Getter for property numberOfRowsDisplayed.
     * @param bean the bean to use.
     * @return Value of property numberOfRowsDisplayed.
     */
    public final int getNumberOfRowsDisplayed(OAWebBean bean)
    {
      Integer rows = (Integer)((OAListOfValuesBean)bean).getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
        // Defaults to 20 when no row count was set.
        return rows == null ? 20 : rows.intValue();

    } // END getNumberOfRowsDisplayed()

    /**
     * Setter for property numberOfRowsDisplayed.
     * @param bean the bean to use.
     * @param numberOfRowsDisplayed New value of property numberOfRowsDisplayed.
     */
    public final void setNumberOfRowsDisplayed(OAWebBean bean, int numberOfRowsDisplayed)
    {
        ((OAListOfValuesBean)bean).setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, IntegerUtils.getInteger(numberOfRowsDisplayed));
    } // END setNumberOfRowsDisplayed()

    public void finalizeRequest(OAPageContext pageContext,
                                OAWebBean bean)
    {
        // Only delegates to the base helper.
        super.finalizeRequest(pageContext, bean);
    } // END finalizeRequest()

    /**
     * Setter for property searchHeader.
     * @param bean the bean to use.
     * @param pageContext the page context.
     * @param searchHeader the header text.
     */
    public final void setSearchHeader(OAWebBean bean, OAPageContext pageContext, String searchHeader)
    {
      // Each call creates a new LABEL bean with instruction styling and replaces the bean's search
      // instructions.
      OAListOfValuesBean lovBean = (OAListOfValuesBean)bean;
      //Add the instructional text here

      OAStaticStyledTextBean instructions =(OAStaticStyledTextBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL");
      instructions.setText(pageContext, searchHeader);
      instructions.setCSSClass("OraInstructionText");
      lovBean.setSearchInstructions(instructions);

    } // END setSearchHeader()

    /**
     * Getter for property searchHeader.
     * @param bean the bean to use.
     * @return Value of property searchHeader.
     */
    public final String getSearchHeader(OAWebBean bean)
    {
      OAListOfValuesBean lovBean = (OAListOfValuesBean)bean;
      OAStaticStyledTextBean instructions=(OAStaticStyledTextBean)lovBean.getSearchInstructions();
      // Needs instructions set earlier, for example by setSearchHeader.
      return instructions.getText();
    } // END getSearchHeader()


    // Builds the metadata of the advanced search region from the queryable LOV table columns.
    private OAWebBeanMetaData getSearchableData(OAPageContext esa, OAWebBeanMetaData tableData)
      {
        OAWebBeanMetaData jradMData;
        // The panel metadata is a new JRAD instance with a fresh UI node name when an MDS context
        // and JRAD metadata are present, otherwise a clone, so the table metadata is left
        // unchanged.
        if(esa.getMDSContext()!= null && tableData.isJRADMetaData(esa))
      {
      jradMData = (OAWebBeanMetaData)((JRADWebBeanMetaData)tableData).getNewInstance(esa);
      jradMData.setUINodeName(esa, ((OAPageContextImpl)esa).nextUINodeName());
        }
      else
        jradMData = OAWebBeanHelper.cloneWebBeanMetaData(esa, tableData);
        // The copy is unbound from the LOV view object and shows no header.
        jradMData.setAddIndexedChildrenEnabled(esa, true);
        jradMData.setWebBeanObjectType(esa, "");
        jradMData.setViewUsageName(esa,"");
      jradMData.setHeaderDisabled(esa, true);

        OAWebBeanMetaData[] jradMDataChildBeans = tableData.getWebBeanChildrenMetaData(esa);
        int childCount = (jradMDataChildBeans == null) ? 0 : jradMDataChildBeans.length;
        Vector v = new Vector(childCount);
        for(int j=0; j < childCount; j++)
      {
          // Columns that are not queryable, selection buttons, format beans, checkboxes and radio
          // groups are left out of the panel.
          if(!jradMDataChildBeans[j].isQueryable(esa) || "BUTTON_SELECTION".equals(jradMDataChildBeans[j].getStyle(esa))||
                 ("TABLE_FORMAT_BEAN".equals(jradMDataChildBeans[j].getStyle(esa))) ||
                 ("MESSAGE_CHECKBOX".equals(jradMDataChildBeans[j].getStyle(esa))) ||
                 ("MESSAGE_RADIO_GROUP".equals(jradMDataChildBeans[j].getStyle(esa))))
              continue;
      OAWebBeanMetaData childInstance;
      if(esa.getMDSContext()!= null && jradMDataChildBeans[j].isJRADMetaData(esa))
          childInstance = (OAWebBeanMetaData)((JRADWebBeanMetaData)jradMDataChildBeans[j]).getNewInstance(esa);
      else
          childInstance = OAWebBeanHelper.cloneWebBeanMetaData(esa, jradMDataChildBeans[j]);
      // Each copied column loses its view binding, since the panel only collects values.
      childInstance.setViewUsageName(esa,"");
          childInstance.setViewAttributeName(esa, "");

          String style = childInstance.getStyle(esa);
        String dataType = childInstance.getDataType(esa);
          // Read-only text styles become inputs: JRAD copies are changed to messageTextInput by
          // the mapper, which also drops a primary client action; AK copies become a date field
          // for DATE or DATETIME data and a text input otherwise.
          if(
          "MESSAGE_TEXT".equals(style) ||
               "MESSAGE_TEXT".equals(style) ||
               "LABEL".equals(style) ||
               "RAW_TEXT".equals(style) ||
               "FORMATTED_TEXT_BEAN".equals(style))
      {
          if (esa.getMDSContext()!= null && jradMDataChildBeans[j].isJRADMetaData(esa)) {
             JRAD2AKMapper.getInstance().changeJRADMetaDataStyle(esa, "messageTextInput",
                                                             (JRADWebBeanMetaData)childInstance);
             childInstance.setUpdateable(esa, true);
             childInstance.setViewUsageName(esa,"");
             childInstance.setViewAttributeName(esa, "");
             if (((JRADWebBeanMetaData)childInstance).
                 getChildrenMetaData(esa, PRIMARY_CLIENT_ACTION_ATTR) != null) {
                          childInstance.setAttribute(esa, PRIMARY_CLIENT_ACTION_REMOVE, Boolean.TRUE);
             }
          }
          else{
             childInstance.setUpdateable(esa, true);
             childInstance.setStyle(esa, !("DATE".equals(dataType) || "DATETIME".equals(dataType)) ? "MESSAGE_TEXT_INPUT" : "MESSAGE_DATE_FIELD");
          	}
          }
          v.addElement(childInstance);
        }

        // Add the new Element
        v.trimToSize();
        // When no column qualifies, the panel gets an empty child list.
        jradMData.setWebBeanChildrenMetaData(
             esa, (OAWebBeanMetaData [])OACommonUtils.toArray(new OAWebBeanMetaData[0], v));
        return jradMData;
        }

    //Builds the criteria dictionaries from the advanced search panel and appends the base page criteria.
    private Dictionary[] getAdvancedSearchCriteria(OAPageContext pageContext, OATableBean table, OAAdvancedSearchBean advSearch, Vector basePageCriteria)
    {
        // Without a panel there are no criteria, and null is returned.
        if(advSearch == null) return null;

        boolean isIntermMedia = advSearch.isIntermediaStyle();
        int countChoie = advSearch.getDisplayedCriteriaCount();
        String choiceValConjunction = pageContext.getParameter("advancedSearchRadioGroup");
        // The join between rows comes from the advancedSearchRadioGroup parameter; intermedia
        // style, or a missing or empty value, uses AND.
        if((isIntermMedia) || (choiceValConjunction == null) || ("".equals(choiceValConjunction))){
            choiceValConjunction = "AND";
           }

      Vector m_Dictionaries = new Vector();

          for(int i = 0;i < countChoie;i++)
          {
             String isNonFirstKey="";
             // When the panel is not the first one, the row parameter names carry its region key
             // as a prefix.
             Boolean nf = (Boolean)advSearch.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
         if ( nf != null && nf.equals(Boolean.TRUE))
             isNonFirstKey = OAAdvancedSearchHelper.getRegionKey(pageContext,advSearch);
             String choiceValCriteria = isNonFirstKey + "Condition_" + Integer.toString(i);
             String choiceValValue = isNonFirstKey + "Value_" + Integer.toString(i);
             String criteriaVal = pageContext.getParameter(choiceValCriteria);
             Object objectCriteria = pageContext.getParameter(choiceValValue);
             // A row with no value is skipped; a value without a condition throws
             // CONDITION_IS_NULL.
             if((objectCriteria == null) || ("".equals(objectCriteria)))
                 continue;
             if((criteriaVal == null) || ("".equals(criteriaVal)))
                 throw new OAException("FND","CONDITION_IS_NULL");
           // Find Original UINodeName which will help to get its view attribute name
           OAWebBean criWb = advSearch.findIndexedChildRecursive(choiceValValue);
           // The field's originalUINodeName leads back to the table column and its view attribute;
           // rows without it, or without a matching column, add nothing.
           String originalUiNodeName = (String)criWb.getAttributeValue("originalUINodeName");
          if(originalUiNodeName != null){
               OAWebBean critWb = table.findIndexedChildRecursive(originalUiNodeName);
               if(critWb != null && criWb != null)
               {
               String viewAttrName = critWb.getViewAttributeName();
                Dictionary newDict = new ArrayMap(6);
               newDict.put("criteriaItemName",originalUiNodeName);
               newDict.put("criteriaLookupName",criteriaVal); //its a condition
               newDict.put("criteriaCondition", OACommonUtils.getCondition(criteriaVal));
               newDict.put("criteriaJoinCondition", choiceValConjunction);
               if(viewAttrName != null && !("".equals(viewAttrName)))
                   newDict.put("criteriaViewAttributeName", viewAttrName);
               //For InterMedia-Text ones, values must be constructed
               if( (advSearch.isIntermediaStyle()) && (objectCriteria instanceof String) && ( ("MATCH_ALL".equals(criteriaVal) || ("MATCH_ANY".equals(criteriaVal)) || ("MATCH_NONE".equals(criteriaVal))))
              )
                {

                    // In intermedia style, MATCH_ALL, MATCH_ANY and MATCH_NONE split the text on
                    // spaces before the value is built.
                    String value = OACommonUtils.getValue(criteriaVal, OACommonUtils.tokenize(objectCriteria.toString(), " "));
                   objectCriteria = value;
           }
            else if( (isIntermMedia) && "BETWEEN".equals(criteriaVal))
             {
               // An intermedia BETWEEN needs the second field's value, else BETWEEN_MISSING is
               // thrown; that value is stored as criteriaValueBetween.
               String betweenWebBean = advSearch.getBetweenCaseWebBeanName(choiceValValue);
               OAWebBean betweenCase = advSearch.getBetweenCaseWebBean(choiceValValue);
               String betweenValue= pageContext.getParameter(betweenWebBean);
               if(betweenValue == null || "".equals(betweenValue))
                  throw new OAException("FND", "BETWEEN_MISSING");
               else
                    newDict.put("criteriaValueBetween", betweenValue);
            }
          else
           {
                // Other string values go through OACommonUtils.getValue with the condition.
                // Example: condition "AIS" and value "10" give criteriaLookupName "AIS",
                // criteriaCondition from getCondition("AIS") and criteriaValue from
                // getValue("AIS", "10"); non-string values are kept as they are.
                if(objectCriteria instanceof String){
                   objectCriteria = OACommonUtils.getValue(criteriaVal , objectCriteria.toString() );
           }
           }
              newDict.put("criteriaValue",objectCriteria);

              m_Dictionaries.addElement(newDict);

            }
          }

      }
          // Base page criteria are appended after the panel rows.
          Dictionary addBasePageCriteria = null;
          if(basePageCriteria != null)
        if(basePageCriteria.size() > 0)
        {
          for(int i = 0; i < basePageCriteria.size(); i++){
        addBasePageCriteria = (Dictionary)basePageCriteria.elementAt(i);
        m_Dictionaries.addElement(addBasePageCriteria);
          }
      }

      m_Dictionaries.trimToSize();
      return (Dictionary[])OACommonUtils.toArray(new Dictionary[0], m_Dictionaries);
    } //getAdvancedSearchCriteria() ends


    /**
    * Returns the region metadata of the child whose element local name matches
    * the given node name.
    */
    private OAWebBeanMetaData findMetaDataRecursive(OAPageContext pageContext,
                                                      OAWebBeanMetaData[] childrenMD, String nodeName)
    {
      OAWebBeanMetaData result = null;
      int count = 0;

      // A null or empty array gives null.
      count = (childrenMD == null ? 0 : childrenMD.length);
      if(count == 0)
        return null;

      for(int i = 0 ; i < count ; i++)
      {
        JRADWebBeanMetaData metaData = (JRADWebBeanMetaData)childrenMD[i];
        // Every child must be JRAD metadata; the first direct child whose element local name
        // equals nodeName, ignoring case, gives its region metadata.
        if(metaData.getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext()).equalsIgnoreCase(nodeName))
        {
          return metaData.getRegionMData();
        }
      }

      if(result == null)
      {
        for(int i = 0 ; i < count ; i++)
        {
          this.findMetaDataRecursive(pageContext, childrenMD[i].getRegionMData().getWebBeanChildrenMetaData(pageContext), nodeName);
        }
      }
      return result;
    } // END findMetaDataRecursive()


    private void clearAdvancedSearchCriteria(OAPageContext pageContext, OAAdvancedSearchBean advSearch)
    {
      int i =0 ;
      String keyValue = null;
      String keyCondition = null;
      OAWebBeanFormElement valueBean = null;
      OAWebBeanFormElement conditionBean = null;
      OAMessageRadioGroupBean ragroup = null;
      OAMessageChoiceBean addMorePickList = null;

      // Resets the advanced search panel: the join radio group goes to AND with no default, and
      // the add-more pick list is emptied.
      if( advSearch != null )
      {
        ragroup = (OAMessageRadioGroupBean)advSearch.findIndexedChildRecursive("advancedSearchRadioGroup" );
        addMorePickList = (OAMessageChoiceBean) advSearch.findChildRecursive("addMorePickList");
      }
        if(ragroup != null){
          ragroup.setValue(pageContext,"AND");
            String defVal = ragroup.getDefaultValue();
          ragroup.setDefaultValue(null);
        }

        if(addMorePickList != null)
        {
          addMorePickList.setValue(pageContext, null);
        }
                // Value_0, Value_1, ... are reset until the first index without a value bean.
                // Choice and text inputs with a non-empty default keep their value, other values
                // become null, and condition choices go back to "AIS".
                while( true )
                {
                 keyValue = "Value_" + Integer.toString( i );
                 keyCondition  = "Condition_" + Integer.toString( i );
                 i++;

                 valueBean = (OAWebBeanFormElement)advSearch.findChildRecursive(keyValue);
                 conditionBean = (OAWebBeanFormElement)advSearch.findChildRecursive(keyCondition);
                 if (valueBean == null)
                    break;
                 //Values with a default are kept
                 if(valueBean instanceof OAMessageChoiceBean)
                 {
                      OAMessageChoiceBean mci = (OAMessageChoiceBean)valueBean;
                  String cvalue = mci.getDefaultValue();
                      if( cvalue == null || "".equals(cvalue))
                         valueBean.setValue(pageContext, null);
                 }
                 else if(valueBean instanceof OAMessageTextInputBean)
                 {
                   OAMessageTextInputBean mti = (OAMessageTextInputBean)valueBean;
                   String dvalue = mti.getDefaultValue();
                     if( dvalue == null || "".equals(dvalue))
                       valueBean.setValue(pageContext, null);
                 }
                 else
                 {
                   valueBean.setValue(pageContext, null);
                 }
                 if(conditionBean instanceof OAMessageChoiceBean)
                 {
                      ((OAMessageChoiceBean)conditionBean).setValue(pageContext, "AIS");
                 }
                 else{
                     conditionBean.setValue(pageContext, null);
                   }
               }
             }

     private void bracketVOWhereClause(OAViewObject voImpl)
     {
       //Enclose the vo where clause in brackets so that an OR condition in it does not combine with the added criteria.
       String voUserWhereClause = voImpl.getWhereClause();
       if(voUserWhereClause != null && !"".equals(voUserWhereClause) )
       {
         // Example: "A = 1 OR B = 2" becomes "(A = 1 OR B = 2)", so an added "AND C like 'x%'"
         // joins the whole clause rather than only B = 2; a null or empty clause is left as it is.
         voImpl.setWhereClause("(" + voUserWhereClause + ")");
       }
     }

} // END OAListOfValuesHelper class
