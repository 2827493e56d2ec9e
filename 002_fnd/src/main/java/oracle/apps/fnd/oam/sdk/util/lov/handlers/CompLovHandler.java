/*
 * Serves a component list-of-values dialog whose search is scoped by an application id and a
 * component type carried as properties on the dialog page. The two getLovURL variants build that
 * page with a fresh unique id and the two form fields to fill, and return the launch address.
 * getDataTable reads the page properties and the search text, queries CpLOVUtil, maps the rows and
 * caches them in the container hash between renders. It serves them in blocks of 10. When the
 * launch asked for multiple choice, ids come back as "appId_compId" keys, which makeAppIdCompdKey
 * builds and getAppIdCompd splits.
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class CompLovHandler extends OAMHandler
{
  public static final String RCS_ID =
       "$Header: CompLovHandler.java 120.2 2008/01/10 16:27:58 jdoe ship $";

  //Eventprocessor
  public static final String COMP_TYPE     = "compType";

  // region
  public static final String SHALL_CONCAT_APPID_COMPID = "cncAppIdCid";
  /**
   * Separator between the application id and the component id in a combined key.
   */
  public static final String DELIMETER = "_";

  /**
   * Field names that the first getLovURL variant asks the dialog to fill in the caller's form.
   */
  public static final String COMP_ID             = "FND_APP_COMPONENTS.COMPONENT_ID";
  public static final String DISPLAY_NAME        = "FND_APP_COMPONENTS.DISPLAY_NAME";
  public static final String SHORT_NAME          = "FND_APP_COMPONENTS.COMPONENT_NAME";

  public static final String UIX_TABLE           = "TBL";
  /**
   * Sort defaults; the column is parsed as an integer when the sort state is built, so it must
   * stay numeric.
   */
  public static final String DEFAULT_SORT_COLUMN = "0";
  public static final boolean DEFAULT_SORT_ORDER = true;
  /**
   * Capacity of the form-field list and the number of columns that getSortStates gives sort state
   * to.
   */
  public static final int    MAP_COUNT           = 2;

  public static final String PAGE_NAME        = "oam/lov/compLov";
  public static final String RB_OAM           = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
  public static final String KEY_START_INDEX  = PAGE_NAME + ":START_INDEX";

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ////////                            Static Page Handlers                       ////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////

  public static DataObject getDataTable(RenderingContext rc, String tableRegionLoc, 
                                         String paramName)
  {

    String clName = "oaosulh.AppLovHandler";
    String clMn = "getDataTable";
    String logCntx = oamLogCntx(clName, clMn, rc);

    Logger.println(logCntx, "In", 1);

    //get the required request and application scoped objects.
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    Exception exception = null;
    String warnMsg      = null;

    String regionLoc = PageUtil.getDestination(bc, p);

    // -- Initialize the TableData and DataObject for showing Selection
    DataObject tdoState = null;
    TableData  tdo      = null;

    // The whole method sits in one try so that any failure, including a bad page property, is
    // logged and passed to getTableDataMap instead of escaping the render.
    try
    {
      Hashtable tableHash = getContainer(bc);

      boolean forceRequery = false;
      DataObject[] dataArray = (DataObject[])tableHash.get("LOV_DO_ARRAY");
      String refreshList   = (String)tableHash.get("REFRESH_LIST");
      boolean refreshListB = JavaUtil.areEqual(refreshList,"true");
      if(refreshListB) forceRequery = true;

      // requery when nothing is cached, the page was reloaded or a refresh was asked for.
      if (dataArray == null || isPageReloaded(bc) || forceRequery)
      {
        //getSearchParams from hash
        String searchText     = LovHandler.getSearchString(tableHash);

        //getSourceParams from the page
        String target  = PageUtil.getDecodedPageProperty(bc, p,"target");

        //get sourceparams from the page
        int appId      = Integer.parseInt(PageUtil.getDecodedPageProperty(bc, p,"id"));
        // The "id" property parsed just before must be numeric: a missing or non-numeric value
        // throws NumberFormatException, which the outer catch returns as the table error.
        String compId  = PageUtil.getDecodedPageProperty(bc, p,COMP_TYPE);
  
        // Get the required parameters.
        Connection conn = getAppsDatabaseConnection(rc,target);

        ArrayList list;
        // The connection is returned in finally even when the query throws, so a failed search
        // does not keep it.
        try
        {
          list = CpLOVUtil.getComponentWithIdLOV(appId, compId,
                                                 searchText, conn);
        }
        finally
        {
          if (conn != null)
            returnAppsDatabaseConnection(rc,conn);
        }

        // Any non-empty value turns combined keys on; the second getLovURL sets "y" when
        // multipleChoice is true.
        String compAppIdIncluded = p.getProperty(SHALL_CONCAT_APPID_COMPID);
        boolean cACompDId        = false;

        if(!JavaUtil.isNullOrEmpty(compAppIdIncluded))
          cACompDId = true;

        dataArray = getMappedList(list, rc, cACompDId);

        tableHash.put("LOV_DO_ARRAY", dataArray);
        // Reset so later renders reuse the cache until another refresh request arrives.
        tableHash.put("REFRESH_LIST","false");
      }

      // sortArray does not sort; it only keeps the hook.
      dataArray = sortArray(dataArray, tableHash, bc);

      // -- getStartIndex
      int startIndex = getSTART_INDEX(tableHash, UIX_TABLE);
      // -- set the tdo which has to be sent
      int totalRecords = dataArray.length;

      // -- Filter the data
      DataObject portionMap[] = getDataObjectForTable(dataArray,
                                                      startIndex,
                                                      10);
      // -- Get the TableData
      tdo = new TableData(portionMap, startIndex, totalRecords);
      // Blocks of 10 rows, with the full count in TableData so the table can page.
      tdo.setBlockSize(10);

      // -- Get the state of sorting
      String columnStr     = getSORT_COLUMN(tableHash,UIX_TABLE, DEFAULT_SORT_COLUMN);
      boolean ascendingSB  = getSORT_ORDER(tableHash, UIX_TABLE, DEFAULT_SORT_ORDER);
      tdoState = getSortStates(Integer.parseInt(columnStr),
                               JavaUtil.sortOrder(ascendingSB),
                               MAP_COUNT);

      // The header text is fetched last, so it is set only when every step before it succeeds; on
      // error warnMsg stays null.
      warnMsg = LovHandler.getHeader(bc, RB_OAM,
                                     "COMPONENT");

    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      exception = e;
    }

    Logger.println(logCntx, "Out", 1);

    return getTableDataMap(exception, warnMsg, regionLoc, tdo, tdoState);
  }

  /**
   * Returns the rows unchanged; the displayed sort state comes from getSortStates alone.
   */
  private static DataObject[] sortArray(DataObject[] rows,
                                        Hashtable hash,
                                        BajaContext bc)
  {
    String clName = "oaosulh.AppLovHandler";
    String clMn = "getDataTable";
    String logCntx = oamLogCntx(clName, clMn, bc);

    Logger.println(logCntx, "In", 1);
    
    // This does not do sorting. Just a framework.
    // The sort property is not recorded, so the default
    // StateAttribute from getSortStates will be used.

    Logger.println(logCntx, "In", 1);

    return rows;
  }

  private static DataObject[] getMappedList(List list, RenderingContext rc, 
                                            boolean cACompDId)
  {
    String clName = "oaosulh.AppLovHandler";
    String clMn = "getMappedList";
    String logCntx = oamLogCntx(clName, clMn, rc);

    Logger.println(logCntx, "In", 1);

    // -- Initialize the arrays to be created.
    int length = list.size();
    // An empty result gives a zero-length array and an empty table.
    DataObject[] dataArray = new DataObject[length];

    Logger.println(logCntx, "size:"+length, 1);

    for(int i = 0 ; i < length; i++)
    {
      // -- get the Baja Dataobject hash map from the result from the database.
      ArrayMap bajaMap = (ArrayMap)list.get(i);
      ArrayMap arMap = new ArrayMap();

      // Column "0" holds the component id, "1" the short name, "2" the display name and "3" the
      // application id used for combined keys.
      String comp_id = (String)bajaMap.get("0");

      // ===Concatenate the compKey
      if(cACompDId)
        comp_id = makeAppIdCompdKey((String)bajaMap.get("3"),comp_id);

      // For example application id "275" and component id "1001" give compId "275_1001" when
      // combined keys are on, else "1001".
      arMap.put("compId",comp_id);
      arMap.put("compShortName",bajaMap.get("1"));
      arMap.put("compDisName",bajaMap.get("2"));
      // "select" is the 1-based row number, so the first row gets "1".
      arMap.put("select",String.valueOf(i+1));
      dataArray[i] = new DictionaryData(arMap);
    }

    Logger.println(logCntx, "Out", 1);
    return dataArray;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ////////                            Dialog Accessible From Client                  ////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  public static String getLovURL(String target, int appId, String compId, String lovForm, 
                                 RenderingContext rc, String compName, String compDisplay)
  {
    String clName = clNm;
    String clMn = "getLovURL";
    String logCntx = oamLogCntx(clName, clMn, rc);

    Logger.println(logCntx, "In", 1);

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    // A new UID on each call gives every launch a distinct uid value, even when two dialogs are
    // opened from the same page.
    String myKey = new UID().toString();
    ArrayMap map = new ArrayMap();
    map.put("target",target);
    map.put("uid",myKey);
    map.put("id", String.valueOf(appId));
    map.put("compType",compId);
    // The map entries are passed to generateRedirectPage under the names that getDataTable later
    // reads back as page properties: target, id and compType.
    Page p = PageUtil.generateRedirectPage(bc, PAGE_NAME, map);

    ArrayList input = new ArrayList(MAP_COUNT);

    // The dialog fills two fields of form lovForm, the component id field and the display name
    // field, named by the constants here.
    ArrayMap compShortNameMap = new ArrayMap(MAP_COUNT);
    compShortNameMap.put("LOV_FIELD", COMP_ID);
    compShortNameMap.put("LOV_FORM", lovForm );
    input.add(compShortNameMap);

    ArrayMap compDisplayNameMap = new ArrayMap(MAP_COUNT);
    compDisplayNameMap.put("LOV_FIELD", DISPLAY_NAME);
    compDisplayNameMap.put("LOV_FORM", lovForm);
    input.add(compDisplayNameMap);
                          
    // LovHandler turns the dialog page and the field list into the address that opens the dialog.
    String target_location = LovHandler.getLaunchLovURI(rc,p,input);
    
    Logger.println(logCntx, "URL:"+target_location,1);
    Logger.println(logCntx, "Out", 1);

    return target_location;
  }

  //
  // Compatibility method; multipleChoice makes the ids carry the application id.
  //
  public static String getLovURL(String target, int appId, String compId, String lovForm, 
                                 String compDisplay, String compName, boolean multipleChoice,
                                 RenderingContext rc, String compName0, String compName1)
  {
    String clName = clNm;
    String clMn = "getLovURL";
    String logCntx = oamLogCntx(clName, clMn, rc);

    Logger.println(logCntx, "In", 0);

    // Works like the variant above, except that the caller names the two form fields and can
    // request combined keys.
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    String myKey = new UID().toString();
    ArrayMap map = new ArrayMap();
    map.put("target",target);
    map.put("uid",myKey);
    map.put("id", String.valueOf(appId));
    map.put("compType",compId);

    // Set only when true, since getDataTable treats any non-empty value as on.
    if (multipleChoice)
      map.put(SHALL_CONCAT_APPID_COMPID,"y");

    Page p = PageUtil.generateRedirectPage(bc, PAGE_NAME, map);

    ArrayList input = new ArrayList(MAP_COUNT);

    ArrayMap compShortNameMap = new ArrayMap(MAP_COUNT);
    // Same order as the first variant: the id field first, then the display name field.
    compShortNameMap.put("LOV_FIELD", compName);
    compShortNameMap.put("LOV_FORM", lovForm );
    input.add(compShortNameMap);

    ArrayMap compDisplayNameMap = new ArrayMap(MAP_COUNT);
    compDisplayNameMap.put("LOV_FIELD", compDisplay);
    compDisplayNameMap.put("LOV_FORM", lovForm);
    input.add(compDisplayNameMap);
                          
    String target_location = LovHandler.getLaunchLovURI(rc,p,input);
    
    Logger.println(logCntx, "URL:"+target_location,0);
    Logger.println(logCntx, "Out", 0);

    return target_location;
  }

  /**
   * Splits a combined key at the first delimiter: "275_1001" gives {"275","1001"}, and null gives
   * null. The key must contain the delimiter, because indexOf returns -1 otherwise and
   * substring(0, -1) throws StringIndexOutOfBoundsException.
   */
  public static String[] getAppIdCompd(String cncCompId)
  {
    if(cncCompId == null) return null;

    String returnStrArr[] = new String[2];
    int delIndex = cncCompId.indexOf(DELIMETER);
    returnStrArr[0] = cncCompId.substring(0,delIndex);
    returnStrArr[1] = cncCompId.substring(delIndex+1);

    return returnStrArr;
  }

  /**
   * Builds the key that getAppIdCompd splits: "275" and "1001" give "275_1001"; an id that itself
   * contains the delimiter would split at the wrong place.
   */
  public static String makeAppIdCompdKey(String appId, String compId)
  {
    return appId + DELIMETER + compId;
  }

  static boolean DEBUG = true;

  /**
   * Class name used in the log context of both getLovURL variants.
   */
  public static final String clNm = "oaosulh.AppLovHandler";

}
