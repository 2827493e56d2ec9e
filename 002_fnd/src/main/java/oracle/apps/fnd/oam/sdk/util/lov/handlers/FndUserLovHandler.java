/*
 * Backs list-of-values pages for choosing users, with separate pages for single and multi select
 * and one "Username" filter choice. getDataTable follows the same flow as the responsibility
 * handler: read the search text and choice from the container, query CpLOVUtil through getLovList,
 * map rows to DictionaryData, cache them under "LOV_DO_ARRAY" until "REFRESH_LIST" is "true", and
 * show ten rows per block. Unlike that handler, it searches by prefix and skips the query entirely
 * for an empty search. getLovList is public here, and the validate methods use the manual
 * user-name mode.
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
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class FndUserLovHandler extends LovBaseHandler
{
   public static final String RCS_ID =
      "$Header: FndUserLovHandler.java 120.2 2008/01/11 13:00:22 devuser ship $";

   /**
    * getLovURL picks PAGE_NAME_M when multi is true and PAGE_NAME_S otherwise.
    */
   public static final String PAGE_NAME_S =  "oam/lov/fnduserLov";
   public static final String PAGE_NAME_M = "oam/lov/fnduserLovM";

   //This index represents the array index of the user id
   public static final String USER_ID = "0";
   public static final String USER_NAME = "1";

   /**
    * getLovList sends FILTER_USER_NAME as mode 0 and MANUAL_USER_NAME as mode 1. Any other choice
    * id, including null, also goes as mode 0.
    */
   public static final String FILTER_USER_NAME  = "USER_NAME";
   public static final String MANUAL_USER_NAME  = "USER_NAME_MANUAL";

   /**
    * Two columns, user id and user name, are reported to getSortStates.
    */
   public static final int MAP_COUNT = 2;
   public static final String DEFAULT_SORT_COLUMN = "0";
   public static final boolean DEFAULT_SORT_ORDER = true;

   private static final String clNm = "oaosulh.FndUserLovHandler";

   /**
    * Succeeds only on a unique match. A null or empty input or target, no rows, or several rows
    * all give null. The input goes to the query unchanged, with no % appended.
    */
   public static ArrayMap validateSingleInput(BajaContext  context, 
                                          String       target,
                                          String       singleInput) throws Exception
   {
      ArrayMap map = null;
      if (!(JavaUtil.isNullOrEmpty(singleInput)) && !(JavaUtil.isNullOrEmpty(target)))
      {
         List lovArrayList = getLovList(context,target,singleInput,MANUAL_USER_NAME);
         if (!(JavaUtil.isNullOrEmpty(lovArrayList)) && (lovArrayList.size() == 1))
         {
            map = (ArrayMap) lovArrayList.get(0);
         }
      }
      return map;
   } // end validateSingleInput

   /**
    * Any single failed entry makes the whole result null. A null or empty array also gives null,
    * so callers cannot tell "nothing entered" from "invalid entry" by the return value alone.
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

   public static String getLovURL
                      (BajaContext bc, Page p, String target, boolean multi)
   {
      if (multi) return getLovURL(bc, p, target, multi, PAGE_NAME_M);
      return getLovURL(bc, p, target,multi,PAGE_NAME_S);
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
         // Only one filter choice is offered, so selectedChoiceId is normally FILTER_USER_NAME.
         ArrayMap choiceSet = new ArrayMap(1);
         choiceSet.put(FILTER_USER_NAME, "Username");
         filterChoice = getDOFilterChoice(bc, p, choiceSet, FILTER_USER_NAME);
      }
      catch (Exception e)
      {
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
      String viewID = PageUtil.getDestination(bc,p);
      DataObject tableData = null;
      TableData table = null;

      try
      {

         Hashtable ht = getContainer(bc);
         DataObject[] virtualList = null;

         virtualList = (DataObject[]) ht.get("LOV_DO_ARRAY");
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

            target = PageUtil.getDecodedPageProperty(bc, p, "target");

            searchText = (String) ht.get("searchText");
            Logger.println("SEARCH TEXT: searchText="+searchText, 0);
            selectedChoiceId = (String) ht.get("selectedChoiceId");
            Logger.println("SELECTED_CHOICE_ID: selectedChoiceId="+selectedChoiceId, 0);

            //remove wild cards entered by the user and search by prefix
            searchText = JavaUtil.replace(searchText, "%", null);

            //an empty search text gives an empty list
            if (JavaUtil.isNullOrEmpty(searchText))
            {
               wildCard = "%";
               lovArrayList = new ArrayList();
            }
            else
            {
               // A search of "jo" becomes "jo%", a prefix match run in the chosen mode.
               lovArrayList = getLovList(bc,target,searchText+"%",selectedChoiceId); 
            }

            //Conversion of values of arrayMap to DataObjects
            mappedLovList = getMappedList(lovArrayList, context);
            virtualList = mappedLovList;

            // The flag is set back to "false" so later paging reuses this array, including an
            // empty one.
            ht.put("LOV_DO_ARRAY", virtualList);
            ht.put("REFRESH_LIST", "false");
         }

         //Sort the rows here
         DataObject[] sortedData = sortArray(virtualList, ht, bc);

         // Blocks of 10 rows start at START_INDEX, with numRows giving the full count for
         // navigation.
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
         lovVecEx = e;
	      Logger.println("FndUserLovHandler", 0); 
       }

       Logger.println(lmNm,"Out", 0);
       return getTableDataMap( lovVecEx, "", viewID, table, tableData);
     }   // end getDataTable

  /**
   * The connection is obtained before the try and returned in the finally, even when the query
   * throws.
   */
  public static List getLovList (BajaContext bc, String target,
                                   String wildCard,String connectionSource )
                                 throws Exception
   {
      Connection conn = getAppsDatabaseConnection(bc, target);
      List lovArrayList = null;

      Logger.println("FND USER LOV: pSearchChoice: "+ connectionSource, 0);
      try
      {
      if(JavaUtil.areEqual(connectionSource, FILTER_USER_NAME))
      {
         Logger.println("FND USER LOV: CALLING getAllFndUserLOV", 0);
         lovArrayList = CpLOVUtil.getAllFndUserLOV(wildCard,0,conn); 
         Logger.println("FND USER LOV: RETURNED "+lovArrayList,0);  
      }
      else if(JavaUtil.areEqual(connectionSource, MANUAL_USER_NAME))
      {
         lovArrayList = CpLOVUtil.getAllFndUserLOV(wildCard,1,conn);         
      }
      else
      {
         lovArrayList = CpLOVUtil.getAllFndUserLOV(wildCard,0,conn);
      }
      }
      finally
      {
      if (conn != null)
         returnAppsDatabaseConnection(bc,conn);
      }
      return lovArrayList;
   }

   /**
    * Returns the same array unchanged, so rows stay in the order the query returned them.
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
    * "select" is the 1-based position, so the first row gets "1". "key" is built from the whole
    * raw row map by toStringForRowKey.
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

      for(int i=0; i < (len); i++)
      {
         rowMap = (ArrayMap)lovArrayList.get(i);         
         //We need to convert the arrayMap object into DataObjects
         ArrayMap dObjMap = new ArrayMap();
         dObjMap.put("userId", rowMap.get(USER_ID));
         dObjMap.put("userName", rowMap.get(USER_NAME));
         dObjMap.put("select",String.valueOf(i+1));
         dObjMap.put("key",toStringForRowKey(bc, rowMap));
         // Adding each Data Object to DataObject array
         dObjArray[i] = new DictionaryData(dObjMap);
      }

      Logger.println(lmNm,"Out", 0);
      return dObjArray;
   }

 
}
