/*
 * Builds the data for a page that lists the user sessions of one application-module pool instance.
 * getAmDetailPageData gets the rows from getAmDetailList, which reuses a cached list unless none
 * is cached or a refresh flag is set in the session; in either of those cases getAmDetailTable
 * rebuilds the list from AMPoolInstanceData. The page shows one block of BLOCK_SIZE rows starting
 * at the stored start index, together with the database date, the sort state and a formatted
 * header. sortRuleList stores the chosen column and order, sorts the cached list and writes it
 * back under the same key. doNextPrevious records the indices of the block to show, and both
 * rebuilding and sorting clear those indices.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.jvm.AMPoolInstanceData;
import oracle.apps.fnd.oam.bobj.jvm.AMPoolInstanceNode;
import oracle.apps.fnd.oam.bobj.jvm.CommonComparator;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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

public class AMInstSummaryHandler extends OAMHandler
{

    public static final String RCS_ID = "$Header: AMInstSummaryHandler.java 120.2 2006/08/03 11:17:24 devuser noship $";
    private static final String CLASS_NAME = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMInstSummaryHandler";
    private static final String AM_USER_NAME = "am_user_name";
    private static final String AM_USER_SESSION_ID = "am_user_session_id";
    private static final String AM_USER_AUDSID = "am_user_audsid";
    private static final String AM_USER_CURRENTLP = "am_user_currentlp";
    private static final String INPUT_SIG_NAME = "sig";
    private static final String AM_POOL = "poolname";
    private static final String CURRENT_DATE = "current_date";

    public static final String PID ="pid";
    public static final String UID ="uid";
    public static final String RMI ="rmi";
    public static final String HOST ="host";

    private static String CTXT_NAME = "ctxt_name";
    private static String CTXT_VALUE = "ctxt_value";
    private static String USERNAME = "username";
    private static String AUDSID_URL = "audsid_url";
    private static final String AUDSID = "audsid";
    private static String RESP = "responsibility";


    private static final String DB_SESSION_PAGE_KEY = "DB_SESSION";


    /**
     * Sort columns by index: sortRuleList uses the event's column number to pick the row key to
     * compare on, so only indices 0 to 3 are valid.
     */
    private static final String COLUMN_HEADER[] = { AM_USER_NAME,
                                                    AM_USER_SESSION_ID,
                                                    AM_USER_AUDSID,
                                                    AM_USER_CURRENTLP
                                                    };

    private static String AM_DETAIL_SEARCH_TABLE = "amDetailSearchTable";

    private static final String clNm = "AMHandler";

    /**
     * Every key carries the clNm prefix. The list key and the sort keys are also joined with the
     * container's "key" value, so each container keeps its own cache entry. The paging indices and
     * the refresh flag are plain session entries without that container part.
     */
    private static final String KEY_AM_DETAIL_LIST = clNm + "KEY_AM_DETAIL_LIST";
    private static final String KEY_REFRESH_AM_DETAIL_LIST = clNm + "KEY_REFRESH_AM_DETAIL_LIST";
    private static final String START_INDEX = clNm + "START_INDEX";
    private static final String END_INDEX = clNm + "END_INDEX";
    private static int BLOCK_SIZE = 10;

    private static final String KEY_AM_DETAIL_SORT_COLUMN = clNm + "KEY_AM_DETAIL_SORT_COLUMN";
    private static final String KEY_AM_DETAIL_SORT_ORDER = clNm + "KEY_AM_DETAIL_SORT_ORDER";

    private static final int MAP_COUNT = 7;

    /**
     * Returns null, after logging, if any step throws, including a stored sort column that is not
     * a number. On success the result is also handed to savePage under this method's qualified
     * name.
     */
    public static DataObject getAmDetailPageData(RenderingContext rc, String fragment, String id) throws Exception
    {

        DictionaryData dictData = null;
        try
        {

            BajaContext context = BajaRenderingContext.getBajaContext(rc);
            Page page = BajaRenderingContext.getPage(rc);


            String target = page.getProperty("target") ;
            String strAmPoolInst = page.getProperty(AM_POOL) ;

            ArrayList aBeanListData = getAmDetailList(context, page);
            int tableStartIndex =  getSTART_INDEX(START_INDEX,context);
            // Maps only the current block, but TableData gets the full list size so the table can
            // page. For example, with 23 rows and a start index of 20, three rows are mapped and
            // the total stays 23.
            DataObject[] tableData = getMappedList(aBeanListData,tableStartIndex,BLOCK_SIZE);
            TableData tableObj = new TableData(tableData,tableStartIndex,aBeanListData.size());
            tableObj.setBlockSize(BLOCK_SIZE);
            ArrayMap pageData = new ArrayMap(1);
            pageData.put(AM_DETAIL_SEARCH_TABLE,tableObj);
            pageData.put(CURRENT_DATE, getCurrentDate(context, page));

            Hashtable htKeyValues = getContainer(context);

            String columnKey = append((String) htKeyValues.get("key"), KEY_AM_DETAIL_SORT_COLUMN);
            String orderKey = append((String) htKeyValues.get("key"), KEY_AM_DETAIL_SORT_ORDER);


            // The sort column and order were stored by setSortState under the same
            // container-specific keys. When nothing is stored, the page falls back to column 0
            // with the order flag TRUE.
            String defaultSortInd = (String) getCachedObject(context, columnKey);
            Boolean bOrder = (Boolean)getCachedObject(context, orderKey);


            if (defaultSortInd == null)
                defaultSortInd = "0";
            if (bOrder == null)
                bOrder = Boolean.TRUE;


            int dfInd = 0;
            if (defaultSortInd != null)
            {
                dfInd = Integer.parseInt(defaultSortInd);
            }
            //Set sort states
            pageData.put("sortState", getSortStates(dfInd, JavaUtil.sortOrder(bOrder.booleanValue()), MAP_COUNT));

            // set breadcrumb name
            ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                                   context.getLocaleContext().getLocale());

            String breadCrumbMsg =  rb.getString("AM_DETAIL_HEADER");

            // In the AM_DETAIL_HEADER pattern, {0} is the pool name and {1} is the target.
            Object[] parmsBreadCrumbMsg = {strAmPoolInst, target};
            MessageFormat mfEventCode = new MessageFormat(breadCrumbMsg);
            breadCrumbMsg = mfEventCode.format(parmsBreadCrumbMsg);

            pageData.put("amDetailHeader",breadCrumbMsg);


            dictData = new DictionaryData(pageData);

            OAMSupportUtil.savePage(rc,CLASS_NAME  + ".getAmDetailPageData",
                                                                  dictData);
        }
        catch(Exception e)
        {
           Logger.println(e.getMessage(),3);
           return null;
        }

        return dictData;

    }

    /**
     * Wraps the rows from index start up to min(start + increment, size) as DictionaryData. For
     * example, size 23, start 20 and increment 10 give endIndex 23 and three rows. A start greater
     * than the size makes the array length negative, which throws.
     */
    static DataObject[] getMappedList(ArrayList list,int start, int increment)
    {

        /*
         *Method to retrieve the next block of rows
         */
        int listSize = list.size();
        int endIndex = start + increment;
        if(endIndex > listSize) endIndex = listSize;
        DataObject[] sublist = new DataObject[endIndex - start];
        for(int i = start;i < endIndex;i++)
        {
            ArrayMap map = (ArrayMap)list.get(i);
            sublist[i - start] = new DictionaryData(map);
        }
        return sublist;
    }

    /**
     * The refresh flag is removed as soon as it is read, so one search causes exactly one rebuild.
     * After a rebuild the start and end indices are dropped, which sends paging back to the first
     * block. The new list is cached with a lifetime value of 600000 (10 * 60 * 1000).
     */
    protected static ArrayList getAmDetailList(final BajaContext lcontext, Page apage) throws Exception
    {

       ArrayList lBObjs =null;
       String lCntx = oamLogCntx(clNm, "getAmDetailList", lcontext);
       Logger.println(lCntx, "In", 1);
       Locale lloc = lcontext.getLocaleContext().getLocale();
       Hashtable htKeyValues = getContainer(lcontext);
       String tBOBJKEY = append((String) htKeyValues.get("key"), KEY_AM_DETAIL_LIST);
       Boolean refresh = (Boolean)getSessionObject(lcontext, KEY_REFRESH_AM_DETAIL_LIST);
       if (refresh == null)
       {
           refresh = Boolean.FALSE;
       }
       else
       {
           removeSessionObject(lcontext, KEY_REFRESH_AM_DETAIL_LIST);
       }

       lBObjs = (ArrayList)getCachedObject(lcontext, tBOBJKEY);

       if ((lBObjs == null) || refresh.booleanValue())
       {
           Logger.println(lCntx, "lBObj == null OR refresh required", 1);
           Logger.println(lCntx, "lBOBJkey=" + tBOBJKEY, 1);
           lBObjs = getAmDetailTable(lcontext, apage, lloc);

           removeSessionObject(lcontext, START_INDEX);
           removeSessionObject(lcontext, END_INDEX);
           setCachedObject(lcontext, tBOBJKEY, lBObjs, 10 * 60 * 1000L);
        }
        Logger.println(lCntx, "Out", 1);

      return lBObjs;
    }

    /**
     * Reads sysdate from the database and returns it as a string in the user's time zone. Only the
     * first row is used. The method returns null when the query returns no row or any step throws.
     * The statement is closed and the connection is returned in the finally block, and errors
     * there are ignored.
     */
    static String getCurrentDate(BajaContext context, Page page)
    {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rset = null;
        String appsUsername = "";
        appsUsername = getAppsName(context);


        String sql = " SELECT sysdate as current_date FROM dual";


        try
        {
            conn = getAppsDatabaseConnection(context, appsUsername);
            stmt = conn.prepareStatement(sql);
            rset = stmt.executeQuery();
            while (rset.next())
            {
                // Combines the date part and the time part of the column; see
                // formatSqlDateToUtilDate.
                Date currDate = formatSqlDateToUtilDate(rset, "current_date");
                String currDateStr =  convertServerToUserTimezoneString(context,currDate);
                return currDateStr;
            }

        }
        catch (Exception e)
        {
            // a connection that failed is not handed back
            conn = null;
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }

            } catch (Exception e) { }
            try
            {
                if (conn != null)
                {
                    returnAppsDatabaseConnection(context, conn);
                }
            } catch (Exception e) { }
        }
        return null;

    }

    /**
     * Page properties identify the instance: target, host, pid, rmi port and uid, plus the "sig"
     * value, which is parsed as a long. A missing or non-numeric sig throws, and the exception is
     * logged. In that case, or on any other exception, the method returns whatever rows were added
     * before the failure, so the list can be empty but never null.
     */
    static ArrayList getAmDetailTable(final BajaContext lcontext, Page apage, Locale lloc)
    {
        AMPoolInstanceData poolInstanceData = null;
        ArrayList amUserActivityTable= new ArrayList();
        ArrayList poolInstanceDataList = null;
        ArrayMap userDetailRow = null;
        String target = apage.getProperty("target");
        String uid = apage.getProperty(UID);
        String host = apage.getProperty(HOST);
        String pid = apage.getProperty(PID);
        String rmi = apage.getProperty(RMI);
        String longSig = apage.getProperty(INPUT_SIG_NAME);
        String lcntx = oamLogCntx(clNm,"getAmDetailTable",lcontext);

        try
        {
           poolInstanceData = new AMPoolInstanceData(target);
            if(poolInstanceData != null){
                poolInstanceData.setHost(host);
                poolInstanceData.setPid(pid);
                poolInstanceData.setRmiPort(rmi);
                poolInstanceData.setUid(uid);
                poolInstanceDataList = poolInstanceData.getPoolInstList(Long.parseLong(longSig), lloc);

            }
            String audsid = "";
            if (poolInstanceDataList != null)
            for (int i = 0; i < poolInstanceDataList.size(); i++)
            {
                AMPoolInstanceNode rdata = (AMPoolInstanceNode)(poolInstanceDataList.get(i));
                // Each row has four string-keyed columns, matching COLUMN_HEADER, plus AUDSID_URL
                // when a link can be built.
                userDetailRow = new ArrayMap(4);
                userDetailRow.put(AM_USER_NAME, rdata.getUserName());
                userDetailRow.put(AM_USER_SESSION_ID, rdata.getSessionId());
                userDetailRow.put(AM_USER_AUDSID, rdata.getAudsid());
                // The lock period is stored as its String.valueOf text, so every column in the row
                // is a string.
                userDetailRow.put(AM_USER_CURRENTLP, String.valueOf(rdata.getLockPeriod()));
                
                audsid = rdata.getAudsid();
                // The link points to the database-session page for this row's audsid. When no URL
                // comes back, the key is left out of the row.
                String audsid_url = getDbSessionUrl(lcontext, apage, target, audsid);
                Logger.println(lcntx, "Value of getDbSessionUrl :" + audsid_url, 1);
                if (audsid_url != null) userDetailRow.put(AUDSID_URL, audsid_url);
                // keep adding the next rows
                amUserActivityTable.add(userDetailRow);
            }
        }
        catch(Exception e)
        {
            Logger.println(e.getMessage(),3);
        }

        Logger.println(lcntx, "Value of getPoolInstList : " + poolInstanceDataList, 1);

        return amUserActivityTable;
    }

    /**
     * The "value" parameter is the block's start and "size" is the block length. The end index is
     * start + size - 1, so value 11 and size 10 give 20. Both are stored as strings, and a missing
     * or non-numeric parameter throws here without being caught.
     */
    public static EventResult doNextPrevious(final BajaContext context, Page page, PageEvent event)
    {
        String startPage = event.getParameter("value");
        String pageCount = event.getParameter("size");

        int endIndex = Integer.parseInt(startPage)+Integer.parseInt(pageCount)-1;

        setSessionObject(context,START_INDEX,startPage);
        setSessionObject(context,END_INDEX,Integer.toString(endIndex));
        return new UIEventResult(page);

    }

    /**
     * The incoming "state" is the current order and is reversed to get the new one. The sort state
     * is saved before the column index is checked, so an index outside 0 to 3 is stored and then
     * fails on the array lookup, which leads to the error page. The loop always runs exactly once
     * because it ends with break.
     */
    public static EventResult sortRuleList(final BajaContext context, Page page, PageEvent event)
    {
        String lcntx = oamLogCntx(clNm, "sortRuleList", context);

        Logger.println(lcntx, "In", 1);
        event.getParameterNames();
        String source = event.getParameter("source");
        String columnIndex = event.getParameter("value");
        String sortOrder = event.getParameter("state");
        boolean bOrder = OAMHandler.reverseSortOrderB(sortOrder);
        try
        {
            int colInd = Integer.parseInt(columnIndex);
            EventResult result = null;
            CommonComparator comp = null;
            setSortState(context, columnIndex, bOrder);
            for (;;)
            {
                // Column 1, the session id, gets comparator mode 1. Every other column uses mode
                // 0.
                if (colInd == 1)
                {
                    comp = new CommonComparator(COLUMN_HEADER[colInd], 1);
                }
                else
                {
                    comp = new CommonComparator(COLUMN_HEADER[colInd], 0);
                }

                // This may rebuild and cache the list first if no list is cached or the refresh
                // flag is set. The sorted copy then replaces that cached list.
                ArrayList sortList1 = getAmDetailList(context, page);

                ArrayList nextList = new ArrayList(JavaUtil.sortList(sortList1, comp, bOrder));
                // Paging is reset so the sorted list is shown from its first block.
                removeSessionObject(context,START_INDEX);
                removeSessionObject(context,END_INDEX);
                // First compute the refresh key.
                Hashtable htKeyValues = getContainer(context);
                String tBOBJKEY = append((String) htKeyValues.get("key"), KEY_AM_DETAIL_LIST);

                // Now save the table under the correct key.
                setCachedObject(context, tBOBJKEY, nextList, 10 * 60 * 1000L);
                 // forward back to the same page now
                result = new EventResult(page);
                break;
            }
            return result;
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            return createErrorPage(context, e.getMessage());
        }
    }


    /**
     * Builds a navigation link to the DB_SESSION page with the target and audsid as parameters.
     * Callers treat a null result as "no link".
     */
    public static String getDbSessionUrl(final BajaContext context, final Page page, String tg, String audsid)
    {
        ArrayMap map = new ArrayMap(2);
        map.put("target", tg);
        map.put(AUDSID, audsid);
        return getNavLinkURL(context, page, DB_SESSION_PAGE_KEY, map);
    }

    /**
     * Stores the column index as a String and the order as a Boolean, with the same lifetime value
     * as the cached list. getAmDetailPageData reads both values back to draw the sort indicators.
     */
    private static void setSortState(BajaContext context, String columnIndex, boolean bOrder) throws Exception
    {
        String lcntx = oamLogCntx(clNm, "setSortState", context);

        Logger.println(lcntx, "In", 1);
        // First compute the sort column key.
        Hashtable htKeyValues = getContainer(context);
        String columnKey = append((String) htKeyValues.get("key"), KEY_AM_DETAIL_SORT_COLUMN);
        String orderKey = append((String) htKeyValues.get("key"), KEY_AM_DETAIL_SORT_ORDER);
        setCachedObject(context, columnKey, columnIndex, 10 * 60 * 1000L);
        setCachedObject(context, orderKey, new Boolean(bOrder), 10 * 60 * 1000L);
        Logger.println(lcntx, "Out", 1);
    }


    /**
     * Reads the same column twice, once as a date and once as a time, and merges them into one
     * Date. The result is null if either part is SQL NULL.
     */
    public static java.util.Date formatSqlDateToUtilDate(ResultSet result, String dbColumn)
        throws SQLException
    {
        java.sql.Time   timeValue = null;
        java.sql.Date   dateValue = null;
        java.util.Date  dateTime   = null;

        dateValue = result.getDate(dbColumn);
        timeValue = result.getTime(dbColumn);
        if (dateValue != null && timeValue != null) {
            dateTime = DateFormatUtil.formatDate(dateValue, timeValue);
        }
        return dateTime;
    }

    /**
     * Sets the refresh flag so the next getAmDetailList call reloads the rows, then re-renders the
     * same page.
     */
    public static EventResult searchAmDetailEvent(BajaContext context, Page page, PageEvent event) throws Throwable {
        setRefreshUserActivityList(context, page);
        return new EventResult(page);
    }


    protected static void setRefreshUserActivityList(BajaContext context, Page page) {
        setSessionObject(context, KEY_REFRESH_AM_DETAIL_LIST, Boolean.TRUE);
    }

    
}
