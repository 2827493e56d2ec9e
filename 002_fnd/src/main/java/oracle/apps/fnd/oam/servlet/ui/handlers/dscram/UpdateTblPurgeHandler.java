/*
 * Backs the page that edits one table's purge definition: it loads the record, checks the table
 * name, saves the where clause and truncate flag, and cancels the edit. The do* methods answer
 * page events, and getDataTable, getPageData, getHeaderData and getErrorData supply values for
 * rendering. A record is loaded by the page's delete_id property. getBObj keeps it in the session
 * under a key built from the container's "key" entry, and cleanUpPurgeInternal removes it and
 * clears the container. Validation errors go from doTableNameValidate to getErrorData through the
 * container, and the static renderError flag goes from doFinish to getDataTable, which resets it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.dscram.TableForPurge;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
import oracle.cabo.ui.data.MessageData;

/**
 * Every member is static, so request state is held in session objects, the page container and the
 * static renderError flag rather than in instances.
 */
public class UpdateTblPurgeHandler extends OAMHandler {
    public static final String RCS_ID =
                        "$Header: UpdateTblPurgeHandler.java 120.0 2007/04/20 09:30:43 devuser noship $";

    /**
     * Drops the cached record and the container contents, then routes to the view-tables-purge
     * page with the current page properties. A failure shows an error page, and a non-Exception
     * throwable is wrapped in OAMException only so that it can be logged.
     */
    public static EventResult doCancel(BajaContext bc, Page p,
                                       PageEvent pe) throws Throwable {
        EventResult er = null;
        try {
            cleanUpPurgeInternal(bc, p);
            p = setNavRoute(bc, p, DSCRAM_VIEW_TABLES_PURGE_PAGE_KEY,
                            p.getProperties());
            er = new EventResult(p);
        } catch (Exception ex) {
            Logger.println(ex, 3);
            er = createErrorPage(bc, ex.getMessage());
        } catch (Throwable tEx) {
            OAMException oamEx =
                new OAMException(tEx.getMessage(), tEx);
            Logger.println(oamEx, 3);
            er = createErrorPage(bc, tEx.getMessage());
        }
        return er;
    }

