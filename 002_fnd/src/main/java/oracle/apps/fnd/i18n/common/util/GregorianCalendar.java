/*
 * Supplies the Calendar base with proleptic Gregorian arithmetic: the Julian day before each year,
 * month offsets and lengths, year lengths, era normalisation and per-field limits. Era years and
 * extended years (1 BC is 0) are converted by 1 - year in both directions, in yearToJulianDay,
 * handleEra and currentExtendedYear. The overloads without a year read YEAR and ERA from the
 * current fields, so they answer for whatever date is set. Leap years come from one floor-based
 * rule, so negative extended years work too.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The proleptic Gregorian calendar (Gregorian rules for all dates, no Julian change) on the
 * algorithmic Calendar base. Years are counted in two eras, BC and AD; internally the extended
 * year 0 stands for 1 BC, -1 for 2 BC and so on. Year-based helpers that take a year argument
 * (isLeapYear, monthDays, monthLength, yearLength) take such extended years.
 */
public class GregorianCalendar extends Calendar
{
  /**
   * Era before year 1 (equal to the base calendar's BE).
   */
  public static final int BC = 0;

  /**
   * Era from year 1 on (equal to the base calendar's AE).
   */
  public static final int AD = 1;

  /**
   * Julian day number of January 1, year 1.
   */
  private static final long JAN_1_1_JULIAN_DAY = 1721426L;

  /**
   * Days before each month, in an ordinary and in a leap year.
   */
  private static final int[] NUM_DAYS = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
  private static final int[] LEAP_NUM_DAYS = { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335 };
  /**
   * Each NUM_DAYS entry is the running sum of the month lengths before it: March (index 2) starts
   * after 31 + 28 = 59 days, or 60 in a leap year. The leap tables differ only from February on.
   */
  private static final int[] MONTH_LENGTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  private static final int[] LEAP_MONTH_LENGTH = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

  private static final int ONE_HOUR = 60 * 60 * 1000;

  /**
   * Field limits, indexed by field: minimum, greatest minimum, least maximum, maximum.
   */
  private static final int[] MIN_VALUES = {
    0, 1, 0, 1, 0, 1, 1, 1, -1, 0, 0, 0, 0, 0, 0, -13 * ONE_HOUR, 0, -13, 0, 0, 1, 1
  };
  private static final int[] GREATEST_MIN_VALUES = {
    0, 1, 0, 1, 0, 1, 1, 1, -1, 0, 0, 0, 0, 0, 0, -13 * ONE_HOUR, 0, -13, 0, 0, 1, 1
  };
  private static final int[] LEAST_MAX_VALUES = {
    1, 292269054, 11, 52, 4, 28, 365, 7, 4, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR,
    2 * ONE_HOUR, 14, 59, 999999999, 2922690, 52
  };
  private static final int[] MAX_VALUES = {
    1, 292278994, 11, 53, 6, 31, 366, 7, 6, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR,
    2 * ONE_HOUR, 14, 59, 999999999, 2922790, 53
  };

  public GregorianCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  public GregorianCalendar(TimeZone zone)
  {
    this(zone, Locale.getDefault());
  }

  public GregorianCalendar(Locale locale)
  {
    this(TimeZone.getDefault(), locale);
  }

  public GregorianCalendar(TimeZone zone, Locale locale)
  {
    super(zone, locale);
    mCalendarType = GREGORIAN;
    // A calendar built from a zone and locale starts at the current instant.
    setTimeInMillis(System.currentTimeMillis());
  }

  /**
   * The given date (AD year, zero-based month) at midnight, in the default time zone.
   */
  public GregorianCalendar(int year, int month, int date)
  {
    this(year, month, date, 0, 0, 0, 0);
  }

  public GregorianCalendar(int year, int month, int date, int hour, int minute)
  {
    this(year, month, date, hour, minute, 0, 0);
  }

  public GregorianCalendar(int year, int month, int date, int hour, int minute, int second)
  {
    this(year, month, date, hour, minute, second, 0);
  }

  public GregorianCalendar(int year, int month, int date, int hour, int minute, int second,
                           int millis)
  {
    // Unlike the other constructors, this one does not call setTimeInMillis; the date exists only
    // in the fields set below, in the default zone and locale.
    super(TimeZone.getDefault(), Locale.getDefault());
    mCalendarType = GREGORIAN;
    set(ERA, AD);
    set(YEAR, year);
    set(MONTH, month);
    set(DATE, date);
    set(HOUR_OF_DAY, hour);
    set(MINUTE, minute);
    set(SECOND, second);
    set(MILLISECOND, millis);
  }

