/*
 * Serves the user-activity search: it builds, filters, caches, sorts and pages a list of running
 * concurrent requests and forms sessions read from the applications database.
 * searchUserActivityEvent stores the filter criteria in the session and sets a one-shot refresh
 * flag. getUserActivityList then reloads the rows through getUserActivityTable whenever the cached
 * list is absent or the flag is set, and caches them for 600 seconds under a container-specific
 * key. getUserActivityPageData cuts a block of 15 rows from that list with getMappedList, adds
 * detail and database-session links, and attaches the sort state, the database date and a
 * localized header. sortRuleList and doNextPrevious change the cached order and the session paging
 * indexes, which the next render reads; getUmResources caches lookup meanings in the same way.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.usermon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.diagnostics.util.CommonComparator;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handler to facilitate search capabilities in User Mon
 *
 */
public class UmSearchHandler extends OAMHandler {

    public final static String RCS_ID = "$Header: UmSearchHandler.java 120.6.12020000.2 2013/02/06 19:41:21 devuser ship $";


    /**
     * Pages, columns and constants for Search Pages
     */


    private final static String USER_ACTIVITY_DETAILS_PAGE = "oam/usermon/userActivityDetails";
    private final static String USER_ACTIVITY_PAGE = "oam/usermon/userActivity";

    /**
     * Page key passed to getNavLinkURL in getMappedList to build each row's details link.
     */
    private static final String OAM_UM_SEARCH_DETAILS_PAGE_KEY = "UM_SEARCH_DETAILS";

    //keys for the request details page
    private static final String USER_NAME = "user_name";
    /**
     * These names serve as column aliases read from the result set in getUserActivityTable and as
     * keys of each cached row map, so the SQL aliases and these strings must stay in step.
     */
    private static final String PROGRAM_NAME = "pgm_name";
    private static final String TYPE = "type";
    private static final String AUDSID = "audsid";
    private static final String APP_NAME = "app_name";
    private static final String RESP_NAME = "resp_name";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String DETAILS_URI = "details_uri";
    private static final String TYPE_CODE = "type_code";


    // Request details columns names and properties page
    private static final String ACTIVITY_STATUS = "activity_status";
    private static final String PRIORITY = "priority";
    private static final String DURATION = "duration";
    private static final String REQUESTED_START_DATE="requested_start_date";
    private static final String SUBMISSION_DATE ="submission_date";
    private static final String ACTUAL_START_DATE= "actual_start_date";


    //user_activity details
    //constants for user_activity_details_page;
    private static final String APPLICATION_ID="application_id";
    private static final String PROCESS_ID="process_id";
    private static final String CPU_UTILIZED="cpu_utilized";
    private static final String SESSION_PGA_MEMORY="session_pga_memory";
    private static final String SESSION_UGA_MEMORY="session_uga_memory";
    private static final String SESSION_LOGICAL_READS="session_logical_reads";
    private static final String SESSION_PHYSICAL_READS="session_physical_reads";

    /**
     * Parameter names carried on the database-session link that getDbSessionUrl builds.
     */
    private static String CTXT_NAME = "ctxt_name";
    private static String CTXT_VALUE = "ctxt_value";
    private static String USERNAME = "username";

    private static final String PID  = "pid";
    private static final String HOST  = "host";

    private static final String FORM_SESSION_PAGE_KEY = "FORMS_SESSION";

    private static final String MACHINE_NAME = "machine";
    private static final String TERMINAL_NAME = "terminal";
    private static final String FORMS_PID_URL = "forms_pid_url";
    /**
     * Row-map key under which getMappedList stores the database-session link for a row.
     */
    private static String AUDSID_URL = "audsid_url";

    private static String RESP = "responsibility";

    /**
     * Key of the formatted database date in the data returned by getUserActivityPageData.
     */
    private static final String CURRENT_DATE = "current_date";

    private static final String DB_SESSION_PAGE_KEY ="DB_SESSION";

    private static String CUNC_PROG_DETAIL_LINK = "cunc_prog_detail_link";
    /**
     * Type code produced by the concurrent-request half of the query; getMappedList branches on
     * it, and getUserActivityTable binds it in place of the CONCPROG lookup code.
     */
    private static final String CONCURRENT_PROGRAM ="CONCURRENT_PROGRAM";
    private static final String FORM ="FORM";

    // Columns header used for sorting.
    private static final String COLUMN_HEADER[] = {
        USER_NAME,
        PROGRAM_NAME,
        TYPE,
        AUDSID,
        APP_NAME,
        RESP_NAME
    };


