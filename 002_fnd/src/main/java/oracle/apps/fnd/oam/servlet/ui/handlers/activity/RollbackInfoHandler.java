/*
 * Serves a sortable, paged table of rollback segment details for one applications instance.
 * getDataTable works out the instance's RollbackInfoList from the page's target property or from
 * the session and keeps it in the session. From that list it builds the current block of rows, the
 * destination that sort and paging events go to, and the sort highlight state for the column
 * headers. doSort stores the chosen column and order on the session list and resets the start
 * index, and doGo stores a new start index; both change only session state, which the next
 * getDataTable call reads. getTableRows reloads the list from the database on a refresh request,
 * an empty list or a page reload, and getTableDataMap wraps the result or the error into the
 * dictionary the page binds to.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.RollbackInfo;
import oracle.apps.fnd.oam.bobj.activity.RollbackInfoList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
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

public class RollbackInfoHandler extends OAMHandler
{
    public static final String RCS_ID =
    "$Header: RollbackInfoHandler.java 120.2 2009/11/25 17:17:30 devuser ship $";

    /**
     * True here, so doSort, doGo, getDataTable and getMappedList each log an In and an Out line at
     * level 0.
     */
    private static boolean DEBUG = true;
    /**
     * Class name used only as the prefix of the debug log lines.
     */
    private static final String clNm =
    "oracle.apps.fnd.oam.handlers.activity.RollbackInfoEventHandler" ;

    /**
     * Session key for the current start row as a string; doSort sets it to 0, doGo stores the
     * chosen row, getTableRows resets it on reload, and getSTART_INDEX reads it.
     */
    private static String START_INDEX =
    "oracle.apps.fnd.oam.handlers.activity.RollbackInfoEventHandler.START_INDEX" ;
    
    /**
     * Session key remembering which per-instance session key was used last, so a render or sort
     * without a target reuses that instance.
     */
    private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.RollbackInfoEventHandler.CURRENT_BOBJ" ;
      
    /**
     * Prefix of each per-instance session key; the full key is this prefix, a dot and the apps
     * name, and getDataTable recovers the name by cutting the prefix off.
     */
    private static final String P_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.RollbackInfoEventHandler.BOBJ" ;

    private static final String UIX_TABLE           = "rollbackInfoTable";
    /**
     * Matched against the event source in doSort and doGo and passed to PageUtil.getDestination as
     * the table's name.
     */
    private static final String ROLLBACK_INFO_TABLE = "rollbackInfoTable";
    private static final String ROLLBACK_INFO_PAGE  = "rollbackInfoTable";
    /**
     * Rows per block, used by getList and TableData alike so the fetched rows and the paging range
     * agree.
     */
    private static int   BLOCK_SIZE     = 10;
    /**
     * Eight, one per column: the size of each row map and the column count given to getSortStates.
     */
    private static int   MAP_COUNT      = 8;
    /**
     * Column indexes 0 to 7 in display order; a sort event's value is one of these, and
     * getSortAttrib and getSortColumn translate between them and the list's sort attribute.
     */
    private static final int D_NAME             =  0;
    private static final int D_EXTENTS          =  1;
    private static final int D_RSSIZE           =  2;
    private static final int D_OPTSIZE          =  3;
    private static final int D_HWMSIZE          =  4;
    private static final int D_WRAPS            =  5;
    private static final int D_EXTENDS          =  6;
    private static final int D_STATUS           =  7;
        
    /**
     * Key of the last refresh time in the dictionary returned by getTableDataMap.
     */
    private static String UPDATE_TIME = "updateTime";
    
    
    
    public static EventResult doSort (BajaContext ctx, Page pg, PageEvent evt)
        throws Throwable
    {
        String         methodNm   = "doSort" ;

        if (DEBUG)
        {
            Logger.println("In:" + clNm + "." + methodNm, 0) ;
        }

        if (evt.getParameter("source").equals(ROLLBACK_INFO_TABLE))
        {
            // The value parameter is the column index and is parsed as an int, so a non-numeric
            // value throws NumberFormatException out of the handler; state is the column's current
            // sort state, turned into the new order by reverseSortOrderB.
            int     attr = Integer.parseInt(evt.getParameter("value"));
            boolean bSort =
               reverseSortOrderB(evt.getParameter("state"));
            int sortAttr = getSortAttrib(attr);
            
            String target = pg.getProperty("target");
            
            // Unlike getDataTable, a remembered CURRENT_BOBJ takes priority over the page's target
            // here; the target-based key is used only when nothing is remembered yet.
            String bobjSesNm = (String)getSessionObject(ctx, CURRENT_BOBJ);
            if(bobjSesNm == null)
            {      
                   bobjSesNm =  P_BOBJ + "." + target;
                   setSessionObject(ctx,CURRENT_BOBJ, bobjSesNm);
            }
                   
            RollbackInfoList   sesObj =
                (RollbackInfoList)getSessionObject(ctx, bobjSesNm);
            
            if (sesObj == null)
            {
                // A list made here is named by the raw target, the same name getDataTable derives
                // from the key P_BOBJ + "." + target.
                sesObj = new RollbackInfoList(target);
                setSessionObject(ctx, bobjSesNm, sesObj);
            }
              
            // Only the column and order are recorded; the rows are produced on the next
            // getDataTable call through getTableRows.
            sesObj.setSort(sortAttr, bSort);
            
            // Sorting sends the view back to the first block, e.g. from start 40 to 0.
            setSessionObject(ctx, START_INDEX, String.valueOf(0));
        }

        if (DEBUG)
        {
            Logger.println("Out:" + clNm + "." + methodNm, 0) ;
        }
        
        // Returns an EventResult for the same page so it is shown again with the new order, where
        // doGo returns null.
        return new EventResult(pg);
    }


    public static EventResult doGo (BajaContext ctx, Page pg, PageEvent evt)
        throws Throwable
    {
        String         methodNm   = "doGo" ;

        if (DEBUG)
        {
            Logger.println("In:" + clNm + "." + methodNm, 0) ;
        }

        if (evt.getParameter("source").equals(ROLLBACK_INFO_TABLE))
        {
            // The new start row is stored as the raw string and only parsed when getSTART_INDEX
            // reads it back.
            String pageParm = evt.getParameter("value");
            setSessionObject(ctx, START_INDEX, pageParm);
        }

        if (DEBUG)
        {
            Logger.println("Out:" + clNm + "." + methodNm, 0) ;
        }
        
        return null; // same page
    }


    public static DataObject getDataTable(RenderingContext rc, 
                                           String path, 
                                           String extra)
    {
        String methodNm = "getTable";
        
        if (DEBUG)
        {
            Logger.println("In:" + clNm + "." + methodNm, 0) ;
        }

        // Exceptions from the try block are kept here instead of thrown, so the page always gets a
        // dictionary; a non-null value selects the error node.
        Exception excp = null;

        BajaContext          ctx    = BajaRenderingContext.getBajaContext(rc);
        Page                 page   = BajaRenderingContext.getPage(rc);
        String               appsNm = null;
        String               tableName = null;
        String               updateTime = "";
        String               tblDest  = null;
        DataObject           sortHlightState = null;
        TableData            tableData   = null;
                
        try
        {
            String target = page.getProperty("target");
            
            String bobjSesNm = null;
            // A non-empty target picks the instance and is remembered in CURRENT_BOBJ; an empty or
            // missing one falls back to the instance used last, e.g. target PROD gives P_BOBJ +
            // ".PROD".
            if ( (target != null) && !target.equals("") )
                 
            {
                   bobjSesNm =  P_BOBJ + "." + target;
                   setSessionObject(rc,CURRENT_BOBJ, bobjSesNm);
            }
            else
            {
                bobjSesNm = (String)getSessionObject(rc, CURRENT_BOBJ);
            }
                  
            if(bobjSesNm == null)
            {
               // Reached only with no target and no remembered instance; checkAppsName receives
               // the target as it is, possibly null or empty.
               checkAppsName(target,ctx);
            }
            
            RollbackInfoList sesObj =
                (RollbackInfoList)getSessionObject(rc, bobjSesNm);   
            
            if (sesObj == null)
            {
                // Drops the prefix and the dot, so P_BOBJ + ".PROD" gives the apps name PROD.
                appsNm                  = (bobjSesNm).substring(P_BOBJ.length() + 1);
                
                if (DEBUG) Logger.println("appsName:" + appsNm, 0) ;
                
                sesObj = new RollbackInfoList(appsNm);
                
                setSessionObject(rc, bobjSesNm, sesObj);
            }

            //call for sort, drill and paging.
            Hashtable params = new Hashtable() ;
            // Using the list's apps name rather than the raw target keeps the destination correct
            // when the instance came from CURRENT_BOBJ and the page had no target.
            params.put( "target", sesObj.getAppsName());

            tblDest =  PageUtil.getDestination(ctx, ROLLBACK_INFO_TABLE,
                                               params, null);

            // getTableRows may reload the list and store 0 as start index, so the index is read
            // again afterwards and TableData sees that reset.
            DataObject[] rows = getTableRows(sesObj,
                                             getSTART_INDEX(START_INDEX,ctx)
                                             , rc);
            int startIndex = getSTART_INDEX(START_INDEX,ctx);
            // TableData gets the block, its start row and the full list size, so the range shown
            // covers the whole list.
            tableData = new TableData(rows, startIndex, sesObj.size());
            tableData.setBlockSize(BLOCK_SIZE);
             
            tableName = getTableHeader(sesObj.getAppsName(),ctx);
            
            updateTime = sesObj.getUpdateTime();
            // sort by id, to highlight the current sort order in the header
            sortHlightState = getSortStates(getSortColumn(sesObj.getSortAttrib()),
            JavaUtil.sortOrder(sesObj.getSortOrder()),MAP_COUNT);

        }
        catch(Exception e)
        {   
            Logger.println(e, 1);
            excp = e;
        }
        if (DEBUG)
        {
            Logger.println("Out:" + clNm + "." + methodNm, 0) ;
        }
        // Built after the try so that success and failure both yield a map; updateTime is still
        // the empty string when the try fails before reading it.
        DictionaryData ddMap = getTableDataMap(excp, tableName,
                                             updateTime, tblDest,tableData,
                                             sortHlightState );
        
        // The finished dictionary is handed to OAMSupportUtil.savePage under this method's fully
        // qualified name.
        OAMSupportUtil.savePage
        (rc, "oracle.apps.fnd.oam.servlet.ui.handlers.activity.RollbackInfoHandler." +
         "getDataTable",ddMap);

        return ddMap;
    }
    
    /**
     * Builds the dictionary the page binds to: updateTime is always set, then node is errNode with
     * errMsg holding the exception's toString, or okNode with tableDest, currentTable and
     * sortState.
     */
    public static DictionaryData getTableDataMap(Exception excp, 
                                             String tableName,
                                             String updateTime, 
                                             String tableDest,
                                             DataObject tableData,
                                             DataObject tableSortHlightState )
    throws NullPointerException
    {
          ArrayMap  jLevelvectorMap = new ArrayMap(4,4);
      
          jLevelvectorMap.put(UPDATE_TIME, updateTime);
              
          if (excp !=null) 
          {
              jLevelvectorMap.put("node", "errNode"); 
              jLevelvectorMap.put("errMsg", excp.toString());

          } 
          else 
          {
              jLevelvectorMap.put("node", "okNode"); 
              jLevelvectorMap.put("tableDest", tableDest);
              jLevelvectorMap.put("currentTable", tableData);
              jLevelvectorMap.put("sortState", tableSortHlightState);
          }
          DictionaryData ddMap = new DictionaryData(jLevelvectorMap);
              
          return ddMap;
    }
    
    
    /**
     * Returns display rows for one block, first reloading from the apps database when
     * REFRESH_KEY:ROLLBACK is requested, the list is empty or the page was reloaded.
     */
    private static DataObject[] getTableRows(RollbackInfoList  bObj,
                                             int               startIndex,
                                             RenderingContext  rc) throws Exception
    {
        Connection appsCon      = null;
        Page       pg           = BajaRenderingContext.getPage(rc);
        List       subList      = null;

        if(     refreshPage(rc, "REFRESH_KEY:ROLLBACK") 
            ||  //reload current page and set start index to first
            bObj.isEmpty() 
            ||  isPageReloaded(rc)
          )   
        {
            // The timestamp is taken in the user's time zone before the query and stored on the
            // list only after retrieveList succeeds.
            String  updateTime = 
            geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(rc),pg);
            appsCon = getAppsDatabaseConnection(rc,bObj.getAppsName());
            try
            {
                bObj.retrieveList(appsCon);

                bObj.setUpdateTime(updateTime);
            }
            finally
            {
                // Done in finally so the connection is returned even when retrieveList throws; the
                // exception still reaches getDataTable's catch.
                if (appsCon != null)
                  returnAppsDatabaseConnection(rc, appsCon);
            }

            // After a reload the view returns to the first block and the session copy is
            // overwritten, so an earlier doGo or doSort value no longer applies.
            startIndex = 0;

            setSessionObject(rc, START_INDEX, String.valueOf(startIndex));
        }
       
        // Asks for the block of BLOCK_SIZE entries starting at startIndex, e.g. 10 entries from
        // entry 30 when the start is 30.
        subList = (List)bObj.getList(startIndex, BLOCK_SIZE);

        return getMappedList(bObj.getAppsName(), subList, rc, pg);
    }
        
    
    /**
     * Takes the page URL with its page properties and appends a # fragment holding the localized
     * ROLLBACK_HEADER text, encoded by PageUtil; the returned dictionary holds only the url key.
     */
    public static DataObject getFormDest(RenderingContext rc,
                                          String className,
                                          String Extra)
    {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        
        DictionaryData ddMap = (DictionaryData)getPageURLWithPageProp
        (rc, className, Extra);

        String url = (String)ddMap.selectValue(rc, "url");
        
        Locale locale = ctx.getLocaleContext().getLocale();
        ResourceBundle rb = ResourceBundle.getBundle
        ("oracle.apps.fnd.oam.resources.ActivityResourceBundle", locale);
        
        String info = PageUtil.encode(ctx,rb.getString("ROLLBACK_HEADER"));
        url += "#" + info;

        ArrayMap jLevelvectorMap = new ArrayMap(1);
        jLevelvectorMap.put("url", url);
        ddMap = new DictionaryData(jLevelvectorMap);

        return ddMap;
    }

    
    private static String getTableHeader(String appsNm,
                                         BajaContext ctx) 
    {
        Locale locale = ctx.getLocaleContext().getLocale();
        ResourceBundle.getBundle
        ("oracle.apps.fnd.oam.resources.ActivityResourceBundle", locale);
        
        // The {0} placeholder receives the apps name directly after the fixed text, so PROD gives
        // "Rollback Segments and ExtentsPROD".
        String msgStr = "Rollback Segments and Extents" + "{0}";
        
        Object[] arguments = {appsNm};

        MessageFormat mf =
                new MessageFormat(msgStr);
        String msg = mf.format(arguments);
        
        return msg;
    }

      
    /**
     * Maps the list's stored sort attribute back to a header column for getSortStates: identity
     * for 0 to 7 and -1 for anything else, e.g. 3 stays 3 and 9 becomes -1.
     */
    private static int getSortColumn(int uicolumn)
    {
        int sortcolumn = -1;
        switch (uicolumn)
        {
            case D_NAME:
                sortcolumn = 0;
                break;
            case D_EXTENTS:
                sortcolumn = 1;
                break;
            case D_RSSIZE:
                sortcolumn = 2;
                break;
            case D_OPTSIZE:
                sortcolumn = 3;
                break;
            case D_HWMSIZE:
                sortcolumn = 4;
                break;
            case D_WRAPS:
                sortcolumn = 5;
                break;
            case D_EXTENDS:
                sortcolumn = 6;
                break;
            case D_STATUS:
                sortcolumn = 7;
                break;
        }

        return sortcolumn;
    }
    
    /**
     * Turns the event's column index into the attribute passed to setSort with the same identity
     * mapping, so it and getSortColumn must stay in step with the D_ constants.
     */
    private static int getSortAttrib(int uiattrib)
    {
        int sortcolumn = -1;
        switch (uiattrib)
        {
            case D_NAME:
                sortcolumn = 0;
                break;
            case D_EXTENTS:
                sortcolumn = 1;
                break;
            case D_RSSIZE:
                sortcolumn = 2;
                break;
            case D_OPTSIZE:
                sortcolumn = 3;
                break;
            case D_HWMSIZE:
                sortcolumn = 4;
                break;
            case D_WRAPS:
                sortcolumn = 5;
                break;
            case D_EXTENDS:
                sortcolumn = 6;
                break;
            case D_STATUS:
                sortcolumn = 7;
                break;
        }

        return sortcolumn;
    }
    
  
    private static DataObject[] getMappedList(String appsNm, List subList,
                                              RenderingContext    rc,Page pg)  throws Exception
    {
        String methodNm = "getMappedList";
        
        BajaContext            ctx = BajaRenderingContext.getBajaContext(rc);
        
        // Sizes get two decimals with thousands grouping, e.g. 1234.5 as 1,234.50, while counts
        // such as extents, wraps and extends use the whole-number pattern, e.g. 1234 as 1,234.
        OAMNumberFormatter sizeFmt = getOAMNumberFormatter
        (ctx,appsNm,"###,###,##0.00");

        OAMNumberFormatter longFmt = getOAMNumberFormatter
        (ctx,appsNm,"###,###,##0");
        
        if (DEBUG)
        {
            Logger.println("In:" + clNm + "." + methodNm, 0) ;
        }
        
        int         size             = subList.size();
        DataObject[] tblRows = new DataObject[size];
        
            for (int i = 0; i < size; i++)
            {
                    // Each element is cast to RollbackInfo and turned into an eight-key map whose
                    // keys the page's columns refer to.
                    RollbackInfo rollbackInfo = (RollbackInfo)subList.get(i);
    
                    ArrayMap jLevelvectorMap = new ArrayMap(MAP_COUNT);
                    jLevelvectorMap.put("name", rollbackInfo.getName());
                    jLevelvectorMap.put
                    ("extents", longFmt.format(rollbackInfo.getExtents()));
                    jLevelvectorMap.put
                    ("rsSize", sizeFmt.format(rollbackInfo.getRsSize()));
                    jLevelvectorMap.put
                    ("optSize", sizeFmt.format(rollbackInfo.getOptSize()));
                    jLevelvectorMap.put
                    ("hwmSize", sizeFmt.format(rollbackInfo.getHwmSize()));
                    jLevelvectorMap.put
                    ("wraps", longFmt.format(rollbackInfo.getWraps()));
                    jLevelvectorMap.put
                    ("extends", longFmt.format(rollbackInfo.getExtends()));
                    // String.valueOf turns whatever getStatus returns into text, since it is not a
                    // number to format.
                    jLevelvectorMap.put("status", String.valueOf(rollbackInfo.getStatus()));
                    
                    tblRows[i] = new DictionaryData(jLevelvectorMap);
            }
        
        if (DEBUG)
        {
            Logger.println("Out:" + clNm + "." + methodNm, 0) ;
        }

        return tblRows;        
    }
}
