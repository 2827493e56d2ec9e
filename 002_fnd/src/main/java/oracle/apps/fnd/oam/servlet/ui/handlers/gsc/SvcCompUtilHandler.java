/*
 * Turns Workflow lookup codes and service component event lists into code/meaning data sets for
 * non-table fields, and maps component status strings to numeric report codes. Each prepare method
 * calls its private retrieve method. That method first looks in the cache under the container's
 * key plus a suffix. On a miss it opens an Apps database connection to the page's target, fetches
 * the rows through CpLOVUtil, returns the connection in a finally block and caches the result. The
 * prepare method then wraps each row as a DictionaryData with "code" and "meaning" entries. Lookup
 * lists are also re-fetched when the page is reloaded; event lists are not.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Provides list data to bind non-table fields.
 */
public class SvcCompUtilHandler extends SvcCompBaseHandler
{

  public static final String RCS_ID =
   "$Header: SvcCompUtilHandler.java 120.0 2005/05/07 09:59:53 appldev noship $";

  private static boolean DEBUG = true;

  // Handler Class Name
  public static final String clNm =
   "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompUtilHandler";

  // Data for these components will be generated on basis of corresponding
  // lookups in a generic fashion -- we do not have things like access
  // permission filtering etc.
  public static final String LU_STARTUP_MODE = "WF_SVC_COMP_STARTUP_MODE";
  public static final String LU_CONTAINER_TYPE = "WF_SVC_CONTAINER_TYPE";
  public static final String LU_WFLOG_LEVELS = "WFLOG_LEVELS";

  // Keys
  public static final String KEY_CODE = "code";
  /**
   * Entry names used in every row built by both prepare methods.
   */
  public static final String KEY_MEANING = "meaning";

  /**
   * Creates/retrieves data from database pertaining to Lookup_type taken
   * as argument.
   * @param bajaCtx
   * @param pg
   * @param lookupType
   * @return
   * @throws Exception
   */
  public static DataObjectList prepareLookupTypeList(BajaContext bajaCtx, Page pg,
                                          String lookupType)
    throws Exception
  {
    // Each row is read as [code, meaning]. A null result gives total 0, so an empty data set is
    // returned rather than a failure.
    String[][] rows = retrieveLookupTypeList(bajaCtx, pg, lookupType);

    int total = 0;
    if (rows != null)
      total = rows.length;

    String code = null;
    String meaning = null;
    ArrayMap oneMap = null;

    DataObject[] dataObject = new DataObject[total];
    for (int i = 0; i < total; i++)
    {
      code = rows[i][0];
      meaning = rows[i][1];

      oneMap = new ArrayMap(2);
      oneMap.put(KEY_CODE, code);
      oneMap.put(KEY_MEANING, meaning);

      dataObject[i] = new DictionaryData(oneMap);
    }

    return new ArrayDataSet(dataObject);
  }

  public static DataObjectList prepareSvcCompEventList(BajaContext bajaCtx,
                                                       Page pg,
                                                       String regionCode)
    throws Exception
  {
    // Here the rows are ArrayMaps whose code and meaning sit under the string keys "0" and "1",
    // not in array positions.
    ArrayList rows =
      retrieveSvcCompEventList(bajaCtx, pg, regionCode);

    int total = 0;
    if (rows != null)
      total = rows.size();

    String code = null;
    String meaning = null;
    ArrayMap oneMap = null;

    DataObject[] dataObject = new DataObject[total];
    for (int i = 0; i < total; i++)
    {
      ArrayMap row = (ArrayMap)rows.get(i);
      code = (String)row.get("0");
      meaning = (String)row.get("1");

      oneMap = new ArrayMap(2);
      oneMap.put(KEY_CODE, code);
      oneMap.put(KEY_MEANING, meaning);

      dataObject[i] = new DictionaryData(oneMap);
    }

    return new ArrayDataSet(dataObject);
  }