    //keys for the user activity search criteria.
    private static final String USER_ACTIVITY_LINK = "user_activity_link";
    /**
     * Keys of the filter criteria map: searchUserActivityEvent writes them and
     * getUserActivityTable reads them to add bind conditions.
     */
    private static final String USER_ID="user_id";
    private static final String DB_SESSION_ID="dbsessionid";
    private static final String COMP_TYPE="comptype";


    //keys to cache page objects
    private static String USER_ACTIVITY_SEARCH_TABLE="userActivitySearchTable";
    /**
     * Prefix that keeps this handler's session and cache keys apart from other handlers; it also
     * names the class in log contexts.
     */
    private static final String clNm = "UmSearchHandler";
    private static final String CUST_HEADER="cust_header";
    /**
     * Combined with the container key through append, so each container caches its own activity
     * list.
     */
    private static final String KEY_USER_ACTIVITY_LIST =
        clNm + "KEY_USER_ACTIVITY_LIST";
    /**
     * Session flag meaning that the cached list is stale; getUserActivityList removes it the first
     * time it sees it.
     */
    private static final String KEY_REFRESH_USER_ACTIVITY_LIST =
        clNm + "KEY_REFRESH_USER_ACTIVITY_LIST";
    /**
     * Paging indexes kept as strings in the session; doNextPrevious sets them, and a reload or a
     * sort removes them so the display goes back to the first block.
     */
    private static final String START_INDEX = clNm + "START_INDEX";
    private static final String END_INDEX = clNm + "END_INDEX";
    /**
     * Session key of the current filter criteria; unlike the keys above, it carries no class
     * prefix.
     */
    private static final String KEY_USER_ACTIVITY_FILTER_CRITERIA = "KEY_USER_ACTIVITY_FILTER_CRITERIA";

    /**
     * Number of rows shown per block; it is used both when slicing the list and as the TableData
     * block size.
     */
    private static int BLOCK_SIZE = 15;

    // Sort Columns and Orders
    private static final String KEY_USER_ACTIVITY_SORT_COLUMN =
        clNm + "KEY_USER_ACTIVITY_SORT_COLUMN";

    /**
     * Together with the sort-column key, it is prefixed with the container key, cached for 600
     * seconds by setSortState, and read back in getUserActivityPageData.
     */
    private static final String KEY_USER_ACTIVITY_SORT_ORDER =
        clNm + "KEY_USER_ACTIVITY_SORT_ORDER";

    /**
     * Initial capacity of each row map, and the column count given to getSortStates; it equals the
     * six sortable columns in COLUMN_HEADER.
     */
    private static final int MAP_COUNT =6;

    private static final String ADV_REQUEST_SEARCH_PAGE_KEY = "ADV_REQUEST_SEARCH";
    private static final String REQ_DETAILS_URL="req_details_url";

    /**
     * Cache key, prefixed with the container key, for the lookup code to meaning map built by
     * getUmResources.
     */
    public static final String KEY_UM_RESOURCE_MAP = "KEY_UM_RESOURCE_MAP";

    /**
     * Column names read from the lookup query in getUmResourceBundle.
     */
    public static final String LOOKUP_CODE="lookup_code";
    public static final String MEANING="meaning";


