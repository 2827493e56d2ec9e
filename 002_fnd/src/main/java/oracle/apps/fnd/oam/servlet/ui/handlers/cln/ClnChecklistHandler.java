package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.cln.ClnProgList;
import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.OAURLProvider;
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

/**
 * Checklist Handler
 *
 *===========================================================================
 */

public class ClnChecklistHandler extends ClnBaseHandler
{


  public static final String RCS_ID=
  "$Header: ClnChecklistHandler.java 120.0 2005/05/07 10:06:58 appldev noship $";

  private static boolean DEBUG = false;

  public static final String clNm =
  "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnChecklistHandler";

  /**
   * screen name
   */
  public static final String     pgNm      =  "oam.cln.checklist";
  private static String          START_INDEX =  pgNm + "." + "START_INDEX";
  public static final String     CURRENT_BOBJ_KEY = pgNm + "." + "CURRENT_BOBJ_KEY";
  private static final String    P_BOBJ = pgNm + "." + "BOBJ";
  private static final String    UIX_TABLE = "TBL";

  private static final String    SM_KEY_CA_BOBJ =
      "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnChecklistHandlerSM_KEY_CA_BOBJ";
  private static final String    SM_KEY_CA_REFRESH =
      "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnChecklistHandlerSM_KEY_CA_REFRESH";

  //Name of the session attribute used to store the current subtab
  private static final String SM_KEY_SELECTED_SUB_TAB =
      "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnChecklistHandlerSM_KEY_SELECTED_SUB_TAB";

  //Key used to store ProgList bobj of all checklist apps in the cache.
  private static final String ALL_APP_BOBJ_KEY =
      "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnChecklistHandlerALL_APP_BOBJ_KEY";

  private static final String PROG_NAME_RUNDIAGTESTS = "RUNDIAGTESTS";

  /**
   * This is the number of rows per page for the read-only table. The editable table overrides it
   * with the full list size.
   */
  private static int             BLOCK_SIZE  = 25;
                                              //total no of keys in map
  private static int             MAP_COUNT   =  2;

  //Index constants used for accessing data table rows
  public static final int         D_PADN      =  0; //program appl display name
  public static final int         D_PASN      =  1; //program appl short name
                                                    //for displaying appl name

  /*
   * Default sorting and keys to be used for retrieving datatable row data
   * in jsps
   */
  private static final int DEFAULT_SORT_COLUMN  = 0;
  private static final boolean DEFAULT_SORT_ORDER = true;
  public static final String KEY_PRG_APP_DISP_NAME = "p_a_d_n";
  public static final String KEY_PRG_APP_SHORT_NAME = "p_a_s_n";
  public static final String KEY_IS_SEL = "is_sel";
  public static final String KEY_SUBMIT_REQ_DEST = "submit_dest";

  //The modes for TableData object : read-only or editable.
  private static final String MODE_EDIT = "EDIT";
  private static final String MODE_RO = "RO";




 /**
  * Handler method to handle the event on sub tabs.
  *
  * Sets the name of the sub tab on which event
  * happened in the session, so that it can be used to select the sub tab
  * when page is refreshed during the page rendering process.
  *
  * @param  ctx  Baja context
  * @param  currentPage  Page object handling the event
  * @param  event        the sub tab event
  * @return EventResult  EventResult object
  *
  */
  public static EventResult doSwitchSubTab(BajaContext    ctx,
                                           Page           currentPage,
                                           PageEvent      event)
  throws Throwable
  {
    // Only the last character of the event name is kept, so the sub-tab index must be the name's
    // final digit. Indexes of 10 or more would be cut to one digit, and an empty name throws
    // StringIndexOutOfBoundsException.
    String evtName = event.getName();

    //phase_i stores only the selected index.
    setSessionObject(ctx, SM_KEY_SELECTED_SUB_TAB,
        evtName.substring(evtName.length()-1, evtName.length()));

    //Stop processing the current page.
    //Make the redirect page to reload this page now.
    Page nextPage = PageUtil.generateRedirectPage(ctx, currentPage.getName(),
                                        currentPage.getProperties());

    // A redirect to this same page, with its properties, makes getLayoutData read the new index
    // from the session on the next render.
    return new EventResult(nextPage);
  }


  //===============================================================




