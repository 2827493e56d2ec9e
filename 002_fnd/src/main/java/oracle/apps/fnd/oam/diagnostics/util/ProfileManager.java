/*
 * Reads diagnostics tuning settings from a named cache, each getter looking up one key under the
 * cache name and application short name held in the static fields below. Numeric settings arrive
 * as strings and are parsed with Integer.parseInt. When a lookup throws FrameworkException, the
 * getter logs the message at level 0 and returns a built-in default, so the caller gets a value
 * instead of the exception.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;

public class ProfileManager
{
  public static final String RCS_ID = "$Header: ProfileManager.java 120.0 2008/11/06 06:49:17 jdoe noship $";

  private static String CACHE_NAME = "OAM_DIAG_PROFILE_CACHE";
  private static String APP_SHORT_NAME = "OAM";
  private static final String COLLECTION_THRESHOLD = "OAM_DIAG_COLLECTION_THRESHOLD";
  private static final String SQL_BLOCK_SIZE = "OAM_DIAG_SQL_BLOCK_SIZE";
  private static String WORKER_THREAD_COUNT = "OAM_DIAG_WORKER_THREAD_COUNT";
  private static String DEFAULT_REPORT_FORMAT = "OAM_DIAG_DEFAULT_REPORT_FORMAT";
  private static String FAVOURITE_APPLICATION= "OAM_DIAG_FAVOURITE_APPLICATION";

  public static int getCollectionThreshold() 
  {
    int threshold;
    try { 
      // The cached value is a String, so it is cast and then parsed. A failed lookup falls through
      // to the catch, which returns 100.
      threshold = Integer.parseInt((String) CacheManager.get(CACHE_NAME, APP_SHORT_NAME, COLLECTION_THRESHOLD));
    } catch (FrameworkException ex) {
      Logger.println(ex.getMessage(), 0);
      threshold = 100;
    }
    
    return threshold;
  }
 
  public static int getSqlBlockSize() 
  {
    int size;
    try {
      // ReportTableRowsHandler reads this once, when its class loads. Changing the cached value
      // later does not change the row set size it already holds. The fallback here is 200.
      size = Integer.parseInt((String) CacheManager.get(CACHE_NAME, APP_SHORT_NAME, SQL_BLOCK_SIZE));
    } catch (FrameworkException ex) {
      Logger.println(ex.getMessage(), 0);
      size = 200; 
    }

    return size;
  }  
  
  public static int getWorkerThreadCount()
  {
    int count;

    try {
      count = Integer.parseInt((String) CacheManager.get(CACHE_NAME, APP_SHORT_NAME, WORKER_THREAD_COUNT));
    } catch (FrameworkException ex) {
      Logger.println(ex.getMessage(), 0);
      // With no cached value available, the count falls back to 3.
      count = 3; 
    }

    return count;
  }  

  public static String getDefaultReportFormat()
  {
    String reportFormat;

    try {
      // Unlike the numeric settings, this value is returned exactly as cached. The fallback is
      // taken from DiagnosticsConstants.
      reportFormat = (String) CacheManager.get(CACHE_NAME, APP_SHORT_NAME, DEFAULT_REPORT_FORMAT);
    } catch (FrameworkException ex) {
      Logger.println(ex.getMessage(), 0);
      reportFormat = DiagnosticsConstants.DEFAULT_REPORT_FORMAT; 
    }

    return reportFormat;
  }
  
  public static String getFavouriteApplication()
  {
    String favouriteApplication;

    try {
      favouriteApplication = (String) CacheManager.get(CACHE_NAME, APP_SHORT_NAME, FAVOURITE_APPLICATION);
    } catch (FrameworkException ex) {
      Logger.println(ex.getMessage(), 0);
      favouriteApplication = "SYSTEM_TESTS"; 
    }

    return favouriteApplication;
  }

}