    /**
     * Returns the paged dataset for rendering the User Activity.
     */
    public static DataObject getUserActivityPageData(RenderingContext event,
                                                                 String propName,
                                                                 String attrName) throws Exception {
        // Any exception while assembling the data, including a missing resource string or an
        // unparsable sort column, makes this method return null.
        try {

            BajaContext bctx = BajaRenderingContext.getBajaContext(event);
            Page page = BajaRenderingContext.getPage(event);
            String target = page.getProperty("target");
            // This must run before the start index is read, because a reload inside
            // getUserActivityList removes START_INDEX and sends paging back to the start.
            ArrayList lBObj = getUserActivityList(bctx, page);
            int startIndex =
                getSTART_INDEX(START_INDEX, bctx);
            // Only the visible block is mapped, but TableData receives the full list size so that
            // navigation can span every row. For example, with 40 rows and start index 30, ten
            // rows are returned.
            DataObject[] resultAuditEntry =
                getMappedList(bctx, page, target, lBObj, event, startIndex,
                              BLOCK_SIZE);
            TableData td =
                new TableData(resultAuditEntry, startIndex, lBObj.size());
            td.setBlockSize(BLOCK_SIZE);
            ArrayMap rMap = new ArrayMap(1);
            rMap.put(USER_ACTIVITY_SEARCH_TABLE, td);
            rMap.put(CURRENT_DATE, getCurrentDate(bctx, page));
            Hashtable container = getContainer(bctx);
            // These are the same container-prefixed keys that setSortState writes, so the table
            // shows the last column and order that were clicked.
            String SORT_COLUMN_KEY =
                append((String)container.get("key"), KEY_USER_ACTIVITY_SORT_COLUMN);
            String SORT_ORDER_KEY =
                append((String)container.get("key"), KEY_USER_ACTIVITY_SORT_ORDER);
            String s=(String)getCachedObject(bctx, SORT_COLUMN_KEY);
            Boolean b=(Boolean)getCachedObject(bctx, SORT_ORDER_KEY);
            // When nothing is cached, the defaults are column 0 and an order flag of true.
            if(s== null) s="0";
            if(b== null) b = new Boolean(true);
            int i=0;
            if (s!=null)
               i=Integer.parseInt(s);
            // The column index and order string drive getSortStates, which is built across all
            // MAP_COUNT columns.
            String sOrder=JavaUtil.sortOrder(b.booleanValue());
            rMap.put("sortState", getSortStates(i, sOrder, MAP_COUNT));

             // Loads the USER_ACTIVITY_HEADER pattern for the user's locale and substitutes the
             // target name as its first argument.
             String ur= ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.UmResourceBundle", bctx.getLocaleContext().getLocale()).getString("USER_ACTIVITY_HEADER");
             Object[] args={target};
             String header= new MessageFormat(ur).format(args);
            Logger.println("USER_ACTIVITY_HEADER: Header: "+header, 0);
             rMap.put("searchPageHeader", header);


            return new DictionaryData(rMap);

        }
        catch (Exception e) {
            return null;
        }

    }
    /**
     * Builds a link to the database-session page for one row. columnName is a label sent as
     * ctxt_name, and name (the program name) is sent as ctxt_value, alongside target, audsid, user
     * name and responsibility.
     */
    static String getDbSessionUrl(BajaContext bctx, Page page, String target, String audSid, String columnName, String name, String username, String responsibility)
    {
        String url;
        ArrayMap params = new ArrayMap(6);
        params.put("target", target);
        params.put(AUDSID, audSid);
        params.put(CTXT_NAME, columnName);
        params.put(CTXT_VALUE, name);
        params.put(USERNAME, username);
        params.put(RESP, responsibility);

        url = getNavLinkURL(bctx, page, DB_SESSION_PAGE_KEY, params);

        return url;
    }


     /**
      * Converts rows startIndex up to startIndex plus blockSize of the list into DataObjects,
      * writing the details URI and database-session URL into each row map taken from the list.
      */
     static DataObject[] getMappedList(BajaContext bctx,
                                             Page page,
                                             String target,
                                             ArrayList keys,
                                             RenderingContext cxt,
                                             int startIndex,
                                             int blockSize) {

        int sz = keys.size();
        // The end index is clipped to the list size. For example, 20 rows with start 15 and block
        // 15 give end 30, clipped to 20, so the array holds 5 entries. The start index must not
        // exceed the size, or the array length would be negative.
        int endIndex = startIndex + blockSize;
        String url=null;
        if (endIndex > sz)
            endIndex = sz;

        DataObject[] result = new DataObject[endIndex - startIndex];
        for (int i = startIndex; i < endIndex; i++) {
            ArrayMap type_code_Map;

            type_code_Map =  (ArrayMap)keys.get(i);
             String typeCode = (String)type_code_Map.get("type_code");
            String actv_id = (String)type_code_Map.get(ACTIVITY_ID);
            String audsid=(String)type_code_Map.get(AUDSID);
            String pgmName=(String)type_code_Map.get(PROGRAM_NAME);
            String userName=(String)type_code_Map.get(USER_NAME);
            String responsibility=(String)type_code_Map.get(RESP_NAME);

            String appName=getAppsName(bctx);
            // The page property dictionary is rewritten with this row's type code, activity id and
            // target before each getNavLinkURL call, so each details link carries the values of
            // its own row.
            Dictionary dic = page.getProperties();

            // Both branches build the same details link; they differ only in the context label,
            // "Concurrent Program" or "Description", passed to getDbSessionUrl.
            if(CONCURRENT_PROGRAM.equals(typeCode))
            {

                dic.put(TYPE_CODE, typeCode);
                dic.put(ACTIVITY_ID, actv_id);
                dic.put("target", getAppsName(bctx));
                type_code_Map.put(DETAILS_URI, getNavLinkURL(bctx, page, OAM_UM_SEARCH_DETAILS_PAGE_KEY, OAM_UM_SEARCH_DETAILS_PAGE_KEY, dic));
            //  set the link to the dbsession if cp is active.
                url=getDbSessionUrl(bctx, page, appName, audsid, "Concurrent Program", pgmName, userName, responsibility);
                if(url!=null)
                    type_code_Map.put(AUDSID_URL,url);

            } else {
                  dic.put(TYPE_CODE, typeCode);
                  dic.put(ACTIVITY_ID, actv_id);

                  dic.put("target", getAppsName(bctx));
                  type_code_Map.put(DETAILS_URI, getNavLinkURL(bctx, page, OAM_UM_SEARCH_DETAILS_PAGE_KEY, OAM_UM_SEARCH_DETAILS_PAGE_KEY, dic));
                    url=getDbSessionUrl(bctx, page, appName, audsid, "Description", pgmName, userName, responsibility);
                    if(url!=null)
                        type_code_Map.put(AUDSID_URL, url);

            }
        // The output index is shifted by startIndex so that the array always starts at 0.
        result[i-startIndex]=new DictionaryData(type_code_Map);
        }
        return result;
    }