    /**
     * Saves the edited record in one transaction, then shows a confirmation that leads to the
     * search page. If getBObj returns null (no cached record and no delete_id), it keeps the form
     * values, sets renderError so that the next getDataTable render shows the error text, and
     * shows the same page again.
     */
    public static EventResult doFinish(BajaContext bc, Page p,
                                       PageEvent pe) throws Throwable {
        EventResult er = null;
        String errMsg = null;
        try {
            String target = PageUtil.getDecodedPageProperty(bc, p, "target");
            if (getBObj(bc, p) != null) {
                Connection conn =
                    getAppsDatabaseConnection(bc, target);
                try {
                    // With autocommit off, all writes made by updateTablesToPurge are committed or
                    // rolled back together.
                    conn.setAutoCommit(false);
                    updateBObj(bc, p, pe, conn);
                    conn.commit();
                    Logger.println("Update Successful!", 1);
                } catch (Exception ex) {
                    Logger.println("Error while updating database",
                                   3);
                    Logger.println(ex, 3);
                    try {
                        Logger.println("Attempting to roll back",
                                       3);
                        conn.rollback();
                        Logger.println("Rolled back", 3);
                    } catch (SQLException sqlEx) {
                        Logger.println("Error While attempting Roll back.",
                                       3);
                        Logger.println(sqlEx, 3);
                        // A failed rollback is rethrown in place of the original error, so the
                        // error page shows the rollback message.
                        throw new Exception(sqlEx.getMessage());
                    }
                    // The error is rethrown as a plain Exception, and the outer catch turns its
                    // message into the error page.
                    throw new Exception(ex.getMessage());
                } finally {
                    // Runs on success and on failure, so the connection goes back to the pool in
                    // both cases.
                    returnAppsDatabaseConnection(bc, conn);
                }
                // Cleanup happens only after a commit, so a failed save leaves the cached record
                // and the container in place.
                cleanUpPurgeInternal(bc, p);
                Page nextPage =
                    PageUtil.generateRedirectPage(bc, TBLS_PURGE_SERACH_PAGE,
                                                  p.getProperties());
                errMsg = "";
                errMsg =
                        BajaUtil.getResourceBundleString("TBL_PURGE_UPDATE_SUCCESSFUL",
                                                         "oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                                         bc);
                er =
                        createConfirmationPage(bc, nextPage, errMsg, new ArrayMap());
            } else {
                maintainFormStateForPurge(bc, p, pe);
                renderError = Boolean.TRUE;
                er = new EventResult(p);
            }
        } catch (Exception ex) {
            Logger.println(ex, 3);
            er = createErrorPage(bc, ex.getMessage());
        } catch (Throwable tEx) {
            OAMException oamEx =
                new OAMException(tEx.getMessage(), tEx);
            Logger.println(oamEx, 3);
            er = createErrorPage(bc, tEx.getMessage());
        }
        return er;
    }

    /**
     * Saves through updateBObj without changing autocommit or calling commit, so whether the
     * change persists depends on the connection's own commit mode. It then redirects to the same
     * page with the same properties.
     */
    public static EventResult doUpdate(BajaContext bc, Page p,
                                       PageEvent pe) throws Throwable {
        EventResult er = null;
        String target = p.getProperty("target");
        Connection pmConn =
            getAppsDatabaseConnection(bc, target);
        updateBObj(bc, p, pe, pmConn);
        returnAppsDatabaseConnection(bc, pmConn);
        Page nextPage =
            PageUtil.generateRedirectPage(bc, p.getName(),
                                          p.getProperties());
        er = new EventResult(nextPage);
        return er;
    }

    /**
     * Applies the request values and writes the record. maintainFormStateForPurge first copies
     * owner, name and where clause into a freshly loaded record. The where clause and truncate
     * flag are then set on the session record from getBObj, and that record is the one that gets
     * written.
     */
    private static void updateBObj(BajaContext bc, Page p, PageEvent pe,
                                   Connection pmConn) throws Throwable {
        maintainFormStateForPurge(bc, p, pe);
        String target = p.getProperty("target");
        String tblWhere = pe.getParameter(KEY_WHERE_CLAUSE);
        if (JavaUtil.isNullOrEmpty(tblWhere)) {
            // A missing where clause is stored as an empty string, not null.
            tblWhere = "";
        }
        String checkboxResult = pe.getParameter("tblTruncate");
        if (JavaUtil.isNullOrEmpty(checkboxResult)) {
            // An unchecked checkbox sends no parameter, so its absence is read as "F".
            checkboxResult = "F";
        }
        // Callers need this to be non-null; doFinish checks that before it calls here.
        TableForPurge tblPurge = getBObj(bc, p);
        tblPurge.setWhereClause(tblWhere);
        tblPurge.setTruncateFlag(checkboxResult);
        // The user id is resolved on every save, and it is 0 if the lookup fails.
        int userId = getUserId(bc, target, pmConn);
        tblPurge.updateTablesToPurge(pmConn, userId);
    }

    /**
     * Checks that the named table exists for the given owner and sets RESULT_CODE_KEY to
     * RC_VAL_ERROR, RC_SUCCESS or RC_ERROR. An empty table name skips the check and gives
     * RC_SUCCESS.
     */
    public static EventResult doTableNameValidate(BajaContext bc, Page p,
                                                  PageEvent pe) throws Throwable {
        ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                                     bc.getLocaleContext().getLocale());

        EventResult er = null;
        String tableName = null;
        String tableOwner = null;
        try {
            Hashtable data = getContainer(bc, p);
            MessageData errMsgData = new MessageData();
            boolean invalid = false;
            tableName = pe.getParameter(KEY_TABLE_NAME);
            tableOwner =
                    pe.getParameter(KEY_TABLE_OWNER);
            if (!JavaUtil.isNullOrEmpty(tableName)) {
                Connection pmConn =
                    getAppsDatabaseConnection(bc, p.getProperty("target"));
                boolean tbl_valid =
                    TableForPurge.validateTableName(pmConn, tableName,
                                                    tableOwner);
                returnAppsDatabaseConnection(bc,
                                          pmConn);
                if (!tbl_valid) {
                    invalid = true;
                    String errAttr =
                        rb.getString("TABLE_NOT_FOUND");
                    // The message is kept in the container for getErrorData to show. For example,
                    // owner X and table Y give the TABLE_NOT_FOUND text followed by ": X.Y".
                    data.put(VAL_ERR_KEY,
                             errAttr + ": " + tableOwner + "." + tableName);
                    // An empty MessageData goes with the text, because getErrorData always puts a
                    // VAL_ERR_DATA_KEY entry in its result.
                    data.put(VAL_ERR_DATA_KEY,
                             errMsgData);
                }
            }
            er = new EventResult(p);
            er.setProperty("RESULT_CODE_KEY",
                           invalid ? "RC_VAL_ERROR" :
                           "RC_SUCCESS");
        } catch (Exception ex) {
            Logger.println(ex, 3);
            er = createErrorPage(bc, ex.getMessage());
            er.setProperty("RESULT_CODE_KEY", "RC_ERROR");
        } catch (Throwable tEx) {
            OAMException oamEx =
                new OAMException(tEx.getMessage(), tEx);
            Logger.println(oamEx, 3);
            er = createErrorPage(bc, tEx.getMessage());
            er.setProperty("RESULT_CODE_KEY", "RC_ERROR");
        }
        return er;
    }

