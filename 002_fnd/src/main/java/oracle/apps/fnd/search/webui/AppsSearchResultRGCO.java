/*
 * Drives a search results page. processRequest reads the request parameters and checks the user's
 * access to the requested group or object, then decides whether to rerun the search through the
 * application module. It fills up to three result tables (UserSearch, Default1Search and
 * Default2Search, numbered 1 to 3), along with breadcrumb links, filter fields and trees.
 * processFormRequest handles page events such as paging, format change, tree clicks, adding
 * filters, sorting and filter submission. It mostly records state and forwards back to the same
 * page so that the next processRequest acts on it. That state includes session values, the
 * advanced search criteria, the SES_SEARCH_SESSION object and a group-link Vector kept in the
 * application module under SES_GROUP_LINK.
 */
package oracle.apps.fnd.search.webui;

import com.sun.java.util.collections.HashMap;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.UINode;
import oracle.jbo.RowSetIterator;

public class AppsSearchResultRGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AppsSearchResultRGCO.java 120.43 2011/03/02 10:14:06 devuser noship $";
  /**
   * Initializing this static field registers the RCS_ID header string with VersionInfo when the
   * class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Profile option names read in performSearch and setResultRenderingProp; their values name the
   * searchable objects searched into the Default1Search and Default2Search tables.
   */
  public static final String APPSSEARCH_DEFAULT_SEARCHOBJ1="APPSSEARCH_DEFAULT_SEARCHOBJ1";
  public static final String APPSSEARCH_DEFAULT_SEARCHOBJ2 = "APPSSEARCH_DEFAULT_SEARCHOBJ2";
  public static final String APPSSEARCH_DEFAULT_SEARCH="APPSSEARCH_DEFAULT_SEARCH";



  /**
   * Always runs the three application module init calls, then branches on renderSESUI. With "N"
   * (the default) it does the full search flow: apply any related filter, check access, work out
   * group or object mode, rerun the search when needed, and then always build the breadcrumb,
   * filter fields, trees, error messages and table rendering. Any other renderSESUI value only
   * sets the result render flag and the SES UI parameters from the request.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    logmessage(pageContext, "Entering ProcessResuest");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The result container reads the SESResultUIParamsVO1 view usage, and its parameter string
    // fills the group and query URL parameters from the SearchGroupName and SearchText attributes
    // of that view.
    OARichContainerBean rg = (OARichContainerBean)webBean.findIndexedChildRecursive("SESResultRG");
    rg.setViewUsageName("SESResultUIParamsVO1");
    rg.setParameters("&group={@SearchGroupName}&query={@SearchText}");
    String relatedFilter = pageContext.getParameter("SES_RELATED_FILTER");

     // These initializations run on every request, before any of the branches below read the sort,
     // result-render or SES UI parameter view objects.
     am.invokeMethod("initSortVO");
     am.invokeMethod("initAppsSearchResultRenderVO");
     am.invokeMethod("initSESResultUIParamsVO");

       // Defaults used when a parameter is absent: renderSESUI "N" selects the full search path,
       // SearchText becomes empty and the group display name becomes "All".
       String renderSESUI = "N";
        String searchText = "";
        String  searchGroupDislayName = "All";

        if (pageContext.getParameter("renderSESUI") != null)
          renderSESUI = pageContext.getParameter("renderSESUI");
        if (pageContext.getParameter("SearchText") != null)
          searchText = pageContext.getParameter("SearchText");
        if (pageContext.getParameter("searchGroupDisplayName") != null)
         searchGroupDislayName = pageContext.getParameter("searchGroupDisplayName");

      // objectParams and cl are shared by both branches to pass one Boolean, with its class, to
      // setResultRenderVOAttribtues.
      Boolean flag = Boolean.FALSE;
      Serializable objectParams[] = new Serializable[1];
      Class[] cl = new Class[1];


        if("N".equals(renderSESUI))
        {
           // In this path the render flag is FALSE, while the else branch below passes TRUE.
           objectParams[0] = flag;
           cl[0] = flag.getClass();
          am.invokeMethod("setResultRenderVOAttribtues", objectParams, cl);

          Serializable sesUiParams[] = new Serializable[2];
          Class[] sesParamTypes = new Class[2];

          // Here the SES UI parameters are fixed to "All" and an empty query whatever the request
          // holds; the class array still comes from the request-derived strings, and both are
          // String.
          sesUiParams[0] = "All";
          sesUiParams[1] = "";

          sesParamTypes[0] = searchGroupDislayName.getClass();
          sesParamTypes[1] = searchText.getClass();
          am.invokeMethod("setSESReultUIParamsVOAttributes", sesUiParams, sesParamTypes);



        // A related filter adds a String-typed criterion named by SES_MEMBER_NAME, using that name
        // as its description. It then writes SES_MEMBER_VALUE into the value of every criterion in
        // the list, including the one just appended.
        if ("Y".equals(relatedFilter)){
         String memberName = pageContext.getParameter("SES_MEMBER_NAME");
         String memberValue = pageContext.getParameter("SES_MEMBER_VALUE");

         pageContext.putParameter("SES_DESCRIPTION", memberName);
         pageContext.putParameter("SES_MEMBER_TYPE", "java.lang.String");
         // REFRESH_APPSSEARCH="Y" forces the search below to rerun; it is read and removed once
         // the access check has passed.
         pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");
         addFilter(pageContext,webBean);


         // addFilter has just appended the new criterion, so this list is never empty here unless
         // SearchUIUtil returns null; each entry's CRITERIA_VALUE is replaced with memberValue.
         Vector v = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
         pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");

         if (v != null) {
           int size = v.size();

           for(int i=0; i < size; i++) {
             Dictionary d = (Dictionary)v.elementAt(i);
             String temp = (String)d.get("CRITERIA_ITEM_TYPE");
             d.put("CRITERIA_VALUE", memberValue);
             v.setElementAt(d, i);
           }
           // The edited list has to be written back, because the criteria are read again later by
           // populateTableResult and addFilterForSearch.
           SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean, v);
         }

      }
        // When the session already holds TABULAR, the tabular region is rendered up front.
        // GroupFilter=Y also records GROUPS_FILTER as a transaction value, and setResultStyle then
        // keeps the tabular format for group results instead of forcing CLASSIC.
        if("TABULAR".equals(pageContext.getSessionValueDirect("ResultFormat"))){
          String resultFormat = "TABULAR";
          pageContext.putSessionValueDirect("ResultFormat", resultFormat);
          if("Y".equals(pageContext.getParameter("GroupFilter")))
            pageContext.putTransactionValue("ResultFormat","GROUPS_FILTER");
          am.invokeMethod("renderAppsSearchResultRegion", new Serializable[]{resultFormat});
        }

        // searchable_grp ends up naming either a group or an object, and retriveGroups says which;
        // searchFlag holds the trimmed query or stays null.
        String searchable_grp = null;
        String searchFlag = null;
        String IsFilter = null;
        String groupName=null;
        String SesResultOnly = null;
        Boolean retriveGroups = Boolean.FALSE;
        // check if the user has access to the object/group
         if (!checkAccess(pageContext, webBean)) {
            // Denied access hides the results, shows the message and ends processing here.
            if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
              pageContext.writeDiagnostics(this, "***APPSSEARCH RESULTS ERROR HAS OCCURED : " +
              "No access to searchable object", OAFwkConstants.EXCEPTION);
              // Access was denied, so all three result regions and the expand/narrow headers are
              // hidden before the fixed error text is shown.
              hideRegion(pageContext,webBean,"UserSearch");
              hideRegion(pageContext,webBean,"Default1Search");
              hideRegion(pageContext,webBean,"Default2Search");
              setExpandByNarrowByRNRenderProperty(webBean,Boolean.FALSE);
              OAMessageStyledTextBean errorBean = (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorItem");
              errorBean.setText("No access to searchable object");
              errorBean.setRendered(true);
              logmessage(pageContext, "Exiting ProcessRequest");
              return;
         }

         // The refresh flag is consumed here, so a refresh requested by an earlier form event
         // applies to exactly one render.
         String refreshReq = (String)pageContext.getSessionValue("REFRESH_APPSSEARCH");
         pageContext.removeSessionValue("REFRESH_APPSSEARCH");

         // A non-empty SearchableGroup switches to group mode, and ChildSearchableGroup, when
         // present, replaces it with the subgroup. With neither a child group nor an object, the
         // user is at a top-level group, so the breadcrumb vector is cleared and a rerun is
         // forced.
         if (pageContext.getParameter("SearchableGroup") != null && !"".equals(pageContext.getParameter("SearchableGroup"))) {
           searchable_grp = pageContext.getParameter("SearchableGroup");
           if ((pageContext.getParameter("ChildSearchableGroup") != null) && (!"".equals(pageContext.getParameter("ChildSearchableGroup"))))
              searchable_grp = pageContext.getParameter("ChildSearchableGroup");
           else if ((pageContext.getParameter("SearchableObj") == null) || ("".equals(pageContext.getParameter("SearchableObj"))))
           {
             clearGroupLinkVector(pageContext, webBean);
             refreshReq = "Y";
           }
           retriveGroups = Boolean.TRUE;
         }
         if (pageContext.getParameter("SESResultOnly") != null && !"".equals(pageContext.getParameter("SESResultOnly")))
           SesResultOnly = pageContext.getParameter("SESResultOnly");
         // searchFlag stays null when SearchText is missing or empty; performSearch then does
         // nothing and setResultRenderingProp shows a message instead of results.
         if (pageContext.getParameter("SearchText") != null && !"".equals(pageContext.getParameter("SearchText"))) {
            searchFlag = pageContext.getParameter("SearchText").trim();

         }

         // A non-empty SearchableObj takes priority over any group: it replaces searchable_grp and
         // switches back to object mode.
         if (pageContext.getParameter("SearchableObj") != null && !"".equals(pageContext.getParameter("SearchableObj"))) {
           searchable_grp = pageContext.getParameter("SearchableObj");
           retriveGroups = Boolean.FALSE;
         }
         // SES_IS_FILTER comes from the filter links built by addAttribute, getFilterLinkURL and
         // addFilter, and is URL-decoded before it is compared.
         if(pageContext.getParameter("SES_IS_FILTER")!= null)
         IsFilter = OAUrl.decode(pageContext,pageContext.getParameter("SES_IS_FILTER"));

         // In group mode the name is first passed through getGroupNameforSearch, which drops its
         // first five characters unless it is "All". The application module's "Y" answer marks the
         // search as required.
         String invokeSearch = (String)am.invokeMethod("isSearchRequired", new Serializable[]{retriveGroups.booleanValue() ? getGroupNameforSearch(pageContext, searchable_grp) : searchable_grp, searchFlag});

        // After browser back navigation, a needed search is flagged in RESET_APPSSEARCH_DATA so
        // that the next processFormRequest skips its paging events once.
        if (pageContext.isBackNavigationFired(false)){
          if("Y".equals(invokeSearch))
            pageContext.putSessionValue("RESET_APPSSEARCH_DATA","Y");
        }

        // Filter links are ignored on back navigation. SES_REMOVE_FILTER=Y drops the criterion and
        // forces a rerun. Otherwise a new empty filter field is added and refreshReq becomes "N",
        // so the search reruns only if isSearchRequired said so.
        if ((IsFilter != null) && ("Y".equals(IsFilter.trim())) && !pageContext.isBackNavigationFired(false)){

          String removeFilter = "";
          if (pageContext.getParameter("SES_REMOVE_FILTER") != null)
            removeFilter = pageContext.getParameter("SES_REMOVE_FILTER");
            if("Y".equals(removeFilter)) {
              removeFilter(pageContext,webBean);
              refreshReq = "Y";
            }
            else {
              addFilter(pageContext, webBean);
              refreshReq = "N";
           }
        }

        // Either source can trigger the search, and both are compared case-insensitively, so "y"
        // also counts.
        if ("Y".equalsIgnoreCase(refreshReq) || "Y".equalsIgnoreCase(invokeSearch)){
           try {
              // Clears the per-table error flags first, so that verifyErrorItems does not replay
              // errors from an earlier search over the new results.
              resetSessionErrorValues(pageContext);
              am.invokeMethod("clearSearchResults");
              am.invokeMethod("storeTransactionId", new Serializable[]{pageContext.getTransactionId()});

              // "All" is always searched as a group, even if an object was named.
              if(("All").equals(searchable_grp))
                retriveGroups = Boolean.TRUE;

              // Object mode: the object id is looked up by name to build the object tree. A tree
              // click resets sorting to Relevance, shown descending, before the search.
              if (retriveGroups.equals(Boolean.FALSE)) {
                String SearchObj  = (String)am.invokeMethod("getSearchableObjIdByName", new Serializable[]{ searchable_grp});
                String searchableObjDispName = pageContext.getParameter("SearchableObjectDispName");
                am.invokeMethod("initObjectTree",new Serializable[]{SearchObj,searchableObjDispName});

                if ("TreeLinkClicked".equals(pageContext.getParameter("event")))
                {
                  OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
                  if (sortByList != null)
                    sortByList.setSelectionValue(pageContext, "Relevance");

                  am.invokeMethod("setDescRendered");
                }
                performSearch(pageContext, webBean, searchable_grp, searchFlag, retriveGroups);
              }
              else if (retriveGroups.equals(Boolean.TRUE)) {
                //Clear any filters that may be present.
                if(!"Y".equals(pageContext.getParameter("GroupFilter")))
                SearchUIUtil.clearAdvancedSearchCriteria(pageContext, webBean);

                String searchable_group_disp_name = null;
                // An explicit display name from the request wins; otherwise the application module
                // looks it up from the group name.
                if ((pageContext.getParameter("SearchableGroupDispName") == null) || ("".equals(pageContext.getParameter("SearchableGroupDispName")))) {
                  searchable_group_disp_name = (String)am.invokeMethod("getGroupDisplayName", new Serializable[]{searchable_grp});
                }
                else {
                  searchable_group_disp_name = pageContext.getParameter("SearchableGroupDispName");
                }
                // Trims the breadcrumb so that it ends before the entry recorded for this group,
                // and then the group tree is rebuilt.
                setGroupVectorSize(pageContext, webBean, searchable_grp);
                am.invokeMethod("initGroupTree", new Serializable[]{searchable_grp});

                String resultFormat = (String)pageContext.getSessionValueDirect("ResultFormat");
                OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

                // In classic format the sort list is forced to Relevance and both sort images are
                // turned off. In tabular format the selection is only defaulted when empty, and
                // the ascending image is turned on when neither image is shown, so exactly one
                // direction is visible.
                if(!"TABULAR".equals(resultFormat)){
                  if (sortByList != null){
                    sortByList.setSelectionValue(pageContext, "Relevance");

                  }
                  Boolean falseFlag = Boolean.FALSE;
                  am.invokeMethod("setSortVOAttributes", new Serializable[]{falseFlag, falseFlag}, new Class[]{falseFlag.getClass(), falseFlag.getClass()});
                }
                else{
                  if (sortByList != null){
                    if(sortByList.getSelectionValue(pageContext) == null){
                      sortByList.setSelectionValue(pageContext, "Relevance");
                      am.invokeMethod("setDescRendered");
                    }
                  }
                  Serializable sortAttr[]=new Serializable[1];
                  sortAttr[0]="DescImageRendered";
                  Boolean desc=(Boolean)am.invokeMethod("getSortVOAttributeValue",sortAttr);
                  sortAttr[0]="AscImageRendered";
                  Boolean asc=(Boolean)am.invokeMethod("getSortVOAttributeValue",sortAttr);
                  // asc and desc are unboxed here, so a null from getSortVOAttributeValue raises a
                  // NullPointerException that the catch block below handles.
                  if(!asc && !desc)
                    am.invokeMethod("setAscRendered");
                }

                // Group searches pass the stripped name, the same form given to isSearchRequired.
                performSearch(pageContext, webBean, getGroupNameforSearch(pageContext, searchable_grp), searchFlag, retriveGroups);

              }
            } catch (Exception e) {
               // Any search failure logs the full stack trace at statement level and the message
               // at exception level. It then hides all three result regions and the expand/narrow
               // headers and shows the message in ErrorItem. Processing continues to the rendering
               // steps below.
               StringWriter sw = new StringWriter();
               e.printStackTrace(new PrintWriter(sw));
               if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 pageContext.writeDiagnostics(this, sw.toString(), OAFwkConstants.STATEMENT);
               if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                 pageContext.writeDiagnostics(this, "***APPSSEARCH RESULTS ERROR HAS OCCURED :" + e.getMessage(), OAFwkConstants.EXCEPTION);
               hideRegion(pageContext,webBean,"UserSearch");
               hideRegion(pageContext,webBean,"Default1Search");
               hideRegion(pageContext,webBean,"Default2Search");
               setExpandByNarrowByRNRenderProperty(webBean,Boolean.FALSE);
               OAMessageStyledTextBean errorBean = (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorItem");
               errorBean.setText(e.getMessage());
               errorBean.setRendered(true);

              }

         }
         // These steps run whether or not a search ran: the keyword, breadcrumb and filter links,
         // the filter input fields (skipped for a related filter), and the trees.
         setExpandByRegion(pageContext,webBean,searchFlag);
         if(!"Y".equals(relatedFilter)){
         addFilterForSearch(pageContext,webBean);
         }
         setTreeRenderProperty(pageContext,webBean,retriveGroups);

         // Based on the Errorbean flag, the error message is stored into the error bean
      verifyErrorItems(pageContext, webBean);
      // Decides which tables and which messages appear, using the same group or object name and
      // query that drove the search.
      setResultRenderingProp(pageContext,webBean,searchable_grp,searchFlag,retriveGroups);

      // SESResultOnly=Y hides the group details cell, the result spacer and the filter region, and
      // widens the result cell to the full width.
      if("Y".equals(SesResultOnly)){
        OACellFormatBean resultRF = (OACellFormatBean)webBean.findChildRecursive("AppsSearchGroupDetailsRN");
        resultRF.setRendered(false);
        OASpacerBean resultSpacer = (OASpacerBean)webBean.findChildRecursive("ResultSpacer");
        resultSpacer.setRendered(false);
        OAWebBean filterRegionSpacer = webBean.findIndexedChildRecursive("FilterRegionMain");
        filterRegionSpacer.setRendered(false);
        OACellFormatBean mainLayout = (OACellFormatBean)webBean.findChildRecursive("AppsSearchResultDetailsRN");
        mainLayout.setWidth("100%");
      }
    }
    else{
      // SES UI path: the render flag is TRUE and the SES UI parameters carry the request's group
      // display name and search text instead of the fixed values used above.
      Boolean renderFlag = Boolean.TRUE;
      objectParams[0] = renderFlag;
      cl[0] = renderFlag.getClass();
      am.invokeMethod("setResultRenderVOAttribtues", objectParams, cl);

      Serializable sesUiParams[] = new Serializable[2];
      Class[] sesParamTypes = new Class[2];

      sesUiParams[0] = searchGroupDislayName;
      sesUiParams[1] = searchText;

      sesParamTypes[0] = searchGroupDislayName.getClass();
      sesParamTypes[1] = searchText.getClass();
      am.invokeMethod("setSESReultUIParamsVOAttributes", sesUiParams, sesParamTypes);



    }

    logmessage(pageContext, "Exiting ProcessRequest");
    }

  /**
   * Adds a JavaScript function that finds the element with id ButtonLayout and sets the width of
   * the cell after its parent to 0%. It also sets the root bean's onLoad attribute so that the
   * browser calls the function when the page loads.
   */
  private void alignMessageChoice(OAPageContext pageContext)
  {
      // Invoke this JS function for OnLoad

     pageContext.putJavaScriptFunction("myFuncOnLoad",
                                 "function removeRightAlignment() {" +
                                 "    var buttonLayout = document.getElementById('ButtonLayout');" +
                                 "    if (buttonLayout != undefined)" +
                                 "    {"+
                                 "        var tdTag = buttonLayout.parentNode.nextSibling;"+
                                 "        tdTag.width = '0%';" +
                                 "    } " +
                                 "} ");

      OAWebBean RW = pageContext.getRootWebBean();
      RW.setAttributeValue(ON_LOAD_ATTR, "removeRightAlignment();");


   }

  /**
   * Error keys are suffixed 1 to 3, matching the table numbers from returnTableNum.
   */
  private void resetSessionErrorValues(OAPageContext pg){
    logmessage(pg, "Entering resetSessionErrorValues");

     for (int i=1; i<4; i++)
    {
        pg.removeSessionValue("APPSSEARCH_ERROR_BEAN"+i);
        pg.removeSessionValue("APPSSEARCH_ERROR_TEXT"+i);
    }
    logmessage(pg, "Exiting resetSessionErrorValues");
  }

  /**
   * For each table number whose ERROR_BEAN flag is "Y", maps the number back to its region id with
   * returnRegionId and shows the stored text in that region.
   */
  private void verifyErrorItems(OAPageContext pg, OAWebBean webBean){
    logmessage(pg, "Entering verifyErrorItems");
    for (int i=1; i<4; i++)
    {
    if ("Y".equals(((String)pg.getSessionValue("APPSSEARCH_ERROR_BEAN"+i))))
        renderErrorMessage(pg, webBean,returnRegionId(i+""),(String)pg.getSessionValue("APPSSEARCH_ERROR_TEXT"+i));
    }
    logmessage(pg, "Exiting verifyErrorItems");
  }

  /**
   * Runs only when both the search name and the query are non-empty. If the name equals one of the
   * two default-object profile values, only the UserSearch table is filled, with that object
   * searched in object mode. Otherwise the UserSearch table is filled with the given name and
   * mode.
   */
  private void performSearch(OAPageContext pg, OAWebBean webBean, String srchStr, String queryToMatch, Boolean retrGrps){
    logmessage(pg, "Entering performSearch");

    // The profile values may be null; equals then returns false, so a missing profile never
    // matches.
    String defaultSearch = pg.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ1);
    String defaultSearch2 = pg.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ2);
    String userSearchRequired = "DISABLED";

    if((srchStr != null && !"".equals(srchStr)) && (queryToMatch != null && !"".equals(queryToMatch))){
        if (srchStr.equals(defaultSearch))
          populateTableResult(pg, webBean, "UserSearch", defaultSearch, queryToMatch, Boolean.FALSE);
        else if (srchStr.equals(defaultSearch2))
          populateTableResult(pg, webBean, "UserSearch", defaultSearch2, queryToMatch, Boolean.FALSE);
        else
        {
           {
            populateTableResult(pg, webBean, "UserSearch", srchStr, queryToMatch, retrGrps);
            if (("ENABLED".equals(userSearchRequired)) || ("".equals(userSearchRequired)) || (userSearchRequired == null))
            {
                if ((defaultSearch != null) && (!"".equals(defaultSearch)))
                 populateTableResult(pg, webBean, "Default1Search", defaultSearch, queryToMatch, Boolean.FALSE);
                if ((defaultSearch2 != null) && (!"".equals(defaultSearch2)))
                 populateTableResult(pg, webBean, "Default2Search", defaultSearch2, queryToMatch, Boolean.FALSE);
            }
          }
        }
    }
    logmessage(pg, "Exiting performSearch");
  }

  /**
   * Mirrors performSearch's choice of tables. With both a name and a query, it sets headings and
   * columns for the tables that were filled, hides the others and picks the result style. With no
   * search name, it shows APPSSEARCH_NO_SEARCH_CONDUCTED. With a name but no query, it shows
   * APPSSEARCH_NO_SEARCH_STRING; for example, a group link opened without search text lands in the
   * last branch.
   */
  private void setResultRenderingProp(OAPageContext pg, OAWebBean webBean, String srchStr, String queryToMatch, Boolean retrGrps){

    logmessage(pg, "Entering setResultRenderingProp");

    String defaultSearch = pg.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ1);
    String defaultSearch2 = pg.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ2);
    String userSearchRequired = "DISABLED";

    OAMessageStyledTextBean errorBean = (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorItem");

    if((srchStr != null && !"".equals(srchStr)) && (queryToMatch != null && !"".equals(queryToMatch))){
        // When the user's search is itself one of the default objects, that object is shown in the
        // UserSearch table and both default regions are hidden, matching performSearch.
        if (srchStr.equals(defaultSearch)){
          setResultTableProperties(pg, webBean, "UserSearch", defaultSearch, retrGrps);
          hideRegion(pg,webBean,"Default1Search");
          hideRegion(pg,webBean,"Default2Search");
        }
        else if (srchStr.equals(defaultSearch2)){
          setResultTableProperties(pg, webBean, "UserSearch",  defaultSearch2, retrGrps);
          hideRegion(pg,webBean,"Default1Search");
          hideRegion(pg,webBean,"Default2Search");
        }
        else
        {
            {
               // The UserSearch table always gets its heading here; the local userSearchRequired
               // value decides below whether the default tables are configured or hidden.
               setResultTableProperties(pg, webBean, "UserSearch", srchStr, retrGrps);
               if (("ENABLED".equals(userSearchRequired)) || ("".equals(userSearchRequired)) || (userSearchRequired == null))
               {
                if((defaultSearch != null) && (!"".equals(defaultSearch)))
                  setResultTableProperties(pg, webBean, "Default1Search", defaultSearch, retrGrps);
                else
                  hideRegion(pg, webBean, "Default1Search");
                if((defaultSearch2 != null) && (!"".equals(defaultSearch2)))
                  setResultTableProperties(pg, webBean, "Default2Search", defaultSearch2, retrGrps);
                else
                  hideRegion(pg, webBean, "Default2Search");
               }
               else {
                 hideRegion(pg,webBean,"Default1Search");
                 hideRegion(pg,webBean,"Default2Search");
               }
            }
        }
        // Only this branch keeps the real group or object mode for styling; the message branches
        // pass TRUE, which hides the format chooser.
        setResultStyle(pg,webBean,retrGrps);
    }

    else if (((queryToMatch != null) && (!"".equals(queryToMatch.trim()))) || (srchStr == null) || ("".equals(srchStr))) {
          // All three result regions and the expand/narrow headers are hidden, so only the message
          // remains visible.
          hideRegion(pg,webBean,"UserSearch");
          hideRegion(pg,webBean,"Default1Search");
          hideRegion(pg,webBean,"Default2Search");
          errorBean.setText(pg.getMessage("FND","APPSSEARCH_NO_SEARCH_CONDUCTED",null)); 
          errorBean.setRendered(Boolean.TRUE);
          setExpandByNarrowByRNRenderProperty(webBean,Boolean.FALSE);
          setResultStyle(pg,webBean,Boolean.TRUE);
        }
   
    else {
          hideRegion(pg,webBean,"UserSearch");
          hideRegion(pg,webBean,"Default1Search");
          hideRegion(pg,webBean,"Default2Search");
          errorBean.setText(pg.getMessage("FND","APPSSEARCH_NO_SEARCH_STRING",null)); 
          errorBean.setRendered(Boolean.TRUE);
          setExpandByNarrowByRNRenderProperty(webBean,Boolean.FALSE);
          setResultStyle(pg,webBean,Boolean.TRUE);
        }
    logmessage(pg, "Exiting setResultRenderingProp");
  }


  /**
   * The format falls back to CLASSIC when the session holds none, or in group mode unless
   * GROUPS_FILTER was set for this transaction. By operator precedence, the group test applies
   * only when a format is stored. For example, TABULAR in the session with a plain group search
   * renders CLASSIC, while the session value itself stays TABULAR.
   */
  private void setResultStyle(OAPageContext pg,OAWebBean webBean,Boolean retriveGroups) {

    logmessage(pg, "Entering setResultStyle");
    OAApplicationModule am = pg.getApplicationModule(webBean);

    String resultFormat = (String)pg.getSessionValueDirect("ResultFormat");
    OAMessageChoiceBean result = (OAMessageChoiceBean)webBean.findChildRecursive("resultFormat");
    OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

    if (resultFormat == null || "".equals(resultFormat) || (retriveGroups.equals (Boolean.TRUE)) && !"GROUPS_FILTER".equals(pg.getTransactionValue("ResultFormat"))){
         result.setSelectionValue(pg, "CLASSIC");
         resultFormat = "CLASSIC";
    }
    else
        result.setSelectionValue(pg, resultFormat);


    // Group results hide the format chooser. In classic format they also hide the sort list and
    // turn both sort images off, matching the group branch of processRequest.
    if(retriveGroups.equals (Boolean.TRUE)){
        result.setRendered(Boolean.FALSE);
        if (!"TABULAR".equals(resultFormat)){
          if (sortByList != null){
            sortByList.setRendered(Boolean.FALSE);
          Boolean flag = Boolean.FALSE;
          am.invokeMethod("setSortVOAttributes", new Serializable[]{flag, flag}, new Class[]{flag.getClass(), flag.getClass()});
        }
      }
    }



    // Any format other than CLASSIC renders the tabular region.
    if ( "CLASSIC".equals(resultFormat)) {
      am.invokeMethod("renderAppsSearchResultRegion", new Serializable[]{"CLASSIC"});
    } else {
      am.invokeMethod("renderAppsSearchResultRegion", new Serializable[]{"TABULAR"});
    }
    logmessage(pg, "Exiting setResultStyle");

  }

  /**
   * para is a region prefix such as "UserSearch"; the hide/show header bean is found by appending
   * "HSRG".
   */
  public void hideRegion(OAPageContext pageContext, OAWebBean webBean,String para)
  {
      logmessage(pageContext, "Entering hideRegion");
      OAHideShowHeaderBean ra=(OAHideShowHeaderBean)webBean.findChildRecursive(para+"HSRG");
      ra.setRendered(Boolean.FALSE);
      logmessage(pageContext, "Exiting hideRegion");
  }


  /**
   * Turns off the built-in navigation of the advanced table whose id is para plus "RG".
   */
  public void hideTableNavigation(OAPageContext pageContext, OAWebBean webBean,String para)
  {
      logmessage(pageContext, "Entering hideTableNavigation");
      OAAdvancedTableBean tb=(OAAdvancedTableBean)webBean.findChildRecursive(para+"RG");
      tb.setTableNavigationDisplayed(Boolean.FALSE);
      logmessage(pageContext, "Exiting hideTableNavigation");
  }

  /**
   * Collects the SES session object (new if none is stored), the advanced criteria (empty if
   * none), the table's rows per page and, when a sort list exists, its selection. It then calls
   * getAppsSearchResult with 8 arguments, or with 7 when there is no sort list. A failure is saved
   * in the session under the table number and shown in the region, and the session object is
   * stored back either way.
   */
  public void populateTableResult(OAPageContext pageContext, OAWebBean  webBean,String para,String activeSearch,String queryUserInput,Boolean retrGrps)
  {
      logmessage(pageContext, "Entering populateTableResult");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      String tableId = returnTableNum(para);
      // Despite its name, pageNo holds the table's rows-per-page count as text; a table showing 10
      // rows gives "10".
      String pageNo = Integer.toString(((OAAdvancedTableBean)webBean.findChildRecursive(para+"RG")).getNumberOfRowsDisplayed(pageContext));

      //To retrieve the object which stores session related info
      SESSessionObject sesSession  = (SESSessionObject)pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
      if(sesSession==null)
        sesSession = new SESSessionObject();

      Vector advancedSearchCriteria = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
      if(advancedSearchCriteria == null)
          advancedSearchCriteria = new Vector();

      String [] sortingURLParameter =new String[1];
      // sort the records based on the user choice
      OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
      Serializable[] param;
      Class[] param1;
        if (sortByList != null) {
          // The sort choice is passed as a one-element String array, which adds the eighth
          // parameter that distinguishes this signature.
          sortingURLParameter[0] = new String(sortByList.getSelectionValue(pageContext));

          param = new Serializable[]{sesSession,activeSearch, queryUserInput, retrGrps,
               tableId,pageNo,advancedSearchCriteria,sortingURLParameter};
          // The Class array lists the same types in the same order as the arguments, so that
          // invokeMethod finds the overload with the matching signature.
          param1 = new Class[]{sesSession.getClass(),activeSearch.getClass(),queryUserInput.getClass(),
                    retrGrps.getClass(),tableId.getClass(), pageNo.getClass(), advancedSearchCriteria.getClass(),sortingURLParameter.getClass()};
        }
      else {
        // creating the parameters
         param = new Serializable[]{sesSession,activeSearch, queryUserInput, retrGrps,
               tableId,pageNo,advancedSearchCriteria};
         param1 = new Class[]{sesSession.getClass(),activeSearch.getClass(),queryUserInput.getClass(),
                  retrGrps.getClass(),tableId.getClass(), pageNo.getClass(), advancedSearchCriteria.getClass()};

      }

     try {
           am.invokeMethod("getAppsSearchResult",param, param1);
       }
      catch(Exception e){
       StringWriter sw = new StringWriter();
       e.printStackTrace(new PrintWriter(sw));
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(this, sw.toString(), OAFwkConstants.STATEMENT);
       if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
         pageContext.writeDiagnostics(this, "***APPSSEARCH RESULTS ERROR HAS OCCURED :" + e.getMessage(), OAFwkConstants.EXCEPTION);

       // The text is saved under the table number, for example APPSSEARCH_ERROR_TEXT2 for
       // Default1Search, so that verifyErrorItems can show it again on later renders.
       String errorText = e.getMessage();
       //adding Errorbeans to pagecontext
       pageContext.putSessionValue("APPSSEARCH_ERROR_BEAN"+tableId,"Y");
       pageContext.putSessionValue("APPSSEARCH_ERROR_TEXT"+tableId,errorText);
        // displaying an error message in the region
      renderErrorMessage(pageContext, webBean,para,errorText);
     }
     // store the sesSession object back to the pagecontext
       pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);

    logmessage(pageContext, "Exiting populateTableResult");
  }

  // this method is used to render the error message in the region
  // param : para- "UserSearch" or "Default1Search" or "Default2Search"


  public void renderErrorMessage(OAPageContext pageContext, OAWebBean webBean, String para, String errorText){

    logmessage(pageContext, "Entering renderErrorMessage");
    String tableRG = para + "RG";
    OAAdvancedTableBean rgTable = (OAAdvancedTableBean)webBean.findChildRecursive(tableRG);
    // if data could not be retrieved then do not render the table
    rgTable.setRendered(false);

    //remove the header cell
    OACellFormatBean cell = (OACellFormatBean)webBean.findChildRecursive(para+"HeaderCell");
    cell.setRendered(false);

    //remove the navigation region
    OARowLayoutBean navRow = (OARowLayoutBean)webBean.findChildRecursive(para+"NavRow");
    navRow.setRendered(false);

    //display an error message in the region
    OAMessageStyledTextBean errorBean = (OAMessageStyledTextBean)webBean.findChildRecursive(para+"ErrorItem");
    errorBean.setText(errorText);
    errorBean.setRendered(true);

    logmessage(pageContext, "Exiting renderErrorMessage");
  }

  /**
   * Sets the region heading and the column headers for one result table. In group mode the heading
   * is "All", the decoded SearchableGroupDispName parameter or the application module's display
   * name for the group. In object mode it is the SearchableObjectDispName parameter or the display
   * name looked up with (name, FALSE).
   */
  private void setResultTableProperties(OAPageContext pageContext, OAWebBean  webBean ,String para,String searchableGrp,Boolean retrGrps)
  {
      logmessage(pageContext, "Entering setResultTableProperties");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      String tableId = returnTableNum(para);
      // params and cL serve only the object-mode display-name lookup, whose signature takes the
      // name and the mode flag.
      Serializable params[] = new Serializable[]{searchableGrp,retrGrps};
      Class[] cL = new Class[]{searchableGrp.getClass(),retrGrps.getClass()};
      String searchable_obj_name = null;

      if(retrGrps.equals(Boolean.TRUE)) {
          if(("All").equals(searchableGrp)){
             searchable_obj_name = "All";
          }
          else if ((pageContext.getParameter("SearchableGroupDispName") != null) && (!"".equals(pageContext.getParameter("SearchableGroupDispName"))))
             searchable_obj_name = OAUrl.decode(pageContext,pageContext.getParameter("SearchableGroupDispName"));
          else
            searchable_obj_name = (String)am.invokeMethod("getGroupDisplayName", new Serializable[]{searchableGrp});
      }
      else if(retrGrps.equals(Boolean.FALSE)) {
            searchable_obj_name = pageContext.getParameter("SearchableObjectDispName");
            if (searchable_obj_name == null) {
              searchable_obj_name = (String)am.invokeMethod("getSearchableObjDisplayName", params, cL);
            }
          }

      OAHideShowHeaderBean rg1 = (OAHideShowHeaderBean)webBean.findChildRecursive(para+"HSRG");
      rg1.setText(searchable_obj_name);

      ((OAAdvancedTableBean)webBean.findChildRecursive(para+"RG")).setTableNavigationDisplayed(Boolean.FALSE);

      // tableId chooses which header view object the column prompts are bound to, for example
      // AppsSearchHeaderVO1 for UserSearch.
      setTableColumns(pageContext,webBean,para+"RG",tableId);
      logmessage(pageContext, "Exiting setResultTableProperties");
  }

  // Various helper methods
  public String returnTableNum(String regionId)
  {
          if("UserSearch".equals(regionId))
        return "1";
          if("Default1Search".equals(regionId))
        return "2";
        return "3";

  }

  /**
   * Inverse of returnTableNum; any value other than "1" or "2" maps to Default2Search.
   */
  public String returnRegionId(String tableNum)
  {
          if("1".equals(tableNum))
                return "UserSearch";
        if("2".equals(tableNum))
                return "Default1Search";
        return "Default2Search";


  }

  //for showing the Column headers
  public void setTableColumns(OAPageContext pageContext, OAWebBean webBean,String para,String tableIDNum)
  {
    logmessage(pageContext, "Entering setTableColumns");
    OAAdvancedTableBean adTB1 = (OAAdvancedTableBean)webBean.findIndexedChildRecursive(para);
    for (int i=0; i<10; i++)
    {
      OAColumnBean col1 = (OAColumnBean)adTB1.findIndexedChildRecursive(para+"C"+i);
      OASortableHeaderBean h1 = (OASortableHeaderBean)col1.getColumnHeader();
      h1.setAttributeValue(PROMPT_ATTR, new OADataBoundValueViewObject(h1, "AppsSearchH"+i, "AppsSearchHeaderVO"+tableIDNum));
    }
    logmessage(pageContext, "Exiting setTableColumns");
  }

  /**
   * A non-empty SearchableGroup takes precedence: the group must equal the first attribute of some
   * row of AppsSearchGroupsVO1, which is initialized first if not yet executed. Without a group, a
   * missing SearchableObj is allowed. A named object must resolve to a function, and that function
   * must be granted to one of the current user's responsibilities, tested with no data context.
   */
  private boolean checkAccess(OAPageContext pageContext, OAWebBean webBean)
  {
     String objectName, groupName;
     String vkey, val;
     groupName = pageContext.getParameter("SearchableGroup");
     logmessage(pageContext, "groupName: " + groupName);

     boolean status;
     status = false;
     if((groupName != null) && !("".equals(groupName))) {

     OAApplicationModule _am = pageContext.getApplicationModule(webBean);
     OAViewObject  vo =  (OAViewObject)_am.findViewObject("AppsSearchGroupsVO1");
     if (!vo.isExecuted()) {
      _am.invokeMethod("initAppsSearchGroupsVO");
      logmessage(pageContext, "vo not executed");
     }

     // Only the first row set iterator is scanned. The first row is checked through first(), and
     // the loop then continues with next() from that position, so every row is compared once.
     RowSetIterator[] rs = vo.getRowSet().getRowSetIterators();
     // String.valueOf turns each attribute value into text; a null value becomes "null", which
     // matches no real group name.
     val = String.valueOf(rs[0].first().getAttributeValues()[0]);
     logmessage(pageContext, "val: " + val);
     if(val.equals(groupName))
        return true;
     else {
     while(rs[0].hasNext()) {
        val = String.valueOf(rs[0].next().getAttributeValues()[0]);
        logmessage(pageContext, "val: " + val);
        if(val.equals(groupName)) {
          status = true;
          break;
        }
     }
     }
     }
     else {
     objectName = pageContext.getParameter("SearchableObj");
     logmessage(pageContext, "objectName: " + objectName);
     if(objectName == null || "".equals(objectName))
        return true;
     else {
        FunctionSecurity fS = pageContext.getFunctionSecurity();
        Function function;
        // An unknown function name yields null and denies access, rather than being treated as
        // unrestricted.
        function = fS.getFunction(objectName, true);
        if (function == null) {
          return false;
        } else {
          boolean funcRet = fS.testFunctionForUserResps(function, fS.getUser(), (DataContext)null);
          if (funcRet) {
          status = true;
          }
        }
     }
     }
     logmessage(pageContext, "status: " + status);
     return status;
  }

  /**
   * Handles page events inside one try block. Paging events (GoNext, GoPrevious, openPage) are
   * skipped once after back navigation. The other events update sort, format, filter or breadcrumb
   * state and mostly forward to the current page with REFRESH_APPSSEARCH set, so the following
   * processRequest reruns the search. Any exception is logged and rethrown as an OAException
   * carrying only its message.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    logmessage(pageContext, "Entering ProcessFormRequest");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);



    try {

      // The flag is set by processRequest on back navigation and is removed here, so only this one
      // request skips the paging events; the format, tree, filter and sort events below are still
      // checked.
      if ("Y".equals((String)pageContext.getSessionValue("RESET_APPSSEARCH_DATA"))){

         pageContext.removeSessionValue("RESET_APPSSEARCH_DATA");
       }
     else{
         //processing the "Next" event
        if ("GoNext".equals(pageContext.getParameter("event"))) {

          // Table_Num ("1" to "3") picks the table, and the visible-page window and current page
          // come from the request. The table is prepared for rendering before the application
          // module fetches the next page into it.
          String targetDivision = pageContext.getParameter("Table_Num");
          String firstVisablePage = pageContext.getParameter("First_Visible_Page");
          String lastVispage = pageContext.getParameter("Last_Visible_page");
          String currentPage = pageContext.getParameter("Current_Page");


          // Get the sessionObject from the pageContext
          SESSessionObject sesSession  = (SESSessionObject)pageContext.getSessionValueDirect("SES_SEARCH_SESSION");

          if(sesSession==null)
            sesSession = new SESSessionObject();

           Vector advancedSearchCriteria = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
          if(advancedSearchCriteria == null)
              advancedSearchCriteria = new Vector();

          Serializable[] param;
          Class[] param1;
          String [] sortingURLParameter =new String[1];
            prepareTableForRendering(pageContext,webBean,targetDivision);

          // sort the records based on the user choice
          OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");


          if (sortByList != null) {
            sortingURLParameter[0] = new String(sortByList.getSelectionValue(pageContext));

            // As in populateTableResult, the presence of the sort list decides between the 7- and
            // 6-argument handleNextEvent signatures, and the Class array must follow the argument
            // order.
            param = new Serializable[]{sesSession,targetDivision, firstVisablePage, lastVispage, currentPage,advancedSearchCriteria,sortingURLParameter};
            param1 = new Class[]{sesSession.getClass(),targetDivision.getClass(),firstVisablePage.getClass(),
                      lastVispage.getClass(),currentPage.getClass(), advancedSearchCriteria.getClass(),sortingURLParameter.getClass()};
          }
        else {
          // creating the parameters
           param = new Serializable[]{sesSession,targetDivision, firstVisablePage, lastVispage, currentPage,advancedSearchCriteria};
           param1 = new Class[]{sesSession.getClass(),targetDivision.getClass(),firstVisablePage.getClass(),
                    lastVispage.getClass(),currentPage.getClass(), advancedSearchCriteria.getClass()};

        }



          am.invokeMethod("handleNextEvent",param, param1);

          // store the updated session object in the pageContext

          pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);


        }
        else
        // processing the "Prev" event
        if ("GoPrevious".equals(pageContext.getParameter("event"))) {
          // Unlike GoNext, GoPrevious passes only the four request strings, with no session
          // object, criteria or sort choice, and no Class array.
          String targetDivision = pageContext.getParameter("Table_Num");
          String firstVisablePage = pageContext.getParameter("First_Visible_Page");
          String lastVispage = pageContext.getParameter("Last_Visible_page");
          String currentPage = pageContext.getParameter("Current_Page");

          Serializable[] param;
            param = new Serializable[]{targetDivision, firstVisablePage, lastVispage, currentPage};
            prepareTableForRendering(pageContext,webBean,targetDivision);

            am.invokeMethod("handlePrevEvent", param);

        }
        //processing the open page command
        if (("openPage".equals(pageContext.getParameter("event")))) {
          // openPage jumps to the page given in Display_page for the table named by Table_Num.
          String tableID = pageContext.getParameter("Table_Num");
          String firsVisableVisablePage = pageContext.getParameter("First_Visible_Page");
          String lastVisiblePage = pageContext.getParameter("Last_Visible_page");
          String currentPage = pageContext.getParameter("Current_Page");
          String openPage = pageContext.getParameter("Display_page");

          Serializable[] param;

            param = new Serializable[]{tableID, firsVisableVisablePage, lastVisiblePage, currentPage, openPage};

            prepareTableForRendering(pageContext,webBean,tableID);

            am.invokeMethod("OpenPageByNumber", param);

        }
      }

      // The chosen format (CLASSIC if nothing is selected) goes into the session, so
      // setResultStyle and the next processRequest keep using it.
      if (("setResultFormat".equals(pageContext.getParameter("event")))) {

        OAMessageChoiceBean resultFormat = (OAMessageChoiceBean)webBean.findChildRecursive("resultFormat");


        String selectedChoice = "CLASSIC";
        if (resultFormat.getSelectionValue(pageContext) != null) {
          selectedChoice = resultFormat.getSelectionValue(pageContext);
        }
        pageContext.putSessionValueDirect("ResultFormat", selectedChoice);
        am.invokeMethod("renderAppsSearchResultRegion", new Serializable[]{selectedChoice});

      }
      else if ("TreeLinkClicked".equals(pageContext.getParameter("event"))) {
          // Builds the parameters for a forward to this page, with REFRESH_APPSSEARCH set so that
          // the search reruns. When the current group is "All", the clicked group becomes the
          // selection. When a menu id is present, the clicked submenu becomes the child group.
          // Otherwise the clicked function is resolved to a searchable object. Filters are cleared
          // and a breadcrumb entry is appended before forwarding.
          String MenuId = pageContext.getParameter("NewMenuId");
          String searchableCode = null;
          HashMap selection = new HashMap();
          String searchableObjDispName = null;
          String searchable_grp = null;
          String entityType = null;

          // The current group is the child group when one is active, otherwise the top-level
          // group; it is recorded as SES_GROUP_TO_MATCH in the breadcrumb entry.
          if ((pageContext.getParameter("ChildSearchableGroup") != null) && (!"".equals(pageContext.getParameter("ChildSearchableGroup"))))
             searchable_grp = pageContext.getParameter("ChildSearchableGroup");
          else
             searchable_grp = pageContext.getParameter("SearchableGroup");

          pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");
          if ("All".equals(searchable_grp)) {
              selection.put("SearchableGroup", pageContext.getParameter("Name"));
              searchableObjDispName = pageContext.getParameter("DisplayName");
              selection.put("SearchableGroupDispName", searchableObjDispName);
              selection.put("SearchableObj", "");
              selection.put("SearchText", pageContext.getParameter("SearchText"));
              searchableCode = pageContext.getParameter("SubMenuCode");
              selection.put("ChildSearchableGroup",searchableCode);
              entityType = "G";
              // SES_IS_FILTER=N keeps the forwarded request off processRequest's filter add/remove
              // path.
              selection.put("SES_IS_FILTER","N");
            }
            else if ((MenuId != null) && (!"".equals(MenuId))) {
              selection.put("SearchableGroup", pageContext.getParameter("SearchableGroup"));
              selection.put("ChildSearchableGroup", pageContext.getParameter("SubMenucode"));
              selection.put("SearchableGroupDispName", pageContext.getParameter("UserMenuName"));
              selection.put("SearchableObj", "");
              selection.put("SearchText", pageContext.getParameter("SearchText"));
              selection.put("SES_IS_FILTER","N");
              searchableCode = pageContext.getParameter("SubMenucode");
              searchableObjDispName = pageContext.getParameter("UserMenuName");
              entityType = "G";
            }
            else {
              selection.put("SearchableGroup", pageContext.getParameter("SearchableGroup"));
              selection.put("SearchableObjectDispName", pageContext.getParameter("UserMenuName"));
              String searchOBJ = null;
              if (pageContext.getParameter("FunctionId") != null) {
                try {
                  // If the function id cannot be resolved, the failure is reported as
                  // APPSSEARCH_NOSEARCHOBJ_FOUND with the clicked menu name as the SEARCHOBJ
                  // token; the outer catch then rewraps it with its message.
                  searchOBJ = (String)am.invokeMethod("getSearchableObjNameById",new Serializable[]{pageContext.getParameter("FunctionId")});
                } catch (Exception ex) {
                  MessageToken[] tokens = { new MessageToken("SEARCHOBJ", pageContext.getParameter("UserMenuName")) };
                  throw new OAException("FND", "APPSSEARCH_NOSEARCHOBJ_FOUND", tokens);
                }
              }
              selection.put("SearchableObj", searchOBJ);
              selection.put("SearchText", pageContext.getParameter("SearchText"));
              selection.put("SES_IS_FILTER","N");
              searchableCode = searchOBJ;
              Boolean retrievGroups=Boolean.FALSE;
              Serializable flag[]=new Serializable[]{searchableCode,Boolean.FALSE};
              Class[] cl = new Class[]{searchableCode.getClass(),retrievGroups.getClass()};
              searchableObjDispName = pageContext.getParameter("UserMenuName");
              // Entity type "O" marks an object entry and "G" a group entry; setExpandByRegion
              // renders them differently.
              entityType = "O";
            }

             // clear any filters.
             SearchUIUtil.clearAdvancedSearchCriteria(pageContext, webBean);
          // The breadcrumb entry records the page URL as it is before the forward, so its link
          // returns the user to the current selection.
          addToGroupVector(pageContext, webBean, searchableCode, searchableObjDispName, searchable_grp, entityType);
             // The forward keeps the application module, which holds the group-link vector, and
             // passes "RP" as the breadcrumb option.
             pageContext.forwardImmediatelyToCurrentPage(selection, true, "RP");
      }

      else if ("addAttribute".equals(pageContext.getParameter("event"))) {
          String searchableObjectMemberName = pageContext.getParameter("ObjectMemberName");
          String searchableObjectMemberType = pageContext.getParameter("ObjectMemberType");
          String searchableObjectDescription = pageContext.getParameter("ObjectDescription");
          String UserMenuName = pageContext.getParameter("UserMenuName");
          Boolean bool = Boolean.FALSE;
          bool = isFilterAttributeExist(pageContext,webBean,searchableObjectMemberName);
          if(bool.equals(Boolean.FALSE)){
          Vector CriteriaItemDesc = null;
          String currentURL = pageContext.getCurrentUrlForRedirect();
          OAUrl genUrl = new OAUrl(currentURL);
          currentURL = OAUrl.removeParamFromUrlString(currentURL,new String[]{"SES_IS_FILTER","SES_MEMBER_NAME","SES_MEMBER_TYPE","SES_DESCRIPTION","SES_REMOVE_FILTER","addBreadCrumb","retainAM"});
            currentURL = currentURL
                                                   +"&SES_MEMBER_NAME="+OAUrl.encode(pageContext, searchableObjectMemberName)
                                                   +"&SES_MEMBER_TYPE="+OAUrl.encode(pageContext, searchableObjectMemberType)
                                                   +"&SES_DESCRIPTION="+OAUrl.encode(pageContext, searchableObjectDescription)
                                                   +"&SearchableObjectDispName="+OAUrl.encode(pageContext, UserMenuName)
                                                   +"&SES_IS_FILTER=Y"
                                                   +"&addBreadCrumb=S"
                                                   +"&"+"retainAM=Y"+"&OAMC=K";


            pageContext.sendRedirect(genUrl.processOutgoingURL(pageContext, currentURL));
        }

      }

      else if ("SortAction".equals(pageContext.getParameter("event"))) {
          OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

              // Choosing Relevance always sorts descending and shows the descending image. Any
              // other field keeps the direction currently shown: descending if the descending
              // image is on, otherwise ascending.
              if ((sortByList != null) && ("Relevance".equals(sortByList.getSelectionValue(pageContext)))) {
                setAMValue(am, "SortOrder", "Desc");
                am.invokeMethod("setDescRendered");
             }
          else{
                Serializable attrParams[]=new Serializable[1];
                attrParams[0]="DescImageRendered";
                Boolean descImage=(Boolean)am.invokeMethod("getSortVOAttributeValue",attrParams);
                if(descImage){
                setAMValue(am,"SortOrder","Desc");
             }
             else{
                setAMValue(am,"SortOrder","Asc");

             }
           }

           // Both the refresh flag and the forward are needed: the forward starts a new
           // processRequest, and the flag makes it rerun the search with the new order.
           pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");
           HashMap hash = new HashMap();
           hash.put("SES_IS_FILTER", "N");
     pageContext.forwardImmediatelyToCurrentPage(hash, true, "S");
      }
      else if ("SortInAscOrder".equals(pageContext.getParameter("event"))) {
          // Sets descending order and shows its image, then reruns through a forward, but only
          // when a sort list exists. SortInDescOrder below does the reverse.
          OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

              if (sortByList != null) {
             am.invokeMethod("setDescRendered");
              setAMValue(am,"SortOrder","Desc");

              pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");
              HashMap hash = new HashMap();
              hash.put("SES_IS_FILTER", "N");
              pageContext.forwardImmediatelyToCurrentPage(hash, true, "S");
              }
          }
      else if ("SortInDescOrder".equals(pageContext.getParameter("event"))) {
          OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

              if (sortByList != null) {
           am.invokeMethod("setAscRendered");
           setAMValue(am,"SortOrder","Asc");
           pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");
           HashMap hash = new HashMap();
           hash.put("SES_IS_FILTER", "N");
           pageContext.forwardImmediatelyToCurrentPage(hash, true, "S");
            }
          }

          // Reads each criterion's input field by its index, APPSSEARCHFILTER_i, which matches the
          // ids created by createFilterRow. Date-typed criteria (the type contains "DATE", in any
          // case) are converted from the user's date format to MM/dd/yyyy for storage. Other
          // criteria, and empty date fields, store the raw parameter, which may be null.
          if ("SearchWithFilter".equals(pageContext.getParameter("event"))) {

              Vector criteria = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);

              pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");

              if (criteria != null) {
                  int size = criteria.size();
                  for(int i=0; i < size; i++) {
                      Dictionary d = (Dictionary)criteria.elementAt(i);
                      String itemType = (String)d.get("CRITERIA_ITEM_TYPE");
                      String paramVal = pageContext.getParameter("APPSSEARCHFILTER_"+i);
                      if ((paramVal != null) && !"".equals(paramVal) && (itemType!=null) && (itemType.toUpperCase().indexOf("DATE")!=-1)) {

                         Date oaDate = pageContext.getOANLSServices().stringToDate(paramVal);
                         // If the user's input cannot be turned into a date, the previous stored
                         // value is left unchanged.
                         if (oaDate!=null){
                           SimpleDateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                           d.put("CRITERIA_VALUE", newDateFormat.format(new java.util.Date(oaDate.getTime())));
                         }
                      }
                      else d.put("CRITERIA_VALUE", paramVal);
                      criteria.setElementAt(d, i);
                    }

                  SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean, criteria);
                  HashMap hash = new HashMap();
                  hash.put("SES_IS_FILTER", "N");
                  // The forward happens only when criteria exist; with no criteria the event only
                  // sets the refresh flag.
                  pageContext.forwardImmediatelyToCurrentPage(hash, true, "S");

              }
        }
      }
    catch(Exception exc) {
        StringWriter sw = new StringWriter();
        exc.printStackTrace(new PrintWriter(sw));
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, sw.toString(), OAFwkConstants.STATEMENT);
        if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          pageContext.writeDiagnostics(this, "***APPSSEARCH RESULTS ERROR HAS OCCURED :" + exc.getMessage(), OAFwkConstants.EXCEPTION);
        // Only the message survives the rewrap; the stack trace goes to the statement-level log
        // above.
        OAException oaexc = new OAException(exc.getMessage());
          throw oaexc;
      }
      logmessage(pageContext, "Exiting processFormRequest");
    }


  /**
   * Passes a name/value pair to the application module's setAppsSearchValue; this class uses it
   * for SortOrder with "Asc" or "Desc".
   */
  private void setAMValue(OAApplicationModule am,String attrName, String Desc){
     Serializable[] params = { attrName, Desc };
    am.invokeMethod("setAppsSearchValue",params);
  }

  /**
   * tableId "1", "2" or "3" selects the UserSearch, Default1Search or Default2Search table; any
   * other value prepares nothing. All three tables are looked up regardless of which is used.
   */
  private void prepareTableForRendering(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        String tableId){
    logmessage(pageContext, "Entering prepareTableForRendering");
    OAAdvancedTableBean userTable = null;
      OAAdvancedTableBean default1Table = null;
      OAAdvancedTableBean default2Table = null;
      userTable = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("UserSearchRG");
      default1Table = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("Default1SearchRG");
      default2Table = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("Default2SearchRG");
      if("1".equals(tableId)){
        userTable.prepareForRendering(pageContext);
    }
    else if("2".equals(tableId)){
        default1Table.prepareForRendering(pageContext);
    }
    else if("3".equals(tableId)){
        default2Table.prepareForRendering(pageContext);

    }

    logmessage(pageContext, "Exiting prepareTableForRendering");
    }


  /**
   * Appends one breadcrumb entry. It holds the current page URL processed for output, the clicked
   * member's name and display name (trimmed), the group that was current when it was clicked, and
   * "G" or "O". The entry is stored back in the application module under SES_GROUP_LINK.
   */
  private void addToGroupVector(OAPageContext pageContext,
                                OAWebBean webBean,
                                String memberName,
                                String memberDesc,
                                String groupName,
                                String groupStatus) {

    logmessage(pageContext, "Entering addToGroupVector");
    Vector v = getGroupLinkVector(pageContext, webBean);
    String currentURL = pageContext.getCurrentUrlForRedirect();

    OAUrl genUrl = new OAUrl(currentURL);

    if (v == null)
      v = new Vector();

    Dictionary d = new ArrayMap(5);
    d.put("CRITERIA_SES_CURRENT_PAGE_URL", genUrl.processOutgoingURL(pageContext, currentURL));
    d.put("SES_GROUP_NAME", memberName.trim());
    d.put("SES_GROUP_TO_MATCH", groupName.trim());
    d.put("SES_GROUP_DISP_NAME", memberDesc.trim());
    d.put("SES_ENTITY_TYPE", groupStatus);
    v.addElement(d);
    setGroupLinkVector(pageContext, webBean, v);
    logmessage(pageContext, "Exiting addToGroupVector");
  }

  /**
   * Finds the first entry whose SES_GROUP_TO_MATCH equals the group and keeps only the entries
   * before it. For example, with entries A, B, C and a match at B, count is 2 and setSize(1)
   * leaves only A. Returning to a group therefore drops the link made from it and everything
   * after. With no match the vector is stored unchanged.
   */
  private void setGroupVectorSize(OAPageContext pageContext,
                                OAWebBean webBean,
                                String searchableGrp) {
logmessage(pageContext, "Entering setGroupVectorSize");
    Vector v = getGroupLinkVector(pageContext, webBean);
    String memberName = searchableGrp;

    if (v != null) {

      if (memberName != null) {
        Enumeration e = v.elements();
            int count = 0;
            String found = "N";
            while(e.hasMoreElements()) {
              Dictionary d = (Dictionary)e.nextElement();
              count++;
              if (d.get("SES_GROUP_TO_MATCH").equals(memberName)) {
                found = "Y";
                break;
              }
            }
            if ("Y".equals(found)) v.setSize(count-1);
      }

    setGroupLinkVector(pageContext, webBean, v);
    }
    logmessage(pageContext, "Exiting setGroupVectorSize");
  }


  /**
   * Shows the query text, then builds link text from the breadcrumb and filter lists. Group
   * entries are joined with ", " and wrapped by getLinkRowText. Only the last object entry is
   * kept, escaped but not wrapped. Filters are wrapped the same way and joined with " ,". Each
   * link after a wrapped one starts 2 characters further along its line, to count the separator.
   */
  private void setExpandByRegion(OAPageContext pageContext,
                                  OAWebBean webBean,
                                  String queryText) {

    logmessage(pageContext, "Entering setExpandByRegion");
      setExpandByLableAlignment(pageContext,webBean);
    OAMessageStyledTextBean queryBean = (OAMessageStyledTextBean)webBean.findChildRecursive("Keyword");
    queryBean.setText(queryText);

    OAMessageLayoutBean groupLabel = (OAMessageLayoutBean)webBean.findChildRecursive("SesGroupLabel");

    OAFormattedTextBean groupBean = (OAFormattedTextBean)webBean.findChildRecursive("sesGroup");
    OAFormattedTextBean objBean = (OAFormattedTextBean)webBean.findChildRecursive("sesObject");

    Vector v = null;
    String groupLink = null;
    v = getGroupLinkVector(pageContext, webBean);
      if (v != null) {
        int l = v.size();
        String groupText = null;
        String objText = null;
        String rowCountNo = "0";
        for (int i=0; i<l; i++) {
          Dictionary d = (Dictionary)v.elementAt(i);
          String displayName = (String)d.get("SES_GROUP_DISP_NAME");
        if("G".equals((String)d.get("SES_ENTITY_TYPE")))
          {
            try
            {
              String result[] = getLinkRowText(pageContext,rowCountNo, displayName);
              // The returned count is the length of the last line so far; adding 2 for the
              // separator makes it the start column for the next name.
              rowCountNo = (Integer.parseInt(result[0]) + 2) + "";
              displayName = result[1];
            }
            catch(Exception e){ displayName = escapeHtml(displayName); }
            groupLink = "<a href=\""+d.get("CRITERIA_SES_CURRENT_PAGE_URL")+"\"" + " class=\"OraLinkText\"" + ">"
             + displayName
             + "</a>";
            if (groupText == null)
              groupText = groupLink;
            else {
                groupText = groupText + ", " + groupLink;
            }
        }

        else {
            objText = "<a href=\""+d.get("CRITERIA_SES_CURRENT_PAGE_URL")+"\"" + " class=\"OraLinkText\"" + ">"
            + escapeHtml(displayName)
            + "</a>";
        }
        }
        groupBean.setText(groupText);
        objBean.setText(objText);
      }

    Vector advancedSearchCriteria = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
    if(advancedSearchCriteria != null) {
        int size = advancedSearchCriteria.size();
        String linkText = null;
        String linkRowCount = "0";
        for(int i=0; i < size; i++) {
            Dictionary d = (Dictionary)advancedSearchCriteria.elementAt(i);
            String description = (String)d.get("CRITERIA_SES_DESCRIPTION");
            String paramName = (String)d.get("CRITERIA_ITEM_NAME");

            // A criterion without a description is labelled with its item name, and the name is
            // also written into the dictionary so later renders find it.
            if ((description == null) || ("".equals(description))) {
              description = paramName;
              d.put("CRITERIA_SES_DESCRIPTION", paramName);
            }


            String filterLink = null;
            String filterLinkUrl = (String)d.get("CRITERIA_SES_MEMBER_URL");
            // A criterion without a stored link gets one that removes it, built by
            // getFilterLinkURL from the current URL.
            if ((filterLinkUrl == null) || ("".equals(filterLinkUrl))) {
              filterLinkUrl = getFilterLinkURL(pageContext,webBean,paramName);
              d.put("CRITERIA_SES_MEMBER_URL", filterLinkUrl);
            }

            try {
            String result[] = getLinkRowText(pageContext,linkRowCount, description);
            linkRowCount = (Integer.parseInt(result[0]) + 2) + "";
            description = result[1];
            }
            catch(Exception e){ description = escapeHtml(description); }


            if(linkText == null){
              filterLink = "<a href=\""+filterLinkUrl+"\"" + " class=\"OraLinkText\"" + ">"
              + description
              + "</a>";
              linkText = filterLink;
            }
            else {
            filterLink = "<a href=\""+filterLinkUrl+"\"" + " class=\"OraLinkText\"" + ">"
            + description
            + "</a>";
            linkText = linkText + " ," + filterLink;
          }
           }
        OAFormattedTextBean filterBean = (OAFormattedTextBean)webBean.findChildRecursive("Filter");
           filterBean.setText(linkText);

        }
     logmessage(pageContext, "Exiting setExpandByRegion");
  }