    //method to return the Arraylist containing all the rows from CP and Forms.
    protected static ArrayList getUserActivityList(BajaContext bctx, Page page)
        throws Exception {
        String logCntx = oamLogCntx(clNm, "getUserActivityList", bctx);

        Logger.println(logCntx, "In", 1);
        ArrayList uaList = null;
        String target = page.getProperty("target");
        Connection conn = null;

        // This is the same container-prefixed key that sortRuleList writes the sorted list under,
        // so a sorted order survives until the next reload.
        String lBObjKey =
            append((String)getContainer(bctx).get("key"), KEY_USER_ACTIVITY_LIST);

        // The refresh flag is consumed on read, so only the first load after a search bypasses the
        // cache.
        Boolean refreshObj =
            (Boolean)getSessionObject(bctx, KEY_REFRESH_USER_ACTIVITY_LIST);
        if (refreshObj == null) {
            refreshObj = Boolean.FALSE;
        } else {
            removeSessionObject(bctx, KEY_REFRESH_USER_ACTIVITY_LIST);
        }
        uaList = (ArrayList)getCachedObject(bctx, lBObjKey);
        if (uaList == null || refreshObj) {
            Logger.println(logCntx, "lBObj == null OR refresh required",
                           1);
            Logger.println(logCntx, "lBOBJkey=" + lBObjKey, 1);

            conn = getAppsDatabaseConnection(bctx, target);
            //reload the activity list with the current filter criteria
            ArrayMap searchParamsMap = (ArrayMap)getSessionObject(bctx, KEY_USER_ACTIVITY_FILTER_CRITERIA);
            // A null criteria map means no filters, and every matching activity is returned.
            uaList = getUserActivityTable(conn, searchParamsMap);
            // Paging is reset because the row count and order may have changed.
            removeSessionObject(bctx, START_INDEX);
            removeSessionObject(bctx, END_INDEX);
            returnAppsDatabaseConnection(bctx, conn);

            // 600 * 1000L milliseconds equals a ten-minute lifetime for the cached list.
            setCachedObject(bctx, lBObjKey, uaList, 600 * 1000L);
        }
        Logger.println(logCntx, "Out", 1);
        return uaList;
    }

    /**
     * Reads sysdate from the database for the target returned by getAppsName and converts it to a
     * string in the user's timezone. It returns null when no row is read or any step throws.
     */
    static String getCurrentDate(BajaContext bctx, Page page)
    {
        Connection conn = null;
        PreparedStatement ps = null;

        ResultSet sqlresult = null;
        String date =null;
        String target = getAppsName(bctx);
        String sql = " SELECT sysdate as current_date FROM dual";
        try {
            conn = getAppsDatabaseConnection(bctx, target);
            ps = conn.prepareStatement(sql);
            sqlresult = ps.executeQuery();


            if (sqlresult.next())
            {
                 // The date and time parts of the column are combined, so the time of day is kept.
                 Date dateVal = formatSqlDateToUtilDate(sqlresult,"current_date");
                 date = UmSearchHandler.convertServerToUserTimezoneString(bctx, dateVal);
            }
        }catch (Exception e) {

        }
        finally{
            // The statement and the connection are released in separate try blocks, so a failure
            // closing one still lets the other be released.
            try{
                if (ps != null ) ps.close();
            }
            catch (Exception e){}
            try{
                if (conn != null ) returnAppsDatabaseConnection(bctx, conn);
            }
            catch (Exception e){}
        }
        return date;
        }