 /**
  * Update event handler.
  *
  * Called on user press of Update button.
  *
  */
  public static EventResult doUpdate( BajaContext  ctx,
                                      Page         currentPage,
                                      PageEvent    event)
  throws Throwable
  {
    Logger.println("Updating Diag Apps -- printing Event", 0);
    print(event);

    //Get user's selections
    int nFailed = 0;

    PageUtil.getDecodedPageProperty(ctx, currentPage, "target");

    String uixTableName = getUixTableName(MODE_EDIT);
    ArrayList selectedIndexes = getSelectedRowsIndexs(ctx, event,
        uixTableName);

    ClnProgList allApps = getBObjAllDiagApps(ctx, currentPage, MODE_EDIT);
    // The selected list is emptied and rebuilt only from the submitted checkboxes. Every unchecked
    // app is dropped, and checking none leaves it empty.
    ClnProgList selApps = getBObjSelDiagApps(ctx, currentPage, MODE_EDIT);

    //Clear all the existing apps in the BObj.
    selApps.clear();

    String index, appShortName;

    for(int i = 0; i < selectedIndexes.size(); i++)
    {
      // Each selected index names a request parameter such as "TBL_EDIT:key:3", and its value is
      // the app short name for that row.
      index = (String)selectedIndexes.get(i);

      /* This parameter is of the following format.
       * tableName:key:indexNumber
       */
      appShortName = event.getParameter(uixTableName + ":" +
          "key" + ":" + index);

      Logger.println("Selected -- index: " + index + " appshortname: " +
                      appShortName, 0);

      if (!JavaUtil.isNullOrEmpty(appShortName))
      {
        // Submitted names are checked against the cached all-apps list. A name not in that list is
        // skipped without any error, and the stored object is the one from that list.
        CriticalActivity app = allApps.exists(appShortName);
        if(null != app)
        {
          selApps.addToList(app);
          Logger.println("Checklist HANDLER: Added App: " + appShortName,
              3);
        } //fail
      } //isNullOrEmpty
    } //for


    EventResult eventResult = new EventResult(currentPage);
    // The result code is "RC_SUCCESS" whenever nFailed is zero, and the same page is returned
    // rather than a redirect.
    eventResult.setProperty("RESULT_CODE_KEY",
                            nFailed != 0 ? "RC_VAL_ERROR" : "RC_SUCCESS" );
    return eventResult;

  }//doUpdate



 /**
  * Returns a DataObject to help draw the jsp layout and
  * render it accordingly.
  *
  */

  public static DataObject getLayoutData(RenderingContext arc,
                                         String target,
                                         String pageType)
  {
    //Default value for selectedIndex.
    String selIndex  = "0";

    BajaContext ctx = BajaRenderingContext.getBajaContext(arc);
    Page page = BajaRenderingContext.getPage(arc);

    // A null or empty session value means no tab was chosen yet, so the first sub-tab ("0") is
    // used.
    selIndex = (String)getSessionObject(ctx, SM_KEY_SELECTED_SUB_TAB);
    //If the selected subtab is null, set the default value.
    if(JavaUtil.isNullOrEmpty(selIndex))
    {
      selIndex = "0";
    }

    DictionaryData dd = new DictionaryData();

    //Add the index of the subtab to be used to
    //load the current page in the rendering process.
    dd.put("selIndex", selIndex);

    return dd;
  } //getLayoutData


 /**
  * Returns a DataObject to help draw the system tests table and
  * render it accordingly. The system tests destination is left out
  * when it is empty.
  *
  */

  public static DataObject getSysTestsData(RenderingContext arc,
                                           String grpName,
                                           String pgName)
  {
    DictionaryData dd = new DictionaryData();

    BajaContext ctx = BajaRenderingContext.getBajaContext(arc);
    String dest = null;
    Page page = BajaRenderingContext.getPage(arc);

    Page decodedPage = PageUtil.getDecodedPage(ctx, page);

    dest = prepareSystemTests(ctx, decodedPage);

    //Add system tests to the data object only if the destination
    //is not empty.
    if(!JavaUtil.isNullOrEmpty(dest))
    {
      // When the destination is empty, the "sysTests" key is left out entirely, so the JSP must
      // test whether it is present.
      dd.put("sysTests", dest);
    }
    return dd;
  }//getSysTestsData



 /**
  * Returns a DataObject that helps to renders the checklist data table
  * describing the selected diag apps.
  *
  * Implementation triggers the retrieval of data and formatting for
  * grid table in the getDataTableDiagAppCommon() method. This is a
  * read-only data table and so MODE_RO is passed for the mode argument.
  *
  */
  public static DataObject getDataTableDiagAppsRO(RenderingContext arc,
                                                  String         gName,
                                                  String         pgName)
  {
    return getDataTableDiagAppCommon(arc, gName, pgName, MODE_RO);

  } //getDataTableDiagAppsRO



