/*
 * Builds the display data for a page that shows details of one cache component.
 * getCacheDetailPageData reads the target and the component's application and key from page
 * properties, and getCacheDetailTable asks a CacheSummData for that target for the component's
 * details over an MBean. Missing fields are replaced with the "N/A " placeholder. The current
 * database time, converted to the user's timezone by getCurrentDate, and a localized header are
 * added. The result is wrapped as DictionaryData and saved with the page. searchCacheDetailEvent
 * does no work of its own.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cache.CacheSummData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CacheDetailsHandler extends OAMHandler
{
  public static final String RCS_ID =
      "$Header: CacheDetailsHandler.java 120.3 2006/07/07 23:26:28 jdoe noship $";

  // Private static final Strings for locally used String constants
  private static final String CLASS_NAME =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheDetailsHandler";

  /**
   * These keys name the fields in both the map built by getCacheDetailTable and the page map, so
   * both methods must use the same constants.
   */
  private static final String CACHE_COMP_CODE = "cache_comp_code";

  private static final String CACHE_COMP_LOADER = "cache_comp_loader";

  private static final String CACHE_COMP_BUSI_EVENT = "cache_comp_busi_event";

  private static final String CACHE_COMP_DIST_FLAG = "cache_comp_dist_flag";

  private static final String CACHE_COMP_STAT_FLAG = "cache_comp_stat_flag";

  private static final String CACHE_COMP_TIME_OUT = "cache_comp_time_out";

  private static final String CACHE_COMP_NO_KEYS = "cache_comp_no_keys";

  private static final String INPUT_APPS_NAME = "compApp";

  private static final String INPUT_KEY_NAME = "compKey";

  /**
   * The trailing space is part of the placeholder, so a timeout with both halves missing shows as
   * "N/A /N/A ".
   */
  private static final String NO_VALUE_FOUND = "N/A ";

  private static final String CURRENT_DATE = "current_date";

  /**
   * Page property names that getCacheDetailTable reads to set the process details on CacheSummData
   * before the MBean lookup.
   */
  public static final String PID = "pid";
  public static final String UID = "uid";
  public static final String RMI = "rmi";
  public static final String HOST = "host";

  /**
   * Returns a DictionaryData holding the seven component fields, the current date and the
   * formatted header. The same data is saved with the page, and the method returns null if any
   * step throws, including the resource bundle lookup.
   */
  public static DataObject getCacheDetailPageData(RenderingContext rctx,
                                                  String errorSupportPageKey,
                                                  String errorSupportPagePath) throws
      Exception
  {

    DictionaryData cacheDetailData = null;
    final String METHOD_NAME = "getCacheDetailPageData";
    final String className =  CLASS_NAME+"."+METHOD_NAME;


    try
    {
        BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);
        Page lPage = BajaRenderingContext.getPage(rctx);

        String target    = lPage.getProperty("target");
        String inputApps = lPage.getProperty(INPUT_APPS_NAME);
        String inputKey = lPage.getProperty(INPUT_KEY_NAME);
        // Absent properties become empty strings, so the MBean lookup and the header formatting
        // never receive null.
        if(inputApps == null) {
            inputApps = "";
        }
        if(inputKey == null) {
            inputKey = "";
        }

        ArrayMap cacheDetailMap = new ArrayMap(1);
        ArrayMap cacheDetails = getCacheDetailTable(inputApps, inputKey, lPage);
        // A null table means the lookup failed or returned nothing, so every field falls back to
        // the placeholder and the page still gets all seven keys.
        if (cacheDetails == null)
        {
            cacheDetailMap.put(CACHE_COMP_CODE, NO_VALUE_FOUND);
            cacheDetailMap.put(CACHE_COMP_LOADER, NO_VALUE_FOUND);
            cacheDetailMap.put(CACHE_COMP_BUSI_EVENT, NO_VALUE_FOUND);
            cacheDetailMap.put(CACHE_COMP_DIST_FLAG, NO_VALUE_FOUND);
            cacheDetailMap.put(CACHE_COMP_STAT_FLAG, NO_VALUE_FOUND);
            cacheDetailMap.put(CACHE_COMP_TIME_OUT, NO_VALUE_FOUND);
            cacheDetailMap.put(CACHE_COMP_NO_KEYS, NO_VALUE_FOUND);
        }
        else
        {
            cacheDetailMap.put(CACHE_COMP_CODE, cacheDetails.get(CACHE_COMP_CODE));
            cacheDetailMap.put(CACHE_COMP_LOADER,
                               cacheDetails.get(CACHE_COMP_LOADER));
            cacheDetailMap.put(CACHE_COMP_BUSI_EVENT,
                               cacheDetails.get(CACHE_COMP_BUSI_EVENT));
            cacheDetailMap.put(CACHE_COMP_DIST_FLAG,
                               cacheDetails.get(CACHE_COMP_DIST_FLAG));
            cacheDetailMap.put(CACHE_COMP_STAT_FLAG,
                               cacheDetails.get(CACHE_COMP_STAT_FLAG));
            cacheDetailMap.put(CACHE_COMP_TIME_OUT,
                               cacheDetails.get(CACHE_COMP_TIME_OUT));
            cacheDetailMap.put(CACHE_COMP_NO_KEYS,
                               cacheDetails.get(CACHE_COMP_NO_KEYS));
        }
        // This value may be null when the date query fails or returns no row, and it is stored as
        // is.
        cacheDetailMap.put(CURRENT_DATE, getCurrentDate(bctx, lPage));

        ResourceBundle theResource =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CacheResourceBundle",
                                     bctx.getLocaleContext().
                                     getLocale());
        // In the CACHE_DETAIL_HEADER pattern, argument 0 is the target and argument 1 is the
        // component key.
        MessageFormat adminUtilMsg = new MessageFormat(theResource.getString("CACHE_DETAIL_HEADER"));
        Object[] values =
            {
            target, inputKey
        };
        cacheDetailMap.put("cacheDetailHeader", adminUtilMsg.format(values));

        cacheDetailData = new DictionaryData(cacheDetailMap);

        // The data is saved under the class name joined with the method name as its key.
        OAMSupportUtil.savePage(rctx, className, cacheDetailData);

    }
    catch (Exception ex)
    {
      // Any failure returns null rather than partially filled data.
      return null;
    }
    return cacheDetailData;
  }

    /**
     * Get the current database date converted to the user timezone
     * @param bctx
     * @param lPage
     * @return String the current date in the user timezone, null if no row
     * is returned or an exception occurs
     */
    static String getCurrentDate(BajaContext bctx, Page lPage)
    {
        PreparedStatement pstmt = null;
        Connection conn = null;
        String userTimezone = null;

        // The apps user name selects which database connection is borrowed.
        String appsUserName = getAppsName(bctx);
        String sql =
                " SELECT sysdate as current_date FROM dual";

        try
        {
            // Obtain the Database Connection
            conn =
                    getAppsDatabaseConnection(bctx, appsUserName);

            // The time comes from the database server's sysdate, not from the application server's
            // clock.
            pstmt = conn.prepareStatement(sql);
            ResultSet rs = pstmt.executeQuery();
            if (rs.next())
            {
                // The date and time parts of the column are first combined into one Date, then
                // converted to the user's timezone.
                userTimezone = convertServerToUserTimezoneString(bctx, formatSqlDateToUtilDate(rs, CURRENT_DATE));
            }
            return userTimezone;
        }
         catch (Exception ex)
         {
             return null;
        }
        finally
        {
            // Each resource is closed in its own try, so a failure while closing the statement
            // still lets the connection be handed back.
            try
            {
                if (pstmt != null)
                    pstmt.close();
            }
            catch (Exception e)
            {
            }
            try
            {
                // The connection is handed back through returnAppsDatabaseConnection rather than
                // being closed here.
                if (conn != null)
                    returnAppsDatabaseConnection(bctx, conn);
            }
            catch (Exception e)
            {
            }
        }
    }

  /**
   * Returns a map with all seven detail keys, built from the hashtable that CacheSummData
   * retrieves for the given application and key. It returns null when retrieval throws (the
   * exception is logged) or yields no hashtable.
   */
  static ArrayMap getCacheDetailTable(String compApp, String compKey, Page lPage)

  {
    ArrayMap cacheDetails = null;
    Hashtable cacheDetailsHash = null;

    String target = lPage.getProperty("target");
    String host = lPage.getProperty(HOST);
    String pid = lPage.getProperty(PID);
    String uid = lPage.getProperty(UID);
    String rmi = lPage.getProperty(RMI);

    try
    {
      try
      {
        // The host, pid, RMI port and uid read from the page are set on the object before the
        // MBean call.
        CacheSummData cacheSummData = new CacheSummData(target);
        if (cacheSummData != null)
        {
            cacheSummData.setHost(host);
            cacheSummData.setPid(pid);
            cacheSummData.setRmiPort(rmi);
            cacheSummData.setUid(uid);

            Calendar lcal = Calendar.getInstance();
            Date ldate = lcal.getTime();

            // The update time is stamped with the current local time in OAM_DATE_FORMAT.
            cacheSummData.setUpdateTime(OAM_DATE_FORMAT.format(ldate));
            cacheDetailsHash = cacheSummData.retrieveCacheCompDetailFromMbean(compApp, compKey);
        }
      }
      catch (Exception e)
      {
        // The exception is logged at level 3, the hashtable stays null, and the method then
        // returns null.
        Logger.println(e, 3);
      }

      if (cacheDetailsHash != null)
      {
        cacheDetails = new ArrayMap(1);

        // A key of "/" counts as missing, just like an empty or absent one, so "/" is shown as
        // "N/A ".
        if (!"/".equals(cacheDetailsHash.get("app_compkey")) &&
            !"".equals(cacheDetailsHash.get("app_compkey")) &&
            (null != cacheDetailsHash.get("app_compkey")))
        {
          cacheDetails.put(CACHE_COMP_CODE,
                           cacheDetailsHash.get("app_compkey"));
        }
        else
        {
          cacheDetails.put(CACHE_COMP_CODE, NO_VALUE_FOUND);
        }
        // The loader class, the event name and both timeout parts get the same test: empty or
        // absent becomes the placeholder.
        if (!"".equals(cacheDetailsHash.get("loader_class")) &&
            (null != cacheDetailsHash.get("loader_class")))
        {
          cacheDetails.put(CACHE_COMP_LOADER,
                           cacheDetailsHash.get("loader_class"));
        }
        else
        {
          cacheDetails.put(CACHE_COMP_LOADER, NO_VALUE_FOUND);
        }
            if (!"".equals(cacheDetailsHash.get("event_name")) &&
                    (null != cacheDetailsHash.get("event_name")))
        {
          cacheDetails.put(CACHE_COMP_BUSI_EVENT,
                           cacheDetailsHash.get("event_name"));
        }
        else
        {
          cacheDetails.put(CACHE_COMP_BUSI_EVENT, NO_VALUE_FOUND);
        }
            String timeoutType = null;
            if (!"".equals(cacheDetailsHash.get("timeout_type")) &&
                    (null != cacheDetailsHash.get("timeout_type")))
        {
            timeoutType = (String) cacheDetailsHash.get("timeout_type");
        }
        else
        {
            timeoutType = NO_VALUE_FOUND;
        }
            String timeoutValue = null;
            if (!"".equals(cacheDetailsHash.get("timeout_value")) &&
                    (null != cacheDetailsHash.get("timeout_value")))
            {
                timeoutValue = (String) cacheDetailsHash.get("timeout_value");
            }
            else
            {
                timeoutValue = NO_VALUE_FOUND;
            }
            // The type and value are joined with a slash. For example, a missing type with the
            // value "30" gives "N/A /30".
            cacheDetails.put(CACHE_COMP_TIME_OUT, timeoutType + "/" + timeoutValue);

        // The flags and the key count are turned into strings by concatenation, so an absent entry
        // shows as the text "null" rather than as the placeholder.
        cacheDetails.put(CACHE_COMP_DIST_FLAG,
                         (cacheDetailsHash.get("distributed_flag")) + "");
        cacheDetails.put(CACHE_COMP_STAT_FLAG,
                         cacheDetailsHash.get("statistics_flag") + "");
        cacheDetails.put(CACHE_COMP_NO_KEYS,
                         cacheDetailsHash.get("number_keys") + "");
      }

    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
    }
    return cacheDetails;
  }

  /**
   * Reads the same column as both a SQL date and a SQL time and merges them through
   * DateFormatUtil.formatDate. It returns null when either part is SQL NULL.
   */
  public static Date formatSqlDateToUtilDate(ResultSet resultSet,
                                             String keyword) throws
          SQLException
  {
      java.sql.Date sqlDate;
      Time sqlTime;
      Date utilDate = null;

      //Get the sqlDate and sqlTime from the keyword
      sqlDate = resultSet.getDate(keyword);
      sqlTime = resultSet.getTime(keyword);

      //If sqlDate and sqlTime is not null, convert to utilDate
      if (sqlDate != null && sqlTime != null)
      {
          utilDate = DateFormatUtil.formatDate(sqlDate, sqlTime);
      }

      return utilDate;
  }

  /**
   * Returns an EventResult for the current page without changing any state.
   */
  public static EventResult searchCacheDetailEvent(BajaContext bctx,
                                                   Page lPage,
                                                   PageEvent pe) throws
      Throwable
  {
    return new EventResult(lPage);
  }

}
