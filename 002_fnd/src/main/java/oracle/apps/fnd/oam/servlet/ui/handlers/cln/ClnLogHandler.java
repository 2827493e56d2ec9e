/*
 * Supplies the data for the clone log list page and the log detail page. getDataTable loads a
 * ClnLogList for the page's job and task and takes one block of up to BLOCK_SIZE rows from the
 * table's stored start index. getMappedList turns each ClnLog in that block into a row with a
 * translated type label, a user-timezone date, a details link and selection text, and getDataTable
 * then adds the sort state. getDetailData loads one ClnLog by the page's id and flattens its
 * fields into a single dictionary. Both loaders keep their object in a cache and reload it from
 * the database when it is missing, when the page is reloaded, or when forceRefresh has set that
 * loader's session flag.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cln.ClnLog;
import oracle.apps.fnd.oam.bobj.cln.ClnLogList;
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
 * This handler bridges between the clone log UIX pages and the ClnLogList
 */

public class ClnLogHandler extends ClnBaseHandler
{

    /** Source version string */
    static public final String RCS_ID = "$Header: ClnLogHandler.java 120.0 2005/05/07 10:07:36 builduser noship $";

    /** Debug mode flag */
    private static boolean DEBUG = false;

    /** Current class */
    public static final String clNm = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnLogHandler";
    
    /** Current page id */
    public static final String pgNm = "oam.cln.loglist";

    /** Server side session key for start index of list */
    private static String START_INDEX = pgNm + ".START_INDEX";

    /** Page Key which is sent to details page */
    public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";

    /** Server side session key for BObject */
    private static final String P_BOBJ = pgNm+".BOBJ";

    /** predef component id of Table or Tree component */
    private static final String UIX_TABLE = "TBL";

    /** Server side session key for BObject */
    private static final String SM_KEY_CA_BOBJ = clNm + "SM_KEY_CA_BOBJ";
    
    /**
     * Cache key prefix for a single ClnLog; getBObjLog joins it with the container key and the log
     * id.
     */
    private static final String SM_KEY_LOG_BOBJ = clNm + "SM_KEY_LOG_BOBJ";

    /** Server side session key for refresh */
    protected static final String SM_KEY_CA_REFRESH = clNm + "SM_KEY_CA_REFRESH";
    
    /**
     * Session flag that makes getBObjLog reload; forceRefresh sets it and getBObjLog removes it on
     * first read.
     */
    private static final String SM_KEY_LOG_REFRESH = clNm + "SM_KEY_LOG_REFRESH";

    /** maxmimum rows gathered from the table at once */
    private static int BLOCK_SIZE = 25;

    /** maxmimum count of attributes on the table */
    private static int MAP_COUNT = 4;

    /** Data Object column constants */
    public static final int D_NAME = 0;
    /**
     * Column indexes used by getSortColumn and getSortAttrib to translate between table columns
     * and list sort attributes.
     */
    public static final int D_TYPE = 1;
    public static final int D_NODE = 2;
    public static final int D_LUD = 3;
    
    /**
     * Column 3 is D_LUD, so a table with no stored sort column is sorted by last update date; the
     * order flag false is passed to setSort when no order is stored.
     */
    private static final int DEFAULT_SORT_COLUMN = 3;
    private static final boolean DEFAULT_SORT_ORDER = false;
    
    /** ArrayMap keys, for the rows when building the UIX table */ 
    public static final String KEY_NAME = "f_name";
    public static final String KEY_TYPE = "f_type"; 
    public static final String KEY_NODE = "f_node"; 
    public static final String KEY_LUD = "f_lud";
    public static final String KEY_NAME_DEST = "f_n_dest";

    /**
     * Keys for the detail and context dictionaries, not for the table rows.
     */
    public static final String KEY_JOB_KEY = "job_key";
    public static final String KEY_TASK = "task";
    public static final String KEY_CONTENTS = "contents";


    /**
     * Reads the raw (not decoded) page properties id and task_id; the job id goes into the
     * dictionary as is, and the task id only picks the label.
     */
    public static DataObject getContextSummary(RenderingContext rc, String id,
        String tableTypeStr)
    {
      BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      DictionaryData dataObject = new DictionaryData();
      String jobID = page.getProperty("id");
      String taskID = page.getProperty("task_id");
      // The label key is built from the task id, e.g. task id 3 gives CLN_TASK_3_LABEL.
      String taskLabel = getTranslatedLabel(ctx, "CLN_TASK_" + taskID + "_LABEL");

      dataObject.put(KEY_JOB_KEY, jobID);
      dataObject.put(KEY_TASK, taskLabel);

      return dataObject;
   }

