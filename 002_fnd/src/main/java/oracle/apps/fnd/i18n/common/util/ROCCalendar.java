package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ROCCalendar is a subclass of Calendar that implements the Republic of China
 * calendar.  Each year of this calendar consists of 365 days, 366 days for a leap
 * year.
 *
 * The Minguo year is always 1911 less than the gregorian year.
 * The Minguo year 1 is gregorian year 1912.
 *   
*/
public class ROCCalendar extends GregorianCalendar
{
  
  public static final String RCS_ID="$Header: ROCCalendar.java 120.0 2005/05/07 08:31:26 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util");
  
    /**
     * Era 0 covers years before ROC year 1. Era 1 starts at Gregorian 1912.
     */
    public static final int BROC = 0;
    public static final int AROC = 1;

    private final static int CURRENT_ERA = 1;  // Current

    private final static int m_YearOffset = -1911;

    /**
     * Constructs a new calendar with the default time zone and the default locale.
     */
    public ROCCalendar()
    {
        this(TimeZone.getDefault(), Locale.getDefault());
    }

    /**
     * Constructs a new calendar with the specified time zone and the default locale.
     */
    public ROCCalendar(TimeZone tz)
    {
        this(tz, Locale.getDefault());
    }

    /**
     * Constructs a new calendar with the default time zone and the specified locale.
     */
    public ROCCalendar(Locale locale)
    {
        this(TimeZone.getDefault(), locale);
    }
    
    /**
     * Constructs a new calendar with the specified time zone and the specified locale.
     */
    public ROCCalendar(TimeZone tz, Locale locale)
    {
        super(tz, locale);
        mCalendarType = 5;
    }

    /**
     * Constructs a new calendar with the specified year, month, and day of month.
     */
    public ROCCalendar(int year, int month, int date)
    {
        super(year, month, date);
        mCalendarType = 5;
    }

    /**
     * Constructs a new calendar with the specified year, month, day of month, hour (24 hour clock), and minute.
     */
    public ROCCalendar(int year, int month, int date, int hour, int minute)
    {
        super(year, month, date, hour, minute);
        mCalendarType = 5;
    }

    /**
     * Constructs a new calendar with the specified year, month, day of month, hour (24 hour clock), minute, and second.
     */
    public ROCCalendar(int year, int month, int date, int hour, int minute, int second)
    {
        super(year, month, date, hour, minute, second);
        mCalendarType = 5;
    }

    /**
     * Constructs a new calendar with the specified year, month, day of month, hour (24 hour clock), minute,
     * second, and millisecond.
     */
    public ROCCalendar(int year, int month, int date, int hour, int minute, int second, int msec)
    {
        super(year, month, date, hour, minute, second, msec);
        mCalendarType = 5;
    }
    
    /**
     * Returns TRUE if the specified year (Republic of China year) is a leap year.
     * 
     * For Republic of China calendars, year is a leap year if (year + 1911) is a leap year.
     * 
     * @see Calendar#isLeapYear
     */
    public boolean isLeapYear(int year)
    {
        // Uses the calendar's current era, e.g. year 112 in AROC checks Gregorian 2023.
        int grYear[] = getGrYearFromROCYearAndEra( internalGetEra(),year );
        return super.isLeapYear(grYear[1]);
    }

    /**
     * Sets ERA to the current era and YEAR to zoneOffset minus 1911.
     */
    protected void handleEra(int era, int zoneOffset)
    {
        if(getGrYearFromROCYearAndEra( era, zoneOffset )[1] > 0)
        {
            era = getCurrentEra();
            set(ERA, era);
            set(YEAR, getROCYearFromGrYearAndROCEra( era ,zoneOffset ));
        }
    }

    protected int[] fieldInfo(long fixedDate)
    {
        // Only era and year are replaced. Month, day and time fields keep their Gregorian values.
        int fields[] = gregorianFieldInfo(fixedDate);
        // For example, AD 1912 gives AROC 1, AD 1911 gives BROC 1 and AD 1900 gives BROC 12.
        int rocYearAndEra[] = getROCYearAndEraFromGrDate(fields[0], fields[1], fields[2] + 1, fields[3]);
        // Update gregorian year & era to ROC year & era
        // fields[0] holds the era and fields[1] the year.
        // Both fields must be updated
        fields[0] = rocYearAndEra[0];
        fields[1] = rocYearAndEra[1];

        return fields;
    }

    // Returns the number of days from 1/1/1 to [era,year].
    protected long yearToJulianDay(int era, int extendedYear)
    {
        int grYear[] = getGrYearFromROCYearAndEra( era, extendedYear );
        return super.yearToJulianDay( grYear[0], grYear[1] );
    }

    protected final int monthDays(int month, int extendedYear)
    {
        int gregorianYear[] = getGrYearFromROCYearAndEra( internalGetEra(), extendedYear );
        if (gregorianYear[0] == 0)  // Era = BC
        {
            gregorianYear[1] = 1 - extendedYear;
        }
        return super.monthDays(month, gregorianYear[1]) ;
    }

    protected final int monthDays(int month)
    {

        return monthDays(month, internalGet(YEAR)) ;
    }

    protected final int monthLength(int month, int extendedYear)
    {
        int grYear[] = getGrYearFromROCYearAndEra( internalGetEra(), extendedYear );
        return super.monthLength(month, grYear[1]);
    }

    protected final int monthLength(int month)
    {
        return monthLength(month, internalGet(YEAR)) ;
    }

  /**
   * Method used to translate Gregorian Era, Year, Month, Day to ROC Year and Era
   * @param gregorianEra the gregorian era (0 = BC, 1 = AD)
   * @param gregorianYear the gregorian year
   * @param gregorianMonth the gregorian month
   * @param gregorianDayOfMonth the gregorian day of month
   * @return int rocYearAndEra[] - 
   *   rocYearAndEra[0] is used to store Era, rocYearAndEra[1] is used to store year
   */
  private int[] getROCYearAndEraFromGrDate(int gregorianEra, int gregorianYear, int gregorianMonth, int gregorianDayOfMonth)
  {
      int rocYearAndEra[] = new int[2];
      int rocYear;
      int degree;

      // BC year n becomes 1 - n, so 1 BC counts as year 0.
      if(gregorianEra == 0)  // BC
        gregorianYear = (1 - gregorianYear);

      degree = (gregorianYear - 1911);
      if(degree < 1)
      {
          rocYearAndEra[0] = 0;
          rocYear = (1 - degree);
          rocYearAndEra[1] = rocYear;
          return rocYearAndEra;
      }

      rocYearAndEra[0] = 1;
      rocYearAndEra[1] = degree;
      return rocYearAndEra;
  }

  /**
   * Method used to translate ROC Year, Era to Gregorian Year and Era
   * @param rocEra the ROC era
   * @param rocYear the ROC year
   * @return int gregorianYearAndEra [] -
   *   gregorianYearAndEra[0] is used to store Era, gregorianYearAndEra[1] is used to store year
   */
  private int[] getGrYearFromROCYearAndEra(int rocEra, int rocYear)
  {
      int gregorianYearAndEra[] = new int[2];
      int degree;

      // A positive BROC year y counts as 1 - y, so BROC 1 maps to AD 1911. Zero or negative BROC
      // years are used as they are.
      if(rocEra == BROC)
      {
          if(rocYear <= 0)
              degree = rocYear;
          else
              degree = (1 - rocYear);
      }
      else
          degree = rocYear;

      // A result below 1 maps to BC, e.g. BROC 1912 gives 1 BC.
      if((degree - m_YearOffset) < 1)// Era less than 1
      {
          gregorianYearAndEra[0] = 0;
          gregorianYearAndEra[1] = ( 1 - (degree - m_YearOffset));
          return gregorianYearAndEra;
      }

      degree                  = degree - m_YearOffset;
      gregorianYearAndEra[0]  = 1;
      gregorianYearAndEra[1]  = degree;
      return gregorianYearAndEra;
  }

  /**
   * getROCYearFromGrYear
   *
   */
  private int getROCYearFromGrYearAndROCEra(int rocEra, int grYear)
  {
      // For example, BROC with 1900 gives 12, and AROC with 2023 gives 112.
      if(rocEra == BROC)
      {
          return (1 - (grYear-1911));
      }

      return  grYear - 1911;
  }

  protected int getCurrentEra()
  {
    return CURRENT_ERA;
  }

    /**
     * Returns a hash code for this <code>ROCCalendar</code> object.
     *
     * @return a hash code value for this object.
     */
    public int hashCode()
    {
        // Equal ROCCalendars are also equal in the superclass, so they get equal hashes here.
        return super.hashCode()^0x777;
    }

    /**
     * Compares this <code>ROCCalendar</code> to the specified object.
     * The result is <code>true</code> if and only if the argument is
     * a <code>ROCCalendar</code> object that the superclass considers
     * equal to this object.
     *
     * @param obj   The object to compare with.
     * @return <code>true</code> if this object is equal to <code>obj</code>; <code>false</code> otherwise.
     */
    public boolean equals(Object obj)
    {
        // Besides superclass equality, the argument must be a ROCCalendar.
        return super.equals(obj) && obj instanceof ROCCalendar;
    }

}
