/*
 * Drives the diagnostics report page, which shows search results as a tree of application, test
 * group and test, with counts and drill-down links for each run status. All page state lives in
 * two session hashtables: a display table that the page reads, and a hidden table that holds the
 * saved tree state for each search mode. getData is the render-time entry. It creates the display
 * table on first use, rebuilds the tree from whichever search handler matches the current mode,
 * returns a copy and then clears any message. Event methods change the stored tree proxy, switch
 * the search mode or redirect to the test results page.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.keys.TestCacheKey;
import oracle.apps.fnd.oam.diagnostics.to.AdvanceSearchInfo;
import oracle.apps.fnd.oam.diagnostics.to.SearchResultsInfo;
import oracle.apps.fnd.oam.diagnostics.util.DiagnosticsCacheManager;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class ViewReportsHandler extends OAMHandler
{

  public static final String RCS_ID="$Header: ViewReportsHandler.java 120.13.12020000.2 2016/01/07 10:08:19 jdoe ship $";

  private static final String CLASS_NAME = "oam.diagnostics.handlers.ViewReportsHandler";

  /**
   * Both session keys are prefixed with CLASS_NAME, so the hidden and display tables get their own
   * names within the session.
   */
  private static final String HIDDEN_DATA  = CLASS_NAME + "_hiddenData" ;
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  private static final String TABLE_NAME = "ViewReportsTable";

  public static final String UIX_PAGE_NAME = "oam/diagnostics/viewReports";
  public static final String PAGE_KEY      = "VIEW_REPORTS";

  public static final String SELECTED_DATA_KEY = "SelectedDataKey";