  /**
   * Creates/retrieves data from database pertaining to Lookup_type taken
   * as argument.
   * @param bajaCtx
   * @param pg
   * @param lookupType
   * @return
   */
  private static String[][] retrieveLookupTypeList(BajaContext bajaCtx,
                                                   Page pg,
                                                   String lookupType)
    throws Exception
  {

    String logCtxt = oamLogCntx(clNm, "retrieveStartupModeList", bajaCtx);
    Logger.println(logCtxt, "In", 1);

    // A null or empty lookup type throws before any cache key is built or any connection is
    // opened.
    if (JavaUtil.isNullOrEmpty(lookupType))
      throw new Exception("NULL Lookup Type");

    // Results are cached for 10 minutes
    String key =
      append((String)getContainer(bajaCtx).get("key"), lookupType);

    String[][] myStartMode =
                (String[][])getCachedObject(bajaCtx, key);

    // The lookup list is fetched again when nothing is cached or when the page is reloaded;
    // otherwise the cached array is returned as is.
    if ((myStartMode == null) || (isPageReloaded(bajaCtx)))
    {
       // Get database conection
        Connection conn = getAppsDatabaseConnection(bajaCtx,pg.getProperty("target"));

        try
        {
          myStartMode = CpLOVUtil.getWfLookupLOV("", conn, lookupType) ;
        }
        finally
        {
          returnAppsDatabaseConnection(bajaCtx,conn);
        }

        setCachedObject(bajaCtx, key, myStartMode, 600000L);
      }

      Logger.println(logCtxt, "Out", 1);
      return myStartMode;

  }

  private static ArrayList retrieveSvcCompEventList(BajaContext bajaCtx,
                                                    Page pg,
                                                    String regionCode)
    throws Exception
  {

    String logCtxt = oamLogCntx(clNm, "retrieveSvcCompEventList", bajaCtx);
    Logger.println(logCtxt, "In", 1);

    // The search keys always include "BASE", and the cache key suffix is "BASE" unless a region
    // code is given.
    String keyValue = "BASE";
    String key = null;

    String[] searchKeys = new String[1];
    searchKeys[0] = keyValue;

    // Check if region code is passed in
    if (!JavaUtil.isNullOrEmpty(regionCode))
    {
      searchKeys = new String[2];
      searchKeys[0] = keyValue;
      searchKeys[1] = regionCode;
      // With a region code, for example "R1", the search keys become {"BASE", "R1"} and the cache
      // key suffix becomes "R1", so each region gets its own cached list.
      keyValue = regionCode;
    }

    key = append((String)getContainer(bajaCtx).get("key"), keyValue);

    ArrayList svcCompEventList =
                (ArrayList)getCachedObject(bajaCtx, key);

      // Unlike retrieveLookupTypeList, a page reload does not force a re-fetch, so the cached
      // event list is used until it is no longer cached.
      if (svcCompEventList == null)
      {

        // Get database conection
        Connection conn = getAppsDatabaseConnection(bajaCtx,pg.getProperty("target"));

        try
        {
          svcCompEventList =
            CpLOVUtil.getSvcCompEventsLOV("", searchKeys, conn);
        }
        finally
        {
          returnAppsDatabaseConnection(bajaCtx,conn);
        }

        setCachedObject(bajaCtx, key, svcCompEventList, 600000L);
      }

      Logger.println(logCtxt, "Out", 1);
      return svcCompEventList;

  }

  /*Report Status of a component:
    -- 0 = deactivated by system or stopped with error
    -- 1 = suspended or not configured
    -- 2 = running
    -- 3 = error (default)
    -- 5 = deactivated by user or stopped
    -- 8 = pending (resuming, starting, stopping, suspending)
    */
  public static int mapCompStatus(String type)
  {
    // Null, empty or unrecognized strings keep the default 3. String.equals is case-sensitive, so
    // "running" also maps to 3, not 2.
    int sCode = 3;  // error as default

    if(!JavaUtil.isNullOrEmpty(type))
    {
      if (type.equals("RUNNING"))
        sCode = 2;

      else if (type.equals("SUSPENDED"))
        sCode = 1;

      else if (type.equals("NOT_CONFIGURED") )
        sCode = 1;

      else if (type.equals("DEACTIVATED_USER"))
        sCode = 5;

      else if(type.equals("STOPPED"))
        sCode = 5;

      else if (type.equals("DEACTIVATED_SYSTEM"))
        sCode = 0;

      else if (type.equals("STOPPED_ERROR") )
        sCode = 0;

      else if (type.equals("RESUMING") ||
          type.equals("STARTING") ||
          type.equals("STOPPING") ||
          type.equals("SUSPENDING"))
        sCode = 8;
    }

    return sCode;

  }
}
