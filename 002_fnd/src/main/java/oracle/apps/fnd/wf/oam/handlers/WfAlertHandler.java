/*
 * Supplies the data for an alert table page and handles clicks on its alert links. Each data
 * provider gets the alert list object from getBObj, which reuses a cached copy or creates and
 * caches a new one, and reapplies the table's sort settings from the request. The provider then
 * reloads the list from a fixed XML path and maps each alert to a UIX row with name, id, update
 * date, url and a JavaScript link. getDataTable returns one block of rows plus the sort state,
 * while getDataList returns every row in the default sort. Each row link names the
 * doLaunchMetalink event with the alert ID, and that handler redirects to the alert's URL or shows
 * an error page.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.alert.WfAlert;
import oracle.apps.fnd.wf.oam.bobj.alert.WfAlertList;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfAlertHandler extends WfHandler {
    public static final String
    RCS_ID = "$Header: WfAlertHandler.java 120.2 2010/08/26 09:08:28 jdoe ship $";
    /**
     * Gates the In/Out trace lines in getMappedList and getTableHeader and the sort and
     * start-index dump in getBObj.
     */
    private static boolean DEBUG = false;

    public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfAlertHandler";
    public static final String pgNm = "oam.wfm.alert";

    private static String START_INDEX = pgNm + ".START_INDEX";
    public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
    private static final String P_BOBJ = pgNm + ".BOBJ";
    private static final String UIX_TABLE = "TBL";

    /**
     * Rows per table page. getDataTable uses it both to slice the list and as the block size it
     * hands to TableData.
     */
    private static int BLOCK_SIZE = 25;
    private static int MAP_COUNT = 3;

    /**
     * Column indexes shared by the row maps and sorting. getSortColumn and getSortAttrib accept
     * only 0 to 2, so D_URL (3) is never a sort column.
     */
    public static final int D_NAME = 0;
    public static final int D_ID = 1;
    public static final int D_UPDATE = 2;
    public static final int D_URL = 3;
    private static final int DEFAULT_SORT_COLUMN = D_UPDATE;
    private static final boolean DEFAULT_SORT_ORDER = false;

    /**
     * Keys of each row map built in getMappedList. A_DEST holds the javascript: link and A_URL
     * holds the alert's raw URL.
     */
    public static final String A_NAME = "name";
    public static final String A_ID = "id";
    public static final String A_UPDATE = "update";
    public static final String A_URL = "url";
    public static final String A_DEST = "dest";
    private static final int D_TOTAL = D_URL;

    /**
     * Path segments handed to retrieveAlertList each time the list is reloaded.
     */
    private static final String [] ALERT_XML_FILE_PATH=
    new String [] {"/home","asmith","MY_TOP","tomcat","webapps","em","oam","wfm","alert.xml"};

    /**
     * Handles the doLaunchMetalink event. It reloads the alert list, finds the alert whose ID
     * matches the request's ID parameter and redirects to that alert's URL.
     */
    public static EventResult doLaunchMetalink(BajaContext context, Page page, PageEvent event) throws Throwable {
        Page target_page = PageUtil.getDecodedPage(context, page);
        String Id = event.getParameter("ID");
        String target = page.getProperty("target");
        Object param = null;
        Exception ex = null;
        Object p1 = null;
        String metalinkUrl = null;
        try {
            // An empty ID is thrown inside the try, so it ends on the error page with the message
            // "Null ID" rather than escaping the handler.
            if(JavaUtil.isNullOrEmpty(Id))
                throw new Exception("Null ID");
            WfAlertList bobj = getBObj(context, target_page);
            // The list is reloaded before the lookup, so the ID is matched against the alerts as
            // they are now, not a stale cached copy.
            bobj.retrieveAlertList(ALERT_XML_FILE_PATH);
            for(int i = 0; i < bobj.size(); i++) {
                WfAlert aAlert = bobj.get(i);
                // Calling equals on Id, which is known to be non-empty here, tolerates alerts with
                // a null ID. The scan stops at the first match, so with duplicate IDs the earliest
                // alert wins.
                if(Id.equals(aAlert.getID())) {
                    metalinkUrl = aAlert.getUrl();
                    Logger.println("METALINK URL: " + metalinkUrl, 1);
                    break;
                }
            }
        } catch (Exception e) {
            ex = e;
            Logger.println(e, 1);
        }

        EventResult result;
        // Any exception takes priority and gives an error page. Otherwise a non-empty URL
        // redirects, and an unknown ID or an empty URL gives the "No Metalink Url" error page.
        if(ex != null) {
            result = createErrorPage(context, ex.getMessage());
            Logger.println("exception thrown:" + ex.getMessage(), 1);
        } else if(!JavaUtil.isNullOrEmpty(metalinkUrl)) {
            result = RedirectToDummyPage(metalinkUrl);
        } else {
            result = createErrorPage(context, "No Metalink Url");
            Logger.println("NO METALINK URL FOUND ", 1);
        }
        return result;
    }

    /**
     * Returns a dictionary whose ALERT_DEST entry is a javascript: call to launch_metalink_button
     * with the redirect-page URL for the current target. Unlike the row links, this URL carries no
     * event or ID.
     */
    public static DataObject getJSFunctions(RenderingContext rcontext, String hierachy, String parameter) {
        BajaContext globalcontext = BajaRenderingContext.getBajaContext(rcontext);
        Page page = BajaRenderingContext.getPage(rcontext);
        String target = page.getProperty("target");
        String metalinkEventUrl = BajaUtil.getServletContextPath(globalcontext, "oam/common/redirectPage");
        // With target "T" the URL ends in "oam/common/redirectPage$target=T".
        metalinkEventUrl += "$" + "target" + "=" + target;
        String jsfunction = "javascript:launch_metalink_button('" + escapeJsString(metalinkEventUrl) + "')";
        DictionaryData dictionary = new DictionaryData();

        dictionary.put("ALERT_DEST", jsfunction);
        return dictionary;
    }

    //Manipulate the list of data as per Page's display properties 
    public static DataObject getDataList(RenderingContext rcontext, String hierachy, String parameter) {
        String cntx = oamLogCntx(clNm, "getDataList", rcontext);
        Logger.println(cntx, "In", 1);
        Exception ex = null;
        Object p1 = null;
        String url = "";
        Object param = null;
        Object key = null;
        Object ip = null;
        ArrayDataSet data = null;
        try {
            BajaContext globalcontext = BajaRenderingContext.getBajaContext(rcontext);
            Page page = PageUtil.getDecodedPage(globalcontext, BajaRenderingContext.getPage(rcontext));
            WfAlertList bobj = getBObj(globalcontext, page);
            bobj.retrieveAlertList(ALERT_XML_FILE_PATH);
            // Resets the sort to the update-date column with the default order, replacing whatever
            // sort getBObj took from the request.
            boolean plus = DEFAULT_SORT_ORDER;
            int column = DEFAULT_SORT_COLUMN;
            bobj.setSort(column, plus);
            List list = bobj.getList();
            DataObject[] dataObj = getMappedList(bobj, list, globalcontext, page);
            data = new ArrayDataSet(dataObj);
        } catch (Exception exc) {
            Logger.println(exc, 3);
            exc.printStackTrace();
            ex = exc;
        }
        Logger.println(cntx, "Out", 1);
        // data is still null when an exception occurred, so getDataMap gets either the data set or
        // the exception.
        return getDataMap(ex, data);
    }

    //Manipulate the table data as per UIX table's attributes
    public static DataObject getDataTable(RenderingContext rcontext, String hierachy, String parameter) {
        String cntx = oamLogCntx(clNm, "getDataTable", rcontext);
        Logger.println(cntx, "In", 1);
        Exception ex = null;
        Object p1 = null;
        String url = "";
        DataObject dataTable = null;
        TableData data = null;
        Object ip = null;
        Object key = null;

        try {
            BajaContext globalcontext = BajaRenderingContext.getBajaContext(rcontext);
            Page page = PageUtil.getDecodedPage(globalcontext, BajaRenderingContext.getPage(rcontext));
            WfAlertList bobj = getBObj(globalcontext, page);
            bobj.retrieveAlertList(ALERT_XML_FILE_PATH);
            Hashtable htable = getContainer(globalcontext);
            // The start index is read from the request parameters for the table named TBL, so
            // paging moves the window over the list.
            int startIndex = getSTART_INDEX(htable, UIX_TABLE);
            List list = bobj.getList(startIndex, BLOCK_SIZE);
            DataObject[] rowList = getMappedList(bobj, list, globalcontext, page);
            // rowList holds only the requested block, but bobj.size() gives the full count so the
            // table can render navigation across all alerts.
            data = new TableData(rowList, startIndex, bobj.size()); //total number of rows
            data.setBlockSize(BLOCK_SIZE);
            // The sort state reflects the sort getBObj applied from the request, mapped back to a
            // column index, with MAP_COUNT passed as the count.
            dataTable = getSortStates(getSortColumn(bobj.getSortAttrib()), JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);
        } catch (Exception exc) {
            Logger.println(exc, 3);
            exc.printStackTrace();
            ex = exc;
        }
        Logger.println(cntx, "Out", 1);
        return getTableDataMap(ex, url, data, dataTable);
    }

    /**
     * Turns each WfAlert in list into a DictionaryData row in the same order. Each row gets its
     * name, ID, update date and URL, plus a dest link that fires doLaunchMetalink for that alert.
     */
    private static DataObject[] getMappedList(WfAlertList bobj, List list, BajaContext globalcontext, Page page) {
        String methodName = "getMappedList";
        Locale locale = globalcontext.getLocaleContext().getLocale();
        String target = page.getProperty("target");

        if(DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);
        int size = list.size();
        DataObject rowobj[] = new DataObject[size];
        Hashtable request_params = getContainer(globalcontext);
        for(int i = 0; i < size; i++) {
            WfAlert alert = (WfAlert)list.get(i);
            ArrayMap map = new ArrayMap(MAP_COUNT);
            map.put(A_NAME, alert.getName());
            map.put(A_ID, alert.getID());
            map.put(A_UPDATE, alert.getUpdateDate());
            String p = alert.getUrl();


            String metalinkEventUrl = BajaUtil.getServletContextPath(globalcontext, "oam/common/redirectPage");
            metalinkEventUrl += "$" + "target" + "=" + target;
            // For target "T" and ID "42" this gives
            // "...redirectPage$target=T?event=doLaunchMetalink&ID=42". The ID parameter is the one
            // doLaunchMetalink reads.
            String url = metalinkEventUrl + "?event=doLaunchMetalink&ID=" + alert.getID();
            map.put(A_DEST, "javascript:launch_metalink_link('" + escapeJsString(url) + "')");
            map.put(A_URL, p);
            rowobj[i] = new DictionaryData(map);
        }
        if(DEBUG)
            Logger.println("Out:" + clNm + "." + methodName, 0);
        return rowobj;
    }

    private static String escapeJsString(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/.:_-".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                // toHexString gives lowercase hex without leading zeros, so zeros are padded up to
                // 4 digits. A char is at most 0xffff, so the hex never exceeds 4 digits.
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for(int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the alert list cached under the request's "key" value combined with "BOB_KEY",
     * creating and caching a new one for the page's target if none is cached. In both cases it
     * then applies the sort column and order from the TBL table's request parameters.
     */
    protected static WfAlertList getBObj(BajaContext globalcontext, Page page) throws Exception {
        String cntx = oamLogCntx(clNm, "getBObj", globalcontext);
        Logger.println(cntx, "In", 1);
        Object bobj = null;
        Hashtable hash = getContainer(globalcontext);

        String key = (String)hash.get("key");

        key = append(key, "BOB_KEY");
        bobj = (WfAlertList)getCachedObject(globalcontext, key); //use context to get cache value
        if(bobj == null) {
            //create the business component
            Logger.println(cntx, "lBObj = null, Creating new ", 1);
            Logger.println(cntx, "Key:" + "BOB_KEY", 1);
            bobj = new WfAlertList(page.getProperty("target"));
            // Only a newly created list is stored, with 600000L passed as the cache timeout. A
            // cached list keeps being reused, and its sort is reset on every call.
            setCachedObject(globalcontext, key, (WfAlertList)bobj, 600000L); //timeout
        }
        //Sorting criteria passed from front end, if any
        int lSortColumn = Integer.parseInt(getSORT_COLUMN(hash, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean lSortOrder = getSORT_ORDER(hash, UIX_TABLE, DEFAULT_SORT_ORDER);
        ((WfAlertList)bobj).setSort(getSortAttrib(lSortColumn), lSortOrder);
        int lStartIndex = getSTART_INDEX(hash, UIX_TABLE);

        if(DEBUG) {
            Logger.println("OAM:", "lSortColumn: " + lSortColumn, 1);
            Logger.println("OAM:", "lSortOrder: " + lSortOrder, 1);
            Logger.println("OAM:", "lStartIndex: " + lStartIndex, 1);
        }
        Logger.println(cntx, "Out", 1);
        return (WfAlertList)bobj;
    }

    /**
     * Maps an attribute index back to a table column. This is an identity mapping for D_NAME, D_ID
     * and D_UPDATE, and -1 for anything else.
     */
    private static int getSortColumn(int att) {
        int column = -1;
        switch (att) {
        case D_NAME:
            column = D_NAME;
            break;
        case D_ID:
            column = D_ID;
            break;
        case D_UPDATE:
            column = D_UPDATE;
            break;
        }
        return column;
    }

    /**
     * Maps a table column to a sort attribute. Columns 0 to 2 map to themselves, and any other
     * value, including D_URL, gives -1.
     */
    private static int getSortAttrib(int column) {
        int att = -1;
        switch (column) {
        case D_NAME:
            att = D_NAME;
            break;
        case D_ID:
            att = D_ID;
            break;
        case D_UPDATE:
            att = D_UPDATE;
            break;
        }
        return att;
    }

    //Table header & UIX attribs
    public static DataObject getTableHeader(RenderingContext rcontext, String hierachy, String parameter) {
        String methodName = "getTableHeader";
        if(DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);
        BajaContext globalcontext = BajaRenderingContext.getBajaContext(rcontext);
        Page page = BajaRenderingContext.getPage(rcontext);
        String target = page.getProperty("target");
        Locale locale = globalcontext.getLocaleContext().getLocale();
        // ResourceBundle.getString throws MissingResourceException if WF_ALERT_HEADER is absent
        // for the locale and its fallbacks.
        String title = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", locale).getString("WF_ALERT_HEADER");
        ArrayMap attrib = new ArrayMap(1);
        attrib.put("header", title);
        return new DictionaryData(attrib);
    }

}
