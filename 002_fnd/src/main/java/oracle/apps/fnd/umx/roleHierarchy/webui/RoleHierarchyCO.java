/*
 * Controls a page for picking a role to add as a child of the role named by AccessRoleName, chosen
 * from a role hierarchy grid or from search results. processRequest carries incoming parameters
 * forward as hidden form values. It then picks the grid or the results region from request flags,
 * and either runs a search through the application module or sets up the grid. processFormRequest
 * handles posts: quick select or Select adds the relationship, commits on success and forwards;
 * Cancel rolls back; search, navigation and full-hierarchy actions set flags and reload this page.
 * The hidden UmxShowGridOrResultsLov field carries the current mode between requests.
 */
package oracle.apps.fnd.umx.roleHierarchy.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAHGridQueriedRowEnumerator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeChildBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.umx.accessRoles.webui.SearchRolesUtil;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.jbo.Row;

public class RoleHierarchyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RoleHierarchyCO.java 120.1 2005/05/23 20:04:12 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Prefix for diagnostic module names; for example, it yields
   * "fnd.umx.RoleHierarchyCO.processRequest".
   */
  private final String gClassName = "fnd.umx.RoleHierarchyCO";

  /**
   * Mode values written to the hidden UmxShowGridOrResultsLov field and compared against it in
   * both request methods.
   */
  private final String SHOW_HGRID = "SHOW_HGRID";
  private final String SHOW_RESULTS = "SHOW_RESULTS";


  /**
   * Renders exactly one of the two regions: GridLayoutRN for SHOW_HGRID, and SearchResultRN for
   * any other value, including null. Both regions must be present in the page, because the found
   * beans are used directly.
   */
  private void showHideGridResults(OAWebBean page, String toBeShown)
  {

    OADefaultStackLayoutBean gridLayout =
      (OADefaultStackLayoutBean) page.findChildRecursive("GridLayoutRN");
    OADefaultSingleColumnBean splitSearch =
      (OADefaultSingleColumnBean) page.findChildRecursive("SearchResultRN");

    if (SHOW_HGRID.equals(toBeShown))
    {
      gridLayout.setRendered(true);
      splitSearch.setRendered(false);
    }
    else
    {
      gridLayout.setRendered(false);
      splitSearch.setRendered(true);
    }


  }

  /**
   * Storing the mode in the hidden field makes the next post return it as the
   * UmxShowGridOrResultsLov parameter.
   */
  private void setHideGridResults(OAWebBean page, String value)
  {
     OAFormValueBean n =
      (OAFormValueBean)page.findChildRecursive("UmxShowGridOrResultsLov");
    n.setValue(value);
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String METHOD_NAME = "processRequest";
    String thisMethodName = gClassName +"."+ METHOD_NAME;

    // Process any pending dialog message
    SearchRolesUtil.processDialogMessage(pageContext);

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    // Initialize the search category lookup
    am.invokeMethod("initSearchCategoryLookup", null);

    OAPageLayoutBean rnBean = pageContext.getPageLayoutBean();

    /*
       Get UmxTargetPage parameter from http page context and set in page layout bean
       so that the value can be retrived in processFormRequest.
    */
    String targetPageName =
      pageContext.getParameter("UmxTargetPage");

    // Each incoming parameter is re-added as a hidden form value so that it is posted back and
    // processFormRequest can read it. When a parameter is absent, no field is added; for
    // UmxTargetPage, processFormRequest then falls back to UMX_SEARCH_ROLE.
    if (null != targetPageName)
    {
      OAFormValueBean valuebean = new OAFormValueBean();
      valuebean.setName("UmxTargetPage");
      valuebean.setValue(targetPageName);
      rnBean.addIndexedChild(valuebean);
    }

    /*
       Get AccessRoleName parameter from http page context and set in page layout bean
       so that the value can be retrived in processFormRequest.
    */
    String toBeParentRoleName =
      pageContext.getParameter("AccessRoleName");

    if (null != toBeParentRoleName)
    {
      OAFormValueBean valuebean = new OAFormValueBean();
      valuebean.setName("AccessRoleName");
      valuebean.setValue(toBeParentRoleName);
      rnBean.addIndexedChild(valuebean);
    }

    /*
       Get RoleDisplayName parameter from http page context and set in page layout bean
       so that the value can be retrived in processFormRequest.
    */
    String toBeParentRoleDisplayName =
      pageContext.getParameter("RoleDisplayName");

    if (null != toBeParentRoleDisplayName)
    {
      OAFormValueBean valuebean = new OAFormValueBean();
      valuebean.setName("RoleDisplayName");
      valuebean.setValue(toBeParentRoleDisplayName);
      rnBean.addIndexedChild(valuebean);
    }

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(thisMethodName, "targetPageName: " +targetPageName, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics(thisMethodName, "toBeParentRoleName: " +toBeParentRoleName, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics(thisMethodName, "toBeParentRoleDisplayName: " +toBeParentRoleDisplayName, OAFwkConstants.STATEMENT);
    }


    /* View of the world:
       1. if neither hgridMode nor searchMode is provided show grid
       2. if an explicit hgrid mode is requested, continue to show grid
       3. if an explicit search mode is requested, show search results
       4. once an explicit search mode is requested, we show search resutls forever
          untill an explicit hgridMode is requested

      The following variable is used to keep track of what the POV is
    */
    String showMode = pageContext.getParameter("UmxShowGridOrResultsLov");
    // An absent or empty mode means the first visit, so the page starts in grid mode. For example,
    // a first request with no parameters gives SHOW_HGRID, a later post with searchMode gives
    // SHOW_RESULTS, and posts with neither flag keep whatever the hidden field carried.
    if ((null == showMode) || ("".equals(showMode)))
    {
      setHideGridResults(webBean, SHOW_HGRID);
      showMode = SHOW_HGRID;
    }

    // hgridMode is tested first, so it wins when both flags arrive together.
    if (pageContext.getParameter("hgridMode") != null)
    {
      // Disable search mode, enable hgrid mode
      setHideGridResults(webBean, SHOW_HGRID);
      showMode = SHOW_HGRID;
    }
    else if (pageContext.getParameter("searchMode") != null)
    {
      // Disable hgrid mode, enable search mode
      setHideGridResults(webBean, SHOW_RESULTS);
      showMode = SHOW_RESULTS;
    }

    // Only the results case is rendered here; the grid case is rendered further down, after the
    // early returns.
    if (SHOW_RESULTS.equals(showMode))
    {
      // make sure we show the right portal regions
      showHideGridResults(webBean, SHOW_RESULTS);
    }

    // FOR ANY OF THE FOLLOWING RETURN IMMEDIATLY ON MATCH FOUND

    if (pageContext.getParameter("tableNavigation") != null)
    {
      // processFormRequest sets tableNavigation for "goto" events. Returning here keeps the
      // results region and skips rerunning the search, so the table pages through the existing
      // results.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(thisMethodName, "tableNavigation event occoured ", OAFwkConstants.STATEMENT);

      // nothing to do
      return;
    }


    OAFormattedTextBean pageInfoMsg = (OAFormattedTextBean)webBean.findChildRecursive("PageInfoNote");
    // The page note gets message UMX_GRID_LOV_MSG with ROLENAME taken from RoleDisplayName; this
    // step is skipped when the page has no PageInfoNote bean.
    if (null != pageInfoMsg)
    {
      MessageToken[] tokens = {
        new MessageToken("ROLENAME", pageContext.getParameter("RoleDisplayName"))
      };
      String pageInfoMessage = pageContext.getMessage("FND","UMX_GRID_LOV_MSG",tokens);
      pageInfoMsg.setText(pageInfoMessage);
    }

    // Search Mode Enabled
    if (pageContext.getParameter("searchEnable") != null)
    {
      // make sure we show the right portal regions
      showHideGridResults(webBean, SHOW_RESULTS);


      // Collecting the required parameters from the search panel controller
      String searchCategory = pageContext.getParameter("searchCategory");
      String searchName = pageContext.getParameter("searchName");
      String searchCode = pageContext.getParameter("searchCode");
      String searchApp = pageContext.getParameter("searchOwnerTag");

      // The order must match what initializeSearchResultsVO expects: category, name, code, then
      // owner tag.
      final Serializable[] params =
        {searchCategory,searchName,searchCode,searchApp};

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(thisMethodName, "searchCategory: " +searchCategory, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(thisMethodName, "searchName: " +searchName, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(thisMethodName, "searchCode: " +searchCode, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(thisMethodName, "searchApplication: " +searchApp, OAFwkConstants.STATEMENT);
      }

      // Run the search with the submitted criteria
      am.invokeMethod("initializeSearchResultsVO", params);

      // Returning here skips the cache invalidation and the grid setup below.
      return;
    }
    else
    {
      // make sure the caches are reloaded
      SearchRolesUtil.invalidateChoiceBeanCache(webBean,"searchCategory");

    }

    // HGrid Mode Enabled
    if (SHOW_HGRID.equals(showMode))
    {
      // make sure we show the right portal regions
      showHideGridResults(webBean, SHOW_HGRID);


      // Grid setup runs only in grid mode and only when MainGridLovRN is found; each sub-bean is
      // configured only if it exists.
      OAHGridBean RnFormGrid = (OAHGridBean)webBean.findChildRecursive("MainGridLovRN");

      if(RnFormGrid != null)
      {


        OATreeDefinitionBean n =
          (OATreeDefinitionBean)RnFormGrid.findIndexedChildRecursive("RolesAndResp");
        if (n != null)
        {
          // The node icon URL is /OA_MEDIA/ followed by the row's NodeImage. For example, a role
          // whose OrigSystem is neither UMX nor FND_RESP gets /OA_MEDIA/tree_role.gif.
          FixedBoundValue imgsource_a =
            new FixedBoundValue("/OA_MEDIA/");
          OADataBoundValueViewObject imgsource_b =
            new OADataBoundValueViewObject(n, "NodeImage");
          ConcatBoundValue imgsource =
            new ConcatBoundValue(new BoundValue[]{imgsource_a, imgsource_b});
          // Set the node icon source
          n.setAttributeValue(OATreeDefinitionBean.IMAGE_SOURCE,
                                         imgsource);
        }

        OATreeChildBean m = (OATreeChildBean)RnFormGrid.findIndexedChildRecursive("RolesAndRespNode");
        if (m != null)
          m.setChildPresentVOAttr("ChildPresentFlag");

        // lock out the selection icons /radio buttons
        RnFormGrid.setSelectionDisabledBindingAttr("SelectionRendered");
        // Column formats are read after prepareForRendering. findChildIndex locates the
        // QuickSelectSwitcher and GridStatusSwitcherRN columns, whose cells are then formatted as
        // icon buttons.
        RnFormGrid.prepareForRendering(pageContext);
        RnFormGrid.setExpandAllEnabled(false);

        DataObjectList colFmts = RnFormGrid.getColumnFormats();
        DictionaryData columnStyle =
            (DictionaryData) colFmts.getItem(pageContext.findChildIndex(RnFormGrid,
                                                              "QuickSelectSwitcher"));
        columnStyle.put("columnDataFormat", "iconButtonFormat");

        columnStyle =
            (DictionaryData) colFmts.getItem(pageContext.findChildIndex(RnFormGrid,
                                                              "GridStatusSwitcherRN"));
        columnStyle.put("columnDataFormat", "iconButtonFormat");

      }




    }

  }








  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String methodName = "processFormRequest";
    super.processFormRequest(pageContext, webBean);
    String thisMethodName = gClassName + "." + methodName ;

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    // A two-slot argument array shared by both add paths: slot 0 holds the parent from
    // AccessRoleName, and slot 1 holds the chosen child code.
    final Serializable[] pageParams = new Serializable[2];

    // Get the current POV
    String showMode = pageContext.getParameter("UmxShowGridOrResultsLov");

   String eventType = pageContext.getParameter("UmxRolesEvent");
    // A non-null, non-empty UmxRolesEvent with value QUICK_SELECT adds a role directly from a grid
    // cell; any other value only reaches the log statement.
    if (null != eventType && !"".equals(eventType))
    {
       // Enlisting the POV Values
       String roleCode = pageContext.getParameter("UmxRoleName");
       String roleCategory = pageContext.getParameter("UmxRoleCategory");
       String roleName = pageContext.getParameter("UmxRoleDisplayName");
       String roleOrigSystem = pageContext.getParameter("UmxRoleOrigSystem");

       String refreshFlag = "N";
       HashMap additionalParams= new HashMap();

       if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(thisMethodName,
                                      "Values for the click: "+roleCode+roleCategory, OAFwkConstants.STATEMENT);
       // Separate logic base on the type of the generated event from Quick Click
       if ("QUICK_SELECT".equals(eventType))
       {
         if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(this, "quick select", OAFwkConstants.STATEMENT);
         // Parent role and the selected child role
         pageParams[0] = pageContext.getParameter("AccessRoleName");
         pageParams[1] = roleCode;

         // Add the relationship between the parent and the selected role
         boolean validChildRole = (Boolean)am.invokeMethod("addRoleRelationship", pageParams);
         if (validChildRole)
         {
           am.getTransaction().commit();
         }
         else // (validChildRole == false)
         {
           pageContext.putDialogMessage(new OAException("FND",
                                              "UMX_CHILD_ROLE_LOOP_ERROR", null, OAException.ERROR, null));
         }


         // Clear the client cache to refresh the data model
         String SHOW_HGRID_MODE = "SHOW_HGRID";
         // check the current mode is whether SHOW_HGRID or not, if yes clear grid cache
         if (SHOW_HGRID_MODE.equals(showMode))
         {
           OAHGridBean RnFormGrid =
             (OAHGridBean)webBean.findIndexedChildRecursive("MainGridLovRN");
           if(RnFormGrid != null)
           {
             RnFormGrid.clearClientCache(pageContext);
           }
         }

         String targetPageName =
           pageContext.getParameter("UmxTargetPage");
          // The target falls back to UMX_SEARCH_ROLE when UmxTargetPage is missing or blank; for
          // example, "  " trims to empty and the forward goes there.
          if (null != targetPageName)
         {
           if ("".equals(targetPageName.trim()))
             targetPageName = "UMX_SEARCH_ROLE";
         }
         else
         {
           targetPageName = "UMX_SEARCH_ROLE";
         }

         pageContext.putParameter("AccessRoleName",pageContext.getParameter("AccessRoleName"));


          MessageToken[] tokens = new MessageToken[]
           { new MessageToken("ROLENAME",pageContext.getParameter("RoleDisplayName")),
              new MessageToken("CHILDROLE",roleName) };
            OAException confirmMessage =
              new OAException("FND","UMX_CHILD_ROLE_ADDED_CONFIRM",tokens, OAException.CONFIRMATION, null);
         HashMap add = new HashMap();
      // The confirmation is pushed into the add map, and that same map is passed to setForwardURL
      // as the forward's parameters.
      MessageUtil.pushMessage(pageContext, add, confirmMessage);

        // setForwardURL only records the forward, so execution continues into the checks below.
        // The Cancel branch uses forwardImmediately instead.
        pageContext.setForwardURL(targetPageName,
                         OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                         add, false, refreshFlag, (byte) 0);

       }
    }

    // Now if the user has selected a role to add as a child
    if ( null != pageContext.getParameter("SelectButton") )
    {
      String roleCode = null;
      String roleName = null;
      String roleCategory = null;

      // The first queried row whose SelectFlag is "Y" wins, and the loop stops there. If no row is
      // flagged, roleCode stays null and the no-selection error is raised.
      if (SHOW_HGRID.equals(showMode))
      {
        OAHGridBean RnFormGrid =
          (OAHGridBean)webBean.findIndexedChildRecursive("MainGridLovRN");

        if(RnFormGrid != null)
        {
          // Only rows the grid has already queried are scanned.
          OAHGridQueriedRowEnumerator queriedColl =
            new OAHGridQueriedRowEnumerator(pageContext , RnFormGrid);
          while (queriedColl.hasMoreElements())
          {
              //Using the Generic interface to read the VO
              Row currentRow = (Row)queriedColl.nextElement();


              if (currentRow != null)
              {
                if ( "Y".equals(((String)currentRow.getAttribute("SelectFlag"))) )
                {
                  roleCode = (String)currentRow.getAttribute("Code");
                  roleName = (String)currentRow.getAttribute("GridData");
                  // Clear any client cached data
                  RnFormGrid.clearClientCache(pageContext);
                  break;
                }
              }
            }
          }

      }
      else if (SHOW_RESULTS.equals(showMode))
      {
        // findSelectedRole returns the code in slot 0 and the display name in slot 1, or null when
        // nothing is selected.
        final String[] sel =(String[]) am.invokeMethod("findSelectedRole", null);
        if (null != sel)
        {
          roleCode = sel[0];
          roleName = sel[1];
        }
      }


      // The error is thrown before addRoleRelationship is called, so nothing changes. This also
      // happens when showMode matches neither mode.
      if (null ==  roleCode)
      {
        throw new OAException("FND", "UMX_COMMON_NO_SELECTION_MADE", null, OAException.ERROR, null);
      }
      else
      {
        pageParams[0] = pageContext.getParameter("AccessRoleName");
        pageParams[1] = roleCode;

        // Add the relationship between the parent and the selected role
        boolean validChildRole = (Boolean)am.invokeMethod("addRoleRelationship", pageParams);
        // Same rule as the quick-select path: commit only on a true result, otherwise queue the
        // loop error dialog.
        if (validChildRole)
        {
          am.getTransaction().commit();
        }
        else // (validChildRole == false)
        {
          pageContext.putDialogMessage(new OAException("FND",
                                              "UMX_CHILD_ROLE_LOOP_ERROR", null, OAException.ERROR, null));
        }

        String targetPageName =
          pageContext.getParameter("UmxTargetPage");
         if (null != targetPageName)
        {
          if ("".equals(targetPageName.trim()))
            targetPageName = "UMX_SEARCH_ROLE";
        }
        else
        {
          targetPageName = "UMX_SEARCH_ROLE";
        }

        pageContext.putParameter("AccessRoleName",pageContext.getParameter("AccessRoleName"));
        MessageToken[] tokens = new MessageToken[2];
        tokens[0] = new MessageToken("ROLENAME",pageContext.getParameter("RoleDisplayName"));
        tokens[1] = new MessageToken("CHILDROLE",roleName);
        OAException confirmMessage =
        new OAException("FND","UMX_CHILD_ROLE_ADDED_CONFIRM",tokens, OAException.CONFIRMATION, null);
        HashMap add = new HashMap();
        MessageUtil.pushMessage(pageContext, add, confirmMessage);
        // The forward carries the map that holds the pushed confirmation; the refresh flag is "N",
        // as in the quick-select path.
        pageContext.setForwardURL(targetPageName,
                               OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                 add, false,"N", (byte) 0);
      }
    }

    // Now if the user has selected to cancel the choice of child role we go back to where we came from
    if ( null != pageContext.getParameter("CancelButton") )
    {
      // The target page uses the same fallback rule: missing or blank means UMX_SEARCH_ROLE.
      String targetPageName = pageContext.getParameter("UmxTargetPage");
      if (null != targetPageName)
      {
        if ("".equals(targetPageName.trim()))
          targetPageName = "UMX_SEARCH_ROLE";
      }
      else
      {
        targetPageName = "UMX_SEARCH_ROLE";
      }

      // Rollback runs before forwardImmediately because that call leaves this request at once.
      pageContext.putParameter("AccessRoleName",pageContext.getParameter("AccessRoleName"));
      // Discard any pending changes before leaving
      pageContext.getApplicationModule(webBean).getTransaction().rollback();

      pageContext.forwardImmediately(targetPageName,
                               OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                               null, false, "N");
    }

    // handling search table navigation
    if(("goto").equals(pageContext.getParameter(EVENT_PARAM)))
    {
        // On reload, tableNavigation makes processRequest return early, and searchMode keeps the
        // results region showing.
        pageContext.putParameter("tableNavigation", "true");
        // stay in search mode while navigating the results table
        pageContext.putParameter("searchMode", "true");
        pageContext.setForwardURLToCurrentPage(null, true,
                                               "N", (byte) 0);


    }

    // search
    if (pageContext.getParameter("searchSubmit") != null)
    {
      // searchType is set before validation. Valid criteria set searchEnable, so processRequest
      // runs initializeSearchResultsVO in results mode. Invalid criteria only set the error flag
      // and leave the mode unchanged.
      pageContext.putParameter("searchType", "ACCESS_ROLES");
      // set new submitted data to the search panel
      if (true == SearchRolesUtil.validateSearchCriteria(pageContext))
      {
        pageContext.putParameter("searchEnable", "true");
        pageContext.putParameter("searchMode", "true");
      }
      else
      {
        pageContext.putParameter("_umxSearchCriteriaErrorFlag", "true");

      }

      pageContext.setForwardURLToCurrentPage(null, true,
                                             "N", (byte) 0);
    }

    // Switch back to the full hierarchy view
    if (pageContext.getParameter("ViewFullHierarchyButton") != null)
    {
      // On reload, hgridMode makes processRequest store SHOW_HGRID in the hidden field and render
      // the grid again.
      pageContext.putParameter("hgridMode", "true");
      pageContext.setForwardURLToCurrentPage(null, true,
                             "N", (byte) 0);
    }
  }
}
