/*
 * Serves a paged, read-only table of memory statistics for one applications instance. getDataTable
 * works out which instance's MemoryStatisticsList to use, from the page's target property or from
 * the session. It keeps that list in the session and asks getTableRows for the current block of
 * rows. getTableRows reloads the list from the database when a refresh is requested, when the list
 * is empty or when the page is reloaded. doGo handles paging by storing the new start index in the
 * session, which the next getDataTable call reads, and getTableDataMap wraps the rows or the
 * caught error into the dictionary the page binds to.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.MemoryStatistics;
import oracle.apps.fnd.oam.bobj.activity.MemoryStatisticsList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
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

public class MemoryStatisticsHandler extends OAMHandler
{
    public static final String RCS_ID =
    "$Header: MemoryStatisticsHandler.java 120.2 2009/11/25 17:09:22 devuser ship $";

    /**
     * True here, so doGo, getDataTable and getMappedList each write an In and an Out line at log
     * level 0.
     */
    private static boolean DEBUG = true;
    /**
     * Class name used only as the prefix of the debug log lines.
     */
    private static final String clNm =
    "oracle.apps.fnd.oam.handlers.activity.MemoryStatisticsEventHandler" ;

    /**
     * Session key for the table's current start row, kept as a string; doGo writes it,
     * getTableRows resets it to 0 on reload, and getSTART_INDEX reads it.
     */
    private static String START_INDEX =
    "oracle.apps.fnd.oam.handlers.activity.MemoryStatisticsEventHandler.START_INDEX" ;
    
    /**
     * Session key under which the session key of the list shown last is remembered, so a render
     * without a target property reuses the previous instance.
     */
    private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.MemoryStatisticsEventHandler.CURRENT_BOBJ" ;
      
    /**
     * Prefix of each per-instance session key; the full key is this prefix, a dot and the apps
     * name, and getDataTable depends on that layout to recover the name by substring.
     */
    private static final String P_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.MemoryStatisticsEventHandler.BOBJ" ;

    private static final String UIX_TABLE               = "MemoryStatisticsTable";
    /**
     * Compared with the event's source parameter so doGo only reacts to paging of this table.
     */
    private static final String MEMORY_STATISTICS_TABLE = "MemoryStatisticsTable";
    private static final String MEMORY_STATISTICS_PAGE  = "MemoryStatisticsTable";
    /**
     * Initial size of each row map, which holds exactly two keys, name and size.
     */
    private static int   MAP_COUNT = 2;
    /**
     * Rows per block; both getList and TableData use it, so the fetched block and the paging range
     * agree.
     */
    private static int   BLOCK_SIZE  = 10;
    
    /**
     * Key of the last refresh time in the dictionary returned by getTableDataMap.
     */
    private static String UPDATE_TIME = "updateTime";
    
    
    
    public static EventResult doGo (BajaContext ctx, Page pg, PageEvent evt)
        throws Throwable
    {
        String         methodNm   = "doGo" ;

        if (DEBUG)
        {
            Logger.println("In:" + clNm + "." + methodNm, 0) ;
        }

        // The value parameter carries the newly chosen start row; it is stored as the raw string
        // and only parsed when getSTART_INDEX reads it back.
        if (evt.getParameter("source").equals(MEMORY_STATISTICS_TABLE))
        {
            String pageParm = evt.getParameter("value");
            setSessionObject(ctx, START_INDEX, pageParm);
        }

        if (DEBUG)
        {
            Logger.println("Out:" + clNm + "." + methodNm, 0) ;
        }
        
        return null ; // return to same page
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
        // dictionary; a non-null value switches it to the error node.
        Exception excp = null;

        BajaContext          ctx    = BajaRenderingContext.getBajaContext(rc);
        Page                 page   = BajaRenderingContext.getPage(rc);
        String               appsNm = null;
        String               updateTime = "";
        TableData            tableData   = null;
                
        try
        {
            String target = page.getProperty("target");
            
            String bobjSesNm = null;
            // A non-empty target picks the instance and is remembered in CURRENT_BOBJ; an empty or
            // missing one falls back to the instance used last in this session, e.g. target PROD
            // gives the key P_BOBJ + ".PROD".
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
                // Reached only when there is neither a target nor a remembered instance;
                // checkAppsName gets the target as it is, possibly null or empty.
                checkAppsName(target,ctx);
            }
            
            MemoryStatisticsList sesObj =
                (MemoryStatisticsList)getSessionObject(rc, bobjSesNm);   
            
            if (sesObj == null)
            {
                // Drops the prefix and the dot, so the key P_BOBJ + ".PROD" gives the apps name
                // PROD.
                appsNm                  = (bobjSesNm).substring(P_BOBJ.length() + 1);
                
                if (DEBUG) Logger.println("appsName:" + appsNm, 0) ;
                
                sesObj = new MemoryStatisticsList(appsNm);
                
                // Stored before any rows are fetched, so later renders and events reuse this list
                // instead of creating another.
                setSessionObject(rc, bobjSesNm, sesObj);
            }

            // getTableRows may reload the list and store 0 as the start index, so the index is
            // read again after the call and TableData sees that reset.
            DataObject[] rows = getTableRows(sesObj,
            getSTART_INDEX(START_INDEX,ctx), rc);
            int startIndex = getSTART_INDEX(START_INDEX,ctx);
            // TableData gets the block, its start row and the full list size from sesObj.size(),
            // so the range shown covers the whole list and not just this block.
            tableData = new TableData(rows, startIndex, sesObj.size());
            tableData.setBlockSize(BLOCK_SIZE);
            
            updateTime = sesObj.getUpdateTime();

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
        // Built after the try so that success and failure both yield a map; since updateTime is
        // read last in the try, a failure leaves it as the empty string.
        DictionaryData ddMap = getTableDataMap(excp, 
                                                updateTime, 
                                                tableData);
        
        // The finished dictionary is handed to OAMSupportUtil.savePage under this method's fully
        // qualified name.
        OAMSupportUtil.savePage
            (rc, "oracle.apps.fnd.oam.servlet.ui.handlers.activity.MemoryStatisticsHandler." +
             "getDataTable",ddMap);

        return ddMap;
    }
    
    /**
     * Builds the dictionary the page binds to: updateTime is always set, then node is errNode with
     * errMsg holding the exception's toString, or okNode with the rows under currentTable.
     */
    public static DictionaryData getTableDataMap(Exception excp, 
                                             String updateTime, 
                                             DataObject tableData)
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
              jLevelvectorMap.put("currentTable", tableData);
               
          }
          DictionaryData ddMap = new DictionaryData(jLevelvectorMap);
              
          return ddMap;
    }
    
    
    /**
     * Returns display rows for one block, first reloading the list from the apps database when
     * REFRESH_KEY:MEM_STATIS is requested, the list is empty or the page was reloaded.
     */
    private static DataObject[] getTableRows(MemoryStatisticsList  bObj,
                                             int               startIndex,
                                             RenderingContext  rc) throws Exception
    {
        Connection appsCon      = null;
        Page       pg           = BajaRenderingContext.getPage(rc);
        List       subList      = null;

        if(     refreshPage(rc, "REFRESH_KEY:MEM_STATIS") 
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

            // After a reload the view goes back to the first block, e.g. from start 30 to 0, and
            // the session copy is overwritten so doGo's earlier value no longer applies.
            startIndex = 0;

            setSessionObject(rc, START_INDEX, String.valueOf(startIndex));
        }
       
        // Asks for the block of BLOCK_SIZE entries starting at startIndex, e.g. 10 entries from
        // entry 20 when the start is 20.
        subList = (List)bObj.getList(startIndex, BLOCK_SIZE);

        return getMappedList(bObj.getAppsName(), subList, rc, pg);
    }
        
    /**
     * Takes the page URL with its page properties and appends a # fragment holding the localized
     * MEMORY_STAT_HEADER text, encoded by PageUtil; the returned dictionary holds only the url
     * key.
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
        
        String info = PageUtil.encode(ctx,rb.getString("MEMORY_STAT_HEADER"));
        url += "#" + info;

        ArrayMap jLevelvectorMap = new ArrayMap(1);
        jLevelvectorMap.put("url", url);
        ddMap = new DictionaryData(jLevelvectorMap);

        return ddMap;
    }

    private static DataObject[] getMappedList(String appsNm, List subList,
                                              RenderingContext    rc,Page pg)  throws Exception
    {
        String methodNm = "getMappedList";
        
        BajaContext            ctx = BajaRenderingContext.getBajaContext(rc);
        
        // Sizes use the instance's number formatter with a pattern that groups thousands and keeps
        // two decimals, e.g. 1234567.5 shown as 1,234,567.50 with comma grouping.
        OAMNumberFormatter numFmt = getOAMNumberFormatter
        (ctx,appsNm,"###,###,##0.00");
        
        if (DEBUG)
        {
            Logger.println("In:" + clNm + "." + methodNm, 0) ;
        }
        
        int         size             = subList.size();
        DataObject[] tblRows = new DataObject[size];
        
            for (int i = 0; i < size; i++)
            {
                    // Each list element is cast to MemoryStatistics and turned into a name and
                    // size map.
                    MemoryStatistics memStat = (MemoryStatistics)subList.get(i);
                    ArrayMap  jLevelvectorMap = new ArrayMap(MAP_COUNT);
                    jLevelvectorMap.put("name",memStat.getName());
                    jLevelvectorMap.put
                    ("size",numFmt.format(memStat.getSize()));
                    tblRows[i] = new DictionaryData(jLevelvectorMap);
            }
        
        if (DEBUG)
        {
            Logger.println("Out:" + clNm + "." + methodNm, 0) ;
        }

        return tblRows;        
    }
}