/**
 * Shows the filter regions and adds one input field per criterion, only when criteria exist. The
 * loop index becomes the field id suffix that SearchWithFilter reads back, so the order of the
 * criteria must not change between render and submit.
 */
private void addFilterForSearch(OAPageContext pageContext, OAWebBean webBean){

   logmessage(pageContext, "Entering addFilterForSearch");
   Vector v = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
    if((v != null) && (v.size() > 0))
    {
        OAMessageComponentLayoutBean filterRegion = (OAMessageComponentLayoutBean)webBean.findChildRecursive("FilterRegion");
      OAStackLayoutBean filterRegionMain = (OAStackLayoutBean)webBean.findChildRecursive("FilterRegionMain");

        filterRegion.setRendered(Boolean.TRUE);
        filterRegionMain.setRendered(Boolean.TRUE);

        for (int i = 0; i < v.size(); i++) {

            createFilterRow(pageContext, (Dictionary)v.elementAt(i), filterRegion, i);
        }
    }
   logmessage(pageContext, "Exiting addFilterForSearch");
}

/**
 * Date-typed criteria (the type contains "DATE", in any case) get a date field with a date tip,
 * and their stored MM/dd/yyyy value is shown in the user's date format. Other types get a text
 * input. The label is the criterion description, and ORIGINAL_UINODE_NAME carries the item name.
 */
