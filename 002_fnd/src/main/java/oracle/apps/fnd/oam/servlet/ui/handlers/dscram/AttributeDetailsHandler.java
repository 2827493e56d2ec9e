/*
 * Supplies the data and the sort event for a details page that shows one attribute and tables of
 * rows tied to a policy, a policy set or an attribute. Each table provider follows the same path:
 * it loads a business object, reads the paging start index from the session container, maps the
 * rows from that index to the end into dictionaries, and adds sort state and a last-update time.
 * doSort writes the sort column, sort order, start index and a resort flag into that same
 * container, and the providers later read sort and paging back through OAMHandler accessors.
 * Errors raised while a table is built are logged and handed to getTableDataMap instead of being
 * thrown, so the page always gets a dictionary back.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.Attribute;
import oracle.apps.fnd.oam.bobj.dscram.AttributeColumn;
import oracle.apps.fnd.oam.bobj.dscram.PolicyData;
import oracle.apps.fnd.oam.bobj.dscram.PolicyItemList;
import oracle.apps.fnd.oam.bobj.dscram.PsetData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonService;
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

/**
 * Every member is static, and each entry point receives its servlet or rendering context as an
 * argument, so no per-instance state exists and shared state lives only in the session container.
 */
public class AttributeDetailsHandler extends OAMHandler{

    public static final String RCS_ID = "$Header: AttributeDetailsHandler.java 120.0 2007/04/20 08:17:02 jdoe noship $";

    /**
     * When true, doSort and getMappedList print entry and exit traces. It is set to false here and
     * never reassigned, so those branches do not run.
     */
    private static boolean DEBUG = false;

    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler";

    /**
     * Prefix that doSort combines with the event source to store the paging start index for that
     * table.
     */
    private static String START_INDEX =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler.START_INDEX";

    public static final String CURRENT_BOBJ_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler.CURRENT_BOBJ_KEY";

    private static final String P_BOBJ =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler.BOBJ";

    /**
     * Table id passed to the OAMHandler sort and start-index accessors. The providers read state
     * under this id, so a sort event only takes effect here when its source names this same table.
     */
    private static final String UIX_TABLE = "TBL";

    private static int BLOCK_SIZE = 25;

    /**
     * Serves as the capacity of each row map in getMappedList, which matches the four keys put
     * there, and as the column count given to getSortStates.
     */
    private static int MAP_COUNT = 4;

    /**
     * Default sort column, used as the string "1" when the container holds no stored sort column
     * for the table.
     */
    private static final int DEFAULT_SORT_COLUMN = 1;

    private static final boolean DEFAULT_SORT_ORDER = true;

    //toggle sort order
    public static EventResult doSort(final BajaContext bajaCtx,
                                     final Page page,
                                     final PageEvent event) throws Throwable {

        final String methName = "doSort";
        if (DEBUG) {
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("In:" +
                                                  clNm + "." +
                                                  methName, 0);
        }
        // Sort state is stored in the session container under keys built with append from a fixed
        // name and the event source, which lets several tables on one page keep separate settings.
        Hashtable hTab = OAMHandler.getContainer(bajaCtx);
        String key = null;
        String sortColumn = event.getParameter("value");
        // The state the header reports is flipped to give the new order. If reverseSortOrder
        // returns null, the stored order is removed, so a later read of the order falls back to
        // its default.
        String sortOrder = reverseSortOrder(event.getParameter("state"));
        String source = event.getParameter("source");
        hTab.put(append("SORT_COLUMN", source), sortColumn);
        if (sortOrder != null) {
            hTab.put(append("SORT_ORDER", source), sortOrder);
        } else {
            hTab.remove(append("SORT_ORDER", source));
        }
        // restart paging from the first row and force a resort
        hTab.put(append(START_INDEX, source), new Integer(0));
        hTab.put(append("RESORT", source), "true");
        if (DEBUG) {
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("Out:" +
                                                  clNm + "." +
                                                  methName, 0);
        }
        // Navigates back to the same page with its existing properties, so the table is rendered
        // again with the new sort and the reset start index.
        Page nextPage = setNavRoute(bajaCtx, page, getPageKey(page.getName()), page.getProperties());
        return new EventResult(nextPage);
    }

