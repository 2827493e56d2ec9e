/*
 * Converts java.util.Date values between timezones named by codes, where the server and user zones
 * come from numeric IDs held in the SERVER_TIMEZONE_ID and CLIENT_TIMEZONE_ID profiles. The
 * constructor probes database metadata once to choose one of two paths. One path calls the JDBC
 * driver's oracle.sql timestamp classes by reflection. The other is arithmetic built from the GMT
 * deviation and daylight-saving rules loaded for each timezone ID. The ID-to-code, code-to-ID and
 * per-language name lookups live in static Hashtables that are filled lazily by a query and shared
 * by all instances. Each database access borrows the context's JDBC connection and releases it
 * afterward only if the context did not already hold one.
 */
package oracle.apps.fnd.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/*
 * Encapsulates access to timezone conversions.
 *
 * On 9i or higher databases the conversion is done through the
 * oracle.sql TIMESTAMP / TIMESTAMPLTZ classes (looked up by reflection).
 * On 8i the conversion is calculated from the GMT deviation and the
 * daylight savings rules stored in HZ_TIMEZONES_VL.
 *
 * server TIMEZONE_ID is in profile "SERVER_TIMEZONE_ID"
 * client TIMEZONE_ID is in profile "CLIENT_TIMEZONE_ID"
 *
 * If a profile is not set, no conversion is done.
 */
public class OracleTimezone {

  public static final String RCS_ID="$Header: OracleTimezone.java 120.2.12020000.6 2015/06/08 17:09:47 devuser ship $";
  /**
   * Evaluated once when the class is initialized, so the version string is registered with
   * VersionInfo as a side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Integer timezone ID to code, shared by all instances; only loadTimezoneIdOrCode writes it,
   * always together with the reverse map below.
   */
  private static Hashtable mTimezoneIdToCodeCache =
    new Hashtable(10);
  /**
   * Reverse of the ID-to-code map: code to Integer ID, written in the same step so a hit in either
   * direction implies the other is present.
   */
  private static Hashtable mTimezoneCodeToIdCache =
    new Hashtable(10);
  // Below, get places in user's language as first hashing key
  private static Hashtable mTimezoneCodeToName =
    new Hashtable(10);
  /**
   * TimezoneInfo rows for the 8i path, keyed by the ID rendered as a String (ID 5 is stored under
   * "5"), not by Integer; failed loads are not stored, so an unknown ID is queried again on every
   * call.
   */
  private static Hashtable mTimeZones8iCache =
    new Hashtable(10);
  /**
   * Days per month indexed by the zero-based Calendar.MONTH value; the leap table differs only in
   * February, and getMonthLastDay picks between them.
   */
  private final static int MONTH_LENGTH[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  private final static int LEAP_MONTH_LENGTH[] = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };


  // CONSTRUCTOR
  public OracleTimezone(AppsContext appsContext) {

    mAppsContext = appsContext;

    // Records whether the context already held a connection, so the finally block releases only a
    // connection this constructor caused to be opened.
    boolean session = false;
    try {
      session = mAppsContext.hasConnectionAlready();
      DatabaseMetaData dmd = mAppsContext.getJDBCConnection().getMetaData();
      String jdbcVersion = dmd.getDatabaseProductVersion();
      // Either a driver major version of 8 or a product version string containing "8i" selects the
      // 8i arithmetic path; for example driver 8 with a "9i" product string still gives the 8i
      // path.
      if (dmd.getDriverMajorVersion() != 8 && jdbcVersion.indexOf("8i")==-1)
        mIs9iOperationOrHigher = true;
      else
        mIs9iOperationOrHigher = false;
    }
    catch (Exception e) {
      // Any metadata failure, including a null product version string reached when the driver
      // version is not 8, falls back to the 8i arithmetic path.
      mIs9iOperationOrHigher = false;
    }
    finally {
      if (!session) {
        try { mAppsContext.releaseJDBCConnection(); } catch (Exception ignored) { }
      }
    }
  }


  // METHODS

  // Get Timezone IDs/code translations

  public String getTimezoneCodeFromID(int TimezoneID)
  {
    // -1 is the value the profile readers return for an unset or non-numeric profile; the null
    // returned here makes convertTimezone skip conversion.
    if (TimezoneID == -1)
      return null;

    String Code = (String)mTimezoneIdToCodeCache.get(new Integer(TimezoneID));
    if (Code != null)
      return Code;

    // otherwise, not cached, so fetch it.
    try {
      // Fills both caches on success; when no row matches, the load throws, and that becomes a
      // null code here.
      loadTimezoneIdOrCode(null, TimezoneID);
      Code = (String)mTimezoneIdToCodeCache.get(new Integer(TimezoneID));
    } catch (SQLException sqle) {
      return null;
    }
    return Code;
  }