 /**
  * Returns a DataObject that helps to renders the checklist data table
  * describing all the available diag apps.
  *
  * Implementation triggers the retrieval of data and formatting for
  * grid table in the getDataTableDiagAppCommon() method. This is an
  * Editable data table and so MODE_EDIT is passed for the mode argument.
  *
  */
  public static DataObject getDataTableDiagAppsEdit(RenderingContext arc,
                                                    String         gName,
                                                    String         pgName)
  {

    return getDataTableDiagAppCommon(arc, gName, pgName, MODE_EDIT);
  } //getDataTableDiagAppsEdit



 /**
  * Gets the data for critical activities.
  */
  private static DataObject getDataTableDiagAppCommon(RenderingContext arc,
                                              String         gName,
                                              String         pgName,
                                              String         mode)
  {
    String METHOD_NAME = "getDataTableDiagAppCommon";
    String logCntx = oamLogCntx(clNm, METHOD_NAME, arc);
    Logger.println(logCntx, "In", 1);

    Exception cachedException = null;
    String cachedErrorMessage = null;
    TableData tableDataObj = null;
    DataObject sortData = null;
    Page decodedPage = null;
    ClnProgList cacheObj = null;
    String tableName = "";


    BajaContext ctx = BajaRenderingContext.getBajaContext(arc);

    Page page = BajaRenderingContext.getPage(arc);
    decodedPage = PageUtil.getDecodedPage(ctx, page);
    try
    {
      // Get the container object
      Hashtable inpMap = getContainer(ctx);

      int startIndex = 0;
      int blockSize = BLOCK_SIZE;

      //Get the BussObj for getting values for the table
      if(mode.equals(MODE_EDIT))
      {
        // The editable table renders every app in one block (blockSize = list size). doUpdate
        // rebuilds the selection from submitted rows only, so a row left out of the block would
        // lose its selection on update.
        cacheObj =  getBObjAllDiagApps( ctx, decodedPage, mode);
        //This needs to be set for editable tables so that
        //all rows are rendered in one block.
        blockSize = cacheObj.size();
      }
      else
      {
        cacheObj =  getBObjSelDiagApps(ctx, decodedPage, mode);
      }

      tableName = getUixTableName(mode);
      // The start index is looked up per table name, so the TBL_RO and TBL_EDIT tables page
      // independently.
      startIndex = getSTART_INDEX( inpMap, tableName);

      //get Ctx activities objects from the bussobj
      List cActList = cacheObj.getList(startIndex,blockSize);


       // Create DataObject[] from CriticalActivity[]
      DataObject[] cActDataObj = getMappedList( cacheObj,
                                                cActList,
                                                ctx,
                                                decodedPage,
                                                mode);

      // The total count is the whole list size, not the block size, so the table can page past the
      // current block.
      tableDataObj = new TableData( cActDataObj,
                                    startIndex,
                                    cacheObj.size());

      tableDataObj.setBlockSize( blockSize );

      // Set the default sorting Data
      sortData = getSortStates(getSortColumn(cacheObj.getSortAttrib()),
                              JavaUtil.sortOrder(cacheObj.getSortOrder()),
                              MAP_COUNT);
    } //try
    catch(Exception e)
    {
      // Any failure is handed to getTableDataMap so the page renders an error state. If the
      // failure comes before getUixTableName, tblName stays "".
      Logger.println(e,3);
      cachedException = e;
    }

    //This function formats the data in error cases and
    //returns the table data map for formatting the table on the jsp.
    DictionaryData dataObj = getTableDataMap( cachedException,
                                               cachedErrorMessage,
                                               tableDataObj,
                                               sortData);

    // Pass the table name to the JSP page.
    dataObj.put("tblName", tableName);

    Logger.println(logCntx, "Out", 1);
    return dataObj;
  } //getDataTableDiagAppCommon()