    /**
     * Creates a new Attribute on every call from the page's target and attribute_code properties
     * and fills all of its data over one apps connection for that target. Nothing is cached
     * between requests.
     */
    private static Attribute getAttributeBObj(BajaContext bajaCtx,
                                      Page page) throws Exception {

        final String Cmeth =
            "getAttributeBObj";

        final String funcSig =
            oamLogCntx(clNm, Cmeth, bajaCtx);
        Logger.println(funcSig, "In", 1);
                                                   
        final String target_instance = page.getProperty("target");
        final String attributeCode = page.getProperty("attribute_code");

        OAMHandler.getContainer(bajaCtx);
        java.sql.Connection con = null;
        
        Attribute attrib = null;
            
            //In any case re instantiate the object if within the scope of the same page
            attrib = new Attribute();

            con = getAppsDatabaseConnection(bajaCtx, target_instance);
            
            attrib.populateAllData(con,attributeCode);
            
            returnAppsDatabaseConnection(bajaCtx,con);
            Logger.println(funcSig, "Out", 1);
        return attrib;
    }

    /**
     * Builds the page header. It loads the localized ATTRIBUTE_DETAIL_HEADER text and appends a
     * {0} placeholder, so the decoded target lands at the end; for example "Attribute Details: "
     * with target PROD gives "Attribute Details: PROD". Quotes or braces in the bundle text are
     * read as MessageFormat pattern syntax.
     */
    public static DataObject getViewAttributeDetailsHeaderData(RenderingContext rCtx,
                                               String keyList,
                                               String propStr) {

        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rCtx);
        Page page = BajaRenderingContext.getPage(rCtx);
        String sid =  PageUtil.getDecodedPageProperty(bajaCtx, page,"target");
        final ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx.getLocaleContext().getLocale());
        ArrayMap data = new ArrayMap(1);
        String viewAttributeDetailsHeader=rb.getString("ATTRIBUTE_DETAIL_HEADER");
        
        viewAttributeDetailsHeader= new java.text.MessageFormat(viewAttributeDetailsHeader+"{0}").format(new Object [] {sid});
        data.put("header", viewAttributeDetailsHeader);
        return new DictionaryData(data);
    }

    /**
     * Feeds the policy table. It gets the policy object with its sort set through getBObj and
     * reads the paging start from the container.
     */
    public static DataObject getDataTable(RenderingContext rCtx,
                                          String keyList,
                                          String propStr) {

        final String funcSig =
            oamLogCntx(clNm, "getDataTable", rCtx);

        Logger.println(funcSig, "In", 1);

        Exception bobjException = null;
        java.sql.ResultSet[] hgridData = null;
        String ex_dir = "";
        DataObject sort = null;
        TableData table_data = null;
        String extraInfo = null;

        PolicyData body = null;
        String updateTime = null;

        //  Retrieve objects from request
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rCtx);
        Page page =
                PageUtil.getDecodedPage(bajaCtx, BajaRenderingContext.getPage(rCtx));

        try {
            Hashtable hTab = OAMHandler.getContainer(bajaCtx);
            body = getBObj(bajaCtx, page);

            int index = getSTART_INDEX (hTab, UIX_TABLE);

            // Takes the rows from the start index to the end of the selected list and sets the
            // block size to the full list size, so every remaining row is shown in one block. For
            // example, 30 rows at index 0 give a single block of 30.
            DataObject[] tbl_dict =
                getMappedList(body.getDeleteTableList(index, body.getDelSelectedList().size()),
                              bajaCtx);
            table_data = new TableData(tbl_dict, index, body.getDelSelectedList().size());
            table_data.setBlockSize(body.getDelSelectedList().size());
            
            
            sort =
                    getSortStates(body.getSortAttrib(), JavaUtil.sortOrder(body.getSortOrder()),
                                  MAP_COUNT);
                                  
                                  
            
            // Read last inside the try block, so if any earlier step fails, updateTime stays null
            // and is put into the result as null.
            updateTime = getLastUpdateTime (bajaCtx);             
            
        } catch (Exception ex) {
            Logger.println(ex, 3);
            bobjException = ex;
        }

        // Called on both success and failure. On failure it receives the caught exception along
        // with whatever table data and sort state were built before the error, or null.
        DictionaryData finalDict =
            getTableDataMap(bobjException, table_data, sort);
        finalDict.put("updateTime",updateTime);

        Logger.println(funcSig, "Out", 1);
        return finalDict;
    }
    
    /**
     * Feeds the policy-set table the same way, but first loads the delete items from the database.
     */
    public static DataObject getPsetDataTable(RenderingContext rCtx,
                                          String keyList,
                                          String propStr) {

        final String funcSig =
            oamLogCntx(clNm, "getPsetDataTable", rCtx);

        Logger.println(funcSig, "In", 1);

        Exception bobjException = null;
        java.sql.ResultSet[] hgridData = null;
        String ex_dir = "";
        DataObject sort = null;
        TableData table_data = null;
        String extraInfo = null;

        PsetData body = null;
        String updateTime = null;

        //  Retrieve objects from request
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rCtx);
        Page page =
                PageUtil.getDecodedPage(bajaCtx, BajaRenderingContext.getPage(rCtx));

        try {
            Hashtable hTab = OAMHandler.getContainer(bajaCtx);
            body = getPsetBObj(bajaCtx, page);
            // The delete items must be retrieved before getDeleteList is read below. The
            // connection is borrowed for the decoded target and handed back right after retrieval.
            java.sql.Connection con = getAppsDatabaseConnection(rCtx,PageUtil.getDecodedPageProperty(bajaCtx, page, "target"));
            body.retrieveDeleteItems(con);
            returnAppsDatabaseConnection(rCtx,con);
                        
            int index = getSTART_INDEX (hTab, UIX_TABLE);
            DataObject[] tbl_dict =
                getMappedList(body.getDeleteTableList(index, body.getDeleteList().size()),
                              bajaCtx);
            table_data = new TableData(tbl_dict, index, body.getDeleteList().size());
            table_data.setBlockSize(body.getDeleteList().size());                  
            
            sort =
                    getSortStates(body.getSortAttrib(), JavaUtil.sortOrder(body.getSortOrder()),
                                  MAP_COUNT);
            
            updateTime = getLastUpdateTime (bajaCtx);             
            
        } catch (Exception ex) {
            Logger.println(ex, 3);
            bobjException = ex;
        }

        DictionaryData finalDict =
            getTableDataMap(bobjException, table_data, sort);
        finalDict.put("updateTime",updateTime);

        Logger.println(funcSig, "Out", 1);
        return finalDict;
    }
    
    /**
     * Feeds the attribute's column table and, when the attribute loaded, the header fields shown
     * above that table.
     */
    public static DataObject getAttributeDataTable(RenderingContext rCtx,
                                          String keyList,
                                          String propStr) {

        final String funcSig =
            oamLogCntx(clNm, "getAttributeDataTable", rCtx);

        Logger.println(funcSig, "In", 1);

        Exception bobjException = null;
        java.sql.ResultSet[] hgridData = null;
        String ex_dir = "";
        DataObject sort = null;
        TableData table_data = null;
        String extraInfo = null;

        Attribute body = null;
        String updateTime = null;

        //  Retrieve objects from request
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rCtx);
        Page page =
                PageUtil.getDecodedPage(bajaCtx, BajaRenderingContext.getPage(rCtx));

        try {
            Hashtable hTab = OAMHandler.getContainer(bajaCtx);
            body = getAttributeBObj(bajaCtx, page);
            PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
                        
            int index = getSTART_INDEX (hTab, UIX_TABLE);
            // Uses List.subList from the start index to the end. An index larger than the list
            // size throws IndexOutOfBoundsException, which the catch below logs and passes to
            // getTableDataMap.
            DataObject[] tbl_dict =
                getMappedList(body.getColumnList().subList(index, body.getColumnList().size()),
                              bajaCtx);
            table_data = new TableData(tbl_dict, index, body.getColumnList().size());
            table_data.setBlockSize(body.getColumnList().size());                  
            
            sort =
                    getSortStates(body.getSortAttrib(), JavaUtil.sortOrder(body.getSortOrder()),
                                  MAP_COUNT);
            
            updateTime = getLastUpdateTime (bajaCtx);             
            
        } catch (Exception ex) {
            Logger.println(ex, 3);
            bobjException = ex;
        }

        DictionaryData finalDict =
            getTableDataMap(bobjException, table_data, sort);
        finalDict.put("updateTime",updateTime);
        // body is non-null whenever getAttributeBObj returned, so the header fields are added even
        // if a later table step failed.
        if (body != null) {
            finalDict.put("attrib_name",body.getName());
            finalDict.put("attrib_desc",body.getDesc());
            finalDict.put("attrib_algo",body.getAlgoName());
            finalDict.put("attrib_cby",body.getCreated_by());
            finalDict.put("attrib_uby",body.getLast_updated_by());
            try {
                // A null timestamp becomes an empty string. A non-null one is converted to the
                // user's timezone, and each conversion borrows its own database connection.
                java.sql.Timestamp t = body.getCreation_date();
                if (t == null) {
                    finalDict.put("attrib_cdate","");
                } else {                
                    finalDict.put("attrib_cdate",convertServerToUserTimezoneString(bajaCtx,t));
                }
                t = body.getLast_update_date();
                if (t == null) {
                    finalDict.put("attrib_udate","");
                    
                } else {
                    finalDict.put("attrib_udate",convertServerToUserTimezoneString(bajaCtx,t));
                }
            } catch (Exception e){
                //ignore it and keep the values already assigned
            }
        }
        
        Logger.println(funcSig, "Out", 1);
        return finalDict;
    }
    
    /**
     * Borrows a connection to the current apps instance, looks up CommonService by class name and
     * delegates to it along with the current database SID. The finally block returns the
     * connection even if the lookup or the conversion throws. If getting the connection itself
     * fails, the exception propagates before the try block starts.
     */
    public static String convertServerToUserTimezoneString(final BajaContext bajaCtx, final java.util.Date dt) throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
        
        String sid = getCurrentDataBaseSID(bajaCtx);
        java.sql.Connection con = null;
        
        con = getAppsDatabaseConnection(bajaCtx,getCurrentAppsName(bajaCtx));
        try {
        final CommonService srv= 
          (CommonService) getService(bajaCtx,"oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
        
        return srv.convertServerToUserTimezoneString(bajaCtx,dt,sid,con);
        } finally {
            if (con != null)
                returnAppsDatabaseConnection(bajaCtx, con);
        }
    }

    /**
     * Turns each list item into a four-key dictionary for one table row. Every item is cast to
     * AttributeColumn, so the lists passed in by the three providers must hold that type; any
     * other type raises ClassCastException, which the callers catch. An empty list gives an empty
     * array.
     */
    private static DataObject[] getMappedList(List srcList,
                                              BajaContext bajaCtx) throws Exception {

        final String methName = "getMappedList";

        bajaCtx.getLocaleContext().getLocale();
        DataObject dObjs[] = new DataObject[srcList.size()];
        getContainer(bajaCtx);
        AttributeColumn tbl=null;

        for (int i = 0; i < dObjs.length; i++) {
            tbl = (AttributeColumn)srcList.get(i);
            ArrayMap data = new ArrayMap(MAP_COUNT);
            data.put("table_name", tbl.getTableName());
            data.put("column_name", tbl.getColumnName());
            data.put("where_clause", tbl.getWhere_clause());
            data.put("algo_name", tbl.getAlgoName());
            dObjs[i] = new DictionaryData(data);
        }

        if (DEBUG) 
            oracle.apps.fnd.oam.sdk.util.logger.Logger.systemOutPrintln("Out:" +
                                                  clNm + "." +
                                                  methName);
        return dObjs;
    }

    /**
     * Gets the policy object from DefinePolicyHandler and applies the container's sort column and
     * order for this table, falling back to the class defaults. The stored column is parsed with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException, which getDataTable
     * catches.
     */
    private static PolicyData getBObj(BajaContext bajaCtx,
                                      Page page) throws Exception {

        final String Cmeth =
            "getBObj";

        final String funcSig = oamLogCntx(clNm, Cmeth, bajaCtx);
        Logger.println(funcSig, "In", 1);
         
        //  Retrieve objects from request
        Hashtable hTab = OAMHandler.getContainer(bajaCtx);
         
        // Retrieve the final object
        PolicyData finalBody = DefinePolicyHandler.getPolicyBObj(bajaCtx, page);
                
        // Set the sort properties
        finalBody.setSort(Integer.parseInt(OAMHandler.getSORT_COLUMN(hTab,
                                                                     UIX_TABLE,
                                                                     String.valueOf(DEFAULT_SORT_COLUMN))),
                          OAMHandler.getSORT_ORDER(hTab, UIX_TABLE, DEFAULT_SORT_ORDER));

            OAMHandler.getSTART_INDEX(hTab, UIX_TABLE);

        Logger.println(funcSig, "Out", 1);
        return finalBody;
    }
    
    /**
     * Same steps as getBObj, but for the policy-set object obtained from DefinePsetHandler.
     */
    private static PsetData getPsetBObj(BajaContext bajaCtx,
                                      Page page) throws Exception {

        final String Cmeth =
            "getPsetBObj";

        final String funcSig = oamLogCntx(clNm, Cmeth, bajaCtx);
        Logger.println(funcSig, "In", 1);
         
        //  Retrieve objects from request
        Hashtable hTab = OAMHandler.getContainer(bajaCtx);
         
        // Retrieve the final object
        PsetData finalBody = DefinePsetHandler.getPsetBObj(bajaCtx, page);
                
        // Set the sort properties
        finalBody.setSort(Integer.parseInt(OAMHandler.getSORT_COLUMN(hTab,
                                                                     UIX_TABLE,
                                                                     String.valueOf(DEFAULT_SORT_COLUMN))),
                          OAMHandler.getSORT_ORDER(hTab, UIX_TABLE, DEFAULT_SORT_ORDER));

            OAMHandler.getSTART_INDEX(hTab, UIX_TABLE);

        Logger.println(funcSig, "Out", 1);
        return finalBody;
    }
    
    /**
     * Same steps as getBObj, but for the policy item list obtained from AttributeHgridHandler.
     */
    private static PolicyItemList getViewPolicyBObj(BajaContext bajaCtx,
                                      Page page) throws Exception {
        
        final String Cmeth =
            "getViewPolicyBObj";

        final String funcSig = oamLogCntx(clNm, Cmeth, bajaCtx);
        Logger.println(funcSig, "In", 1);
         
        //  Retrieve objects from request
        Hashtable hTab = OAMHandler.getContainer(bajaCtx);
         
        // Retrieve the final object
        PolicyItemList finalBody = AttributeHgridHandler.getViewPolicyBObj(bajaCtx, page);
                
        // Set the sort properties
        finalBody.setSort(Integer.parseInt(OAMHandler.getSORT_COLUMN(hTab,
                                                                     UIX_TABLE,
                                                                     String.valueOf(DEFAULT_SORT_COLUMN))),
                          OAMHandler.getSORT_ORDER(hTab, UIX_TABLE, DEFAULT_SORT_ORDER));

            OAMHandler.getSTART_INDEX(hTab, UIX_TABLE);

        Logger.println(funcSig, "Out", 1);
        return finalBody;
    }

    /**
     * Looks up key in the bundle for the user's locale. ResourceBundle.getString throws
     * MissingResourceException when the key is absent.
     */
    private static String getTranslatedLabel(BajaContext bajaCtx,
                                             String key) {
        final ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx.getLocaleContext().getLocale());
        return rb.getString(key);
    }
}
