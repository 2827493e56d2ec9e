/*
 * Controls the role search page that shows roles in a hierarchical grid with icon-button columns.
 * processRequest prepares each render: it shows pending messages through
 * SearchRolesUtil.processDialogMessage, initializes the search lookups in the application module
 * and sets the grid's node images and column formats. processFormRequest handles submissions: the
 * Yes/No post-back of the remove dialog, the search-type PPR event that swaps the category list,
 * and the create button. It also handles per-row role events, the search button and the
 * full-hierarchy button, most of which forward to another page or back to this one.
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
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

public class SearchRolesVIHCO extends OAControllerImpl
{
   public static final String RCS_ID="$Header: SearchRolesVIHCO.java 120.3 2009/04/21 14:17:24 devtwo ship $";
   /**
    * Registers RCS_ID with VersionInfo when the class initializes.
    */
   public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Prefix for METHOD_NAME in this controller's diagnostics.
    */
   private final String gClassName = "fnd.umx.SearchRolesVIHCO";
   private final String SHOW_HGRID = "SHOW_HGRID";
   private final String SHOW_RESULTS = "SHOW_RESULTS";

   public SearchRolesVIHCO()
   {
   }

   private void disableCreate(OAPageContext pageContext, OAWebBean webBean) {
   OAWebBean createBtn = webBean.findChildRecursive("UmxCreateRoleButton");
       if (createBtn != null)
           createBtn.setRendered(false);
   }

   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
      super.processRequest(pageContext,webBean);
      String METHOD_NAME = gClassName + ".processRequest";
      // Messages are queued before rendering; processDialogMessage shows the removal confirmation
      // or search-criteria error flagged by the previous request.
      MessageUtil.showMessage(pageContext);
      SearchRolesUtil.processDialogMessage(pageContext);

      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      // Initialize the search lookup and global values
      am.invokeMethod("initSearchLookup", null);
      am.invokeMethod("initGlobal", null);

      // The category choices change when the PPR handler below calls initSearchCategoryLookup, so
      // caching of the searchCategory list is switched off and current values are read each time.
      SearchRolesUtil.invalidateChoiceBeanCache(webBean, "searchCategory");

      String paramAccessRoleName = pageContext.getParameter("AccessRoleName");
      //save the AccessRoleName inorder to preselect the role in the child role dialog
      pageContext.putTransactionTransientValue("_VIHRoleName", paramAccessRoleName);

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
         pageContext.writeDiagnostics(METHOD_NAME, "AccessRoleName: "+paramAccessRoleName, OAFwkConstants.PROCEDURE);
      }

      OAHGridBean hgrid = (OAHGridBean)webBean.findChildRecursive("MainGridVIHRN");
      if(null != hgrid)
      {
        // Get the image from the MEDIA directory
        FixedBoundValue mediaPathBV = new FixedBoundValue("/OA_MEDIA/");
        OATreeDefinitionBean tree = (OATreeDefinitionBean)hgrid.findIndexedChildRecursive("AccessRoles");
        if (tree != null)
        {
         // Each node's image source joins the fixed /OA_MEDIA/ prefix with that row's NodeImage
         // attribute, so a NodeImage of abc.gif gives /OA_MEDIA/abc.gif; without an AccessRoles
         // tree definition this is skipped.
         OADataBoundValueViewObject imageBV = new OADataBoundValueViewObject(tree, "NodeImage");
         ConcatBoundValue concatBV = new ConcatBoundValue(new BoundValue[] {mediaPathBV, imageBV});
         tree.setAttributeValue(IMAGE_SOURCE, concatBV);
        }

         // Display the grid
         hgrid.prepareForRendering(pageContext);

         // Expand-all is turned off and automatic expansion is limited to one level.
         hgrid.setExpandAllEnabled(false);
         hgrid.setAutoExpansionMaxLevels(1);

         // Set the columns to be icon formats
  	 DataObjectList colFormats = hgrid.getColumnFormats();
         // Each switcher column is found by its child index within the grid, and that index
         // selects the matching entry in the grid's column formats, which is then set to render as
         // icon buttons.
         DictionaryData colFormat = (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgrid, "UpdateSwitcherRN"));
         colFormat.put("columnDataFormat", "iconButtonFormat");

         colFormat = (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgrid, "AddSwitcherRN"));
         colFormat.put("columnDataFormat", "iconButtonFormat");

         colFormat = (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgrid, "RemoveSwitcherRN"));
         colFormat.put("columnDataFormat", "iconButtonFormat");

         colFormat = (DictionaryData)colFormats.getItem(pageContext.findChildIndex(hgrid, "GridStatusSwitcherRN"));
         colFormat.put("columnDataFormat", "iconButtonFormat");
      }
   }

   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
      super.processFormRequest(pageContext,webBean);
      String METHOD_NAME = gClassName + ".processFormRequest";

      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      // The next 2 if statements handle the Yes/No buttons of the dialog
      // confirming the removal of a child role
      if(pageContext.getParameter("_umxDeleteRoleCommit") != null)
      {
         // Yes: deletes the child role, commits and reloads this page with the confirmation flag
         // set.
         SearchRolesUtil.removeRoleDBCalls(pageContext, webBean);
      }

      if(pageContext.getParameter("_umxDeleteRoleCancel") != null)
      {
         // No: rolls back the root transaction, and nothing is deleted.
         pageContext.getRootApplicationModule().getTransaction().rollback();
      }

      // A missing event becomes none, so the equals checks below need no null test.
      String event = pageContext.getParameter("event");
      if (event == null)
         event = "none";

      if ("UMXSearchCategoryPPREvent".equals(event))
      {
         // From the basic search region, user chose different Search Type (All Roles, Others)
         // Different List of Values from the SearchLookup View for Search Category
         String searchType = pageContext.getParameter("searchType");
         // One array is reused for both application module calls: first for the lookup code, then
         // for the rendered flag.
         Serializable params[] = new Serializable[1];
         String displayCategoryList = "FALSE";

         if(null == searchType)
            searchType = "";

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
            pageContext.writeDiagnostics(METHOD_NAME, "searchType: "+searchType, OAFwkConstants.STATEMENT);
         }

         // Access roles map to lookup code ACCESS_ROLES and other roles to OTHER; any other search
         // type leaves the category lookup untouched and displayCategoryList at FALSE.
         if (("ACCESS_ROLES".equals(searchType)) || ("OTHER_ROLES".equals(searchType)))
         {
            if ("ACCESS_ROLES".equals(searchType))
            {
               // Value of Access Roles is ACCESS_ROLES
               params[0] = "ACCESS_ROLES";
               displayCategoryList = "TRUE";
            }
            else
            {
               if ("OTHER_ROLES".equals(searchType))
               {
                  // Value of OTHER_Roles is OTHER
                  params[0] = "OTHER";
                  displayCategoryList = "TRUE";
               }
            }
            am.invokeMethod("initSearchCategoryLookup", params);
         }

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
            pageContext.writeDiagnostics(METHOD_NAME, "displayCategoryList: "+displayCategoryList, OAFwkConstants.STATEMENT);
         }

         // setCategoryRendered receives the flag as the string TRUE or FALSE, not a boolean.
         params[0] = displayCategoryList;
         am.invokeMethod("setCategoryRendered", params);
         // Go back to this page
	      pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
      }
      // Create opens UMX_CREATE_ROLE in CREATE mode, keeping the menu context and adding a
      // breadcrumb.
      if(pageContext.getParameter("UmxCreateRoleButton") != null)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this,"Creating access role",OAFwkConstants.STATEMENT);

        HashMap createRoleParams = new HashMap();
        createRoleParams.put("UmxPageMode", "CREATE");
        pageContext.forwardImmediately(
              "UMX_CREATE_ROLE"
            , OAWebBeanConstants.KEEP_MENU_CONTEXT
            , null
            , createRoleParams
            , false
            , OAWebBeanConstants.ADD_BREAD_CRUMB_YES);
      }

      // Defaults shared by the row-event, search and full-hierarchy handlers: no target, no
      // breadcrumb and no parameters until a branch fills them.
      String targetPage = null;
      String editMode = OAWebBeanConstants.ADD_BREAD_CRUMB_NO;
      HashMap params = new HashMap();

      // Sent to the child-role and edit pages as UmxTargetPage.
      String fromPage = "UMX_SEARCH_ROLE_VIH";

      String _UmxRolesEvent = pageContext.getParameter("UmxRolesEvent");
      // Row links post UmxRolesEvent together with the role's internal and display names and its
      // parent's; an empty value is treated like a missing one.
      if (null != _UmxRolesEvent && !"".equals(_UmxRolesEvent))
      {

         String _UmxRoleName = pageContext.getParameter("UmxRoleName");
         // used only for logging
         String _UmxRoleCategory = pageContext.getParameter("UmxRoleCategory");
         String _UmxParentRoleName = pageContext.getParameter("UmxParentRoleName");
         String _UmxRoleDisplayName = pageContext.getParameter("UmxRoleDisplayName");
         String _UmxParentRoleDisplayName = pageContext.getParameter("UmxParentRoleDisplayName");

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(METHOD_NAME, "Values for the link are: " + _UmxRoleName + _UmxRoleCategory, OAFwkConstants.STATEMENT);

         // MANAGE_CHILD_ROLES opens UMX_CHILD_ROLE_LOV for the role, passing its name and display
         // name.
         if(_UmxRolesEvent.equals("MANAGE_CHILD_ROLES"))
         {
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 pageContext.writeDiagnostics(this,"Manage child role",OAFwkConstants.STATEMENT);
             targetPage = new String("UMX_CHILD_ROLE_LOV");
             params.put("AccessRoleName", _UmxRoleName);
             params.put("UmxTargetPage", fromPage);
             params.put("RoleDisplayName", _UmxRoleDisplayName);
         }
         else if (_UmxRolesEvent.equals("REMOVE_CHILD_ROLE"))
         {
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 pageContext.writeDiagnostics(this,"Remove child role",OAFwkConstants.STATEMENT);
             // The row's role is the child and UmxParentRoleName the role it is removed from;
             // handleRoleRemove redirects to the confirmation dialog, whose answer returns here as
             // _umxDeleteRoleCommit or _umxDeleteRoleCancel.
             SearchRolesUtil.handleRoleRemove(pageContext, webBean, _UmxRoleName, _UmxParentRoleName,
                                              _UmxRoleDisplayName, _UmxParentRoleDisplayName);

         }
         else if (_UmxRolesEvent.equals("UPDATE_ROLE"))
         {
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 pageContext.writeDiagnostics(this,"Updating role",OAFwkConstants.STATEMENT);
             // UPDATE_ROLE reuses UMX_CREATE_ROLE in EDIT mode for the selected role and, unlike
             // the other row events, adds a breadcrumb.
             targetPage = new String("UMX_CREATE_ROLE");
             params.put("AccessRoleName", _UmxRoleName);
             params.put("UmxPageMode", "EDIT");
             params.put("UmxTargetPage", fromPage);
             editMode = OAWebBeanConstants.ADD_BREAD_CRUMB_YES;
         }
         pageContext.forwardImmediately(
                 targetPage
                , OAWebBeanConstants.KEEP_MENU_CONTEXT
                , null
                , params
                , false
                , editMode);
      }

      if (pageContext.getParameter("searchSubmit") != null)
      {
         // A valid search goes to UMX_SEARCH_ROLE with searchEnable and searchMode set. An invalid
         // one stays on UMX_SEARCH_ROLE_VIH with _umxSearchCriteriaErrorFlag, which
         // processDialogMessage turns into the UMX_INVALID_SEARCH_CRITERIA error. Neither adds a
         // breadcrumb.
         if (true == SearchRolesUtil.validateSearchCriteria(pageContext))
         {
            // Valid criteria, go to grid result page
            pageContext.putParameter("searchEnable", "true");
            pageContext.putParameter("searchMode", "true");
            targetPage = new String("UMX_SEARCH_ROLE");
            editMode = OAWebBeanConstants.ADD_BREAD_CRUMB_NO;
         }
         else
         {
            pageContext.putParameter("_umxSearchCriteriaErrorFlag", "true");
            // And stay here on the search form page
            targetPage = new String("UMX_SEARCH_ROLE_VIH");
            editMode = OAWebBeanConstants.ADD_BREAD_CRUMB_NO;
         }
         pageContext.forwardImmediately(
                 targetPage
                , OAWebBeanConstants.KEEP_MENU_CONTEXT
                , null
                , params
                , false
                , editMode);
      }

   if (pageContext.getParameter("ViewFullHierarchyButton") != null)
      {
            // Show the full hierarchy on the grid result page
            targetPage = new String("UMX_SEARCH_ROLE");
            // hgridMode is the only parameter put here, and searchMode is not set on this path,
            // unlike the search path.
            pageContext.putParameter("hgridMode", "true");
            pageContext.forwardImmediately(
                    targetPage
                   ,OAWebBeanConstants.KEEP_MENU_CONTEXT
                   , null
                   , params
                   , false
                   , OAWebBeanConstants.ADD_BREAD_CRUMB_NO);
      }
   }

}