 /**
  * This method returns the DataObject[] - critical activities.
  *
  * Each DataObject contains the data of one row.
  *
  */
  private static DataObject[] getMappedList( ClnProgList cacheObj,
                                             List cActList,
                                             BajaContext ctx,
                                             Page page,
                                             String mode
                                            )
                                             throws Exception
  {

    final String METHOD_NAME = "getMappedList";

    Logger.println("IN: " + clNm + "." + METHOD_NAME, 0);


    //Get current locale context
    ctx.getLocaleContext().getLocale();

    //get the object caching target.
    String sTarget = page.getProperty("target");

    //Create array of data objects
    int num  = cActList.size();

    //populate the array of data objects corresponding to int next-arg
    DataObject[] dataObj = new DataObject[num];
    ArrayMap map = null;
    CriticalActivity cAct = null;
    String shortName = null;

    Hashtable inpMap = getContainer(ctx);

    String launchURL = "";

    //Get the selected diag app list to provide information in edit mode.
    ClnProgList selProgList = null;

    // In read-only mode selProgList stays null, so doesAppExistInList returns false and KEY_IS_SEL
    // is never set.
    if(mode.equals(MODE_EDIT))
    {
      selProgList = getBObjSelDiagApps(ctx, page, mode);
    }

    for(int i=0;i < num;i++)
    {
      cAct = (CriticalActivity)cActList.get(i);
      map = new ArrayMap(MAP_COUNT);

      shortName = cAct.getAppShortName();

      map.put(KEY_PRG_APP_DISP_NAME,cAct.getAppDisplayName());
      map.put(KEY_PRG_APP_SHORT_NAME,shortName);

      //This map entry is valid only in edit mode.
      //JSP uses this key to check if the checkbox of each row corresponding
      //is checked or not.
      if(mode.equals(MODE_EDIT))
      {
        // KEY_IS_SEL is either Boolean.TRUE or absent. It is never set to FALSE, so the JSP must
        // treat a missing key as unchecked.
        if(doesAppExistInList(shortName, selProgList))
        {
          map.put(KEY_IS_SEL, Boolean.TRUE);
        }
      }

      launchURL = getLaunchDiagnosticsURL(ctx, page, sTarget,
                                                  cAct.getAppShortName());
      Logger.println("Prog Submit URL: " + launchURL, 0);

      map.put(KEY_SUBMIT_REQ_DEST,launchURL);

      // The row label number is absolute and 1-based: with startIndex 25, the first row of the
      // block (i = 0) gets 26.
      map.put("select",getShortDescRowSelection( ctx,
                                                 getSTART_INDEX(inpMap,
                                                   getUixTableName(mode)) +
                                                   i + 1));


      dataObj[i] = new DictionaryData(map);

    } // end for


    Logger.println("OUT: " + clNm + "." + METHOD_NAME, 0);

    //return the data object of Action objects
    return dataObj;

  }//getMappedList

  private static String getLaunchDiagnosticsURL(BajaContext ctx, Page page,
      String sTarget, String appShortName)
  {
    final String progName = "JTF_DIAGNOSTIC_FP";
    final String paramControllerName = "oracle.apps.jtf.regress.qatool.testcase.OAMCloningController";

    ArrayMap paramMap = new ArrayMap();

    paramMap.put("JTFQACONTROLLERNAME", paramControllerName);
    paramMap.put("JTFQACONTROLLERCONTEXT_APP", appShortName);

    //put return url for modal frame.
    String returnUrl = PageUtil.getDestination(ctx, page);
    paramMap.put("JTFDIAGNOSTIC_RETURNURL", returnUrl);
    // The return URL is the destination of the current page, so the diagnostics frame can come
    // back here.
    return OAURLProvider.getURL(ctx, page, sTarget, progName, paramMap);

  } //getLaunchDiagnosticsURL


 /**
  * Checks if the given app short name exists in the given progList.
  *
  * @return boolean true if an app with the given short name exists in
  *                 the given list, false otherwise
  * @param appShortName String short name of the app to be matched with
  *                            existing apps
  * @param progList ClnProgList list to search in
  */
  private static final boolean doesAppExistInList(String appShortName,
                                                  ClnProgList progList)
  {
    boolean ret = false;

    if (!JavaUtil.isNullOrEmpty(appShortName) &&
        (null != progList))
    {
      /*
       * To find out if a program is there in the currently selected apps,
       * check with short name, because the order of programs can
       * be changed by the user (hence index numbers may match but the
       * actual program can be different).
       */
      if( null!= progList.exists(appShortName))
      {
        ret = true;
      }
    }
    return ret;
  } //doesAppExistInList

 /**
  * Prepares destination url for system tests.
  */
  private static final String prepareSystemTests(BajaContext ctx, Page page)
  {
    //system tests URL can be obtained by calling getLaunchDiagnosticsURL
    //with special appShortName constant "SYSTEM_TESTS"
    final String SYS_Test_Prog_App_Id = "SYSTEM_TESTS";
    String sTarget = PageUtil.getDecodedPageProperty(ctx, page,
                                                    "target");
    // System tests use the same launch URL as the per-app rows, with "SYSTEM_TESTS" in place of an
    // app short name.
    return getLaunchDiagnosticsURL(ctx, page, sTarget, SYS_Test_Prog_App_Id);
  } //prepareSystemTests