    /**
     * Returns the running concurrent programs and forms sessions matching the search criteria.
     */
    static ArrayList getUserActivityTable(Connection conn, ArrayMap searchParamsMap)
         {
             PreparedStatement pt = null;
             ResultSet rs = null;
                  ArrayList userActivityList = new ArrayList();
                 // The query unions running concurrent requests (phase code R) with forms sessions
                 // matched to gv$session by audsid, and UNION drops duplicate rows. The outer
                 // select lets the filters added below refer to the USER_ID, AUDSID and TYPE_CODE
                 // aliases, and it excludes rows without an audsid.
                 String sql =
                    //sql for concurrent requests
                    " SELECT activity_id,user_id,type_code,user_name,pgm_name,type,audsid,app_name,resp_name"+
                    " FROM "+
                    " (( SELECT to_char(R.request_id) as activity_id,"+
                    "u.user_id as user_id,'CONCURRENT_PROGRAM' as type_code,"+
                    "user_name as user_name,CP.USER_CONCURRENT_PROGRAM_NAME as pgm_name,"+"  " +
                    "(select meaning from fnd_lookup_values_vl where lookup_code='CONCPROG' and lookup_type='OAM_PAT_UM_COMPTYPE') as type,"+
                    "    R.ORACLE_SESSION_ID as AUDSID,"+
                    "  AVL.application_name as app_name,RES.RESPONSIBILITY_NAME as resp_name"+
                    "  From Fnd_Concurrent_Programs_vl CP,Fnd_User U,Fnd_Concurrent_Requests R,"+
                    " Fnd_Responsibility_Tl RES,Fnd_Application A,Fnd_Application_vl AVL"+
                    "  Where A.application_id = CP.Application_ID"+
                    "  And AVL.Application_ID = R.Program_Application_ID"+
                    "   And CP.Concurrent_Program_ID = R.Concurrent_Program_ID"+
                    "  And U.User_ID = R.Requested_By"+
                    "   And RES.application_id = R.responsibility_application_id"+
                    "  AND RES.language(+)=USERENV('LANG')"+
                    "  And RES.responsibility_id = R.responsibility_id"+
                    "  AND R.PHASE_CODE ='R'"+
                    "  )"+

                    "  UNION"+
             //sql for forms
                             " (SELECT frm.form_id||'#'||frm.inst_id as activity_id,frm.user_id as user_id,"+
                               "  'FORM' as type_code, frm.user_name as user_name, frm.user_form_name pgm_name,"+
                               "  (select meaning from fnd_lookup_values_vl where lookup_code='FORM' and lookup_type='OAM_PAT_UM_COMPTYPE') as type,"+
                               "  frm.audsid audsid,"+
                               "  av.application_name as app_name,  frm.responsibility_name as resp_name"+
                               "  FROM"+
                               "  gv$session s,"+
                               "  fnd_form_sessions_v frm, fnd_application_vl av"+
                               "  WHERE "+
                               "  s.audsid = frm.audsid"+
                               "  and av.application_id = frm.form_appl_id))"+
                               " WHERE audsid is not null";



                     String userId =null;
                      String dbsessionid=null;
                      String comptype=null;
                    // Without a criteria map, all three filter values stay null and no condition
                    // is added.
                    if(searchParamsMap != null){
                    userId = (String)searchParamsMap.get(USER_ID);
                    dbsessionid = (String)searchParamsMap.get(DB_SESSION_ID);
                    comptype = (String)searchParamsMap.get(COMP_TYPE);
                    }

                     // The buffer starts with " AND " to extend the existing WHERE clause, and
                     // placeholders are numbered in the order the conditions are added. For
                     // example, a user id and a component type produce " AND  USER_ID = :1 AND
                     // TYPE_CODE = :2".
                     StringBuffer whereBuf = new StringBuffer(" AND ");
                     int count = 0;

                     if(!JavaUtil.isNullOrEmpty(userId))
                  {
                      if(count != 0)
                          whereBuf.append(" AND ");
                      count ++;
                      whereBuf.append(" USER_ID = :" + count);
                  }

                  if(!JavaUtil.isNullOrEmpty(dbsessionid))
                  {
                        if(count != 0)
                            whereBuf.append(" AND ");
                        count ++;
                        whereBuf.append(" AUDSID = :" + count );
                    }

                    // An empty component type or "ALL" means no type filter.
                    if(!JavaUtil.isNullOrEmpty(comptype) && !"ALL".equals(comptype) )
                    {
                        if(count != 0)
                            whereBuf.append(" AND ");
                        count ++;
                        whereBuf.append(" TYPE_CODE = :" + count );
                    }
                     if(count > 0)
                     sql = sql+whereBuf.toString();

            try {
                // The binds repeat the three tests above in the same order, so arrIndex matches
                // each placeholder number; changing one list without the other misaligns the
                // binds.
                int arrIndex = 0;
                pt = conn.prepareStatement(sql);
                if(!JavaUtil.isNullOrEmpty(userId))
                   pt.setString(++arrIndex, userId);

                if(!JavaUtil.isNullOrEmpty(dbsessionid))
                    pt.setString(++arrIndex, dbsessionid );
                // The lookup code CONCPROG is translated to the CONCURRENT_PROGRAM type code, and
                // any other value, such as FORM, is bound unchanged.
                if(!JavaUtil.isNullOrEmpty(comptype) && !"ALL".equals(comptype))
                    pt.setString(++arrIndex, "CONCPROG".equals(comptype) ? CONCURRENT_PROGRAM : comptype );
                rs = pt.executeQuery();

                // Each row becomes a map with eight entries; MAP_COUNT is only the initial
                // capacity. activity_id and type_code are kept for the details links.
                while (rs.next()) {

                    String user_name = rs.getString(USER_NAME);

                    String pgm_name = rs.getString(PROGRAM_NAME);

                    String type = rs.getString(TYPE);

                    String audsid = rs.getString(AUDSID);

                    String app_name = rs.getString(APP_NAME);

                    String resp_name = rs.getString(RESP_NAME);

                    //These are also cache and use for details.
                    String activity_id = rs.getString(ACTIVITY_ID);
                    String type_code = rs.getString(TYPE_CODE);
                    //1. user_name,2. pgm_name,3. type,4.audsid,5.app_name  6.resp_name
                    ArrayMap aMap = new ArrayMap(MAP_COUNT);
                    aMap.put(USER_NAME, user_name);
                    aMap.put(PROGRAM_NAME, pgm_name);
                    aMap.put(TYPE, type);
                    aMap.put(AUDSID, audsid);
                    aMap.put(APP_NAME, app_name);
                    aMap.put(RESP_NAME, resp_name);
                    aMap.put(TYPE_CODE, type_code);
                    aMap.put(ACTIVITY_ID, activity_id);
                        userActivityList.add(aMap);

                }

            } catch (Exception E) {
            } finally {
                try {
                    if (pt != null)
                        pt.close();
                } catch (Exception ignore) {
                }

            }
            // If the query fails, the rows read so far are returned, and the list may be empty.
            return userActivityList;
        }

