package oracle.apps.fnd.oam.servlet.ui.handlers.node;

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

public class PlatformCodeLovHandler extends LovBaseHandler {

public static final String RCS_ID = "$Header: PlatformCodeLovHandler.java 120.1 2008/01/10 14:36:22 devuser noship $";

  // Destination of the LOV page
  public static final String PAGE_NAME = "oam/node/platformLov";

  // Filter choice ids
  public static final String PLATFORM_CODE = "PLATFORM_CODE";
  public static final String PLATFORM_NAME = "PLATFORM_NAME";

  /**
   * Map keys of the code and name columns in each LOV row; "0" is also the default sort column.
   */
  public static final String PLATFORM_CODE_KEY = "0";
  public static final String PLATFORM_NAME_KEY = "1";

  /**
   * Number of filter choices built in getFilterData.
   */
  public static final int MAP_COUNT = 2;

  public static final String DEFAULT_SORT_COLUMN = PLATFORM_CODE_KEY;
  public static final boolean DEFAULT_SORT_ORDER = true;

  private static final String clNm = "oaosulh.AppLov1Handler";
 /**
 * A Public validation function if single entry is expected.
 * @param bjCtx - Current BAJA Context.
 * @param target - Source Page from which the LOV is launched
 * @param inString - Text string entered
 */
  public static ArrayMap validateSingleInput(BajaContext bjCtx, String target,
          String inString) throws Exception {
    ArrayMap validMap = null;
    // Null or empty input or target skips the lookup and returns null.
    if (!JavaUtil.isNullOrEmpty(inString) && !JavaUtil.isNullOrEmpty(target)) {
      // Searches by platform code only, and accepts the input only when exactly one row matches;
      // zero or several matches leave the result null.
      List iList = getLovList(bjCtx, target, inString, PLATFORM_CODE);
      if (!JavaUtil.isNullOrEmpty(iList) && iList.size() == 1) {
        validMap = (ArrayMap) iList.get(0);
      }
    }
    return validMap;
  }
 /**
 * A Public validation function if multiple entries are expected.
 * @param bjCtx - Current BAJA Context.
 * @param target - Source Page from which the LOV is launched
 * @param inString - Text strings entered
 */
    public static ArrayList validateMulitInput(BajaContext bjCtx,
            String target, String[] inString) throws Exception {
    ArrayList retList = null;
    // A null or empty array returns null, not an empty list.
    if (inString != null && inString.length > 0) {
      int count = inString.length;
      retList = new ArrayList(count);
      ArrayMap validMap = null;
      // One failed entry discards the whole list and returns null, so callers get either every
      // entry validated or nothing.
      for (int i = 0; i < inString.length; i++) {
        validMap = validateSingleInput(bjCtx, target, inString[i]);
        if (validMap != null) {
          retList.add(validMap);
        } else {
          return null;
        }
      }
    }
    return retList;
  }

  /**Returns the LOV page Destination
   * @param bjCtx The BAJA context
   * @param ownerPage The page launching the LOV
   * @param target The target passed as attribute
   * @param launchAdd Passed on to the base handler
   * @return  Returns the destination for the LOV
   */
  public static String getLovURL(BajaContext bjCtx,
          Page ownerPage, String target, boolean launchAdd) {
    return getLovURL(bjCtx, ownerPage, target, launchAdd, PAGE_NAME);
  }

  /**Returns the Data Object to show in the LOV Filter Choice Drop Down.
   * @param cabCtx  Current Rendering Context
   * @param containerId  ID of the Data Table shown at the Page level
   * @param target Target from passed in as an attribute
   * @return DataObject
   */
  public static DataObject getFilterData(RenderingContext cabCtx,
          String containerId, String target) {
    String logCntx = oamLogCntx(clNm, "getFilterData", cabCtx);
    Logger.println(logCntx, "In", (byte) 0);
    BajaContext bjCtx = BajaRenderingContext.getBajaContext(cabCtx);
    Page parentPage = BajaRenderingContext.getPage(cabCtx);

    DataObject doList = null;
    try {
      // The capacity matches the two filter choices put below.
      ArrayMap map = new ArrayMap(MAP_COUNT);
      map.put(PLATFORM_CODE, BajaUtil.getResourceBundleString("PLATFORM_CODE",
            "oracle.apps.fnd.oam.resources.OAMResourceBundle", bjCtx));
      map.put(PLATFORM_NAME, BajaUtil.getResourceBundleString("PLATFORM_NAME",
            "oracle.apps.fnd.oam.resources.OAMResourceBundle", bjCtx));

      // Platform code is the preselected filter choice.
      doList = getDOFilterChoice(bjCtx, parentPage, map, PLATFORM_CODE);
    } catch (Exception e) {
      Logger.println(e, (byte) 3);
      e.printStackTrace();
    }
    Logger.println(logCntx, "Out", (byte) 0);
    return doList;
  }

