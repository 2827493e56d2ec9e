/*
 * Drives the role search page, which shows either a hierarchical grid of roles or a flat results
 * table, never both. The current mode travels in the UmxShowGridOrResults form value, and request
 * parameters can override it. processFormRequest turns button presses and link events into such
 * parameters (searchEnable, searchMode, hgridMode, tableNavigation) and forwards back to this
 * page. processRequest reads them to pick the section, run the search or configure the grid.
 * Delete confirmations, category refreshes, role creation and per-row links are also handled in
 * processFormRequest, partly through SearchRolesUtil.
 */
package oracle.apps.fnd.umx.accessRoles.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeChildBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

public class SearchRolesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SearchRolesCO.java 120.6 2010/04/07 15:13:47 bdeveloper ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * The local constants for setting/resetting
  * the visibility of HGRID section and Search Results section.
  */

   private final String SHOW_HGRID =  "SHOW_HGRID";
   /**
    * The two mode values stored in UmxShowGridOrResults and passed to showHideGridResults.
    */
   private final String SHOW_RESULTS = "SHOW_RESULTS";
   private final String gClassName = "fnd.umx.SearchRolesCO";

   /**
    * Renders exactly one of GridLayoutRN and SearchResultRN: the grid only for SHOW_HGRID, and the
    * results region for every other value, including null.
    */
   private void showHideGridResults(OAWebBean webBean, String gridMode)
   {   
     OADefaultStackLayoutBean gridLayout =
      (OADefaultStackLayoutBean)webBean.findChildRecursive("GridLayoutRN");
     OADefaultSingleColumnBean searchResultLayout =
      (OADefaultSingleColumnBean)webBean.findChildRecursive("SearchResultRN");

     if ("SHOW_HGRID".equals(gridMode))
      {
          gridLayout.setRendered(true);
          searchResultLayout.setRendered(false);
      }
      else
      {
          gridLayout.setRendered(false);
          searchResultLayout.setRendered(true);
      }

  } 
   /**
    * Writes the mode into the UmxShowGridOrResults form value, so the choice is posted back with
    * the next submission and read again at the start of processRequest.
    */
   private void setHideGridResults(OAWebBean webBean, String gridOrResultsMode)
 {
   OAFormValueBean gridMode =
     (OAFormValueBean)webBean.findChildRecursive("UmxShowGridOrResults");
    gridMode.setValue(gridOrResultsMode);
  }

   /**
    * Applies function security to the results table. Without UMX_CREATE_ROLE, the update icon is
    * swapped for its disabled image and loses its click action, and both create buttons are
    * hidden. Without UMX_SEARCH_ROLE_VIH, only the view-in-hierarchy click action is removed. Each
    * bean is skipped if it is not found.
    */
   private void disableTableEdit(OAPageContext pageContext, OAWebBean webBean)
 {
   if (pageContext.testFunction("UMX_CREATE_ROLE") == false)
   {
      OAImageBean updateImage = (OAImageBean)webBean.findChildRecursive("UpdateAction");
      if (updateImage != null)
      {
        updateImage.setSource("/OA_MEDIA/updateicon_disabled.gif");
        updateImage.setPrimaryClientAction(null);
       }

      OAWebBean createButton = webBean.findChildRecursive("UmxCreateRoleButton");
    if (createButton != null){
        createButton.setRendered(false);
    }
    createButton = webBean.findChildRecursive("UmxCreateRoleButton2");
    if (createButton != null){
        createButton.setRendered(false);
    }
  }

   if (pageContext.testFunction("UMX_SEARCH_ROLE_VIH") == false)
   {
    OAImageBean fClkForm = (OAImageBean)webBean.findChildRecursive("ViewInHierarchyAction");
    if (fClkForm != null)
      fClkForm.setPrimaryClientAction(null);
  }
}

  /**
   * Points the SearchResultsVO table at the view object for the search type. ALL_GROUPS uses
   * SearchResultsVO, OTHER_ROLES uses WfOtherRolesSearchVO1, and every other value falls back to
   * WfRoleRespSearchVO1, including the empty string nvl supplies. searchCode and searchName do not
   * affect the choice.
   */
  private void setAdvancedTableViewAttr(String searchType,
                                        String searchCode,
                                        String searchName, OAWebBean webBean)
 {
   OAAdvancedTableBean tableBean =
        (OAAdvancedTableBean)webBean.findChildRecursive("SearchResultsVO");

   if (tableBean != null)
   {
      String viewUsageName = "WfRoleRespSearchVO1";

      if ("ALL_GROUPS".equals(searchType))
          viewUsageName="SearchResultsVO";
      else if("OTHER_ROLES".equals(searchType))
          viewUsageName="WfOtherRolesSearchVO1";

      tableBean.setViewUsageName(viewUsageName);
   }
}