     /**
      * Returns the session's filter criteria so the search form can show the current values.
      * Failures while saving the page are ignored.
      */
     public static DataObject getSearchCriteria(RenderingContext event,
                                                String actionMap, String actionType)
        throws Exception{

         ArrayMap searchCriteria =
             (ArrayMap)getSessionObject(event, KEY_USER_ACTIVITY_FILTER_CRITERIA);
         DictionaryData dd = new DictionaryData(searchCriteria);
         try
         {
             OAMSupportUtil.savePage(event, "UmSearchHandler.getSearchCriteria", dd);
           }catch(Exception wde){}
         return dd;
     }


     /**
      * Removes the stored criteria but sets no refresh flag, so the cached list keeps its filtered
      * rows until it expires or a new search runs.
      */
     public static EventResult clearSearchCriteriaEvent(BajaContext context,
                                          Page page,
                                          PageEvent event)
                                          throws Throwable{


         ArrayMap returnCriteria = new ArrayMap(3);
         String oracleContext = "clearSearchCriteriaEvent";
         removeSessionObject(context, KEY_USER_ACTIVITY_FILTER_CRITERIA);
         return new EventResult(page);
     }


     public static EventResult searchUserActivityEvent(BajaContext context,
                                              Page page,
                                              PageEvent event)
                                              throws Throwable  {

         // The criteria are merged into any existing map, so values not sent in this request keep
         // their previous settings.
         ArrayMap ar = (ArrayMap)getSessionObject(context, KEY_USER_ACTIVITY_FILTER_CRITERIA);
         if(ar == null)
         ar = new ArrayMap(2);
         String oracleContext = "searchUserActivityEvent";
         String username= event.getParameter("lovuser");
         String userid=event.getParameter("user_id");
         String type = event.getParameter("comptype");
         String dbsessionid = event.getParameter("dbsessionid");

         // An empty user name clears the user filter. A name without an id leaves the earlier user
         // values untouched.
         if(JavaUtil.isNullOrEmpty(username)){
         ar.remove(USER_NAME);
         ar.remove(USER_ID);
         } else if(!JavaUtil.isNullOrEmpty(userid)){
         ar.put(USER_NAME, username);
         ar.put(USER_ID, userid);
         }
          // The component type is only replaced when one is sent, while the database session id is
          // always overwritten, even with null.
          if(!JavaUtil.isNullOrEmpty(type))
          {
             ar.put(COMP_TYPE, type);
          }
          ar.put(DB_SESSION_ID, dbsessionid);
            setSessionObject(context, KEY_USER_ACTIVITY_FILTER_CRITERIA, ar);
           // search list needs to be refreshed.
             setRefreshUserActivityList(context, page);
         return new EventResult(page);

     }