private void createFilterRow(OAPageContext pageContext,
                             Dictionary advancedSearchItem,
                             OAMessageComponentLayoutBean filterRegion,
                             int index) {
  logmessage(pageContext, "Entering createFilterRow");
  SimpleDateFormat newDateFormat = null;
  String myId = "APPSSEARCHFILTER_"+index;
  String paramType = (String)advancedSearchItem.get("CRITERIA_ITEM_TYPE");
  OAWebBeanFormElement formBean = null;
  String paramStoredValue = (String)advancedSearchItem.get("CRITERIA_VALUE");


  if((paramType!=null) && (paramType.toUpperCase().indexOf("DATE")!=-1)){
      formBean = (OAWebBeanFormElement)createWebBean (pageContext, "MESSAGE_DATE_FIELD", "DATE", myId);
      ((OAMessageDateFieldBean)formBean).setDateTip(pageContext);


      if ((paramStoredValue!=null)&&(!"".equals(paramStoredValue))) {
        newDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try{
        java.util.Date date = newDateFormat.parse(paramStoredValue.trim());
        paramStoredValue=pageContext.getOANLSServices().dateToString(date);
        }
        catch(ParseException ex){
          logmessage(pageContext, "createFilterRow : "+"Error occured in date formatting the value "+paramStoredValue);
        }

      }
     }
  else formBean = (OAWebBeanFormElement)createWebBean (pageContext, "MESSAGE_TEXT_INPUT", "VARCHAR2", myId);

  formBean.setLabel((String)advancedSearchItem.get("CRITERIA_SES_DESCRIPTION"));
  formBean.setAttributeValue (ORIGINAL_UINODE_NAME,
                               advancedSearchItem.get("CRITERIA_ITEM_NAME"));
  formBean.setValue(pageContext,paramStoredValue);
  filterRegion.addIndexedChild(formBean);
  logmessage(pageContext, "Exiting createFilterRow");
}



