/*
 * Backs a pick list of policy sets: getLovList runs the policy-set lookup on the target's apps
 * database with an uppercased search text wrapped in % wildcards, and the other methods build on
 * its rows. validateSingleInput and validateMulitInput check typed values against that same
 * lookup. getLovURL chooses the single- or multi-select page, and getFilterData builds the search
 * filter choice. getDataTable keeps the mapped rows in the container from getContainer under
 * LOV_DO_ARRAY. It queries again only when that cache is empty, the page was reloaded, or
 * REFRESH_LIST is "true", and then hands a block of ten rows to the table.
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

public class PsetLov1Handler extends LovBaseHandler
{

   public static final String RCS_ID = "$Header: PsetLov1Handler.java 120.0 2005/08/30 17:07:06 appldev noship $";
   
   /**
    * Single-select page that getLovURL chooses when isMultiSelectMode is false; PAGE_NAME_M serves
    * multi-select.
    */
   public static final String PAGE_NAME_S = "oam/lov/psetLovS";
   public static final String PAGE_NAME_M = "oam/lov/psetLovM";
   
   public static final String POLICYSET_NAME = "POLICYSET_NAME";
   public static final String DESCRIPTION = "DESCRIPTION";
   
   /**
    * Column count passed to getSortStates, and the initial capacity of the filter map in
    * getFilterData.
    */
   public static final int MAP_COUNT = 2;
   /**
    * Kept as a string because getDataTable passes it to getSORT_COLUMN and parses the result with
    * Integer.parseInt, giving column 0 when nothing is stored.
    */
   public static final String DEFAULT_SORT_COLUMN = "0";
   public static final boolean DEFAULT_SORT_ORDER = true;
   
   private static final String RB_DS = "oracle.apps.fnd.oam.resources.DscramResourceBundle";
   
   /**
    * Class name given to oamLogCntx so that log lines carry this handler's context.
    */
   private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PsetLov1Handler";
   
   
   public PsetLov1Handler()
   {
      super();
   }
   
   
   /**
    * Returns the matching row when the search finds exactly one row, or among several the row whose
    * name equals the input. It returns null for a null or empty input or target, for no match, and
    * for several matches none of which equals the input. Because getLovList
    * wraps the input in wildcards, a partial match such as "pol" against "MY_POLICY_SET" counts as
    * valid if it is the only hit.
    */
   public static ArrayMap validateSingleInput( BajaContext bajaCtx, 
                                               String target, 
                                               String singleInput) throws Exception
   {
      ArrayMap reMap = null;
      if( JavaUtil.isNullOrEmpty(singleInput) || JavaUtil.isNullOrEmpty(target) ) 
      {
         return reMap;
      }
              
      List mapList = getLovList(bajaCtx, target, singleInput);
      if( !JavaUtil.isNullOrEmpty(mapList) && mapList.size() == 1 )
      {
         ArrayMap tempMap = (ArrayMap)mapList.get(0);
         reMap = tempMap;
      }   
      else if( !JavaUtil.isNullOrEmpty(mapList) )
      {
         //Among several matches, take the row whose name column equals the input.
         for( int i = 0; i < mapList.size() && reMap == null; i++ )
         {
            // Key "1" holds the name column, which getMappedList maps to psetName. String.equals
            // is case-sensitive, so among several hits an input that differs in case from every
            // stored name selects none.
            if( singleInput.equals(((ArrayMap)mapList.get(i)).get("1")) )
               reMap = (ArrayMap)mapList.get(i);
         }
      }
      return reMap;
   }
    
   /**
    * Validates each input in order through validateSingleInput, so every element costs one lookup,
    * and the result lists the matched rows in input order with duplicates kept. It is null when
    * multiInputs is null or empty, or when any single input fails: inputs {"A","ZZ"} with no match
    * for "ZZ" give null rather than a one-row list.
    */
   public static ArrayList validateMulitInput( BajaContext bajaCtx, 
                                               String target, 
                                               String[] multiInputs) throws Exception
   {
      ArrayList reList = null;
      if( multiInputs != null && multiInputs.length > 0 )
      {
         reList = new ArrayList(multiInputs.length);
         for( int i = 0; i < multiInputs.length; i++)
         {
            ArrayMap tempMap = validateSingleInput(bajaCtx, target, multiInputs[i]);
            if( tempMap != null )
            {              
               reList.add(tempMap);
            }
            else
            {
               //One input not found invalidates the whole list
               reList = null;
               break;
            }
         }
      }    
      return reList ;
   }
   
   /**
    * Picks the page name from the mode and delegates to the inherited five-argument getLovURL with
    * it.
    */
   public static String getLovURL( BajaContext bajaCtx, 
                                   Page page,
                                   String target, 
                                   boolean isMultiSelectMode)
   {           
      String pName = PAGE_NAME_M;
      if( !isMultiSelectMode )
      {
          pName = PAGE_NAME_S; 
      }
      return getLovURL(bajaCtx, page, target, isMultiSelectMode, pName);    
   }
       
   /**
    * Builds a filter choice with a single searchable column, POLICYSET_NAME, labelled from the
    * Dscram resource bundle for the request. Any exception is logged and null is returned.
    */
   public static DataObject getFilterData(RenderingContext rc, String container, String offset)
   {
      String methodContext = oamLogCntx(clNm, "getFilterData", rc);
      
      Logger.println(methodContext, "In", 0);
   
      BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      DataObject dof = null;
      
      try
      {
         ArrayMap rMap = new ArrayMap(MAP_COUNT);
       
         rMap.put(POLICYSET_NAME, 
                  BajaUtil.getResourceBundleString(POLICYSET_NAME,RB_DS,bajaCtx));
                 
         dof = getDOFilterChoice(bajaCtx,page,rMap,POLICYSET_NAME);
      }
      catch( Exception e)
      {         
         Logger.println(e, 3);
      }  
      Logger.println(methodContext, "Out", 0);
      return dof;   
   }
  
    
   public static DataObject getDataTable(RenderingContext rc, String container, String instancesPreview)
   {
      String methodContext = oamLogCntx(clNm, "getDataTable", rc);
     
      Logger.println(methodContext, "In", 0);
      
      BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      Exception exception = null;
      
      // Resolved before the try block so that the table map built by getTableDataMap carries the
      // destination even after a failure.
      String destinationURL = PageUtil.getDestination(bajaCtx, page);
      
      DataObject reDO = null;
      TableData tdata = null;
      
      try
      {
         DataObject[] dataMap = null; 
         Hashtable pro = getContainer(bajaCtx);
         boolean refreshList = false;
               
         DataObject[] cacheObjs = (DataObject[])pro.get("LOV_DO_ARRAY");
               
         String refresh = (String)pro.get("REFRESH_LIST"); 
         // Only the exact string "true" forces a refresh; null or any other value leaves the cache
         // in use.
         if( JavaUtil.areEqual(refresh,"true") )
         {
            refreshList = true;
         }
         
         if( cacheObjs == null || isPageReloaded(bajaCtx) || refreshList == true )
         {         
            String target = PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
            
            // A null or empty search text goes to the lookup without wildcards, because getLovList
            // only wraps non-empty text.
            String searchText = (String)pro.get("searchText");
                       
            String selChoiceId = (String)pro.get("selectedChoiceId");
             
            List mapList = getLovList(bajaCtx, target, searchText);
            cacheObjs = getMappedList(mapList, rc);
                     
            pro.put( "LOV_DO_ARRAY" , cacheObjs );                     
            // Reset after the query so that later renders, such as paging, reuse the cached rows
            // until something sets the flag to "true" again.
            pro.put( "REFRESH_LIST" , "false");
         }
              
         // Rows per page; the same count is set on TableData so that paging steps by it.
         int blockSize = 10; 
         dataMap = sortArray(cacheObjs, pro, bajaCtx);
         
         int startIndex = getSTART_INDEX(pro,"TBL"); 
         // The total is taken before dataMap is replaced by the block starting at startIndex, so
         // TableData gets the full count, for example 23, while holding only the current block.
         int dMLen = dataMap.length;
         dataMap = getDataObjectForTable(dataMap, startIndex, blockSize);   
            
         tdata = new TableData( dataMap, startIndex, dMLen);
           
         tdata.setBlockSize(blockSize);
         
         // If the stored sort column is not numeric, parseInt throws; the catch below records the
         // exception and the table is returned without data.
         reDO = getSortStates( Integer.parseInt(getSORT_COLUMN(pro, "TBL", 
                                                            DEFAULT_SORT_COLUMN)),
                               JavaUtil.sortOrder(getSORT_ORDER(pro, "TBL", 
                                                       DEFAULT_SORT_ORDER)),
                               MAP_COUNT
                             );        
      }
      catch (Exception e)
      {
         Logger.println(e, 3);
         exception = e;
      }
      Logger.println(methodContext, "Out", 0);
      // After a failure, tdata and reDO are still null and the exception is passed on to be shown.
      return getTableDataMap(exception, "", destinationURL, tdata, reDO);
   }


   /**
    * Uppercases and wraps the search text, so "pol" becomes "%POL%". It then runs the policy-set
    * lookup on the target's connection and hands the connection back through
    * returnAppsDatabaseConnection.
    */
   private static List getLovList( BajaContext bajaCtx,
                                   String target,
                                   String searchText) throws Exception
   {
      Connection conn = getAppsDatabaseConnection(bajaCtx, target); 
      
      if(!JavaUtil.isNullOrEmpty(searchText) )
      {
         searchText = "%" + searchText.toUpperCase() + "%";
      }
      
      ArrayList reMap = CpLOVUtil.getPolicySetLOV(searchText, conn);
      returnAppsDatabaseConnection(bajaCtx, conn);      
      return reMap;
   }
  
   /**
    * Re-keys each positional row ("0" id, "1" name, "2" description) into named table columns. It
    * adds a one-based "select" number and a row key built from the whole source row, then wraps
    * each row in DictionaryData. An empty list gives an empty array.
    */
   private static DataObject[] getMappedList(List mapList, RenderingContext context)
   {
      final String mName = "getMappedList";

      String methodContext = oamLogCntx(clNm, mName, context);
      Logger.println(methodContext, "In", 0);

      int size = mapList.size();
      DataObject mDOObj[] = new DataObject[size];
      ArrayMap aMap = null;
      ArrayMap dMap = null;

      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
         Logger.println(methodContext, "size:" + size, 0);
      for (int i = 0; i < size; i++)
      {
         aMap = (ArrayMap) mapList.get(i);
         dMap = new ArrayMap();

         dMap.put( "psetId" ,  aMap.get( "0" ) );
         dMap.put( "psetName" , aMap.get( "1" ) );
         dMap.put( "psetDesc", aMap.get( "2" ) );

         dMap.put("select", String.valueOf(i+1));
         dMap.put("key", toStringForRowKey(bajaContext, aMap));
         mDOObj[i] = new DictionaryData(dMap);
      }
      Logger.println(methodContext, "Out", 0);
      return mDOObj;
   }

   // No sorting is applied; the array is returned unchanged.
   private static DataObject[] sortArray(DataObject[] dataArray,
                                         Hashtable pro,
                                         BajaContext bajaCtx)
   {   
      String methodContext = oamLogCntx(clNm, "sortArray", bajaCtx);      
      Logger.println(methodContext, "In", 0);
      Logger.println(methodContext, "Out", 0);
      return dataArray;
   }

}