  /**
   * Mirror of getTimezoneCodeFromID: null code gives -1 immediately, a failed load gives -1,
   * otherwise the cached ID.
   */
  public int getTimezoneIDFromCode(String Code)
  {
    if (Code == null)
      return -1;

    Integer ID = (Integer)mTimezoneCodeToIdCache.get(Code);
    if (ID != null)
      return ((Integer)ID).intValue();

    // otherwise, not cached, so fetch it.
    try {
      loadTimezoneIdOrCode(Code, -1);
      ID = (Integer)mTimezoneCodeToIdCache.get(Code);
    } catch (SQLException sqle) { return -1; }
    return ((Integer)ID).intValue();
  }


  /**
   * The ID lookup is called only for its side effect of loading the caches. Because the load is
   * skipped once the code is in the ID cache, the name is found only under the language that was
   * current when the code was first loaded; other languages give null.
   */
  public String getTimezoneNameFromCode(String Code)
  {
    // Make sure that cache is filled
    int dmy = getTimezoneIDFromCode(Code);

    String Language = mAppsContext.getCurrLangCode();
    // Same default language key as the one used when names are cached in loadTimezoneIdOrCode, so
    // reads and writes use the same key.
    if (Language == null) Language = "US";
    Hashtable placesInLanguage  =
      (Hashtable)mTimezoneCodeToName.get(Language);

    return (placesInLanguage == null) ? null : (String)placesInLanguage.get(Code);
  }



  // Get Server/User Timezone IDs/codes

  private int getServerTimezoneId()
  {
    String value = null;
    int TimezoneID = -1;
    // A missing profile or a non-numeric value such as "abc" leaves the result at -1, because the
    // parse exception is swallowed.
    value = mAppsContext.getProfileStore().getProfile("SERVER_TIMEZONE_ID");
    try {
      if (value != null)
        TimezoneID = Integer.parseInt(value);
    } catch (Exception e) { }

    return TimezoneID;
  }

  public String getServerTimezoneCode()
  {
    // Profile to ID to code; an unset profile ends as a null code, which convertTimezone treats as
    // "no conversion".
    int TimezoneID = getServerTimezoneId();
    return getTimezoneCodeFromID(TimezoneID);
  }


  private int getUserTimezoneId()
  {
    String value = null;
    int TimezoneID = -1;
    // Same parsing rule as the server profile: unset or non-numeric gives -1.
    value = mAppsContext.getProfileStore().getProfile("CLIENT_TIMEZONE_ID");
    try {
      if (value != null) {
        TimezoneID = Integer.parseInt(value);
      }
    } catch (Exception e) {
    }

    return TimezoneID;
  }

  public String getUserTimezoneCode()
  {
    int TimezoneID = getUserTimezoneId();
    return getTimezoneCodeFromID(TimezoneID);
  }



  // Convert datetimes from user's timezone to server's timezone

  public Date convertUserToServerTimezone(Date UserTimezoneDate)
  throws SQLException
  {
    // If either profile is unset, one code is null and convertTimezone returns an unchanged copy
    // of the input.
    String srcTimezone = getUserTimezoneCode();
    String dstTimezone = getServerTimezoneCode();
    return convertTimezone(UserTimezoneDate, srcTimezone, dstTimezone);
  }

  // Convert datetimes from server's timezone to user's timezone

  public Date convertServerToUserTimezone(Date ServerTimezoneDate)
  throws SQLException
  {
    // Same chain as convertUserToServerTimezone with source and destination swapped.
    String srcTimezone = getServerTimezoneCode();
    String dstTimezone = getUserTimezoneCode();
    return convertTimezone(ServerTimezoneDate, srcTimezone, dstTimezone);
  }


