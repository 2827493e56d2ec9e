package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;
import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.Row;


public class CustomJRADTableViewsUpdateCO extends OAControllerImpl
  implements CustomizationConstants 
{
    
    	/*
   	Initializes the columns VO for JRAD Table Views
   	*/
  
    private int initColumnsVO(OAPageContext pageContext,
                              OAWebBean webBean,
                              boolean adminModeFlag)
    {      
        // Returns the number of rows put into ColumnsVO, in sort-sequence order. It returns 0 when
        // the region info or the item list is missing from the transaction.
        OAApplicationModule thisAm = pageContext.getApplicationModule(webBean);
        OAViewObject colsvo = (OAViewObject) thisAm.findViewObject("ColumnsVO");
        
        //Always start with clean RowSet
        colsvo.setMaxFetchSize(0);
        colsvo.reset();
        //remove all existing rows
        while (colsvo.hasNext())
        {
          Row vorow = colsvo.next();
          vorow.remove();
        }

        
      CustomRegionInfo custRegionInfo = 
          (CustomRegionInfo) pageContext.getTransactionTransientValue(
            "regionInfoKey");
      ArrayList sortedRegionItems = 
          (ArrayList) pageContext.getTransactionTransientValue(
            "regionItemInfoKey");
      // Items are sorted before the loop because the insert position below follows loop order.
      sortedRegionItems = 
          OACustomizationCOHelper.sortBySortSequence(sortedRegionItems);
      int numItems = 0;

      if (sortedRegionItems != null && custRegionInfo != null)
      {
        int numWebBeans = sortedRegionItems.size();

        String regionStyle = custRegionInfo.getRegionStyle(); 

        // This is used to check for excluded attributes
        String parentRegion = pageContext.getParameter("jradRef");
        /*
         * In case Admin is modifying a shared region and should store Views 
         * on shared region then get shared parent region.
         */
        String custAction = pageContext.getParameter("custAction");

        boolean updateAction = "update".equals(custAction);
        boolean duplicateAction = "duplicate".equals(custAction);
        // The shared parent table region is used only for a new view. An update or a duplicate
        // keeps the jradRef region.
        if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) && !updateAction  && !duplicateAction) {
            parentRegion = OACustomizationCOHelper.
                             findTableRegion(pageContext,
                                             OACustomizationCOHelper.
                                             getMElementDocName(pageContext,
                                                                OACustomizationCOHelper.
                                                                getMElement(pageContext.getMDSContext(), 
                                                                                                       null, 
                                                                                                       parentRegion)));         
          }        
            
        String stRegionName = 
          pageContext.getParameter("jradViewSource");
        // A non-empty jradViewSource wins over both jradRef and the shared region.
        if(stRegionName != null && !"".equals(stRegionName))
          parentRegion = stRegionName;

        //Get existing attribute information
        ArrayList attrInfo = (ArrayList)pageContext.getSessionValueDirect(pageContext.getParameter("jradRef") + "_AttrInfo");
          
        for (int i= 0; i < numWebBeans; i++)
        {
          CustomRegionItemInfo item = (CustomRegionItemInfo)
                                      sortedRegionItems.get(i);

          String thisItemStyle = item.getItemStyle();
          boolean isExcludedForAT = false;
          // The advanced-table exclusion check runs only for ADVANCED_TABLE_BEAN regions, and the
          // table check only for TABLE regions.
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          {
            isExcludedForAT = 
                OACustomizationCOHelper.isExcludedStyleForAT(pageContext, 
                                                             item.getItemName(), 
                                                             parentRegion);
          }

          boolean isExcludedForTable = false;
          if ("TABLE".equals(regionStyle))
          {
            isExcludedForTable = 
                OACustomizationCOHelper.isExcludedStyleForTable(pageContext, 
                                                                item.getItemName(), 
                                                                parentRegion);
          }
            
          //Check if Attribute already added to table    
          boolean attrAlreadyAdded = false;
            
          String itemName = item.getItemName();
          // Only the part after the last dot is compared. A name with no dot gives -1 here, so the
          // whole name is used. For example, "a.b.Col1" gives "Col1".
          int ind = itemName.lastIndexOf(".");
          String colVoAttrName = itemName.substring(ind + 1);

          if(attrInfo != null && colVoAttrName != null) {
            if(attrInfo.contains(colVoAttrName))
              attrAlreadyAdded = true;
          }
          
          // An item becomes a column only if it passes every test. Its style must not be excluded
          // or hidden, and it must not be a flex, form parameter or selection button. It must be
          // customizable at the current admin or user level. Its grouping must not be excluded, a
          // detail child or a table action, and its attribute must not be already added. A
          // checkbox or radio style is rejected only when it is the first item (i == 0).
          if (!OACustomizationCOHelper.isExcludedStyle(thisItemStyle) && 
              !"HIDDEN".equals(thisItemStyle) && 
              !"DESCRIPTIVE_FLEX".equals(thisItemStyle) &&
              !"KEY_FLEX".equals(thisItemStyle) && 
              !"FORM_PARAMETER_BEAN".equals(thisItemStyle) && 
              !"BUTTON_SELECTION".equals(thisItemStyle) && 
              ((adminModeFlag && item.isAdminCustomizable()) || 
               (!adminModeFlag && item.isUserCustomizable())) && 
              (i==0 ? !"CHECKBOX".equals(thisItemStyle) : true) && 
              (i==0 ? !"MESSAGE_CHECKBOX".equals(thisItemStyle) : true) && (i==0 ? !"RADIO_BUTTON".equals(thisItemStyle) : true) && (i==0 ? !"MESSAGE_RADIO_BUTTON".equals(thisItemStyle) : true) && 
              !OACustomizationCOHelper.isExcludedGrouping(regionStyle, item.getGrouping()) && !isExcludedForAT && !isExcludedForTable && 
              !DETAIL_CHILD_ATTR.equals(item.getGrouping()) && !TABLE_ACTIONS_ATTR.equals(item.getGrouping()) && 
              !attrAlreadyAdded) 
          {
            OARow colsRow = (OARow) colsvo.createRow();

            colsRow.setAttribute("AttributeLabelLong", 
                                 item.getAttributeLabel());
            colsRow.setAttribute("RefIdAttr", item.getItemName());

            // insert row in specific location. NEEDED FOR COLUMNS index 
            ((OAViewObjectImpl)colsvo).getDefaultRowSet().insertRowAt(numItems++, colsRow);
          }
        }
        
        
        // The VO is marked as prepared so that it is treated as already executed. This keeps the
        // inserted rows in place of a query result.
        colsvo.setPreparedForExecution(true);

      }
      else 
      {
        numItems = 0;    
      }
      return numItems;
    }
    
    /**
   * Helper method to initialize Advanced Search View Object.
   *
   * @param pageContext
   * @param webBean
   * @param adminModeFlag : Flag to denote whether admin or user personalization
   * @return Number of rows initialized in AdvancedSearchVO
   */    
  private int initAdvancedSearchVO(OAPageContext pageContext, OAWebBean webBean, 
                                   String parentRegionRef, 
                                   int pageLayoutRegionType, 
                                   boolean adminModeFlag) {
  
    // AdvancedSearchVO is created on first use from the ColumnsVO definition. It is cleared the
    // same way as ColumnsVO before the helper fills it. Returns the number of rows the helper
    // added.
    OAApplicationModuleImpl thisAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    OAViewObject advVO = (OAViewObject)thisAM.findViewObject("AdvancedSearchVO"); 
    
    
    if(advVO == null){
      advVO= (OAViewObject)thisAM.createViewObject("AdvancedSearchVO", "oracle.apps.fnd.framework.customjrad.server.ColumnsVO"); 
    }
    
    advVO.setMaxFetchSize(0);
    advVO.reset();
    while (advVO.hasNext())
    {
      Row vorow = advVO.next();
      vorow.remove();
    }
    
    int numItems = 
        OACustomizationCOHelper.populateAdvancedSearchVO(pageContext, advVO, 
                                                         parentRegionRef, 
                                                         pageLayoutRegionType, 
                                                         adminModeFlag);
    
    advVO.setPreparedForExecution(true);
    
    return numItems;
  }

    /**
     * Does the same as the overload above, but fills the VO from a customization document and MDS
     * elements instead of a region reference.
     */
    private int initAdvancedSearchVO(OAPageContext pageContext, OAWebBean webBean, CustomizationDoc cDoc, 
                                   MElement jradPathElementn,
                                     MElement dummyElement,             
                                   boolean adminModeFlag) {
  
    OAApplicationModuleImpl thisAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    OAViewObject advVO = (OAViewObject)thisAM.findViewObject("AdvancedSearchVO"); 
    
    
    if(advVO == null){
      advVO= (OAViewObject)thisAM.createViewObject("AdvancedSearchVO", "oracle.apps.fnd.framework.customjrad.server.ColumnsVO"); 
    }
    
    advVO.setMaxFetchSize(0);
    advVO.reset();
    while (advVO.hasNext())
    {
      Row vorow = advVO.next();
      vorow.remove();
    }
    
    int numItems = 
        OACustomizationCOHelper.populateAdvancedSearchVO(pageContext, webBean, advVO, cDoc, 
                                                        jradPathElementn, dummyElement, adminModeFlag);
    
    advVO.setPreparedForExecution(true);
    
    return numItems;
  }

  // Sets destination, expand/collapse URLs and selection state of the tree nodes
  private void walkTree(OAPageContext pageContext, 
                      DataObjectList treeNodeList, 
                      String selRegionCode, String selApplId,
                      String toggleRegionCode, String toggleApplId,
                      String baseUrl)
  {
    
    if (treeNodeList == null) return;
    
    int size = treeNodeList.getLength();
    
    for (int i=0; i < size; i++)
    {
      SimpleTreeData nodeImpl = (SimpleTreeData) treeNodeList.getItem(i);
      
      String regionCode = 
      (String) nodeImpl.selectValue(null, REGION_CODE);
      String applicationId = 
      (String) nodeImpl.selectValue(null, REGION_APPLICATION_ID);
     
      if (regionCode != null && applicationId != null)
      {        
        // get the destination URL for this node
        StringBuffer urlPath = new StringBuffer(baseUrl);
        // Customize the content of the link.
        urlPath.append('&');
        urlPath.append("custRegionCode");
        urlPath.append('=');
        urlPath.append(regionCode);
        urlPath.append('&');
        urlPath.append("custRegionApplId");
        urlPath.append('=');
        urlPath.append(applicationId);
        urlPath.append("&retainAM=Y&isTreeSel=Y&addBreadCrumb=S");
        urlPath.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
        OAUrl oaUrl = new OAUrl(urlPath.toString());
    
        String destinationURL = oaUrl.createURL(pageContext);
        nodeImpl.setDestination(destinationURL);
        
        // The expand URL keeps the current selection and names this node as the toggle target. The
        // same URL serves both expand and collapse because the toggle flips whatever the state is.
        StringBuffer expandPath = new StringBuffer(baseUrl);
       
        expandPath.append('&');
        expandPath.append("custRegionCode");
        expandPath.append('=');
        expandPath.append(selRegionCode);
        expandPath.append('&');
        expandPath.append("custRegionApplId");
        expandPath.append('=');
        expandPath.append(selApplId);
        expandPath.append('&');
        expandPath.append("toggleRegionCode");
        expandPath.append('=');
        expandPath.append(regionCode);
        expandPath.append('&');
        expandPath.append("toggleRegionApplId");
        expandPath.append('=');
        expandPath.append(applicationId);
        expandPath.append("&retainAM=Y&addBreadCrumb=S");
        expandPath.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
        String expandUrl = 
          new OAUrl(expandPath.toString()).createURL(pageContext);
        
        
        nodeImpl.setExpandDestination(expandUrl);
        nodeImpl.setCollapseDestination(expandUrl);
         
        //Set the expandable Attribute for all Parents of the selected child
        
        if (regionCode.equals(selRegionCode) && applicationId.equals(selApplId))
        {
            nodeImpl.setSelected(true);
            // The walk starts at the selected node and climbs through PARENT links until it
            // reaches null, expanding every ancestor.
            SimpleTreeData parentNode = nodeImpl;
            
            while((parentNode=(SimpleTreeData) parentNode.selectValue(null, PARENT))!=null)
            {
                parentNode.setExpandable("expanded");
            }
        }
        else 
        {
            nodeImpl.setSelected(false);
        }

        
        // Only "expanded" and "collapsed" are flipped, so other states stay as they are. Nodes are
        // handled before their children. A toggle that collapses an ancestor of the selected node
        // is therefore set back to expanded when the selected descendant is reached.
        if (regionCode.equals(toggleRegionCode) && applicationId.equals(toggleApplId))
        {
          String currState = nodeImpl.getExpandable();
          if ("expanded".equals(currState))
          {
            nodeImpl.setExpandable("collapsed");
          }
          else if ("collapsed".equals(currState))
          {
            nodeImpl.setExpandable("expanded");
          }          
        }
 
      } // if (regionCode != null && applicationId != null)

      // Call this function recursively.
      walkTree(pageContext, nodeImpl.getChildren(), selRegionCode, selApplId,
               toggleRegionCode, toggleApplId, baseUrl);
    }   
    return;
  }
  
  /*
     *method to check if properties changed have been sent back
     */
    
  private boolean doPropertyInsert(String initVal, String newVal){
      if (newVal == null)
          return false;
    
      if ("".equals(newVal)){
          if (initVal != null && !"".equals(initVal))
              return true;
          else
              return false;
      } 
      return !newVal.equals(initVal);
  }
  
  
  private void processCriteriaRegion(OAPageContext pageContext, 
                                     OAAdvancedSearchBean advSearchBean)
  {                        
    OAWebBeanPickList anAddMorePickList =
      (OAWebBeanPickList)advSearchBean.findIndexedChildRecursive("addMorePickList");
    
    // Caching of the add-more pick list is turned off so that the list is rebuilt on each render.
    if(anAddMorePickList != null)
      anAddMorePickList.setPickListCacheEnabled(false);
        
    ArrayList requiredList = new ArrayList();

    int iter = 0;
    String searchPrefix = "";

    Boolean b_nonfirst =
      (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    // A search bean that is not the first on the page prefixes its value field ids with its region
    // key.
    if (b_nonfirst != null && b_nonfirst.equals(Boolean.TRUE))
    {
      searchPrefix =
        OAAdvancedSearchHelper.getRegionKey(pageContext, advSearchBean);
    }
    String beanID = searchPrefix + "Value_";

    // Scans Value_0, Value_1, and so on, up to the first id that is missing or is neither a form
    // element nor a descriptive flex bean. Each field found is made not required, so criteria can
    // be left empty.
    while (true)
    {
      OAWebBean aBean = advSearchBean.findIndexedChildRecursive(beanID+iter);
      if (!((aBean instanceof OAWebBeanFormElement) || (aBean instanceof OADescriptiveFlexBean)))
      {
        break;
      }
      
      aBean.setRequired("no");
      requiredList.add(aBean);
      
      iter++;
    }
    
    // The search bean is prepared for rendering before its criteria values are set below.
    advSearchBean.prepareForRendering(pageContext);
    
    ArrayList regionItemInfoList =
        (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    // This reads createFromSaveSearchParam before it is removed at the end of this method.
    boolean addRows =
      ("create".equals(pageContext.getParameter("custAction")) && 
       !"Y".equals(pageContext.getTransientSessionValue("createFromSaveSearchParam")))  || 
       "Y".equals(pageContext.getTransactionTransientValue("addCriteriaCOParam"));
    
    setCriteriaConditionValues(pageContext,
                               advSearchBean);      

    CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

    //setup join condition
    OAMessageRadioGroupBean jcBean =
      (OAMessageRadioGroupBean)advSearchBean.findIndexedChildRecursive("advancedSearchRadioGroup");
    if (jcBean != null)
    {
      // The join condition falls back to "AND" when the region has none or it is empty.
      jcBean.setDefaultValue(regionInfo.getCriteriaJoinCondition() != null &&
                                  !"".equals(regionInfo.getCriteriaJoinCondition()) ? 
                             regionInfo.getCriteriaJoinCondition() : "AND");
      jcBean.setValue(pageContext,regionInfo.getCriteriaJoinCondition() != null &&
                                  !"".equals(regionInfo.getCriteriaJoinCondition()) ? 
                      regionInfo.getCriteriaJoinCondition() : "AND");
    }

    // Removing the flag means it affects only this one pass.
    pageContext.removeTransientSessionValue("createFromSaveSearchParam");
          
    }
  
  private int setCriteriaConditionValues(OAPageContext pageContext,
                                        OAAdvancedSearchBean regionWebBean)
  {

    return OAQueryUtils.setCriteriaConditionValues(pageContext, 
                                        regionWebBean, 
                                          true,// prepopulate values
                                          null,
                                          null);
  }
  
    //Adds the region navigation tree to the side navigation
    private void addRegionNavigationTree(OAPageContext pageContext, 
                                          MElement parentNode,
                                          MElement jradDefinition,
                                          String jradRefId,
                                          String applId)
    {
    
      OATreeBean tree = (OATreeBean) createWebBean(pageContext, "TREE");
      tree.setID("regionNavTree");
      String appId = OACustomizationCOHelper.getMElementDocName(pageContext, jradDefinition);
      String originalChildId = OACustomizationCOHelper.getNamedChildId(pageContext, parentNode);


      // Root values sent back in the request are used first. When they are absent, the root falls
      // back to the current document and region. This keeps the same root after the user moves to
      // another node.
      String menuRoot_refPath = pageContext.getParameter("rootDocName");
      String menuRoot_idAttr = pageContext.getParameter("rootIdAttr");
      if(menuRoot_refPath == null)
         menuRoot_refPath = appId;
      if(menuRoot_idAttr == null)
         menuRoot_idAttr = originalChildId;
          
      String menuRoot_expandRegCode = pageContext.getParameter("rootRegionCode");
      String menuRoot_expandRefPath = pageContext.getParameter("rootRegionApplId");
      if(menuRoot_expandRegCode == null)
        menuRoot_expandRegCode = jradRefId;
      if(menuRoot_expandRefPath == null )
         menuRoot_expandRefPath = applId;
         
      //this is for pages invoked from flow
      String flowCode = pageContext.getParameter("flowCode"); 
      String pageCode = pageContext.getParameter("pageCode");
      String flowApplId = pageContext.getParameter("flowApplicationId");
      String pageApplId = pageContext.getParameter("pageApplicationId");
      String searchType = pageContext.getParameter("searchType");
      
      boolean invokedFromFlow = false;
      // Flow mode needs both flowCode and pageCode.
      if(flowCode != null && pageCode != null)
        invokedFromFlow = true;
         
       
      // The node list is built once per transaction and then reused. This lets the expand and
      // collapse states set on the nodes carry over between requests.
      DataObjectList doList = (DataObjectList) pageContext.getTransactionTransientValue("regionTreeNodeList");
      if(doList == null) {
        if(invokedFromFlow){
          OAApplicationModule am = pageContext.getRootApplicationModule();
          OAViewObject vo = (OAViewObject)am.findViewObject("PageNameVO");
          if(vo == null)
            throw new OAException("FND", "PAGENAME_VO_NOT_FOUND");
          // Bind position 0 is the page application id and position 1 is the page code.
          vo.setWhereClauseParam(0, pageApplId);
          vo.setWhereClauseParam(1, pageCode);
          vo.executeQuery();
          OARow row = (OARow) vo.first();
          if(row == null)
            throw new OAException("FND", "PAGENAME_NOT_FOUND", new MessageToken[]{new MessageToken("PAGECODE", pageCode), new MessageToken("PAGEAPPLID", pageApplId)});
          String pageName = (String)row.getAttribute("Name");
          doList = OACustomizationCOHelper.getInqNodeList(pageContext, flowCode, flowApplId, pageCode, pageApplId, pageName);
        }
        else
          doList = OACustomizationCOHelper.getJRADNodeList(pageContext, parentNode);
        
        pageContext.putTransactionTransientValue("regionTreeNodeList", doList);
      }
      tree.setNodes(doList);  

      // The URL calls this same update page again. It carries the customization level and the root
      // settings so that the tree and its context survive the next request.
      StringBuffer menuRoot_method = new StringBuffer("OA.jsp");
      // This is to make sure that the same page is again shown.
      menuRoot_method.append("?akRegionCode=");
      menuRoot_method.append("CustomJRADViewUpdatePage");
      menuRoot_method.append("&akRegionApplicationId=0");
      menuRoot_method.append('&');
      menuRoot_method.append("levelId");
      menuRoot_method.append('=');
      menuRoot_method.append(pageContext.getParameter("levelId"));
      menuRoot_method.append('&');
      menuRoot_method.append("levelValue");
      menuRoot_method.append('=');
      menuRoot_method.append(pageContext.getParameter("levelValue"));
      menuRoot_method.append('&');
      menuRoot_method.append("CustLevelIndicator");
      menuRoot_method.append('=');
      menuRoot_method.append(pageContext.getParameter("CustLevelIndicator"));
      menuRoot_method.append('&');
      menuRoot_method.append("CustLevelIndicatorName");
      menuRoot_method.append('=');
      // The level name and the back URL are encoded because they may contain characters that are
      // reserved in a query string.
      menuRoot_method.append(OAUrl.encode(pageContext,
                                 pageContext.getParameter("CustLevelIndicatorName")));
      menuRoot_method.append('&');
      menuRoot_method.append("rootIdAttr");
      menuRoot_method.append('=');
      menuRoot_method.append(menuRoot_idAttr);
      menuRoot_method.append('&');
      menuRoot_method.append("rootRegionCode");
      menuRoot_method.append('=');
      menuRoot_method.append(menuRoot_expandRegCode);
      menuRoot_method.append('&');
      menuRoot_method.append("rootRegionApplId");
      menuRoot_method.append('=');
      menuRoot_method.append(menuRoot_expandRefPath);
      menuRoot_method.append("&retainAM=Y&addBreadCrumb=S");
      
      
      /*
       * Code to retain the return URL to the page which had invoked Customization.
       */
      String originalBackUrl = pageContext.getParameter("_backurl");
      if(originalBackUrl != null) {
        menuRoot_method.append('&');
        menuRoot_method.append("_backurl");
        menuRoot_method.append('=');
        menuRoot_method.append(OAUrl.encode(pageContext, originalBackUrl));
      }
      
      // The flow parameters are passed on so that the next request also sees invokedFromFlow.
      if(invokedFromFlow){
        menuRoot_method.append('&').append("flowCode").append('=').append(flowCode);
        menuRoot_method.append('&').append("flowApplicationId").append('=').append(flowApplId);
        menuRoot_method.append('&').append("pageCode").append('=').append(pageCode);
        menuRoot_method.append('&').append("pageApplicationId").append('=').append(pageApplId);
        menuRoot_method.append('&').append("searchType").append('=').append(searchType);
      }
      
      walkTree(pageContext, jradDefinition, doList, originalChildId, 
               pageContext.getParameter("toggleRegionIdAttr"), 
               jradRefId, applId,
               pageContext.getParameter("toggleRegionCode"),
               pageContext.getParameter("toggleRegionApplId"),
               menuRoot_method.toString());
      
      OASideNavBean sideNav = (OASideNavBean) createWebBean(pageContext, "SIDE_NAV_BEAN");
      // The side navigation holding the tree goes in the start area of the page layout.
      pageContext.getPageLayoutBean().setStart(sideNav);
      sideNav.addIndexedChild(tree);          
    }

  }
