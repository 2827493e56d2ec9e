/*
 * Serves a service component's event (request) history page. getDataTable calls getBObj, which
 * either reuses a cached SvcCompRequestHistoryList or reloads it from the target's apps database
 * for the page's component id, then applies the sort column and order held in the container for
 * "TBL". Only one BLOCK_SIZE block starting at the table's start index is mapped into rows. The
 * result also carries sort state and the time of the last reload. getPageHeader formats its header
 * with the component name, loaded through getSvcCompEO's separate cache, and the target name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestHistoryEO;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompRequestHistoryList;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This class provides implementations for the event history page of a service
 * component.
 */
public class SvcCompRequestHistoryHandler extends SvcCompBaseHandler {

    public static final String RCS_ID = "$Header: SvcCompRequestHistoryHandler.java 120.2 2007/01/23 09:41:12 jdoe ship $";
    private static boolean DEBUG = false;
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHistoryHandler";
    private static String START_INDEX = clNm + ".START_INDEX";
    public static final String CURRENT_BOBJ_KEY = clNm + ".CURRENT_BOBJ_KEY";
    private static final String P_BOBJ = clNm + ".BOBJ";
    private static final String UIX_TABLE = "TBL";
    /**
     * Both cache keys are appended to the container's "key" value, so the component EO and the
     * history list are cached and expire independently.
     */
    private static final String BOBJ_KEY_SVC_COMP_EO = clNm + "BOBJ_KEY_SVC_COMP_EO";
    private static final String BOBJ_KEY = clNm + "BOBJ_KEY";
    private static int BLOCK_SIZE = 25;
    /**
     * Used both as the capacity of each row map and as the number of sortable columns passed to
     * getSortStates.
     */
    private static int MAP_COUNT = 8;
    /**
     * Column indexes 0 to 7; the sort column stored in the container, the list's sort attribute
     * and the sort states all use these values.
     */
    public static final int D_EVENT_NAME = 0;
    public static final int D_EVENT_STATUS = 1;
    public static final int D_REQUESTED_BY = 2;
    public static final int D_COMP_STATUS = 3;
    public static final int D_COMPLETION_DATE = 4;
    public static final int D_CONTAINER = 5;
    public static final int D_CONTAINER_TYPE = 6;
    public static final int D_EVENT_PARAMETERS = 7;
    /**
     * When the container holds no sort setting for "TBL", the table is sorted by completion date
     * with order flag false.
     */
    private static final int DEFAULT_SORT_COLUMN = D_COMPLETION_DATE;
    private static final boolean DEFAULT_SORT_ORDER = false;
    public static final String C_EVENT_NAME = "eventname";
    public static final String C_EVENT_STATUS = "eventstatus";
    public static final String C_REQUESTED_BY = "requestedby";
    public static final String C_COMP_STATUS = "compstatus";
    public static final String C_COMPLETION_DATE = "completiondate";
    public static final String C_CONTAINER = "container";
    public static final String C_CONTAINER_TYPE = "containertype";
    public static final String C_EVENT_PARAMETERS = "eventparams";

    /**
     * Creates a SvcCompRequestHistoryHandler object.
     */
    public SvcCompRequestHistoryHandler() {
    }

    /**
     * This method is used to retrive the data from the backend business objects
     * and based on the business object data a model class for the table
     * UIComponent is populated. The role of this method is to basically create
     * the model for a UIX table. This method follows the same pattern for all
     * the table model population and essentially involves 3 steps:
     * <ul>
     * <li> 1) Retrieve the business object <li> 2) Make an array of the
     * DataObject (DictionaryData) elements based on the business object list <li>
     * 3) Specify additional properties like block size of UIX table.
     * <ul>
     */
    public static DataObject getDataTable(RenderingContext rc,
            String qualifier, String name) {
        String method = "getDataTable";
        String ctx = oamLogCntx(clNm, method, rc);
        Logger.println(ctx, "In", 1);
        int startI = -1;
        Exception ex = null;
        SvcCompRequestHistoryList bObj = null;
        String ps = null;
        DataObject sortSt = null;
        TableData t = null;
        DataObject[] list = null;
        Hashtable container = null;

        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        page = PageUtil.getDecodedPage(bc, page);

        try {
            container = getContainer(bc);
            bObj = getBObj(bc, page);

            startI = getSTART_INDEX(container, UIX_TABLE);

            // Only the block of BLOCK_SIZE rows from startI is requested and mapped; with startI
            // 25 and BLOCK_SIZE 25, that is the second block of 25 rows.
            list = getMappedList(bObj, bObj.getList(startI, BLOCK_SIZE), bc,
                    page);

            // The total passed is the full list size rather than the block size, so the table
            // knows how many rows exist beyond this block.
            t = new TableData(list, startI, bObj.size());
            t.setBlockSize(BLOCK_SIZE);
            // Sort state comes from the attribute getBObj just set on the list; getSortColumn
            // turns any value outside 0 to 7 into -1.
            sortSt = getSortStates(getSortColumn(bObj.getSortAttrib()),
                    JavaUtil.sortOrder(bObj.getSortOrder()), MAP_COUNT);

        } catch (final Exception e) {
            Logger.println(e, 3);
            ex = e;
        }
        // After a failure, t and sortSt may still be null; the exception is passed along so the
        // map reports it.
        DictionaryData dict = getTableDataMap(ex, ps, t,
                sortSt);

        // getBObj stamps this time under BOBJ_KEY only when it reloads from the database, so the
        // value shown is the time of the last fetch, not of this render.
        String timeString = getLastUpdateTime(bc, BOBJ_KEY);
        dict.put("updateTime", timeString);

        Logger.println(ctx, "Out", 1);

        return dict;
    }