/**
 * Returns replaceValue only when the first argument is null; an empty string is kept, so nvl(null,
 * "") gives "" and nvl("", "X") gives "".
 */
private String nvl(String nullValue,String replaceValue)
{
  return (nullValue == null)?replaceValue:nullValue;
}


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String fName = gClassName +".processRequest";

    // Messages and dialog state from the previous request are shown first, before the early return
    // below can skip them.
    MessageUtil.showMessage(pageContext);
    SearchRolesUtil.processDialogMessage(pageContext);

    OAApplicationModule OHRAM = pageContext.getApplicationModule(webBean);

// Initiaising Search VO's  and View Objects
    OHRAM.invokeMethod("initSearchLookup", null);
    // Both initializers run on every render, table navigation included, so the lookup and global
    // view objects are ready before any section is set up.
    OHRAM.invokeMethod("initGlobal", null);
    String gridMode = pageContext.getParameter("UmxShowGridOrResults");

    // A first visit posts no mode, so the page opens on the hierarchy.
    if (null==gridMode || "".equals(gridMode))
        gridMode = this.SHOW_HGRID;

    // Explicit parameters win over the posted form value and are also written back to it;
    // hgridMode is checked first, so it wins when both it and searchMode are present.
    if (pageContext.getParameter("hgridMode") != null)
    {
        setHideGridResults(webBean,this.SHOW_HGRID);
        gridMode = this.SHOW_HGRID;
    }
    else if (pageContext.getParameter("searchMode") != null)
    {
        setHideGridResults(webBean,this.SHOW_RESULTS);
        gridMode = this.SHOW_RESULTS;
    }

    // Results mode also shows the page button bar and hides the legend and page note that belong
    // to the grid view.
    if (this.SHOW_RESULTS.equals(gridMode))
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(fName, "searchResultsSection ", OAFwkConstants.STATEMENT);
        showHideGridResults(webBean, this.SHOW_RESULTS);
        OAPageButtonBarBean buttonBar =
            (OAPageButtonBarBean)webBean.findChildRecursive("PageButtonBarRN");

        if (buttonBar != null)
          buttonBar.setRendered(true);

        OAWebBean legendContainer = webBean.findChildRecursive("LegendContainerRN");
        if (legendContainer != null)
          legendContainer.setRendered(false);

      OAWebBean pageNote = webBean.findChildRecursive("PageInfoNote");
      if (pageNote != null)
        pageNote.setRendered(false);
  }
   // Paging in the results table stops here, after the results section is shown but before the
   // category cache is reset or the search is re-initialized, so the table keeps its current
   // query.
   if(pageContext.getParameter("tableNavigation") != null)
       {
         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics(fName, "tableNavigation event in processRequest ", OAFwkConstants.STATEMENT);
           return;
        }  
   // Resets the cached options of the searchCategory choice so it reflects the category lookup
   // that the category refresh in processFormRequest re-initializes.
   SearchRolesUtil.invalidateChoiceBeanCache(webBean, "searchCategory");

/* invalidate the search criteria  and initialise  */