  /**
   * Entry point for arbitrary codes: null date gives null; a null or equal code gives a copy;
   * otherwise the path chosen by the constructor runs.
   */
  public Date convertTimezone(Date dSrcDate,
                              String strSrcTimezone,
                              String strDstTimezone)
  throws SQLException
  {
    if (dSrcDate == null) return null;

    // A new Date is returned rather than the argument, so the result never aliases the caller's
    // object.
    if (strSrcTimezone == null || strDstTimezone == null ||
        strSrcTimezone.equals(strDstTimezone))
        return new Date(dSrcDate.getTime());

    if (mIs9iOperationOrHigher) {
      return convertTimezone9i(dSrcDate, strSrcTimezone, strDstTimezone);
    }
    else {
      // The 8i path needs numeric IDs; an unknown code maps to -1. If both codes are unknown, both
      // IDs are -1 and convertTimezone8i returns an unchanged copy; if only one is unknown, its
      // lookup throws.
      int SrcTimezoneId = getTimezoneIDFromCode(strSrcTimezone);
      int DstTimezoneId = getTimezoneIDFromCode(strDstTimezone);
      return convertTimezone8i(dSrcDate, SrcTimezoneId, DstTimezoneId);
    }
  }


  /* 9i timezone conversion */
  Date convertTimezone9i(Date dSrcDate,
                         String strSrcTimezone,
                         String strDstTimezone)
  throws SQLException
  {
    // Repeated here because this package-private method can be called directly without going
    // through convertTimezone.
    if (strSrcTimezone.equals(strDstTimezone))
      return new Date(dSrcDate.getTime());

    // Setup get JDBC connection for Timezone conversion
    boolean session = false;
    Connection dbCon = null;
    // The connection is obtained before the try block, so a failure here propagates without the
    // release in the finally block.
    session = mAppsContext.hasConnectionAlready();
    dbCon = mAppsContext.getJDBCConnection();
    // Captures the fraction of the second from the source milliseconds; for example 123 ms becomes
    // 123000000 nanos, restored onto the converted value below.
    int TimestampNanos = (new Timestamp(dSrcDate.getTime())).getNanos();

    try
    {
      /* Cache reflected methods & objects */
      if (_TIMESTAMPLTZ_CONSTRUCTOR == null) {
        // The driver classes are resolved by name at run time, so this class has no compile-time
        // dependency on them. The static fields cache the lookups for all instances, and a null
        // constructor field means the lookup has not run yet.
        Class TIMESTAMPLTZ_CLASS = Class.forName("oracle.sql.TIMESTAMPLTZ");
        _TIMESTAMP_CLASS = Class.forName("oracle.sql.TIMESTAMP");
        _TIMESTAMPLTZ_CONSTRUCTOR =
          TIMESTAMPLTZ_CLASS.getConstructor(new Class[] { Connection.class, Timestamp.class, Calendar.class });
        _TIMESTAMP_VALUE_METHOD = TIMESTAMPLTZ_CLASS.getMethod("timestampValue", new Class[] { Connection.class, Calendar.class });

        try {
          // TimeZoneConvert is optional in the driver; when it is absent the field stays null and
          // every later conversion takes the TIMESTAMPLTZ branch.
          _TIMEZONE_CONVERT_METHOD = 
            _TIMESTAMP_CLASS.getMethod("TimeZoneConvert", 
                                       new Class[] { Connection.class, 
                                                     _TIMESTAMP_CLASS,
                                                     TimeZone.class,
                                                     TimeZone.class});
        } catch (NoSuchMethodException nsme) {
          // ignored, the TIMESTAMPLTZ conversion is used instead
        }
      }

      Timestamp resultTimestamp = null;

      if (_TIMEZONE_CONVERT_METHOD == null) {
        /*
        ** Driver without TIMESTAMP.TimeZoneConvert:
        **
        ** Create input TIMESTAMPLTZ,
        ** Contruct TIMESTAMPLTZ(dbCon, Timestap(date), destTimeZone)
        ** Convert  public Date timestampValue(dbCon, fromTimeZone)
        */
        java.sql.Timestamp timestamp = new Timestamp(dSrcDate.getTime());
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so the codes must be
        // Java timezone IDs or GMT is silently used.
        TimeZone timeZone = TimeZone.getTimeZone(strDstTimezone);

        Calendar dstCalendar = new GregorianCalendar(timeZone);
        // The TIMESTAMPLTZ value is built from the millis interpreted with the destination
        // calendar and then read back with the source calendar, which shifts the wall-clock time
        // between the two zones.
        Object ltzValue =
          _TIMESTAMPLTZ_CONSTRUCTOR.newInstance(new Object[] { dbCon,
                                                               timestamp,
                                                               dstCalendar});

        timeZone = TimeZone.getTimeZone(strSrcTimezone);

        Calendar srcCalendar = new GregorianCalendar(timeZone);
        resultTimestamp =
          (Timestamp)_TIMESTAMP_VALUE_METHOD.invoke(ltzValue, 
                                                    new Object[] { dbCon, srcCalendar});
      } else {
        /*
        ** public static TIMESTAMP TimeZoneConvert(dbcon, src_time_stamp,
        **                                          src_time_zone, to_time_zone)
        */
        if (_TIMESTAMP_CONSTRUCTOR == null) {        
           // Looked up lazily because only this branch needs the TIMESTAMP constructor and its
           // no-argument timestampValue.
           _TIMESTAMP_CONSTRUCTOR = 
             _TIMESTAMP_CLASS.getConstructor(new Class[] { Timestamp.class});
             
           _TIMESTAMP_TIMESTAMPVALUE_METHOD = 
              _TIMESTAMP_CLASS.getMethod("timestampValue", null);
        }
        
        Object sqlTimestamp = _TIMESTAMP_CONSTRUCTOR.
                                newInstance(new Object[] { new Timestamp(dSrcDate.getTime())});
        TimeZone srcTimeZone = TimeZone.getTimeZone(strSrcTimezone);
        TimeZone dstTimeZone = TimeZone.getTimeZone(strDstTimezone);        
        // TimeZoneConvert is static, so the invoke target is null.
        Object newSqlTimestamp = 
          _TIMEZONE_CONVERT_METHOD.invoke(null, 
                                        new Object[] { dbCon,
                                                       sqlTimestamp,
                                                       srcTimeZone,
                                                       dstTimeZone});
        
        resultTimestamp = (Timestamp)
          _TIMESTAMP_TIMESTAMPVALUE_METHOD.invoke(newSqlTimestamp, null);
      }

      // Timestamp conversion looses fractional seconds, restore them
      if (resultTimestamp.getNanos() != TimestampNanos)
        resultTimestamp.setNanos(TimestampNanos);
      // Timestamp.getTime includes the millisecond part of the restored nanos, so a source of
      // 12:00:00.123 keeps its .123 after conversion.
      return (new Date(resultTimestamp.getTime()));
    }
    catch (InvocationTargetException ite)
    {
      // A SQLException thrown inside the driver is unwrapped and rethrown as is; any other cause
      // is wrapped with a message.
      Throwable t = ite.getTargetException();
      if (t instanceof SQLException)
        throw (SQLException)t;
      else
        throw new SQLException("Failed to convert Timezone.\n" + t);
    } 
    catch (Exception e)  {
      throw new SQLException("Failed to convert Timezone.\n" + e);
    } 
    finally  {
      if (!session) {
        // Release errors are ignored so they neither replace the returned value nor mask an
        // exception already being thrown.
        try { mAppsContext.releaseJDBCConnection(); } catch (Throwable ignored) { }
      }
    }
  }