    /**
     * Builds the detail page's dictionary from the ClnLog whose id is the decoded page's id
     * property; any exception is logged and handed to getDataMap along with whatever fields were
     * already put.
     */
    public static DataObject getDetailData ( RenderingContext rc, String id,
            String tableTypeStr)
    {
        final String mthdNm = 
            oamLogCntx(clNm, "getDataTable", rc);
        Logger.println(mthdNm, "In", 1);
        Exception e = null;
        DataObject dO = null;
        ArrayMap rowsMap = new ArrayMap();
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        Page page = PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(rc));
        try {
           getContainer(ctx);
           ClnLog log = getBObjLog(ctx, page);

           rowsMap.put(KEY_JOB_KEY, log.getJobKey());            

           String taskID = log.getTaskId();
 	   String taskLabel = getTranslatedLabel(ctx, "CLN_TASK_" + taskID + "_LABEL");
	   Logger.println("Task ID label key: CLN_TASK_" + taskID + "_LABEL", 0);
	   rowsMap.put(KEY_TASK, taskLabel);
	   rowsMap.put(KEY_NAME, log.getFileName());
	
	   // Type code "A" shows CLN_APPLICATIONS and "D" shows CLN_DATABASE; any other code leaves an
	   // empty label, and a null type throws here and lands in the catch.
	   String filetype = log.getType();
           String typeDisplay = "";
           if (filetype.equals("A"))
              typeDisplay = getTranslatedLabel(ctx, "CLN_APPLICATIONS");
           else if (filetype.equals("D"))
              typeDisplay = getTranslatedLabel(ctx, "CLN_DATABASE");     
           rowsMap.put(KEY_TYPE, typeDisplay);

           rowsMap.put(KEY_NODE, log.getNodeName());
           
           Date lastUpdated = log.getLastUpdateDate();
           // With no last update date the key is left out of the map instead of being stored as
           // null.
           if (lastUpdated!=null) {
		  rowsMap.put(KEY_LUD, convertServerToUserTimezoneString(ctx,lastUpdated));
           }

           rowsMap.put(KEY_CONTENTS, log.getContents());
        } catch (Exception ex) {
               Logger.println(ex, 3);
               e=ex;
        }
        
        
        // e is null when the load succeeded, so getDataMap receives only the fields.
        dO = getDataMap(e, new DictionaryData(rowsMap));
        
