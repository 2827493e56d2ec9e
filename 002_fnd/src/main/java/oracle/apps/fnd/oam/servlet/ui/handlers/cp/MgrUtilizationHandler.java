/*
 * Builds the data objects behind two concurrent-manager charts: running requests against available
 * processes per manager, and pending requests per manager. getMgrUtilizationData and
 * getMgrPendingData read the user's chart setting from the database and map its chart type to a
 * numeric graph type. They then call a _retrieve method, which borrows an apps connection, loads
 * the manager list (from the session, the user's selected chart items, or the default list),
 * fetches counts through MgrReqUtil and renders the chart through formatGraphData and
 * ChartUtil.createGraph. The _retrieve methods store update-time and retrieve-time strings in the
 * session under class-prefixed keys, and the calling data method reads them back only after the
 * call returns. Each result is a DictionaryData map whose "type" and "node" entries tell the page
 * which branch to render.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.cp.MgrBobj;
import oracle.apps.fnd.oam.bobj.cp.MgrReqUtil;
import oracle.apps.fnd.oam.sdk.chart.ChartUtil;
import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Static handler whose public methods are called with a rendering context and return DataObjects
 * or manager lists; it keeps no instance state, and everything it shares between calls lives in
 * the session or in the cache of the OAMHandler base class.
 */