  /**
   * Queries FND_TIMEZONES_VL by code or by UPGRADE_TZ_ID and caches the name, code and ID of the
   * first matching row. The ID kept in both caches is the UPGRADE_TZ_ID column. It throws
   * SQLException when no row is found.
   */
  void loadTimezoneIdOrCode(String TimezoneCode,
                                      int TimezoneId)
  throws SQLException
  {
    String TimezoneName = null;
    String Code = null;
    int ID = -1;

    // Get strings direct from DB
    boolean session = false;
    Connection dbCon = null;
    oracle.jdbc.OraclePreparedStatement stmt = null;
    java.sql.ResultSet rs = null;

    session = mAppsContext.hasConnectionAlready();
    dbCon = mAppsContext.getJDBCConnection();

    try
    {
      // A non-null code wins even when an ID is also given: ("X", 5) searches by code, while
      // (null, 5) searches by ID.
      if (TimezoneId==-1 || TimezoneCode != null) {
        // If both code and ID were passed, search by code.
        stmt = (oracle.jdbc.OraclePreparedStatement)dbCon.prepareStatement(
          "SELECT NAME, TIMEZONE_CODE, UPGRADE_TZ_ID FROM FND_TIMEZONES_VL "+
          "WHERE TIMEZONE_CODE=:1");
        stmt.setString(1, TimezoneCode);
      } else {
        stmt = (oracle.jdbc.OraclePreparedStatement)dbCon.prepareStatement(
          "SELECT NAME, TIMEZONE_CODE, UPGRADE_TZ_ID FROM FND_TIMEZONES_VL "+
          "WHERE UPGRADE_TZ_ID=:1 ");
        stmt.setInt(1, TimezoneId);
      }

      // Oracle driver extension that declares the fetch types before execution, with VARCHAR
      // limits of 50 and 80 for the name and code.
      stmt.defineColumnType(1, java.sql.Types.VARCHAR, 50);
      stmt.defineColumnType(2, java.sql.Types.VARCHAR, 80);
      stmt.defineColumnType(3, java.sql.Types.NUMERIC);

      // A SQLException from preparing or running the query is swallowed, so such failures surface
      // below as "Could not find Timezone".
      rs = stmt.executeQuery();
      // Only the first row is used if more than one matches.
      if (rs.next())
      {
        TimezoneName = rs.getString(1);
        Code         = rs.getString(2);
        ID           = rs.getInt(3);
      }
    }
    catch (SQLException se) { }
    finally
    {
      // If preparing failed, rs or stmt is null and the resulting exception is caught here; the
      // statement is closed after the result set.
      try { rs.close(); stmt.close(); } catch (Exception ignored) { }
      if (!session) try { mAppsContext.releaseJDBCConnection(); } catch (Throwable ignored) { }
    }

    // Cache retrieved string
    if (Code != null) {
      // 1st hash ID and Code with each other
      mTimezoneCodeToIdCache.put(Code, new Integer(ID));
      // Both directions are cached together so that later ID or code lookups hit without a query.
      mTimezoneIdToCodeCache.put(new Integer(ID), Code);
      // 2nd hash name per language
      String Language = mAppsContext.getCurrLangCode();
      if (Language == null) Language = "US";
      // Names are kept in a nested table per language, created on first use with the same "US"
      // default that getTimezoneNameFromCode reads with.
      Hashtable placesInLanguage  =
        (Hashtable)mTimezoneCodeToName.get(Language);
      if (placesInLanguage == null) {
        placesInLanguage = new Hashtable(3);
        mTimezoneCodeToName.put(Language, placesInLanguage);
      }
      placesInLanguage.put(Code, TimezoneName);
    } else {
      // The message names the code when one was given, otherwise the ID, matching which query was
      // run.
      if (TimezoneCode != null)
        throw new SQLException("Could not find Timezone code: "+ TimezoneCode);
      else
        throw new SQLException("Could not find Timezone id: "+ TimezoneId);
    }
  }



