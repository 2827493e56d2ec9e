/*
 * Serves the data and events for a paged, sortable table of registered applications for one
 * target, keeping each target's RegisAppList in the user session under a key built from P_BOBJ and
 * the target name. getDataTable resolves that key from the page's "target" property or the
 * remembered CURRENT_BOBJ key, creates the list if absent, and has getTableRows load it from the
 * apps database when it is empty or the page is reloaded. getTableRows then cuts one block of
 * BLOCK_SIZE rows, which getMappedList turns into row dictionaries. The event handlers doSort and
 * doGo only change session state (the list's sort settings and START_INDEX), which the next
 * getDataTable call reads. getTableDataMap wraps the result, or the exception that stopped it,
 * into the dictionary the page renders.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.RegisApp;
import oracle.apps.fnd.oam.bobj.config.RegisAppList;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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
 * Has only static members; every piece of per-user state goes through the inherited
 * getSessionObject and setSessionObject calls rather than through fields.
 */
public class RegisAppHandler  extends oracle.apps.fnd.oam.sdk.common.OAMHandler  {

	public static final String RCS_ID = "$Header: RegisAppHandler.java 120.1 2005/10/10 17:33:25 devuser noship $";
	
    /**
     * Because this is true, each method that checks it logs its entry and exit at level 0.
     */
    private static boolean DEBUG = true;

    private final static String clNm = "oracle.apps.fnd.oam.handlers.activity.RegisAppHandler";



     // ---- session state keys
    private static String START_INDEX =
        "oracle.apps.fnd.oam.handlers.activity.RegisAppHandler.START_INDEX";

    /**
     * CURRENT_BOBJ holds the session key of the list last shown; that key is P_BOBJ plus "." plus
     * the target, so target "PROD" gives the key P_BOBJ + ".PROD", under which the RegisAppList
     * itself is stored.
     */
    private static final String CURRENT_BOBJ =
        "oracle.apps.fnd.oam.handlers.activity.RegisAppHandler.CURRENT_BOBJ";

    private static final String P_BOBJ =
        "oracle.apps.fnd.oam.handlers.activity.RegisAppHandler.BOBJ";

    /**
     * The event "source" is compared with UIX_TABLE; the three table and page names share one
     * value, and REGIS_APP_PAGE is the page name passed to PageUtil.getDestination.
     */
    private final static String UIX_TABLE="RegisAppTable";
    private static final String  REGIS_APP_TABLE="RegisAppTable";
    private static final String  REGIS_APP_PAGE="RegisAppTable";

    /**
     * BLOCK_SIZE is the number of rows per page of the table; MAP_COUNT is both the key count of
     * each row map and the column count given to getSortStates.
     */
    private static int BLOCK_SIZE = 10;
    private static int MAP_COUNT=3;

    /**
     * Column positions 0 to 2 for id, short name and base path, the same range getSortAttrib and
     * getSortColumn accept.
     */
    private static final int D_ID = 0;
    private static final int D_SHORT_NAME=1;
    private static final int D_BASE_PATH = 2;


    /**
     * Key under which the time of the last database load is put in the data map, in both the ok
     * and the error case.
     */
    private static String UPDATE_TIME = "updateTime";

    /**
     * Handles a sort click on the table: "value" is the column index and "state" the current
     * order, which is reversed, so each click on a column flips its order.
     */
    public static EventResult doSort(BajaContext bajaContext,
                                     Page page,
                                     PageEvent event) throws Throwable {

        final String methodName = "doSort";
        if(DEBUG)
            Logger.println("In:"+clNm+"."+methodName,0);


        if (event.getParameter("source").equals(UIX_TABLE)) {
            int state =
                Integer.parseInt(event.getParameter("value"));
            boolean order = reverseSortOrderB(event.getParameter("state"));

            // An index outside 0 to 2 becomes -1 here and is passed to setSort as is.
            int type = getSortAttrib(state);

            String target = page.getProperty("target");
            String bobjName = (String)getSessionObject(bajaContext, CURRENT_BOBJ);

            // With no remembered key, the key is rebuilt from the page's target and remembered, so
            // getDataTable finds the same list later.
            if(bobjName==null)
            {
                   bobjName = P_BOBJ+"."+target;
                   setSessionObject(bajaContext,CURRENT_BOBJ,bobjName );
            }


            RegisAppList registeredApps =
                (RegisAppList)getSessionObject(bajaContext, bobjName);
              // A new list starts empty, and getTableRows loads any empty list from the database
              // before showing it.
              if (registeredApps == null) {
                  registeredApps = new RegisAppList(target);
                  setSessionObject(bajaContext, bobjName, registeredApps);
              }



            registeredApps.setSort(type, order);

            // Paging restarts at the first block so that the newly sorted rows are shown from the
            // top.
            setSessionObject(bajaContext, START_INDEX,
                             String.valueOf(0));


        }

         if(DEBUG)
            Logger.println("Out:"+clNm+"."+methodName,0);


       return new EventResult(page);

    }

