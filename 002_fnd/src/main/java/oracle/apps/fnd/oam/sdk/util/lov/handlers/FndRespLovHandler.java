/*
 * Backs a list-of-values page for choosing responsibilities. The framework calls getFilterData to
 * offer the "Responsibility Name" and "Responsibility Key" filter choices, and doFilter to move a
 * session search text into the per-session container hashtable. getDataTable reads that text and
 * choice, queries CpLOVUtil through getLovList, turns each row map into a DictionaryData with
 * getMappedList, and shows ten rows per block. The converted array is cached in the container
 * under "LOV_DO_ARRAY" and is rebuilt only when it is absent or "REFRESH_LIST" is "true".
 * validateSingleInput and validateMulitInput check typed-in values with the manual-name search
 * mode.
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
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

public class FndRespLovHandler extends LovBaseHandler
{
   public static final String RCS_ID =
      "$Header: FndRespLovHandler.java 120.1 2008/01/11 13:01:00 devuser ship $";

   /**
    * Passed to the inherited getLovURL for both single and multi select, so one page serves both
    * modes.
    */
   public static final String PAGE_NAME = "oam/lov/fndrespLov";

   //This index represents the array index of the application id
   public static final String APP_ID        = "0";
   /**
    * These are string keys, not int indexes: the row maps from CpLOVUtil are read with them in
    * getMappedList, and validateSingleInput returns maps keyed this way.
    */
   public static final String RESP_ID      = "1";
   public static final String RESP_KEY    = "2";
   public static final String RESP_NAME  = "3";

   /**
    * Filter choice ids stored in the container as "selectedChoiceId". getLovList sends
    * FILTER_RESP_KEY as mode 1 and FILTER_RESP_NAME_MANUAL as mode 2; any other value, including
    * FILTER_RESP_NAME or null, goes as mode 0.
    */
   public static final String FILTER_RESP_NAME = "RESP_NAME";
   public static final String FILTER_RESP_KEY = "RESP_KEY";
   public static final String FILTER_RESP_NAME_MANUAL = "RESP_NAME_MANUAL";

   /**
    * Column count handed to getSortStates when building the sort state for the table.
    */
   public static final int MAP_COUNT = 3;
   /**
    * Used by getDataTable when the container holds no sort column or order for the "TBL" table.
    */
   public static final String DEFAULT_SORT_COLUMN = "0";
   public static final boolean DEFAULT_SORT_ORDER = true;

   private static final String clNm = "oaosulh.FndRespLovHandler";   

   /**
    * Returns the raw row map only when exactly one row matches. It returns null for a null or
    * empty input or target, for no match, and for two or more matches. The input goes to the query
    * as typed, without the % wrapping that getDataTable adds. Query exceptions propagate to the
    * caller.
    */
   public static ArrayMap validateSingleInput(BajaContext  context, 
                                          String       target,
                                          String       singleInput) throws Exception
   {
      ArrayMap map = null;
      if (!(JavaUtil.isNullOrEmpty(singleInput)) && !(JavaUtil.isNullOrEmpty(target)))
      {
         List lovArrayList = getLovList(context,target,singleInput,FILTER_RESP_NAME_MANUAL);
         if (!(JavaUtil.isNullOrEmpty(lovArrayList)) && (lovArrayList.size() == 1))
         {
            map = (ArrayMap) lovArrayList.get(0);
         }
      }      
      return map;
   } // end validateSingleInput

   /**
    * All or nothing: the returned list holds one map per input, in input order, only if every
    * entry validates. The first failure discards the list and returns null, so ["A","B"] where "B"
    * matches two rows yields null. A null or empty array also yields null.
    */
   public static ArrayList validateMulitInput(BajaContext  context, 
                                           String       target,
                                           String[] multiInput) throws Exception
   {
      ArrayList arrList = null;
      int itr = 0;
      if(multiInput != null && multiInput.length > 0)
      {
         itr = multiInput.length;
         arrList = new ArrayList(itr);
         ArrayMap map = null;
         for (int i = 0; i < multiInput.length; i++)
         {
            map = validateSingleInput(context,target,multiInput[i]);
            if (map != null)
            {
               arrList.add(map);
            }
            else
            {
               arrList = null;
               break;
            }
         }
      }
      return arrList;
   } //end validateMulitInput
   
   /**
    * Invoked when user clicks Filter button
    * we need to override this method to capture value entered for LOV filter text
    */

   public static EventResult doFilter(BajaContext bc, Page p, PageEvent pe)
   {
      Logger.println("LOV PPR: FndRespLovHandler: doFilter called",0);
      // The base handler runs first. Only after that is the session "searchText" read and moved
      // into the container.
      LovBaseHandler.doFilter(bc, p, pe);

         Hashtable ht = LovBaseHandler.getContainer(bc);
         // The search text passes from the session to the container and the choice is forced to
         // FILTER_RESP_NAME. Removing it from the session means it is used once. When it is empty,
         // the container keeps its previous search values.
         String searchText = (String) getSessionObject(bc, "searchText");
         Logger.println("LOV PPR: fndRespLov found searchText="+searchText,0);
         if(!JavaUtil.isNullOrEmpty(searchText))
         {
            ht.put("searchText",searchText);
            ht.put("selectedChoiceId", FILTER_RESP_NAME);
            removeSessionObject(bc, "searchText");
         }

      return new EventResult(p);
   }

   /**
    * Gets the URL for LOV.
    * @param bc the baja context
    * @param p page
    * @param target name of the text UI component that  
    *        needs the LOV functionality
    * @param multi true if the lov is for multi select,
    *        false for single select
    * @return URL for an LOV page
    */
   public static String getLovURL
                      (BajaContext bc, Page p, String target, boolean multi)
   {
      // The multi flag is forwarded, but the page name is the same either way.
      return getLovURL(bc, p, target,multi,PAGE_NAME);
   } 

   /**
    * Returns DictionaryData object containing option list for LOV filter.
    * Invoked automatically with event parameters by framework
    */

   public static DataObject getFilterData(RenderingContext context, 
                                          String eventID,
                                          String baseID)
   {
      String lmNm = oamLogCntx(clNm, "getFilterData", context);
      Logger.println(lmNm,"In", 0);
      BajaContext bc = BajaRenderingContext.getBajaContext(context);
      Page  p  = BajaRenderingContext.getPage(context);

      //prepare filter choices
      //insert name of filter choice as key and name of filter field as value 

      DataObject filterChoice = null;

      try
      {
         // Keys are choice ids and values are the labels shown. FILTER_RESP_NAME is passed as the
         // default selection.
         ArrayMap choiceSet = new ArrayMap(2);
         choiceSet.put(FILTER_RESP_NAME, "Responsibility Name");
         choiceSet.put(FILTER_RESP_KEY, "Responsibility Key");
         filterChoice = getDOFilterChoice(bc, p, choiceSet, FILTER_RESP_NAME);
      }
      catch (Exception e)
      {
         // On failure the error is logged and null is returned as the filter data.
         Logger.println(e, 3);
      }

      Logger.println(lmNm,"Out", 0);
      return filterChoice;
   }

   /**
    * Returns DictionaryData object containing row data to be put 
    * inside the LOV data table. Invoked automatically with event
    * parameters by framework
    */

   public static DataObject getDataTable(RenderingContext context, 
                                         String           eventID,
                                         String           baseID)
   {
      String lmNm = oamLogCntx(clNm, "getDataTable", context);
      Logger.println(lmNm,"In", 0);

      BajaContext bc = BajaRenderingContext.getBajaContext(context);
      Page  p  = BajaRenderingContext.getPage(context);      
      Exception lovVecEx = null;

      // Taken outside the try so that getTableDataMap still gets a view id when the body fails.
      String viewID = PageUtil.getDestination(bc,p);
      DataObject tableData = null;
      TableData table = null;

      try
      {
         Hashtable ht = getContainer(bc);
         DataObject[] virtualList = null;

         virtualList = (DataObject[]) ht.get("LOV_DO_ARRAY");
         // The query runs again only on first use or when something has set "REFRESH_LIST" to
         // "true". Paging or sorting events otherwise reuse the cached array.
         boolean refreshList =
                      JavaUtil.areEqual((String) ht.get("REFRESH_LIST"), "true");
         // if divided list is not yet initialized OR if divide list must be refreshed
         if(virtualList == null || refreshList ) 
         {
            String target = null;
            String searchText = null;
            String selectedChoiceId = null;
            String wildCard = null;
            List lovArrayList = null;
            DataObject[] mappedLovList = null;

            // The decoded "target" page property chooses which database connection getLovList
            // uses.
            target = PageUtil.getDecodedPageProperty(bc, p, "target");

            searchText = (String) ht.get("searchText");
            Logger.println("SEARCH TEXT: searchText="+searchText, 0);
            selectedChoiceId = (String) ht.get("selectedChoiceId");
            Logger.println("SELECTED_CHOICE_ID: selectedChoiceId="+selectedChoiceId, 0);

            //for LOV searches, always wrap the search text in wild card
            if (JavaUtil.isNullOrEmpty(searchText))
            {
               // An empty search matches everything. A search of "adm" becomes "%adm%", a contains
               // match.
               wildCard = "%";
            }
            else
            {
               wildCard = "%"+searchText+"%";
            }

            // A null selectedChoiceId falls through to mode 0 in getLovList.
            lovArrayList = getLovList(bc,target,wildCard,selectedChoiceId);   
            //Converting the values stored in arrayMap to DataObject
            mappedLovList = getMappedList(lovArrayList, context);

            virtualList = mappedLovList;
            ht.put("LOV_DO_ARRAY", virtualList);
            // The flag is reset so that the next event reads the cached array instead of querying
            // again.
            ht.put("REFRESH_LIST", "false"); 
         }

         //Sort the rows here
         DataObject[] sortedData = sortArray(virtualList, ht, bc);

         // Blocks of 10 rows start at START_INDEX from the container. numRows is the full count,
         // so the table knows how many rows exist beyond the block.
         int START_INDEX=getSTART_INDEX(ht, "TBL"); 
         int numRows = sortedData.length;
         DataObject[] rangedDataObjects = getDataObjectForTable(sortedData, START_INDEX, 10);
         table = new TableData(rangedDataObjects, START_INDEX, numRows);
         table.setBlockSize(10);

          int sortCol = 0;
          String sortOrder = null;

         //Sort related routines
         sortCol = Integer.parseInt(getSORT_COLUMN(ht, "TBL", DEFAULT_SORT_COLUMN));
         sortOrder = JavaUtil.sortOrder(getSORT_ORDER(ht, "TBL", DEFAULT_SORT_ORDER));

         tableData = getSortStates(sortCol, sortOrder, MAP_COUNT);
         
       } // end try
       catch(Exception e)
       {
         Logger.println(e,3);
         // The exception is kept and handed to getTableDataMap. In that case table and tableData
         // may still be null.
         lovVecEx = e;
	    Logger.println("FndRespLovHandler", 0); 
       }

       Logger.println(lmNm,"Out", 0);
       return getTableDataMap( lovVecEx, "", viewID, table, tableData);
     }   // end getDataTable

  private static List getLovList (BajaContext bc, String target,
                                   String wildCard,String connectionSource )
                                 throws Exception
   {
      // The connection is taken before the try, so a failure here leaves nothing to return. The
      // finally below returns the connection even when the query throws.
      Connection conn = getAppsDatabaseConnection(bc, target);
      List lovArrayList = null;

      Logger.println("FND RESP LOV: pSearchChoice: "+ connectionSource, 0);
      try
      {
      if(JavaUtil.areEqual(connectionSource, FILTER_RESP_KEY))
      {
         Logger.println("FND RESP LOV: CALLING getAllFndRespLOV", 0);
         lovArrayList = CpLOVUtil.getAllFndRespLOV(wildCard,1,conn);         
      }
      else if (JavaUtil.areEqual(connectionSource, FILTER_RESP_NAME_MANUAL))
      {
         lovArrayList = CpLOVUtil.getAllFndRespLOV(wildCard,2,conn);     
      }      
      else
      {
         Logger.println("FND RESP LOV: CALLING getAllFndRespLOV", 0);
         lovArrayList = CpLOVUtil.getAllFndRespLOV(wildCard,0,conn);
      }
      }
      finally
      {
      if (conn != null)
         returnAppsDatabaseConnection(bc,conn);
      }
      return lovArrayList;
   } //EOM getLovList

   /**
    * Identity pass: rows keep the order the query returned them in. The sort column and order read
    * in getDataTable feed only getSortStates.
    */
   private static DataObject[] sortArray( DataObject[] virtualList, Hashtable ht, BajaContext bc)
   {
      String methodName = "getDataTable";
      String lmNm = oamLogCntx(clNm, methodName, bc);
      Logger.println(lmNm,"In", 0);

      DataObject[] sortedArray = null;
      //no sorting is applied; the list is returned as is
      sortedArray = virtualList;
      Logger.println(lmNm,"Out", 0);
      return sortedArray;
   }


   /**
    * Renames each raw row's columns to the names the page binds to. "select" is the 1-based row
    * position, so the third row gets "3". "key" is built by toStringForRowKey from the whole raw
    * row map.
    */
   private static DataObject[] getMappedList( List lovArrayList, RenderingContext context)
   {
      String methodName = "getMappedList";
      String lmNm = oamLogCntx(clNm, methodName, context);
      Logger.println(lmNm,"In", 0);
      int len = lovArrayList.size();
      DataObject[] dObjArray = new DataObject[len];
      ArrayMap rowMap = null;
      BajaContext bc = BajaRenderingContext.getBajaContext(context);
      Logger.println(lmNm,"size:"+len, 0);
      for(int i=0; i < len; i++)
      {
         rowMap = (ArrayMap)lovArrayList.get(i);         
         //We need to convert the arrayMap object into DataObjects
         ArrayMap dObjMap = new ArrayMap();
         dObjMap.put("respAppId", rowMap.get(APP_ID));
         dObjMap.put("respId", rowMap.get(RESP_ID));
         dObjMap.put("respKey", rowMap.get(RESP_KEY));
         dObjMap.put("respName", rowMap.get(RESP_NAME));
         dObjMap.put("select",String.valueOf(i+1));
         dObjMap.put("key",toStringForRowKey(bc, rowMap));
         // Adding each Data Object to DataObject array
         dObjArray[i] = new DictionaryData(dObjMap);
      }

      Logger.println(lmNm,"Out", 0);
      return dObjArray;
   }
}//EOC