    /**
     * Sets the one-shot flag that getUserActivityList reads and removes.
     */
    protected static void setRefreshUserActivityList(BajaContext context, Page page) {
        setSessionObject(context, KEY_REFRESH_USER_ACTIVITY_LIST,
                         Boolean.TRUE);
    }


     public static EventResult doNextPrevious(BajaContext bc,
                                              Page page,
                                              PageEvent event) {
         // Remember the start and end of the requested block.
         String sValue = event.getParameter("value");
         String sSize = event.getParameter("size");
         // value is the start of the requested block and size its length. For example, value 15
         // and size 15 give an end index of 29. A non-numeric parameter throws
         // NumberFormatException.
         int nValue = Integer.parseInt(sValue);
         int nSize = Integer.parseInt(sSize);
         int endIndex = nValue + nSize - 1;
         setSessionObject(bc, START_INDEX, sValue);
         setSessionObject(bc, END_INDEX, Integer.toString(endIndex));

         return new UIEventResult(page);
     }

     public static EventResult sortRuleList(BajaContext bc,
                                            Page page,
                                            PageEvent event) {
         String logCntx = oamLogCntx(clNm, "sortRuleList", bc);
         Logger.println(logCntx, "In", 1);
         ArrayList uActivityList = null;
         boolean sortState = true;
         EventResult er;
         event.getParameterNames();
         String state = null;
         String value = null;
         String source = event.getParameter("source");
         value = event.getParameter("value");
         state = event.getParameter("state");
         // The order to apply is derived from the incoming state parameter by reverseSortOrderB.
         sortState = reverseSortOrderB(state);

         try {
             // value indexes COLUMN_HEADER: 0 user name, 1 program, 2 type, 3 audsid, 4
             // application, 5 responsibility. An out-of-range or non-numeric value throws and
             // leads to the error page.
             int columnNumber = Integer.parseInt(value);
             // The sort state is stored before sorting, so the header reflects the new order on
             // the next render.
             setSortState(bc, value, sortState);
             CommonComparator comparator = new CommonComparator(COLUMN_HEADER[columnNumber], 0);
             // A pending refresh makes this reload from the database before sorting.
             uActivityList = getUserActivityList(bc, page);
             // The sorted copy replaces the cached list under the same key, and paging is reset so
             // the display starts from the first block.
             ArrayList uactivityTable = new ArrayList(JavaUtil.sortList(uActivityList, comparator, sortState));
             removeSessionObject(bc, START_INDEX);
             removeSessionObject(bc, END_INDEX);
             //key for Block Object.
             String BLOCK_OBJ_Key =
                 append((String)getContainer(bc).get("key"), KEY_USER_ACTIVITY_LIST);
             setCachedObject(bc, BLOCK_OBJ_Key, uactivityTable, 600 * 1000L);
             er = new EventResult(page);
         } catch (Exception e) {
             Logger.println(e, 3);
             er = createErrorPage(bc, e.getMessage());
         }
         return er;

     }

    /**
     * sets the sort state.
     *
     * @param bc BajaContext of the request
     * @param value current column pressed for sort.
     * @param sortState current sort state.
     */