  /**
   * Leap year test for an extended year: every fourth year, except centuries not divisible by
   * 400.
   */
  public boolean isLeapYear(int year)
  {
    return isGregorianLeapYear(year);
  }

  /**
   * The rule itself: the subclasses hand monthDays and monthLength Gregorian years, while their
   * own isLeapYear takes years of their eras.
   */
  private static boolean isGregorianLeapYear(int year)
  {
    // floorMod keeps the test right for negative extended years: 0 (1 BC) and -400 are leap, while
    // 1900 and -100 are not; 2000 is.
    return floorMod(year, 4) == 0 && (floorMod(year, 100) != 0 || floorMod(year, 400) == 0);
  }

  public int getMinimum(int field)
  {
    // Each limit array has 22 entries indexed directly by field, so a field outside 0 to 21 throws
    // ArrayIndexOutOfBoundsException.
    return MIN_VALUES[field];
  }

  public int getMaximum(int field)
  {
    return MAX_VALUES[field];
  }

  public int getGreatestMinimum(int field)
  {
    return GREATEST_MIN_VALUES[field];
  }

  public int getLeastMaximum(int field)
  {
    return LEAST_MAX_VALUES[field];
  }

  protected int[] fieldInfo(long date)
  {
    return gregorianFieldInfo(date);
  }

  /**
   * The Julian day number of the day before January 1 of the given era year.
   */
  protected long yearToJulianDay(int era, int year)
  {
    // The era year is made extended, and then y counts whole years since year 1. AD 1 gives y = 0
    // and the result 1721425. BC 1 (extended 0) gives y = -1 and days = -365 - 1 + 1 - 1 = -366
    // for the leap year 0, so the result is 1721059.
    long y = ((era == BC) ? 1 - year : year) - 1L;
    long days = 365L * y + floorDiv(y, 4) - floorDiv(y, 100) + floorDiv(y, 400);
    return JAN_1_1_JULIAN_DAY + days - 1;
  }

  /**
   * Days from January 1 to the first day of the month, in the given extended year.
   */
  protected int monthDays(int month, int year)
  {
    // Uses the private rule on a Gregorian extended year even where a subclass redefines
    // isLeapYear; month must be 0 to 11.
    return isGregorianLeapYear(year) ? LEAP_NUM_DAYS[month] : NUM_DAYS[month];
  }

  protected int monthDays(int month)
  {
    return monthDays(month, currentExtendedYear());
  }

  protected int monthLength(int month, int year)
  {
    return isGregorianLeapYear(year) ? LEAP_MONTH_LENGTH[month] : MONTH_LENGTH[month];
  }

  protected int monthLength(int month)
  {
    return monthLength(month, currentExtendedYear());
  }

  protected int yearLength(int year)
  {
    // Unlike monthDays and monthLength, this goes through the overridable isLeapYear.
    return isLeapYear(year) ? 366 : 365;
  }

  protected int yearLength()
  {
    return yearLength(currentExtendedYear());
  }

  /**
   * Sets the era and year, moving a year below 1 into the other era (AD 0 is 1 BC).
   */
  protected void handleEra(int eraCode, int yearChecked)
  {
    int era = eraCode;
    int year = yearChecked;
    // AD 0 becomes BC 1 and AD -1 becomes BC 2; a BC year below 1 flips to AD the same way.
    if (year < 1)
    {
      year = 1 - year;
      era = (era == AD) ? BC : AD;
    }
    set(ERA, era);
    set(YEAR, year);
  }

  protected int getCurrentEra()
  {
    return AD;
  }

  private int currentExtendedYear()
  {
    int year = internalGet(YEAR);
    // BC 1 gives 0 and BC 2 gives -1, matching yearToJulianDay.
    return (internalGetEra() == BC) ? 1 - year : year;
  }

  private static int floorMod(int a, int b)
  {
    int m = a % b;
    return (m < 0) ? m + b : m;
  }

  private static long floorDiv(long a, long b)
  {
    long q = a / b;
    // Rounds toward negative infinity: floorDiv(-1, 4) is -1 where -1 / 4 is 0, which the leap-day
    // count for years before AD 1 needs.
    return (a % b != 0 && ((a < 0) != (b < 0))) ? q - 1 : q;
  }
}