/**
 * For the "All" group, shows the all-groups tree and hides the group and object trees, running
 * setTreeBean before and after. Otherwise it hides the all-groups tree, shows the group tree in
 * group mode or the object tree in object mode, and restyles the group tree's node stamp only in
 * group mode.
 */
private void setTreeRenderProperty(OAPageContext pageContext,
                                   OAWebBean webBean,
                                   Boolean retrGrps){

  logmessage(pageContext, "Entering setTreeRenderProperty");

  if (("All").equals(pageContext.getParameter("SearchableGroup"))) {
      OADefaultTreeBean t = (OADefaultTreeBean)webBean.findChildRecursive("AllTreeRN");
      t.setRendered(true);
        setTreeBean(pageContext,webBean);
        OADefaultTreeBean groupTree = (OADefaultTreeBean)webBean.findChildRecursive("GroupTreeRN");

        groupTree.prepareForRendering(pageContext);
        groupTree.clearServerCache(pageContext);
        groupTree.setAutoExpansionMaxLevels(1);
       groupTree.setRendered(false);


        OADefaultTreeBean group = (OADefaultTreeBean)webBean.findChildRecursive("ObjectTreeRN");
        group.prepareForRendering(pageContext);
        group.clearServerCache(pageContext);
        group.setAutoExpansionMaxLevels(1);
      group.setRendered(false);
    logmessage(pageContext, "Exiting setTreeRenderProperty");
        setTreeBean(pageContext,webBean);
      return;
    }

    OADefaultTreeBean ar = (OADefaultTreeBean)webBean.findChildRecursive("AllTreeRN");
  ar.prepareForRendering(pageContext);
    ar.clearCache(pageContext);
  ar.setRendered(false);


    OADefaultTreeBean gr = (OADefaultTreeBean)webBean.findChildRecursive("GroupTreeRN");

    // retrGrps is unboxed, so the group tree and the object tree are always shown in opposite
    // states.
    gr.setRendered(retrGrps);

   OADefaultTreeBean group = (OADefaultTreeBean)webBean.findChildRecursive("ObjectTreeRN");
   group.prepareForRendering(pageContext);
   group.clearServerCache(pageContext);
   group.setAutoExpansionMaxLevels(1);
   group.setRendered(!retrGrps);

  if(retrGrps.equals(Boolean.TRUE)) {
    setTreeBean(pageContext,webBean);
  }
  logmessage(pageContext, "Exiting setTreeRenderProperty");
}

