package oracle.apps.fnd.i18n.common.util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines an object that represents a specific instant in time and provides methods 
 * for setting, interpreting, and changing the moment in time represented by the 
 * <code>Calendar</code> object.
 * This class is an algorithmic counterpart of the 
 * <code>java.util.Calendar</code> class that additionally keeps nanoseconds
 * (see <code>java.sql.Timestamp</code>) and supports several calendar systems.
 * <p>
 * The inheriting classes are expected to implement a concrete calendar system. 
 * For example, see the {@link oracle.apps.fnd.i18n.common.util.GregorianCalendar} 
 * class implementation.
 */

public abstract class Calendar implements Serializable, Cloneable
{

    public static final String RCS_ID="$Header: Calendar.java 120.8 2011/11/14 18:52:17 builder ship $";
    public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion
                   (RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * Era is a calendar field value used in the calendars with multiple eras
   * (Japanese and Hijrah).
   */
  public final static int ERA       =0;

  /**
   * Year is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int YEAR      =1;

  /**
   * Month is a calendar field value used in the Gregorian calendar system. 
   * It starts from 0.
   */  
  public final static int MONTH     =2;

  /**
   * Week of Year is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int WEEK_OF_YEAR         =3;

  /**
   * Week of Month is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int WEEK_OF_MONTH        =4;

  /**
   * Date is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int DATE      =5;

  /**
   * Same as the DATE calendar field.
   * @see #DATE
   */  
  public final static int DAY_OF_MONTH        =5;

  /**
   * Day of Year is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int DAY_OF_YEAR         =6;

  /**
   * Day of Week is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int DAY_OF_WEEK          =7;

  /**
   * Day of Week in Month is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int DAY_OF_WEEK_IN_MONTH =8;

  /**
   * AM_PM is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int AM_PM     =9;

  /**
   * Hour is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int HOUR      =10;

  /**
   * Hour of the Day is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int HOUR_OF_DAY          =11;

  /**
   * Minute is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int MINUTE    =12;

  /**
   * Second is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int SECOND    =13;

  /**
   * Millisecond is a calendar field value used in the Gregorian calendar system.
   */  
  public final static int MILLISECOND=14;

  /**
   * Time zone UTC offset.
   */
  public final static int ZONE_OFFSET =15;

  /**
   * Daylight Saving Time UTC offset.
   */  
  public final static int DST_OFFSET=16;

  /**
   * Hours part of the UTC timezone offset.
   */
  public final static int ZONE_HOUR   =17;

  /**
   * Minutes part of the UTC timezone offset.
   */
  public final static int ZONE_MINUTE =18;

  /**
   * The field representing nanoseconds.
   */
  public final static int NANOSECOND=19;

  /**
   * The field representing the century.
   */
  public final static int CENTURY=20;

  /**
   * The field representing week of year according to ISO rules.
   */
  public final static int ISO_WEEK_OF_YEAR=21;

  /**
   * The number of supported fields.
   */
  public final static int FIELD_COUNT          =22;

  /**
   * The day of Sunday.
   */  
  public final static int SUNDAY          =1;

  /**
   * The day of Monday.
   */  
  public final static int MONDAY          =2;

  /**
   * The day of Tuesday.
   */  
  public final static int TUESDAY         =3;

  /**
   * The day of Wednesday.
   */  
  public final static int WEDNESDAY       =4;

  /**
   * The day of Thursday.
   */  
  public final static int THURSDAY        =5;

  /**
   * The day of Friday.
   */  
  public final static int FRIDAY          =6;

  /**
   * The day of Saturday.
   */  
  public final static int SATURDAY        =7;

  /**
   * Jan value is a month value used in the Gregorian calendar system.
   */  
  public final static int JANUARY         =0;

  /**
   * Feb value is a month value used in the Gregorian calendar system.
   */  
  public final static int FEBRUARY        =1;

  /**
   * Mar value is a month value used in the Gregorian calendar system.
   */  
  public final static int MARCH           =2;

  /**
   * Apr value is a month value used in the Gregorian calendar system.
   */  
  public final static int APRIL           =3;

  /**
   * May value is a month value used in the Gregorian calendar system.
   */  
  public final static int MAY             =4;

  /**
   * Jun value is a month value used in the Gregorian calendar system.
   */  
  public final static int JUNE            =5;

  /**
   * Jul value is a month value used in the Gregorian calendar system.
   */  
  public final static int JULY            =6;

  /**
   * Aug value is a month value used in the Gregorian calendar system.
   */  
  public final static int AUGUST          =7;

  /**
   * Sep value is a month value used in the Gregorian calendar system.
   */  
  public final static int SEPTEMBER       =8;

  /**
   * Oct value is a month value used in the Gregorian calendar system.
   */  
  public final static int OCTOBER         =9;

  /**
   * Nov value is a month value used in the Gregorian calendar system.
   */  
  public final static int NOVEMBER        =10;

  /**
   * Dec value is a month value used in the Gregorian calendar system.
   */  
  public final static int DECEMBER        =11;

  /**
   * Undecimber is a thirteenth month value used by some calendar systems.
   */  
  public final static int UNDECIMBER      =12;

  /**
   * AM value is a value used as the AM_PM calendar field.
   */  
  public final static int AM        =0;

  /**
   * PM value is a value used as the AM_PM calendar field.
   */  
  public final static int PM        =1;

  /**
   * GREGORIAN is the calendar type identifying the proleptic Gregorian calendar.
   */  
  public final static int GREGORIAN=0;

  /**
   * JAPANESE_IMPERIAL is the calendar type identifying the calendar used 
   * by the official imperial calendar of Japan.
   */  
  public final static int JAPANESE_IMPERIAL=1;

  /**
   * THAI_BUDDHA is the calendar type identifying the calendar used 
   * by the Thai Buddhist government.
   */  
  public final static int THAI_BUDDHA=2;

  /**
   * ENGLISH_HIJRAH is the calendar type identifying the traditional 
   * calendar of the Arabic nations.
   */  
  public final static int ENGLISH_HIJRAH=3;

  /**
   * ARABIC_HIJRAH is the calendar type identifying the official calendar of Saudi Arabia
   * and some other Arabic states.
   */
  public final static int ARABIC_HIJRAH=4;

  /**
   * ROC_OFFICIAL is the calendar type identifying the official calendar of Taiwan.
   */  
  public final static int ROC_OFFICIAL=5;

  /**
  * An array of integers giving the time field values of the current Calendar type.
  */
  protected int[] mFields;
  /**
  * An array of integers giving the time stamps values of the current Calendar type.
  */
  protected transient int[] mStamp;
  /**
  * The time in Java milliseconds.
  */
  protected long  mTime;
  /**
  * The number of nanoseconds.
  */
  protected int          mNanos = 0;
  /**
  * The calendar type code.
  */
  protected int          mCalendarType = GREGORIAN;
  /**
  * The flag indicating whether the time is set.
  */
  private   boolean      m_IsTimeSet;
  /**
  * The flag indicating whether the fields are set.
  */
  private   boolean      m_AreFieldsSet;
  /**
  * The transient variable indicating whether all calendar fields are set.
  */
  private   transient boolean m_AreAllFieldsSet;
  /**
  * The flag indicating whether the Calendar object is lenient.
  */
  private   boolean      m_Lenient = true;
  /**
  * The time zone for this Calendar.
  */
  private   TimeZone     m_Zone;
  /**
  * The underlying Java Gregorian Calendar object instantiated by this Calendar.
  */
  private java.util.GregorianCalendar m_JavaCal;
  /**
  * The default day of week for this Calendar.
  */
  private   int          m_FirstDayOfWeek;
  /**
  * The default minimum days in the first week for this Calendar.
  */
  private   int          m_MinimalDaysInFirstWeek;
   /*
    * Caches the used locales and the default days of week and minimal days
    * in the first week
    */
  private static Hashtable m_CachedLocaleData = new Hashtable(3);

  /*
   * Internal notion of stamp values.  They are defined as follows:
   *
   * UNSET: The field is unset.
   * INTERNALLY_SET: The field has been computed
   * MINIMUM_USER_STAMP: First available user time stamp value.
   */
  /**
  * The field is unset.
  */
  protected static final int UNSET = 0;
  /**
  * The field has been computed.
  */
  protected static final int INTERNALLY_SET = 1;
  /**
  * The first available user time stamp value.
  */
  protected static final int MINIMUM_USER_STAMP = 2;

  /**
  * The next time stamp to assign
  */
  protected int mNextStamp = MINIMUM_USER_STAMP;

  /**
  * Era constant for the before-current era of a calendar (altered Gregorian, Japanese)
  */
  protected final static int BE=0;
  /**
  * Era constant for the current era of a calendar (altered Gregorian, Japanese)
  */
  protected final static int AE=1;

  /**
  * The value of the <code>YEAR</code> of the hypothetical Jan 1 1970 00:00:00 0:00 (Epoch).
  */
  private static final int EPOCH_YEAR = 1970;
  /**
  * The Julian day number of the hypothetical Jan 1 1970 00:00:00 0:00 (Epoch).
  */
  private static final int EPOCH_JULIAN_DAY = 2440588;
  /**
  * The Julian day number of Jan 1 1 00:00:00 0:00 in the Gregorian propolectic calendar.
  */
  private static final int GREGORIAN_JAN_1_1_JULIAN_DAY = 1721426;

  /*
   * Useful milliseconds constants
   */
  /**
  * One second as number of milliseconds.
  */
  private static final int ONE_SECOND = 1000;
  /**
  * One minute as number of milliseconds.
  */
  private static final int ONE_MINUTE = 60*ONE_SECOND;
  /**
  * One hour as number of milliseconds.
  */
  private static final int ONE_HOUR   = 60*ONE_MINUTE;

  /**
  * One day as number of milliseconds.
  */
  private static final long ONE_DAY    = 24*(long)ONE_HOUR;

  /**
  * One week as number of milliseconds.
  */
  private static final long ONE_WEEK   = 7*ONE_DAY;
  /**
  * One hour as number of milliseconds.
  */
  private static final int MILLIS_PER_HOUR = 60*60*1000;
  /**
  * One minute as number of milliseconds.
  */
  private static final int MILLIS_PER_MINUTE = 60*1000;
  /**
  * The string names of the time fields.
  */
  private static final String FIELD_NAME[] = {
      ",ERA=", ",YEAR=", ",MONTH=", ",WEEK_OF_YEAR=", ",WEEK_OF_MONTH=", ",DAY_OF_MONTH=",
      ",DAY_OF_YEAR=", ",DAY_OF_WEEK=", ",DAY_OF_WEEK_IN_MONTH=", ",AM_PM=", ",HOUR=",
      ",HOUR_OF_DAY=", ",MINUTE=", ",SECOND=", ",MILLISECOND=", ",ZONE_OFFSET=",
      ",DST_OFFSET=", ",ZONE_HOUR=", ",ZONE_MINUTE=", ",NANOSECOND=", ",CENTURY=",
      ",ISO_WEEK_OF_YEAR="};

  /**
  * An array used to compute the day of the year for the Gregorian calendar.
  */
  private static final int GREGORIAN_NUM_DAYS[]= {
	0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
  /**
  * An array used to compute the day of the year for the Gregorian calendar in a leap year.
  */
  private static final int GREGORIAN_LEAP_NUM_DAYS[]= {
	0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

  /**
  * Constructs a calendar in the default time zone and with the default
  * locale.
  */
  protected Calendar()
  {
    this(TimeZone.getDefault(),Locale.getDefault());
  }

  /**
  * Constructs a calendar in the given time zone. The locale supplies the
  * first day of the week and the minimal days in the first week.
  * @param timezone The time zone.
  * @param aLocale The locale.
  */
  protected Calendar(TimeZone timezone, Locale aLocale)
  {
    mFields     = new int[FIELD_COUNT];
    mStamp      = new int[FIELD_COUNT];
    m_Zone      = timezone;
    m_JavaCal   = new java.util.GregorianCalendar(m_Zone);
    // Never switching to Julian rules makes the helper calendar proleptic Gregorian, matching
    // gregorianFieldInfo in getOffsets.
    m_JavaCal.setGregorianChange(new Date(Long.MIN_VALUE));
    setWeekCountData(aLocale);
  }

  /**
  * Gets an <code>Calendar</code> object for the default calendar system type,
  * time zine, and locale.
  * @return The default calendar instance.
  * @see getInstance(int calendarType)
  */
  public static Calendar getInstance()
  {
    return createCalendar(TimeZone.getDefault(), Locale.getDefault(), GREGORIAN);
  }

  /**
  * Gets an <code>Calendar</code> object of the given calendar type for the default
  * time zone and locale.
  * @param  calendarType The calendar type.
  * @return The instance of the calendar specified by the calendar type.
  * @see getInstance()
  */
  public static Calendar getInstance(int calendarType)
  {
    return createCalendar(TimeZone.getDefault(), Locale.getDefault(), calendarType);
  }

  /**
  * Gets an <code>Calendar</code> object for the default  
  * locale, and with the given timezone.
  * @param       zone  The time zone.
  * @return      A Gregorian calendar in the given time zone.
  * @see         getInstance()
  * @see         getInstance(TimeZone zone)
  */
  public static Calendar getInstance(TimeZone zone)
  {
    return createCalendar(zone, Locale.getDefault(), GREGORIAN);
  }

  /**
  * Gets an <code>Calendar</code> object for the given timezone
  * and of the given calendar type.
  * It uses the default locale settings.
  * @param  zone The time zone.
  * @param  calendarType one of the predefined calendar type constants
  * @return The calendar instance according to the default java locale settings.
  * @see getInstance()
  * @see getInstance(int calendarType)
  * @see getInstance(TimeZone zone)
  */
  public static Calendar getInstance(TimeZone zone, int calendarType)
  {
    return createCalendar(zone, Locale.getDefault(), calendarType);
  }

  /**
  * Gets an <code>Calendar</code> object for the given locale
  * and in the default timezone.
  * @param       aLocale  The locale.
  * @return      A Gregorian calendar in the default time zone.
  * @see         getInstance()
  * @see         getInstance(Locale aLocale)
  */
  public static Calendar getInstance(Locale aLocale)
  {
    return createCalendar(TimeZone.getDefault(), aLocale, GREGORIAN);
  }

  /**
  * Gets an <code>Calendar</code> object of the given calendar type for the
  * given locale and in the default timezone.
  * @param       aLocale  The locale.
  * @param       calendarType one of the predefined calendar type constants
  * @return      A calendar in the default time zone.
  * @see         getInstance()
  * @see         getInstance(Locale aLocale)
  */
  public static Calendar getInstance(Locale aLocale, int calendarType)
  {
    return createCalendar(TimeZone.getDefault(), aLocale, calendarType);
  }

  /**
  * Gets an <code>Calendar</code> object for the given timezone and locale.
  * @param       zone  The time zone.
  * @param       aLocale  The locale.
  * @return      A Gregorian calendar in the given time zone.
  * @see         getInstance()
  * @see         getInstance(Locale aLocale)
  * @see         getInstance(TimeZone zone)
  */
  public static Calendar getInstance(TimeZone zone, Locale aLocale)
  {
    return createCalendar(zone, aLocale, GREGORIAN);
  }

  /**
  * Gets an <code>Calendar</code> object of the given calendar type for the
  * given timezone and locale.
  * @param       zone  The time zone.
  * @param       aLocale  The locale.
  * @param       calendarType one of the predefined calendar type constants
  * @return      A calendar in the given time zone.
  * @see         getInstance()
  * @see         getInstance(Locale aLocale)
  * @see         getInstance(TimeZone zone)
  */
  public static Calendar getInstance(TimeZone zone, Locale aLocale, int calendarType)
  {
    return createCalendar(zone, aLocale, calendarType);
  }

  /**
  * Gets the time as a <code>Date</code>.
  */
  public final Date getTime()
  {
    return new Date(getTimeInMillis());
  }

  /**
  * Gets the calendar system time with nanoseconds
  */
  public final Timestamp getTimestamp()
  {
    // The time is cut to whole seconds because Timestamp takes the sub-second part from setNanos.
    // Example: 1500 ms with 500000000 ns gives Timestamp(1000) plus 0.5 s.
    Timestamp aTimestamp = new Timestamp( 1000*floorDivide(getTimeInMillis(), ONE_SECOND) );
    aTimestamp.setNanos( mNanos );
    return aTimestamp;
  }

  /**
  * Gets the Java epoch time
  */
  public final long getTimeInMillis()
  {
    if (!m_IsTimeSet)
      updateTime();
    return mTime;
  }

  /**
  * Sets the time from a <code>Date</code>.
  */
  public final void setTime( Date date )
  {
    setTimeInMillis(date.getTime());
  }

  /**
  * Sets the time with nanoseconds
  */
  public final void setTimestamp( Timestamp aTimestamp )
  {
    // The variable named millis holds nanoseconds of the second. Only its millisecond part is
    // added back to the whole seconds.
    int millis = aTimestamp.getNanos();
    setTimeInNanos(1000*floorDivide(aTimestamp.getTime(), ONE_SECOND) + (millis/1000000), millis);
  }

  /**
  * Sets the time in Java milliseconds
  */
  public final void setTimeInMillis( long millis )
  {
    // The remainder keeps the sign of millis. Example: -1 gives -1000000, moved to 999000000
    // within the preceding second.
    int nanos = (int)((millis % 1000)*1000000);
    if (nanos < 0) nanos += 1000000000;
    setTimeInNanos( millis, nanos );
  }

  /**
  * Sets the system calendar.
  * @param mTime The time in Java milliseconds.
  * @param nTime The nanoseconds part of the Java time.
  */
  private void setTimeInNanos( long mTime, int nTime )
  {
    mNanos = nTime;
    this.mTime = mTime;
    m_IsTimeSet = true;
    m_AreFieldsSet = false;
    // Fields are recomputed eagerly on every time assignment, so the condition always holds.
    if (!m_AreFieldsSet)
    {
      computeFields();
      m_AreFieldsSet = m_AreAllFieldsSet = true;
    }
  }

  /**
  * Gets the value for a given time field.
  * @param       field   the given time field.
  * @return      the value for the given time field.
  * @exception   ArrayIndexOutOfBoundsException if the specified field is out 
  * of range
  *              (<tt>field <0 || field >= FIELD_COUNT</tt>).
  * @see         #set(int field, int value)
  */
  public int get(int field)
  {
    complete();
    return internalGet(field);
  }

  /**
  * Gets the time field without recomputing the time from the fields.
  * @param field The given field for whose value is returned
  */
  final int internalGet(int field)
  {
    // There is no range check. A bad field index throws ArrayIndexOutOfBoundsException.
    return mFields[field];
  }

  /**
  * Sets the value of a time field without altering its time stamp or
  * recomputing the time.
  * @param field The field to be set
  * @param value The field value
  */
  final void internalSet(int field, int value)
  {
    // The stamp is left alone, so computed values never look user-set.
    mFields[field] = value;
  }

  /**
  * Sets clear to a field.
  */
  final void internalClear(int field)
  {
    mFields[field] = 0;
    mStamp[field] = UNSET;
    m_AreFieldsSet = m_AreAllFieldsSet = false;
  }

  /**
  * Sets the given time field to a value.
  * @param field The given time field.
  * @param value The value to be set for the given time field.
  * @see         #get(int field)
  */
  public void set(int field, int value)
  {
    // Milliseconds and nanoseconds are kept in step with each other
    m_IsTimeSet = false;
    if (field == MILLISECOND)
    {
      internalSet(field, value);
      // Setting MILLISECOND replaces the whole nanosecond value. For example, 5 becomes NANOSECOND
      // 5000000, and any sub-millisecond part is dropped.
      internalSet(NANOSECOND, value*1000000);
      mStamp[NANOSECOND] = mNextStamp++;
    }
    else if (field == NANOSECOND)
    {
      // Only NANOSECOND is range-checked here. MILLISECOND and the other fields are checked in
      // computeTime, and only when not lenient.
      if (value > 999999999 || value < 0)
      	throw
          new IllegalArgumentException("nanosecond > 999999999 or < 0");
      internalSet(field, value);
      internalSet(MILLISECOND, value/1000000);
      mStamp[MILLISECOND] = mNextStamp++;
    }
    else
      internalSet(field, value);
    // The named field gets its stamp after its paired millisecond or nanosecond field. This way
    // the field the caller set takes precedence in computeTime.
    mStamp[field] = mNextStamp++;
    // Compacting before the counter reaches Integer.MAX_VALUE keeps later stamps strictly greater
    // than earlier ones.
    if (mNextStamp == Integer.MAX_VALUE) adjustStamp();
    m_AreFieldsSet = false;
  }

  /**
  * Sets the values for the fields <tt>YEAR</tt>, 
  * <tt>MONTH</tt>, 
  * and <tt>DAY_OF_MONTH</tt>.
  * Previous values of other fields are retained.
  * If this is not desired, 
  * call <code>clear</code> first.
  * @param aYear  The new value for <tt>YEAR</tt>.
  * @param aMonth The new value for <tt>MONTH</tt>.
  * @param aDay   The new value for <tt>DAY_OF_MONTH</tt>.
  * @see     #set(int field, int value)
  * @see     #clear()
  */
  public final void set(int aYear, int aMonth, int aDay) 
  {
    set(YEAR, aYear);
    set(MONTH, aMonth);
    set(DATE, aDay);
  }

  /**
  * Sets the values for the fields <tt>YEAR</tt>, 
  * <tt>MONTH</tt>, 
  * <tt>DATE</tt>, <tt>HOUR_OF_DAY</tt>, <tt>MINUTE</tt>.
  * @param aYear  The new value for <tt>YEAR</tt>.
  * @param aMonth The new value for <tt>MONTH</tt>.
  * @param aDay   The new value for <tt>DATE</tt>.
  * @param aHour  The new value for <tt>HOUR_OF_DAY</tt>.
  * @param aMinute The new value for <tt>MINUTE</tt>.
  * @see     #set(int field, int value)
  */
  public final void set(int aYear, int aMonth, int aDay, int aHour, int aMinute) 
  {
    set(YEAR, aYear);
    set(MONTH, aMonth);
    set(DATE, aDay);
    set(HOUR_OF_DAY, aHour);
    set(MINUTE, aMinute);
  }

  /**
  * Sets the values for the fields <tt>YEAR</tt>, 
  * <tt>MONTH</tt>, 
  * <tt>DATE</tt>, <tt>HOUR_OF_DAY</tt>, <tt>MINUTE</tt>, <tt>SECOND</tt>.
  * @param aYear  The new value for <tt>YEAR</tt>.
  * @param aMonth The new value for <tt>MONTH</tt>.
  * @param aDay   The new value for <tt>DATE</tt>.
  * @param aHour  The new value for <tt>HOUR_OF_DAY</tt>.
  * @param aMinute The new value for <tt>MINUTE</tt>.
  * @param aSecond The new value for <tt>SECOND</tt>.
  * @see     #set(int field, int value)
  */
  public final void set(int aYear, int aMonth, int aDay, int aHour, int aMinute, int aSecond) 
  {
    set(YEAR, aYear);
    set(MONTH, aMonth);
    set(DATE, aDay);
    set(HOUR_OF_DAY, aHour);
    set(MINUTE, aMinute);
    set(SECOND, aSecond);
  }

  /**
  * Sets the values for the fields <tt>YEAR</tt>, 
  * <tt>MONTH</tt>, 
  * <tt>DATE</tt>, <tt>HOUR_OF_DAY</tt>, <tt>MINUTE</tt>, <tt>SECOND</tt>,
  * <tt>NANOSECOND</tt>.
  * @param aYear  The new value for <tt>YEAR</tt>.
  * @param aMonth The new value for <tt>MONTH</tt>.
  * @param aDay   The new value for <tt>DATE</tt>.
  * @param aHour  The new value for <tt>HOUR_OF_DAY</tt>.
  * @param aMinute The new value for <tt>MINUTE</tt>.
  * @param aSecond The new value for <tt>SECOND</tt>.
  * @param aNanosecond The new value for <tt>NANOSECOND</tt>.
  * @see     #set(int field, int value)
  */
  public final void set(
    int aYear, int aMonth, int aDay, int aHour, int aMinute, int aSecond, int aNanosecond) 
  {
    set(YEAR, aYear);
    set(MONTH, aMonth);
    set(DATE, aDay);
    set(HOUR_OF_DAY, aHour);
    set(MINUTE, aMinute);
    set(SECOND, aSecond);
    set(NANOSECOND, aNanosecond);
  }

  /**
  * Sets all the calendar field values and the time value (millisecond offset
  * from the <a HREF="Calendar.html#Epoch">Epoch</a>
  * of the calendar to undefined. This means that
  * <code>isSet()</code> will
  * return <code>false</code> for all the calendar fields and the time
  * value, and the calendar fields will be recomputed upon the next
  * call to      <code>get()</code>,      <code>getTime()</code> or <code>getTimeInMillis()</code>.
  * <p><em>Note:</em> Use <code>clear(field)</code> to reset only 
  *                    a particular field value.
  *
  * @see         #clear(int field)
  */
  public final void clear()
  {
    // After clear(), with nothing set, the time computes to Jan 1 1970 00:00 local time in this
    // calendar's zone and era.
    mFields = new int[FIELD_COUNT];
    mStamp  = new int[FIELD_COUNT];
    m_AreFieldsSet = m_AreAllFieldsSet = m_IsTimeSet = false;
  }

  /**
  * Sets the given calendar field value to undefined and marks the time
  * value for recomputation.
  * @param field the calendar field to clear.
  * @see         #clear()
  */
  public final void clear( int field )
  {
    // Clearing one field also forces the time to be recomputed from the remaining fields.
    mFields[field] = 0;
    mStamp[field] = UNSET;
    m_AreFieldsSet = m_AreAllFieldsSet = m_IsTimeSet = false;
  }

  /**
  * Determine if a given field of this calendar has been set.<br>
  * @param       field the given time field.
  * @return      true if the given field is set, false otherwise.
  */
  public final boolean isSet( int field )
  {
    return (mStamp[field] != UNSET);
  }

  /**
  * Compares this object against the specified object.
  * @param       anObject the object to compare against.
  * @return      true if equal; false, otherwise.
  */
  public boolean equals( Object anObject )
  {
    if( this == anObject )
      return true;

    if( !(anObject instanceof Calendar) )
      return false;
    
    Calendar that = (Calendar) anObject;
    // Only the instant in milliseconds, leniency, week data and zone are compared. Nanoseconds and
    // calendar type take no part.
    return    getTimeInMillis() == that.getTimeInMillis()
           && m_Lenient == that.m_Lenient
           && m_FirstDayOfWeek == that.m_FirstDayOfWeek
           && m_MinimalDaysInFirstWeek == that.m_MinimalDaysInFirstWeek
           && m_Zone.equals( that.m_Zone )
    ;
  }

  /**
  * Gets a hash code for this Calendar object.
  * @return      a hash code value.
  */
  public int hashCode()
  {
    // The time is left out, so the hash stays stable while the time changes. First day of week
    // (1..7) fits in bits 1-3.
    return (m_Lenient ? 1 : 0)
              | (m_FirstDayOfWeek << 1)
              | (m_MinimalDaysInFirstWeek << 4)
              | (m_Zone.hashCode() << 7)
    ;
  }

  /**
  * Determines if the <code>epoch</code> time represented by this Calendar object 
  * is before the one by anObject.
  * @param       anObject Calendar to be compared.
  * @return      true if this Calendar is before the one specified by anObject.
  *              Otherwise false.
  */
  public boolean before(Object anObject)
  {
    // A non-Calendar argument gives false and never throws.
    return anObject instanceof Calendar &&
       getTimeInMillis() < ((Calendar)anObject).getTimeInMillis();
  }

  /**
  * Determines if the <code>epoch</code> time represented by this Calendar object 
  * is after the one by anObject.
  * @param       anObject Calendar to be compared.
  * @return      true if this Calendar is after the one specified by anObject.
  *              Otherwise false.
  */
  public boolean after (Object anObject)
  {
    return anObject instanceof Calendar && 
      getTimeInMillis() > ((Calendar)anObject).getTimeInMillis();
  }

  /**
  * Adds or subtracts the specified amount of time to the given time field,
  * based on the calendar's rules.  For example, to subtract 5 days from
  * the current time of the calendar, you can achieve it by calling:
  * <p><code>add(field, -5)</code>.
  * @param  field the time field.
  * @param  amount the amount of date or time to be added to the field.
  */
  public void add(int field, int amount)
  {
    // complete() makes both mTime and ERA current before any branch reads them.
    if (amount == 0) return;   // Do nothing!
    //  Make sure the era field is set.
    complete();
    if( field == YEAR )
    {
      int year = internalGet(YEAR);
      int newYear;
      if( internalGetEra() == AE )
      {
        // Actual year is increasing
        newYear = year + amount;
        // Moving past year 1 switches era without a year 0. Example: AE year 2 plus -3 gives
        // newYear -1, which is BE year 2 (AE 2, AE 1, BE 1, BE 2).
        if( newYear > 0 )
          set(YEAR, newYear);
        else
        { //Era has changed
          set(YEAR, 1-newYear);
          set(ERA, BE);
        }
      }
      else if( internalGetEra() == BE )
      {
        // Actual year is decreasing in the BE era
        newYear = year - amount;
        if( newYear > 0 )
          set(YEAR, newYear);
        else
        { //Era has changed
          set(YEAR, 1-newYear);
          set(ERA, AE);
        }
      }
      else if (internalGetEra() == getCurrentEra())
      // Simply increase/decrease year - no conditions!
        set(YEAR, year+amount);
      else
      {
        // Delegate this work to the subclass.
        handleEra( internalGetEra(), year+amount );
      }
      // This pins the day so that Jan 31 plus one month lands on the last day of the new month,
      // not in the month after it.
      pinDayOfMonth();
    }
    else if( field == MONTH )
    {
      int month = internalGet(MONTH) + amount;
      int year = internalGet(YEAR);
      int yearAmount;
      if( month >= 0 )
      {
        yearAmount = month/12;
      }
      else
      {
        // Floor division of the month count into years: month -1 gives 0/12-1 = -1, -12 gives
        // -11/12-1 = -1, and -13 gives -2.
        yearAmount = (month+1)/12-1;
      }
      if( yearAmount != 0 )
      {
        // Increase/decrease the year according to the current era rules
        if (internalGetEra() == AE)
        {
          int newYear = year+yearAmount;
          if( newYear > 0 )
            set(YEAR, newYear);
          else
          {
            set(YEAR, 1-newYear);
            set(ERA, BE);
          }
        }
        else if( internalGetEra() == BE )
        {
          int newYear = year-yearAmount;
          if( newYear > 0 )
            set(YEAR, newYear);
          else
          {
            set(YEAR, 1-newYear);
            set(ERA, AE);
          }
        }
        else if (internalGetEra() == getCurrentEra())
        {
        // Simply increase/decrease year - no conditions!
          set(YEAR, year+yearAmount);
        }
        else
        { //Delegate this work to the subclass.
          handleEra (internalGetEra(), year+yearAmount);
        }
      }
      if( month >= 0 )
	set(MONTH, month%12);
      else
      {
	// Java's % keeps the sign, so -1 % 12 is -1 and is moved to 11, DECEMBER. The year was already
	// adjusted above.
	int _month = month%12;
	if (_month<0)
		_month += 12;
        set(MONTH, 0+_month);
      }
      pinDayOfMonth();
    }
    else if( field == ERA )
    {
      // Restrict the era change range.
      int era = internalGet(ERA)+amount;
      // The era is clamped into [BE, current era] and never wraps.
      if (era < BE)
        era = BE;
      if (era > getCurrentEra())
        era = getCurrentEra();
      set(ERA, era);
    }
    else
    {
      long delta = amount;
      boolean keepHourInvariant = true;
      int subNanos = 0;
      switch (field)
      {
      case MILLISECOND: keepHourInvariant = false; break;
      case NANOSECOND:
        delta = floorDivide((mNanos % 1000000) + (long)amount, 1000000);
        subNanos = (int)((mNanos % 1000000) + (long)amount - delta*1000000);
        break;
      case SECOND: delta *= ONE_SECOND; keepHourInvariant = false; break;
      case MINUTE: delta *= ONE_MINUTE; keepHourInvariant = false; break;
      case HOUR:
      case HOUR_OF_DAY:delta *= ONE_HOUR; keepHourInvariant = false; break;
      case AM_PM:
	// Convert delta to half-days.
	delta *= 12 * ONE_HOUR;
        break;
      case DAY_OF_WEEK:
      case DAY_OF_MONTH:
      case DAY_OF_YEAR:
	// Convert delta to days.
	delta *= ONE_DAY;
        break;
      case WEEK_OF_YEAR:
      case WEEK_OF_MONTH:
      case DAY_OF_WEEK_IN_MONTH:
      case ISO_WEEK_OF_YEAR:
	// Convert delta to weeks.
	delta *= ONE_WEEK;
        break;
      // Fields such as ZONE_OFFSET, DST_OFFSET, ZONE_HOUR, ZONE_MINUTE and CENTURY cannot be added
      // to.
      default:
	throw
          new IllegalArgumentException();
      }
      // Save the DST offset value before adding the time to be added.
      long dstOffset = 0;
      // Day, week and AM_PM amounts keep the local wall-clock hour across a DST change. Smaller
      // units move the absolute time exactly.
      if (keepHourInvariant)
	dstOffset = internalGet(DST_OFFSET);
      // Determine whether or not to adjust the hour.  If so, record the
      // existing DST offset, then add on the desired time amount, then
      // detect whether the raw DST offset has changed as a result (ala a DST
      // boundary with fall back or spring forward), then adjust the amount if 
      // necessary.
      setTimeInMillis(mTime + delta);
      if (keepHourInvariant)
      {
	// Example: adding a day across a spring-forward change moves DST_OFFSET from 0 to 3600000.
	// dstDiff is then -3600000, so the time is moved back an hour to keep the same local hour.
	// mTime is current here because complete() ran at the top.
	long dstDiff = dstOffset - internalGet(DST_OFFSET);
	if (dstDiff != 0)
	  setTimeInMillis(mTime + dstDiff);
      }
      if (subNanos != 0)
      {
        mNanos += subNanos;
        internalSet(NANOSECOND, mNanos);
      }
    }
  }

  /**
  * Adds or subtracts (by rolling) the specified amount of time to the given 
  * time field, based on the calendar's rules.
  * @param  field the time field.
  * @param  up direction of roll, rolling up (true) or down (false).
  */
  public void roll(int field, boolean up)
  {
    roll(field, up ? +1 : -1);
  }

  /**
  * Adds the specified (signed) amount to the specified calendar field without
  * changing larger fields.  A negative roll amount means to subtract instead
  * of add.
  *
  * @param       field the time field.
  * @param       amount the signed amount to add to the calendar <tt>field</tt>.
  */
  public void roll(int field, int amount)
  {

    if (amount == 0)
      return;

    // Some of the fields have different min and max values (according to the
    // calendar system) from year to year
    int min = 0;
    int max = 0;
    // For an out-of-range field, min and max stay 0 and the switch throws.
    if( (field >= 0) && (field < FIELD_COUNT) )
    {
      // Make sure the field values are computed from the time
      complete();
      min = getMinimum(field);
      max = getMaximum(field);
    }
    switch(field)
    {
    case YEAR:
    case ERA:
    case MINUTE:
    case SECOND:
    case MILLISECOND:
    case NANOSECOND:
    case AM_PM:
          // These fields are rolled within their minimum and maximum below.
      break;

    case MONTH:
      // The month wraps within 0..11 without changing the year. The day is then pinned to the new
      // month's length.
      int mon = (internalGet(MONTH) + amount) % 12;
      if (mon < 0)
        mon += 12;
      set(MONTH, mon);

      // Keep the day of month <= maximum
      int monthLen = monthLength(mon);
      if (internalGet(DATE) > monthLen)
        set(DATE, monthLen);
      return;

    case ISO_WEEK_OF_YEAR:
      // Increase/decrease the week number of the year
      // with ISO rules 2/4
      rollWeekOfYear(ISO_WEEK_OF_YEAR, amount,
                      MONDAY, 4);
      return;

    case WEEK_OF_YEAR:
      rollWeekOfYear(WEEK_OF_YEAR, amount,
                    getFirstDayOfWeek(), getMinimalDaysInFirstWeek());
     return;

    case WEEK_OF_MONTH:
      // Compute the week of month according to the amount to roll.
      int dayOfWeek = internalGet(DAY_OF_WEEK) - 
        getFirstDayOfWeek();
      if (dayOfWeek < 0)
        dayOfWeek += 7;
      int date = internalGet(DAY_OF_MONTH);
      int dayOfWeekFirstDate = (dayOfWeek - date + 1) % 7;
      if (dayOfWeekFirstDate < 0)
        dayOfWeekFirstDate += 7;
      
      int startDate;
      // The first partial week is week 1 only if it has at least the minimal days. Otherwise week
      // 1 starts at the next first-day-of-week.
      if (7 - dayOfWeekFirstDate < getMinimalDaysInFirstWeek())
        startDate = 8 - dayOfWeekFirstDate;
      else
        startDate = 1-dayOfWeekFirstDate;

      monthLen = monthLength(internalGet(MONTH));

      // Day following the end of the last week of the month
      int endDate = monthLen +
              7 - (monthLen - date + dayOfWeek)%7;

      // The date is wrapped within [startDate, endDate), which covers whole weeks, and then pinned
      // into the month. Example: a 30-day month starting on a Wednesday, Sunday first, minimum 1,
      // date 10. That gives startDate -2 and endDate 33. Rolling +3 gives (10+21+2)%35-2 = 31,
      // which is pinned to 30.
      int todow = (date
              +amount*7
              - startDate) % (endDate-startDate);
      if (todow < 0)
        todow += (endDate-startDate);
      todow += startDate;
      if (todow < 1)
        todow = 1;
      if (todow > monthLen)
        todow = monthLen;
      set(DATE, todow);
      return;

    case DATE:
      {
        max = monthLength(internalGet(MONTH));
        break;
      }

    case DAY_OF_YEAR:
      {
        long offset = amount*ONE_DAY;
        // from is the start of the year, so the day wraps within the year's length. mTime serves
        // as scratch for the offset within the year before being restored by setTimeInMillis. DST
        // is kept as in add.
        long from = mTime - ( (internalGet(DAY_OF_YEAR)-1)*ONE_DAY );
          // Change the time without changing the year
        int len = yearLength();
          mTime = (mTime + offset - from) % (len*ONE_DAY);
          if (mTime < 0)
            mTime += ( len*ONE_DAY );

        long dstOffset = internalGet(DST_OFFSET);
        setTimeInMillis(mTime + from);
        long dstDiff = dstOffset - internalGet(DST_OFFSET);
        if (dstDiff != 0)
          setTimeInMillis(mTime + dstDiff);
      }
      return;

    case DAY_OF_WEEK:
      {
        // Leave the time without changing the year or month
        long offset = amount*ONE_DAY;
        int leftover = internalGet(DAY_OF_WEEK) - 
          getFirstDayOfWeek();
        if (leftover < 0)
          leftover += 7;
        // from is the start of the current week per getFirstDayOfWeek, and the offset wraps within
        // 7 days.
        long from = mTime - ( leftover*ONE_DAY );
        mTime = (mTime + offset - from) % ONE_WEEK;
        if (mTime < 0)
          mTime += ONE_WEEK;
        long dstOffset = internalGet(DST_OFFSET);
        setTimeInMillis(mTime + from);
        long dstDiff = dstOffset - internalGet(DST_OFFSET);
        if (dstDiff != 0)
          setTimeInMillis(mTime + dstDiff);
      }
      return;

    case DAY_OF_WEEK_IN_MONTH:
      {
        // Leave the time without changing the year or month
        long offset = amount*ONE_WEEK;
        // leftover and maxLeftover count same-weekday occurrences before and after this day.
        // Example: day 10 of a 31-day month gives 1 and 3, so it cycles through 3, 10, 17, 24 and
        // 31.
        int leftover =
          (internalGet(DAY_OF_MONTH) - 1)/7;
        int maxLeftover =
          (monthLength(internalGet(MONTH)) - 
          internalGet(DAY_OF_MONTH))/7;
        long from = mTime - ( leftover*(ONE_WEEK) );
        long len = ONE_WEEK*(leftover + maxLeftover+1);
        mTime = (mTime + offset - from) % len;
        if (mTime < 0)
          mTime += len;
        long dstOffset = internalGet(DST_OFFSET);
        setTimeInMillis(mTime + from);
        long dstDiff = dstOffset - internalGet(DST_OFFSET);
        if (dstDiff != 0)
          setTimeInMillis(mTime + dstDiff);
      }
      return;

    case HOUR:
    case HOUR_OF_DAY:
      {
        // Roll the hour within the day by shifting the time
        Date start = getTime();
        int oldHour = internalGet(field);
        // The hour wraps modulo max+1 and the instant moves by the difference. Example:
        // HOUR_OF_DAY 23 rolled +2 with max 23 gives 1 and a shift of -22 hours.
        int newHour = (oldHour + amount) % (max + 1);
        if (newHour < 0)
          newHour += max + 1;
        setTime(new Date(start.getTime() + ONE_HOUR*(newHour - oldHour)));
      }
      return;

    default:
      throw
        new IllegalArgumentException();
    }

    // Generic wrap within [min, max]. Example: MINUTE 58 rolled +5 gives (63)%60 = 3.
    int range = max-min+1;
    int value = (internalGet(field)+amount-min)%range;
    if (value < 0)
      value += range;

    set(field, value+min);
  }

  /**
  * Helper method for the roll method.  Changes the current weekOfYear for 
  * those amounts which produce impossible weeks.
  * @param       field the time field to be rolled.
  * @param       amount the signed amount to add to the calendar <tt>field</tt>.
  * @param       startDayOfWeek the desired first day of week value.
  * @param       minForDays the desired minimal days in the Java first week.
  */
  private void rollWeekOfYear(int field, int amount, int startDayOfWeek, 
                                int minForDays) 
  {
    int weekOfYear = internalGet(field);
    int year = internalGet(YEAR);
    int day_of_year = internalGet(DAY_OF_YEAR);

    // A week that belongs to the adjacent year is counted in that year
    if (internalGet(MONTH) == JANUARY)
    {
      // A January day in week 52 or 53 belongs to the previous year, and a later day in week 1 to
      // the next. The year and day of year are moved to that year before wrapping.
      if (weekOfYear >= 52)
      {
        year -= 1;
        day_of_year += yearLength(year);
      }
    }
    else
    {
      if (weekOfYear == 1)
      {
        day_of_year -= yearLength(year);
        year += 1;
      }
    }
    
    int newWeek = weekOfYear + amount;
    
    if( newWeek < 1 || newWeek > 52 )
    {
      int len = yearLength(year);
      int dayOfWeek = internalGet(DAY_OF_WEEK) - startDayOfWeek;
      
      // Need to normalize
      if( dayOfWeek < 0 )
        dayOfWeek += 7;
      
      int first = (len - day_of_year + dayOfWeek) % 7;
      
      if( first < 0 )
        first += 7;
      
      // Last possible day_of_year
      int last = len-(first+1);
      // lastWeek becomes the number of weeks in that year. It counts the full weeks before the
      // final week, plus a leading partial week that has enough days, plus the final week if too
      // few of its days spill into the next year. ISO example: a 365-day year ending on a Thursday
      // gives last 361, then 51, then 52, then 53.
      int lastWeek = last/7;
      
      if( last - lastWeek*7 >= minForDays )
        lastWeek++;
      
      // First potential day
      if( (6-first) < minForDays )
        lastWeek++;
      
      // Normalize to 1-indexing
      newWeek = ((newWeek+lastWeek-1) % lastWeek)+1;
    }
    
    set(field, newWeek);
    set(YEAR, year);
  }

  /**
  * Sets the time zone with the given time zone value.
  * @param       value the given time zone.
  */
  public void setTimeZone(TimeZone value) 
  {
    // The instant is kept, and the fields are recomputed for the new zone on the next read.
    m_Zone = value;
    m_JavaCal.setTimeZone(m_Zone);
    m_AreFieldsSet = false;
  }

  /**
  * Returns this Calendar's time zone.
  * @return      the Calendar's Java time zone.
  * @see         TimeZone
  */
  public TimeZone getTimeZone()
  {
    return m_Zone;
  }


  /**
  * Returns the calendar type code for this Calendar.
  * @return the calendar system code for this Calendar instance.    
  */
  public int getType() 
  { 
    return mCalendarType; 
  }


  /**
  * Returns an array of all locales for which this class can be instantiated.
  * @return      an array of locales for which this class can be instantiated.
  */
  public synchronized static Locale[] getAvailableLocales()
  {
    return DateFormat.getAvailableLocales();
  }

  /**
  * Specifies whether or not date/time interpretation should be lenient.
  * If the flag is set to true, a <code>date</code> out of range will be
  * adjusted (that is, all fields will be validated and adjusted) according 
  * to each calendar's rules. For example, the date March 32nd of
  * a Gregorian calendar is equivalent to April 1st.
  * <p>If the flag is set to false,
  * an exception will be thrown if date or time is specified that conflicts with
  * the calendar fields.
  * @param       lenient <tt>true</tt> specifies date and time 
  * interpretation to be lenient;
  *  <tt>false</tt> specifies date and time interpretation to be strict.
  */
  public void setLenient(boolean lenient)
  {
    m_Lenient = lenient;
  }

  /**
  * Returns a Boolean value indicating whether or not date and time 
  * interpretation is lenient.
  * @return      <tt>true</tt> if the date and time interpretation mode 
  * is lenient;
  * <tt>false</tt> if it is strict.
  * @see         #setLenient(boolean lenient)
  */
  public boolean isLenient()
  {
    return m_Lenient;
  }

  /**
  * Sets what the first day of the week is. It is used for
  * WEEK_OF_MONTH and WEEK_OF_YEAR fields.
  * @param value the given first day of the week.
  * @see getFirstDayOfWeek()
  * @see setMinimalDaysInFirstWeek(int value)
  * @see getMinimalDaysInFirstWeek()
  */
  public void setFirstDayOfWeek(int value)
  {
    if (m_FirstDayOfWeek == value)
      return;
    m_FirstDayOfWeek = value;
    invalidateWeekFields();
  }

  /**
  * Returns what the first day of the week is; MONDAY for the ISO-8601.
  * @return      the first day of the week.
  * @see         #setFirstDayOfWeek(int)
  */
  public int getFirstDayOfWeek() 
  {
    return m_FirstDayOfWeek;
  }

  /**
  * Sets what the minimal days required in the first week of the year
  * are; For example, if the first week is defined as one that contains
  * the first day of the first month of a year, the value is 1.
  * @param       value the minimum days required in the first week of the year.
  * @see         #getMinimalDaysInFirstWeek()
  * @see         #setMinimalDaysInFirstWeek(int)
  */
  public void setMinimalDaysInFirstWeek(int value)
  {
    if( m_MinimalDaysInFirstWeek == value )
    {
      return;
    }
    m_MinimalDaysInFirstWeek = value;
    invalidateWeekFields();
  }

  /**
  * Returns the minimum number of days required in the first week of the year.
  * @return      the minimal number of days required in the first week of the 
  * year.
  * @see         #setMinimalDaysInFirstWeek(int value)
  * @see         #setFirstDayOfWeek(int)
  * @see         #getFirstDayOfWeek()
  */
  public int getMinimalDaysInFirstWeek()
  {
    return m_MinimalDaysInFirstWeek;
  }

  /**
  * Determines if the given year is a leap year in this Calendar.
  * Each calendar class implements is own rules for the leap year calendar.
  * @param       year is one that is to be determined whether or not it is
  * a leap year.
  * @return      true if the given year is a leap year
  */
  public abstract boolean isLeapYear(int year);

  /**
  * Returns the minimum value for the given calendar field of this Calendar.
  * @param field the given calendar field.
  * @return      the minimum value for the given calendar field.
  * @see         java.util.Calendar#getMinimum(int)
  */
  public abstract int getMinimum(int field);

  /**
  * Returns the maximum value for the given calendar field of this object.
  * @param field the given calendar field.
  * @return      the maximum value for the given calendar field.
  * @see         java.util.GregorianCalendar#getMaximum(int)
  */
  public abstract int getMaximum(int field);

  /**
  * Returns the highest minimum value for the given calendar field of this
  * calendar.
  * @param field the given calendar field.
  * @return      the highest minimum value for the given calendar field.
  */
  public abstract int getGreatestMinimum(int field);

  /**
  * Returns the lowest maximum value for the given calendar field of this
  * calendar.
  * @param field the given calendar field.
  * @see         java.util.GregorianCalendar#getMaximum(int)
  */
  public abstract int getLeastMaximum(int field);

  /**
  * Returns the minimum value that this calendar field could actually
  * have, taking into account the current time value.
  * @param       field the calendar field.
  * @return      the minimum of the given calendar field for the time value
  *              of this Calendar.
  * @see getLeastMaximum(int)
  * @see getActualMaximum(int)
  */
  public int getActualMinimum(int field)
  {
    // This probes downward on a lenient copy until normalization changes the value set. The last
    // value that held is the answer.
    int fieldValue = getGreatestMinimum(field);
    int endValue = getMinimum(field);
    if (fieldValue == endValue)
      return fieldValue;

    Calendar work = (Calendar)clone();
    work.setLenient(true);
    int result = fieldValue;
    do
    {
      work.set(field, fieldValue);
      if (work.get(field) != fieldValue)
        return result;
      else
        result = fieldValue;
      fieldValue --;
    }while (fieldValue >= endValue);
    return result;
  }

  /**
  * Returns the maximum value that this calendar field could actually
  * have, taking into account the current time value.
  *
  * @param       field the calendar field.
  * @return      the maximum of the given calendar field for the time value
  * of this Calendar.
  * @see         #getLeastMaximum(int)
  * @see         #getMaximum(int)
  * @see         #getMinimum(int)
  */
  public int getActualMaximum(int field)
  {
    // Example: DAY_OF_MONTH in a 28-day February has least maximum 28. Setting 29 reads back 1, so
    // 28 is returned.
    int fieldValue = getLeastMaximum(field);
    int endValue = getMaximum(field);
    if (fieldValue == endValue)
      return fieldValue;

    Calendar work = (Calendar)clone();
    work.setLenient(true);

    // Pinning the day of week keeps a probed week number from spilling into a neighbouring week.
    if (field == WEEK_OF_YEAR || field == WEEK_OF_MONTH)
      work.set(DAY_OF_WEEK, m_FirstDayOfWeek);

    if (field == ISO_WEEK_OF_YEAR)
      work.set(DAY_OF_WEEK, MONDAY);

    int result = fieldValue;
    do
    {
      work.set(field, fieldValue);
      if (work.get(field) != fieldValue)
        return result;
      else
        result = fieldValue;
      fieldValue ++;
    }while (fieldValue <= endValue);
    return result;
  }

  /**
  * Creates and returns a copy of this object.
  * @return      a copy of this Calendar.
  */
  public Object clone()
  {
    try
    {
      // The arrays, zone and helper calendar are copied so that the clone and the original never
      // share mutable state.
      Calendar result = (Calendar)super.clone();
      result.mFields = new int[FIELD_COUNT];
      result.mStamp = new int[FIELD_COUNT];
      System.arraycopy(mFields, 0, result.mFields, 0, FIELD_COUNT);
      System.arraycopy(mStamp, 0, result.mStamp, 0, FIELD_COUNT);
      result.m_Zone = (TimeZone) m_Zone.clone();
      result.m_JavaCal = (java.util.GregorianCalendar)m_JavaCal.clone();
      return result;
    }
    catch (CloneNotSupportedException e)
      {
        throw new InternalError();
      }
  }


  /**
  * Returns a String representation of this Calendar.
  * @return      a String representation of this Calendar.
  */
  public String toString()
  {
    StringBuffer result = new StringBuffer();
    result.append(getClass().getName())
    .append("[time=")
    .append(m_IsTimeSet ? String.valueOf(mTime) : "?")
    .append(",areFieldsSet=")
    .append(m_AreFieldsSet)
    .append(",areAllFieldsSet=")
    .append(m_AreAllFieldsSet)
    .append(",lenient=")
    .append(m_Lenient)
    .append(",zone=")
    .append(m_Zone)
    .append(",firstDayOfWeek=")
    .append(m_FirstDayOfWeek)
    .append(",minimalDaysInFirstWeek=")
    .append(m_MinimalDaysInFirstWeek);

    for (int i=0; i<FIELD_COUNT; i++)
    {
       // Unset fields print as "?".
       result.append(FIELD_NAME[i]).append(isSet(i) ? String.valueOf(mFields[i]) : "?");
    }
    result.append(']');
    return result.toString();
  }


  /**
  * Make sure the time fields are lazy-calculated.
  */
  private void complete()
  {
    // The time must be computed before the fields, since the fields are derived from it.
    if (!m_IsTimeSet) updateTime();
    if (!m_AreFieldsSet)
    {
      computeFields();
      m_AreFieldsSet = m_AreAllFieldsSet = true;
    }
  }


  /**
  * Update the time fields; update the date if necessary and invalidate 
  * time fields.
  */
  private void updateTime()
  {
    computeTime();
    // Always recompute the fields if the time does not reflect all field
    // settings.
    if (isLenient() || !m_AreAllFieldsSet)
    {
      // In lenient mode the fields are always recomputed from the time, for example March 32
      // becomes April 1. Strict mode keeps a complete, validated field set.
      m_AreFieldsSet = false;
    }
    m_IsTimeSet = true;
  }

  /**
  * Compute the time value (millisecond offset from the 
  * <a HREF="Calendar.html#Epoch">Epoch</a>)
  * from the field values. Among conflicting fields the most recently set
  * ones take precedence. Fields that did not take part in the computation
  * are cleared afterwards.
  */
  private void computeTime()
  {

    // Strict mode rejects out-of-range fields before any computation. So get(), getTime() and
    // equals() can throw IllegalArgumentException here.
    if (!isLenient() && !validateFields())
	throw
            new IllegalArgumentException();

    // First, calculate date fields
    int year = (mStamp[YEAR]==UNSET) ? EPOCH_YEAR
                                       : internalGet(YEAR);
    // YEAR is always treated as used. An unset YEAR defaults to 1970.
    int bits = (1<<YEAR);
    int era  = getCurrentEra();
    if (mStamp[ERA] != UNSET)
    {
        era  = internalGet(ERA);
        bits |= (1<<ERA);
    }
    // Get number of Julian days corresponding to the specified era and year
    // Bits will be updated with the calendar-specific field precedences
    int[] precedence = { bits };
    // The one-element array lets computeJulianDay add the bits of the date fields it used.
    long millis = julianDayToMillis(computeJulianDay(era, year, precedence));
    bits = precedence[0];

    // Second, calculate time fields - low-order fields in a calendar
    int deltaMillis = 0;
    int highStamp = mStamp[HOUR_OF_DAY];
    int lowStamp = mStamp[HOUR];
    int maxStamp = (lowStamp>highStamp) ? lowStamp : highStamp;

    if (maxStamp != UNSET)
    {
      if (maxStamp==highStamp)
      {
        deltaMillis += internalGet(HOUR_OF_DAY);
        bits |= (1<<HOUR_OF_DAY);
      }
      else
      {
        deltaMillis += internalGet(HOUR);
        bits |= (1<<HOUR);
        if (mStamp[AM_PM] != UNSET)
        {
          deltaMillis += (12*internalGet(AM_PM));
          bits |= (1<<AM_PM);
        }
      }
    }
    deltaMillis *= 60;
    if (mStamp[MINUTE] != UNSET)
    {
      deltaMillis += internalGet(MINUTE);
      bits |= (1<<MINUTE);
    }
    deltaMillis *= 60;
    if (mStamp[SECOND] != UNSET)
    {
      deltaMillis += internalGet(SECOND);
      bits |= (1<<SECOND);
    }
    deltaMillis *= 1000;
    // The milliseconds are taken from the nanoseconds field
    if (mStamp[MILLISECOND] != UNSET)
    {
      bits |= (1<<MILLISECOND);
    }
    if (mStamp[NANOSECOND] != UNSET)
    {
      mNanos   = internalGet(NANOSECOND);
      deltaMillis += mNanos/1000000; // The elementary milliseconds precision
      bits |= (1<<NANOSECOND);
    }
    long localTime = millis + deltaMillis;

    // User-set ZONE_HOUR or ZONE_MINUTE override the time zone. Offsets that were only computed
    // (INTERNALLY_SET) are ignored, and the zone is used instead.
    if ((mStamp[ZONE_HOUR] < MINIMUM_USER_STAMP)
        && (mStamp[ZONE_MINUTE] < MINIMUM_USER_STAMP))
    {
      int ofs = 0;
      if (mStamp[ZONE_OFFSET] >= MINIMUM_USER_STAMP)
      {
        ofs  = internalGet(ZONE_OFFSET);
        bits |= (1<<ZONE_OFFSET);
      }
      else ofs = m_Zone.getRawOffset();
      // Without a user DST_OFFSET, the DST part is looked up for the local wall time, not for a
      // UTC instant.
      if (mStamp[DST_OFFSET] >= MINIMUM_USER_STAMP)
      {
        ofs += internalGet(DST_OFFSET);
        bits |= (1<<DST_OFFSET);
      }
      else
      {
        int[] offsets = getOffsets(localTime);
        ofs += offsets[1];
      }
      mTime = localTime - ofs;
    }
    else
    {
      // The explicit UTC offset fields take precedence over the time zone
      int utcHofs = 0;
      int utcMofs = 0;
      if (mStamp[ZONE_HOUR] >= MINIMUM_USER_STAMP)
      {
        utcHofs = internalGet(ZONE_HOUR)*60*60*1000;
        bits    |= (1<<ZONE_HOUR);
      }
      if (mStamp[ZONE_MINUTE] >= MINIMUM_USER_STAMP)
      {
        utcMofs = internalGet(ZONE_MINUTE)*60*1000;
        bits    |= (1<<ZONE_MINUTE);
      }
      // ZONE_MINUTE is taken as a magnitude and gets its sign from ZONE_HOUR. It is signed by
      // itself only when the hour is 0. Example: hour -3 and minute 30 give -12600000 ms (-3:30).
      int ofs = utcHofs > 0 ? utcHofs + utcMofs
                            : ((utcHofs < 0)  ?    utcHofs - utcMofs
                                              : utcMofs);
      mTime = localTime - ofs;
    }
    // Compute the ERA, AM_PM, and DST calendar fields
    if (isLenient())
      computeFieldsImpl();
    // Set fields that did not decide the time are cleared, so conflicting leftovers cannot be read
    // back as if they matched it.
    for (int i = 0; i < mFields.length; ++i)
    {
      if (isSet(i))
      {
        int mask = (1<<i);
        if ((bits&mask) != mask)
          // The field did not take part in the computation
          internalClear(i);
        else
          mStamp[i] = INTERNALLY_SET;
      }
    }
  }


  /**
  * Computes the calendar field values relative to the epoch time and
  * marks them as internally set.
  */
  private void computeFields()
  {
    computeFieldsImpl();
    for (int i = 0; i < FIELD_COUNT; ++i)
      mStamp[i] = INTERNALLY_SET;
  }


  /**
  * Computes the reference calendar fields.
  */
  private void computeFieldsImpl()
  {
    int ofs[]  = new int[2];
    m_JavaCal.setTime(new Date(mTime));
    ofs[0] = m_JavaCal.get(java.util.Calendar.ZONE_OFFSET);
    ofs[1] = m_JavaCal.get(java.util.Calendar.DST_OFFSET);
    int totOfs = ofs[0] + ofs[1];
    long normTime = mTime + totOfs;

    // Keep the normalized time in range, but not at edge
    if (mTime > 0 && normTime < 0 && totOfs > 0) {
      normTime = Long.MAX_VALUE;
    } else if (mTime < 0 && normTime > 0 && totOfs < 0) {
      normTime = Long.MIN_VALUE;
    }
    timeToFields( normTime, false );

    // Milliseconds within the local day, never negative because the division is a floor.
    int mils = (int)(normTime - floorDivide(normTime,ONE_DAY) * ONE_DAY);
    if (mils<0) mils += ONE_DAY;
    internalSet(MILLISECOND, mils % 1000);
    int secs = mils/1000;
    internalSet(SECOND,      secs %   60);
    int mins = secs/60;
    internalSet(MINUTE,      mins %   60);
    int hour = mins/60;
    internalSet(HOUR_OF_DAY, hour      );
    // HOUR_OF_DAY 13 gives AM_PM 1 and HOUR 1, and 0 gives AM 0 and HOUR 0.
    internalSet(AM_PM,       hour/12   );
    internalSet(HOUR,        hour% 12  );
    internalSet(ZONE_OFFSET, ofs[0]    );
    internalSet(DST_OFFSET,  ofs[1]    );
    // Java division truncates, so +5:30 gives 5 and 30, and -3:30 gives -3 and -30.
    internalSet(ZONE_HOUR, totOfs/ONE_HOUR);
    internalSet(ZONE_MINUTE, (totOfs%ONE_HOUR)/ONE_MINUTE);
    internalSet(NANOSECOND,  mNanos);
    // Year 2000 is century 20, 2001 is 21, and 1999 is 20.
    internalSet(CENTURY,    internalGet(YEAR)/100 + ((internalGet(YEAR)%100) > 0 ? 1 : 0));
  }

  /**
  * Return the Daylight Saving Time and The Zone timezone offsets in Java
  * milliseconds used by this Calendar.
  * @param date The date in Java time.
  */

  private final int[] getOffsets(long date)
  {
    // This method finds the UTC instant of the local wall time through the proleptic helper
    // calendar. Local time minus that instant is the total offset, and minus the raw offset it is
    // the DST part. It changes m_JavaCal's fields.
    int fields[] = gregorianFieldInfo(millisToJulianDay(date));

    int year= fields[1], month=fields[2], dayOfMonth=fields[3];
    int millisInDay = (int)(date - (date/ONE_DAY) * ONE_DAY);
    if (millisInDay < 0) millisInDay += ONE_DAY;
    int millis = millisInDay % 1000; millisInDay /= 1000;
    int secs   = millisInDay % 60;   millisInDay /= 60;
    int mins   = millisInDay % 60;   millisInDay /= 60;
    int hours  = millisInDay;

    // Find out whether this date is in DLS
    m_JavaCal.set(year, month, dayOfMonth, hours, mins, secs);
    m_JavaCal.set(java.util.Calendar.MILLISECOND, millis);
    // Example: wall time 12:00 in a zone with raw +1h during DST resolves to 10:00 UTC. The
    // difference is 2h, so dstOffset is 1h.
    long javaTime = m_JavaCal.getTime().getTime();

    // Get the DLS offset adjustment from the java calendar
    int rawOffset = m_Zone.getRawOffset();
    // We calculate the DST offset as basically the difference
    // between the Java Calendar and our calendar less the raw offset.
    int dstOffset = (int)(date-javaTime-rawOffset);
    int[] offsets = new int[2];
    offsets[0] = rawOffset;
    offsets[1] = dstOffset;
    return offsets;
  }

  /**
  * Returns the fields of the given Julian day number in this calendar system:
  * era, year, zero-based month, day of month, day of week and zero-based
  * day of year.
  * @param date the Julian day number.
  */
  protected abstract int[] fieldInfo (long date);
  

  /**
  * Computes the julian day number from the date fields.
  * Among conflicting fields the most recently set ones are used.
  * @param era the era.
  * @param year the year.
  * @param precedence a one-element array holding the bits of the fields
  *                   used so far; the bits of the fields used here are added.
  * @return the Julian day number.
  */
  private final long computeJulianDay(int era, int year, int precedence[])
  {
    int month = 0;
    int bits = precedence[0];
    int dowStamp = mStamp[DAY_OF_WEEK];
    int monthStamp = mStamp[MONTH];
    int domStamp = mStamp[DAY_OF_MONTH];
    int womStamp = aggregateStamp(mStamp[WEEK_OF_MONTH], dowStamp);
    int dowimStamp = aggregateStamp(mStamp[DAY_OF_WEEK_IN_MONTH], dowStamp);
    int doyStamp = mStamp[DAY_OF_YEAR];
    int woyStamp = aggregateStamp(mStamp[WEEK_OF_YEAR], dowStamp);
    int isoWoyStamp = aggregateStamp(mStamp[ISO_WEEK_OF_YEAR], dowStamp);

    // The most recently stamped combination decides how the day is found. Week fields only count
    // together with DAY_OF_WEEK, through aggregateStamp.
    int bestStamp = domStamp;
    if (womStamp > bestStamp)
      bestStamp = womStamp;
    if (dowimStamp > bestStamp)
      bestStamp = dowimStamp;
    if (doyStamp > bestStamp)
      bestStamp = doyStamp;
    if (woyStamp > bestStamp)
      bestStamp = woyStamp;
    if (isoWoyStamp > bestStamp)
      bestStamp = isoWoyStamp;

    // With no combination set, bare week fields are used. If those are also unset, MONTH alone is
    // used, with day 1.
    if (bestStamp == UNSET)
    {
      womStamp = mStamp[WEEK_OF_MONTH];
      dowimStamp = Math.max(mStamp[DAY_OF_WEEK_IN_MONTH], dowStamp);
      woyStamp = mStamp[WEEK_OF_YEAR];
      Math.max(Math.max(womStamp, dowimStamp), woyStamp);
      isoWoyStamp = mStamp[ISO_WEEK_OF_YEAR];
      bestStamp = Math.max(Math.max(Math.max(womStamp, dowimStamp), woyStamp), isoWoyStamp);
      if (bestStamp == UNSET)
      {
        domStamp = monthStamp;
        bestStamp = monthStamp;
      }
    }

    boolean useMonth = false;
    // A week-in-month field wins only if it was set no earlier than either week-of-year field.
    if (bestStamp == domStamp
        || (bestStamp == womStamp
            && mStamp[WEEK_OF_MONTH] >= Math.max(mStamp[WEEK_OF_YEAR], mStamp[ISO_WEEK_OF_YEAR]))
        || (bestStamp == dowimStamp
            && mStamp[DAY_OF_WEEK_IN_MONTH] >= Math.max(mStamp[WEEK_OF_YEAR], mStamp[ISO_WEEK_OF_YEAR])))
    {
      useMonth = true;
      month = (monthStamp != UNSET) ? internalGet(MONTH) - JANUARY : JANUARY;
      if (month < 0 || month > 11)
      {
        // Move whole years out of the month value
        int[] remainder = new int[1];
        // The month is brought into 0..11 by moving whole years. Example: 13 gives year+1 and
        // month 1, and -1 gives year-1 and month 11 because the remainder is never negative.
        year += floorDivide(month, 12, remainder);
        month = remainder[0];
      }
      bits |= (1<<MONTH);
    }

    long julianDay = yearToJulianDay(era, year);
    int firstDayOfWeek = getFirstDayOfWeek();
    int minDays = getMinimalDaysInFirstWeek();
    // Era BE years are turned into extended years: BE 1 becomes 0, and BE 2 becomes -1.
    int extendedYear = (era == BE) ? 1 - year : year;
    long result;
    if (useMonth)
    {
      // yearToJulianDay gives the day before the first day of the year, so a 1-based date added to
      // monthStart lands on the right day. The same holds for DAY_OF_YEAR below.
      long monthStart = julianDay + monthDays(month, extendedYear);
      int date;
      if (bestStamp == domStamp)
      {
        if (mStamp[DAY_OF_MONTH] != UNSET)
        {
          date = internalGet(DAY_OF_MONTH);
          bits |= (1<<DAY_OF_MONTH);
        }
        else
          date = 1;
      }
      else
      {
        // Day of week of the first day of the month, relative to the first day of week
        int firstDow = julianDayToDayOfWeek(monthStart + 1) - firstDayOfWeek;
        if (firstDow < 0)
          firstDow += 7;
        int dow = 0;
        if (dowStamp != UNSET)
        {
          dow = internalGet(DAY_OF_WEEK) - firstDayOfWeek;
          if (dow < 0)
            dow += 7;
          bits |= (1<<DAY_OF_WEEK);
        }
        // The date may be 0 or negative for a weekday that falls before the 1st in week 1.
        // WEEK_OF_MONTH and lenient handling accept this.
        date = 1 - firstDow + dow;
        if (bestStamp == womStamp)
        {
          if (7 - firstDow < minDays)
            date += 7;
          date += 7 * (internalGet(WEEK_OF_MONTH) - 1);
          bits |= (1<<WEEK_OF_MONTH);
        }
        else
        {
          if (date < 1)
            date += 7;
          int dowim;
          if (mStamp[DAY_OF_WEEK_IN_MONTH] != UNSET)
          {
            dowim = internalGet(DAY_OF_WEEK_IN_MONTH);
            bits |= (1<<DAY_OF_WEEK_IN_MONTH);
          }
          else
            dowim = 1;
          // Negative counts run from the month's end. Example: in a 31-day month whose first
          // matching weekday is the 3rd, -1 gives 3+((31-3)/7-1+1)*7 = 31, and -2 gives 24. A
          // count of 0 is rejected by validateFields when not lenient.
          if (dowim >= 0)
            date += 7 * (dowim - 1);
          else
            // Negative values count from the end of the month
            date += ((monthLength(month, extendedYear) - date) / 7 + dowim + 1) * 7;
        }
      }
      result = monthStart + date;
    }
    else if (bestStamp == doyStamp)
    {
      result = julianDay + internalGet(DAY_OF_YEAR);
      bits |= (1<<DAY_OF_YEAR);
    }
    else
    {
      int weekField = WEEK_OF_YEAR;
      // ISO_WEEK_OF_YEAR, when newer, switches to Monday as first day and 4 minimal days, whatever
      // the locale data says.
      if (isoWoyStamp > woyStamp)
      {
        firstDayOfWeek = MONDAY;
        minDays = 4;
        weekField = ISO_WEEK_OF_YEAR;
      }
      // Day of week of the first day of the year, relative to the first day of week
      int firstDow = julianDayToDayOfWeek(julianDay + 1) - firstDayOfWeek;
      if (firstDow < 0)
        firstDow += 7;
      int dow = 0;
      if (dowStamp != UNSET)
      {
        dow = internalGet(DAY_OF_WEEK) - firstDayOfWeek;
        if (dow < 0)
          dow += 7;
        bits |= (1<<DAY_OF_WEEK);
      }
      int date = 1 - firstDow + dow;
      // If Jan 1's partial week is shorter than minDays, week 1 begins a week later.
      if (7 - firstDow < minDays)
        date += 7;
      date += 7 * (internalGet(weekField) - 1);
      bits |= (1<<weekField);
      result = julianDay + date;
    }
    precedence[0] = bits;
    return result;
  }

  

  /**
  * Returns the Julian day number from which the days of the given year
  * are counted.
  * @param era the era.
  * @param year The year.
  */
  protected abstract long yearToJulianDay(int era, int year);
 
  /**
  * Returns number of days to the beginning of a month.
  * Leap years have to te adjusted separatenly (Gregorian style).
  * @param  month a month value.
  * @return the number of days after Jan 1 that the month specified by the value 
  * begins.
  */
  protected abstract int monthDays(int month, int year);

  /**
  * Returns number of days to the beginning of a month in a non-leap year.
  * Leap years have to te adjusted separatenly (Gregorian style).
  * @param  month a month value.
  * @return the number of days after Jan 1 that the month specified by the value 
  * begins in an ordinary (not a leap) year.
  */
  protected abstract int monthDays(int month);

  protected abstract int monthLength(int month, int year);

  protected abstract int monthLength(int month);
  
  /**
  * Returns the number of days in a year.
  * @param year the year.
  * @return the numer of days in a year.
  */
  protected abstract int yearLength(int year);

  /**
  * Returns the number of days in the current year.
  * @return the numer of days in a year.
  */
  protected abstract int yearLength();

  /**
  * Performs specific Era-related calculations of the fields.
  * @param eraCode a BE or AE value.
  * @param yearChecked the year of the calendar.
  */
  protected abstract void handleEra(int eraCode, int yearChecked);
 
  /**
  * Return the era of the ordinary era dates (non-altered Gregorian).
  */
  protected abstract int getCurrentEra();

  /**
   * An unset ERA counts as the current era.
   */
  protected final int internalGetEra()
  {
    return isSet(ERA) ? internalGet(ERA) : getCurrentEra();
  }

  /**
  * Computes the proleptic Gregorian calendar fields of a Julian day number.
  * @param date the Julian day number.
  * @return The calendar fields information in the following sequence:
  * era, year, month, day of month, day of week, day of year.
  */

  final int[] gregorianFieldInfo (long date)
  {
    long days = date - GREGORIAN_JAN_1_1_JULIAN_DAY;

    int n400; // number of 400-year cycles since Jan 1, 1
    int n100; // number of 100-year cycles within n400
    int n4;   // number of 4-year cycles
    int n1;   // number of remaining years
    int year; // The year in internal units.
    int dayOfYear; // 0-based day-in-year
    if (days > 0)
    {
        n400 = (int)(days / (400*365 + 97)); // 400 years, incl. 97 leap days
        int rem = (int)(days % (400*365 + 97));
        n100 = rem / (100*365 + 24); // 100 years, incl. 24 leap days
        rem = rem % (100*365 + 24);
        n4   = rem / (4*365 + 1);    // 4 years, incl. 1 leap day
        rem = rem % (4*365 + 1);
        n1   = rem / 365;
        dayOfYear  = rem % 365;
    } else {
        int[] n = new int[1];
        n400 = floorDivide(days,400*365 + 97, n);
        n100 = floorDivide(n[0],100*365 + 24, n);
        n4 = floorDivide(n[0],4*365 + 1, n);
        n1 = floorDivide(n[0],365, n);
        dayOfYear = n[0];
    }
    // Extended year, where 0 stands for 1 BC.
    year = 400*n400 + 100*n100 + 4*n4 + n1;
    // n100 or n1 reaches 4 only on the last day of a 400-year or 4-year cycle, which must be the
    // 366th day of a leap year. Example: days 146096 gives n100 4 and year 400, so it is that
    // year's day 365 (zero-based) and no 1 is added. Every other day turns the count of whole
    // elapsed years into a 1-based year.
    if (n100 != 4 && n1 != 4)
        ++year;
    else dayOfYear = 365;
    boolean leapYear = (year%4 == 0) && ((year%100 != 0) || (year%400 == 0));
    // Day 0 here is Jan 1 of year 1, a Monday. It maps to (0+1)%7 = 1, then 1+1 = 2 = MONDAY
    // below. Day -1 maps to 0+1 = 1 = SUNDAY, and -2 maps to -1+8 = 7.
    int dayOfWeek = (int)((days + 1) % 7);
    int  month, dayOfMonth;
    int correction = 0;
    int march1 = leapYear ? 60 : 59; // zero-based DOY for March 1
    if (dayOfYear >= march1)
        correction = leapYear ? 1 : 2;
    // zero-based month from the day of year. The correction makes March onwards line up with a
    // formula built for 30.6-day months. Example: non-leap day 59 (March 1) gives (12*61+6)/367 =
    // 2, and day 58 gives 702/367 = 1.
    month = (12 * (dayOfYear + correction) + 6)/367; // zero-based Gregorian month
    dayOfMonth = dayOfYear -
                    (leapYear ? GREGORIAN_LEAP_NUM_DAYS[month]
                                : GREGORIAN_NUM_DAYS[month])+1; //  one-based DOM
    // Compute 1-based day-in-week.
    dayOfWeek = dayOfWeek + (dayOfWeek < 0 ? 8 : 1);
    // Extended years at or below 0 go to era 0 with year 1-year: extended year 0 is year 1, and -1
    // is year 2.
    int y = year < 1 ? 0 : 1;
    int eyear = year < 1 ? 1- year : year;
    int info[] = new int[6];
    info[0] = y;
    info[1] = eyear;
    info[2] = month;
    info[3] = dayOfMonth;
    info[4] = dayOfWeek;
    info[5] = dayOfYear;
    return info;
  }

  /**
  * Sets the date fields from the given local time in milliseconds.
  * @param      time the local time in Java milliseconds.
  * @param      recomputePrecedence if true, the week fields are left untouched.
  */
  private final void timeToFields(long time, boolean recomputePrecedence)
  {
  	int fields[] = fieldInfo(millisToJulianDay(time));

  	int era =fields[0], year= fields[1],month=fields[2], dayOfMonth=fields[3],
  	    dayOfWeek=fields[4], dayOfYear=fields[5];
        internalSet(ERA, era);
        internalSet(YEAR, year);
        internalSet(MONTH, month+ (0));
        internalSet(DATE, dayOfMonth);
        internalSet(DAY_OF_WEEK, dayOfWeek);
	// fieldInfo gives a zero-based day of year, and the field is 1-based.
	dayOfYear ++;
        internalSet(DAY_OF_YEAR, dayOfYear);
        if( recomputePrecedence )
        {
        return;
        }
        int extendedYear = (era == AE) ? year : 1 - year;
        int startDayOfWeek = getFirstDayOfWeek();
        int minDays = getMinimalDaysInFirstWeek();
	// Week fields use the extended year so BE years get the right year length.
	internalSet(WEEK_OF_YEAR, getWeekOfYear(dayOfWeek, dayOfYear,
	    extendedYear, startDayOfWeek, minDays));
	internalSet(ISO_WEEK_OF_YEAR, getWeekOfYear(dayOfWeek, dayOfYear,
	    extendedYear, MONDAY, 4));
	internalSet(WEEK_OF_MONTH,
          weekNumber(dayOfMonth, dayOfWeek, startDayOfWeek, minDays));
	// The 15th gives (14)/7+1 = 3, the third such weekday.
	internalSet(DAY_OF_WEEK_IN_MONTH, (dayOfMonth-1)/7+1);
  }

  private int getWeekOfYear( int dayOfWeek, int dayOfYear, int extendedYear, 
    int startingDayOfWeek, int minDays )
  {
    int i = (dayOfWeek + 7 - startingDayOfWeek) % 7;
    // Weeks counted from the week containing Jan 1
    int weekNumber = ( dayOfYear - 1 + (dayOfWeek-dayOfYear+701-startingDayOfWeek) % 7 ) / 7;
    if( (7 - (dayOfWeek-dayOfYear+701-startingDayOfWeek) % 7) >= minDays )
      weekNumber++;
    
    // Special case for end of year
    if( dayOfYear > 359 )
    {
      int len = yearLength(extendedYear);
      int rem = (i + len - dayOfYear) % 7;
      if (rem < 0)
	rem += 7;
      // Check to see if we spill over into next year, without a partial week
      if( (6 - rem) >= minDays )
        if( (dayOfYear + 7 - i) > len )
          weekNumber = 1;
    }
    else if( weekNumber == 0 )
      weekNumber = weekNumber(dayOfYear+yearLength(extendedYear-1), dayOfWeek, startingDayOfWeek, minDays);

    // A weekNumber of 0 means the day sits in the last week of the previous year. It is then
    // counted as a day of that year by adding the previous year's length.
    return weekNumber;
  }

  /**
  * Converts extended Java day length to Julian one.
  */
  private final long millisToJulianDay (long millis)
  {
    // Floor division keeps times before 1970 on the right day: -1 ms is Julian day 2440587.
    return EPOCH_JULIAN_DAY + (floorDivide(millis,ONE_DAY));
  }

  /**
  * Converts Julian day millis to extended Java one.
  */
  private static final long julianDayToMillis (long julianDay)
  {
    // Julian day 2440588 maps to 0 ms.
    return (julianDay-EPOCH_JULIAN_DAY)*ONE_DAY;
  }


  private static final int julianDayToDayOfWeek(long julian)
  {
    // If julian is negative, then julian%7 will be negative, so we adjust
    // accordingly.  We add 1 because Julian day 0 is Monday.
    int dayOfWeek = (int)((julian + 1) % 7);
    // Julian day 0 maps to 2 (MONDAY), and -1 maps to 0+1 = 1 (SUNDAY).
    return dayOfWeek + ((dayOfWeek < 0)  ?  8 : 1);
  }

  private static final int aggregateStamp(int stamp_a, int stamp_b) {
            // A week field counts only together with DAY_OF_WEEK, and then with the later of the
            // two stamps.
            return (stamp_a != UNSET && stamp_b != UNSET) ?
                    Math.max(stamp_a, stamp_b) : UNSET;
        }

  /**
  * Weeks are always defined on a 7-day scale.
  * @param dayOfPeriod the day period in question
  * @param dayOfWeek is the day of week is 1-based.
  * @param startDayOfWeek  the first day of the week.
  * @param minimalDays the minimal days in the first week.
  */
  private final int weekNumber(int dayOfPeriod, int dayOfWeek, 
                                         int startDayOfWeek, int minimalDays)
  {
    // This is the weekday of the period's first day relative to the week start. Example: day 10 is
    // a Friday and weeks start on Sunday, so (6-1-10+1)%7 = -4, normalized to 3 (Wednesday).
    // weekNo = (10+3-1)/7 = 1, and since 4 >= minimalDays 1 it becomes week 2.
    int periodStartDayOfWeek = (dayOfWeek - startDayOfWeek - dayOfPeriod + 1) % 7;
    if (periodStartDayOfWeek < 0)
      periodStartDayOfWeek += 7;
    int weekNo = ((dayOfPeriod + periodStartDayOfWeek-1)/7); // 0-based
    // The first partial week counts only if it has at least the
    // minimal number of days.
    if ((7-periodStartDayOfWeek) >= minimalDays)
       ++weekNo;
    return weekNo;
  }

  private final void pinDayOfMonth()
  {
    int monthLen = monthLength(internalGet(MONTH));
    if (internalGet(DATE) > monthLen) set(DATE, monthLen);    
  }

  private final boolean boundsCheck(int value, int field)
  {
    return (value < getMinimum(field) || value > getMaximum(field)) ? 
                  false : true;
  }

  /**
  * Remaps stamp values so that they never reach Integer.MAX_VALUE.
  */
  private final void adjustStamp()
  {
    // This renumbers the user stamps compactly from MINIMUM_USER_STAMP upward and keeps their
    // relative order, so the most recently set field still wins. UNSET and INTERNALLY_SET are
    // below newStamp and are never touched. The loop repeatedly picks the smallest remaining stamp
    // at or above newStamp.
    int max = MINIMUM_USER_STAMP;
    int newStamp = MINIMUM_USER_STAMP;
    int stamp;
    int i;
    while (true)
    {
       stamp = Integer.MAX_VALUE;
       for (i=0; i<mStamp.length; i++)
       {
         int cur = mStamp[i];
         if (cur >= newStamp && stamp > cur) stamp = cur;
         if (max < cur) max = cur;
       }
       if (max != stamp && stamp == Integer.MAX_VALUE) break;
       for (i=0; i<mStamp.length; i++)
         if (mStamp[i] == stamp) mStamp[i] = newStamp;
       newStamp++;
       if (stamp == max) break;
     }
     mNextStamp = newStamp;
  }

  /**
  * Validates the field values in terms of the calendar system requirements.
  */
  private boolean validateFields()
  {
    for (int field = 0; field < FIELD_COUNT; field++)
    {
      // Set fields are checked against the calendar's absolute bounds. DATE and DAY_OF_YEAR are
      // checked against the actual month and year below, and only when user-set.
      if (field != DATE && field != DAY_OF_YEAR)
        // Ignore DATE and DAY_OF_YEAR which are handled below
        if (isSet(field) && !boundsCheck(internalGet(field), field))
          return false;
    }
    // Ranges are obtained - further checkings
    if (mStamp[DATE] >= MINIMUM_USER_STAMP)
    {
      int date = internalGet(DATE);
      if ((date < getMinimum(DATE))
          || (date > monthLength(internalGet(MONTH))))
        return false;
    }
    if (mStamp[DAY_OF_YEAR] >= MINIMUM_USER_STAMP)
    {
      int day = internalGet(DAY_OF_YEAR);
      if ((day < 1) || (day > yearLength()))
        return false;
    }
    // DAY_OF_WEEK_IN_MONTH must not be zero
    if (isSet(DAY_OF_WEEK_IN_MONTH) && (0 == internalGet(DAY_OF_WEEK_IN_MONTH)))
        return false;
    return true;
  }

  /**
  * Sets the computed week-related fields to unset values.
  */
  private void invalidateWeekFields()
  {
    // Only computed week fields are dropped, and user-set ones stay. ISO_WEEK_OF_YEAR does not
    // depend on these settings.
    if (mStamp[WEEK_OF_MONTH] == INTERNALLY_SET)
    {
      mStamp[WEEK_OF_MONTH] = UNSET;
      m_AreFieldsSet = false;
    }
    if (mStamp[WEEK_OF_YEAR] == INTERNALLY_SET)
    {
      mStamp[WEEK_OF_YEAR] = UNSET;
      m_AreFieldsSet = false;
    }
  }

  /**
  * Returns an instance of the calendar corresponding to a particular calendar system code. 
  * @param zone The zone.
  * @param locale The locale.
  * @param calendarType The calendar system code.
  * @return An instance of this calendar type (system).
  */

  private static Calendar createCalendar(TimeZone zone, Locale locale, 
                                         int calendarType) 
  {
      // Unknown type codes fall back to Gregorian. ENGLISH_HIJRAH is the Hijrah calendar with its
      // type switched.
      switch(calendarType)
      {
        case GREGORIAN: 
          return new GregorianCalendar(zone, locale);
        case JAPANESE_IMPERIAL: 
          return new JapaneseCalendar(zone, locale);
        case THAI_BUDDHA: 
          return new BuddhistCalendar(zone, locale);
        case ENGLISH_HIJRAH: 
          HijrahCalendar c = new HijrahCalendar(zone, locale);
          c.setType(ENGLISH_HIJRAH);
          return c;
        case ARABIC_HIJRAH: 
          return new HijrahCalendar(zone, locale);
        case ROC_OFFICIAL:
          return new ROCCalendar(zone, locale);
      }
     // Fall back to the default - the Gregorian calendar
      return new GregorianCalendar(zone, locale);
  } 

  private void setWeekCountData( Locale aLocale )
  {
    // Locale week data is cached for the life of the class. Hashtable throws NullPointerException
    // on a null locale.
    int[] data = (int[])m_CachedLocaleData.get(aLocale);
    if( data == null )
    {
      java.util.Calendar javaCal = java.util.Calendar.getInstance( aLocale );
      data = new int[2];
      data[0] = javaCal.getFirstDayOfWeek();
      data[1] = javaCal.getMinimalDaysInFirstWeek();
      m_CachedLocaleData.put( aLocale, data );
    }
    m_FirstDayOfWeek = data[0];
    m_MinimalDaysInFirstWeek = data[1];
  }

  /*
  * Divide two long integers, returning the floor of the quotient.
  *
  * Note that this is different from the C++ idiom of (a/b) since that
  * expression will round the quotient toward zero. This routine rounds
  * the quotient using floor, so 
  * floorDivide(-1, 4) == -1, whereas (-1)/4 == 0. 
  */

  private static final long floorDivide(long numerator, long denominator) {
	  // This assumes a positive denominator: -4 gives -3/4-1 = -1.
	  return (numerator >= 0) ?
     		numerator / denominator :
      		((numerator + 1)/denominator) - 1;
  }

  private static final int floorDivide(int numerator, int denominator, int[] remainder)
  {
	    if (numerator >= 0)
     	{
     		remainder[0] = numerator%denominator;
      		return (numerator/denominator);
      	}
      	// The remainder is never negative: -1 by 12 gives quotient -1 and remainder 11.
      	int quotient =  ((numerator + 1)/denominator) - 1;
      	remainder[0] = numerator - (quotient * denominator);
       	return quotient;
  }

  private static final int floorDivide(long numerator, int denominator, int[] remainder)
  {
        if (numerator >= 0)
   		{
   			remainder[0] = (int)(numerator%((long)denominator));
    		return (int)(numerator/((long)denominator));
    	}
    	int quotient = (int)(((numerator + 1)/((long)denominator)) - 1);
    	remainder[0] = (int)(numerator - (quotient * denominator));
    	return quotient;
  }

}
