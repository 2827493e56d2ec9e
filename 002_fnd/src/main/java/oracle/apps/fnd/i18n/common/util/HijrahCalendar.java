/*
 * Converts between Julian day numbers and Hijrah dates for the Calendar base by counting days from
 * the epoch through 30-year cycles, then years, then months. Every lookup first consults
 * m_Deviation, whose adjusted cycle starts, year starts, month offsets and month lengths replace
 * the arithmetic tables where they have entries. cycleStart and yearStart are the single source of
 * year boundaries, so fieldInfo, yearToJulianDay, yearLength and isLeapYear agree with each other.
 * The overloads without a year read YEAR and ERA from the current fields.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The Islamic (Hijrah) calendar: the arithmetical calendar of 30-year cycles of 10631 days
 * (years of 354 days, 355 in the 11 leap years of a cycle; months of 30 and 29 days in turn,
 * the twelfth month 30 days in a leap year), corrected by the observed deviations a Deviation
 * object holds. Day 0 of the calendar, 1 Muharram 1 AH, is Julian day 1948439. Years after
 * the epoch are in era AH (AE), years before it count back in era BH (BE) without deviations.
 * Year arguments of isLeapYear, monthDays, monthLength and yearLength are extended years
 * (0 is 1 BH).
 */
public class HijrahCalendar extends Calendar
{
  /**
   * Julian day number of 1 Muharram 1 AH.
   */
  static final long HIJRAH_EPOCH_JULIAN_DAY = 1948439L;

  /**
   * 30 years of 354 days plus 11 leap days: 10620 + 11 = 10631.
   */
  static final int DAYS_PER_CYCLE = 10631;

  /**
   * Days from the start of a 30-year cycle to the start of each of its years.
   */
  public static final int[] CYCLEYEAR_START_DATE = {
       0,  354,  709, 1063, 1417, 1772, 2126, 2481, 2835, 3189,
    3544, 3898, 4252, 4607, 4961, 5315, 5670, 6024, 6379, 6733,
    7087, 7442, 7796, 8150, 8505, 8859, 9214, 9568, 9922, 10277
  };

  /**
   * Days from the start of the year to the start of each month, in an ordinary and in a leap
   * year (the leap day ends the year).
   */
  public static final int[] NUM_DAYS = {
    0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325
  };
  public static final int[] LEAP_NUM_DAYS = {
    0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325
  };

  public static final int[] MONTH_LENGTH = {
    30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29
  };
  public static final int[] LEAP_MONTH_LENGTH = {
    30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 30
  };

  private static final int ONE_HOUR = 60 * 60 * 1000;

  /**
   * Field limits, indexed by field. Deviations may widen them (see Deviation).
   */
  public static final int[] MIN_VALUES = {
    0, 1, 0, 1, 0, 1, 1, 1, -1, 0, 0, 0, 0, 0, 0, -13 * ONE_HOUR, 0, -13, 0, 0, 1, 1
  };
  public static final int[] LEAST_MAX_VALUES = {
    1, 4500, 11, 50, 4, 29, 354, 7, 4, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR,
    2 * ONE_HOUR, 14, 59, 999999999, 45, 50
  };
  public static final int[] MAX_VALUES = {
    1, 4500, 11, 51, 6, 30, 355, 7, 5, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR,
    2 * ONE_HOUR, 14, 59, 999999999, 46, 51
  };

  /**
   * The deviations applied; never null.
   */
  public Deviation m_Deviation;

  public HijrahCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  public HijrahCalendar(TimeZone zone, Locale locale)
  {
    this(zone, locale, true);
  }

  /**
   * @param useDeviation true to apply the configured deviations, false to start with none
   */
  public HijrahCalendar(TimeZone zone, Locale locale, boolean useDeviation)
  {
    super(zone, locale);
    mCalendarType = ARABIC_HIJRAH;
    // With useDeviation false, a newly constructed Deviation is used in place of the configured
    // one.
    m_Deviation = useDeviation ? loadDeviation() : new Deviation();
    setTimeInMillis(System.currentTimeMillis());
  }