public class
    MgrUtilizationHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: MgrUtilizationHandler.java 120.1 2005/11/18 14:53:28 devuser noship $";
    private static boolean _DEBUG = true;

    /**
     * Prefix for every session and cache key below, so this handler's keys stay distinct from keys
     * other handlers store in the same session.
     */
    private static String className = "servlet.ui.handlers.cp.MgrUtilizationHandler";

    /**
     * Width and height handed to GraphData as mX and mY by both formatGraphData variants;
     * _getUtilChart2 reuses the height but sets its own width of 400.
     */
    public static final int m_x = 600;
    public static final int m_y = 300;

    /**
     * 60 * 1000 = 60000, passed as the lifetime argument each time a MgrReqUtil is put into the
     * cache with setCachedObject.
     */
    public static long cacheTime = 60 * 1000;

    /**
     * Session keys for manager lists; getMgrList_utilization and getMgrList_pending return the
     * stored list when one is present instead of querying.
     */
    private static String  MGR_LIST_UTILIZATION_KEY = className + "MGR_LIST_UTILIZATION_KEY";
    private static String  MGR_LIST_PENDING_KEY = className + "MGR_LIST_PENDING_KEY";
    /**
     * Session keys for the formatted update time, written by the _retrieve methods and read back
     * by the matching data method after the chart is built.
     */
    private static String  MGR_UTILIZATION_UPDATE_TIME = className + "MGR_UTILIZATION_UPDATE_TIME";
    private static String  MGR_PENDING_UPDATE_TIME = className + "MGR_PENDING_UPDATE_TIME";
    /**
     * Session keys for the retrieve time, either converted to the user's time zone or the
     * localized NOT_AVAILABLE text.
     */
    private static String  MGR_UTILIZATION_RETRIEVE_TIME = className + "MGR_UTILIZATION_RETRIEVE_TIME";
    private static String  MGR_PENDING_RETRIEVE_TIME = className + "MGR_PENDING_RETRIEVE_TIME";

    /**
     * Builds the utilization map. On a settings failure it returns only type "err" and msg. For a
     * "table" setting it returns only type "table". Otherwise it returns header, type "chart",
     * lastUpdate and lastRetrieve, with node "okNode" plus chart, or node "errNode" plus errMsg.
     */
    public static DataObject
    getMgrUtilizationData (RenderingContext renderCtx, String key,
                           String from)
    {
        DictionaryData returnData;
        ArrayMap result = new ArrayMap (3, 3);
        int graphRefreshInterval;

        // 17 is the same fallback getThinGraphType returns for names it does not recognize.
        int thinChartType = 17;
        String chartType = "err";

        String chartSet = null;
        String chartError = null;
        String updateTime = "";
        String retrieveTime = "";

        String errMsg = null;
        ArrayMap errMap = new ArrayMap (3, 3);
        ChartSetting cs = null;

        BajaContext myBajaContext = BajaRenderingContext.getBajaContext ( renderCtx );
        Page myPage = BajaRenderingContext.getPage ( renderCtx );

        // retrieve the chart setting from database

        try
        {
            // Retrieve type 16 is also the type getMgrList_utilization uses when it reads the
            // user's selected managers.
            cs = getChartSetting (renderCtx, 16);
            chartType = cs.getChartType ();
        }catch (Exception e)
        {
            errMsg = e.getMessage ();
            Logger.println (e, 3);
        }

        // if error, render error.
        if (errMsg != null)
        {
            // The error map has no header or times, so the page shows only the message for a
            // settings failure.
            errMap.put ("type", "err");
            errMap.put ("msg", errMsg);
            return new DictionaryData (errMap);
        }

        // A "table" setting (any case) returns before any chart work, so no connection is borrowed
        // for the counts.
        if (chartType.equalsIgnoreCase ("table"))
        {
            errMap.put ("type", "table");
            return new DictionaryData (errMap);
        }

        // chartType maps to thin Graph type

        thinChartType = getThinGraphType (chartType);
        // The interval stays 0 unless the setting's refresh type is "A", compared without regard
        // to case; only then is the stored interval passed on to ChartUtil.createGraph.
        graphRefreshInterval = 0;

        if (cs.getRefreshType ().equalsIgnoreCase ("A"))
        {
            graphRefreshInterval = cs.getRefreshInterval ();
        } // if

        try
        {
            // This call also writes MGR_UTILIZATION_UPDATE_TIME and MGR_UTILIZATION_RETRIEVE_TIME
            // into the session, which is why those keys are read only after it returns.
            chartSet = _retrieveMgrUtilizationChart ( renderCtx, thinChartType,
                                                               graphRefreshInterval);
            // A null chart means the manager list had no entries, so the localized
            // NO_DATA_FOUND_CHART text is put in the chart slot instead of a rendered graph.
            if (chartSet == null) // no data found
            {
                chartSet = ResourceBundle.getBundle (
                        "oracle.apps.fnd.oam.resources.CPResourceBundle", 
                        myBajaContext.getLocaleContext ().getLocale ()
                     ).getString ("NO_DATA_FOUND_CHART");
            } // if

            // If the retrieve call throws before it stores the times, these reads are skipped and
            // the empty-string defaults reach the page.
            updateTime = (String) getSessionObject (renderCtx,
                                         MGR_UTILIZATION_UPDATE_TIME);

            retrieveTime = (String) getSessionObject (renderCtx,
                                         MGR_UTILIZATION_RETRIEVE_TIME);
        }catch (java.sql.SQLException sqle)
        {
            // Both handlers only record the message, so the map is still built, with node
            // "errNode" in place of the chart.
            chartError = sqle.getMessage ();
            Logger.println (sqle, 3);
        }catch (Exception ee)
        {
            chartError = ee.getMessage ();
            Logger.println (ee, 3);
        } // try



        // The header reads the "target" page property or the current apps name, so it can differ
        // per target shown on the same page.
        result.put ("header", getHeader (renderCtx, MgrReqUtil.MGR_UTILIZATION));
        result.put ("type", "chart");
        result.put ("lastUpdate", updateTime);
        result.put ("lastRetrieve", retrieveTime);

        // The page picks the error or chart branch through the "node" value; "errMsg" and "chart"
        // are never both set.
        if (chartError != null)
        {
            result.put ("node", "errNode");
            result.put ("errMsg", chartError);
        } // if
        else {
            result.put ("node", "okNode");
            result.put ("chart", chartSet);
        }

        returnData = new DictionaryData (result);

        return returnData;
    } // getMgrUtilizationData

    /**
     * Builds the same map shape as getMgrUtilizationData but reads no chart setting and passes no
     * refresh interval. Its chart comes from _getUtilChart2, which takes only the rendering
     * context. It reads the utilization session times, so it shows whatever the last utilization
     * retrieve stored, or null when none has run in this session.
     */
    public static DataObject
    getMgrUtilizationByNodeData (RenderingContext renderCtx, String key,
                                 String from)
    {
        DictionaryData returnData;
        ArrayMap result = new ArrayMap (3, 3);
        int graphRefreshInterval;

        int thinChartType = 17;
        String chartType = "err";
        String chartSet = null;
        String chartError = null;
        String updateTime = "";
        String retrieveTime = "";

        String errMsg = null;
        ArrayMap errMap = new ArrayMap (3, 3);
        ChartSetting cs = null;
        BajaContext myBajaContext = BajaRenderingContext.getBajaContext ( renderCtx );
        Page myPage = BajaRenderingContext.getPage ( renderCtx );

        // "AA" is not "table" and matches none of the names in getThinGraphType, so the mapping
        // below yields 17.
        chartType = "AA";

        // if error, render error.
        if (errMsg != null)
        {
            errMap.put ("type", "err");
            errMap.put ("msg", errMsg);
            return new DictionaryData (errMap);
        }

        if (chartType.equalsIgnoreCase ("table"))
        {
            errMap.put ("type", "table");
            return new DictionaryData (errMap);
        }

        // chartType maps to thin Graph type

        thinChartType = getThinGraphType (chartType);
        graphRefreshInterval = 0;

        try
        {
            // The graph type and data are set inside _getUtilChart2, so thinChartType and
            // graphRefreshInterval do not reach this chart.
            chartSet = _getUtilChart2 ( renderCtx );
            if (chartSet == null) // no data found
            {
                chartSet = ResourceBundle.getBundle (
                        "oracle.apps.fnd.oam.resources.CPResourceBundle", 
                        myBajaContext.getLocaleContext ().getLocale ()
                     ).getString ("NO_DATA_FOUND_CHART");
            } // if

            // Nothing in this method writes these keys; it depends on an earlier
            // getMgrUtilizationData call in the same session.
            updateTime = (String) getSessionObject (renderCtx,
                                         MGR_UTILIZATION_UPDATE_TIME);

            retrieveTime = (String) getSessionObject (renderCtx,
                                         MGR_UTILIZATION_RETRIEVE_TIME);
        }catch (Exception ee)
        {
            chartError = ee.getMessage ();
            Logger.println (ee, 3);
        } // try



        result.put ("header", getHeader (renderCtx, MgrReqUtil.MGR_UTILIZATION));
        result.put ("type", "chart");
        result.put ("lastUpdate", updateTime);
        result.put ("lastRetrieve", retrieveTime);

        if (chartError != null)
        {
            result.put ("node", "errNode");
            result.put ("errMsg", chartError);
        } // if
        else {
            result.put ("node", "okNode");
            result.put ("chart", chartSet);
        }

        returnData = new DictionaryData (result);

        return returnData;
    } // getMgrUtilizationByNodeData


    /**
     * Builds the pending-requests map with the same branches and keys as getMgrUtilizationData. It
     * uses chart setting type 14 and the MGR_PENDING session keys, and it adds a fallback for a
     * missing update time.
     */
    public static DataObject
    getMgrPendingData (RenderingContext renderCtx, String key,
                       String from)
    {
        DictionaryData returnData;
        ArrayMap result = new ArrayMap (3, 3);
        int graphRefreshInterval;

        int thinChartType = 17;
        String chartType = "err";
        String chartSet = null;
        String chartError = null;
        String updateTime = "";
        String retrieveTime = "";

        String errMsg = null;
        ArrayMap errMap = new ArrayMap (3, 3);
        ChartSetting cs = null;

        BajaContext myBajaContext = BajaRenderingContext.getBajaContext ( renderCtx );
        Page myPage = BajaRenderingContext.getPage ( renderCtx );

        // retrieve the chart setting from database

        try
        {
            // Retrieve type 14 matches the type getMgrList_pending uses for the user's selected
            // managers.
            cs = getChartSetting (renderCtx, 14);
            chartType = cs.getChartType ();
        }catch (Exception e)
        {
            errMsg = e.getMessage ();
            Logger.println (e, 3);
        }

        // if error, render error.
        if (errMsg != null)
        {
            errMap.put ("type", "err");
            errMap.put ("msg", errMsg);
            return new DictionaryData (errMap);
        }

        if (chartType.equalsIgnoreCase ("table"))
        {
            errMap.put ("type", "table");
            return new DictionaryData (errMap);
        }

        // chartType maps to thin Graph type

        thinChartType = getThinGraphType (chartType);
        graphRefreshInterval = 0;
        // As for utilization, only refresh type "A" turns the stored interval into an automatic
        // refresh interval.
        if (cs.getRefreshType ().equalsIgnoreCase ("A"))
        {
            graphRefreshInterval = cs.getRefreshInterval ();
        } // if

        try
        {
            // This call writes MGR_PENDING_UPDATE_TIME and MGR_PENDING_RETRIEVE_TIME, which the
            // lines below read.
            chartSet = _retrieveMgrPendingChart ( renderCtx, thinChartType,
                                                       graphRefreshInterval);

            if (chartSet == null) // no data found
            {
                chartSet = ResourceBundle.getBundle (
                        "oracle.apps.fnd.oam.resources.CPResourceBundle", 
                        myBajaContext.getLocaleContext ().getLocale ()
                     ).getString ("NO_DATA_FOUND_CHART");
            } // if

            updateTime = (String) getSessionObject (renderCtx,
                                         MGR_PENDING_UPDATE_TIME);

            retrieveTime = (String) getSessionObject (renderCtx,
                                         MGR_PENDING_RETRIEVE_TIME);

            // With no stored update time, the current time formatted for the user's time zone is
            // shown. A stored value is removed after it is read, so a render that finds no fresh
            // value falls back to the current time instead of an old one.
            if (updateTime == null)
            {
                updateTime = geCurrentDateTimeStringInUserTZ ( myBajaContext, myPage );
            } // if
            else {
                removeSessionObject (renderCtx, MGR_PENDING_UPDATE_TIME);
            }
        }catch (java.sql.SQLException sqle)
        {
            chartError = sqle.getMessage ();
            Logger.println (sqle, 3);
        }catch (Exception ee)
        {
            chartError = ee.getMessage ();
            Logger.println (ee, 3);
        } // try



        result.put ("header", getHeader (renderCtx, MgrReqUtil.MGR_PENDING));
        result.put ("type", "chart");
        result.put ("lastUpdate", updateTime);
        result.put ("lastRetrieve", retrieveTime);

        if (chartError != null)
        {
            result.put ("node", "errNode");
            result.put ("errMsg", chartError);
        } // if
        else {
            result.put ("node", "okNode");
            result.put ("chart", chartSet);
        }

        returnData = new DictionaryData (result);

        return returnData;
    } // getMgrPendingData


    /**
     * Returns the localized header for the graph type followed by ":" and the apps name.
     * Utilization and any unknown type use RUN_REQ_PROCESS_MANAGER, and pending uses
     * PEND_REQ_MANAGER; both checks ignore case. The bundle is looked up for the locale of the
     * current Baja context.
     */
    private static String
    getHeader (RenderingContext renderCtx, String graphType)
    {
        String result = null;

        String headerStr = "";

        String appsName = null;
        ResourceBundle bundle = null;

        appsName = _getAppsName (renderCtx);
        bundle = ResourceBundle.getBundle
                        ("oracle.apps.fnd.oam.resources.CPResourceBundle", 
                        ( BajaRenderingContext.getBajaContext ( renderCtx ) ).getLocaleContext ().getLocale ());
        // This default covers graph types that match neither branch below.
        headerStr = bundle.getString ("RUN_REQ_PROCESS_MANAGER");

        if (graphType.equalsIgnoreCase (MgrReqUtil.MGR_UTILIZATION))
        {
            headerStr = bundle.getString (
                    "RUN_REQ_PROCESS_MANAGER");
        } // if
        else if (graphType.equalsIgnoreCase (MgrReqUtil.MGR_PENDING))
        {
            headerStr = bundle.getString (
                       "PEND_REQ_MANAGER");
        } // else

        Object args[] =
        {headerStr, ":", appsName};
        // headerStr is passed as an argument, so single quotes or braces in the bundle text stay
        // literal. Result is header + ":" + appsName, e.g.
        // "<header>:PROD". A null appsName is formatted as the text "null".
        result = new MessageFormat ("{0}" + "{1}" + "{2}").format (args);

        return result;
    } // getHeader

    /**
     * Prefers the "target" property of the current page, and calls getCurrentAppsName only when
     * that property is null.
     */
    private static String
    _getAppsName (RenderingContext renderCtx)
    {
        String result = null;

        result = _getAppsNameFromUrl (renderCtx);

        if (result == null)
        {
            result = getCurrentAppsName ( renderCtx );
        }
        return result;
    } // _getAppsName

    /**
     * Returns the page's "target" property, or null when the page does not carry one, which lets
     * _getAppsName fall back.
     */
    private static String
    _getAppsNameFromUrl (RenderingContext renderCtx)
    {
        String result = null;

        Page myPage = BajaRenderingContext.getPage ( renderCtx );

        result = myPage.getProperty ("target");

        return result;
    } // _getAppsNameFromUrl


    /**
     * Renders a 2 by 5 graph of type 18 from values set in the code: two series labelled in
     * mRowLabels across five manager columns. Column 0 of each row and each legend entry get the
     * same drill-down link. It uses the three-argument createGraph, so no refresh interval is
     * passed.
     */
    private static String 
    _getUtilChart2 (RenderingContext renderCtx)
    {
        String result = null;

        BajaContext bajaCtx = BajaRenderingContext.getBajaContext ( renderCtx );        
        GraphData gd = new GraphData();
        gd.mGraphType = 18;
        gd.mRows = 2;
        gd.mColumns = 5;
        gd.mData = new double[gd.mRows][gd.mColumns];

        gd.mData[0][0] = 2;
        gd.mData[0][1] = 4;
        gd.mData[0][2] = 5;
        gd.mData[0][3] = 3;
        gd.mData[0][4] = 7;
        gd.mData[1][0] = 5;
        gd.mData[1][1] = 1;
        gd.mData[1][2] = 2;
        gd.mData[1][3] = 4;
        gd.mData[1][4] = 2;

        gd.mRowLabels = new String[gd.mRows];
        gd.mRowLabels[0] = "runnign request";
        gd.mRowLabels[1] = "process";

        gd.mColumnLabels = new String[gd.mColumns];
        gd.mColumnLabels[0] = "mgr1";
        gd.mColumnLabels[1] = "mgr2";
        gd.mColumnLabels[2] = "mgr3";
        gd.mColumnLabels[3] = "mgr4";
        gd.mColumnLabels[4] = "mgr5";

        // Add drill-down links
        gd.mDrillDownLinks = new String[gd.mRows][gd.mColumns];

        // Legend items with drill-down links.
        gd.mShowLegend = true;
        gd.mLegendDrillDownLinks = new String[gd.mRows];
        String mdLink = "http://host1.example:16066/uix/em/oam/functionMap$target=oam1157";
        // One pass per row, 2 here: it fills the first data cell's link and that row's legend
        // link.
        for ( int i = 0; i < gd.mRows; i++)
        {
            gd.mDrillDownLinks[i][0] = mdLink;
            gd.mLegendDrillDownLinks[i] = mdLink;
        }

        // No titles
        gd.mTitle = "";
        // Width 400 overrides m_x for this chart, and the height comes from m_y.
        gd.mY1Title = "";
        gd.mO1Title = "";
        gd.mX = 400;
        gd.mY = m_y;


        result = ChartUtil.createGraph ( bajaCtx, 
                BajaRenderingContext.getPage ( renderCtx ),
                gd );

        return result;

    } // _getUtilChart2



    /**
     * Returns the session's cached list when present. Otherwise it reads the user's type-16 chart
     * items, whose keys look like "12_Std_Mgr" and whose values are node names. That key parses to
     * queue ID 12 and queue name "Std_Mgr", because only the first underscore splits the key. With
     * no selected items, it falls back to mgrRequest's default list. List order follows Hashtable
     * key enumeration, not any stored order.
     */
    public static ArrayList
    getMgrList_utilization (RenderingContext renderCtx, java.sql.Connection sqlConn,
                            MgrReqUtil mgrRequest, int userID)
        throws java.sql.SQLException, Exception
    {
        ArrayList list = (ArrayList) getSessionObject (renderCtx,
                                        MGR_LIST_UTILIZATION_KEY);
        if (list == null)
        {
            // initialize cache data
            int retrieveType = 16;
            String queueName = null;
            String key = null;
            String node_r = null;
            int queueId = -1;

            // get selected list from CHART table
            ChartSetting c_s = new ChartSetting ();
            // Loads the selected items for this user and retrieve type 16 into c_s, and
            // getSelectedList reads them out.
            c_s.retrieveMgrChartItems (sqlConn, retrieveType, userID);
            Hashtable chartList = c_s.getSelectedList ();

            if (!chartList.isEmpty ()) // not empty
            {
                list = new ArrayList ();
                for (Enumeration eList = chartList.keys (); eList.hasMoreElements ();)
                {
                    key = (String) eList.nextElement ();
                    // A key without "_" makes indexOf return -1, and substring(0, -1) throws
                    // StringIndexOutOfBoundsException; a non-numeric prefix throws
                    // NumberFormatException. Either failure reaches the caller.
                    queueId = Integer.parseInt (key.substring (0,
                                                key.indexOf ("_")));
                    queueName = key.substring (key.indexOf ("_") + 1);
                    node_r = (String) chartList.get (key);
                    list.add ( new MgrBobj (queueId, queueName, node_r));
                }
            } // if (!chartList.isEmpty ())
            else {
                // The default list has to be loaded into mgrRequest on this connection before
                // getMgrList_utilization can return it.
                mgrRequest.retrieveDefaultMgrList ( sqlConn );
                list = mgrRequest.getMgrList_utilization ();
            } // else
        }
      return list;
    } // getMgrList_utilization

    /**
     * Same flow as getMgrList_utilization but for retrieve type 14; the default branch reads
     * getMgrList_pending from the loaded default list. The same "<id>_<name>" key format and parse
     * failures apply.
     */
    public static ArrayList
    getMgrList_pending (RenderingContext renderCtx, java.sql.Connection sqlConn,
                        MgrReqUtil mgrRequest, int userID)
        throws java.sql.SQLException, Exception
    {
        ArrayList list = (ArrayList) getSessionObject (renderCtx,
                                        MGR_LIST_PENDING_KEY);
        if (list == null)
        {
            // initialize cache data
            int retrieveType = 14;
            String queueName = null;
            String key = null;
            String node_r = null;

            //  get selected list from CHART table
            ChartSetting c_s = new ChartSetting ();
            c_s.retrieveMgrChartItems (sqlConn, retrieveType, userID);
            Hashtable chartList = c_s.getSelectedList ();

            if (!chartList.isEmpty ()) // not empty
            {
                list = new ArrayList ();

                for (Enumeration eList = chartList.keys (); eList.hasMoreElements ();)
                {
                    key = (String) eList.nextElement ();
                    int queueId = Integer.parseInt (key.substring (0,
                                                    key.indexOf ("_")));
                    queueName = key.substring (key.indexOf ("_") + 1);
                    node_r = (String) chartList.get (key);
                    list.add ( new MgrBobj (queueId, queueName, node_r));
                }
            }  // if (!chartList.isEmpty ())
            else {
                // The default list is loaded first, then read out through the pending getter.
                mgrRequest.retrieveDefaultMgrList ( sqlConn );
                list = mgrRequest.getMgrList_pending ();
            } // else
        }
      return list;
    } // getMgrList_pending

    /**
     * Borrows an apps connection, resolves the user ID, loads the manager list and fetches each
     * manager's running and process counts. It then returns the connection, caches the MgrReqUtil,
     * stores the update and retrieve times in the session and renders a two-row chart. It returns
     * null when the manager list is empty.
     */
    private static String
    _retrieveMgrUtilizationChart (RenderingContext renderCtx, int thinGraphType,
                                  int graphRefreshInterval)
        throws java.sql.SQLException, Exception
    {
        String chartSet = null;
        Page myPage = BajaRenderingContext.getPage ( renderCtx );
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext ( renderCtx );
        String appsName = _getAppsName ( renderCtx );

        MgrReqUtil mgrRequest = null;
        // The key is className + MGR_UTILIZATION + "BOBJ", separate from the pending cache key.
        String cacheKey = className + MgrReqUtil.MGR_UTILIZATION
                          + "BOBJ";

        mgrRequest = (MgrReqUtil) getCachedObject (renderCtx,
                                                   cacheKey);

        // A new MgrReqUtil is filled on every call, so the counts come from this request's
        // queries.
        mgrRequest = new MgrReqUtil ();
        java.sql.Connection sqlConn = null;
        ArrayList mgrList_utilization = null;
        ArrayList runningCount = null;
        ArrayList processCount = null;
        try
        {
        sqlConn = getAppsDatabaseConnection ( renderCtx, appsName );
        CpConnectInfo cpConnInfo = getCpConnectInfo ( renderCtx, appsName );
        int userID = -1;
        // When applUid is null, the ID is looked up by applUsrName. Otherwise applUid is parsed,
        // and a non-numeric value throws NumberFormatException before any counts are fetched.
        if ( cpConnInfo.applUid == null )
        { // no uid, look up by user name
            userID = ChartSetting.getUserID ( sqlConn, cpConnInfo.applUsrName );
        }
        else {
            userID = Integer.parseInt ( cpConnInfo.applUid );
        } // else
        mgrList_utilization = getMgrList_utilization ( renderCtx, sqlConn, mgrRequest, userID );
        // The counts are read by list position below, so runningCount and processCount are used as
        // parallel to this list in the same order.
        mgrRequest.setMgrList_utilization ( mgrList_utilization );
        // get each manager's process and running count
        mgrRequest.retrieveMgrRunning_processCount ( sqlConn );

        mgrRequest.setUpdateTime ( geCurrentDateTimeStringInUserTZ ( bajaCtx, myPage ) );
        runningCount = mgrRequest.getRunningCount ();
        processCount = mgrRequest.getProcessCount ();
        }
        finally
        {
            // The finally block returns the borrowed connection even when a query or parse throws,
            // so the pool gets it back before the exception reaches the data method.
            if ( sqlConn != null )
                returnAppsDatabaseConnection ( renderCtx, sqlConn );
        }

          // The object is cached only after a successful fetch, because an exception above skips
          // this line.
          setCachedObject (renderCtx,
                           cacheKey,
                           mgrRequest, cacheTime);

        setSessionObject (renderCtx,
                          MGR_UTILIZATION_UPDATE_TIME,
                          mgrRequest.getUpdateTime ());
        // NOT_AVAILABLE is localized for the context locale and stays in place when MgrReqUtil has
        // no retrieve time.
        String RetrieveTime = ResourceBundle.getBundle (
                "oracle.apps.fnd.oam.resources.CPResourceBundle", 
                bajaCtx.getLocaleContext ().getLocale ()
             ).getString ("NOT_AVAILABLE");
        if ( mgrRequest.getRetrieveTime () != null )
        {
                        RetrieveTime = convertServerToUserTimezoneString ( bajaCtx,
                                                        mgrRequest.getRetrieveTime () );
        } // if
        setSessionObject (renderCtx,
                          MGR_UTILIZATION_RETRIEVE_TIME,
                          RetrieveTime);

        // Passing null drill-down links makes formatGraphData skip its legend-link setup.
        String[][] drilldownHost = null;
        int numRows = 2;
        int numCols = mgrList_utilization.size ();

        // With no managers, no chart is built and null goes back, which the caller turns into
        // NO_DATA_FOUND_CHART text.
        if (numCols > 0)
        {
            int[][] numProcessesRunningData = new int[numRows][numCols];
            String[] xAxis = new String[numRows];
            String[] yAxis = new String[numCols];


            for ( int i = 0; i < numCols; i++ )
            {
                // Row 0 holds each manager's running request count, parsed from the string at the
                // same index.
                numProcessesRunningData[0][i] =  (Integer.parseInt ((String) runningCount.get (i)));
            } // for
            for ( int i = 0; i < numCols; i++ )
            {
                // Row 1 is processes minus running; for example, 5 processes with 2 running gives
                // 3 available. The running and available segments therefore add up to the process
                // count.
                numProcessesRunningData[1][i] = (Integer.parseInt ((String) processCount.get (i)) -
                                            Integer.parseInt ((String) runningCount.get (i)));
            } // for


            // The two series labels are fixed English text rather than resource-bundle strings,
            // unlike the header and NOT_AVAILABLE.
            xAxis[0] = "Running Requests";
            xAxis[1] = "Available Processes";

            for ( int i = 0; i < numCols; i++ )
            {
                // Each column is labelled with its manager's queue name, in the same order as the
                // counts.
                String mgr = ((MgrBobj) mgrList_utilization.get (i)).getUser_oncurrent_queue_name ();
                yAxis[i] = mgr;
            }

            // The eight-argument overload receives the real rendering context so ChartUtil can get
            // the current page from it.
            chartSet = formatGraphData (
                               bajaCtx,
                               numProcessesRunningData,
                               xAxis,
                               yAxis,
                               drilldownHost,
                               thinGraphType,
                               graphRefreshInterval, renderCtx);
        } // if
        return chartSet;
    } // _retrieveMgrUtilizationChart

    /**
     * Same connection, cache and session flow as the utilization retrieve, but it fetches one
     * pending count per manager and renders a one-column chart with one row per manager. It
     * returns null when the pending list is empty.
     */
    private static String
    _retrieveMgrPendingChart (RenderingContext renderCtx, int thinGraphType,
                              int graphRefreshInterval)
        throws java.sql.SQLException, Exception
    {
        String chartSet = null;
        Page myPage = BajaRenderingContext.getPage ( renderCtx );
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext ( renderCtx );
        String appsName = _getAppsName ( renderCtx );

        MgrReqUtil mgrRequest = null;

        // The key is className + MGR_PENDING + "BOBJ", separate from the utilization cache entry.
        String cacheKey = className + MgrReqUtil.MGR_PENDING
                          + "BOBJ";


        mgrRequest = (MgrReqUtil) getCachedObject (renderCtx,
                                         cacheKey);
        mgrRequest =            new MgrReqUtil ();
        java.sql.Connection sqlConn = null;
        ArrayList mgrList_pending = null;
        ArrayList pendingCount = null;
        try
        {
        sqlConn = getAppsDatabaseConnection ( renderCtx, appsName );
        CpConnectInfo cpConnInfo = getCpConnectInfo ( renderCtx, appsName );
        int userID = -1;
        // User ID resolution matches the utilization path: a lookup by user name when applUid is
        // null, otherwise a parse of applUid.
        if ( cpConnInfo.applUid == null )
        { // no uid, look up by user name
            userID = ChartSetting.getUserID ( sqlConn, cpConnInfo.applUsrName );
        }
        else {
            userID = Integer.parseInt ( cpConnInfo.applUid );
        } // else

        mgrList_pending = getMgrList_pending ( renderCtx, sqlConn, mgrRequest, userID );
        mgrRequest.setMgrList_pending ( mgrList_pending );
        // pendingCount is read by index below, so it is used in the same order as mgrList_pending.
        mgrRequest.retrieveMgrPendingCount ( sqlConn );
        mgrRequest.setUpdateTime ( geCurrentDateTimeStringInUserTZ ( bajaCtx, myPage ) );
        pendingCount = mgrRequest.getPendingCount ();
        }
        finally
        {
            // The finally block returns the connection before any exception propagates to
            // getMgrPendingData.
            if ( sqlConn != null )
                returnAppsDatabaseConnection ( renderCtx, sqlConn );
        }

        setCachedObject (renderCtx,
                         cacheKey,
                         mgrRequest, cacheTime);

        for (int i = 0; i < mgrList_pending.size (); i++)
        {
        }

        setSessionObject (renderCtx,
                          MGR_PENDING_UPDATE_TIME,
                          mgrRequest.getUpdateTime ());
        String RetrieveTime = ResourceBundle.getBundle (
                "oracle.apps.fnd.oam.resources.CPResourceBundle", 
                bajaCtx.getLocaleContext ().getLocale ()
             ).getString ("NOT_AVAILABLE");

        // Without a retrieve time, the localized NOT_AVAILABLE text is stored instead of a
        // converted time.
        if ( mgrRequest.getRetrieveTime () != null )
        {
            RetrieveTime = convertServerToUserTimezoneString ( bajaCtx,
                                            mgrRequest.getRetrieveTime () );
        } // if
        setSessionObject (renderCtx,
                          MGR_PENDING_RETRIEVE_TIME,
                          RetrieveTime);

        String[][] drilldownHost = null;
        int numRows = mgrList_pending.size ();
        // Zero managers skips rendering and returns null, and the caller substitutes
        // NO_DATA_FOUND_CHART.
        if (numRows > 0)
        {
            int[] numProcessesRunningData = new int[numRows];
            String[] xAxis = new String[numRows];


            for ( int i = 0; i < numRows; i++ )
            {
                    // Each count is parsed from a string, and a non-numeric value throws
                    // NumberFormatException out of this method.
                    numProcessesRunningData[i] =
                            (Integer.parseInt ((String) pendingCount.get (i)));
            } // for
            for(int i = 0; i < numRows; i++) {
                xAxis[i] = ((MgrBobj) mgrList_pending.get(i)).getUser_oncurrent_queue_name ();
            }

            // The seven-argument one-dimensional overload turns the n counts into n rows of a
            // single column.
            chartSet  = formatGraphData (
                           bajaCtx,
                           numProcessesRunningData,
                           xAxis,
                           drilldownHost,
                           thinGraphType,
                           graphRefreshInterval, renderCtx);
        } // if
      return chartSet;
    } // retrieveMgrPending

    /**
     * Passes null as the rendering context to the eight-argument version, which hands it to
     * BajaRenderingContext.getPage.
     */
    private static String
    formatGraphData ( BajaContext bCtx,
                          int[][] numProcessesRunningData,
                          String[] dataSet_Type,
                          String[] dataSet_rate_Type,
                          String[][] hostURLs,
                          int graphType,
                          int graphRefreshInterval )
    {
        return formatGraphData ( bCtx,
                          numProcessesRunningData,
                          dataSet_Type,
                          dataSet_rate_Type,
                          hostURLs,
                          graphType,
                          graphRefreshInterval, null );
    }
    /**
     * Copies the int matrix into GraphData as doubles. It labels rows from dataSet_Type and
     * columns from dataSet_rate_Type, which must be at least as long as the row and column counts.
     * It sets size, legend, depth 20 and the optional drill-down links, then renders through the
     * four-argument createGraph with the refresh interval.
     */
    private static String
    formatGraphData ( BajaContext bCtx,
                          int[][] numProcessesRunningData,
                          String[] dataSet_Type,
                          String[] dataSet_rate_Type,
                          String[][] hostURLs,
                          int graphType,
                          int graphRefreshInterval, final RenderingContext rendCtx )
    {
        String result = null;
        GraphData gd = new GraphData ();
        int numRows = numProcessesRunningData.length;
        // The column count comes from row 0, so the matrix needs at least one row and equal-length
        // rows. The utilization caller passes two rows of numCols values each.
        int numCols = numProcessesRunningData[0].length;
        gd.mRows = numRows;
        gd.mColumns = numCols;
        gd.mData = new double[numRows][numCols];
        for ( int i = 0; i < numRows; i++ )
        {
            for ( int j = 0; j < numCols; j++ )
            {
                gd.mData[i][j] = numProcessesRunningData[i][j];
            } // for
        } // for
        gd.mRowLabels = new String[numRows];
        for ( int i = 0; i < numRows; i++ )
        {
            gd.mRowLabels[i] = dataSet_Type[i];
        }
        gd.mColumnLabels = new String[numCols];
        for ( int i = 0; i < numCols; i++ )
        {
            gd.mColumnLabels[i] = dataSet_rate_Type[i];
        } // for

        gd.mX = m_x;
        gd.mY = m_y;

        // No titles
        gd.mY1Title = null;
        gd.mTitle = null;
        gd.mO1Title = null;
        gd.mSubTitle = null;

        // Graph type
        gd.mGraphType = graphType;

        // Show legend
        gd.mShowLegend = true;

     // Add drill-down links
      gd.mDrillDownLinks = hostURLs;

      // Legend items with drill-down links.
      if ( hostURLs != null && hostURLs.length > 0 )
      {
        // Each legend entry links to the first column's link for that row; a null or empty array
        // leaves mLegendDrillDownLinks unset.
        gd.mLegendDrillDownLinks = new String[hostURLs.length];
        for ( int i = 0; i < hostURLs.length; i++)
        {
          gd.mLegendDrillDownLinks[i] = hostURLs[i][0];
        }
      }

        gd.mDepth = 20;

        result = ChartUtil.createGraph ( bCtx, BajaRenderingContext.getPage ( rendCtx ), gd, graphRefreshInterval );

        return result;
    } // formatGraphData

    /**
     * Passes null as the rendering context to the seven-argument one-dimensional version.
     */
    private static String
    formatGraphData ( BajaContext bCtx,
                          int[] numProcessesRunningData,
                          String[] dataSet_Type,
                          String[][] hostURLs,
                          int graphType,
                          int graphRefreshInterval )
    {
        return formatGraphData ( bCtx,
                          numProcessesRunningData,
                          dataSet_Type,
                          hostURLs,
                          graphType,
                          graphRefreshInterval, null );
    }
    /**
     * Turns a flat array of n values into an n by 1 graph. Row labels come from dataSet_Type, and
     * the single column gets an empty label. For example, counts {4, 0, 7} become rows 4, 0 and 7
     * in one column. Depth is 10, half the matrix version's 20.
     */
    private static String
    formatGraphData ( BajaContext bCtx,
                          int[] numProcessesRunningData,
                          String[] dataSet_Type,
                          String[][] hostURLs,
                          int graphType,
                          int graphRefreshInterval, final RenderingContext rendCtx )
    {
        String result = null;
        GraphData gd = new GraphData();
        // An empty array gives zero rows; the only caller returns before this when the list is
        // empty.
        int numRows_presentation = numProcessesRunningData.length;
        int numCols_presentation = 1;

        gd.mRows = numRows_presentation;
        gd.mColumns = numCols_presentation;
        gd.mData = new double [ numRows_presentation ][ numCols_presentation ];
        for ( int i = 0; i < numRows_presentation; i++ )
        {
            gd.mData[i][0] = numProcessesRunningData[i];
        } // for
        gd.mRowLabels = new String[numRows_presentation];
        for ( int i = 0; i < numRows_presentation; i++ )
        {
            gd.mRowLabels[i] = dataSet_Type[i];
        }
        gd.mColumnLabels = new String[numCols_presentation];
        gd.mColumnLabels[0] = "";

        gd.mX = m_x;
        gd.mY = m_y;

        // No titles
        gd.mY1Title = null;
        gd.mTitle = null;
        gd.mO1Title = null;
        gd.mSubTitle = null;

        // Graph type
        gd.mGraphType = graphType;

        // Show legend
        gd.mShowLegend = true;

     // Add drill-down links
      gd.mDrillDownLinks =  hostURLs;

      // Legend links mirror the matrix version: the first entry of each drill-down row, only when
      // the array is non-null and non-empty.
      if ( hostURLs != null && hostURLs.length > 0 )
      {
        gd.mLegendDrillDownLinks = new String[hostURLs.length];
        for ( int i = 0; i < hostURLs.length; i++)
        {
          gd.mLegendDrillDownLinks[i] = hostURLs[i][0];
        }
      }

        gd.mDepth = 10;

        result = ChartUtil.createGraph ( bCtx, BajaRenderingContext.getPage ( rendCtx ), gd, graphRefreshInterval);

        return result;
    } // formatGraphData



    //////////////////////////////////////////////////////////////
    /////////////////////// Private Methods //////////////////////
    //////////////////////////////////////////////////////////////
    private static ChartSetting getChartSetting ( RenderingContext renderCtx, int retrieveType )
        throws java.sql.SQLException, Exception
    {
        // Borrows an apps connection, resolves the user ID and loads the chart setting for the
        // given retrieve type; the connection is returned in finally even when the load throws.
        // Exceptions propagate, and the data methods turn them into the "err" map.
        ChartSetting cs = null;
        // Only the "target" page property is used here, with no getCurrentAppsName fallback,
        // unlike _getAppsName used elsewhere in this class.
        String appsName = BajaRenderingContext.getPage ( renderCtx ).getProperty ( "target" );
        java.sql.Connection sqlConn = null;
        try
        {
        sqlConn = getAppsDatabaseConnection ( renderCtx, appsName );
        CpConnectInfo cpConnInfo = getCpConnectInfo ( renderCtx, appsName );
        int userID = -1;
        if ( cpConnInfo.applUid == null )
        { // no uid, look up by user name
            userID = ChartSetting.getUserID ( sqlConn, cpConnInfo.applUsrName );
        }
        else {
            userID = Integer.parseInt ( cpConnInfo.applUid );
        } // else
        cs = new ChartSetting ();
        cs.retrieveChartSetting ( sqlConn, retrieveType, userID );
        }
        finally
        {
            if ( sqlConn != null )
                returnAppsDatabaseConnection ( renderCtx, sqlConn );
        }
        return cs;
    } // getChartSetting

    /**
     * Maps a chart-type name to the numeric graph type that is passed to ChartUtil. Matching
     * ignores case, and any name not listed, including "AA" or "table", yields 17.
     */
    private static int getThinGraphType ( String chartType )
    {
        // chartType maps to thin Graph type
        int thinChartType = 17;

        // PIE gives 55, BAR_HORIZ_CLUST gives 24, BAR_VERT_STACK gives 18 and BAR_HORIZ_STACK
        // gives 25; the first match wins.
        if ( chartType.equalsIgnoreCase( "PIE" ) )
            thinChartType = 55;
        else if ( chartType.equalsIgnoreCase( "BAR_HORIZ_CLUST" ) )
            thinChartType = 24;
        else if ( chartType.equalsIgnoreCase( "BAR_VERT_STACK" ) )
            thinChartType = 18;
        else if ( chartType.equalsIgnoreCase( "BAR_HORIZ_STACK" ) )
            thinChartType = 25;

        return thinChartType;
    } // getThinGraphType

    /**
     * Returns refreshPage's answer for this rendering context, called with null as its second
     * argument; the local variables play no part in the result.
     */
    private static boolean
    _needFreshData ( RenderingContext renderCtx )
    {
        boolean result = false;

        String graphType = null;
        String key = null;

        return refreshPage ( renderCtx, null );
    } // _needFreshData
} // MgrUtilizationHandler