    /**
     * Handles the table's navigation event: "value" is the new start index as a string, stored
     * unchanged for getDataTable to read through getSTART_INDEX.
     */
    public static EventResult doGo(BajaContext bajaContext,
                                   Page page,
                                   PageEvent event)
                            throws Throwable {

        final String methodName = "doGo";
        if(DEBUG)
            Logger.println("In:"+clNm+"."+methodName,0);
        if (event.getParameter("source").equals(UIX_TABLE)) {
            String target = event.getParameter("value");

             setSessionObject(bajaContext, START_INDEX,
                              target);

        }

        if(DEBUG)
            Logger.println("Out:"+clNm+"."+methodName,0);
        return null;


    }



    /**
         * Builds the data map for the registered applications table.
         * @param rndcntxt
         * @param strGo
         * @param noOfRows
         * @return
         */
        public static DataObject getDataTable(RenderingContext rndcntxt,
                                              String strGo,
                                              String noOfRows)
         {
            final String methodName = "getTable";
            if(DEBUG)
                     Logger.println("In:"+clNm+"."+methodName,0);

            // Stays null on success; a non-null value makes getTableDataMap choose the error node.
            Exception e = null;
            TableData tableData = null;

            BajaContext  bctxt =null;
            Page   page = null;

            bctxt = BajaRenderingContext.getBajaContext(rndcntxt);
            page = BajaRenderingContext.getPage(rndcntxt);

            String heading = null;
            String currDate = "";
            String tableDest=null;
            DataObject sortState = null;

        try {
            String target = page.getProperty("target");
            String bobjName =null;

            // A non-empty target on the page takes priority and becomes the remembered key;
            // otherwise the key remembered by an earlier request or by doSort is reused.
            if( target!=null && !target.equals("") )
            {
                   bobjName = P_BOBJ+"."+target;
                   setSessionObject(rndcntxt,CURRENT_BOBJ,bobjName );

            }
            else
                 bobjName = (String) getSessionObject(rndcntxt,CURRENT_BOBJ);


            if(bobjName==null)
            {
                   checkAppsName(target,bctxt);

            }

         RegisAppList registeredApps = (RegisAppList)getSessionObject(rndcntxt,bobjName);

                 if(registeredApps==null)
                 {
                    // Recovers the target from the key by dropping the prefix and the dot, so the
                    // key P_BOBJ + ".PROD" gives "PROD".
                    String appsName =bobjName.substring(P_BOBJ.length()+1);
                                         if(DEBUG)
                                          Logger.println("appsName:"+appsName,0);


                   registeredApps = new RegisAppList(appsName);

                       setSessionObject(rndcntxt,bobjName,registeredApps );


                 }

            // The destination carries the target as a page property so that links from the table
            // stay on the same target.
            Hashtable hPropTable = new Hashtable();
            hPropTable.put("target",registeredApps.getAppsName() );
                        tableDest = PageUtil.getDestination(bctxt,REGIS_APP_PAGE,hPropTable,null);


            // Read before getTableRows, which may reset the session start index to 0 on a reload;
            // it is read again below so that TableData gets the index the rows were actually cut
            // from.
            int iActualStartIndex = getSTART_INDEX (START_INDEX,bctxt);
                    DataObject[]  listTable = getTableRows
                                                (
                                                 registeredApps,
                                                 iActualStartIndex,
                                                 rndcntxt
                                                );

             int startIndex = getSTART_INDEX (START_INDEX,bctxt);

            // TableData gets the block of rows, its start index and the full list size, from which
            // the table's navigation is built.
            tableData = new TableData
                                     (listTable,
                                    startIndex,
                                    registeredApps.size());
            tableData.setBlockSize(BLOCK_SIZE );


                    heading =getTableHeader(
                                             registeredApps.getAppsName(),
                                             bctxt
                                            );

                    currDate = registeredApps.getUpdateTime();


                   // Passes the list's current sort attribute and order so that the table marks
                   // the sorted column.
                   sortState  = getSortStates(
                                        getSortColumn(registeredApps.getSortAttrib()),
                                        JavaUtil.sortOrder(registeredApps.getSortOrder()),
                                        MAP_COUNT);


        }
        catch (Exception ex)
        {
            // Any failure above is logged and handed to getTableDataMap, so the page renders an
            // error node instead of the request failing.
            Logger.println(ex,1);
            e = ex;
        }
        if(DEBUG)
            Logger.println("Out:"+clNm+"."+methodName,0);

        DictionaryData dataMap = getTableDataMap(e, heading, currDate,
                                                 tableDest, tableData, sortState);

        // Saves the finished data map under this method's full name before returning it.
        OAMSupportUtil.savePage(rndcntxt, "oracle.apps.fnd.oam.servlet.ui.handlers.config.RegisAppHandler.getDataTable",
                                dataMap);
        return dataMap;
    }


