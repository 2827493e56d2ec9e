package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * BuddhistCalendar implements Oracle's Buddhist calendar.
 */
public class BuddhistCalendar extends GregorianCalendar
{

  public final static                        String RCS_ID
    = "$Header: BuddhistCalendar.java 120.0 2005/05/07 08:31:03 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  /**
   * Era before the start of the Buddhist calendar.
   */
  public static final int    BT                    = 0;

  /**
   * Current Buddhist era.
   */
  public static final int    AT                    = 1;
  
  /**
   * A Buddhist year is the Gregorian year plus this offset, so Gregorian 2024 is Buddhist 2567.
   */
  private static final int m_YearOffset = 543;
  private static final int CURRENT_ERA = AT;

  public BuddhistCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  public BuddhistCalendar(TimeZone zone)
  {
    this(zone, Locale.getDefault());
  }

  public BuddhistCalendar(Locale locale)
  {
    this(TimeZone.getDefault(), locale);
  }
  
  public BuddhistCalendar(TimeZone zone, Locale locale)
  {
    super(zone, locale);
    // Buddhist calendar type
    mCalendarType = 2;
  }
  
  /**
   * Creates a <code>BuddhistCalendar</code> with default time zone,
   * default locale and the specified date.
   */
  public BuddhistCalendar(int year, int month, int date)
  {
    super(year, month, date);
    mCalendarType = 2;
  }
  /**
   * Creates a <code>BuddhistCalendar</code> with default time zone,
   * default locale and the specified date, hour, and minute.
   */
  public BuddhistCalendar(int year, int month, int date, int hour, int minute)
  {
    super(year, month, date, hour, minute);
    mCalendarType = 2;
  }
  /**
   * Creates a <code>BuddhistCalendar</code> with default time zone,
   * default locale and the specified date, hour, minute and second.
   */
  public BuddhistCalendar(int year, int month, int date, int hour, int minute, int second)
  {
    super(year, month, date, hour, minute, second);
    mCalendarType = 2;
  }

  /**
   * Creates a <code>BuddhistCalendar</code> with default time zone,
   * default locale and the specified date, hour, minute, second and
   * millisecond.
   */
  public BuddhistCalendar(int year, int month, int date, int hour, int minute, int second, int millis)
  {
    super(year, month, date, hour, minute, second, millis);
    mCalendarType = 2;
  }

  /**
   * Determines if a year is leap year by converting the Buddhist year
   * of the current era to its Gregorian year and checking that year.
   *
   * @return boolean Whether the specified year is leap year
   * @param  bdYear  Buddhist Year
   */
  public boolean isLeapYear(int bdYear)
  {
    // The era comes from the calendar's own ERA field, not from the caller, so the same bdYear can
    // give a different answer in BT than in AT.
    int grYear = getGrYearFromBdYearAndEra(internalGetEra(),bdYear);
    return super.isLeapYear(grYear);
  }

  /**
   * Rewrites ERA and YEAR in the current era only when the Gregorian year is at least 1. For
   * example, AT 2567 stays AT 2567, while BT 10 (Gregorian -552) and AT 543 (Gregorian 0) are left
   * as given.
   */
  protected void handleEra(int era, int year)
  {
    int grYear = getGrYearFromBdYearAndEra(era, year);

    // Convert to the current era
    if( grYear > 0 )
    {
      int currentEra = getCurrentEra();
      this.set(Calendar.ERA,currentEra);
      this.set(Calendar.YEAR,getBdYearFromGrYearAndBdEra(currentEra,grYear));
    }
  }

  protected int[] fieldInfo(long jt)
  {
    int[] gInfo = gregorianFieldInfo(jt);
    
    // The callee reads only the era and the year; month and date are passed but ignored.
    int[] bInfo = getBdYearAndEraFromGrDate(gInfo[0],gInfo[1],gInfo[2] + 1,gInfo[3]);
    
    // Only the era and year slots are replaced; all other Gregorian fields are returned unchanged.
    gInfo[0] = bInfo[0];
    gInfo[1] = bInfo[1];

    return gInfo;
  }

  
  protected long yearToJulianDay(int era, int year)
  {
    int grYear = getGrYearFromBdYearAndEra(era, year);
    // Non-positive Gregorian years are handled as BC years
    if (grYear < 1) 
    {
      // Gregorian year 0 becomes BC 1 and -1 becomes BC 2. BT year 1 gives Gregorian -543, which
      // becomes BC 544.
      grYear = 1 - grYear;
      era    = GregorianCalendar.BC;
    }
    
    return super.yearToJulianDay(era, grYear);
  }

  protected final int monthDays(int month, int year)
  {
    // The Gregorian year is used so that February follows the Gregorian leap rule.
    int grYear = getGrYearFromBdYearAndEra(internalGetEra(), year);
    
    return super.monthDays(month, grYear);
  }

  protected final int monthDays(int month)
  {
    return monthDays(month,internalGet(Calendar.YEAR));
  }

  protected final int monthLength(int month, int year)
  {
    int grYear = getGrYearFromBdYearAndEra(internalGetEra(), year);
    
    return super.monthLength(month, grYear);
  }
  
  protected final int monthLength(int month)
  {
    return monthLength(month,internalGet(Calendar.YEAR));
  }

  /**
   * Converts a Gregorian era and year to the Buddhist era and year.
   * The Buddhist year is the Gregorian year plus 543; years that would
   * not be positive fall into the BT era.
   *
   * @param grEra   Gregorian Era
   * @param grYear  Gregorian Year
   * @param grMonth Gregorian Month
   * @param grDate  Gregorian Date
   *
   * @return int[0] = Buddhist Era
   * @return int[1] = Buddhist Calendar Year
  */
  private int[] getBdYearAndEraFromGrDate(int grEra, int grYear, int grMonth, int grDate)
  {
    int[] bdDate = new int[2];

    if (grEra == GregorianCalendar.BC)
      grYear = 1 - grYear;

    // AD 2024 maps to AT 2567. BC 544 gives grYear -543, so the sum is 0 and the result is BT 1,
    // the inverse of yearToJulianDay.
    if ((grYear + m_YearOffset) < 1)
    {
      bdDate[0] = BuddhistCalendar.BT;
      bdDate[1] = 1 - (grYear + m_YearOffset);
    }
    else
    {
      bdDate[0] = BuddhistCalendar.AT;
      bdDate[1] = (grYear + m_YearOffset);
    }

    return bdDate;
  }


  private int getGrYearFromBdYearAndEra(int bdEra, int bdYear)
  {
    // This is the inverse of the mapping above: BT 1 gives -543 and AT 2567 gives 2024.
    return (bdEra == BuddhistCalendar.BT) ? (1 - bdYear- m_YearOffset) : (bdYear - m_YearOffset) ;
  }

  private int getBdYearFromGrYearAndBdEra(int bdEra, int grYear)
  {
    // Note BuddhistCalendar.BT = 0, BuddhistCalendar.AT = 1
    return (bdEra == BuddhistCalendar.BT) ? (1 - (grYear + m_YearOffset)): (grYear + m_YearOffset ) ;
  }

  protected int getCurrentEra()
  {
    return CURRENT_ERA;
  }

  
  public int hashCode() 
  {
    // XOR with the offset makes this hash differ from a plain GregorianCalendar holding the same
    // state.
    return super.hashCode() ^ 543;
  }

  public boolean equals(Object obj)
  {
    if (!super.equals(obj)) 
      return false;
    // Even when the superclass says equal, a plain GregorianCalendar argument is rejected here.
    return obj instanceof BuddhistCalendar;
  }

}