  /* 8i timezone conversion */

  Date convertTimezone8i(Date dSrcDate, int SrcTimezoneId, int DstTimezoneId)
  throws SQLException
  {
    // Equal IDs, including both -1, give an unchanged copy.
    if (SrcTimezoneId == DstTimezoneId)
      return new Date(dSrcDate.getTime());

    // Convert date_from src to UTC, then to dst timezone
    long UTCTime = dSrcDate.getTime();
    double Deviation = getTimzoneGMTDeviation(SrcTimezoneId, dSrcDate);
    // Source local time minus its deviation: at -5 hours without DST, 12:00 local becomes 17:00
    // UTC.
    UTCTime -= Math.round(Deviation * 60 * 60 * 1000);
    long dstDate = 0;
    double dstDeviation = 0.0;

    TimezoneInfo info = getTimezoneInfo(DstTimezoneId);
    if (info == null)
      throw new SQLException("Could not find TimezoneID: "+DstTimezoneId);

    // Quick conversion if no DST and same Deviation
    if (!info.mDSTFlag)
    {
      // No DST at the destination: the shift is the source deviation minus the destination
      // deviation. With source -5 and destination +1, the shift is -6 hours, so 12:00 becomes
      // 18:00.
      dstDeviation = Deviation - info.mGMTDeviationHours;
      dstDate = ((long)dSrcDate.getTime()) -
        (Math.round(dstDeviation * 60 * 60 * 1000));
      return new Date(dstDate);
    }

    // DST is involved
    int Year = 1900 + dSrcDate.getYear();
    Date DSTStartDate = getDSTBeginDate(Year, info);
    Date DSTEndDate = getDSTEndDate(Year, info);

    // The DST period of the destination timezone is compared in UTC,
    // so the source date is tested against the actual transition times.
    long dstStartUTCTime =
      ((long)DSTStartDate.getTime()) -
      (Math.round((1.0 + info.mGMTDeviationHours) * 60 * 60 * 1000));
    long dstEndUTCTime =
      ((long)DSTEndDate.getTime()) -
      (Math.round((info.mGMTDeviationHours) * 60 * 60 * 1000));

    // A UTC time inside the window counts as DST, so the destination offset becomes deviation plus
    // one hour.
    if ((UTCTime < dstStartUTCTime) ||
        (UTCTime >= dstEndUTCTime))
      dstDeviation = Deviation - info.mGMTDeviationHours;
    else
      dstDeviation = Deviation - (1.0 + info.mGMTDeviationHours);

    dstDate = ((long)dSrcDate.getTime()) -
      (Math.round(dstDeviation * 60 * 60 * 1000));

    return new Date(dstDate);
  }