// *** Resource bundle messages keys

  public static final String VIEW_REPORTS   = "VIEW_REPORTS";
  
    private static final String SEARCH_SIMPLE = "simple";
    private static final String SEARCH_ADVANCED = "advanced" ;
    private static final String ROOT_KEY = "root";

  private static final String ADVANCED_SEARCH     = "ADVANCED_SEARCH";
  private static final String SIMPLE_SEARCH       = "SIMPLE_SEARCH";
  /**
   * Resource bundle keys: ALL_APPLICATIONS labels the tree root and NO_SEARCH_MADE is the default
   * text shown when there is no tree.
   */
  private static final String ALL_APPLICATIONS    = "ALL_APPLICATIONS";
  private static final String NO_SEARCH_MADE     = "NO_SEARCH_MADE";

  // ** events

  private static final String VIEW_RESULTS_EVENT = "gotoViewTestResults";

  private static final String HIDDEN_DATA_KEY = "_DATA";

  private static final String ADV_SEARCH_CRITERIA = "ADV_SEARCH_CRITERIA";

  /**
   * Column render flags are stored in the display data as the strings "true" or "false", not as
   * Boolean objects.
   */
  private static final String SUCCESS_COL_RENDER = "successColRender";
  private static final String FAILURE_COL_RENDER = "failureColRender";
  private static final String WARNING_COL_RENDER = "warningColRender";
  private static final String INPROGRESS_COL_RENDER = "inProgressColRender";
  private static final String INQUEUE_COL_RENDER = "inQueueColRender";
  /**
   * Keys under which each test leaf holds its run counts and the drill-down URL for each status.
   */
  private static final String TOTAL_EXECUTIONS_TEXT = "totalExecutionsText";
  private static final String SUCCESS_TEXT = "successText";
  private static final String FAILURE_TEXT = "failuresText";
  private static final String WARNING_TEXT = "warningsText";
  private static final String INPROGRESS_TEXT = "inProgressText";
  private static final String INQUEUE_TEXT = "inQueueText";
  private static final String TOTAL_EXECUTIONS_URL = "totalExecutionsURL";
  private static final String SUCCESS_URL = "successURL";
  private static final String FAILURE_URL = "failuresURL";
  private static final String WARNING_URL = "warningsURL";
  private static final String INPROGRESS_URL = "inProgressURL";

  private static final String SEARCH_RESULT = "SEARCH_RESULT";
  private static final String HGRID_META_DATA = "HGRID_META_DATA";

  /**
   * Data provider for the page. It ensures the display table exists, rebuilds the tree from the
   * current search results and returns a snapshot of the table. The name and mode arguments are
   * not used.
   */
  public static DataObject getData(RenderingContext arc, String name, String mode) throws Throwable
  {
      // get baja context
      BajaContext c = BajaRenderingContext.getBajaContext(arc) ;

      // The page is needed because createLinkURL starts every drill-down link from the page's
      // properties.
      Page page = BajaRenderingContext.getPage(arc);

      // get data from session
      Hashtable    data = getDisplayData(c) ;

      // create HGridData if necessary
      createHGridData(arc,page);


      // The clone is shallow and is taken before cleanup, so a message set through setMessage
      // appears in this render while the session copy is reset for the next one.
      DataObject rData = new DictionaryData((Hashtable)data.clone()) ;

      

      // After this, hasMessage is false in the session table, so a message is shown on one render
      // only.
      cleanup( c ) ;

      return rData ;
  }

  /**
   * Initializes display data
   * */
  private static Hashtable initDisplayData(BajaContext c)
  {
      // Creating display data also replaces the hidden table with an empty one, which discards any
      // tree state saved for either search mode.
      initHiddenData(c) ;
      getHiddenData(c) ;

      Hashtable data = new Hashtable() ;

      data.put("pageTitle", HelperUtils.getValueFromResourceBundle(c,VIEW_REPORTS, new String[]{OAMHandler.getAppsName(c)}));

      // A fresh page starts in simple search mode with all five status columns shown.
      data.put("searchMode", SEARCH_SIMPLE);
      data.put("hasMessage",Boolean.FALSE);
      data.put("type","");
      data.put("message","");
      data.put(SUCCESS_COL_RENDER,Boolean.TRUE.toString());
      data.put(FAILURE_COL_RENDER,Boolean.TRUE.toString());
      data.put(WARNING_COL_RENDER,Boolean.TRUE.toString());
      data.put(INPROGRESS_COL_RENDER,Boolean.TRUE.toString());
      data.put(INQUEUE_COL_RENDER,Boolean.TRUE.toString());

      // Text the page shows when there is no tree; createHGridData overwrites it on each render.
      data.put("alternateDesc",HelperUtils.getValueFromResourceBundle(c,NO_SEARCH_MADE));

      String selectLinkURL = PageUtil.generatePageURL(c, "oam/diagnostics/selectTest", null);
      String viewlink =  PageUtil.generatePageURL(c,UIX_PAGE_NAME, null);
      String configurationLinkURL = PageUtil.generatePageURL(c,"oam/diagnostics/viewRegisteredApps", null);
      String scheduledLinkURL = PageUtil.generatePageURL(c,"oam/diagnostics/scheduledTests", null);

      data.put("configurationLink",configurationLinkURL);
      data.put("scheduledLink",scheduledLinkURL);
      data.put("selectLink",selectLinkURL);
      data.put("viewLink",viewlink);
      
      // Storing the table before returning lets the other methods change the session object
      // directly through getDisplayData, with no write-back needed.
      setSessionObject(c, DISPLAY_DATA,data);
      return data ;
  }

  private static void initHiddenData(BajaContext c)
  {
      Hashtable data = new Hashtable() ;
      setSessionObject(c,HIDDEN_DATA,data);
  }

  /**
   * Returns null if initHiddenData has not run; getDisplayData avoids this by creating both tables
   * together.
   */
  private static Hashtable getHiddenData(BajaContext c)
  {
      return (Hashtable) getSessionObject(c,HIDDEN_DATA);
  }
  /**
   * Lazily creates the display data, so callers never get null from this method.
   */
  private static Hashtable getDisplayData(BajaContext c)
  {
      Hashtable data = (Hashtable) getSessionObject(c,DISPLAY_DATA);
      if ( data == null )
          data = initDisplayData(c) ;
      return data ;
  }

  /**
   * Toggles between simple and advanced search. The current mode's tree proxy and column flags are
   * saved in the hidden table, and any state saved earlier for the other mode is restored.
   */
  public static EventResult switchSearch(BajaContext c, Page page, PageEvent pe)
  {
      EventResult result = null;
      Hashtable data = getDisplayData(c) ;
      Hashtable hiddenData = getHiddenData(c);
      // searchMode is expected to be non-null; initDisplayData always sets it.
      String searchMode = (String)data.get("searchMode");


      ClientStateHGridDataProxy dataProxy =(ClientStateHGridDataProxy) data.get("hgridProxy");
      String successRender  = (String)data.get(SUCCESS_COL_RENDER);
      String failureRender  = (String)data.get(FAILURE_COL_RENDER);
      String warningRender  = (String)data.get(WARNING_COL_RENDER);
      String inProgressRender  = (String)data.get(INPROGRESS_COL_RENDER);
      String inQueueRender  = (String)data.get(INQUEUE_COL_RENDER);

      // Snapshot of the current mode's tree state, taken before anything in the display data is
      // changed.
      Hashtable tree = new Hashtable();

      // The proxy is saved only when present, so the restore step can see that no expansion state
      // was held.
      if(dataProxy!= null)
      {
          tree.put("hgridProxy",dataProxy);
      }
      tree.put(SUCCESS_COL_RENDER,successRender);
      tree.put(FAILURE_COL_RENDER,failureRender);
      tree.put(WARNING_COL_RENDER,warningRender);
      tree.put(INPROGRESS_COL_RENDER,inProgressRender);
      tree.put(INQUEUE_COL_RENDER,inQueueRender);

      Hashtable tree2;

      // store hgrid meta data 
      if(searchMode.equalsIgnoreCase(SEARCH_SIMPLE))
      {
          data.put("searchMode", SEARCH_ADVANCED);
          hiddenData.put("simpleHGRID_META_DATA",tree);
          tree2 = (Hashtable)hiddenData.get("advancedHGRID_META_DATA");
      }
      else
      {
          data.put("searchMode", SEARCH_SIMPLE);
          hiddenData.put("advancedHGRID_META_DATA",tree);
          tree2 = (Hashtable)hiddenData.get("simpleHGRID_META_DATA");
      }

      // restore hgrid meta data
       if(tree2!=null)
       {
           // When the other mode has a snapshot, its proxy replaces the current one, or the
           // current one is removed if none was saved. Its column flags are then copied back as
           // well.
           ClientStateHGridDataProxy dataProxy2 =(ClientStateHGridDataProxy) tree2.get("hgridProxy");
           if (dataProxy2 !=null)
           {
               data.put("hgridProxy",dataProxy2);
           }
           else
           {
               data.remove("hgridProxy");
           }

            // restore renders data
           data.put(SUCCESS_COL_RENDER,tree2.get(SUCCESS_COL_RENDER));
           data.put(FAILURE_COL_RENDER,tree2.get(FAILURE_COL_RENDER));
           data.put(WARNING_COL_RENDER,tree2.get(WARNING_COL_RENDER));
           data.put(INPROGRESS_COL_RENDER,tree2.get(INPROGRESS_COL_RENDER));
           data.put(INQUEUE_COL_RENDER,tree2.get(INQUEUE_COL_RENDER));
       }
       else
       {
           // If the other mode has never been shown, the tree and proxy are dropped; the next
           // getData call rebuilds the tree from that mode's results.
           data.remove("hgridData");
           data.remove("hgridProxy");
       }
      // The event re-renders the same page rather than going to another one.
      result = new EventResult(page);

      return result;
  }

  /**
   * Clears all five column flags, then turns back on only those matching the status
   * (case-insensitive). Example: "warning" leaves only warningColRender as "true", and "all" turns
   * on all five. An unknown status leaves every column hidden.
   */
  private static void setHGridRenderMode(BajaContext c ,String status)
  {
      Hashtable data = getDisplayData(c) ;

      data.put(SUCCESS_COL_RENDER,Boolean.FALSE.toString());
      data.put(FAILURE_COL_RENDER,Boolean.FALSE.toString());
      data.put(WARNING_COL_RENDER,Boolean.FALSE.toString());
      data.put(INPROGRESS_COL_RENDER,Boolean.FALSE.toString());
      data.put(INQUEUE_COL_RENDER,Boolean.FALSE.toString());

       if (status.equalsIgnoreCase("all"))
       {
           data.put(SUCCESS_COL_RENDER,Boolean.TRUE.toString());
           data.put(FAILURE_COL_RENDER,Boolean.TRUE.toString());
           data.put(WARNING_COL_RENDER,Boolean.TRUE.toString());

           data.put(INPROGRESS_COL_RENDER,Boolean.TRUE.toString());
           data.put(INQUEUE_COL_RENDER,Boolean.TRUE.toString());
       }
       else if(status.equalsIgnoreCase("success"))
           data.put(SUCCESS_COL_RENDER,Boolean.TRUE.toString());

       else if (status.equalsIgnoreCase("warning"))
            data.put(WARNING_COL_RENDER,Boolean.TRUE.toString());

       else if(status.equalsIgnoreCase("failure"))
           data.put(FAILURE_COL_RENDER,Boolean.TRUE.toString());

       else if(status.equalsIgnoreCase("inProgress"))
           data.put(INPROGRESS_COL_RENDER,Boolean.TRUE.toString());

       else if(status.equalsIgnoreCase("inQueue"))
           data.put(INQUEUE_COL_RENDER,Boolean.TRUE.toString());
  }

  /**
   * Fills in the display name of each result's application. Each result borrows its own database
   * connection.
   */
  private static void populateAppName(BajaContext c, ArrayList searchResults)
          throws Exception
  {
      AppsContext appsContext = null;

      Iterator iterator = searchResults.iterator();
      while (iterator.hasNext())
      {
          SearchResultsInfo searchResult = (SearchResultsInfo) iterator.next();
          String shortName = searchResult.getAppShortName();

          Connection dbConnection = getAppsDatabaseConnection(c);
          String appName;
          try
          {
              appsContext = new AppsContext(dbConnection);

              Application application = new Application(appsContext, shortName, true);
              appName = application.getApplicationName();
          }
          finally
          {
              // The connection is returned in finally, so it goes back even when the Application
              // lookup throws. The exception still propagates and stops the loop.
              returnAppsDatabaseConnection(c, dbConnection);
          }

          // Reached only when the lookup succeeded, so appName is always assigned here.
          searchResult.setAppName(appName);
      }
  }

  /**
   * Rebuilds the tree stored under "hgridData" from the search handler that matches the mode. Any
   * mode other than simple, case-insensitive, is treated as advanced.
   */
  private static void createHGridData(RenderingContext arc, Page page) throws Exception
  {
      // get baja context
      BajaContext c = BajaRenderingContext.getBajaContext(arc) ;

      Hashtable    data = getDisplayData(c) ;

      String searchMode = (String) data.get("searchMode");
      ArrayList  searchResults = null;
      String alternateMessage = null;

      String noSearchMessage = HelperUtils.getValueFromResourceBundle(c,NO_SEARCH_MADE);
      
      if (searchMode.equalsIgnoreCase(SEARCH_SIMPLE))
      {
         searchResults = SimpleSearchHandler.getSearchResult(c);
         alternateMessage = SimpleSearchHandler.getHGridAlternateDesc(c);
      }
      else
      {
          searchResults = AdvancedSearchHandler.getSearchResult(c);
          alternateMessage = AdvancedSearchHandler.getHGridAlternateDesc(c);
          
      }

      // A null result list means no search has run, so the tree is removed. An empty list still
      // produces a root node with no children.
      if (searchResults != null)
      {
          populateAppName(c, searchResults);
          String text = HelperUtils.getValueFromResourceBundle(c,ALL_APPLICATIONS);
          SimpleTreeData hgridData = new SimpleTreeData();
          hgridData.setText(text);
          // The root uses ROOT_KEY as its description and is shown expanded.
          hgridData.setDescription(ROOT_KEY);
          hgridData.setExpandable("expanded");

          // set key

          ArrayMap  map = new ArrayMap();
          // The root's row key encodes level=root through toStringForRowKey.
          map.put("level",ROOT_KEY);
          String key = OAMHandler.toStringForRowKey(c,map);
          hgridData.put("key",key);

          // populateAppName must run before this call, because new application nodes take their
          // label from getAppName.
          constructHGrid(arc, page,hgridData, searchResults);

          // In advanced mode, the column flags follow the status chosen in the search criteria. In
          // simple mode they keep whatever values they already had.
          if(searchMode.equalsIgnoreCase(SEARCH_ADVANCED))
          {
              AdvanceSearchInfo adv = AdvancedSearchHandler.getSearchCriteria(c);
              String status = adv.getStatus();
              setHGridRenderMode(c,status);
          }


          data.put("hgridData",hgridData);
          
      }
      else
      {
          data.remove("hgridData");

      }
      // Set in both branches, so the empty-tree text always follows the active search handler.
      data.put("alternateDesc",alternateMessage);

  }

  /**
   * Groups the results into application, then group, then test under the root. Existing
   * application and group nodes are found by nodeKey and reused, so the input does not need to be
   * sorted. Example: (FND,G1,T1), (FND,G1,T2), (AD,G2,T3) gives FND{G1{T1,T2}} and AD{G2{T3}}.
   * Each result adds a new test leaf, so duplicate results give duplicate leaves.
   */
  private static void constructHGrid(RenderingContext arc,Page page,SimpleTreeData hgridData,
                                                      ArrayList searchResults)
  {
      // get baja context
      BajaContext c = BajaRenderingContext.getBajaContext(arc) ;

      Iterator iterator = searchResults.iterator();

      SimpleTreeData app = null;
      SimpleTreeData group = null;
      SimpleTreeData node = null;

      
      while (iterator.hasNext())
      {
          SearchResultsInfo searchResult = (SearchResultsInfo) iterator.next();

          app = getNode(arc, hgridData,searchResult.getAppShortName());
          if (app==null)
          {
              app = new SimpleTreeData();
              app.setText(searchResult.getAppName());
              app.put("nodeKey",searchResult.getAppShortName());
              app.setExpandable("expanded");
              hgridData.addChild(app);
          }

          // Groups are looked up only under their own application, so the same group name under
          // two applications gives two separate nodes.
          group = getNode(arc,app,searchResult.getGroupName());
          if(group == null)
          {
              group = new SimpleTreeData();
              group.setText(searchResult.getGroupName());
              group.put("nodeKey",searchResult.getGroupName());
              group.setExpandable("expanded");
              app.addChild(group);
          }

          node = new SimpleTreeData();
          try
          {
              // The test's display name comes from the diagnostics cache. If that lookup throws,
              // the leaf falls back to showing the test class name.
              node.setText(DiagnosticsCacheManager.getName(new TestCacheKey(searchResult.getAppShortName(),searchResult.getGroupName(),searchResult.getTestClassName())));
          }
          catch (Exception ex)
          {
              node.setText(searchResult.getTestClassName());
          }
          node.put("nodeKey",searchResult.getTestClassName());
          // Each count has a link filtered by its status. In-queue has a count but no link.
          node.put(TOTAL_EXECUTIONS_TEXT,searchResult.getTotalRuns());
          node.put(TOTAL_EXECUTIONS_URL,createLinkURL(c,page,searchResult,"all"));
          node.put(SUCCESS_TEXT,searchResult.getSuccess());
          node.put(SUCCESS_URL,createLinkURL(c,page,searchResult,"success"));
          node.put(WARNING_TEXT,searchResult.getWarnings());
          node.put(WARNING_URL,createLinkURL(c,page,searchResult,"warning"));
          node.put(FAILURE_TEXT,searchResult.getFailures());
          node.put(FAILURE_URL,createLinkURL(c,page,searchResult,"failure"));
          node.put(INPROGRESS_TEXT,searchResult.getInProgress());
          node.put(INPROGRESS_URL,createLinkURL(c,page,searchResult,"inProgress"));
          node.put(INQUEUE_TEXT,searchResult.getInQueue());
          // Test leaves cannot be expanded; only the root, application and group nodes are
          // expanded.
          node.setExpandable("no");
          group.addChild(node);

      }
  }

  /**
   * Scans the children of data one by one and returns the first whose "nodeKey" value equals key.
   * It returns null when there are no children or none match.
   */
  private static SimpleTreeData getNode(RenderingContext arc,SimpleTreeData data,String key)
  {
      SimpleTreeData node = null;
      DataObjectList children = data.getChildren();
      
      if(children != null)
      {
          int size = children.getLength();

          for (int i = 0;i < size;i++)
          {
              node = (SimpleTreeData) children.getItem(i);
              Object nodeKey = node.selectValue(arc,"nodeKey");
              if(nodeKey.equals(key))
              {
                  return  node;
              }
          }
          // Reset so that finding no match returns null instead of the last child examined.
          node=null;
      }
      
      return  node;
  }

  /**
   * Builds a drill-down link for one test and one status. It starts from the page's properties and
   * adds the application short name, group, test class and status, and names VIEW_RESULTS_EVENT as
   * the event.
   */
  private static String createLinkURL(BajaContext c, Page page,
                                      SearchResultsInfo result,
                                      String status)
  {
      String url = null ;
      Hashtable data = getDisplayData(c) ;
      String searchMode = (String) data.get("searchMode");

      Dictionary parameters = page.getProperties();
      parameters.put("appShortName",result.getAppShortName());
      parameters.put("groupName",result.getGroupName());
      parameters.put("testName",result.getTestClassName());
      parameters.put("status",status);

      // Only advanced searches have a date range and a current-session flag, so only their links
      // carry them.
      if(searchMode.equalsIgnoreCase(SEARCH_ADVANCED))
      {
          AdvanceSearchInfo adv = AdvancedSearchHandler.getSearchCriteria(c);
          String fromDate = "";
          String toDate = "";
          try{
              Connection dbConnection = getAppsDatabaseConnection(c);
              AppsContext appsContext = new AppsContext(dbConnection);
              // The dates are converted using the current user's Java date-time format.
              String strFormat = HelperUtils.getJavaDateTimeFormat(c, getAppsUserID(c, getAppsName(c)));
              fromDate = HelperUtils.convertToAppsDate(strFormat,adv.getFromDate(),appsContext);
              toDate = HelperUtils.convertToAppsDate(strFormat,adv.getToDate(),appsContext);
              returnAppsDatabaseConnection(c, dbConnection);
          }
          catch(Exception exception)
          {
              // If conversion fails, the error is logged, fromDate and toDate stay empty strings,
              // and the link is still built.
              Logger.println("ViewReportsHandler.createLinkURL fromDate/toDate error " + exception.getMessage(),0);

          }
          parameters.put("fromDate",fromDate);
          parameters.put("toDate",toDate);
          parameters.put( "currentSession", adv.getCurrentSession() );

      }



      url = PageUtil.generatePageURL(true,c, ViewReportsHandler.UIX_PAGE_NAME, parameters,VIEW_RESULTS_EVENT,null) ;


      return url;
  }

  /**
   * Returns the stored tree proxy, or a new default proxy if none is stored. The default is not
   * saved to the session. The name and mode arguments are not used.
   */
  public static DataObject getHGridProxy(RenderingContext arc, String name, String mode) throws Throwable
  {
      HGridDataProxy proxy = null;

      // get baja context
      BajaContext c = BajaRenderingContext.getBajaContext(arc);

      Hashtable data = getDisplayData(c);

      proxy = (HGridDataProxy) data.get("hgridProxy");

      if (proxy == null)
      {
          proxy = new ClientStateHGridDataProxy();
      }

      DictionaryData retData = new DictionaryData();

      retData.put("hgridProxy", proxy);

      return retData;
  }

    /**
     * Removing the proxy makes the next render use a fresh default, which drops any expansion
     * state held by the client.
     */
    protected static void resetHGridProxy(BajaContext c)
    {
        Hashtable data = getDisplayData(c);

        data.remove("hgridProxy");
    }
    /**
     * Handles tree navigation events by building a new proxy from the event's state, root and node
     * parameters, then storing it for getHGridProxy. collapseAll and expandAll pass false or true,
     * focus uses only state and root, and any other event name also passes the node. A null event
     * gives a default proxy.
     */
    public static EventResult doHGridEvent(BajaContext c, Page page, PageEvent pe)
    {
        HGridDataProxy ds = null;

        Hashtable data = getDisplayData(c);

        if (pe != null )
        {
            String state = pe.getParameter("state");
            String root = pe.getParameter("root");
            String currentNode = pe.getParameter("node");
            
                                
            String eventName = pe.getName();
            if(eventName.equals("collapseAll"))
            {
                ds = new ClientStateHGridDataProxy(state, root, false);
            }
            else if(eventName.equals("expandAll"))
            {
                ds = new ClientStateHGridDataProxy(state, root, true);
            }
            else if(eventName.equals("focus"))
            {
                ds = new ClientStateHGridDataProxy(state, root);    
            }
            else
            {
                ds = new ClientStateHGridDataProxy(state, root, currentNode);
            }
        }
        else
        {
            ds = new ClientStateHGridDataProxy();
        }

        data.put("hgridProxy",ds);

        EventResult result = new EventResult(page);

        return result;
    }

  
  /**
   * Removes both session tables; the next getDisplayData call recreates them with default values.
   */
  public static void reset(BajaContext c)
  {
      removeSessionObject(c, DISPLAY_DATA);
      removeSessionObject(c, HIDDEN_DATA);
  }

  /**
   * Clears the message fields. getData calls this after taking its snapshot, so a message lasts
   * for one render.
   */
  public static void cleanup(BajaContext c)
  {
      Hashtable data =  getDisplayData(c) ;
      data.put("hasMessage", Boolean.FALSE );
      data.put("type", "" );
      data.put("message", "");
  }
  
    /**
     * Sets a message for the next render. getData then clears it with cleanup.
     */
    public static void setMessage(BajaContext c, String message, String type)
    {
        Hashtable data = getDisplayData(c) ;
        data.put("hasMessage", Boolean.TRUE );
        data.put("type", type );
        data.put("message", message);
    }
  
    /**
     * The mode is stored without any check. Any value other than "simple", case-insensitive, is
     * handled as advanced by createHGridData and createLinkURL.
     */
    public static void setSearchMode(BajaContext c, String mode)
    {
        Hashtable data = getDisplayData(c) ;
        data.put("searchMode", mode);
    
    }
    
    /**
     * Redirects to the test results page after resetting that page's handler. The current page's
     * properties are used as the redirect parameters.
     */
    public static EventResult gotoViewTestResults(BajaContext c, Page currentPage , PageEvent pe) throws Throwable
    {
        // get data from session
        Hashtable  data = getDisplayData(c) ;
    
        // reset view test result page
        ViewTestResultsHandler.reset(c);
        
        // construct page parameters
        Dictionary parameters = currentPage.getProperties();
        // In simple mode the search's request name is passed on. In advanced mode it is removed,
        // so a value left over from an earlier simple search is not sent.
        String searchMode = (String) data.get("searchMode");
        if(searchMode.equalsIgnoreCase(SEARCH_SIMPLE))
        {
            parameters.put("requestName",SimpleSearchHandler.getRequestName(c));
        }
        else
            parameters.remove("requestName");

        // The redirect page goes back to the framework wrapped in an EventResult.
        Page page = PageUtil.generateRedirectPage(c,"oam/diagnostics/viewTestResults",parameters) ;
    
        // return result
        return new EventResult(page);
    }
}