if(pageContext.getParameter("searchEnable") != null)
 {

    // searchEnable is set only after processFormRequest has validated the criteria, and it forces
    // the results section whatever gridMode says.
    showHideGridResults(webBean, this.SHOW_RESULTS);
    // Missing criteria become empty strings before they reach the application module;
    // searchActiveOnlyFlag is passed unchanged and may be null.
    String searchType =
      nvl(pageContext.getParameter("searchType"), "");
    String searchCategory =
      nvl(pageContext.getParameter("searchCategory"), "");
    String searchName =
      nvl(pageContext.getParameter("searchName"), "");
    String searchCode =
      nvl(pageContext.getParameter("searchCode"), "");
    String searchOwnerTag =
      nvl(pageContext.getParameter("searchOwnerTag"), "");
    String searchActiveOnlyFlag =
      pageContext.getParameter("searchActiveOnlyFlag");

    // The table is pointed at the matching view object first; then the application module
    // initializes the search with all six criteria in this order.
    setAdvancedTableViewAttr(searchType, searchCode, searchName, webBean);

    Serializable theParams[] = {searchType, searchCategory, searchName,
      searchCode, searchOwnerTag, searchActiveOnlyFlag};
    OHRAM.invokeMethod("initializeSearchResultsVO", theParams);
  }
 else if(this.SHOW_HGRID.equals(gridMode))
 {


  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(fName, "HGridSection ", OAFwkConstants.STATEMENT);

  showHideGridResults(webBean, this.SHOW_HGRID);

  OAHGridBean hgridBean =
    (OAHGridBean)webBean.findChildRecursive("MainGridRN");

  if (hgridBean != null)
  {

      // Node icons are the fixed /OA_MEDIA/ prefix joined to each row's NodeImage attribute, so a
      // row whose NodeImage is role.gif renders /OA_MEDIA/role.gif.
      FixedBoundValue imageCabinet = new FixedBoundValue("/OA_MEDIA/");
     // Set the value of Image source for Nodes of the tree

      OATreeDefinitionBean accessRolesTreeDef =
        (OATreeDefinitionBean)hgridBean.findIndexedChildRecursive("AccessRoles");

      if (accessRolesTreeDef != null)
      {
        OADataBoundValueViewObject nodeImage =
          new OADataBoundValueViewObject(accessRolesTreeDef, "NodeImage");
        ConcatBoundValue imageSource =
          new ConcatBoundValue(new BoundValue[]{imageCabinet, nodeImage});

        accessRolesTreeDef.setAttributeValue(IMAGE_SOURCE, imageSource);
      }
      // Same for the Categories node
      OATreeDefinitionBean accessRolesCatTreeDef =
        (OATreeDefinitionBean)hgridBean.findIndexedChildRecursive("AccessRolesCategories");

      if (accessRolesCatTreeDef != null)
      {
        OADataBoundValueViewObject nodeImage =
          new OADataBoundValueViewObject(accessRolesCatTreeDef, "NodeImage");
        ConcatBoundValue imageSource =
          new ConcatBoundValue(new BoundValue[]{imageCabinet, nodeImage});

        accessRolesCatTreeDef.setAttributeValue(IMAGE_SOURCE, imageSource);
      }
      // ChildPresentFlag tells the tree whether a node has children, so expand controls can be
      // drawn before those children are fetched on demand.
      OATreeChildBean accessRolesNode =
        (OATreeChildBean)hgridBean.findIndexedChildRecursive("AccessRolesNode");

      if (accessRolesNode != null)
        accessRolesNode.setChildPresentVOAttr("ChildPresentFlag");

      // Children are queried only when a node is expanded. Expand-all is turned off, and only the
      // first level opens automatically.
      hgridBean.setFetchOnDemand(true);
      hgridBean.prepareForRendering(pageContext);
      hgridBean.setExpandAllEnabled( false );
      hgridBean.setAutoExpansionMaxLevels(1);

       // Set column format for grid icon columns (switchers)
      // of the HGrid to be of type iconButton instead of Button
      DataObjectList colFormats = hgridBean.getColumnFormats();
      // findChildIndex gives each switcher column's position among the grid's children, and that
      // position is also its entry's position in the column format list.
      DictionaryData dd =
        (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgridBean,
                                                                      "UpdateSwitcherRN"));
      dd.put("columnDataFormat", "iconButtonFormat");
      dd =
         (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgridBean,
                                                                      "AddSwitcherRN"));
       dd.put("columnDataFormat", "iconButtonFormat");
      dd =
           (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgridBean,
                                                                      "RemoveSwitcherRN"));
       dd.put("columnDataFormat", "iconButtonFormat");
       dd =
           (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgridBean,
                                                                      "GridStatusSwitcherRN"));
       dd.put("columnDataFormat", "iconButtonFormat");
   }}

}
  /*
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

      OAApplicationModule OHRAM = pageContext.getApplicationModule(webBean);
      // Set by the delete confirmation: the commit parameter runs the deletes through
      // SearchRolesUtil.
      String roleNameFlag = pageContext.getParameter("_umxDeleteRoleCommit");
      if(roleNameFlag != null)
        {
        SearchRolesUtil.removeRoleDBCalls(pageContext, webBean);
        }
      String cancelDelete = pageContext.getParameter("_umxDeleteRoleCancel");
      if(cancelDelete != null)
        {
         // Cancelling rolls back the root application module's transaction, discarding any pending
         // changes from the delete flow.
         OAApplicationModule appModuleImpl =  pageContext.getRootApplicationModule();
         appModuleImpl.getTransaction().rollback();
        }

     // A missing event becomes "none" so the string comparisons below need no null checks.
     String event = pageContext.getParameter("event");
        if (null == event)
        event = "none";

     // Partial refresh when the search type changes. ACCESS_ROLES loads the category lookup with
     // code ACCESS_ROLES and OTHER_ROLES loads it with code OTHER, and both make the category
     // field visible. Any other type leaves the lookup alone and hides the field by passing FALSE.
     if("UMXSearchCategoryPPREvent".equals(event))
     {
          String searchType = pageContext.getParameter("searchType");
          Serializable theParams[] = new Serializable[1];
          String categoryRendered = "FALSE";
          if(searchType == null)
            searchType = "";
          if("ACCESS_ROLES".equals(searchType) || "OTHER_ROLES".equals(searchType))
          {
            if("ACCESS_ROLES".equals(searchType))
            {
              theParams[0] = "ACCESS_ROLES";
              categoryRendered = "TRUE";
            }
            else if("OTHER_ROLES".equals(searchType))
            {
               theParams[0] = "OTHER";
              categoryRendered = "TRUE";
            }
            OHRAM.invokeMethod("initSearchCategoryLookup", theParams);
          }
          // The one-element array is reused for the second call, overwriting the lookup code with
          // the TRUE or FALSE flag.
          theParams[0] = categoryRendered;
          OHRAM.invokeMethod("setCategoryRendered", theParams);
          // Re-renders the current page without a breadcrumb, so processRequest runs again with
          // the new lookup and visibility flag.
          pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
     }

      // Either create button opens the role page in CREATE mode, keeping the menu context and
      // adding a breadcrumb.
      if (pageContext.getParameter("UmxCreateRoleButton") != null
          || pageContext.getParameter("UmxCreateRoleButton2") != null)
        {

          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(this,"Creating access role",OAFwkConstants.STATEMENT);
          HashMap parameters = new HashMap();
          parameters.put("UmxPageMode", "CREATE");
          pageContext.forwardImmediately("UMX_CREATE_ROLE",OAWebBeanConstants.KEEP_MENU_CONTEXT, null, parameters, false,
            "Y");
        }

        // FND Link Handling
        String linkOptions = pageContext.getParameter("UmxRolesEvent");
        // Row links post UmxRolesEvent along with the role, category, parent role and display
        // names. Each option picks a destination page and its parameters, and only UPDATE_ROLE
        // sets the breadcrumb flag to "Y".
        if ((null != linkOptions) && (!("".equals(linkOptions))))
        {

          String accessRoleName = pageContext.getParameter("UmxRoleName");
          String accessRoleCategory =
            pageContext.getParameter("UmxRoleCategory");
          String parentRoleName =
                 pageContext.getParameter("UmxParentRoleName");

          String roleDisplayName = pageContext.getParameter("UmxRoleDisplayName");
          String parentRoleDisplayName = pageContext.getParameter("UmxParentRoleDisplayName");
          String destPage = null;
          String brcrm = "N";

          HashMap parameters = new HashMap();

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(this,"Values for the link are: "+accessRoleName +accessRoleCategory,OAFwkConstants.STATEMENT);

        if ("MANAGE_CHILD_ROLES".equals(linkOptions))
      {
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(this,"Manage child role",OAFwkConstants.STATEMENT );
    	  // Opens the child role selection for the clicked role, passing its internal and display
    	  // names.
    	  destPage = new String ("UMX_CHILD_ROLE_LOV");
    	    parameters.put("AccessRoleName",accessRoleName);
    	    parameters.put("RoleDisplayName",roleDisplayName);
      }
        else if ("REMOVE_CHILD_ROLE".equals(linkOptions))
        {
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(this,"Remove child role",OAFwkConstants.STATEMENT );
       // Removal is handed to SearchRolesUtil with both the internal and display names of the role
       // and its parent.
       SearchRolesUtil.handleRoleRemove(pageContext, webBean,
          accessRoleName, parentRoleName,roleDisplayName,parentRoleDisplayName);
        }

        else if ("UPDATE_ROLE".equals(linkOptions))
        {
       	if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(this,"Updating role",OAFwkConstants.STATEMENT );
        	// Reuses the create page in EDIT mode for the clicked role.
        	destPage = new String ("UMX_CREATE_ROLE");
        	parameters.put("UmxPageMode","EDIT");
        	parameters.put("AccessRoleName",accessRoleName);
          	  brcrm = "Y";
        }
        else if ("VIEW_IN_HIERARCHY".equals(linkOptions))
        {
       	if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(this,"View in hierarchy",OAFwkConstants.STATEMENT );
        	destPage = new String("UMX_SEARCH_ROLE_VIH");
        	parameters.put("AccessRoleName",accessRoleName);
        	parameters.put("AccessRoleCategory",accessRoleCategory);
          	// These flags are set on the current request, while the role name and category go to
          	// the hierarchy page as parameters.
          	pageContext.putParameter("viewInHierarchy","true");
          	pageContext.putParameter("hgridMode", "true");

        }
         pageContext.forwardImmediately(destPage,OAWebBeanConstants.KEEP_MENU_CONTEXT, null, parameters,false,brcrm);
     }

      // Stays empty, so the forwards below add no URL parameters of their own.
      HashMap searchParams = new HashMap();

     // A goto event from table paging marks the request as table navigation in results mode, which
     // makes processRequest return early instead of re-running the search.
     if("goto".equals(pageContext.getParameter("event")) )
       {
        pageContext.putParameter("tableNavigation","true");
        pageContext.putParameter("searchMode","true");
       }

       if(pageContext.getParameter("searchSubmit") != null)
        {
        // Valid criteria switch processRequest to running the search in results mode. Invalid
        // criteria only set an error flag. The page is forwarded to itself in both cases.
        if(true == SearchRolesUtil.validateSearchCriteria(pageContext))
        {
          pageContext.putParameter("searchEnable","true");
          pageContext.putParameter("searchMode", "true");
        }
        else
          pageContext.putParameter("_umxSearchCriteriaErrorFlag","true");

        pageContext.setForwardURLToCurrentPage(searchParams, true, "N", (byte)0);
     }
        if (pageContext.getParameter("ViewFullHierarchyButton") != null)
        {
         // The full hierarchy button switches back to grid mode, which processRequest also writes
         // into the form value.
         pageContext.putParameter("hgridMode", "true");
         pageContext.setForwardURLToCurrentPage(searchParams, true, "N", (byte)0);
        }

    }

}