    /**
     * Uses applUid as a number when it is present, and otherwise looks up the id from applUsrName
     * through ChartSetting. Any exception, such as a non-numeric applUid, a null connInfo or a
     * failed lookup, is swallowed and the result stays 0.
     */
    public static int getUserId(BajaContext bc, String target,
                                Connection pmConn) {
        CpConnectInfo connInfo = getCpConnectInfo(bc, target);
        int userId = 0;
        try {
            if (connInfo.applUid == null) {
                userId =
                        ChartSetting.getUserID(pmConn, connInfo.applUsrName);
            } else {
                userId = Integer.parseInt(connInfo.applUid);
            }
        } catch (Exception ex) {
        }
        return userId;
    }

    /**
     * Inserts the list of records held in the session under the DEFINE key suffix, and does
     * nothing when no list is cached. Unlike getUserId, a non-numeric applUid throws here. The
     * caller owns the connection and any commit.
     */
    public static void doUpdate(BajaContext bc, Page p, PageEvent pe,
                                Connection pmConn) throws Throwable {
        String target = p.getProperty("target");
        Hashtable data = getContainer(bc);
        String keyStr =
            (String)data.get("key");
        String cbObjKey = append(keyStr, DEFINE_TBL_PURGE_KEY_BOBJ);
        ArrayList sl = (ArrayList)getSessionObject(bc, cbObjKey);
        if (null != sl) {
            CpConnectInfo connInfo = getCpConnectInfo(bc, target);
            int userId = 0;
            if (connInfo.applUid == null)
                userId = ChartSetting.getUserID(pmConn, connInfo.applUsrName);
            else
                userId = Integer.parseInt(connInfo.applUid);
            TableForPurge.insertTablesToPurge(pmConn, sl, userId);
        }
    }

    /**
     * Gives the pending validation error once. Both container keys are removed on every call, so a
     * message appears in one render only. With no error, the result holds only an empty
     * MessageData and no "node" entry.
     */
    public static DataObject getErrorData(RenderingContext rc, String name,
                                          String obt) {
        DictionaryData ret = null;
        Hashtable data =
            getContainer(BajaRenderingContext.getBajaContext(rc),
                         BajaRenderingContext.getPage(rc));
        String vString =
            (String)data.get(VAL_ERR_KEY);
        ret = new DictionaryData();
        MessageData valErrData = new MessageData();
        if (vString != null) {
            valErrData =
                    (MessageData)data.get(VAL_ERR_DATA_KEY);
            ret.put("node", "errNode");
            ret.put(VAL_ERR_KEY, vString);
        } else {
            Logger.println("Did not find validation error", 0);
        }
        data.remove(VAL_ERR_KEY);
        data.remove(VAL_ERR_DATA_KEY);
        ret.put(VAL_ERR_DATA_KEY,
                valErrData);
        return ret;
    }


