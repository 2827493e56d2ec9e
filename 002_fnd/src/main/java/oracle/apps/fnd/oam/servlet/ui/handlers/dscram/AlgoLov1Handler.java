/*
 * Serves a list-of-values page for algorithm rows that CpLOVUtil.getAlgorithmLOV returns over the
 * database connection for a target. validateSingleInput turns typed text into one row without
 * showing a page. getDataTable feeds the LOV table: it fetches rows through getLovList, turns them
 * into DataObjects in getMappedList, caches them in the session container under LOV_DO_ARRAY and
 * hands out ten rows per block. getFilterData supplies the single search-by choice, and getLovURL
 * picks the single- or multi-select page. All members are static, and getDataTable keeps state
 * between requests only in the session container.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AlgoLov1Handler extends LovBaseHandler {
   public static final String RCS_ID = "$Header: AlgoLov1Handler.java 120.0 2005/08/30 17:06:37 appldev noship $";
   /**
    * getLovURL uses PAGE_NAME_M when multiple selection is allowed and PAGE_NAME_S otherwise.
    */
   public static final String PAGE_NAME_S = "oam/lov/algoLovS";
   public static final String PAGE_NAME_M = "oam/lov/algoLovM";
   /**
    * ALGO_NAME is both the search-by choice key and the resource bundle key for that choice's
    * label in getFilterData.
    */
   public static final String ALGO_NAME = "ALGO_NAME"; 
   public static final String ALGO_TEXT = "ALGO_TEXT";
   public static final int MAP_COUNT = 2; // number of columns
   public static final String DEFAULT_SORT_COLUMN = "0"; // Default sort index column
   public static final boolean DEFAULT_SORT_ORDER = true;// The default order TRUE for SORT_ASCENDING
    
   /**
    * Resource bundle that supplies the localized label for the filter choice.
    */
   private static final String RB_DS = 
    "oracle.apps.fnd.oam.resources.DscramResourceBundle";
 
   /**
    * Fully qualified class name passed to oamLogCntx so that log lines name this handler.
    */
   private static final String clNm =
     "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AlgoLov1Handler";

   /**
    * entry function to handler to validate the single LoV values
    * @param pRequest
    * @param target
    * @param srchTxt
    * @return ArrayMap
    * @throws Exception
    */
    public static ArrayMap  validateSingleInput(BajaContext   pRequest,
                                                String        target,
                                                String        srchTxt) throws Exception  {

        // Stays null unless the search resolves to exactly one row or to a row whose name equals
        // the input, so empty input, no match and several inexact matches look the same.
        ArrayMap    chosenVal = null;

        // Both the text and the target must be non-empty; otherwise no database call is made and
        // null is returned.
        if (!JavaUtil.isNullOrEmpty(srchTxt) && 
             !JavaUtil.isNullOrEmpty(target)) {
           List LOVList = getLovList(pRequest, target, srchTxt);
           // A lone row is taken even if its name differs from the input, because the query
           // matched on an upper-cased contains pattern; for example "aes" that returns only a row
           // named "AES256" still picks that row.
           if  (!(JavaUtil.isNullOrEmpty(LOVList)) && (LOVList.size() == 1))  
            chosenVal = (ArrayMap)LOVList.get(0);
           else if (!JavaUtil.isNullOrEmpty(LOVList)) {
            // With several rows, the first row whose name (key "1") equals the input exactly, case
            // included, wins; "aes" against rows "AES" and "AES256" matches neither and yields
            // null.
            for (int i = 0; i < LOVList.size() && chosenVal == null; i++) {
              if (srchTxt.equals(((ArrayMap)LOVList.get(i)).get("1")))
                chosenVal = (ArrayMap)LOVList.get(i);
            }
           }
        }
        return chosenVal;
    }
    
    public static String getLovURL(BajaContext         pContext,
                                Page                pPage, 
                                String              titleCode,
                                boolean             validMult) {

    if (validMult)
        return getLovURL(pContext, pPage, titleCode, validMult, PAGE_NAME_M);
    else
        return getLovURL(pContext, pPage, titleCode, validMult, PAGE_NAME_S);
    } // getLovURL
    
    public static DataObject getFilterData(RenderingContext ctx, String id,
                                         String globalId) {
        String logCntx = oamLogCntx ( clNm, "getFilterData", ctx);
        Logger.println ( logCntx, "In", 0);
        BajaContext bajaContext = BajaRenderingContext.getBajaContext( ctx );    
        Page pg = BajaRenderingContext.getPage(ctx);    
        DataObject filterData = null;
        try {                     
          // Builds a one-entry map from ALGO_NAME to its localized label, which is the only column
          // offered in the search-by choice.
          ArrayMap filterMap = new ArrayMap( MAP_COUNT );
          filterMap.put (ALGO_NAME, BajaUtil.getResourceBundleString( ALGO_NAME, RB_DS, bajaContext));
              filterData = getDOFilterChoice( bajaContext, pg, filterMap, ALGO_NAME);  
        }
        catch ( Exception e ) {
          // Any failure is logged, and null is returned as filter data instead of the exception
          // being thrown on.
          Logger.println (e, 3);    
        }
        Logger.println ( logCntx, "Out", 0);        
        return filterData ; 
    }

    public static DataObject getDataTable(RenderingContext ctx, String id, String globalId)
    {    
        String logCntx = oamLogCntx ( clNm, "getDataTable", ctx);
        
        Logger.println ( logCntx, "In", 0);
        
        BajaContext bajaContext = BajaRenderingContext.getBajaContext( ctx );
        Page pg = BajaRenderingContext.getPage(ctx);        
        Exception error = null; 
        String tableTitle = PageUtil.getDestination(bajaContext, pg);
        DataObject filterChoiceData = null;
        TableData tableData = null;
        
        try {   
        String searchText     = null;
        String selectedChoice = null;
        int refreshList       = 0;                   
        DataObject[] lovDOA   = null;
            
        // Session container shared across requests of this LOV; it holds the cached rows, the
        // refresh flag, the search text and the paging and sort state of the table.
        Hashtable hashTbl = getContainer(bajaContext);
        
        lovDOA = (DataObject[])hashTbl.get( "LOV_DO_ARRAY" );
        
        if ( JavaUtil.areEqual ((String)hashTbl.get("REFRESH_LIST"),"true") ) {
            refreshList = 1;
        }

        // Rows are fetched again when nothing is cached, when the page is reloaded or when
        // REFRESH_LIST holds "true"; otherwise paging and sorting reuse the cached array without a
        // database call.
        if ( (lovDOA == null) || isPageReloaded(bajaContext) || refreshList == 1  ) {
        // Not sorting only, overwrite to detect search text change as well
        String targetStr = 
        PageUtil.getDecodedPageProperty(bajaContext,pg, "target" );     
            searchText = (String)hashTbl.get("searchText");
            selectedChoice = (String)hashTbl.get("selectedChoiceId") ;
        // searchText may be null here, and getLovList then passes it to the query unchanged.
        List candidatesFound = getLovList(bajaContext, targetStr, searchText);
        // get mapped list
            lovDOA = getMappedList(candidatesFound, ctx);
        // Before saving back in session, update the base list    
            hashTbl.put("LOV_DO_ARRAY", lovDOA);            
        // Mark as Not Pending to refresh selection list again
               hashTbl.put("REFRESH_LIST", "false");
        }
            // Apply sorting if requested
            lovDOA = sortArray     (lovDOA, hashTbl, bajaContext);
              
            // The block start comes from the paging state stored for the "TBL" table id, while
            // rows is the full cached count, so the table can report the total although only one
            // block of ten is handed over.
            int blockStart = getSTART_INDEX(hashTbl,"TBL");
    
            int rows = lovDOA.length;
            // get data for table
            DataObject[] tableDataObjects = getDataObjectForTable( lovDOA, blockStart, 10);
            
            tableData = new TableData( tableDataObjects, 
                                blockStart,
                                rows );
            tableData.setBlockSize(10);      // Each block is ten rows
    
            // The stored sort column is parsed as an integer, "0" by default; a non-numeric value
            // throws and is returned as the error below.
            int    colIndex = Integer.parseInt( getSORT_COLUMN(hashTbl, "TBL",DEFAULT_SORT_COLUMN ) ) ;
            String order    = JavaUtil.sortOrder( getSORT_ORDER(hashTbl, "TBL",DEFAULT_SORT_ORDER ) );
              
            filterChoiceData = getSortStates(colIndex,order, MAP_COUNT);

        } catch (Exception e)  {
            Logger.println (e, 3);    
            error = e;
        }
        
        Logger.println ( logCntx, "Out", 0);
        // After an exception, tableData and filterChoiceData can still be null, and the error goes
        // to getTableDataMap together with the page title.
        return  getTableDataMap(error,"", tableTitle, tableData, filterChoiceData );
    }
 
    /**
     * Maps each LoV row into a DataObject with:
     * 0: code
     * 1: name
     * 2: desc
     * 3: selection index
     * 4: row index key 
     * @param candidatesFound List
     * @param ctx RenderingContext
     * @return DataObject[]
     */
    private static DataObject[] getMappedList(List candidatesFound, RenderingContext ctx) {

        String logCntx = oamLogCntx ( clNm, "getMappedList", ctx);
        
        Logger.println ( logCntx, "In", 0);

        int rows = candidatesFound.size();   
        DataObject[] returnDOs = new DataObject[rows];
        BajaContext bctx = BajaRenderingContext.getBajaContext( ctx );                                              
        
        Logger.println ( logCntx, "size:" + rows, 0);     

        // The select value is 1-based, so the first row gets "1"; the key is built from the whole
        // source row by toStringForRowKey.
        for (int m=0; m < rows; m++) 
        {   
            ArrayMap destination = (ArrayMap)candidatesFound.get(m); 
            ArrayMap mapper = new ArrayMap ();
            mapper.put ( "algoId" , destination.get("0"));
            mapper.put ( "algoName" , destination.get("1"));
            mapper.put ( "algoText" , destination.get("2"));
            mapper.put ( "select" , String.valueOf(m+1));
            mapper.put ( "key" , toStringForRowKey(bctx,destination));
            
            returnDOs[m] = new DictionaryData( mapper );
        }    
        Logger.println ( logCntx, "Out", 0);
            
        return returnDOs ;
    }

    /**
     * will call the CpLOVUtil.getAlgorithmLOV to get a list of
     * algorithm codes, names and text
     * @param pReq                 BajaContext
     * @param target               String 
     * @param filterText           String 
     * @return List
     * @throws Exception
     */
    private static List getLovList(BajaContext pReq, 
                                   String      target,
                                   String      filterText)
                                   throws Exception {

      // The connection is borrowed for the given target and handed back after the query.
      Connection conn = getAppsDatabaseConnection(pReq, target);

      // Non-empty filter text becomes an upper-cased contains pattern, so "aes" turns into
      // "%AES%"; null or empty text is passed on unchanged.
      if ( !JavaUtil.isNullOrEmpty(filterText) ) {
          filterText = "%"+filterText.toUpperCase()+"%"; 
      }
      ArrayList names = CpLOVUtil.getAlgorithmLOV( filterText, conn);              
      returnAppsDatabaseConnection(pReq, conn) ; 
      return names;
    }


    private static DataObject[] sortArray ( DataObject[] unsortedArray, 
                                            Hashtable userSession,
                                            BajaContext pContext) { 
        String logCntx = oamLogCntx ( clNm, "sortArray", pContext);    
        Logger.println ( logCntx, "In", 0);
        // No sorting is applied
        Logger.println ( logCntx, "Out", 0);

        // The caller gets back the same array instance, in the order the query returned it.
        return unsortedArray;

    } 

}
