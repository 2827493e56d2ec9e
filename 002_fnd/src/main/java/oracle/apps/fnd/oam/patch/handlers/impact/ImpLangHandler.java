/*
 * Supplies the rows of a paged table listing the languages affected by a patch, along with the
 * page's header text. getDataTable gets a language list from getBObj, which keeps it in a
 * per-container cache and re-sorts it on every call. It then turns one block of 25 items into row
 * data, each row carrying a link to the impact summary page. Both public methods read the patch
 * id, snapshot id and request type from page properties through _getReqParameters. The request
 * type decides how the list is retrieved, whether the aggregate flag is set and which header
 * resource key is used.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.patch.bobj.lang.PatchLang;
import oracle.apps.fnd.oam.patch.bobj.lang.PatchLangList;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class ImpLangHandler extends OAMHandler {
    public static final String RCS_ID =
        "$Header: ImpLangHandler.java 120.4 2008/03/31 11:52:39 devuser ship $";

    /** debug flag */
    private static boolean DEBUG = false;

    /** class name */
    public static final String clNm =
        "oracle.apps.fnd.oam.patch.handlers.impact.ImpLangHandler";

    /** page name */
    public static final String pgNm = "oam.pia.langs";

    /** start index key */
    private static String START_INDEX = "oam.pia.langs.START_INDEX";

    /** key for current b-object */
    public static final String CURRENT_BOBJ_KEY = "oam.pia.langs.CURRENT_BOBJ_KEY";

    /** b-object */
    private static final String P_BOBJ = "oam.pia.langs.BOBJ";

    /** uix table */
    private static final String UIX_TABLE = "TBL";

    // Constants for session state management
    /** sm key for the b-object */
    private static final String SM_KEY_BOBJ =
        "oracle.apps.fnd.oam.patch.handlers.impact.ImpLangHandlerSM_KEY_BOBJ";

    /** force new retrieve */
    public static final String SM_KEY_REFRESH =
        "oracle.apps.fnd.oam.patch.handlers.impact.ImpLangHandlerSM_KEY_REFRESH";

    /**
     * Rows per table block: getDataTable asks the list for this many items from the start index
     * and gives the table the same block size, so a start index of 50 shows items 50 to 74.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Initial capacity of each row map and the column count passed to getSortStates.
     */
    private static int MAP_COUNT = 4;

    /** get column value for bug no */
    public static final int D_BUG_NO = 0;

    /** get column value for Patch Id */
    public static final int D_PATCH_ID = 0;

    /** get column value for language code */
    public static final int D_LANGUAGE_CODE = 1;

    /** get column value for language name */
    public static final int D_LANGUAGE_NAME = 2;

    /** get column value for language status */
    public static final int D_LANGUAGE_STATUS = 3;

    /**
     * Column index used when the container holds no sort column; getBObj passes it as the string
     * "0" and parses the result.
     */
    private static final int DEFAULT_SORT_COLUMN = 0;
    /**
     * Sort order used when the container holds none; getBObj passes it to setSort as the order
     * flag.
     */
    private static final boolean DEFAULT_SORT_ORDER = false;

    // Keys for data column data in the returned DictionaryData object.
    public static final String KEY_BUG_NO = "bug_no";
    /**
     * Map keys under which getMappedList stores each row's values for the table to bind to.
     */
    public static final String KEY_PATCH_ID = "patch_id";
    public static final String KEY_LANG_CODE = "lang_code";
    public static final String KEY_LANG_NAME = "lang_name";
    public static final String KEY_LANG_STATUS = "lang_status";

    public static final String KEY_BUG_NO_DEST = "bug_no_dest";
    /**
     * Key for the row's link URL to the impact summary page.
     */
    public static final String KEY_PATCH_ID_DEST = "patch_id_dest";

    /**
     * Keys for the extra values getDataTable puts next to the table data: the aggregate flag, the
     * patch name text and whether to show that name.
     */
    public static final String KEY_AGG_RENDER = "agg_render";
    public static final String KEY_PATCH_NAME = "patch_name";
    public static final String KEY_RENDER_PATCH_NAME = "render_patch_name";

    /** page property to know whether ths page is called for aggregate or regular case */
    private static final String PP_IS_AGGREGATE = "is_aggregate";

    /** resource name */
    private static String RB =
        "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

    /**
     * Builds the table data for the language impact page.
     */
    public static DataObject getDataTable(RenderingContext rc, String namespace,
                                          String name) {
      final String mn = "getDataTable";
      String cntx = oamLogCntx(clNm, mn, rc);
      Logger.println(cntx, "In", 1);

      Exception ex = null;
      String statusDescription = null;
      TableData dataTable = null;
      DataObject rowSelection = null;

      BajaContext bajaContext =
          BajaRenderingContext.getBajaContext(rc);
      Page page =
          PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(rc));

      // flags for the aggregate header and the patch name; off by default
      Boolean bAggRender = Boolean.FALSE;
      // Both flags stay false and the name stays empty unless the steps below set them, so a
      // failed lookup still yields a complete map.
      Boolean bRenderPatchName = Boolean.FALSE;
      String patchName = "";

      try {
          String fsp = PageUtil.getDecodedPageProperty(bajaContext,
                                                       page, "target");
          Hashtable ph = getContainer(bajaContext);
          // Returns the cached or newly retrieved list, already sorted by the container's current
          // sort column and order.
          PatchLangList bobj = getBObj(bajaContext, page);

          // Get the Starting index of current page
          int startInd =
              getSTART_INDEX(ph, UIX_TABLE);
          // Only the current block is mapped; for a start index of 25 this takes up to 25 items
          // from position 25, and fewer on the last block.
          List langList = bobj.getList(startInd, BLOCK_SIZE);
          DataObject[] dObjs =
              getMappedList(bobj, langList, bajaContext, page,
                              rc,namespace,name);

          // The table gets the full list size as its row count, so the paging covers all rows and
          // not just this block.
          dataTable = new TableData(dObjs, startInd, bobj.size());
          dataTable.setBlockSize(BLOCK_SIZE);
          // The sort attribute and order held by the list are turned back into a column index and
          // order for the table's sort display.
          rowSelection =
              getSortStates(getSortColumn(bobj.getSortAttrib()),
                            JavaUtil.sortOrder((bobj.getSortOrder())),
                            MAP_COUNT);

          // params[3] is the request type: ADHOC for aggregate requests, PREREQ for negative patch
          // ids, NONE otherwise; ADHOC and PREREQ set the aggregate flag below.
          String[] params = _getReqParameters(bajaContext, page);

          // aggregate header for ad hoc and prereq requests
          if (params[3].equals("ADHOC") || params[3].equals("PREREQ")) {
              bAggRender = Boolean.TRUE;
          }


          /* Description for Summary shown only for non-adhoc cases */
          if (!params[3].equals("ADHOC")) {
              // The patch name is looked up for PREREQ and NONE requests only; ADHOC requests keep
              // an empty name.
              DBOpen dbo = new DBOpen(ImpLangHandler.class);
              Connection con = getAppsDatabaseConnection(rc, fsp);

              try {
                  // Initialise the object
                  dbo.setConn(con);

                  // retrieve the patch name and desc
                  String[] retval =
                      ImpUtil.getPatchName(new Integer(params[0]));
                  // The lookup uses params[0] as it stands, so a PREREQ id keeps its minus sign.
                  // The name is shown only when both parts are non-empty, joined with a colon and
                  // a space, e.g. "A" and "B" give "A: B".
                  if (retval != null) {
                      String t1 = retval[0];
                      String t2 = retval[1];
                      if (!JavaUtil.isNullOrEmpty(t1) &&
                          !JavaUtil.isNullOrEmpty(t2)) {
                          patchName = t1 + ": " + t2;
                          bRenderPatchName = Boolean.TRUE;
                      }
                  }
              } catch (Exception e) {
                  // A failed name lookup is only logged, so the table still renders without the
                  // patch name.
                  Logger.println(e, 3);
              } finally {
                  // The DBOpen is closed and the connection returned in every case, including
                  // after an exception.
                  if (dbo.isOpen()) {
                      dbo.close();
                  }
                  returnAppsDatabaseConnection(rc, con);
              }
          }
      } catch (Exception e) {
          // Any earlier failure is kept in ex and handed to getTableDataMap instead of being
          // thrown; dataTable and rowSelection may then still be null.
          Logger.println(e, 3);
          ex = e;
      }

      DictionaryData retValue =
          getTableDataMap(ex, statusDescription, dataTable,
                                          rowSelection);

      // Reads the time that getBObj records through setLastUpdateTime after each retrieval.
      retValue.put("updateTime",
                   getLastUpdateTime(bajaContext));

      retValue.put(KEY_AGG_RENDER, bAggRender);
      retValue.put(KEY_PATCH_NAME, patchName);
      retValue.put(KEY_RENDER_PATCH_NAME, bRenderPatchName);

      Logger.println(cntx, "Out", 1);

      return (retValue);
  }
    
    /**
     * Builds the header text of the language impact page.
     */
    public static DataObject getHeaderData(RenderingContext rc, String namespace,
                                           String name) {
        final String mn = "getHeaderData";

        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + mn);

        BajaContext context = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        String fsp = PageUtil.getDecodedPageProperty(context, page, "target");

        // _getReqParameters parses the patch id, so a missing or non-numeric id throws here, and
        // nothing in this method catches it.
        String[] params = _getReqParameters(context, page);

        DictionaryData dd = new DictionaryData(new ArrayMap(1));

        String patchId = params[0];
        String requestType = params[3];
        String headerKey = null;
        // A negative (PREREQ) id is shown without its sign: " -123" passes the trimmed check, and
        // the text after the first minus, "123", is used.
        if (patchId != null && patchId.trim().startsWith("-"))
            patchId = patchId.substring(patchId.indexOf("-") + 1);

        String patchName = "";

        // Only ADHOC requests get the aggregate header key; PREREQ and NONE both use the bug
        // header.
        if (!JavaUtil.isNullOrEmpty(requestType) &&
            requestType.equals("ADHOC")) {
            headerKey = "HEADER_PIA_LANG_IMPACT_AGG";
        } else {
            headerKey = "HEADER_PIA_LANG_IMPACT_BUG";
        }

        String rbStr = BajaUtil.getResourceBundleString(headerKey, RB, context);
        // The resource string is used as a MessageFormat pattern: {0} receives the unsigned patch
        // id and {1} the target name from the page.
        Object[] params1 = { patchId, fsp };
        MessageFormat format = new MessageFormat(rbStr);

        dd.put("header", format.format(params1));

        return (dd);

    }

    /**
     * Maps the language objects of one table block to row data.
     */
    private static DataObject[] getMappedList(PatchLangList bobj, List list, 
                                              BajaContext context,
                                              Page page, 
                                              RenderingContext rc,
                                              String namespace,
                                              String name)
        throws Exception {
        final String mn = "getMappedList";
        context.getLocaleContext().getLocale();

        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + mn);

        // One row object per list item; an empty block gives an empty array.
        int iSize = list.size();
        if (DEBUG)
            Logger.systemOutPrintln("Input List Size:" + iSize);
        DataObject[] retval = new DataObject[iSize];

        // Load the container from session state
        Hashtable ph = getContainer(context);

        for (int i = 0; i < iSize; i++) {
            PatchLang langObj = (PatchLang)list.get(i);
            ArrayMap dict = new ArrayMap(MAP_COUNT);

            // Each row's link uses the patch and snapshot ids of its own list item, not the ids
            // from the page.
            int patchId = langObj.getPatchId();
            int snapshotId = langObj.getSnapshotId();
            String lang_code = langObj.getLanguageCode();
            String lang_name = langObj.getLanguageName();
            String lang_status = langObj.getLanguageStatus();

            // translated language status
            String lang_status_rb = BajaUtil.getResourceBundleString("LANG_STATUS_" + lang_status, RB, context);

            dict.put(KEY_PATCH_ID, String.valueOf(patchId));
            dict.put(KEY_LANG_CODE, lang_code);
            dict.put(KEY_LANG_NAME, lang_name);
            // The row stores the resource bundle text for the status rather than the raw status
            // code; the lookup key is "LANG_STATUS_" followed by that code.
            dict.put(KEY_LANG_STATUS, lang_status_rb);
            ArrayMap arrayMap1 = new ArrayMap();

            // parameters of the impact summary link
            arrayMap1.put(ImpHandler.SNAPSHOT_ID, String.valueOf(snapshotId));
            // The snapshot id is passed under three keys (ImpHandler.SNAPSHOT_ID, "snapshot_id"
            // and ImpHandler.AD_SNAPSHOT_ID), along with the patch id and the page's target.
            arrayMap1.put("snapshot_id", 
                          String.valueOf(snapshotId));
            arrayMap1.put(ImpHandler.PATCH_ID, String.valueOf(patchId));
            arrayMap1.put("target", page.getProperty("target"));
            arrayMap1.put(ImpHandler.AD_SNAPSHOT_ID, 
                          String.valueOf(snapshotId));
            // The same parameter map is given twice to getNavLinkURL, together with the "refresh"
            // argument, when building the link to ImpHandler.IMPACT_SUMMARY.
            dict.put(KEY_PATCH_ID_DEST, 
                     getNavLinkURL(context, page, 
                                   ImpHandler.IMPACT_SUMMARY, 
                                   arrayMap1, "refresh", arrayMap1));

            retval[i] = new DictionaryData(dict);
        }

        if (DEBUG)
            Logger.systemOutPrintln("Out:" + clNm + "." + mn);

        return (retval);
    }

    /**
     * Converts the list's sort attribute to a table column index: 0 to 3 map to themselves and any
     * other value gives -1. D_BUG_NO and D_PATCH_ID are both 0, so the first case covers either.
     */
    private static int getSortColumn(int i) {
        int retVal = -1;
        switch (i) {
        case D_BUG_NO:
            retVal = 0;
            break;
        case D_LANGUAGE_CODE:
            retVal = 1;
            break;
        case D_LANGUAGE_NAME:
            retVal = 2;
            break;
        case D_LANGUAGE_STATUS:
            retVal = 3;
            break;
        }
        return (retVal);
    }

    /**
     * Inverse of getSortColumn, turning the container's column index into the attribute given to
     * setSort; e.g. column 2 gives D_LANGUAGE_NAME, and an index outside 0 to 3 gives -1.
     */
    private static int getSortAttrib(int i) {
        int retVal = -1;
        switch (i) {
        case 0:
            retVal = D_BUG_NO;
            break;
        case 1:
            retVal = D_LANGUAGE_CODE;
            break;
        case 2:
            retVal = D_LANGUAGE_NAME;
            break;
        case 3:
            retVal = D_LANGUAGE_STATUS;
            break;
        }
        return (retVal);
    }

    /**
     * Returns the cached language list, retrieving it again when missing
     * or when a refresh was requested, and applies the current sort.
     */
    private static PatchLangList getBObj(BajaContext context, 
                                        Page page) throws Exception {
        String cntx = 
            oamLogCntx("oracle.apps.fnd.oam.patch.handlers.impact.ImpLangHandler",
                       "getBObj", context);
        Logger.println(cntx, "In", 1);

        // Get the target
        String fspName = page.getProperty("target");

        // retrieve from hashtable from state management
        Hashtable ph = getContainer(context);

        // The refresh flag is one-shot: it is removed once read, so only this call forces a new
        // retrieval.
        Boolean bRefresh =
            (Boolean)getSessionObject(context, SM_KEY_REFRESH);
        if (bRefresh == null)
            bRefresh = Boolean.FALSE;
        else
            removeSessionObject(context, SM_KEY_REFRESH);

        // The cache key joins the container's own key with SM_KEY_BOBJ, giving each container its
        // own cached list.
        String ph_key =
            append((String)ph.get("key"), 
                   SM_KEY_BOBJ);
        PatchLangList bobj =
            (PatchLangList)getCachedObject(context, ph_key);
        // Retrieval runs when nothing is cached or a refresh was requested; a cached list is
        // reused and filled again, and a missing one is created first.
        if (bobj == null || bRefresh) {
            if (bobj == null){
                Logger.println("getBObj: NULL BOBJ", 0);
                bobj = new PatchLangList();}

            // retrieve connection
            Connection conn =
                getAppsDatabaseConnection(context, fspName);
            try {

            // Get the request parameters
            String[] params = _getReqParameters(context, page);

            // Both ids must parse as integers; a NumberFormatException reaches the caller before
            // any retrieval, though the connection is still returned in the finally block.
            int bugN = Integer.parseInt(params[0]);
            int snapId = Integer.parseInt(params[1]);
            String requestType = params[3];
            // A negative id means a PREREQ request, and its absolute value names the cached
            // aggregate list: -1234 reads the object cached under "1234_agg". Any other id is
            // retrieved by id, snapshot and request type, which includes ADHOC requests with a
            // non-negative id.
            if (bugN < 0) {
                int patchId = Math.abs(bugN);
                // get the list of bugN and lang IDs for this Aggregate Request 
                List aggList =
                    (List)getCachedObject(context, patchId + "_agg");

                bobj.retrieveAggNew(conn, aggList, snapId);
            } else
                bobj.retrieve(conn, bugN, snapId,
                              requestType);

            // Set last updated time
            setLastUpdateTime(context);

            } finally {
            // close connection
            returnAppsDatabaseConnection(context, conn);
            }

            // Set the b-object in hash table
            setCachedObject(context, ph_key, bobj, 2 * 60 * 1000);

        } else
            Logger.println("getMetricBObj: Found existing BOBJ", 0);

        // Sort the table
        int sortCol =
            Integer.parseInt(getSORT_COLUMN(ph, UIX_TABLE, 
                                            String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean asc = getSORT_ORDER(ph, UIX_TABLE, DEFAULT_SORT_ORDER);
        // The sort column and order are read from the container on every call, cached list or not,
        // so a sort change applies without a new retrieval; the defaults are column 0 and false.
        bobj.setSort(getSortAttrib(sortCol), asc);
        Logger.println(cntx, "Out", 1);
        return (bobj);
    }

    /**
     * Builds the four request values: [0] patch id, [1] snapshot id, [2] aggregate flag defaulting
     * to "false", [3] request type.
     */
    private static String[] _getReqParameters(BajaContext context, Page page) {
        // patch id, snapshot id, aggregate flag and request type
        String[] params = new String[4];
        params[0] = page.getProperty(ImpHandler.PATCH_ID_LANG);
        params[1] = page.getProperty(ImpHandler.SNAPSHOT_ID);

        // determine if aggregate request

        params[2] = page.getProperty(PP_IS_AGGREGATE);
        if (JavaUtil.isNullOrEmpty(params[2]))
            params[2] = "false";
        String isAggregateReq = params[2];
        // The patch id must be numeric; null or any other text throws NumberFormatException.
        int bugN = Integer.parseInt(params[0]);

        // The aggregate flag wins over the sign: an exact "true" gives ADHOC even for a negative
        // id, "-5" without the flag gives PREREQ, and "42" gives NONE.
        String requestType = "NONE";
        if (!JavaUtil.isNullOrEmpty(isAggregateReq) &&
            "true".equals(isAggregateReq)) {
            // for aggregate request
            requestType = "ADHOC";
        } else if (bugN < 0) {
            // a negative id marks a prereq request
            requestType = "PREREQ";
        }
        params[3] = requestType;

        return params;
    }

}