  private double getTimzoneGMTDeviation(int TimezoneId, Date d)
  throws SQLException
  {
    TimezoneInfo info = getTimezoneInfo(TimezoneId);
    if (info == null)
      throw new SQLException("Could not find TimezoneID: "+TimezoneId);

    // Deprecated getYear is relative to 1900 and uses the JVM default timezone.
    int Year = 1900 + d.getYear();
    double GMTDeviation = 0.0;
    if (info.mDSTFlag)
    {
      // DST
      Date DSTStartDate = getDSTBeginDate(Year, info);
      Date DSTEndDate = getDSTEndDate(Year, info);
      // The window is half-open: the start instant is already DST and the end instant is not.
      if (d.getTime() < DSTStartDate.getTime() ||
          d.getTime() >= DSTEndDate.getTime())
        GMTDeviation = info.mGMTDeviationHours;
      else GMTDeviation = 1.0 +  info.mGMTDeviationHours;
    } else
      // Not DST
      GMTDeviation = info.mGMTDeviationHours;

    return GMTDeviation;
  }

  /**
   * Returns null when the zone has no DST. A non-zero day means a fixed date. Otherwise the week
   * of the month is used, where -1 means the last occurrence. Months are stored as 1 to 12, hence
   * the minus one.
   */
  private Date getDSTBeginDate(int Year, TimezoneInfo info)
  {
    Date DSTBeginDate = null;
    if (!info.mDSTFlag)
      return null;

    if (info.mBeginDSTDay != 0)
      DSTBeginDate = new Date(Year - 1900, info.mBeginDSTMonth-1, info.mBeginDSTDay,
                              info.mBeginDSTHour,0);
    else if (info.mBeginDSTWeekOfMonth != -1)
    {
      DSTBeginDate =
        getDateFromWeekAndDay(Year, info.mBeginDSTMonth,
                              info.mBeginDSTWeekOfMonth, info.mBeginDSTDayOfWeek);
      DSTBeginDate.setHours(info.mBeginDSTHour);
    } else// If -1, then last week of month
    {
      DSTBeginDate =
        getDateFromWeekAndDay(Year, info.mBeginDSTMonth, 5, info.mBeginDSTDayOfWeek);
      // Week 5 plus the day offset can run past the month end, and the lenient calendar rolls it
      // into the next month; in that case week 4 is used instead.
      if ((DSTBeginDate.getMonth() + 1) == info.mBeginDSTMonth)
        DSTBeginDate.setHours(info.mBeginDSTHour);
      else
      {
        DSTBeginDate =
          getDateFromWeekAndDay(Year, info.mBeginDSTMonth, 4, info.mBeginDSTDayOfWeek);
        DSTBeginDate.setHours(info.mBeginDSTHour);
      }
    }
    return DSTBeginDate;
  }


  /**
   * Same three encodings as getDSTBeginDate, applied to the end-of-DST columns.
   */
  private Date getDSTEndDate(int Year, TimezoneInfo info)
  {
    Date DSTEndDate = null;
    if (!info.mDSTFlag)
      return null;

    if (info.mEndDSTDay != 0)
      DSTEndDate = new Date(Year - 1900, info.mEndDSTMonth-1, info.mEndDSTDay,
                              info.mEndDSTHour,0);
    else if (info.mEndDSTWeekOfMonth != -1)
    {
      DSTEndDate =
        getDateFromWeekAndDay(Year, info.mEndDSTMonth,
                              info.mEndDSTWeekOfMonth, info.mEndDSTDayOfWeek);
      DSTEndDate.setHours(info.mEndDSTHour);
    } else
    { // If -1, then last week of month
      DSTEndDate = getDateFromWeekAndDay(Year, info.mEndDSTMonth, 5, info.mEndDSTDayOfWeek);
      if ((DSTEndDate.getMonth() + 1) == info.mEndDSTMonth)
        DSTEndDate.setHours(info.mEndDSTHour);
      else
      {
        DSTEndDate = getDateFromWeekAndDay(Year, info.mEndDSTMonth, 4, info.mEndDSTDayOfWeek);
        DSTEndDate.setHours(info.mEndDSTHour);
      }
    }
    return DSTEndDate;
  }

