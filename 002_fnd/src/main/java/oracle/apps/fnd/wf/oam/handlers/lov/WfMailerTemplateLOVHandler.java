package oracle.apps.fnd.wf.oam.handlers.lov;

import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.handlers.WfHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Provides with UI Primitive data processing logic for WF Mailer Template LOV
 * This class is used by <b>WfMailerTemplateLov</b> NavFlowPage.
 *
 */
public class WfMailerTemplateLOVHandler extends WfHandler
{
  /**
   * Compile-time switch. Nothing shown here reads it.
   */
  static boolean      DEBUG = false;

  public static final  String clNm = "oaosulh.WfMailerTemplateLOVHandler";
  public static final String RCS_ID = "$Header: WfMailerTemplateLOVHandler.java 120.1 2010/08/26 08:17:17 devuser1 ship $";

  public static final String UIX_TABLE = "TBL";
  public static final String DEFAULT_SORT_COLUMN = "0";
  public static final boolean DEFAULT_SORT_ORDER = true;
  public static final int MAP_COUNT = 2;  // 2 is the number of columns which is first used to fire up field and second displays.


  //Repostiry of messages in resourcebundle
  public static final String RB_OAM = "oracle.apps.fnd.oam.resources.OAMResourceBundle";

  //Key name satisfying "pageName:START_INDEX" pattern
  public static final String KEY_START_INDEX = "pageName:START_INDEX";

  /**
   *  Implementation of getDataTable method:
   *  Returns table data for the LOV list. Uses CpLOVUtil to fetch the mailer templates.
   *
   * @param rc The renderingContext.
   * @param id Unused.
   * @param view Unused.
   * @return the table data
   */
  public static DataObject getDataTable
                                      (RenderingContext rc, String id, String view)
  {
    final String mthdNm = "getDataTable";
    String ld = oamLogCntx(clNm, mthdNm ,rc);
    Logger.println(ld, "In", 0);

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page pg = BajaRenderingContext.getPage(rc);

    Exception error = null;
    Hashtable map = null;
    String title = null;
    String action = PageUtil.getDestination(bc, pg);
    DataObject dO = null;
    TableData dataTable = null;
    try
    {

      DataObject[] dataObjs = null;

      map = getContainer(bc);
      boolean forceRefresh = false;
      // The table's rows are cached in the page container under LOV_DO_ARRAY so paging and
      // re-rendering do not query the database again.
      dataObjs = (DataObject[])map.get("LOV_DO_ARRAY");

      String dsStr = (String)map.get("REFRESH_LIST");

      // Only the exact string "true" forces a reload. A missing value, or any other value, keeps
      // the cached list.
      if (JavaUtil.areEqual(dsStr, "true"))
        forceRefresh = true;

      // dataObjs will be set during initialization. If the data is cleared because
      // of page state change, refresh the dataset with new search string.
      if(dataObjs == null || isPageReloaded(bc) || forceRefresh)
      {

        String searchStr = LovHandler.getSearchString(map);
        Connection conn = null;

        String destination = PageUtil.getDecodedPageProperty(bc, pg, "target");
        conn = getAppsDatabaseConnection(rc,destination);
        ArrayList mailerTemplates = null;
        try
        {
          mailerTemplates = CpLOVUtil.getMailerTemplatesLOV(searchStr, conn);
        }
        finally
        {
          returnAppsDatabaseConnection(rc , conn);
        }
        // Each query row becomes one DictionaryData. An empty result gives a zero-length array,
        // which still renders as an empty table.
        dataObjs = getMappedList(mailerTemplates, rc);

        // The new list is cached, and the refresh flag is cleared so later renders reuse it until
        // the page reloads or the flag is set again.
        map.put("LOV_DO_ARRAY", dataObjs);
        map.put("REFRESH_LIST", "false");
      }


      // Pass the list through the sort step before paging
      dataObjs = sortArray(dataObjs,map,bc);


      // we need to know which is the minimum of top index. This will be used for scrolling.
      int minRow = getSTART_INDEX(map, UIX_TABLE);
      int listSize = dataObjs.length;
      // Returns one block of at most 10 rows starting at minRow. The block size set below must
      // stay the same 10, or paging and the rows shown disagree.
      DataObject [] dataObjsForTable = getDataObjectForTable(dataObjs, minRow, 10);

      // The full list length, not the block length, is passed so the table can show the total and
      // offer next/previous navigation.
      dataTable = new TableData(dataObjsForTable, minRow, listSize);
      dataTable.setBlockSize(10);

      // The sort column is stored as a string. The default "0" parses to column 0.
      int sortColumn = Integer.parseInt(getSORT_COLUMN(
                                            map, UIX_TABLE, DEFAULT_SORT_COLUMN));

      dO = getSortStates(sortColumn, JavaUtil.sortOrder(
                                            getSORT_ORDER(
                                            map, UIX_TABLE, DEFAULT_SORT_ORDER)), MAP_COUNT);


      //Get the titles from the resource bundle
      title = LovHandler.getHeader(bc, RB_OAM, "TEMPLATE");

    }
    catch(Exception ex)
    {
      Logger.println(ex,3);
      // The exception is handed to getTableDataMap rather than thrown. In that case dataTable and
      // dO may still be null.
      error = ex;
    }

    Logger.println(ld, "Out", 0);
    return getTableDataMap(error,title,action,dataTable,dO);
  }