    /**
     * Builds a one-row table from a record freshly loaded by delete_id and adds the form field
     * values to it. The error flag is read here and then reset.
     */
    public static DataObject getDataTable(RenderingContext rc, String key,
                                          String key2) {
        final String METHOD_NAME = "getDataTable";
        String logCntx =
            oamLogCntx(clNm, METHOD_NAME, rc);
        Logger.println(logCntx, "In", 1);

        Exception ex = null;
        DataObject dObj = null;
        ArrayList tableList = null;
        DataObject[] tables = null;
        TableData tData = null;
        TableForPurge tableToUpdate = null;

        BajaContext bc =
            BajaRenderingContext.getBajaContext(rc);
        Page page = PageUtil.getDecodedPage(bc,BajaRenderingContext.getPage(rc));
        try {
            Hashtable data = getContainer(bc);
            tableToUpdate = getPurgeBObj(bc, page);
            tableList = new ArrayList();
            tableList.add(tableToUpdate);

            // The start row for the "pTable" table is taken from the container, so paging state
            // lasts until the container is cleared.
            int START_INDEX = getSTART_INDEX(data, UIX_TABLE);

            tables = getMappedList(tableList, bc);

            // The block size equals the row count, here 1, so the single row is shown in one
            // block.
            tData = new TableData(tables, START_INDEX, tableList.size());
            tData.setBlockSize(tableList.size());

        } catch (Exception e) {
            Logger.println(e, 3);
            ex = e;
        }

        DictionaryData dataMap =
            getTableDataMap(ex, tData, dObj);

        dataMap.put(KEY_TABLE_OWNER,
                    tableToUpdate.getOwner());
        dataMap.put(KEY_TABLE_NAME,
                    tableToUpdate.getTableName());
        dataMap.put("tblwhere",
                    tableToUpdate.getWhereClause());
        String useTString;
        // Only the exact value "T" gives "true". Any other flag, null included, gives "false".
        if ("T".equals(tableToUpdate.getTruncateFlag()))
            useTString = "true";
        else
            useTString = "false";
        dataMap.put("useTruncate", useTString);
        dataMap.put("renderError", renderError);
        dataMap.put("errorMsg",
                      BajaUtil.getResourceBundleString("TBL_PURGE_ERROR_MESSAGE",
                                                       "oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                                       bc));
        // Resetting after the put means an error set by doFinish is rendered once and then
        // cleared.
        renderError = Boolean.FALSE;
        Logger.println(logCntx, "Out",
                       1);
        return dataMap;
    }

    /**
     * Supplies the form fields from the session-cached record given by getBObj, not a fresh load,
     * so values edited during the session are shown.
     */
    public static DataObject getPageData(RenderingContext rc, String name,
                                         String obt) {
        final String METHOD_NAME = "getPageData";
        String logCntx =
            oamLogCntx(clNm, METHOD_NAME, rc);
        Logger.println(logCntx, "In", 1);

        ArrayMap dataMap = null;

        BajaContext bc =
            BajaRenderingContext.getBajaContext(rc);
        Page page = PageUtil.getDecodedPage(bc,BajaRenderingContext.getPage(rc));

        page.getProperty("delete_id");

        TableForPurge tblBO = null;
        try {
            getContainer(bc);
            tblBO = getBObj(bc, page);

        } catch (Exception ex) {
            Logger.println(ex, 3);
        }

        dataMap = new ArrayMap(3);
        dataMap.put(KEY_TABLE_OWNER,
                    tblBO.getOwner());
        dataMap.put(KEY_TABLE_NAME,
                    tblBO.getTableName());
        dataMap.put("tblwhere",
                    tblBO.getWhereClause());
        String useTString;
        if ("T".equals(tblBO.getTruncateFlag()))
            useTString = "true";
        else
            useTString = "false";
        dataMap.put("useTruncate", useTString);

        Logger.println(logCntx, "Out",
                       1);

        return new DictionaryData(dataMap);
    }

    /**
     * Turns each TableForPurge into a DictionaryData with table_name, owner, where_clause,
     * truncate, and key (the delete ID as a string). MAP_COUNT is only the initial size passed to
     * ArrayMap.
     */
    private static DataObject[] getMappedList(List l,
                                              BajaContext bc) throws Exception {
        final String METHOD_NAME = "getMappedList";

        DataObject[] dos = null;
        int size = l.size();
        dos = new DataObject[size];
        for (int i = 0; i < size; i++) {
            TableForPurge tblBO = (TableForPurge)l.get(i);
            ArrayMap data = new ArrayMap(MAP_COUNT);
            data.put("table_name", tblBO.getTableName());
            data.put("owner", tblBO.getOwner());
            data.put("where_clause", tblBO.getWhereClause());
            data.put("truncate", tblBO.getTruncateFlag());
            data.put("key", String.valueOf(tblBO.getDeleteID()));
            dos[i] = new DictionaryData(data);
        }

        if (DEBUG)
            Logger.systemOutPrintln("Out:" + clNm + "." + METHOD_NAME);
        return dos;
    }


    /**
     * Returns the record cached in the session under the container's "key" joined with the UPDATE
     * suffix. On a cache miss it loads the record from the database by delete_id and caches it. If
     * neither a cached record nor a delete_id exists, it returns null. Later calls return the same
     * object until cleanUpPurgeInternal removes it.
     */
    private static TableForPurge getBObj(BajaContext bc,
                                         Page p) throws Exception {
        final String METHOD_NAME = "getBObj";
        String logCntx =
            oamLogCntx(clNm, METHOD_NAME, bc);
        Logger.println(logCntx, "In", 1);

        String target = p.getProperty("target");
        Hashtable data = getContainer(bc);
        String pk_id = p.getProperty("delete_id");
        String keyStr =
            (String)data.get("key");
        String cbObjKey = append(keyStr, UPDATE_TBL_PURGE_KEY_BOBJ);
        TableForPurge tblPurge =
            (TableForPurge)getSessionObject(bc, cbObjKey);
        if ((tblPurge == null) && (pk_id != null)) {
            tblPurge = new TableForPurge();
            Connection pmConn =
                getAppsDatabaseConnection(bc, target);
            tblPurge.populateAllData(pmConn, pk_id);
            returnAppsDatabaseConnection(bc, pmConn);
            setSessionObject(bc, cbObjKey, tblPurge);
        }
        Logger.println(logCntx, "Out",
                       1);
        return tblPurge;
    }

    /**
     * Builds the page header from the bundle text followed by the target name. The bundle text
     * becomes part of the MessageFormat pattern, so any quotes or braces in it are read as format
     * syntax. For example, text T and target X give T followed by X.
     */
    public static DataObject getHeaderData(RenderingContext rc,
                                           String selectionName,
                                           String selectionParam) {
        final String METHOD_NAME = "getHeaderData";
        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + METHOD_NAME);

        BajaContext ctx =
            BajaRenderingContext.getBajaContext(rc);

        Page page = BajaRenderingContext.getPage(rc);
        String target =
            PageUtil.getDecodedPageProperty(ctx, page,
                                                    "target");

        ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                                     ctx.getLocaleContext().getLocale());

        ArrayMap data = new ArrayMap(1);
        String s1 =
            rb.getString("UPDATE_TABLE_TO_PURGE_HEADER");
        Object[] msgArgs = { target };
        MessageFormat fmt = new MessageFormat(s1 + "{0}");
        String s = fmt.format(msgArgs);

        data.put("header", s);
        return new DictionaryData(data);
    }