  /**
   * Scans the month for the first day whose WEEK_OF_MONTH, in the default locale's week rules,
   * equals the target, then adds DayOfWeek - 1 to that day. For week 1 the first match is the 1st
   * of the month, so the offset counts from that day rather than from the start of the week.
   */
  private Date getDateFromWeekAndDay(int Year, int Month,
                                     int WeekOfMonth, int DayOfWeek)
  {
    GregorianCalendar cal = new GregorianCalendar();
    // Find out which day Month begins on
    cal.set(Year, Month - 1, 1);
    int day;
    // The loop bound comes from the calendar just set to the 1st of the target month.
    int lastDayOfMonth = getMonthLastDay(cal);
    for (day = 1; day <= lastDayOfMonth; day++)
    {
      cal.set(Year, Month - 1, day);
      int currWeekOfMonth = cal.get(Calendar.WEEK_OF_MONTH);
      if (currWeekOfMonth == WeekOfMonth)
      {
        // day that week begins on + day of week - 1
        cal.set(Year, Month - 1, day + DayOfWeek - 1);
        return cal.getTime();
      }
    }
    // Week 5 is missing in some months, so the scan repeats for week 4; for other week numbers a
    // failed scan returns null.
    if (WeekOfMonth == 5)
    {
      // If here, there isn't a week 5 in this month, so use week 4.
      for (day = 1; day <= lastDayOfMonth; day++)
      {
        cal.set(Year, Month - 1, day);
        int currWeekOfMonth = cal.get(Calendar.WEEK_OF_MONTH);
        if(currWeekOfMonth == WeekOfMonth - 1)
        {
          cal.set(Year, Month - 1, day + DayOfWeek - 1);
          return cal.getTime();
        }
      }
    }
    return null;
  }

  private TimezoneInfo getTimezoneInfo(int TimezoneId)
  {
    if (TimezoneId == -1)
      return null;
    // Cached entries are keyed by the string form of the ID, matching how they are stored below.
    TimezoneInfo ti = (TimezoneInfo)mTimeZones8iCache.get(TimezoneId + "");
    if (ti == null)
    {
      ti = loadTimezone(TimezoneId);
      if (ti != null)
        mTimeZones8iCache.put(TimezoneId + "", ti);
    }
    return ti;
  }