/**
 * Chooses the all-groups tree when SearchableGroup is "All", otherwise the group tree. It expands
 * one level and wraps the node stamp in a flow layout, with the image switcher first (when found)
 * and the original node, restyled as OraFieldText, after it.
 */
private void setTreeBean(OAPageContext pageContext,
                         OAWebBean webBean){

logmessage(pageContext, "Entering setTreeBean");

OADefaultTreeBean t = null;
if (("All").equals(pageContext.getParameter("SearchableGroup"))) {
    t = (OADefaultTreeBean)webBean.findChildRecursive("AllTreeRN");
}
else{
    t = (OADefaultTreeBean)webBean.findChildRecursive("GroupTreeRN");

}
  if(t!=null){

    t.prepareForRendering(pageContext);
    t.clearServerCache(pageContext);
    t.setAutoExpansionMaxLevels(1);

    UINode currentNode = t.getNodeStamp();
    if(currentNode !=null){

      ((OAWebBean)currentNode).setAttributeValue (CSS_CLASS_NAME, "OraFieldText");
      OAFlowLayoutBean flow = (OAFlowLayoutBean)createWebBean (pageContext, "FORM", null, "MenuFuncFlow");
      OASwitcherBean switcherBean = (OASwitcherBean)webBean.findChildRecursive("ImageSwitcherRG");
      if (switcherBean !=null)
        flow.addIndexedChild(switcherBean);
      flow.addIndexedChild(currentNode);
      t.setNodeStamp(flow);
    }
  }
logmessage(pageContext, "Exiting setTreeBean");
}