        /**
        * Method to create the dataobject table data map for the table region.
        * @param ex error raised while building the table, or null
        * @param heading
        * @param currDate
        * @param destination
        * @param dataTable
        * @param sortState
        * @return the created DictionaryData map to be send to the caller
        */
            public static DictionaryData getTableDataMap( Exception ex,
                                                          String heading,
                                                          String currDate,
                                                          String destination,
                                                          DataObject 		 dataTable ,
                                                          DataObject sortState)
                                  throws NullPointerException
            {

                // Builds the map for the table region; "node" selects which branch of the page is
                // shown.
                ArrayMap am = new ArrayMap(4,4);

                    am.put(UPDATE_TIME, currDate);

                    // In the error case only the node and the exception text are added; the table,
                    // destination and sort state are left out.
                    if (ex != null) {
                        am.put("node", "errNode");

                        am.put("errMsg", ex.toString());
                    } else
                    {
                        am.put("node", "okNode");

                        am.put("tableDest", destination);

                        am.put("currentTable", dataTable);

                        am.put("sortState", sortState);

                    }


                return new DictionaryData(am);

            }
     /**
      * Returns the rows for one block starting at startIndex, after refreshing the list from the
      * database when it is empty or the page was reloaded.
      */
     private static DataObject[] getTableRows( RegisAppList registeredApps ,
                                               int startIndex,
                                               RenderingContext       rndCntxt
                                              )
    throws Exception
    {
                      Page page = null;

                      page=BajaRenderingContext.getPage(rndCntxt);
                     // reload the list from the database if it is empty or the page is reloaded
                         if( registeredApps.isEmpty() ||
                          isPageReloaded(rndCntxt) )
                     {

                         // The time is taken before the load and stored only after retrieveList
                         // returns, so a failed load leaves the old update time in place.
                         String formattedCurrDate =geCurrentDateTimeStringInUserTZ(
                                                                   BajaRenderingContext.getBajaContext(rndCntxt),
                                                                   page);

                        Connection conn = getAppsDatabaseConnection(
                                             rndCntxt,
                                             registeredApps.getAppsName()
                                           );


                            // The connection is returned in the finally block, so it goes back
                            // even when retrieveList throws.
                            try {
                            registeredApps.retrieveList(conn);
                            registeredApps.setUpdateTime(formattedCurrDate);
                            } finally {
                            if (conn != null) returnAppsDatabaseConnection(
                                rndCntxt,
                                conn);
                            }

                          // After a reload the old start index may lie past the new list's end, so
                          // both the local value and the session value go back to 0.
                          startIndex = 0;

                          setSessionObject(rndCntxt, START_INDEX,
                                           String.valueOf(0));


                     }


               // Asks the list for one block of at most BLOCK_SIZE entries beginning at
               // startIndex.
               ArrayList subList = registeredApps.getList(startIndex,BLOCK_SIZE);


              return getMappedList(registeredApps.getAppsName(),subList,rndCntxt ,page);
          }

