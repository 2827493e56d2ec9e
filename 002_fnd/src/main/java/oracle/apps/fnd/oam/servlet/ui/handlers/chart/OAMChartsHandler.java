/*
 * Serves the data objects and event handlers behind the concurrent request and login session
 * monitor charts. Each chart builder resolves the current applications name from the page and
 * borrows an apps database connection. It fills FetchUserData or FetchRequestData, hands one row
 * of the result to formatGraphData, and passes the GraphData to the shared ChartUtil, which
 * returns a chart URI. On failure the returned dictionary holds an error message in place of that
 * URI. Show/hide state is a Boolean kept in the session under the apps name joined to
 * SHOW_CHART_KEY: handleShow and handleHide write it and redirect, and getHideShow reads it, with
 * a "showChart" page property taking precedence.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.chart;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.bobj.requests.counts.ChartDataAndLabels;
import oracle.apps.fnd.oam.sdk.chart.ChartUtil;
import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Chart data retrieval and chart show/hide handlers.
 *
 */
public class OAMChartsHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: OAMChartsHandler.java 120.1 2008/04/16 20:13:30 devuser ship $";

  public static final String packageName = "oracle.apps.fnd.oam.handlers.chart.";
  /**
   * Session key suffix for the chart disclosure flag; it is always prefixed with the apps name and
   * ":", so each applications name keeps its own show/hide state.
   */
  public static final String SHOW_CHART_KEY = packageName + "showChart";

  public static final String DEMO_APPS_NAME = "prod115";
  
  //request monitor chart types
  public static final int REQUEST_OVERVIEW = 0;
  /**
   * A request chart type is passed as chartType to _retrieveRequestMonitorData, where it picks the
   * retrieveDataBase call and is also the row index into the fetched data.
   */
  public static final int REQUEST_PENDING = 1;
  public static final int REQUEST_RUNNING = 2;
  public static final int REQUEST_WAITING = 3;
  public static final int REQUEST_COMPLETED = 5;
  public static final int REQUEST_INACTIVE = 4;
  public static final int NUM_REQUEST_CHOICE = 6;

  public static final int USER_OVERVIEW = 0;
  public static final int USER_DATABASE = 1;
  public static final int USER_FORM = 2;
  public static final int USER_SERVICE = 3;
  public static final int USER_REQUEST = 4;
  public static final int NUM_USER_CHOICE = 5;

  public static final String REQUEST_OVERVIEW_INDEX = "0";
  public static final String REQUEST_PENDING_INDEX = "1";
  public static final String REQUEST_RUNNING_INDEX = "2";
  public static final String REQUEST_WAITING_INDEX = "3";
  public static final String REQUEST_COMPLETED_INDEX = "4";
  public static final String REQUEST_INACTIVE_INDEX = "5";
  
  /**
   * Parsed to an int in _retrieveUserMonitorData and used as the row of the fetched user data that
   * gets charted.
   */
  public static final String USER_OVERVIEW_INDEX = "0";

  /**
   * Page property carrying the applications name; drill-down links add it, and
   * handleHide/handleShow read it to pick whose session flag to change.
   */
  public static final String TARGET_PAGE_PROPERTY     = "target";

  /**
   * Copied into GraphData.mX and mY by every chart builder just before createGraph, overriding
   * whatever the fetch produced.
   */
  public static final int g_x = 350;
  public static final int g_y = 300;

static final String mChartNames[] = 
  {
  "LOGIN_SESSIONS", "CONCURRENT_REQUESTS"
  };

static String mY1TitleforUserMonitor = "NUMBER_OF_LOGIN_SESSIONS";
static String mY1TitleforRequestMonitor = "NUMBER_OF_REQUESTS";
/**
 * Resource keys translated in getHideShow for the disclosure control's show and hide labels.
 */