  /**Returns the Data Object for the Data Table.
   * @param cabCtx  Current Rendering Context
   * @param containerId  ID of the Data Table shown at the Page level
   * @param target Target from passed in as an attribute
   * @return DataObject
   */
  public static DataObject getDataTable(RenderingContext cabCtx,
          String containerId, String target) {
    String logCntx = oamLogCntx(clNm, "getDataTable", cabCtx);
    Logger.println(logCntx, "In", (byte) 0);
    BajaContext bjCtx = BajaRenderingContext.getBajaContext(cabCtx);
    Page parentPage = BajaRenderingContext.getPage(cabCtx);
    Exception error = null;
    String destination = PageUtil.getDestination(bjCtx, parentPage);
    DataObject doList = null;
    TableData tData = null;
    try {
      DataObject[] dataObjectArray = null;
      Hashtable ht = getContainer(bjCtx);          
      DataObject[] tempObjectArray = (DataObject[]) ht.get("LOV_DO_ARRAY");
      boolean refreshList = JavaUtil.areEqual((String)ht.get("REFRESH_LIST"),"true");
     
      // The search result is cached in the container under LOV_DO_ARRAY. It is queried again only
      // when there is no cache, the page was reloaded, or REFRESH_LIST is "true".
      if(tempObjectArray == null || isPageReloaded(bjCtx) || refreshList){
          String target1 = PageUtil.getDecodedPageProperty(bjCtx, parentPage, "target");
          List iList = getLovList(bjCtx, target1, (String)ht.get("searchText"), (String)ht.get("selectedChoiceId"));
          dataObjectArray = getMappedList(iList, cabCtx);  
          ht.put("LOV_DO_ARRAY", dataObjectArray);
          // Resetting the flag makes later renders, such as paging or sorting, reuse the cached
          // array.
          ht.put("REFRESH_LIST","false");
      }else{
          dataObjectArray =   tempObjectArray;      
      }
      dataObjectArray = sortArray(dataObjectArray, ht, bjCtx);
      int start_INDEX = getSTART_INDEX(ht, "TBL");
      int jobCount = dataObjectArray.length;
      // Only a block of 10 rows starting at start_INDEX is shown. TableData still gets the full
      // count so navigation covers every row.
      DataObject[] tempjobArray = getDataObjectForTable(dataObjectArray,  start_INDEX, 10);
      tData = new TableData(tempjobArray, start_INDEX, jobCount);
      tData.setBlockSize(10);
      // The sort column defaults to "0" (platform code) and is parsed as an int. The last argument
      // is the number of sortable columns.
      doList = getSortStates(Integer.parseInt(getSORT_COLUMN(ht, "TBL", PLATFORM_CODE_KEY)),
              JavaUtil.sortOrder(getSORT_ORDER(ht, "TBL", DEFAULT_SORT_ORDER)), 2);
    } catch (Exception e) {
      Logger.println(e, (byte) 3);
      e.printStackTrace();
      error = e;
    }
    Logger.println(logCntx, "Out", (byte) 0);
    return getTableDataMap(error, "", destination, tData,  doList);
  }

  /** This method does the actual Searching
   * @param bjCtx The BAJA Context
   * @param target The target passed as attribute
   * @param searchString The String entered in the Search Field
   * @param choiceType The selected filter choice
   * @return the List containing the search results
   */
    private static List getLovList(BajaContext bjCtx, String target, String searchString, String choiceType) throws Exception{
    List iList = null;
    Connection appsConn = getAppsDatabaseConnection(bjCtx, target);    
    try{
    // Any choice other than PLATFORM_NAME, including null, searches by code (mode 0).
    if (JavaUtil.areEqual(choiceType, PLATFORM_NAME)){
      iList = CpLOVUtil.getPlatformCodeLOV(searchString, 1, appsConn);
    }
    else{
      iList = CpLOVUtil.getPlatformCodeLOV(searchString, 0, appsConn);
    }
    }
    finally{
    if (appsConn != null)
      returnAppsDatabaseConnection(bjCtx, appsConn);
    }
    return iList;
  }

  /** Returns the array unchanged; no sorting is applied. */
  private static DataObject[] sortArray(DataObject[] dataObjectArray, Hashtable ht, BajaContext bjCtx){
    String logCntx = oamLogCntx(clNm, "getDataTable", bjCtx);
    Logger.println(logCntx,"In", (byte)0);
    Logger.println(logCntx,"Out", (byte)0);

    return dataObjectArray;
  }

  private static DataObject[] getMappedList(List iList, RenderingContext cabCtx) {
    String logCntx = oamLogCntx(clNm, "getMappedList", cabCtx);
    Logger.println(logCntx,"In", (byte)0);

    // The output array has one entry per LOV row, in list order; an empty list gives an empty
    // array.
    int count = iList.size();
    DataObject[] dataObjectArray = new DataObject[count];
    BajaContext bjCtx = BajaRenderingContext.getBajaContext(cabCtx);
    ArrayMap lovMap    = null;
    ArrayMap tableMap  = null;
    Logger.println(logCntx, "size:"+count, (byte)0);
    for(int ii = 0; ii<count; ii++){
      lovMap = (ArrayMap)iList.get(ii);
      tableMap = new ArrayMap();
      // Keys "0" and "1" of each LOV row hold the code and the display name.
      tableMap.put("platformCode", lovMap.get(PLATFORM_CODE_KEY));
      tableMap.put("platformDisplayName", lovMap.get(PLATFORM_NAME_KEY));
      // The select value is the 1-based row position; for example, the third row gets "3".
      tableMap.put("select", Integer.toString(ii+1));
      tableMap.put("key", toStringForRowKey(bjCtx, lovMap));
      dataObjectArray[ii] = new DictionaryData(tableMap);
    }
    Logger.println(logCntx,"Out",(byte)0);

    return dataObjectArray;
  }

}
