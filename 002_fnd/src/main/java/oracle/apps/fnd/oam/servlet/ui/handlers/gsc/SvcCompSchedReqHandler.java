/*
 * Builds the paged, sortable table data for a page that lists a service component's scheduled
 * events. getDataTable gets a SvcCompRequestList from getBObj, which re-reads it from the Apps
 * database of the page's target for the page's component, caches it under a per-container key and
 * applies the sort column and order stored in the container. getDataTable then takes one block of
 * BLOCK_SIZE rows from the container's start index and turns each request entity into a keyed row
 * map through getMappedList. It returns that block, the full list size, the sort states and the
 * last update time to the UI. Two mirrored switch methods translate between table sort columns and
 * list sort attributes.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestEO;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompRequestList;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SvcCompSchedReqHandler extends SvcCompBaseHandler
{

  public static final String RCS_ID =
   "$Header: SvcCompSchedReqHandler.java 120.3.12020000.2 2019/03/29 10:35:05 devuser ship $";

  /**
   * When true, getMappedList prints entry, input-size and exit traces through
   * Logger.systemOutPrintln.
   */
  private static boolean DEBUG = false;

  /* Class Name under Which the logs will be recorded */
  public static final String clNm =
   "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompSchedReqHandler";

  /* Page Name */
  public static final String pgNm = "oam.gsc.schedevents";

  /**
   * Suffix for the request list's cache key, which getBObj appends to the container's own key. It
   * is also the key under which getBObj sets the last update time and getDataTable reads it.
   */
  private static final String BOBJ_KEY =
   "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompSchedReqHandlerBOBJ_KEY";

  private static String START_INDEX = pgNm + ".START_INDEX";

  public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";

  private static final String P_BOBJ = pgNm + ".BOBJ";

  /** Name of the UI Table Component to use Table Paging Mechanism */
  private static final String UIX_TABLE = "SCHEDEVENT_TBL";

  /** the BLOCK SIZE for Paging */
  private static int BLOCK_SIZE = 25;

  /** the number of attributes in each row map */
  private static int MAP_COUNT = 9;

  // Sort Keys
  public static final int D_EVENT_NAME = 0;
  public static final int D_EVENT_DATE = 1;
  public static final int D_RUNNING = 2;
  public static final int D_NEXT_DATE = 3;
  public static final int D_LAST_DATE = 4;
  public static final int D_INTERVAL = 5;
  public static final int D_FAILURES = 6;
  public static final int D_JOB_ID = 7;
  public static final int D_WHAT = 8;

  /**
   * Fallback sort column when the container holds none; getBObj passes it to getSORT_COLUMN as the
   * string "0".
   */
  private static final int DEFAULT_SORT_COLUMN = D_EVENT_NAME;

  // Default sort order is true for 'ascending', false for 'descending'
  private static final boolean DEFAULT_SORT_ORDER = true;


  // Keys
  public static final String EVENT_NAME = "eventname";
  /**
   * Keys under which getMappedList stores each row's values. A key is left out of a row when its
   * value is unavailable: a null date, or failures or interval equal to UNINITIALIZED_INT.
   */
  public static final String EVENT_DATE = "eventdate";
  public static final String RUNNING = "running";
  public static final String NEXT_EXECUTES = "nextexecutes";
  public static final String LAST_EXECUTED = "lastexecuted";
  public static final String INTERVAL = "interval";
  public static final String FAILURES = "failures";
  public static final String JOB_ID = "jobid";
  public static final String WHAT = "what";

  /**
   * Returns the data object.
   * This is the main method that is used when the table is refreshed.
   * @param rc It's rendering context of JSP. This can be used to extract
   *           the BajaContext and to references of page & other objects
   * @param bn The name of the binding to the data.
   * @param uid The unique identifier of the current data object.
   * @return @DataObject
   */
  public static DataObject getDataTable(RenderingContext rc, String bn,
      String uid)
  {

    String clNmMtNm  = oamLogCntx(clNm, "getDataTable", rc);
    Logger.println(clNmMtNm, "In", 1);
    Exception ex = null;
    String errString = null;
    DataObject dictData = null;
    TableData tMod = null;
    SvcCompRequestList lBObj = null;
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
    Page pg = BajaRenderingContext.getPage(rc);
    // getBObj and getMappedList read the target and date pattern properties from this decoded
    // page, not from the raw page.
    pg = PageUtil.getDecodedPage(bajaCtx,pg);

    try
    {
      Hashtable container = getContainer(bajaCtx);
      lBObj = getBObj(bajaCtx, pg);

      // Prepare the Data for the current block
      int fromRow = getSTART_INDEX(container, UIX_TABLE);
      // Only one block is mapped per refresh, BLOCK_SIZE rows starting at the container's start
      // index for this table.
      List tMapList = lBObj.getList(fromRow, BLOCK_SIZE);

      DataObject[] schEvents = getMappedList(lBObj, tMapList, bajaCtx, pg);

      // Now create the Table Mapper for the Block
      tMod = new TableData(schEvents, fromRow, lBObj.size());
      tMod.setBlockSize(BLOCK_SIZE);

      // Sorting Details
      dictData =
        getSortStates(getSortColumn(lBObj.getSortAttrib()),
          JavaUtil.sortOrder(lBObj.getSortOrder()),
          MAP_COUNT);
    }
    catch(Exception e)
    {
      // Any failure is stored in ex rather than thrown, including one raised in getBObj such as a
      // non-numeric stored sort column. tMod and dictData may then still be null. errString is
      // never set here, so the exception alone is passed on.
      Logger.println(e, 3);
      ex = e;
    }

    DictionaryData tableData = getTableDataMap(ex, errString, tMod, dictData);
    // The update time is added even when an error occurred; it is the time getBObj last set after
    // a successful database read.
    tableData.put("updateTime",
      getLastUpdateTime(bajaCtx, BOBJ_KEY));

    Logger.println(clNmMtNm, "Out", 1);
    OAMSupportUtil.savePage(rc, clNm+".getDataTable", tableData);

    return tableData;

  }

  /**
   * Maps a list sort attribute to the D_ column of the same number, since 0 to 8 map one to one.
   * For example, 4 gives D_LAST_DATE (4). Any value outside 0 to 8 gives -1.
   */
  private static int getSortColumn(int column)
  {
    int sortCol = -1;
    switch (column)
    {
      case 0:
        sortCol = D_EVENT_NAME;
        break;

      case 1:
        sortCol = D_EVENT_DATE;
        break;

      case 2:
        sortCol = D_RUNNING;
        break;

      case 3:
        sortCol = D_NEXT_DATE;
        break;

      case 4:
        sortCol = D_LAST_DATE;
        break;

      case 5:
        sortCol = D_INTERVAL;
        break;

      case 6:
        sortCol = D_FAILURES;
        break;

      case 7:
        sortCol = D_JOB_ID;
        break;

      case 8:
        sortCol = D_WHAT;
        break;
    }

    return sortCol;
  }

    /**
     * Reverse of getSortColumn, used by getBObj before setSort; a column outside 0 to 8 yields -1.
     * If the D_ constants are renumbered, both switches must change together.
     */
    private static int getSortAttrib(int column)
    {
      int sortCol = -1;
      switch (column)
      {
        case D_EVENT_NAME:
          sortCol = 0;
          break;

        case D_EVENT_DATE:
          sortCol = 1;
          break;

        case D_RUNNING:
          sortCol = 2;
          break;

        case D_NEXT_DATE:
          sortCol = 3;
          break;

        case D_LAST_DATE:
          sortCol = 4;
          break;

        case D_INTERVAL:
          sortCol = 5;
          break;

        case D_FAILURES:
          sortCol = 6;
          break;

        case D_JOB_ID:
          sortCol = 7;
          break;

        case D_WHAT:
          sortCol = 8;
          break;
      }

      return sortCol;
    }


  /**
   * Converts each request entity in mList into a DictionaryData row keyed by the constants above,
   * plus a "select" entry. Dates are shown in the user's time zone when the conversion succeeds.
   */
  private static DataObject[] getMappedList(SvcCompRequestList lBObj,
      List mList, BajaContext bajaCtx,
      Page pg)
  {
    String methodName = "getMappedList";
    Locale currLocale = bajaCtx.getLocaleContext().getLocale();

    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + methodName);

    int total = mList.size();

    if (DEBUG)
      Logger.systemOutPrintln("Input List Size:" + total);

    DataObject[] dataObject = new DataObject[total];

    SvcComponentRequestEO request = null;
    Hashtable container = getContainer(bajaCtx);

    // The page's date pattern with a time suffix appended is used only by the fallback formatter
    // below.
    String eventDateFormat = getDatePattern(bajaCtx, pg) + " HH24:MI:SS";

    // Fallback formatter, used when the timezone conversion fails
    AppsDateFormatter formatter = new AppsDateFormatter(10,
                                                        eventDateFormat,
                                                        9,
                                                        currLocale);

    for (int i = 0; i < total; i++)
    {
      // Every element of mList must be a SvcComponentRequestEO, or the cast throws and the whole
      // refresh fails in getDataTable.
      request = (SvcComponentRequestEO)mList.get(i);

      ArrayMap oneMap = new ArrayMap(MAP_COUNT);

      oneMap.put(SvcCompSchedReqHandler.EVENT_NAME, request.getEventDisplayName());

      // Eventdate
      Date eventDate = request.getEventDate();
      // A null event date leaves EVENT_DATE out of the row. If the time zone conversion throws,
      // the server value is formatted with the fallback pattern and the error is logged.
      if (eventDate != null)
      {
        try
        {
          oneMap.put(SvcCompSchedReqHandler.EVENT_DATE,
                         convertServerToUserTimezoneString(bajaCtx, eventDate));

        }
        catch (Exception e)
        {
          oneMap.put(SvcCompSchedReqHandler.EVENT_DATE,
                     formatter.format(eventDate));
        Logger.println("EVENT DATE " +
                   "(convertServerToUserTimezoneString): " +
                   eventDate.toString() + ": " + e, 0);
        }
      }

      // RUNNING
      if( null != request.getThisDate() )
        oneMap.put(SvcCompSchedReqHandler.RUNNING, "Y");
      else
        oneMap.put(SvcCompSchedReqHandler.RUNNING, "N");

      // NEXT DATE
      Date nextExecutes = request.getNextDate();
      // Next and last execution dates follow the same pattern: omitted when null,
      // fallback-formatted when the conversion throws.
      if (nextExecutes != null)
      {
        try
        {
          oneMap.put(SvcCompSchedReqHandler.NEXT_EXECUTES,
                     convertServerToUserTimezoneString(bajaCtx, nextExecutes));

        }
        catch (Exception e)
        {
          oneMap.put(SvcCompSchedReqHandler.NEXT_EXECUTES,
                     formatter.format(nextExecutes));
        Logger.println("NEXT EXECUTES " +
                   "(convertServerToUserTimezoneString): " +
                   nextExecutes.toString() + ": " + e, 0);

        }
      }

      // LAST DATE
      Date lastDate = request.getLastDate();
      if (lastDate != null)
      {
        try
        {
          oneMap.put(SvcCompSchedReqHandler.LAST_EXECUTED,
                     convertServerToUserTimezoneString(bajaCtx, lastDate));

        }
        catch (Exception e)
        {
          oneMap.put(SvcCompSchedReqHandler.LAST_EXECUTED,
                     formatter.format(lastDate));

        Logger.println("LAST_EXECUTED " +
                   "(convertServerToUserTimezoneString): " +
                   lastDate.toString() + ": " + e, 0);
        }
      }


      int failure = request.getFailures();
      // Failures and interval are written only when they differ from UNINITIALIZED_INT, so an
      // unset value shows as an empty cell and never as the raw value.
      if (failure != UNINITIALIZED_INT)
      {
        oneMap.put(SvcCompSchedReqHandler.FAILURES,
                     String.valueOf(failure));
      }

      int iNval = request.getEventFrequency();
      if (iNval != UNINITIALIZED_INT)
      {
        oneMap.put(SvcCompSchedReqHandler.INTERVAL,
                     String.valueOf(iNval));
      }

      oneMap.put(SvcCompSchedReqHandler.JOB_ID, String.valueOf(request.getJobId()));
      oneMap.put(SvcCompSchedReqHandler.WHAT, request.getWhat());

      int fromIndex = 0;
      fromIndex = getSTART_INDEX(container, UIX_TABLE) ;
      // The selection text gets the 1-based absolute row number. For example, with a start index
      // of 25, the first row of the block (i = 0) is number 26.
      oneMap.put("select", getShortDescRowSelection(bajaCtx, fromIndex + i+1));

      dataObject[i] = new DictionaryData(oneMap);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + methodName);

    return dataObject;
  }


  /**
   * Get BOBJ Object for Data
   */
  private static SvcCompRequestList getBObj(BajaContext bajaCtx, Page pg)
    throws Exception
  {

    String logCtxt = oamLogCntx(clNm, "getBObj", bajaCtx);
    Logger.println(logCtxt, "In", 1);
    // The target property selects the Apps database connection used to re-read the list.
    String dTarget = pg.getProperty("target");

    int compType =
      getComponentID (bajaCtx, pg);

    Hashtable container = getContainer(bajaCtx);

    // The cache key is the container's "key" entry with BOBJ_KEY appended, so each container keeps
    // its own list.
    String bObjKey = append((String)container.get("key"),BOBJ_KEY);

    SvcCompRequestList lBObj = (SvcCompRequestList)getCachedObject(bajaCtx,
                                                                   bObjKey);

    // A new list is created only when none is cached. A cached list is reused even on page reload,
    // because it is refreshed from the database below in every case.
    if ((lBObj == null) || isPageReloaded(bajaCtx))
    {
      if (lBObj == null)
      {
        Logger.println(logCtxt , "lBObj == null", 1);
        Logger.println(logCtxt , "lBOBJkey=" + bObjKey, 1);
        lBObj = new SvcCompRequestList();
      }
    }

    // The list is always re-read from the database
    Connection conn = getAppsDatabaseConnection(bajaCtx, dTarget);

    try
    {
      // setLastUpdateTime runs only if retrieveList returns without throwing. The finally block
      // returns the connection whether or not the read succeeds.
      lBObj.retrieveList(conn, compType);

      // Save in the context
      setLastUpdateTime(bajaCtx, BOBJ_KEY);
    }
    finally
    {
      returnAppsDatabaseConnection(bajaCtx, conn);
    }
    // The refreshed list is cached with 600000L as the lifetime argument, the same value
    // SvcCompUtilHandler uses.
    setCachedObject(bajaCtx, bObjKey, lBObj, 600000L);


    // Preset sort criteria
    int sCol = Integer.parseInt(getSORT_COLUMN(container, UIX_TABLE,
            String.valueOf(DEFAULT_SORT_COLUMN)));
    boolean sOrder = getSORT_ORDER(container, UIX_TABLE, DEFAULT_SORT_ORDER);
    // The stored column defaults to D_EVENT_NAME and the order defaults to ascending, and
    // getSortAttrib turns the column into a list attribute. A non-numeric stored column makes
    // Integer.parseInt throw, which ends in getDataTable's catch.
    lBObj.setSort(getSortAttrib(sCol), sOrder);
    getSTART_INDEX(container, UIX_TABLE);

    Logger.println(logCtxt, "Out", 1);
    return lBObj;

  }

}
