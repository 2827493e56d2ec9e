/*
 * Builds the container list of values for the GSM service component pages. getLovURLForContainer
 * returns a javascript: link that opens the LOV page with a target and a fresh uid. When that page
 * renders, getDataTable loads the rows through CpLOVUtil using the container's search string and
 * maps each row to a DictionaryData. It caches the array under LOV_DO_ARRAY in the page container
 * and returns the current block wrapped in a table map. The cache is reused until the page is
 * reloaded or REFRESH_LIST is "true", which LovHandler.doSearch sets when the search text changes.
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

public class GSMSvcCompContainerLOVHandler extends OAMHandler
{
  public final static String RCS_ID= "$Header: GSMSvcCompContainerLOVHandler.java 120.1 2008/01/10 16:28:28 devuser ship $";
  //Global Attributes
  public static final String UIX_TABLE = "TBL";
  /**
   * Kept as a string because getDataTable runs it through Integer.parseInt; column 0 is the first
   * mapped column.
   */
  public final static String DEFAULT_SORT_COLUMN  = "0";
  public final static boolean DEFAULT_SORT_ORDER = true;
  /**
   * Two fields are filled from a selection, the container name and the sub type. The same count
   * sizes the field list and is given to getSortStates.
   */
  public static final int MAP_COUNT = 2;
  public static final String RB_OAM = "oracle.apps.fnd.oam.resources.OAMResourceBundle" ;

  static boolean DEBUG = true;
  /**
   * Class prefix passed to oamLogCntx for the In/Out log lines.
   */
  public static final String clNm = "oaosulh.GSMSvcCompContainerLOVHandler";
  public static final String KEY_START_INDEX = "pageName:START_INDEX" ;

  public GSMSvcCompContainerLOVHandler()
  {
  }