  private static Deviation loadDeviation()
  {
    try
    {
      return Deviation.getDeviation();
    }
    catch (Exception e)
    {
      // without readable configuration no deviation is applied
      return new Deviation();
    }
  }

  /**
   * ENGLISH_HIJRAH or ARABIC_HIJRAH; both compute the same dates.
   */
  public void setType(int type)
  {
    mCalendarType = type;
  }

  /**
   * Leap years of the arithmetical calendar: years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26 and 29
   * of each 30-year cycle.
   */
  public static boolean isLeapYearInternal(int year)
  {
    // Year 2 gives 14 + 22 = 36, and 36 mod 30 = 6 is below 11, so it is leap; year 1 gives 25, so
    // it is not. floorMod keeps negative extended years in the same 30-year pattern.
    return floorMod(14 + 11 * year, 30) < 11;
  }

  public boolean isLeapYear(int year)
  {
    // Measured from the actual year boundaries, so a deviation that lengthens or shortens a year
    // changes the answer, unlike isLeapYearInternal.
    return yearLength(year) > 354;
  }

  public int getMinimum(int field)
  {
    return m_Deviation.mAdjustedMinValues[field].intValue();
  }

  public int getMaximum(int field)
  {
    return m_Deviation.mAdjustedMaxValues[field].intValue();
  }

  public int getGreatestMinimum(int field)
  {
    // Answers from the same adjusted minimum array as getMinimum.
    return m_Deviation.mAdjustedMinValues[field].intValue();
  }

  public int getLeastMaximum(int field)
  {
    return m_Deviation.mAdjustedLeastMaxValues[field].intValue();
  }

  /**
   * Days from the epoch to the start of the cycle (0-based).
   */
  private long cycleStart(int cycle)
  {
    // Cycles outside the adjusted table, including every negative cycle before the epoch, fall
    // back to cycle * 10631, for example 21262 for cycle 2.
    if (cycle >= 0 && cycle < m_Deviation.mAdjustedCycles.length)
      return m_Deviation.mAdjustedCycles[cycle].longValue();
    return (long)cycle * DAYS_PER_CYCLE;
  }

  private int yearStartInCycle(int cycle, int yearInCycle)
  {
    // The deviation map is keyed by cycle number; a cycle without an entry, or a negative cycle,
    // uses the arithmetic year starts.
    Integer[] adjusted = (cycle >= 0) ?
      (Integer[])m_Deviation.mAdjustedCycleYears.get(new Integer(cycle)) : null;
    return (adjusted != null) ? adjusted[yearInCycle].intValue() : CYCLEYEAR_START_DATE[yearInCycle];
  }

  /**
   * Days from the epoch to 1 Muharram of the extended year.
   */
  private long yearStart(int year)
  {
    // Year 1 is the first year of cycle 0, hence year - 1. Year 31 gives cycle 1, index 0, day
    // 10631. Year 0 (1 BH) gives cycle -1, index 29, day -10631 + 10277 = -354.
    int cycle = floorDiv(year - 1, 30);
    int yearInCycle = floorMod(year - 1, 30);
    return cycleStart(cycle) + yearStartInCycle(cycle, yearInCycle);
  }

  protected int[] fieldInfo(long julianDay)
  {
    long days = julianDay - HIJRAH_EPOCH_JULIAN_DAY;
    // find the cycle, then the year within it
    int cycle = (int)floorDivLong(days, DAYS_PER_CYCLE);
    while (days < cycleStart(cycle))
      cycle--;
    while (days >= cycleStart(cycle + 1))
      cycle++;
    long dayInCycle = days - cycleStart(cycle);
    // Scans back from the last year of the cycle to the first year whose start is not after the
    // day; the month is found the same way below.
    int yearInCycle = 29;
    while (yearInCycle > 0 && yearStartInCycle(cycle, yearInCycle) > dayInCycle)
      yearInCycle--;
    // Without deviations, day 10631 after the epoch lands in cycle 1, year index 0, which gives
    // extended year 31, day of year 0 and month 0.
    int year = cycle * 30 + yearInCycle + 1;
    int dayOfYear = (int)(dayInCycle - yearStartInCycle(cycle, yearInCycle));
    int month = 11;
    while (month > 0 && monthDays(month, year) > dayOfYear)
      month--;
    int dayOfMonth = dayOfYear - monthDays(month, year) + 1;
    // Julian day 2451545 gives (2451546 mod 7) + 1 = 7, and the next day gives 1.
    int dayOfWeek = floorMod((int)floorModLong(julianDay + 1, 7), 7) + 1;

    // Layout: era, era year, zero-based month, one-based day of month, day of week, zero-based day
    // of year.
    int[] info = new int[6];
    info[0] = (year < 1) ? BE : AE;
    info[1] = (year < 1) ? 1 - year : year;
    info[2] = month;
    info[3] = dayOfMonth;
    info[4] = dayOfWeek;
    info[5] = dayOfYear;
    return info;
  }