       private static void setSortState(BajaContext bc, String value, boolean sortState) throws Exception {
           String logCntx = oamLogCntx("UmSearchHandler", "setSortState", bc);
           Logger.println(logCntx, "In", 1);
          Hashtable container = getContainer(bc);
          String SORT_COLUMN_KEY = append((String)container.get("key"),  KEY_USER_ACTIVITY_SORT_COLUMN);
          String SORT_ORDER_KEY = append((String)container.get("key"), KEY_USER_ACTIVITY_SORT_ORDER);

          // Both values expire after 600 seconds, the same lifetime as the cached list.
          setCachedObject(bc,SORT_COLUMN_KEY,value, 600*1000L);
          setCachedObject(bc,SORT_ORDER_KEY,new Boolean(sortState), 600*1000L);
           Logger.println(logCntx, "Out", 1);
       }

        /**
         * Reads both the date and the time of the named column, because a JDBC date value carries
         * no time of day, and joins them with DateFormatUtil. It returns null if either part is
         * null.
         */
        public static Date formatSqlDateToUtilDate(ResultSet rs,
                                            String requestDate) throws SQLException {
                             Date date= null;
                          java.sql.Date reqDate = rs.getDate(requestDate);
                 Time reqTime = rs.getTime(requestDate);

                  if (reqDate != null && reqTime != null) {
                      date = DateFormatUtil.formatDate(reqDate, reqTime);

                    }
                     return date;
    }

     /**
      * Wraps the cached lookup map as a DataObject. Unlike getSearchCriteria, an exception from
      * savePage propagates to the caller here.
      */
     public static DataObject getUmResources(RenderingContext event,
                                                     String actionMap,
                                                    String actionType)
       throws Exception {
        DataObject retData = null;
        BajaContext bCtx = BajaRenderingContext.getBajaContext(event);

        Page page = BajaRenderingContext.getPage(event);
        ArrayMap rmrbMap = getUmResources(bCtx, page);
        retData = new DictionaryData(rmrbMap);
        OAMSupportUtil.savePage(event, "UmSearchHandler.getSearchCriteria", retData);
        return retData;
    }

        /**
         * Returns the lookup code to meaning map for the container, querying it only when the
         * cache holds nothing. If the connection cannot be obtained, the map stays null and that
         * null is returned.
         */
        protected static ArrayMap getUmResources(BajaContext bctx, Page page){
           String logCntx = oamLogCntx("UmSearchHandler", "getUmResources", bctx);
           Logger.println(logCntx, "In", 1);

          Connection conn= null;
          String target = page.getProperty("target");
          String mapKey = append((String)getContainer(bctx).get("key"), KEY_UM_RESOURCE_MAP);
          ArrayMap umResourceArrayMap = (ArrayMap)getCachedObject(bctx,mapKey);
          if(umResourceArrayMap == null){
            Logger.println(logCntx, "Initializing UmResourceBundle", 1);
            Logger.println(logCntx, "mapKey=" + mapKey, 1);
            try{
              conn = getAppsDatabaseConnection(bctx, target);
              umResourceArrayMap= getUmResourceBundle( bctx,  page,conn);
              returnAppsDatabaseConnection(bctx, conn);
            }catch(Exception e){
            }
            setCachedObject(bctx, mapKey, umResourceArrayMap, 600 * 1000L);
          }
           Logger.println(logCntx, "Out", 1);
           return umResourceArrayMap;
        }


        /**
         * Maps each lookup_code of type OAM_PAT_UM_COMPTYPE to its meaning. On a query failure,
         * the entries read so far are returned and the statement is still closed.
         */
        static ArrayMap getUmResourceBundle(BajaContext bctx, Page page,Connection conn) {
            PreparedStatement pt = null;
            ResultSet rs = null;
            ArrayMap rmrbMap = new ArrayMap(20);
            String fndSql = " SELECT lookup_code,meaning from fnd_lookup_values_vl "+
            " where lookup_type ='OAM_PAT_UM_COMPTYPE'";
            try {
                pt = conn.prepareStatement(fndSql);
                rs = pt.executeQuery();
                while (rs.next())
                    rmrbMap.put(rs.getString(LOOKUP_CODE),
                                rs.getString(MEANING));
            } catch (Exception onActivity) {
            } finally {
                try {
                    if (pt != null)
                        pt.close();
                } catch (Exception e) {
                }
            }
            return rmrbMap;
        }
}