 /**
  * maps the ClnProgList sort column constants to the checklist task tab
  * constants.
  */
  private static int getSortColumn(int sortAttrib)
  {
    int num = -1;
    switch(sortAttrib)
    {
      // This must stay the exact inverse of getSortAttrib: attribute 2 maps to column 0 and
      // attribute 6 to column 1. Any other value returns -1.
      case 2: num = D_PADN; break;
      case 6: num = D_PASN; break;
    }
    return num;
  } //getSortColumn

  /**
   * maps the checklist task tab sort column constants to the ClnProgList
   * constants.
   */
  private static int getSortAttrib(int sortCol)
  {
    int num = -1;
    switch(sortCol)
    {
      // Column 0 maps to attribute 2 and column 1 to attribute 6. Any other column yields -1,
      // which is still passed to setSort.
      case D_PADN: num = 2; break;
      case D_PASN: num = 6; break;
    }
    return num;
  } //getSortAttrib


 /**
  * Returns the BussObj of type ClnProgList that includes selected diag apps.
  */

  private static ClnProgList getBObjSelDiagApps( BajaContext ctx,
                                                 Page page,
                                                 String mode)
                                                 throws Exception
  {
    final String meth_Name = "getBObjSelDiagApps";
    Logger.println(oamLogCntx(clNm, meth_Name, ctx), "In",
      1);

    ClnProgList progList = getClnTaskInterviewBObj(ctx, page).getDiagApps();

    Hashtable inpMap = getContainer(ctx);

    int sortColumn = DEFAULT_SORT_COLUMN;
    String defSortColumn = String.valueOf(DEFAULT_SORT_COLUMN);
    // The stored sort column is parsed as an int. It defaults to "0" (app display name), and a
    // non-numeric stored value throws NumberFormatException.
    sortColumn = Integer.parseInt(getSORT_COLUMN(inpMap,
        getUixTableName(mode), defSortColumn));
    boolean defSortOrder = DEFAULT_SORT_ORDER;
    boolean sortOrder = getSORT_ORDER(inpMap, getUixTableName(mode),
        defSortOrder);
    progList.setSort(getSortAttrib(sortColumn), sortOrder);

    return progList;
  } //getBObjSelDiagApps


 /**
  * Returns the BussObj of type ClnProgList.
  *
  * The elements listed in this bobj are all programs that qualify to be
  * diagnostic apps.
  *
  * The list of all qualifying apps is cached, because it is frequently
  * needed, say during each page refresh. The actual choice of programs
  * selected for the session is stored in the Cln task Interview bobj and
  * returned by the method getBObjSelDiagApps().
  *
  */
  private static ClnProgList getBObjAllDiagApps( BajaContext ctx,
                                                 Page page,
                                                 String mode)
                                                 throws Exception
  {
    final String meth_Name = "getBObjAllDiagApps";
    Logger.println(oamLogCntx(clNm, meth_Name, ctx), "In",
      1);

    // get the object caching target.
    page.getProperty("target");

    ClnProgList bobj = null;

    Hashtable inpMap = getContainer(ctx);

    //change the key based on mode.
    String key = append(ALL_APP_BOBJ_KEY + mode, (String)inpMap.get("key"));

    bobj = (ClnProgList) getCachedObject(ctx,key);

    if (bobj == null)
    {
      //ClnProgList is not available in cache
      bobj = new ClnProgList();
      bobj.populateDiagApps();


      //store the bobj in the cache for 10 mins
      setCachedObject(ctx, key, bobj, 10*60*1000L);
    }

    int sortColumn = DEFAULT_SORT_COLUMN;
    String defSortColumn = String.valueOf(DEFAULT_SORT_COLUMN);
    sortColumn = Integer.parseInt(getSORT_COLUMN(inpMap,
        getUixTableName(mode), defSortColumn));
    boolean defSortOrder = DEFAULT_SORT_ORDER;
    boolean sortOrder = getSORT_ORDER(inpMap, getUixTableName(mode),
        defSortOrder);
    // The sort is reapplied on every call, cached hit or not, so the list always follows the
    // table's current sort state rather than the state left by an earlier call.
    bobj.setSort(getSortAttrib(sortColumn), sortOrder);

    return bobj;
  } //getBObjAllDiagApps

  private static String getUixTableName(String mode)
  {
    // This yields "TBL_EDIT" or "TBL_RO". The name is the prefix of submitted row parameters and
    // the key for start index and sort state.
    return UIX_TABLE + "_" + mode;
  }

} //class ClnChecklistHandler