  private TimezoneInfo loadTimezone(int TimezoneId)
  {
    // Get data direct from DB
    boolean session = false;
    Connection dbCon = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    TimezoneInfo info = null;

    session = mAppsContext.hasConnectionAlready();
    // Uses the three-argument getJDBCConnection overload with the context's session ID, unlike the
    // other queries in this class.
    dbCon = mAppsContext.getJDBCConnection(null, mAppsContext.getSessionId(), true);

    try
    {

      String sql =
"SELECT TIMEZONE_ID, NAME, GLOBAL_TIMEZONE_NAME, GMT_DEVIATION_HOURS, "+
"DAYLIGHT_SAVINGS_TIME_FLAG, "+
"BEGIN_DST_MONTH, BEGIN_DST_DAY, "+
"BEGIN_DST_WEEK_OF_MONTH, BEGIN_DST_DAY_OF_WEEK, BEGIN_DST_HOUR, "+
"END_DST_MONTH, END_DST_DAY, "+
"END_DST_WEEK_OF_MONTH, END_DST_DAY_OF_WEEK, END_DST_HOUR "+
      "FROM HZ_TIMEZONES_VL WHERE TIMEZONE_ID = :1";

      stmt = dbCon.prepareStatement(sql);

      stmt.setInt(1, TimezoneId);
      rs = stmt.executeQuery();
      // If several rows match, the loop keeps the last one.
      while (rs.next())
      {
        info = new TimezoneInfo();
        info.mTimezoneId  = rs.getInt(1);
        info.mName  = rs.getString(2);
        info.mGlobalCode  = rs.getString(3);
        info.mGMTDeviationHours  = rs.getDouble(4);

        if ("Y".equals(rs.getString(5)))           // "Daylight Savings Flag"
          info.mDSTFlag  = true;
        else
          info.mDSTFlag  = false;

        String Buf;
        // The month columns are read as strings and parsed; a null month leaves the field at 0.
        Buf  = rs.getString(6);              // "Begin DST - Month"
        if (Buf != null)
          info.mBeginDSTMonth = Integer.parseInt(Buf);
        // getInt returns 0 for SQL NULL, so a null day selects the week-based rule, and a null
        // week of month gives 0 rather than the -1 that means the last week.
        info.mBeginDSTDay  = rs.getInt(7);              // "Begin DST - Day"
        info.mBeginDSTWeekOfMonth  = rs.getInt(8);      // "Begin DST - Week of Month"
        info.mBeginDSTDayOfWeek  = rs.getInt(9);        // "Begin DST - Day of Week"
        info.mBeginDSTHour  = rs.getInt(10);            // "Begin DST - Hour of Day"

        Buf  = rs.getString(11);              // "End DST - Month"
        if (Buf != null)
          info.mEndDSTMonth = Integer.parseInt(Buf);
        info.mEndDSTDay  = rs.getInt(12);              // "End DST - Day"
        info.mEndDSTWeekOfMonth  = rs.getInt(13);      // "End DST - Week of Month"
        info.mEndDSTDayOfWeek  = rs.getInt(14);        // "End DST - Day of Week"
        info.mEndDSTHour  = rs.getInt(15);             // "End DST - Hour of Day"
      }
    }
    catch (SQLException se) { se.printStackTrace(); }
    finally  {
      try {
        // Closing also runs after a failed query; a null result set causes an exception that is
        // printed and ignored.
        rs.close();
        stmt.close();
      } catch (Exception ignored) { ignored.printStackTrace(); }

      if (!session) {
        try { mAppsContext.releaseJDBCConnection(); } catch (Throwable ignored) { }
      }
    }
    return info;
  }

  /**
   * One HZ_TIMEZONES_VL row as used by the 8i arithmetic. Months are 1 to 12. A day of 0 means the
   * week and day-of-week columns give the date, and a week of -1 means the last such weekday of
   * the month.
   */
  private class TimezoneInfo
  {
    int     mTimezoneId;
    String  mName;
    String  mGlobalCode;
    double  mGMTDeviationHours;
    boolean mDSTFlag;
    int     mBeginDSTMonth;
    int     mBeginDSTDay;
    int     mBeginDSTWeekOfMonth;
    int     mBeginDSTDayOfWeek;
    int     mBeginDSTHour;
    int     mEndDSTMonth;
    int     mEndDSTDay;
    int     mEndDSTWeekOfMonth;
    int     mEndDSTDayOfWeek;
    int     mEndDSTHour;
  }

  /**
   * Reads the year and month from the calendar itself, so the caller must have set it to the
   * target month first.
   */
  private final int getMonthLastDay(GregorianCalendar cal)
  {
    if(cal.isLeapYear(cal.get(Calendar.YEAR)))
      return LEAP_MONTH_LENGTH[cal.get(Calendar.MONTH)];

    return MONTH_LENGTH[cal.get(Calendar.MONTH)];
  }

  // PRIVATE MEMBERS
  private boolean mIs9iOperationOrHigher;
  // TIMESTAMP reflection
  private static Class  _TIMESTAMP_CLASS = null;
  /**
   * No-argument timestampValue of oracle.sql.TIMESTAMP, used on the TimeZoneConvert branch.
   */
  private static Method  _TIMESTAMP_TIMESTAMPVALUE_METHOD = null;
  /**
   * timestampValue(Connection, Calendar) of TIMESTAMPLTZ, used to read the value back in the
   * source zone.
   */
  private static Method  _TIMESTAMP_VALUE_METHOD = null;
  /**
   * TIMESTAMP(Timestamp) constructor, set together with the method above on the first
   * TimeZoneConvert conversion.
   */
  private static Constructor _TIMESTAMP_CONSTRUCTOR = null;
  /**
   * When null, the reflective lookups in convertTimezone9i have not run yet.
   */
  private static Constructor _TIMESTAMPLTZ_CONSTRUCTOR = null;
  // Timezone reflection
  private static Method  _TIMEZONE_CONVERT_METHOD = null;
  /**
   * Supplies the connection, profiles, language and session ID for all lookups; set once in the
   * constructor.
   */
  private AppsContext mAppsContext;
}