    /**
     * Returns a parameterized resource bundle string as the page header.
     * Parameters are the component name and the target name for this page.
     */
    public static DataObject getPageHeader(RenderingContext rc,
            String qualifier, String name) {

        String method = "getTableHeader";

        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + method);

        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        String target = page.getProperty("target");
        // If getSvcCompEO throws, the error is logged and the header is still formatted with
        // compName at its initial value.
        String compName = "";
        String head = BajaUtil.getResourceBundleString("SC_EVENT_HISTORY_HEADER",
                "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", bc);
        SvcComponentEO svcCompEO = null;
        try {
            svcCompEO = getSvcCompEO(bc, page);
            compName = svcCompEO.getComponentName();
        } catch (Exception e) {
            Logger.println(e, 1);
        }
        // The pattern receives the component name as {0} and the target as {1}.
        Object[] args = { compName, target };

        MessageFormat mf = new MessageFormat(head);
        String hdr = mf.format(args);
        ArrayMap map = new ArrayMap(1);

        map.put("header", hdr);
        DictionaryData dict = new DictionaryData(map);

        return dict;
    }


    /**
     * Returns the column index unchanged when it is one of the eight D_ constants, otherwise -1;
     * for example 4 gives 4 and 9 gives -1.
     */
    private static int getSortColumn(int purgeSortClolumn) {
        int column = -1;
        switch (purgeSortClolumn) {
        case D_EVENT_NAME:
            column = D_EVENT_NAME;
            break;
        case D_EVENT_STATUS:
            column = D_EVENT_STATUS;
            break;
        case D_REQUESTED_BY:
            column = D_REQUESTED_BY;
            break;
        case D_COMP_STATUS:
            column = D_COMP_STATUS;
            break;
        case D_COMPLETION_DATE:
            column = D_COMPLETION_DATE;
            break;
        case D_CONTAINER:
            column = D_CONTAINER;
            break;
        case D_CONTAINER_TYPE:
            column = D_CONTAINER_TYPE;
            break;
        case D_EVENT_PARAMETERS:
            column = D_EVENT_PARAMETERS;
            break;
        default:
            break;
        }
        return column;
    }

    /**
     * Maps the container's sort column to the attribute passed to setSort, using the same rule: 0
     * to 7 pass through unchanged and anything else becomes -1.
     */
    private static int getSortAttrib(int purgeSortClolumn) {
        int sortClolumn = -1;
        switch (purgeSortClolumn) {
        case D_EVENT_NAME:
            sortClolumn = D_EVENT_NAME;
            break;
        case D_EVENT_STATUS:
            sortClolumn = D_EVENT_STATUS;
            break;
        case D_REQUESTED_BY:
           sortClolumn = D_REQUESTED_BY;
            break;
        case D_COMP_STATUS:
           sortClolumn = D_COMP_STATUS;
            break;
        case D_COMPLETION_DATE:
           sortClolumn = D_COMPLETION_DATE;
            break;
        case D_CONTAINER:
           sortClolumn = D_CONTAINER;
            break;
        case D_CONTAINER_TYPE:
           sortClolumn = D_CONTAINER_TYPE;
            break;
        case D_EVENT_PARAMETERS:
           sortClolumn = D_EVENT_PARAMETERS;
            break;
        default:
            break;
        }
        return sortClolumn;
    }
    

    /**
     * Retrieves the BOBJ list and renders them in the given range.
     */
    private static DataObject[] getMappedList(SvcCompRequestHistoryList bobj,
            List list, BajaContext bc, Page page) throws Exception {
        String method = "getMappedList";
        DataObject result[] = null;
        Hashtable container = null;
        bc.getLocaleContext().getLocale();
        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + method);

        int inpSize = list.size();
        if (DEBUG)
            Logger.systemOutPrintln("Input List Size:" + inpSize);
        result = new DataObject[inpSize];

        container = getContainer(bc);

        for (int i = 0; i < inpSize; i++) {
            SvcComponentRequestHistoryEO eo = (SvcComponentRequestHistoryEO) list
                    .get(i);
            ArrayMap map = new ArrayMap(MAP_COUNT);
            map.put(C_EVENT_NAME, eo.getEventName());
            map.put(C_EVENT_STATUS, eo.getRequestStatus());
            map.put(C_REQUESTED_BY, eo.getRequestedByUser());
            map.put(C_COMP_STATUS, eo.getComponentStatus());
            // A null completion date leaves the key absent; otherwise the date is converted from
            // server time to the user's time zone as a string.
            Date compDate = eo.getCompletionDate();
            if ( compDate != null )
              map.put(C_COMPLETION_DATE, convertServerToUserTimezoneString(bc, compDate));
            map.put(C_CONTAINER, eo.getContainerName());
            map.put(C_CONTAINER_TYPE, eo.getContainerType());
            map.put(C_EVENT_PARAMETERS, eo.getEventParams());
            // Selection text uses the 1-based absolute row number: start index 25 and i=0 give 26.
            map.put("select", getShortDescRowSelection(bc,
            		getSTART_INDEX(container, UIX_TABLE) + i + 1));
            result[i] = new DictionaryData(map);
        }

        if (DEBUG)
            Logger.systemOutPrintln("Out:" + clNm + "." + method);

        return result;

    } // getMappedList

    /**
     * This method initiates the retrieval of the business objects based on the
     * input parameters - Business object and the page object.
     */
    private static SvcCompRequestHistoryList getBObj(BajaContext bc, Page page)
            throws Exception {
        String method = "getBObj";
        String ctx = oamLogCntx(clNm, method, bc);
        Logger.println(ctx, "In", 1);
        SvcCompRequestHistoryList bobj = null;

        String target = page.getProperty("target");
        int compId = getComponentID(bc,page);

        Hashtable container = getContainer(bc);
        // The container's "key" value prefixes the cache key, so each distinct value has its own
        // cached list.
        String timeStampKey = (String) container.get("key");

        String keyStr = append(timeStampKey, BOBJ_KEY);

        bobj = (SvcCompRequestHistoryList) getCachedObject(bc, keyStr);
        Connection conn = null;

        // The list is refetched when it is not cached, when the page was reloaded, or when it is
        // empty, so a component with no history queries the database on every render.
        if ((bobj == null) || isPageReloaded(bc) || bobj.isEmpty()) {

            bobj = new SvcCompRequestHistoryList();
        
            // The connection goes back in the finally block, even when retrieveList throws; the
            // exception then propagates to getDataTable's catch.
            conn = getAppsDatabaseConnection(bc, target);
            try {
                bobj.retrieveList(conn,compId);
            } finally {
                returnAppsDatabaseConnection(bc, conn);
            }

            // Cache lifetime in milliseconds: 600000 ms is 10 minutes.
            long expiryTime = 600000L;

            // The update time is recorded only on this reload path and is read back by
            // getDataTable as "updateTime".
            setLastUpdateTime(bc, BOBJ_KEY);
            setCachedObject(bc, keyStr, bobj, expiryTime);
        }
        
        String tempCol = getSORT_COLUMN(container, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN));
        // The stored column is kept as a string; a non-numeric value throws NumberFormatException,
        // which getDataTable catches.
        int column = Integer.parseInt(tempCol);
        boolean sortOrder = getSORT_ORDER(container, UIX_TABLE, DEFAULT_SORT_ORDER);

        // Sorting is applied on every call, including for a cached list, so a new sort choice
        // takes effect without a refetch.
        bobj.setSort(getSortAttrib(column),sortOrder);
        int startI = getSTART_INDEX(container, UIX_TABLE);

        Logger.println(ctx, "Out", 1);
        return bobj;
    }

    /**
     * Retrieves the corresponding SvcComponentEO for this page object and returns it.
     */

    private static SvcComponentEO getSvcCompEO(BajaContext bc, Page page)
            throws Exception {
        // Loads the SvcComponentEO for the page's component id, caching it for 10 minutes. Unlike
        // the history list, it is refetched only when absent from the cache, not on page reload.
        String method = "getBObj";
        String ctx = oamLogCntx(clNm, method, bc);
        Logger.println(ctx, "In", 0);
        SvcComponentEO bobj = null;

        bc.getLocaleContext().getLocale();
        // The target is read through the decoded page properties, because getPageHeader passes the
        // page without decoding it.
        String target = PageUtil.getDecodedPageProperty(bc, page, "target");
        int compId = getComponentID(bc, page);
      Hashtable container = getContainer(bc);
        String timeStampKey = (String) container.get("key");

        String keyStr = append(timeStampKey, BOBJ_KEY_SVC_COMP_EO);

        bobj = (SvcComponentEO) getCachedObject(bc, keyStr);
        Connection conn = null;

        if (bobj == null) {
            Logger.println("BOBJ NULL", 0);

            bobj = new SvcComponentEO();
            conn = getAppsDatabaseConnection(bc, target);
            try {
                // The component id has to be set before retrieve, which loads the EO for that id
                // through the connection.
                bobj.setComponentId(compId);

                bobj.retrieve(conn);
            } finally {
                returnAppsDatabaseConnection(bc, conn);
            }

            long expiryTime = 600000L;

            setCachedObject(bc, keyStr, bobj, expiryTime);
        }
        Logger.println(ctx, "Out", 0);
        return bobj;
    }

} // EOC