    /**
     * Copies owner, table name and where clause from the request into a record from getPurgeBObj.
     * That method builds a new object on every call, so these values stay on that instance and do
     * not reach the session-cached record.
     */
    protected static void maintainFormStateForPurge(BajaContext bc, Page p,
                                                    PageEvent pe) throws Throwable {
        final String MEHTOD_NAME = "maintainFormStateForPurge";
        String logCntx =
            oamLogCntx(clNm, MEHTOD_NAME, bc);
        Logger.println(logCntx, "In", 0);

        getContainer(bc);
        TableForPurge tableToUpdate = getPurgeBObj(bc, p);
        PageUtil.getDecodedPageProperty(bc, p, "target");
        String tname =
            pe.getParameter(KEY_TABLE_OWNER);
        String ttype =
            pe.getParameter(KEY_TABLE_NAME);
        String where =
            pe.getParameter(KEY_WHERE_CLAUSE);
        // tname holds the owner parameter and ttype holds the table name parameter.
        tableToUpdate.setOwner(tname);
        tableToUpdate.setTableName(ttype);
        tableToUpdate.setWhereClause(where);
        Logger.println(logCntx, "Out",
                       0);
    }

    /**
     * Always builds a new TableForPurge and loads it by delete_id with its own connection. No
     * session cache is used, so every call makes a database round trip.
     */
    private static TableForPurge getPurgeBObj(BajaContext bc,
                                              Page p) throws Exception {
        final String METHOD_NAME = "getPurgeBObj";
        String logCntx =
            oamLogCntx(clNm, METHOD_NAME, bc);
        Logger.println(logCntx, "In", 1);

        String target = p.getProperty("target");
        getContainer(bc);
        String pk_id = p.getProperty("delete_id");

        TableForPurge tableToUpdate = null;
        if (tableToUpdate == null) {
            tableToUpdate = new TableForPurge();
            Connection pmConn =
                getAppsDatabaseConnection(bc, target);
            tableToUpdate.populateAllData(pmConn, pk_id);
            returnAppsDatabaseConnection(bc, pmConn);
        }
        Logger.println(logCntx, "Out",
                       1);
        return tableToUpdate;
    }