  /**
   * The Julian day number of the day before 1 Muharram of the era year.
   */
  protected long yearToJulianDay(int era, int year)
  {
    int extendedYear = (era == BE) ? 1 - year : year;
    // AH 1 starts at day 0, so this gives 1948438, the day before the epoch.
    return HIJRAH_EPOCH_JULIAN_DAY + yearStart(extendedYear) - 1;
  }

  protected int monthDays(int month, int year)
  {
    // A deviation entry for the extended year replaces all twelve offsets of that year at once.
    Integer[] adjusted = (Integer[])m_Deviation.mAdjustedMonthDays.get(new Integer(year));
    if (adjusted != null)
      return adjusted[month].intValue();
    return isLeapYearInternal(year) ? LEAP_NUM_DAYS[month] : NUM_DAYS[month];
  }

  protected int monthDays(int month)
  {
    return monthDays(month, currentExtendedYear());
  }

  protected int monthLength(int month, int year)
  {
    Integer[] adjusted = (Integer[])m_Deviation.mAdjustedMonthLengths.get(new Integer(year));
    if (adjusted != null)
      return adjusted[month].intValue();
    return isLeapYearInternal(year) ? LEAP_MONTH_LENGTH[month] : MONTH_LENGTH[month];
  }

  protected int monthLength(int month)
  {
    return monthLength(month, currentExtendedYear());
  }

  protected int yearLength(int year)
  {
    // The difference of two consecutive year starts: year 2 gives 709 - 354 = 355, and year 30
    // gives 10631 - 10277 = 354.
    return (int)(yearStart(year + 1) - yearStart(year));
  }

  protected int yearLength()
  {
    return yearLength(currentExtendedYear());
  }

  /**
   * Sets the era and year, moving a year below 1 into the other era.
   */
  protected void handleEra(int eraCode, int yearChecked)
  {
    int era = eraCode;
    int year = yearChecked;
    if (year < 1)
    {
      year = 1 - year;
      era = (era == AE) ? BE : AE;
    }
    set(ERA, era);
    set(YEAR, year);
  }

  protected int getCurrentEra()
  {
    return AE;
  }

  public Object clone()
  {
    HijrahCalendar other = (HijrahCalendar)super.clone();
    // The copy gets its own Deviation from Deviation.clone instead of sharing the original's
    // reference.
    other.m_Deviation = (Deviation)m_Deviation.clone();
    return other;
  }

  private int currentExtendedYear()
  {
    int year = internalGet(YEAR);
    // BH 1 gives 0 and BH 2 gives -1, matching yearToJulianDay.
    return (internalGetEra() == BE) ? 1 - year : year;
  }

  private static int floorMod(int a, int b)
  {
    int m = a % b;
    return (m < 0) ? m + b : m;
  }

  private static int floorDiv(int a, int b)
  {
    int q = a / b;
    // Rounds toward negative infinity: floorDiv(-1, 30) is -1, which puts year 0 in cycle -1.
    return ((a % b != 0) && ((a < 0) != (b < 0))) ? q - 1 : q;
  }

  private static long floorDivLong(long a, long b)
  {
    long q = a / b;
    return ((a % b != 0) && ((a < 0) != (b < 0))) ? q - 1 : q;
  }

  private static long floorModLong(long a, long b)
  {
    long m = a % b;
    return (m < 0) ? m + b : m;
  }
}