/**
* Builds the table data for the container LOV page. The LOV list is
* fetched again when it is not cached yet, the page is reloaded or a
* refresh was requested.
*/

 public static DataObject getDataTable(RenderingContext context,
                                       String rb,
                                       String dataKey) {
    String clsName = GSMSvcCompContainerLOVHandler.clNm;
    String methodName = "getDataTable";
    String cntx = oamLogCntx(clsName, methodName, context);
    Logger.println(cntx, "In", 0) ;

    TableData td = null;
    BajaContext bajacontext = BajaRenderingContext.getBajaContext(context);
    Page page       = BajaRenderingContext.getPage(context);
    Exception err = null;
    String label = null;
    String headerURL = PageUtil.getDestination(bajacontext, page);
    DataObject sortStates = null;

    // START ERROR HANDLING & BOILERPLATE
    try
    {
      ArrayList list = null;
      // This per-page container carries the cached rows, the search text and the refresh flag
      // between requests.
      Hashtable cont = getContainer(bajacontext) ;
      boolean reLoad = false;
      DataObject[] arr =
                 (DataObject[]) cont.get("LOV_DO_ARRAY");

      //Check if Refresh is Specified
      if(JavaUtil.areEqual((String)cont.get("REFRESH_LIST"), "true"))
      {
         reLoad = true;
      }
      /*********LOV Specific Start **********/
      if(arr == null || isPageReloaded(bajacontext)|| reLoad)
      {
        String searchStr = LovHandler.getSearchString(cont);
        // The connection is chosen by the decoded "target" page property, which
        // getLovURLForContainer set to the container name.
        Connection con = getAppsDatabaseConnection(context,
                                        PageUtil.getDecodedPageProperty(
                                                      bajacontext, page, "target"));

        try
        {
          list = CpLOVUtil.getGSMSvcCompContainerLOV(searchStr,con) ;
        }
        finally
        {
          // Runs in finally so the connection goes back even when the LOV query throws; the null
          // check covers a failed acquisition.
          if (con != null)
            returnAppsDatabaseConnection(context, con) ;
        }

        // Convert LOV arraylist to DataObject Array
        arr = getMappedList(list, context);
        cont.put("LOV_DO_ARRAY", arr);
        // Clearing the flag makes the next render reuse the cached array until another search sets
        // it again.
        cont.put("REFRESH_LIST", "false");
      }//EO retrieve is Part

      // Sort is also part of Query Block
      arr = sortArray(arr, cont, bajacontext);
      /*********LOV Specific End **********/

      // INIT THE TABLE
      int startIndex = getSTART_INDEX(cont, GSMSvcCompContainerLOVHandler.UIX_TABLE);
      // The full row count, not the block's, goes to TableData so paging can tell how many rows
      // exist in all.
      int arrayLength = arr.length;
      DataObject[] newArr =
            getDataObjectForTable(arr, startIndex, LovHandler.BLOCK_SIZE);
      td = new TableData(newArr, startIndex, arrayLength);
      td.setBlockSize(LovHandler.BLOCK_SIZE);
      // A stored sort column that is not numeric makes parseInt throw; the catch below then turns
      // it into the returned error.
      int sortColumn = Integer.parseInt(getSORT_COLUMN(cont,
                                                       GSMSvcCompContainerLOVHandler.UIX_TABLE,
                                                       GSMSvcCompContainerLOVHandler.DEFAULT_SORT_COLUMN));
      String sortAsc =
        JavaUtil.sortOrder(getSORT_ORDER(cont,
                                         GSMSvcCompContainerLOVHandler.UIX_TABLE,
                                         GSMSvcCompContainerLOVHandler.DEFAULT_SORT_ORDER));

      sortStates = getSortStates(sortColumn, sortAsc, GSMSvcCompContainerLOVHandler.MAP_COUNT);
      // Label - LOV Label
      label = LovHandler.getHeader(bajacontext,
                                   GSMSvcCompContainerLOVHandler.RB_OAM,
                                   "CONTAINER") ;
    }
    catch(Exception e)
    {
      Logger.println(e, 3) ;
      err = e;
    }
    Logger.println(cntx, "Out", 0) ;

    return getTableDataMap(err, label, headerURL, td, sortStates);
 }

 private static DataObject[] sortArray(DataObject[] arr,Hashtable cont,BajaContext context)
 {
   String clsName = GSMSvcCompContainerLOVHandler.clNm;
   String methodName = "getDataTable";
   String cntx = oamLogCntx(clsName, methodName, context);
   Logger.println(cntx, "In", 0) ;

   Logger.println(cntx, "Out", 0) ;
   return(arr);
 }

 /**
  * Each source row is an ArrayMap keyed "0" to "3". Columns 0 and 1 are joined with ':' into
  * contKey, so "C1" and "T2" give "C1:T2". Columns 2 and 3 become the display name and the
  * description.
  */
 private static DataObject[] getMappedList(List list, RenderingContext context)
 {
   String clsName = GSMSvcCompContainerLOVHandler.clNm;
   String methodName = "getMappedList";
   String cntx = oamLogCntx(clsName, methodName, context);
   Logger.println(cntx, "In", 0) ;

     int size = list.size();
     // The output array is sized to the list, so an empty list yields an empty array and an empty
     // table; a null list throws at size().
     DataObject[] arr = new DataObject[size];
     Logger.println(cntx, "size:"+size, 0) ;

     for(int i=0;i<size;i++)
     {
       ArrayMap am = (ArrayMap) list.get(i) ;
       ArrayMap rm = new ArrayMap() ;
       rm.put("contKey",((String)am.get("0"))+":"+(String)am.get("1"));
       rm.put("contDispName",am.get("2")) ;
       rm.put("contDesc",am.get("3")) ;

       arr[i] = new DictionaryData(rm) ;
     }
     Logger.println(cntx, "Out", 0) ;
     return(arr);
 }

  /**
  * This method will be used by the JSP to launch the container LOV page.
  * On selection the LOV page fills two fields, the container name field
  * and the sub type field, both in the given form.
  */
  public static String getLovURLForContainer(String contName,String formName,String contNameField,String contSubTypeField,RenderingContext context,String contNameLabel,String contSubTypeLabel)
  {
    String clsNm = GSMSvcCompContainerLOVHandler.clNm;
    String methodName = "getLovURL";
    String cntx = oamLogCntx(clsNm, methodName, context);
    Logger.println(cntx, "In", 0) ;

    // GET PAGE REQUIRED
    BajaContext bajacontext = BajaRenderingContext.getBajaContext(context) ;
    // A new UID per call gives every launched LOV page its own "uid" property.
    String uid = new UID().toString() ;
    ArrayMap properties = new ArrayMap() ;
    properties.put("target", contName) ;
    properties.put("uid", uid);

    Page redirectPage = PageUtil.generateRedirectPage(bajacontext,
                         "oam/lov/gsmSvcCompContainerLov", properties);

    // Each entry names a FIELD and its FORM that get the value
    // selected on the LOV page.
    ArrayList arrList = new ArrayList(GSMSvcCompContainerLOVHandler.MAP_COUNT) ;

    ArrayMap colMap = new ArrayMap(GSMSvcCompContainerLOVHandler.MAP_COUNT) ;
    colMap.put(LovHandler.LOV_FIELD, contNameField) ;
    colMap.put(LovHandler.LOV_FORM,formName) ;
    arrList.add(colMap) ;

    colMap = new ArrayMap(GSMSvcCompContainerLOVHandler.MAP_COUNT) ;
    colMap.put(LovHandler.LOV_FIELD, contSubTypeField) ;
    colMap.put(LovHandler.LOV_FORM,formName) ;
    arrList.add(colMap) ;

    // With these two field maps getLaunchLovURI selects launchLov2. Each map adds form then field
    // to the argument string, in the order the maps were added here.
    String url = LovHandler.getLaunchLovURI(context, redirectPage, arrList);
    Logger.println(cntx, "URL:"+url, 0) ;
    Logger.println(cntx, "Out", 0) ;

    return url;
  }
}