         /**
          * Returns a dictionary holding one "url": the page URL for the operation and target, with
          * a "#" fragment made from the localized REGIS_APP_HEADER text, so the browser jumps to
          * that named place on the page.
          */
         public static DataObject getFormDest(
            RenderingContext    rndCntxt,
            String              operation,
            String              target)
            {
                    BajaContext bctxt = null;
                DictionaryData map = (DictionaryData) getPageURLWithPageProp(rndCntxt,operation ,target);
                String url =(String) map.selectValue(rndCntxt,"url");

                    bctxt = BajaRenderingContext.getBajaContext(rndCntxt);

                    ResourceBundle bundle =
                                    ResourceBundle.getBundle(
                                    "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                    bctxt.getLocaleContext().getLocale());

                                         String bundleakt = "REGIS_APP_HEADER";

                                                     // The header text is encoded with PageUtil.encode
                                                     // before it is appended as the fragment.
                                                     url+="#"+
                                                            PageUtil.encode(
                                                             bctxt,
                                                             bundle.getString(bundleakt));

            ArrayMap am = new ArrayMap(1);
            am.put("url",url);

                DictionaryData data =  new DictionaryData(am);


                    // Saves the URL dictionary under this method's full name before returning it.
                    OAMSupportUtil.savePage(
                                        rndCntxt,
                        "oracle.apps.fnd.oam.servlet.ui.handlers.config.RegisAppHandler.getFormDest",
                        data  );


             return data;
            }


    /**
     * Builds the table heading by letting MessageFormat put appsName in place of {0}, after the
     * fixed text.
     */
    private static String getTableHeader(
                String appsName,
                BajaContext bctxt
                )
        {
            ResourceBundle.getBundle(
                   "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                   bctxt.getLocaleContext().getLocale());

         String aoHeading ="Registered Applications";

        Object args[] = {appsName};

        MessageFormat mf = new MessageFormat(aoHeading +"{0}");

        return    mf.format(args);
    }

    /**
     * Maps sort attributes 0, 1 and 2 to the same column numbers; any other value gives -1.
     */
    private static int getSortColumn(int indx)
    {
       int sortCol = -1;
        switch (indx) {
        case 0:
            sortCol = 0;
            break;
        case 1:
            sortCol = 1;
            break;
          case 2:
            sortCol = 2;
            break;

        default:
            break;
        }

        return sortCol;
    }

    /**
     * Maps the clicked column index 0, 1 or 2 to the same sort attribute; any other value gives
     * -1.
     */
    private static int getSortAttrib(int indx)
    {
       int sortCol = -1;
        switch (indx) {
        case 0:
            sortCol = 0;
            break;
        case 1:
            sortCol = 1;
            break;
        case 2:
            sortCol = 2;
            break;
        default:
            break;
        }

        return sortCol;
    }

    /**
     * Turns each RegisApp in the block into a dictionary with the keys appID (as a string),
     * shortName and basePath, keeping the order of the list.
     */
    private static DataObject[] getMappedList(String appsName,  List listToMap,RenderingContext rndcntxt,Page page)
    {
        int size;
        String methodName = "getMappedList";
        DataObject[] listData = null;
        BajaRenderingContext.getBajaContext(rndcntxt);

         if(DEBUG)
            Logger.println("In:"+clNm+"."+methodName,0);
            size = listToMap.size();


             // The array has exactly one entry per element of the block, so an empty block gives
             // an empty array.
             listData = new DataObject[size];

                 for (int i = 0; i < size; i++) {
                     RegisApp app = (RegisApp) listToMap.get(i);

                    ArrayMap am = new ArrayMap(MAP_COUNT);
                    am.put("appID",String.valueOf(app.getAppID()));
                    am.put("shortName",app.getShortName());
                    am.put("basePath",app.getBasePath());

                    listData[i] = new DictionaryData(am);


                 }


                if(DEBUG)
                    Logger.println("Out:"+clNm+"."+methodName,0);



    return listData;
    }

}
