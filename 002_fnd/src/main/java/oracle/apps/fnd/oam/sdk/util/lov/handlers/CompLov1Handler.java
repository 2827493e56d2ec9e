/*
 * Serves a component list-of-values dialog in a single-select and a multi-select page variant.
 * doFilter copies the application id and component type from the filter event into the shared
 * container hash. getDataTable later reads them back with the search text and the chosen filter
 * option, queries through getLovList and maps the rows with getMappedList. It caches the result in
 * that hash until a reload or a refresh request forces a new query. getFilterData offers the
 * choice between matching on component or on short name, and validateSingleInput and
 * validateMulitInput check typed short names without opening the dialog.
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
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

public class CompLov1Handler extends LovBaseHandler
{
  public static final String RCS_ID =
       "$Header: CompLov1Handler.java 120.1 2008/01/10 16:27:28 jdoe ship $";

  /**
   * Page names for the single-select and multi-select dialogs; getLovURL picks one from its
   * isMulti flag.
   */
  public static final String PAGE_NAME_S  = "oam/lov/compLov1";
  public static final String PAGE_NAME_M  = "oam/lov/compLov1M";

  /**
   * Keys of the columns in each row map returned by CpLOVUtil: "0" is the id, "1" the short name
   * and "2" the display name; getMappedList reads them by these keys.
   */
  public static final String COMP_ID            = "0";
  public static final String COMP_SHORT_NAME    = "1";
  public static final String COMP_DISPLAY_NAME  = "2";

  /**
   * Filter choice ids; getLovList treats SHORT_NAME as short-name matching and anything else,
   * including COMPONENT, as component matching.
   */
  public static final String COMPONENT = "COMPONENT";
  public static final String SHORT_NAME = "SHORT_NAME";

  /**
   * Used as the number of filter choices in getFilterData and as the number of columns that
   * getSortStates gives sort state to.
   */
  public static final int    MAP_COUNT          = 2;
  /**
   * The default sort column "0" is parsed with Integer.parseInt in getDataTable, so any stored
   * sort column must be numeric.
   */
  public static final String DEFAULT_SORT_COLUMN = COMP_ID;
  public static final boolean DEFAULT_SORT_ORDER = true;

  /**
   * Event parameter names read by doFilter; the same strings are the keys under which the values
   * are kept in the container hash.
   */
  public static final String EP_COMP_APPID       = "oam.lov.comLov1.appId";
  public static final String EP_COMP_TYPE        = "oam.lov.comLov1.compType";

  private static final String clNm = "oaosulh.CompLov1Handler";

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ////////                            Static Page Handlers                       ////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  public static ArrayMap validateSingleInput(BajaContext bc, String compType, 
                                             String shortName)
                                             throws Exception
  {        
    ArrayMap arrMap = null;

    // Both inputs are required: an empty short name or type gives null without touching the
    // database.
    if (JavaUtil.isNullOrEmpty(shortName) || JavaUtil.isNullOrEmpty(compType))
      return null;
    
    // Searches with no application filter (-1) and the short name as search text, in
    // component-matching mode.
    List lovList = getLovList(bc, compType, -1, null, shortName, COMPONENT);

    // Only an unambiguous lookup counts: zero rows or two or more rows both leave the result null.
    if(!JavaUtil.isNullOrEmpty(lovList) && lovList.size()==1)
      arrMap = (ArrayMap)lovList.get(0);

    return arrMap;
  }

  public static ArrayList validateMulitInput(BajaContext bc, String compType, 
                                             String[] shortName)
                                             throws Exception
  {       
    ArrayMap arrMap = null;
    ArrayList returnList = null;

    // Null or empty input gives null, not an empty list.
    if (shortName == null || shortName.length <= 0) return returnList;

    int size = shortName.length;
    returnList = new ArrayList(size);

    for(int i=0; i<shortName.length; i++)
    {
      // Each name is checked on its own, so n names cost n queries.
      arrMap = validateSingleInput(bc, compType, shortName[i]); 

      // One unmatched name discards everything: names {"A","B"} with B unmatched give null rather
      // than a one-element list.
      if(arrMap == null)
        return null;

      else
        returnList.add(arrMap);
    }
    return returnList;
  }


  // Single-Multiple LOVs.
  public static String getLovURL(BajaContext bc, Page p, String target, boolean isMulti)
  {

    if(isMulti)
      return getLovURL(bc, p, target, isMulti, PAGE_NAME_M);

    else
      return getLovURL(bc, p, target, isMulti, PAGE_NAME_S);
  }

  public static EventResult doFilter(BajaContext bc, Page p, PageEvent e)
  {

    // The base handler's filter runs first, then the two component filters are added to the same
    // container.
    LovBaseHandler.doFilter(bc, p, e);

    Hashtable hash = getContainer(bc);
  
    String appId       = e.getParameter(EP_COMP_APPID);
    String compType    = e.getParameter(EP_COMP_TYPE);

    // Values are stored only when present, so an event without them leaves earlier values in the
    // hash in place.
    if (! JavaUtil.isNullOrEmpty(appId))
      hash.put(EP_COMP_APPID,appId);

    if (! JavaUtil.isNullOrEmpty(compType))
      hash.put(EP_COMP_TYPE,compType);

    // Stays on the same page so the table re-renders with the new filter.
    return new EventResult(p);
  }

  public static DataObject getFilterData(RenderingContext rc, String tableRegionLoc, 
                                         String paramName)
  {
    String clMn = "getFilterData";
    String logCntx = oamLogCntx(clNm, clMn, rc);

    Logger.println(logCntx, "In", 0);

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    DataObject returnDo  = null;

    try
    {
      ArrayMap map = new ArrayMap(MAP_COUNT);
      map.put(COMPONENT, BajaUtil.getResourceBundleString(COMPONENT,
                 "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc));
      map.put(SHORT_NAME, BajaUtil.getResourceBundleString(SHORT_NAME,
                 "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc));

      // COMPONENT is preselected, which matches getLovList's component mode used when no choice is
      // stored.
      returnDo = getDOFilterChoice(bc, p, map, COMPONENT /* default selection */);
    }
    catch(Exception e)
    {
      // On failure the error is logged and null is returned instead of a choice object.
      Logger.println(e, 3);
    }

    Logger.println(logCntx, "Out", 0);
    return returnDo;
  }

  public static DataObject getDataTable(RenderingContext rc, String tableRegionLoc, 
                                        String paramName)
  {
    String clMn = "getDataTable";
    String logCntx = oamLogCntx(clNm, clMn, rc);

    Logger.println(logCntx, "In", 0);

    //get the required request and application scoped objects.
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    Exception exception = null;

    String regionLoc = PageUtil.getDestination(bc, p);

    // -- Initialize the TableData and DataObject for showing Selection
    DataObject tdoState = null;
    TableData  tdo      = null;

    try
    {
      Hashtable tableHash = getContainer(bc);

      boolean forceRequery = false;
      // The mapped rows are cached in the container between renders, so paging and re-rendering
      // reuse them without a new query.
      DataObject[] dataArray = (DataObject[])tableHash.get("LOV_DO_ARRAY");
      String refreshList   = (String)tableHash.get("REFRESH_LIST");
      boolean refreshListB = JavaUtil.areEqual(refreshList,"true");
      if(refreshListB) forceRequery = true;

      // requery when nothing is cached, the page was reloaded or a refresh was asked for.
      if (dataArray == null || isPageReloaded(bc) || forceRequery)
      {

        //getSourceParams from the page
        String target = PageUtil.getDecodedPageProperty(bc, p,"target");

        // Get the required parameters.
        String searchText                   = (String)tableHash.get("searchText");
        // The chosen filter option becomes the name type for getLovList, selecting short-name or
        // component matching.
        String selectedChoiceId             = (String)tableHash.get("selectedChoiceId");
        String appId                        = (String)tableHash.get(EP_COMP_APPID);

        // -1 means no application filter; a non-numeric stored id throws NumberFormatException,
        // which the catch below turns into the returned error.
        int intAppId = -1;

        if (!JavaUtil.isNullOrEmpty(appId))
          intAppId = Integer.parseInt(appId);

        String compType                     = (String)tableHash.get(EP_COMP_TYPE);

        List list = getLovList(bc, target, intAppId, 
                               compType, searchText, selectedChoiceId);

        dataArray = getMappedList(list, rc);

        tableHash.put("LOV_DO_ARRAY", dataArray);
        // Clearing the flag makes later renders reuse the cache until another refresh request
        // arrives.
        tableHash.put("REFRESH_LIST","false");
      }

      // sortArray does not sort; it only keeps the hook.
      dataArray = sortArray(dataArray, tableHash, bc);

      // -- getStartIndex
      int startIndex = getSTART_INDEX(tableHash, "TBL");
      // -- set the tdo which has to be sent
      int totalRecords = dataArray.length;

      // -- Filter the data
      DataObject portionMap[] = getDataObjectForTable(dataArray,
                                                      startIndex,
                                                      10);
      // -- Get the TableData
      tdo = new TableData(portionMap, startIndex, totalRecords);
      // Rows are served in blocks of 10 starting at startIndex; TableData also gets the full count
      // so the table can page past the current block.
      tdo.setBlockSize(10);

      // -- Get the state of sorting
      String columnStr     = getSORT_COLUMN(tableHash,"TBL", DEFAULT_SORT_COLUMN);
      boolean ascendingSB  = getSORT_ORDER(tableHash, "TBL", DEFAULT_SORT_ORDER);
      // Builds the sort indicators from the stored column and order, falling back to column 0
      // ascending.
      tdoState = getSortStates(Integer.parseInt(columnStr),
                               JavaUtil.sortOrder(ascendingSB),
                               MAP_COUNT);
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      // The exception is handed to getTableDataMap along with tdo and tdoState, which stay null if
      // the failure came before they were built.
      exception = e;
    }

    Logger.println(logCntx, "Out", 0);

    return getTableDataMap(exception, "", regionLoc, tdo, tdoState);
  }

  private static List getLovList(BajaContext bc, String target, int appId, 
                                 String compType, String searchText, String nameType)
                                 throws Exception
  {
    // The connection is fetched before the try, so it is returned in the finally block whatever
    // the query does; if fetching itself throws, there is nothing to return.
    Connection conn = getAppsDatabaseConnection(bc,target);

    ArrayList list = null;

    try
    {
    // Mode 1 matches on short name and mode 2 on component; for example a null nameType selects
    // mode 2.
    if(JavaUtil.areEqual(nameType, SHORT_NAME))
      list = CpLOVUtil.getComponentWithIdLOV1(appId, compType, 
                                             searchText, 1, conn);

    else
      list = CpLOVUtil.getComponentWithIdLOV1(appId, compType, 
                                             searchText, 2, conn);
    }
    finally
    {
    if (conn != null)
      returnAppsDatabaseConnection(bc,conn);
    }

    return list;
  }

  private static DataObject[] getMappedList(List list, RenderingContext rc)
  {
    String clMn = "getMappedList";
    String logCntx = oamLogCntx(clNm, clMn, rc);

    Logger.println(logCntx, "In", 0);

    // -- Initialize the arrays to be created.
    int length = list.size();
    // An empty result gives a zero-length array, which renders as an empty table.
    DataObject[] dataArray = new DataObject[length];

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    Logger.println(logCntx, "size:"+length, 0);

    // Each row keeps the three source columns under the dialog's names, a 1-based "select" number
    // (the first row gets "1") and a row key built from the whole source map.
    for(int i = 0 ; i < length; i++)
    {
      // -- get the Baja Dataobject 
      ArrayMap bajaMap = (ArrayMap)list.get(i);
      ArrayMap arMap = new ArrayMap();
      arMap.put("compId",bajaMap.get(COMP_ID));
      arMap.put("compShortName",bajaMap.get(COMP_SHORT_NAME));
      arMap.put("compDisName",bajaMap.get(COMP_DISPLAY_NAME));
      arMap.put("select",String.valueOf(i+1));
      arMap.put("key", toStringForRowKey(bc, bajaMap));
      dataArray[i] = new DictionaryData(arMap);
    }

    Logger.println(logCntx, "Out", 0);

    return dataArray;
  }

  /**
   * Returns the array unchanged; the sort state shown comes only from getSortStates in
   * getDataTable.
   */
  private static DataObject[] sortArray(DataObject[] obj,
                                        Hashtable hash,
                                        BajaContext bc)
  {
    String clMn = "getDataTable";
    String logCntx = oamLogCntx(clNm, clMn, bc);

    Logger.println(logCntx, "In", 0);
    
    // This does not do sorting. Just a framework.
    // The sort property is not recorded, so the default
    // StateAttribute from getSortStates will be used.

    Logger.println(logCntx, "Out", 0);

    return obj;
  }
}