/**
 * Returns null for an empty name, "All" unchanged in any case, and otherwise the name without its
 * first five characters; for example "ABCDEPAYROLL" becomes "PAYROLL".
 */
private String getGroupNameforSearch(OAPageContext pageContext, String groupName){
  logmessage(pageContext, "Entering getGroupNameforSearch");
  StringBuffer newGroup = new StringBuffer(groupName);
  String group = null;
  if((newGroup.toString() != null) && ( !"".equals(newGroup.toString()))){

      if(!(newGroup.toString().equalsIgnoreCase("All")))
        group = newGroup.substring(5);
      else
        group = newGroup.substring(0);
  }
  logmessage(pageContext, "Exiting getGroupNameforSearch");
  return group;
}



/**
 * Wraps rowText into lines of at most 15 characters. value is the number of characters already on
 * the current line. It returns the length of the last line and the escaped text with <br> breaks.
 * Example: value "0" and "Human Resources Payroll" (23 characters) gives "Human Resources<br>
 * Payroll" and 8. With value "10", "Benefits" gives "Benef<br>its" and 3.
 */
private String[] getLinkRowText(OAPageContext pageContext,String value, String rowText)
{

       logmessage(pageContext, "Entering getLinkRowText");

       String someString = "";
       String multiLineString = "";
       int rowCharacters = Integer.parseInt(value);
       int charactersInString = rowText.length();
       int loopCount = 0;

       if ((charactersInString + rowCharacters) < 15)
       {
           multiLineString = escapeHtml(rowText);
           charactersInString = charactersInString + rowCharacters;
       }
       else
       {
           // split the text into lines of at most 15 characters
           while ((charactersInString + rowCharacters) >= 15)
           {
               loopCount ++;
               // The first chunk fills only what is left of the current line, 15 minus
               // rowCharacters, and every later line starts at column 0. A value above 15 makes
               // this index negative and substring throws, and the callers fall back to the
               // unwrapped escaped text.
               someString = rowText.substring(0, 15 - rowCharacters);
               rowText = rowText.substring(15-rowCharacters);
               charactersInString = charactersInString - (15 - rowCharacters);
               rowCharacters = 0;
               // Escaping is applied to each chunk after splitting. The 15-character limit
               // therefore counts raw characters, and an entity such as &amp; is never cut in
               // half.
               multiLineString = multiLineString + escapeHtml(someString) + "<br>";
           }
           multiLineString = multiLineString + escapeHtml(rowText);

           if (loopCount == 0)
           {
               charactersInString = charactersInString + rowCharacters;
           }

       }

       String[] stringReturn = new String[2];

       stringReturn[0] = Integer.toString(charactersInString);
       stringReturn[1] = multiLineString;

       logmessage(pageContext, "Exiting getLinkRowText");
       return stringReturn;


       }

    /**
     * Top-aligns the group and filter labels in the expand-by region; either label may be absent.
     */
    private void setExpandByLableAlignment(OAPageContext pageContext,OAWebBean webBean){
       logmessage(pageContext, "Entering setExpandByLableAlignment");
       OAMessageLayoutBean lb = (OAMessageLayoutBean)webBean.findChildRecursive("SesGroupLabel");
       if (lb != null)
       lb.setVAlign("top");
       lb = (OAMessageLayoutBean)webBean.findChildRecursive("SesFilterLabel");
       if (lb != null)
       lb.setVAlign("top");
       logmessage(pageContext, "Exiting setExpandByLableAlignment");
    }

    /**
     * Removes the first criterion whose item name equals SES_MEMBER_NAME. If none remain, the
     * criteria are cleared instead of storing an empty list. If nothing matched, the list is
     * stored back unchanged.
     */
    private void removeFilter(OAPageContext pageContext,OAWebBean webBean){
    logmessage(pageContext, "Entering removeFilter");
     Vector searchableCriteria = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
     String memberName = null;
       memberName = pageContext.getParameter("SES_MEMBER_NAME");

       if (searchableCriteria != null && memberName != null) {

       Enumeration e = searchableCriteria.elements();
         int count = -1;
         String found = "N";
         while(e.hasMoreElements()) {
           Dictionary d = (Dictionary)e.nextElement();
           count++;
           if (d.get("CRITERIA_ITEM_NAME").equals(memberName)) {
             found = "Y";
             break;
           }
         }
         if ("Y".equals(found))
             searchableCriteria.removeElementAt(count);


         if (searchableCriteria.size()>0)
             SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean, searchableCriteria);
          else
             SearchUIUtil.clearAdvancedSearchCriteria(pageContext, webBean);
       }
       logmessage(pageContext, "Exiting removeFilter");
   }


   /**
    * Appends a criterion with an empty value and the requested name, type and description, without
    * checking for duplicates; addAttribute checks before it redirects here. Its link is the
    * current URL with SES_REMOVE_FILTER=Y, so when reached through addAttribute's redirect, which
    * carries SES_IS_FILTER=Y and the member name, the link takes processRequest's remove path for
    * the same member.
    */
   private void addFilter(OAPageContext pageContext,OAWebBean webBean){
     logmessage(pageContext, "Entering addFilter");
   Vector searchableCriteria = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);

   String description = pageContext.getParameter("SES_DESCRIPTION");
   String name = pageContext.getParameter("SES_MEMBER_NAME");
   String itemType = pageContext.getParameter("SES_MEMBER_TYPE");
   Dictionary memberAttr = new ArrayMap(4);
   memberAttr.put("CRITERIA_ITEM_NAME", name);
   String urlToUse = OAUrl.removeParamFromUrlString(pageContext.getCurrentUrlForRedirect(), new String[]{"SES_REMOVE_FILTER"});
   OAUrl srchUrl = new OAUrl(urlToUse);
   urlToUse = urlToUse+"&SES_REMOVE_FILTER="+OAUrl.encode(pageContext, "Y");
   memberAttr.put("CRITERIA_SES_MEMBER_URL", srchUrl.processOutgoingURL(pageContext, urlToUse));
   memberAttr.put("CRITERIA_SES_DESCRIPTION", description);
   memberAttr.put("CRITERIA_ITEM_TYPE", itemType);
   memberAttr.put("CRITERIA_VALUE", "");
   if(searchableCriteria == null)
       searchableCriteria = new Vector();

   searchableCriteria.addElement(memberAttr);

     SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean, searchableCriteria);
     logmessage(pageContext, "Exiting addFilter");
 }

 /**
  * Shows or hides both the ExpandByRN and NarrowByRN headers together.
  */
 private void setExpandByNarrowByRNRenderProperty(OAWebBean webBean,Boolean para){
    OAHeaderBean currHeader = (OAHeaderBean)webBean.findChildRecursive("ExpandByRN");
    currHeader.setRendered(para);
    currHeader = (OAHeaderBean)webBean.findChildRecursive("NarrowByRN");
    currHeader.setRendered(para);
 }

 /**
  * Returns TRUE when any criterion's item name equals paramValue, and FALSE when either the list
  * or the name is null.
  */
 private Boolean isFilterAttributeExist(OAPageContext pageContext,OAWebBean webBean,String paramValue){
 logmessage(pageContext, "Entering isFilterAttributeExist");
 Vector vec = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
 Boolean status = Boolean.FALSE;

     if(vec != null && paramValue != null){

   Enumeration e = vec.elements();
     int count = -1;
     while(e.hasMoreElements()) {
       Dictionary dic = (Dictionary) e.nextElement();
       count++;
       if (dic.get("CRITERIA_ITEM_NAME").equals(paramValue)) {
     status = Boolean.TRUE;
     break;
       }
     }
     }
     logmessage(pageContext, "Exiting isFilterAttributeExist");
     return status;
}
   /**
    * A null vector is ignored, so nothing is stored. Otherwise the vector is stored in the
    * application module under SES_GROUP_LINK, with an explicit Class array for the key and value
    * types.
    */
   private void setGroupLinkVector(OAPageContext pageContext, OAWebBean webBean, Vector v) {
   logmessage(pageContext, "Entering setGroupLinkVector");
   if (v == null)  {
       logmessage(pageContext, "Exiting setGroupLinkVector");
     return;
   }
     pageContext.getApplicationModule(webBean).invokeMethod("setObjectByKey", new Serializable[]{"SES_GROUP_LINK", v}, new Class[]{"SES_GROUP_LINK".getClass(), v.getClass()});
   logmessage(pageContext, "Exiting setGroupLinkVector");
  }

  /**
   * Removes the stored breadcrumb, so the next getGroupLinkVector call starts from nothing.
   */
  private void clearGroupLinkVector(OAPageContext pageContext, OAWebBean webBean) {
  logmessage(pageContext, "Entering clearGroupLinkVector");
   pageContext.getApplicationModule(webBean).invokeMethod("removeObjectByKey", new Serializable[]{"SES_GROUP_LINK"});
  logmessage(pageContext, "Exiting clearGroupLinkVector");
  }

 /**
  * Every caller treats a null result as an empty breadcrumb.
  */
 private Vector getGroupLinkVector(OAPageContext pageContext, OAWebBean webBean) {
  logmessage(pageContext, "Entering getGroupLinkVector");
   OAApplicationModule applicationModule = pageContext.getApplicationModule(webBean);
   Serializable objectParams[] = new Serializable[1];
   objectParams[0] = "SES_GROUP_LINK";
   logmessage(pageContext, "Exiting getGroupLinkVector");
   return (Vector)applicationModule.invokeMethod("getObjectByKey",objectParams);
  }

  /**
   * Replaces &, <, >, double quote and single quote with HTML entities and leaves other characters
   * as they are. Null gives null. Example: R&D <x> becomes R&amp;D &lt;x&gt;.
   */
  private static String escapeHtml(String text) {
    if (text == null)
      return null;
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the message only when statement-level logging is enabled.
   */
  private void logmessage(OAPageContext pg, String msg) {

         if (pg.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
             pg.writeDiagnostics(this, msg, OAFwkConstants.STATEMENT);
     }
  }

/**
 * Builds a link that removes the filter named parameterValue. It strips the same filter parameters
 * as addAttribute from the current URL, then appends the encoded member name with SES_IS_FILTER=Y
 * and SES_REMOVE_FILTER=Y, so processRequest takes the remove path.
 */
private String getFilterLinkURL(OAPageContext pageContext,OAWebBean webBean,String parameterValue){

   Vector CriteriaItemDesc = null;
  String currentURL = pageContext.getCurrentUrlForRedirect();
  OAUrl genUrl = new OAUrl(currentURL);
  currentURL = OAUrl.removeParamFromUrlString(currentURL,new String[]{"SES_IS_FILTER","SES_MEMBER_NAME","SES_MEMBER_TYPE","SES_DESCRIPTION","SES_REMOVE_FILTER","addBreadCrumb","retainAM"});
  String filterLinkUrl = genUrl.processOutgoingURL(pageContext,currentURL+"&SES_MEMBER_NAME="+OAUrl.encode(pageContext, parameterValue)+"&SES_IS_FILTER=Y"+"&SES_REMOVE_FILTER=Y"+"&addBreadCrumb=S"+"&"+"retainAM=Y"+"&OAMC=K");
  return filterLinkUrl;
}
}