    /**
     * Removes the cached record and clears the whole container, including pending validation
     * errors and the table's start index.
     */
    private static void cleanUpPurgeInternal(BajaContext bc,
                                             Page p) throws Exception {
        Hashtable data = getContainer(bc, p);
        String keyStr =
            (String)data.get("key");
        String cbObjKey = append(keyStr, UPDATE_TBL_PURGE_KEY_BOBJ);
        removeSessionObject(bc, cbObjKey);
        data.clear();
    }

    /**
     * Because this is true, getMappedList and getHeaderData also print trace lines to standard
     * output.
     */
    private static boolean DEBUG = true;

    /**
     * Used as the class name in every log context and debug line.
     */
    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandler";

    /**
     * Joined with the container key to find the session list that the connection-taking doUpdate
     * inserts.
     */
    private static final String DEFINE_TBL_PURGE_KEY_BOBJ =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandlerDEFINE_TBL_PURGE_KEY_BOBJ";
    /**
     * Joined with the container key to find the session slot for the record being edited.
     */
    private static final String UPDATE_TBL_PURGE_KEY_BOBJ =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandlerUPDATE_TBL_PURGE_KEY_BOBJ";
    private static final String UIX_TABLE = "pTable";

    private static final String DS_TBL_PURGE_DEFINE_PAGE_KEY =
        "DEFINE_TBL_PURGE";
    private static final String DS_TBL_PURGE_DEFINE_PAGE =
        "oam/dscram/defineTblPurge";
    private static final String DSCRAM_CONFIG_PAGE_KEY = "DSCRAM_CONFIG";
    private static final String DSCRAM_VIEW_TABLES_PURGE_PAGE_KEY =
        "DSCRAM_VIEW_TABLES_PURGE";
    private static final String DSCRAM_CONFIG_PAGE =
        "oam/dscram/dscramConfig";
    /**
     * Container keys that link doTableNameValidate, which writes them, to getErrorData, which
     * reads and removes them.
     */
    private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
    private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
    private static final String VAL_ERR_COLLECTION = "VAL_ERR_COLLECTION";
    private static final String TBL_ID = "tbl_id";
    private static int MAP_COUNT = 2;
    /**
     * Because it is static, one value is shared by every request handled by this class, not held
     * per session.
     */
    private static Boolean renderError = Boolean.FALSE;

    /**
     * Used both as request parameter names and as keys in the data maps that rendering reads.
     */
    private static final String KEY_TABLE_OWNER = "tblOwner";
    private static final String KEY_TABLE_NAME = "tblName";
    private static final String KEY_WHERE_CLAUSE = "tblWhere";

    private static final String TEMP_TBL_OWNER = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandlerTEMP_TBL_OWNER";
    private static final String TEMP_TBL_NAME = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandlerTEMP_TBL_NAME";
    private static final String TEMP_WHERE_CLAUSE = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandlerTEMP_WHERE_CLAUSE";

    /**
     * The page that doFinish redirects to after a successful save.
     */
    private static final String TBLS_PURGE_SERACH_PAGE = "oam/dscram/tblsPurge";
}