  /**
   * Returns the list in its current order.
   */
  private static DataObject[] sortArray(DataObject [] fullList,Hashtable hash,
                                        BajaContext bc)
  {
    final String mthdNm = "getDataTable";
    String ld = oamLogCntx(clNm, mthdNm ,bc);
    Logger.println(ld, "In", 0);

    DataObject [] returnList = fullList;

    Logger.println(ld, "Out", 0);
    return returnList;
  }


  /**
   * Populates list of Cp Mailer Templates
   *
   */
  private static DataObject[] getMappedList(List mailerTemplates,RenderingContext rc)
  {
    final String mthdNm = "getMappedList";
    String ld = oamLogCntx(clNm, mthdNm ,rc);
    Logger.println(ld, "In", 0);


    int size = mailerTemplates.size();
    DataObject[] dObjs = new DataObject[size];


    ArrayMap map;

    Logger.println(ld,"size:"+size,0);

    for(int i = 0;i < size;i++)
    {
      String key;
      // Holds the first two columns of the row, which together make the key written back to the
      // launching form.
      String[] singReq = new String[MAP_COUNT];
      map = (ArrayMap)mailerTemplates.get(i);
      singReq[0] = (String)map.get("0");
      singReq[1] = (String)map.get("1");
      ArrayMap lMap = new ArrayMap();
      // Joins the first two columns with a colon, e.g. "A" and "B" give "A:B". A null column is
      // joined as the text "null".
      key = singReq[0] + ":" + singReq[1];

      lMap.put("tempKey",key);
      lMap.put("tempDispName", map.get("2"));
      lMap.put("tempDesc",map.get("3"));

      dObjs[i] = new DictionaryData(lMap);

    }
    Logger.println(ld, "Out", 0);
    return dObjs;
  }

  /**
   * Returns a URL string which can be used to launch WfMailerTemplateLov window.
   *
   * @param dest Target name.
   * @param action  Name of the form holding the fields filled by the LOV
   * @param id        Name of the first field filled by the LOV
   * @param view      Name of the second field filled by the LOV
   * @param rc The renderingContext.
   * @return the URL that launches the LOV
   */
  public static String getLovURLForTemplate (String dest,
                                 String action,
                                 String id,
                                 String view,
                                 RenderingContext rc,
                                 String ppName, String ppVal)
  {
    final String mthdNm = "getLovURL";
    String ld = oamLogCntx(clNm, mthdNm ,rc);
    Logger.println(ld, "In", 0);


    // PageUtil provides an API which generates redirect page with given properties.
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    // A fresh UID on each call gives every generated redirect page a distinct uid property.
    String uid = (new UID()).toString();
    ArrayMap properties = new ArrayMap();

    properties.put("target", dest);
    properties.put("uid",uid);
    Page redirectPage =
      PageUtil.generateRedirectPage(bc,"oam/lov/WfMailerTemplateLov",properties);



      // Order matters. The first entry maps the LOV result to the field named by id and the second
      // to the field named by view, matching the two columns MAP_COUNT counts.
      ArrayList columns = new ArrayList(MAP_COUNT); // config for first display columns to fire listof
      ArrayMap columnMap = new ArrayMap(MAP_COUNT);
      columnMap.put("LOV_FIELD",id);
      columnMap.put("LOV_FORM",action);
      columns.add(columnMap);

      ArrayMap columnMap1 = new ArrayMap(MAP_COUNT);
      columnMap1.put("LOV_FIELD",view);
      columnMap1.put("LOV_FORM",action);
      columns.add(columnMap1);

      String lovURL = LovHandler.getLaunchLovURI(rc, redirectPage, columns);
      Logger.println(ld, "URL:"+lovURL, 0);

    Logger.println(ld, "Out", 0);
    return lovURL;

  }





}
