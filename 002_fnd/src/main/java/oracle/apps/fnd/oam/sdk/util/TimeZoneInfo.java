/*
 * Holds one timezone's GMT offset and daylight-saving rule as package-visible fields. TimeZoneUtil
 * fills them from a query row and reads them directly to work out DST bounds and offsets; only the
 * id has a getter.
 */
package oracle.apps.fnd.oam.sdk.util;

/**
 * TimeZoneInfo class, maps to HZ_TIMEZONES
 */
public class TimeZoneInfo
{
  public static final String RCS_ID = 
    "$Header: TimeZoneInfo.java 120.0 2005/05/07 10:35:21 appldev noship $";
  /**
   * The -1 defaults mark a value as unset.
   */
  int      mTimezoneId            = -1;
  String   mName                  = null;
  String   mGlobalCode            = null;
  /**
   * Fractional offsets are allowed, for example 5.5 hours becomes 19,800,000 ms after
   * Math.round(5.5 * 3600000).
   */
  double   mGMTDeviationHours     = -1;
  /**
   * When false, TimeZoneUtil uses only the GMT deviation and ignores every begin and end field.
   */
  boolean  mDSTFlag               = false;
  int      mBeginDSTMonth         = -1;
  /**
   * Any nonzero value, including the default -1, selects a fixed month and day; 0 falls through to
   * the week-of-month rules.
   */
  int      mBeginDSTDay           = -1;
  /**
   * Is -1 together with day 0 selects the last such weekday of the month, the 5th if it falls in
   * the month, else the 4th.
   */
  int      mBeginDSTWeekOfMonth   = -1;
  int      mBeginDSTDayOfWeek     = -1;
  int      mBeginDSTHour          = -1;
  /**
   * The end fields follow the same rules as the begin fields, and months are 1-based.
   */
  int      mEndDSTMonth           = -1;
  int      mEndDSTDay             = -1;
  int      mEndDSTWeekOfMonth     = -1;
  int      mEndDSTDayOfWeek       = -1;
  int      mEndDSTHour            = -1;

  /**
   * default ctor
   */
  public TimeZoneInfo()
  {
  }
  
  /**
   * ctor with initialization
   */
  public TimeZoneInfo(
          int      timezoneId            , String   name               , 
          String   globalCode            , double   GMTDeviationHours,
          boolean  DSTFlag                                            ,
          int      beginDSTMonth         , int      beginDSTDay        , 
          int      beginDSTWeekOfMonth   , int      beginDSTDayOfWeek  , 
          int      beginDSTHour          , int      endDSTMonth        ,
          int      endDSTDay             , int      endDSTWeekOfMonth  , 
          int      endDSTDayOfWeek       , int      endDSTHour)
  {
      mTimezoneId          = timezoneId;

      mName                = name;
      
      mGlobalCode          = globalCode;
      
      mGMTDeviationHours   = GMTDeviationHours;
      
      mDSTFlag             = DSTFlag;
      
      mBeginDSTMonth       = beginDSTMonth; 
      
      mBeginDSTDay         = beginDSTDay;
      
      mBeginDSTWeekOfMonth = beginDSTWeekOfMonth;
      
      mBeginDSTDayOfWeek   = beginDSTDayOfWeek; 
      
      mBeginDSTHour        = beginDSTHour;
      
      mEndDSTMonth         = endDSTMonth;
      
      mEndDSTDay           = endDSTDay;
      
      mEndDSTWeekOfMonth   = endDSTWeekOfMonth;
      
      mEndDSTDayOfWeek     = endDSTDayOfWeek;
      
      mEndDSTHour          = endDSTHour;
  }

  /**
   * Returns Timezone internal Id.
   */
  public int getTimezoneId()
  {
    return mTimezoneId;
  }
}