        Logger.println(mthdNm, "Out", 1);   	    
        return dO;
    }    



    /**
     * Populate Data Objects for the loglist 
     */
    public static DataObject getDataTable ( RenderingContext rc, String id,
            String tableTypeStr)
    {
        final String mthdNm = 
            oamLogCntx(clNm, "getDataTable", rc);
        Logger.println(mthdNm, "In", 1);
        
        // myErr is never assigned here and reaches getTableDataMap as null; errors travel only
        // through e.
        Exception e = null;
        DataObject dO = null;
        String myErr = null;
        TableData td = null;
        DataObject[] rObjs = null;
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        Page page = PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(rc));
        try {
            Hashtable pageControl = getContainer(ctx)  ;
            ClnLogList recordSet = getBObj(ctx, page);
            
            // The start index is kept per table id (TBL) in the page control container, so paging
            // survives between requests.
            int startIndex = getSTART_INDEX(pageControl, UIX_TABLE);

            // Asks the list for one block, e.g. getList(25, 25) when the user is on the second
            // page of 25 rows.
            List listRows = recordSet.getList(startIndex, BLOCK_SIZE);    
            rObjs = getMappedList( recordSet, listRows, ctx, page);

           // The total list size lets the table offer navigation beyond the block it was given.
           td = new TableData(rObjs, startIndex, recordSet.size());
           td.setBlockSize(BLOCK_SIZE);
                
           // The list's sort attribute is mapped back to a column index; if the attribute is not
           // one of the four handled, the column is -1.
           dO = getSortStates(
                   getSortColumn(recordSet.getSortAttrib()), 
                            JavaUtil.sortOrder(recordSet.getSortOrder()),
                            MAP_COUNT);
           
      } catch ( Exception ex ) {
            Logger.println(ex, 3);
            e = ex;
            // On failure td may also be null; getTableDataMap receives e to report the error.
            dO = null;
        }
        
        DictionaryData tableMap = getTableDataMap(e, myErr, td, dO);
        
        // updateTime comes from the stamp setLastUpdateTime made the last time the list or a log
        // was fetched from the database.
        tableMap.put("updateTime",getLastUpdateTime(ctx));
        Logger.println(mthdNm, "Out", 1);      
        return tableMap;
    }
    
    /**
     * loop through the given List, and puts it in a map;
     * Use this map then to return Data Object rows
     */
    private static DataObject[] getMappedList(
            ClnLogList recordSet, List recordBucket, BajaContext ctx, Page page)
            throws Exception
    {
        String methodName = "getMappedList";
        ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                  ctx.getLocaleContext().getLocale());
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + methodName);        
        }
        // The rows array holds only the current block, not the whole list.
        int numberOfElements = recordBucket.size();
        if (DEBUG)        
            Logger.systemOutPrintln("Input List Size:" + numberOfElements);
        DataObject[] rows = new DataObject[numberOfElements];
        Hashtable pageControl = getContainer(ctx)  ;


        for(int rIndex = 0; rIndex < numberOfElements; rIndex++ )
        {
            
            ClnLog logServer = (ClnLog) recordBucket.get(rIndex);
            ArrayMap columnsMap = new ArrayMap(MAP_COUNT);

            columnsMap.put(KEY_NAME, logServer.getFileName());
	
	    String filetype = logServer.getType();
            String typeDisplay = "";
            if (filetype.equals("A"))
                    typeDisplay = getTranslatedLabel(ctx, "CLN_APPLICATIONS");
             else if (filetype.equals("D"))
                    typeDisplay = getTranslatedLabel(ctx, "CLN_DATABASE");     
            columnsMap.put(KEY_TYPE, typeDisplay);

            columnsMap.put(KEY_NODE, logServer.getNodeName());
           
            Date lastUpdated = logServer.getLastUpdateDate();
            if (lastUpdated!=null) {
		  columnsMap.put(KEY_LUD, convertServerToUserTimezoneString(ctx,lastUpdated));
            }

            //Set the link for the name to navigate to the details page
            ArrayMap navParams = new ArrayMap();
            // The name links to CLN_LOG_DETAILS, carrying the decoded target and the log id;
            // getBObjLog later reads that id as the log to load.
            navParams.put("target", 
                PageUtil.getDecodedPageProperty(ctx, page, "target"));
            String strLogId = String.valueOf(logServer.getLogId());
            navParams.put("id", strLogId);
            // / Get the encoded navURL from the nav service
            String navCode = "CLN_LOG_DETAILS";
            String navURL = getNavLinkURL(ctx, page, navCode, navParams);
            columnsMap.put (KEY_NAME_DEST, navURL);

           // Selection text is numbered from 1 across the whole list: start index 25 and rIndex 0
           // give row 26.
           String selectionValue = getShortDescRowSelection(ctx, getSTART_INDEX(pageControl, UIX_TABLE) + rIndex + 1);
           columnsMap.put("select", selectionValue);
           
            rows[rIndex] = new DictionaryData(columnsMap);
        }
        if (DEBUG)       
            Logger.systemOutPrintln("Out:" + clNm + "." + methodName);
        return rows;
    }
    
    /**
     * map a sort attribute of the log list to the table column
     */
    private static int getSortColumn(int attrib) {
        // Maps a list sort attribute to a column: 6 gives D_LUD, 3 gives D_TYPE, 5 gives D_NAME, 4
        // gives D_NODE; any other value gives -1.
        int col = -1;
        
        switch(attrib)
        {
        case 6 :
            col = D_LUD;
            break;
        case 3:
            col = D_TYPE;
            break;
        case 5:
            col = D_NAME;
            break;
        case 4:
            col = D_NODE;
            break;
        }
       
        return col;
    }

    /**
     * map a table column to the sort attribute of the log list
     */
    private static int getSortAttrib(int column) {
        // Inverse of getSortColumn for the same four pairs; an unknown column gives attribute -1.
        int att = -1;
         
        switch(column)
        {
        case D_LUD:
            att = 6;
            break;
        case D_TYPE:
            att = 3;
            break;
        case D_NODE:
            att = 4;
            break;
        case D_NAME:
            att = 5;
            break;
        }
       
        return att;
    }
    
    /**
     * return the ClnLogList related business Object from the repository
     */
    private static ClnLogList getBObj(BajaContext ctx, Page page)
    throws Exception
    {
        
        final String methodName = "getBObj";
        final String mthdNm = 
            oamLogCntx(clNm, methodName, ctx);
        Logger.println(mthdNm, "In", 1);             
        // get the console data from DB
        String dbMode = page.getProperty("target");
        Hashtable pageControl = getContainer(ctx)  ;
        String jobKey = page.getProperty("id");
        String taskId = page.getProperty("task_id");

        // The cache key joins the container's "key" with a suffix, so each container, job and
        // task caches its own list.
        String biKey = (String) pageControl.get("key");
        // The key joins the container key with the prefix, job key and task id, so each job and
        // task pair caches its own list.
        biKey = append(biKey, SM_KEY_CA_BOBJ + "." + jobKey + "." + taskId);
        ClnLogList bObj = (ClnLogList)getCachedObject(ctx, biKey);

        // special cases where need to force refresh
        Boolean refresh = (Boolean) getSessionObject(ctx, SM_KEY_CA_REFRESH);
        // The refresh flag is removed as soon as it is read, so one forceRefresh call causes at
        // most one forced reload here.
        if ( refresh == null)
        {
            refresh = Boolean.FALSE;
        }
        else
        { 
            removeSessionObject(ctx,SM_KEY_CA_REFRESH);
	}
        // On reload an already cached object is reused and retrieved again rather than replaced.
        if ( bObj == null ||
                isPageReloaded(ctx) ||
                refresh.booleanValue())
        {
            if ( bObj == null )
               bObj = new ClnLogList();
            // The connection is returned in the finally block even if retrieve throws; in that
            // case the exception propagates and the cache is not updated. The cache entry is given
            // 600000 ms, which is ten minutes.
            Connection dbCon = getAppsDatabaseConnection(ctx, dbMode);
            try {
            bObj.retrieve(dbCon, jobKey, taskId);
            setLastUpdateTime(ctx);
            } finally {
            if (dbCon != null)
            returnAppsDatabaseConnection(ctx, dbCon);    
            }
            // save the value in the cache in case we come back here
            setCachedObject(ctx, biKey, bObj, 600000L);
         }
        
        // copy the value of sort
        String rawSort = getSORT_COLUMN( pageControl, UIX_TABLE, 
                        String.valueOf(DEFAULT_SORT_COLUMN));
        // The sort is applied on every call, including cache hits, so a new column or order picked
        // in the table takes effect without a database reload; a non-numeric stored value makes
        // parseInt throw.
        int sortColumn = Integer.parseInt(rawSort);
        boolean sortOrder = 
            getSORT_ORDER(pageControl, UIX_TABLE, 
                        DEFAULT_SORT_ORDER);

        int sortAttrib = getSortAttrib(sortColumn);
        bObj.setSort(sortAttrib, sortOrder);
        Logger.println(mthdNm, "Out", 1);   	    
        return bObj;
    }

    private static ClnLog getBObjLog(BajaContext ctx, Page page)
            throws Exception
    {
        
        final String methodName = "getBObjLog";
        final String mthdNm = 
            oamLogCntx(clNm, methodName, ctx);
        Logger.println(mthdNm, "In", 1);             
        // get the console data from DB
        String dbMode = page.getProperty("target");
        Hashtable pageControl = getContainer(ctx)  ;
        // The id here is the log id carried by the list's details link, not a job key.
        String logId = page.getProperty("id");

        String biKey = (String) pageControl.get("key");
        // The cache key has one entry per container and log id.
        biKey = append(biKey, SM_KEY_LOG_BOBJ + "." + logId);
        ClnLog bObj = (ClnLog)getCachedObject(ctx, biKey);

        // special cases where need to force refresh
        Boolean refresh = (Boolean) getSessionObject(ctx, SM_KEY_LOG_REFRESH);
        if ( refresh == null)
        {
            refresh = Boolean.FALSE;
        }
        else
        { 
            removeSessionObject(ctx,SM_KEY_LOG_REFRESH);
	}
        if ( bObj == null ||
                isPageReloaded(ctx) ||
                refresh.booleanValue())
        {
            if ( bObj == null )
               bObj = new ClnLog(Integer.parseInt(logId));
            Connection dbCon = getAppsDatabaseConnection(ctx, dbMode);
            try {
            bObj.retrieve(dbCon);
            setLastUpdateTime(ctx);
            } finally {
            if (dbCon != null)
            returnAppsDatabaseConnection(ctx, dbCon);    
            }
            // save the value in the cache in case we come back here
            setCachedObject(ctx, biKey, bObj, 600000L);
         }
        

        Logger.println(mthdNm, "Out", 1);   	    
        return bObj;
    }

    /**
     * 
     * @param ctx the BajaContext
     * @param page the Page
     */
    protected static void forceRefresh(BajaContext ctx, Page page)
    {
        // Sets both flags; each loader clears only its own, so the list and the detail each reload
        // once on their next load.
        setSessionObject(ctx, SM_KEY_CA_REFRESH, Boolean.TRUE);
        setSessionObject(ctx, SM_KEY_LOG_REFRESH, Boolean.TRUE);

    }


}