static String LABEL_SHOW = "LABEL_SHOW";
static String LABEL_HIDE = "LABEL_HIDE";
/**
 * Resource key of a MessageFormat pattern; getOverviewAppsName formats it with the applications
 * name as argument {0}.
 */
private static String ACTIVITY_FOR = "SYSTEM_ACTIVITY_FOR";

public static String[] mUserMonitorColumns = {"LOGINS", "FORMS", "SERVICES", "REQUESTS"};
public static String[] mRequestMonitorColumns  = {"PENDING", "RUNNING", "WAITING_ON_LOCK", "INACTIVE", "COMPLETED_SIXTY"};
public static String[] mPendingTypes = {"NORMAL", "STANDBY", "SCHEDULED"};
public static String[] mCompletedTypes = {"TERMINATED", "SUCCESSFUL", "ERROR", "WARNING"};
public static String[] mRunningDuration = {"LESS_TEN_MINUTES", "LESS_SIXTY_MINUTES", "MORE_SIXTY_MINUTES"};



  /**
   * When true, both fetchers are filled with retrieveDummyData instead of querying the database;
   * the flag is also passed to their constructors.
   */
  private static boolean DEBUG = false;

  /**
   * One ChartUtil instance shared by all static chart builders, so it serves every request that
   * renders a chart.
   */
  private static ChartUtil mCU = new ChartUtil();

  public OAMChartsHandler()
  {
  }


  /**
   * Returns null when no applications name can be resolved, so the bound UI gets no data;
   * otherwise a dictionary whose "appName" entry is the translated activity pattern filled in with
   * that name.
   */
  public static DataObject getOverviewAppsName(
                                         RenderingContext rc, 
                                         String curFocusRid, 
                                         String newFocusRid) 
  {

    String appsName = setPageProperty(rc);
    if (appsName == null) 
    {
      return null;
    }

    DictionaryData dd = new DictionaryData();
    dd.put("appName", MessageFormat.format(getTranslatedLabel(rc, ACTIVITY_FOR), appsName));
    return dd;

  }
  /**
   * Builds the login session chart and reports through the "node" key: "errNode" with "errMsg"
   * when any step throws, else "okNode" with the chart URI under "chart". A null apps name returns
   * null before any database work.
   */
  public static DataObject createUserMonitorChartsDrillDown(
                                         RenderingContext rc, 
                                         String curFocusRid, 
                                         String newFocusRid) 
  {

    String  appsName = setPageProperty(rc);
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    if (appsName == null) 
    {
      return null;
    }

    DictionaryData dd = new DictionaryData();
    String errMsg = null;
    String chartUri = null;
    try
    {
      // Fetch, size override and rendering run in this order because createGraph reads mX and mY
      // from the GraphData it is given.
      GraphData graph =_retrieveUserMonitorData(rc);
      graph.mX = g_x;
      graph.mY = g_y;
      chartUri = mCU.createGraph(bc, page, graph);
    }
    catch (CpInvalidLoginException cle) 
    {
      errMsg = cle.getMessage();
    }
    catch (SQLInvalidCredentialsException e) 
    {
      errMsg = e.getMessage();
    }
    catch (SQLException sqle) 
    {
      errMsg = sqle.getMessage();
    } 
    catch(Exception e)
    {
      errMsg = e.getMessage();
    }

    // A non-null error message decides the branch; every catch above stores the exception's own
    // message unchanged.
    if (errMsg != null) 
    {
      dd.put("node", "errNode");
      dd.put("errMsg", errMsg);
    } 
    else 
    {
      dd.put("node", "okNode");
      dd.put("chart", chartUri);
    }

    return dd;

  }
  
  /**
   * Sets nothing: it only returns the applications name that CpRequestHandler resolves from the
   * page and context, and callers treat null as "nothing to show".
   */
  private static String setPageProperty(RenderingContext rc) {
	  Page page = BajaRenderingContext.getPage(rc);
      return CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rc), page);
  }

  /**
   * Same flow as the user monitor builder, but asks for chart type 0 with no drill-down type,
   * which takes the REQUEST_OVERVIEW path and so gets per-bar drill-down links.
   */
  public static DataObject createRequestMonitorChartsDrillDown(
                                         RenderingContext rc, 
                                         String curFocusRid, 
                                         String newFocusRid) 
  {
    String appsName = setPageProperty(rc);
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    if (appsName == null) 
    {
      return null;
    }

    DictionaryData dd = new DictionaryData();
    String chartUri = null;
    String errMsg = null;
    try
    {
      GraphData graph =_retrieveRequestMonitorData(rc, 0, null);
      graph.mX = g_x;
      graph.mY = g_y;
      chartUri = mCU.createGraph(bc, page, graph);
    }
    catch (CpInvalidLoginException cle) 
    {
      errMsg = cle.getMessage();
    } 
    catch (SQLInvalidCredentialsException e) 
    {
      errMsg = e.getMessage();
    } 
    catch (SQLException sqle) 
    {
      errMsg = sqle.getMessage();
    } 
    catch(Exception e)
    {
      errMsg = e.getMessage();
    }

    if (errMsg != null) 
    {
      dd.put("node", "errNode");
      dd.put("errMsg", errMsg);
    } 
    else 
    {
      dd.put("node", "okNode");
      dd.put("chart", chartUri);
    }

    return dd;
  }

  /**
   * Renders one request chart chosen by requestType and drillDownType. Unlike the other builders,
   * credential failures yield the fixed text "Invalid User name/password", other failures are
   * prefixed with "Error:", and the URI goes under "requestChart".
   */
  public static DataObject createRequestChart(
                                         RenderingContext rc, 
                                         String curFocusRid, 
                                         String newFocusRid,
		                                 int requestType,
		                                 String drillDownType) 
  {

    String appsName = setPageProperty(rc);
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    if (appsName == null) 
    {
      return null;
    }

    DictionaryData dd = new DictionaryData();

    String chartUri = null;
    String errMsg = null;
    try
    {
      GraphData graph =_retrieveRequestMonitorData(rc, requestType, drillDownType);
      graph.mX = g_x;
      graph.mY = g_y;
      chartUri = mCU.createGraph(bc, page, graph);
    }
    catch (CpInvalidLoginException cle) 
    {
      errMsg = "Invalid User name/password";
    } 
    catch (SQLInvalidCredentialsException e) 
    {
      errMsg = "Invalid User name/password";
    } 
    catch (SQLException sqle) 
    {
      errMsg = "Error:" + sqle.getMessage();
    } 
    catch(Exception e)
    {
      errMsg = "Error:" +  e.getMessage();
    }

    if (errMsg != null) 
    {
      dd.put("node", "errNode");
      dd.put("errMsg", errMsg);
    } 
    else 
    {
      dd.put("node", "okNode");
      dd.put("requestChart", chartUri);
    }

    return dd;

  }



  /**
   * Looks up the FetchUserData cached in the session under appsName + ":USER_DATA" and returns its
   * update time in a one-entry dictionary under "updateTime". It falls back to the current time in
   * the user's time zone when nothing is cached.
   */
  public static DataObject getUserDataUpDateTime(RenderingContext rc,
						 String curFocusRid,
						 String newFocusRid) {
    Page page = BajaRenderingContext.getPage(rc);
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    String appsName = CpRequestHandler.getCurrentAppsName(bc, page);
    String  updateTime = geCurrentDateTimeStringInUserTZ(bc, page);
    FetchUserData data =
      (FetchUserData) getSessionObject(rc, appsName + ":" + "USER_DATA");
    if (data != null) {
      updateTime = data.getData().getUpdateTime();
    }

    // Also covers cached data whose update time was never set, so the returned value is never left
    // null by a missing time.
    if (updateTime == null) {
      updateTime = geCurrentDateTimeStringInUserTZ(bc, page);
    }

    ArrayMap map = new ArrayMap(1, 1);
    map.put("updateTime", updateTime); 
    return new DictionaryData(map);
  }

  /**
   * Mirrors getUserDataUpDateTime but reads the FetchRequestData cached under appsName +
   * ":currentRequestData".
   */
  public static DataObject getRequestDataUpDateTime(RenderingContext rc,
						    String curFocusRid,
						    String newFocusRid) {
    Page page = BajaRenderingContext.getPage(rc);
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    String appsName = CpRequestHandler.getCurrentAppsName(bc, page);
    String  updateTime = geCurrentDateTimeStringInUserTZ(bc, page);

    FetchRequestData data = (FetchRequestData) getSessionObject(rc, appsName + ":" + "currentRequestData");
    if (data != null) {
      updateTime = data.getData().getUpdateTime();
    }
    if (updateTime == null) {
      updateTime = geCurrentDateTimeStringInUserTZ(bc, page);
    }

    ArrayMap map = new ArrayMap(1, 1);
    map.put("updateTime", updateTime); 
    return new DictionaryData(map);
  }





  /**
   * Fetches login session counts and charts row 0 of them. Only slot 1 of the five drill-down
   * slots gets a link, to the forms session page, so only the second legend entry is clickable.
   * The connection is handed back to the fetcher and then to OAMHandler before the graph is
   * formatted.
   */
  private static GraphData _retrieveUserMonitorData(
                                   RenderingContext rc)
                                   throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException 
  {
	  int row1 = Integer.parseInt(USER_OVERVIEW_INDEX);
	  double[][] overviewData = null;
	  String[][] labels = null;
	  Page page =  BajaRenderingContext.getPage(rc);
	  BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	  String appsName = CpRequestHandler.getCurrentAppsName(bc, page);
	  // The connection is bound to the fetcher before retrieval; both are released only after
	  // getData has copied out the values and labels.
	  Connection conn = getAppsDatabaseConnection(bc, appsName);

	  CpConnectInfo connParams = getCpConnectInfo(rc,appsName);
	  FetchUserData fd ;
	  fd = new FetchUserData(connParams, DEBUG);

	  fd.setConnection(conn);
	  if (DEBUG)
	  {
	      fd.retrieveDummyData();
	  } 
	  else 
	  {
	      fd.retrieveDataBase();
	  }
	  ChartDataAndLabels data = fd.getData();
	  overviewData = data.getData();
	  labels  = data.getLabels();
	  // The fetcher gives up its hold first; the handler then returns the connection, skipping
	  // that step when none was obtained.
	  fd.returnConnection();

	  if (conn != null)
	    OAMHandler.returnAppsDatabaseConnection(bc,conn);

	  // Get the drilldown links
	  String[][] mDrillDownLinks = new String[5][1];
	  int opt = 1;
	  String choice = "FORMS_SESSION";
	  Hashtable data1 = new Hashtable();
	  // The applications name travels in the link under TARGET_PAGE_PROPERTY so the drill-down
	  // page resolves the same system.
	  data1.put(TARGET_PAGE_PROPERTY, appsName);

	  String link = getNavLinkURL(bc, page, choice, data1);
	  mDrillDownLinks[opt][0] = link;
	  return formatGraphData(bc, row1, overviewData[row1], labels[row1], mDrillDownLinks, mY1TitleforUserMonitor);


  }


  /**
   * Loads RequestResourceBundle for the context's locale; ResourceBundle.getString throws
   * MissingResourceException for an unknown key, and nothing here catches it.
   */
  private static String getTranslatedLabel(BajaContext bc, String key) 
  {
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle", bc.getLocaleContext().getLocale());
      return new String(rb.getString(key));
  }

  /**
   * Convenience overload that unwraps the BajaContext from the rendering context.
   */
  private static String getTranslatedLabel(RenderingContext rc, String key) 
  {
      return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc), key);
  }

  /**
   * Turns one row of counts into a single-column GraphData: each value becomes its own row,
   * labelled by its translated key. For example overviewData {3, 5, 0} gives mData {{3}, {5}, {0}}
   * and three row labels. labels must be at least as long as overviewData or the label loop fails.
   */
  private static GraphData formatGraphData(BajaContext bc, int rowIndex, double[] overviewData, String[] labels, String[][] mDrillDownLinks, String y1Title)
  {
      // Let's format the graph data.
      GraphData graphData  = new GraphData();

      // the data array
      int rowSize = overviewData.length;
      int colSize = 1;

      graphData.mRows =  rowSize;
      graphData.mColumns = colSize;
      graphData.mData = new double[graphData.mRows][graphData.mColumns];

      for (int row = 0; row < rowSize; row++) 
      { 
          graphData.mData[row][0] =  overviewData[row];
      } 

      // The row labels
      graphData.mRowLabels = new String[rowSize];
      for (int row = 0; row <rowSize; row++) 
      { 
          graphData.mRowLabels[row] =  getTranslatedLabel(bc, labels[row]);
      } 

      // The column labels
      graphData.mColumnLabels = new String[colSize];
      // The single column carries an empty label, so only row labels name the bars.
      graphData.mColumnLabels[0] =  ""; 


      // The rest of graph elements
      graphData.mY1Title = null; // Y-axis title
      graphData.mTitle = null; // Graph Title
      graphData.mO1Title = null; // X-axis title
      graphData.mSubTitle = null;     // Graph sub title
      graphData.mGraphType = 17; // Graph type
      graphData.mDrillDownLinks = mDrillDownLinks; // drill down links

      // Request charts other than the overview pass null links, which leaves mLegendDrillDownLinks
      // unset. Otherwise the legend gets column 0 of each link row, five entries for the five-slot
      // arrays built by the callers, whatever the data row count.
      if (mDrillDownLinks != null && mDrillDownLinks.length > 0)
      {
	  String[] drilldown = new String[mDrillDownLinks.length];

	  for (int i = 0; i < mDrillDownLinks.length; i++)
	  {
	      drilldown[i]= mDrillDownLinks[i][0];
	  }
	  graphData.mLegendDrillDownLinks = drilldown;
      }

      graphData.mDepth= 20;


      return graphData;

  }




  /**
   * Fetches request counts and charts the row whose index equals chartType. For REQUEST_COMPLETED,
   * the page property "s60" sets allRequests to true when absent or equal to "yes" in any case,
   * and to false for any other value. Every non-overview type calls the three-argument
   * retrieveDataBase; the overview uses the no-argument form.
   */
  private static GraphData _retrieveRequestMonitorData(
                                   RenderingContext rc,
		                           int chartType, 
		                           String drillDownType)
                                   throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException 
  {
	  int row1 = chartType;
	  double[][] overviewData = null;
	  String[][] labels = null;
	  Page page =  BajaRenderingContext.getPage(rc);
	  BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	  String appsName = CpRequestHandler.getCurrentAppsName(bc, page);
	  Connection conn = getAppsDatabaseConnection(bc, appsName);

	  boolean allRequests =  false;
	  if (chartType == REQUEST_COMPLETED)
	  {
	      String s60 = PageUtil.getDecodedPageProperty(bc, page, "s60");
	      if (s60 == null || s60.equalsIgnoreCase("yes")) 
	      {
		  allRequests = true;
	      }
	  }


	  double dummyData[][] = null;

	  CpConnectInfo connParams = getCpConnectInfo(rc,appsName);
	  FetchRequestData fd ;
	  fd = new FetchRequestData(connParams, DEBUG);

	  fd.setConnection(conn);
	  if (DEBUG)
	  {
	      fd.retrieveDummyData();
	  } 
	  else 
	  {
	      switch(chartType)
	      {
	          case REQUEST_PENDING :
		      {
		          fd.retrieveDataBase(chartType, allRequests, drillDownType);
		      }
		      break;
	          case REQUEST_RUNNING :
		      {
		          fd.retrieveDataBase(chartType, allRequests, drillDownType);
		      }
		      break;
	          case REQUEST_OVERVIEW :
		      {
		          fd.retrieveDataBase();
		      }
		      break;
	          default:
		      {
		          fd.retrieveDataBase(chartType, allRequests, drillDownType);
		      }
		      break;
	      }

	  }
	  ChartDataAndLabels data = fd.getData();
	  overviewData = data.getData();
	  labels  = data.getLabels();
	  fd.returnConnection();
	  // The connection is returned to OAMHandler here without the null check used in the user
	  // monitor path.
	  OAMHandler.returnAppsDatabaseConnection(bc,conn);

	  // Get the drilldown links
	  String[][] mDrillDownLinks = null;
	  // Only the overview chart gets drill-downs, one slot per bar: slot 0 pending, 1 running, 2
	  // none, 3 inactive, 4 completed. For example opt 3 gives i 4 and the INACTIVE_REQUEST link.
	  if (row1 == REQUEST_OVERVIEW)
	  {
	      mDrillDownLinks = null;
	      Hashtable data1 = new Hashtable();
	      data1.put(TARGET_PAGE_PROPERTY, appsName);
	      mDrillDownLinks = new String[5][1];
	      for(int opt = 0; opt < 5; opt++) 
	      {
		  String link = null;
		  int i = opt + 1;
		  if (i == 1) 
		  {
	              link = getNavLinkURL(bc, page, "PENDING_REQUEST", data1);
		      mDrillDownLinks[opt][0] = link;
		  }
		  else if (i == 2) 
		  {
	              link = getNavLinkURL(bc, page, "RUNNING_REQUEST", data1);
		      mDrillDownLinks[opt][0] = link;
		  }
		  else if (i == 4) 
		  {
	              link = getNavLinkURL(bc, page, "INACTIVE_REQUEST", data1);
		      mDrillDownLinks[opt][0] = link;
		  }
		  else if (i == 5) 
		  {
	              String choice = "COMPLETED_REQUEST";
	              // data1 is shared across iterations, so adding s60 here affects only this link
	              // because it is built on the last pass; moving this branch earlier would add s60
	              // to the links built after it.
	              data1.put("s60", "yes");
	              link = getNavLinkURL(bc, page, choice, data1);
		      mDrillDownLinks[opt][0] = link;
		  }
		  else
		  {
		      mDrillDownLinks[opt][0] = null;
		  }
	      }
	  }
	  // Because the row index is chartType, REQUEST_RUNNING (2) charts overviewData[2] with
	  // labels[2].
	  return formatGraphData(BajaRenderingContext.getBajaContext(rc), row1, overviewData[row1], labels[row1], mDrillDownLinks, mY1TitleforRequestMonitor);

  }

  /**
   * Reads the session without creating one and defaults to hidden when no flag is stored. A
   * "showChart" page property of "true" or "false" (any case) then overrides the stored value, and
   * any other value is ignored. Returns "disclosed" with translated show and hide labels.
   */
  public static DataObject getHideShow(RenderingContext rc, String crid, String brid)
  {
      Boolean showChart = null;
      HttpSession session = getSession(rc, false);
      Page page = BajaRenderingContext.getPage(rc);
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      String appsName = CpRequestHandler.getCurrentAppsName(bc, page);

      if (session != null) 
      {
	  // Read only when a session exists, so a plain page view never creates a session just to
	  // learn the default.
	  showChart = ((Boolean) getSessionObject(rc, appsName + ":" +SHOW_CHART_KEY));
      }



      if (showChart == null) 
      {
	  showChart = Boolean.FALSE; //Set the default to False
      }

      // set the default from query parameters "showChart"

      String strShow =  PageUtil.getDecodedPageProperty(bc, page, "showChart");
      if (strShow != null && strShow.equalsIgnoreCase("true")) 
      {
	  showChart = Boolean.TRUE;
      }

      if (strShow != null && strShow.equalsIgnoreCase("false")) 
      {
	  showChart = Boolean.FALSE;
      }

      DictionaryData dd = new DictionaryData();
      dd.put("disclosed", showChart);
      dd.put("showDetails", getTranslatedLabel(rc, LABEL_SHOW));
      dd.put("hideDetails", getTranslatedLabel(rc, LABEL_HIDE));
      return dd;

  }

  /**
   * Creates the session if needed, because it writes to it. It takes the apps name from the target
   * page property, storing it as current when present, or falls back to the current apps name, and
   * returns null when neither exists. It stores FALSE under the per-apps key and redirects to the
   * same page.
   */
  public static EventResult handleHide(BajaContext bc, 
                                       Page page, 
                                       PageEvent pevent) throws Throwable
  {
      HttpSession session =getSession(bc, true); 

      Enumeration headerNames = bc.getServletRequest().getHeaderNames();
      while (headerNames.hasMoreElements())
      {
	  String headerName = (String) headerNames.nextElement();
	  bc.getServletRequest().getHeader(headerName);
      }

      String appsName = PageUtil.getDecodedPageProperty(bc, page, TARGET_PAGE_PROPERTY);
      if (appsName == null)
      {
	  appsName = OAMHandler.getCurrentAppsName(bc);
      }
      else
      {
	  setCurrentAppsName(bc, appsName);
      }

      if (appsName == null) {
	  return null;
      }

      // Stored per applications name, so hiding charts for one system leaves the flag for another
      // untouched.
      setSessionObject(bc, appsName + ":" +SHOW_CHART_KEY,Boolean.FALSE);


      Dictionary props = PageUtil.getDecodedPage(bc, page).getProperties();
      Hashtable parameterData = new Hashtable();

      Enumeration keys =props.keys();
      while (keys != null && keys.hasMoreElements()) 
      {
         
	  String key = (String) keys.nextElement();
	  String value = (String)props.get(key);
	  // showChart is dropped from the redirect parameters so that, after the redirect, getHideShow
	  // reads the flag just stored rather than the old query value.
	  if (value != null && !key.equalsIgnoreCase("showChart"))
	  {
	      parameterData.put(key, value);
	  }
      }

      // need to generate page

      Page target = PageUtil.generateRedirectPage(bc, page.getName(), parameterData);
      return new EventResult(target);
  }


  /**
   * Same steps as handleHide, except it stores TRUE, so the charts are shown for this applications
   * name on the redirected page.
   */
  public static EventResult handleShow(BajaContext bc, 
                                       Page page, 
                                       PageEvent pevent) throws Throwable
  {
      HttpSession session =getSession(bc, true); 
      String appsName = PageUtil.getDecodedPageProperty(bc, page, TARGET_PAGE_PROPERTY);
      if (appsName == null)
      {
          appsName = OAMHandler.getCurrentAppsName(bc);
      }
      else
      {
          setCurrentAppsName(bc, appsName);
      }

      if (appsName == null) {
          return null;
      }

      setSessionObject(bc, appsName + ":" + SHOW_CHART_KEY,Boolean.TRUE);

      Dictionary props = PageUtil.getDecodedPage(bc, page).getProperties();
      Hashtable parameterData = new Hashtable();

      Enumeration keys =props.keys();
      while (keys != null && keys.hasMoreElements()) 
      {
         
          String key = (String) keys.nextElement();
          String value = (String)props.get(key);
          // Keeps every other non-null page property, such as target, so the redirected page still
          // points at the same system.
          if (value != null && !key.equalsIgnoreCase("showChart"))
          {
              parameterData.put(key, value);
          }
      }

      // need to generate page

      Page target = PageUtil.generateRedirectPage(bc, page.getName(), parameterData);
      return new EventResult(target);
  }


}
