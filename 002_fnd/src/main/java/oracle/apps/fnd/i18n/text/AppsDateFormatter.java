/*
 * Converts between Java Date or Timestamp values and text, using Oracle-style or Java-style format
 * masks with locale-specific name resources. An instance holds one non-lenient SimpleDateFormat
 * built from a mask type, mask, resource type and locale, and keeps those inputs so that its parse
 * can retry through the static methods. Static format and parse methods take the mask on each call
 * and run it through a DateFormatter shared per locale and default time zone, held in a class-wide
 * cache. A failed static parse returns null, and callers chain attempts over Oracle V9, Oracle V8
 * and Java resources and then the numeric locale. Canonical and ISO 8601 helpers use fixed masks,
 * and ISO 8601 parsing is a hand-written character scan.
 */
package oracle.apps.fnd.i18n.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.DateFormatSymbols;
import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.GregorianCalendar;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.i18n.util.SessionInfo;

public class AppsDateFormatter
{
  /** @var RCS_ID Source control version. */
  public final static String RCS_ID=
    "$Header: AppsDateFormatter.java 120.5.12020000.3 2014/11/26 23:29:04 devuser ship $";
  /** @var RCS_ID_RECORDED Check/record version registration. */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");

  //Constants
  //possible format types
  public final static int FORMAT_ORACLE = 10;
  /**
   * Mask type codes passed to SimpleDateFormat and DateFormatter; FORMAT_ORACLE is used with the
   * session mask and FORMAT_JAVA with fixed or caller-supplied masks.
   */
  public final static int FORMAT_JAVA = 11;
  private final static int FORMAT_DEFAULT = FORMAT_JAVA;

  //possible resource types
  public final static int RESOURCE_JAVA = 7;
  /**
   * Resource type codes choose the set of locale names used by DateFormatSymbols and
   * DateFormatter; RESOURCE_ORACLE and RESOURCE_ORACLE_V9 share the value 9, so either selects the
   * same resources.
   */
  public final static int RESOURCE_ORACLE = 9;
  public final static int RESOURCE_ORACLE_V8 = 8;
  public final static int RESOURCE_ORACLE_V9 = 9;
  private final static int RESOURCE_DEFAULT = RESOURCE_ORACLE_V9;

  //Calendar types
  public final static int CALENDAR_GREGORIAN = 0;
  /**
   * Calendar codes passed to Calendar.getInstance by setCalendar(int); parse compares the current
   * calendar's type with CALENDAR_GREGORIAN (0) to decide whether its fallbacks run.
   */
  public final static int CALENDAR_JAPANESE_IMPERIAL = 1;
  public final static int CALENDAR_THAI_BUDDHA = 2;
  public final static int CALENDAR_ENGLISH_HIJRAH = 3;
  public final static int CALENDAR_ARABIC_HIJRAH = 4;
  public final static int CALENDAR_ROC_OFFICIAL = 5;

  /**
   * Locale for the canonical mask, so canonical text does not change with the session language.
   */
  private final static Locale LOCALE_CANONICAL = Locale.US;
  /**
   * Last-resort locale in every parse fallback chain, tried only after all resource types have
   * failed with the requested locale.
   */
  private final static Locale LOCALE_NUMERIC =  new Locale("en", "NUMERIC");
  private final static String JAVA_DATE_FORMAT_CANONICAL =
    "yyyy/MM/dd HH:mm:ss";
  /**
   * The UTC mask ends in a quoted literal Z, so the suffix is printed as plain text and is only
   * accurate because formatISO8601 sets the formatter's zone to UTC.
   */
  private final static String ISO8601_DATETIME_FORMAT_MASK_UTC =
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  private final static String ISO8601_DATETIME_FORMAT_MASK_LOCALTIME =
    "yyyy-MM-dd'T'HH:mm:ss.SSS";
  /**
   * Shared zone used both to print ISO 8601 values and to apply a parsed offset in parseISO8601.
   */
  private final static TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

  /**
   * Indexes into the element array filled by parseISO8601; ELEM_OFFSET holds the offset sign
   * rather than a number read from the text.
   */
  private final static int ELEM_YEAR       = 0;
  private final static int ELEM_MONTH      = 1;
  private final static int ELEM_DAY        = 2;
  private final static int ELEM_HOUR       = 3;
  private final static int ELEM_MIN        = 4;
  private final static int ELEM_SEC        = 5;
  private final static int ELEM_MILLISEC   = 6;
  private final static int ELEM_OFFSET_HOUR   = 7;
  private final static int ELEM_OFFSET_MIN    = 8;
  private final static int ELEM_OFFSET                    = 9;

  /**
   * Sign markers stored at ELEM_OFFSET; OFFSET_NOT_SET means no offset was seen, so the parsed
   * value is left in the calendar's default zone.
   */
  private final static int OFFSET_NOT_SET   = 0;
  private final static int OFFSET_POSITIVE  = 1;
  private final static int OFFSET_NEGATIVE  = -1;

  /**
   * Scanner states of parseISO8601: date fields first, then time fields after 'T', then offset
   * fields after a sign.
   */
  private final static int PART_DATE    = 0;
  private final static int PART_TIME    = 1;
  private final static int PART_OFFSET  = 2;

  /**
   * Instance formatter built once in initialize; format, parse, leniency and calendar methods all
   * act on it, so it is the state that each instance carries.
   */
  private SimpleDateFormat m_DateFormatter;
  /**
   * Constructor inputs kept so that parse can rerun the same mask through the static fallback
   * chain.
   */
  private int m_FormatMaskType;
  private String m_FormatMask;
  private Locale m_Locale;

  private static final int CACHE_SIZE=100;
  /**
   * Maps the locale string joined with the default time zone ID to a non-lenient DateFormatter;
   * Hashtable methods are synchronized, and in the code shown entries are only ever added.
   */
  private static Hashtable m_CachedDateFormatter = new Hashtable();

  //Uses the session's date format mask and date locale.
  public AppsDateFormatter(AppsContext pCtx)
  {
    // The session mask is treated as Oracle style and is paired with V9 resources.
    initialize( FORMAT_ORACLE,
                SessionInfo.getDateFormatMask(pCtx),
                RESOURCE_ORACLE_V9,
                SessionInfo.getDateLocale(pCtx));

  }

  /**
   * pLocale is passed straight to DateFormatSymbols, with none of the en_US substitution that the
   * language/territory constructor applies.
   */
  public AppsDateFormatter(int pFormatType,
                         String pFormatMask,
                         int pResourceType,
                         Locale pLocale)
  {
    initialize(pFormatType, pFormatMask, pResourceType, pLocale);
  }

  public AppsDateFormatter(int pFormatType,
                         String pFormatMask,
                         int pResourceType,
                         String p_language, String p_territory)
  {
    // Language and territory names are mapped through convertToLocale, which falls back to en_US,
    // so this constructor always gets a non-null locale.
    Locale l_Locale = convertToLocale(p_language, p_territory);
    initialize(pFormatType, pFormatMask, pResourceType, l_Locale);
  }

  public String format(Date p_Date)
  {
    // Uses the instance formatter, with its current leniency and any calendar set through
    // setCalendar.
    return m_DateFormatter.format(p_Date);
  }

  public String format(Timestamp p_Timestamp)
  {
    return m_DateFormatter.format(p_Timestamp);
  }

  /**
   * Static variants create no instance formatter; they pass the session mask to the cached
   * per-locale DateFormatter on every call.
   */
  public static String format(AppsContext pCtx, Date pDate)
  {
    return format(pDate, FORMAT_ORACLE,
                  SessionInfo.getDateFormatMask(pCtx),
                  RESOURCE_ORACLE_V9, SessionInfo.getDateLocale(pCtx));
  }

  public static String format(AppsContext pCtx, Timestamp pTimestamp)
  {
    return format(pTimestamp, FORMAT_ORACLE,
                  SessionInfo.getDateFormatMask(pCtx),
                  RESOURCE_ORACLE_V9, SessionInfo.getDateLocale(pCtx));
  }

  /**
   * These overloads always treat the mask as Java style and use V9 resources.
   */
  public static String format(Date date,
                            String format_mask,
                            String language, String territory)
  {
    return format(date, FORMAT_JAVA, format_mask, RESOURCE_ORACLE_V9,
                  language, territory);
  }

  public static String format(Timestamp timestamp,
                            String format_mask,
                            String language, String territory)
  {
    return format(timestamp, FORMAT_JAVA, format_mask, RESOURCE_ORACLE_V9,
                  language, territory);
  }

  public static String format(Date date,
                            String format_mask,
                            Locale locale)
  {
    return format(date, FORMAT_JAVA, format_mask, RESOURCE_ORACLE_V9,
                  locale);
  }

  public static String format(Timestamp timestamp,
                            String format_mask,
                            Locale locale)
  {
    return format(timestamp, FORMAT_JAVA, format_mask, RESOURCE_ORACLE_V9,
                  locale);
  }

  public static String format(Date date,
                            int format_type,
                            String format_mask,
                            int resource_type,
                            String language, String territory)
  {
    return format(date, format_type, format_mask, resource_type,
                  convertToLocale(language, territory));
  }

  public static String format(Timestamp timestamp,
                            int format_type,
                            String format_mask,
                            int resource_type,
                            String language, String territory)
  {
    return format(timestamp, format_type, format_mask, resource_type,
                  convertToLocale(language, territory));
  }

  public static String format(Date date,
                            int format_type,
                            String format_mask,
                            int resource_type,
                            Locale locale)
  {
    // The formatter is shared by all callers with the same locale and default zone; the mask and
    // resource type travel with each call rather than being stored in it.
    DateFormatter l_DateFormatter = getDateFormatter(locale);
    return l_DateFormatter.format(date,
                                  format_type, format_mask, resource_type);
  }

  public static String format(Timestamp timestamp,
                            int format_type,
                            String format_mask,
                            int resource_type,
                            Locale locale)
  {
    DateFormatter l_DateFormatter = getDateFormatter(locale);
    return l_DateFormatter.format(timestamp,
                                  format_type, format_mask, resource_type);
  }

  /**
   * Formats the passed in Java Date in <code>yyyy/MM/dd HH:mm:ss</code>
   * format.
   * @param pDate Java Date object
   * @return String
   */
  public static String formatCanonical(Date pDate)
  {
    // The Date is wrapped as a Timestamp with the same millisecond value so both overloads share
    // one path; a null pDate throws NullPointerException here.
    return formatCanonical(new Timestamp(pDate.getTime()));
  }

  /**
   * Formats the passed in Java Timestamp in <code>yyyy/MM/dd HH:mm:ss</code>
   * format.
   * @param pTimestamp Java Timestamp object
   * @return String
   */
  public static String formatCanonical(Timestamp pTimestamp)
  {
    // The US locale and an all-numeric mask make the output independent of session language and
    // mask.
    return format(pTimestamp, FORMAT_JAVA, JAVA_DATE_FORMAT_CANONICAL,
                  RESOURCE_ORACLE_V9, LOCALE_CANONICAL);
  }

  /**
   * Formats the passed in Java Date in ISO8601 date time format.
   * @param pDate Java Date object
   * @return String
   */
  public static String formatISO8601(Date pDate)
  {
    return formatISO8601(new Timestamp(pDate.getTime()));
  }

  /**
   * Formats the passed in Java Timestamp in ISO8601 date time format.
   * The value returned by this method will always have "Z" suffix and
   * will be in UTC timezone.
   * @param pTimestamp Java Timestamp object
   * @return String
   */
  public static String formatISO8601(Timestamp pTimestamp)
  {
    // A new SimpleDateFormat is made on each call rather than taken from the cache, so setting its
    // zone to UTC cannot affect other callers.
    SimpleDateFormat l_SimpleDateFormat = new SimpleDateFormat(
                                          FORMAT_JAVA,
                                          ISO8601_DATETIME_FORMAT_MASK_UTC,
                                          Locale.US);
    // Needed because the literal Z in the mask claims UTC; without this line the digits would
    // follow the formatter's default zone.
    l_SimpleDateFormat.setTimeZone(UTC_TIMEZONE);
    return l_SimpleDateFormat.format(pTimestamp);
  }

  /**
   * Formats the passed in Java Date in ISO8601 date time format.
   * @param pDate Java Date object
   * @return String Timestamp in local timezone without timezone stamp
   */
  public static String formatISO8601LocalTime(Date pDate)
  {
    return formatISO8601LocalTime(new Timestamp(pDate.getTime()));
  }

  /**
   * Formats the passed in Java Timestamp in ISO8601 date time format.
   * @param pTimestamp Java Timestamp object
   * @return String Timestamp in local timezone without timezone stamp
   */
  public static String formatISO8601LocalTime(Timestamp pTimestamp)
  {
    // No zone is set, so the digits follow the formatter's default zone and the mask adds neither
    // an offset nor Z.
    SimpleDateFormat l_SimpleDateFormat = new SimpleDateFormat(
                                          FORMAT_JAVA,
                                          ISO8601_DATETIME_FORMAT_MASK_LOCALTIME,
                                          Locale.US);
    return l_SimpleDateFormat.format(pTimestamp);
  }

  public static String getDateFormatMaskExample(AppsContext pCtx)
  {
    // December 31, 2000 (month is zero based)
    GregorianCalendar l_Calendar = new GregorianCalendar(2000, 11, 31);
    Date l_Date = l_Calendar.getTime();
    Locale l_Locale = SessionInfo.getDateLocale( pCtx );
    // A fixed value formatted with the session mask and date locale shows the user what that mask
    // produces.
    return format(l_Date,
                          FORMAT_ORACLE,
                          SessionInfo.getDateFormatMask( pCtx ),
                          RESOURCE_ORACLE_V9,
                          l_Locale);
  }

  public Date parse(String p_string)
  {
    Date l_Date = null;
    try
    {
      // The instance formatter is non-lenient unless setLenient changed it, so text that does not
      // fit the mask raises ParseException.
      l_Date = m_DateFormatter.parse(p_string);
    }
    catch( ParseException e )
    {
      // Fallbacks run only under the Gregorian calendar; with any other calendar a failed parse
      // returns null at once.
      if( m_DateFormatter.getCalendar().getType() == CALENDAR_GREGORIAN )
      {
        // Retries go through the static parse and the cached DateFormatter with the same mask and
        // type, trying V9 resources, then V8, then Java resources, each only when the previous
        // attempt returned null.
        l_Date = parse( p_string, m_FormatMaskType, m_FormatMask,
                                   RESOURCE_ORACLE_V9, m_Locale );
        if( l_Date == null )
        {
          l_Date = parse( p_string, m_FormatMaskType, m_FormatMask,
                                     RESOURCE_ORACLE_V8, m_Locale );
          if( l_Date == null )
          {
            l_Date = parse( p_string, m_FormatMaskType, m_FormatMask,
                                       RESOURCE_JAVA, m_Locale );
            if( l_Date == null )
            {
              // The final attempt keeps V9 resources but switches to the numeric locale.
              l_Date = parse( p_string, m_FormatMaskType, m_FormatMask,
                      RESOURCE_ORACLE_V9, LOCALE_NUMERIC );
            }
          }
        }
      }
    }
    // Null means every attempt failed; callers must check for it, since this method never throws
    // ParseException.
    return l_Date;
  }

  /**
   * Parses the passed in date string assuming format of
   * <code>yyyy/MM/dd HH:mm:ss</code>.
   * @param p_string String date string to parse
   * @return Date java.util.Date object
   */
  public static Date parseCanonical(String p_string)
  {
    // The static parse turns ParseException into null, which is what triggers the retry below.
    Date l_Date = parse(p_string, FORMAT_JAVA, JAVA_DATE_FORMAT_CANONICAL,
                        RESOURCE_ORACLE_V9, LOCALE_CANONICAL);
    if (l_Date==null)
    {
      // Date-only input in yyyy/MM/dd form gets a midnight time appended so it fits the full
      // canonical mask; null means both forms failed.
      l_Date = parse(p_string + " 00:00:00", FORMAT_JAVA,
                     JAVA_DATE_FORMAT_CANONICAL, RESOURCE_ORACLE_V9,
                     LOCALE_CANONICAL);
    }
    return l_Date;
  }

  /**
   * Parse ISO8601 time stamp string and return Java java.util.Date object.
   * Without an offset the value is taken in the default time zone.
   * @param p_string String ISO8601 timestamp string
   * @return Date java.util.Date object
   */
  public static Date parseISO8601(String p_string) throws ParseException
  {
    // Defaults are year 0, month 0, day 1 and zero for every time field, so fields absent from the
    // text keep these values.
    int[] l_Elements={0, 0, 1, 0, 0, 0, 0, 0, 0,
                  OFFSET_NOT_SET};
    int l_CurrentElement = ELEM_YEAR;
    int l_Part = PART_DATE;
    // Z is rewritten as a -00:00 offset so the offset branch records a sign and the value is
    // handled as UTC with no shift; a null string throws NullPointerException here.
    if (p_string.endsWith("Z"))
    {
      // Change Z to -00:00 to comply with ISO8601
      p_string = p_string.substring(0, p_string.length()-1) + "-00:00";
    }
    char[] l_Chars = p_string.toCharArray();
    StringBuffer l_StringBuf = new StringBuffer();
    for (int i=0; i<l_Chars.length; i++)
    {
      char l_CurrentCket = l_Chars[i];
      // Digits accumulate in the buffer until a separator, or the last character of the string,
      // closes the current field.
      if (Character.isDigit(l_CurrentCket))
      {
        l_StringBuf.append(l_CurrentCket);
      }

      if (l_Part == PART_DATE)
      {
        // Trace of 2001-02-03T04:05:06.007+05:30: the first '-' stores year 2001 and moves to
        // month, the next stores 2, and 'T' stores day 3 and switches to the time part.
        if ( (l_CurrentCket == '-') ||
             (l_CurrentCket == '+') ||
             (l_CurrentCket == 'T') ||
             ((Character.isDigit(l_CurrentCket)) &&
              (i == l_Chars.length-1)) )
        {
          // An empty buffer, as with a leading separator or two separators in a row, makes
          // Integer.parseInt throw NumberFormatException rather than ParseException.
          l_Elements[l_CurrentElement] = Integer.parseInt(l_StringBuf.toString());
          l_StringBuf = new StringBuffer();
          // a sign after the day starts the timezone offset
          if ( l_CurrentElement == ELEM_DAY &&
               i != l_Chars.length-1 &&
               (l_CurrentCket == '-' || l_CurrentCket == '+') )
          {
            // A sign after the day, as in 2001-02-03+05:00, opens the offset directly with no time
            // part; a sign that is the last character instead just moves on to the next field.
            l_Part=PART_OFFSET;
            l_CurrentElement=ELEM_OFFSET_HOUR;
            if (l_CurrentCket == '-')
              l_Elements[ELEM_OFFSET] = OFFSET_NEGATIVE;
            else
              l_Elements[ELEM_OFFSET] = OFFSET_POSITIVE;
          } else
          {
            // Only 'T' switches to the time part; a '-' between year, month and day only advances
            // the field index.
            if (l_CurrentCket == 'T')
              l_Part=PART_TIME;
            l_CurrentElement++;
          }
        } else if (Character.isDigit(l_CurrentCket))
        {
          continue;
        } else
        {
          // Any other character, such as '/', fails with its index as the error offset.
          throw new ParseException(
                "Unexpected character \'" + l_CurrentCket +
                "\' found at " + i, i);
        }
      } else if (l_Part == PART_TIME)
      {
        // Continuing the trace, ':' stores hour 4 and then minute 5, '.' stores second 6, and '+'
        // stores 7 as milliseconds; the fraction is read as a whole number, so .5 yields 5 ms.
        if ((l_CurrentCket == ':') ||
            (l_CurrentCket == '.') ||
            (l_CurrentCket == '-') ||
            (l_CurrentCket == '+') ||
            ((Character.isDigit(l_CurrentCket)) &&
             (i == l_Chars.length-1)) )
        {
          l_Elements[l_CurrentElement] = Integer.parseInt(l_StringBuf.toString());
          // A sign ends the time part, opens the offset at ELEM_OFFSET_HOUR and records the
          // direction in ELEM_OFFSET.
          if ((l_CurrentCket == '-') || (l_CurrentCket == '+'))
          {
            l_StringBuf = new StringBuffer();
            l_Part=PART_OFFSET;
            l_CurrentElement = ELEM_OFFSET_HOUR;
            if (l_CurrentCket == '-')
              l_Elements[ELEM_OFFSET] = OFFSET_NEGATIVE;
            else
              l_Elements[ELEM_OFFSET] = OFFSET_POSITIVE;
          } else
          {
            l_StringBuf = new StringBuffer();
            l_CurrentElement++;
          }
        } else if (Character.isDigit(l_CurrentCket))
        {
          continue;
        } else
        {
          throw new ParseException(
                "Unexpected character \'" + l_CurrentCket +
                "\' found at " + i, i);
        }
      } else if (l_Part == PART_OFFSET)
      {
        // In the trace ':' stores offset hour 5 and the final digit stores minutes 30; without a
        // colon, as in +0530, all four digits become the offset hour 530.
        if ( (l_CurrentCket == ':') ||
             ((Character.isDigit(l_CurrentCket)) &&
              (i == l_Chars.length-1)) )
        {
          l_Elements[l_CurrentElement] = Integer.parseInt(l_StringBuf.toString());
          l_StringBuf = new StringBuffer();
          l_CurrentElement++;
        } else if (Character.isDigit(l_CurrentCket))
        {
          continue;
        } else
        {
          throw new ParseException(
                "Unexpected character \'" + l_CurrentCket +
                "\' found at " + i, i);
        }
      }
    }

    // Created with no arguments, so when no offset was parsed the fields are read in this
    // calendar's default zone.
    GregorianCalendar l_Calendar = new GregorianCalendar();
    l_Calendar.set(
             l_Elements[ELEM_YEAR],
             l_Elements[ELEM_MONTH] - 1,// Calendar is zero based hence -1
             l_Elements[ELEM_DAY],
             l_Elements[ELEM_HOUR],
             l_Elements[ELEM_MIN],
             l_Elements[ELEM_SEC]);
    // Set separately because the six-argument set has no millisecond field.
    l_Calendar.set(Calendar.MILLISECOND, l_Elements[ELEM_MILLISEC]);

    if (l_Elements[ELEM_OFFSET] != OFFSET_NOT_SET)
    {
      // Timestamp contains an offset: shift the value to UTC.
      l_Calendar.setTimeZone(UTC_TIMEZONE);
      // The offset is negated: for +05:30 the hours go back 5 and the minutes 30, so 04:05 becomes
      // 22:35 of the previous day; for a negative offset the amounts are added.
      l_Calendar.add(Calendar.HOUR,
                     ( l_Elements[ELEM_OFFSET] == OFFSET_POSITIVE ?
                       0 - l_Elements[ELEM_OFFSET_HOUR] :
                       l_Elements[ELEM_OFFSET_HOUR] ));
      l_Calendar.add(Calendar.MINUTE,
                     ( l_Elements[ELEM_OFFSET] == OFFSET_POSITIVE ?
                       0 - l_Elements[ELEM_OFFSET_MIN] :
                       l_Elements[ELEM_OFFSET_MIN] ));
    }
    return l_Calendar.getTime();
  }

  public static Date parse(String p_string,
                           String p_format, String p_language, String p_territory)
  {
    Locale l_Locale = convertToLocale(p_language, p_territory);
    return parse(p_string, p_format, l_Locale);
  }

  public static Date parse(String p_string,
                           String p_format, Locale locale)
  {
    //try oracle first then java
    Date date =  parse(p_string, FORMAT_JAVA, p_format, RESOURCE_ORACLE_V9, locale);
    // Each retry runs only after a null, trying V9, V8 and Java resources with the given locale
    // and then V9 with the numeric locale; all use the Java mask type.
    if (date == null)
    {
      date = parse(p_string, FORMAT_JAVA, p_format, RESOURCE_ORACLE_V9, locale);
      if( date == null )
      {
        date = parse(p_string, FORMAT_JAVA, p_format, RESOURCE_ORACLE_V8, locale);
        if( date == null )
        {
          date = parse(p_string, FORMAT_JAVA, p_format, RESOURCE_JAVA, locale);
          if( date == null )
          {
            date = parse(p_string, FORMAT_JAVA, p_format, RESOURCE_ORACLE_V9,
                                   LOCALE_NUMERIC);
          }
        }
      }
    }
    // Null when every attempt fails.
    return date;
  }

  public static Date parse(String p_string,
                           int p_formatType,
                           String p_format,
                           int p_resourceType,
                           String language, String territory)
  {
    Locale locale = convertToLocale(language, territory);
    return parse(p_string, p_formatType, p_format, p_resourceType, locale);
  }

  public static Date parse(String p_string,
                           int p_formatType,
                           String p_format,
                           int p_resourceType,
                           Locale locale)
  {
    // Shares the cached formatter for this locale and the current default zone.
    DateFormatter l_DateFormatter = getDateFormatter(locale);
    try
    {
      return l_DateFormatter.parse(p_string, p_formatType,
                                   p_format, p_resourceType);
    } catch( ParseException e )
    {
      // ParseException becomes null so that callers can chain attempts with null checks; other
      // exceptions still propagate.
      return null;
    }
  }

 /**
  * Parses the passed in String, expecting the String to be in the
  * language specified in AppsContext, and the dates to conform to the
  * Format Mask specified in Apps Context.
  **/
  public static Date parse(AppsContext pCtx, String p_string)
  {
    // The date locale is read once, while the session mask is fetched again for each attempt.
    Locale l_Locale = SessionInfo.getDateLocale( pCtx );
    // Uses the Oracle mask type with the session mask, trying V9, V8 and Java resources and then
    // the numeric locale, each only after the previous attempt returned null.
    Date l_Date = parse(p_string, FORMAT_ORACLE,
                          SessionInfo.getDateFormatMask( pCtx ),
                          RESOURCE_ORACLE_V9, l_Locale);
    if( l_Date == null )
    {
      l_Date = parse(p_string, FORMAT_ORACLE,
                            SessionInfo.getDateFormatMask( pCtx ),
                            RESOURCE_ORACLE_V9, l_Locale);
      if( l_Date == null )
      {
        l_Date = parse(p_string, FORMAT_ORACLE,
                              SessionInfo.getDateFormatMask( pCtx ),
                              RESOURCE_ORACLE_V8, l_Locale);
        if( l_Date == null )
        {
          l_Date = parse(p_string, FORMAT_ORACLE,
                                SessionInfo.getDateFormatMask( pCtx ),
                                RESOURCE_JAVA, l_Locale);
          if( l_Date == null )
          {
            l_Date = parse(p_string, FORMAT_ORACLE,
                                  SessionInfo.getDateFormatMask( pCtx ),
                                  RESOURCE_ORACLE_V9, LOCALE_NUMERIC);
          }
        }
      }
    }
    return l_Date;
  }

/**
  * Sets the leniency of the underlying date formatter.
  */
  public void setLenient(boolean p_leniency)
  {
    // Changes only this instance's formatter; static methods keep using their cached non-lenient
    // formatters.
    m_DateFormatter.setLenient(p_leniency);
  }

/**
  * Returns the leniency of the underlying date formatter.
  */
  public boolean isLenient()
  {
    return m_DateFormatter.isLenient();
  }

  public void setCalendar(int pCalendar)
  {
    // Leniency is read before the calendar is swapped and reapplied after, so the current setting
    // survives the change.
    boolean isLenient = isLenient();
    // The new calendar also governs parse fallbacks, which run only while its type is
    // CALENDAR_GREGORIAN.
    m_DateFormatter.setCalendar(Calendar.getInstance(pCalendar));
    m_DateFormatter.setLenient(isLenient);
  }

  public void setCalendar(String pCalendar)
  {
    int calendar = 0;
    // Names match without regard to case; an unknown name or null leaves the code at 0, which is
    // Gregorian.
    if ("Gregorian".equalsIgnoreCase(pCalendar))
    {
      calendar = CALENDAR_GREGORIAN;
    } else if ("Arabic Hijrah".equalsIgnoreCase(pCalendar))
    {
      calendar = CALENDAR_ARABIC_HIJRAH;
    } else if ("English Hijrah".equalsIgnoreCase(pCalendar))
    {
      calendar = CALENDAR_ENGLISH_HIJRAH;
    } else if ("Thai Buddha".equalsIgnoreCase(pCalendar))
    {
      calendar = CALENDAR_THAI_BUDDHA;
    } else if ("Japanese Imperial".equalsIgnoreCase(pCalendar))
    {
      calendar = CALENDAR_JAPANESE_IMPERIAL;
    } else if ("ROC Official".equalsIgnoreCase(pCalendar))
    {
      calendar = CALENDAR_ROC_OFFICIAL;
    } else if ("Persian".equalsIgnoreCase(pCalendar))
    {
      // Persian falls back to Gregorian
      calendar = CALENDAR_GREGORIAN;
    }
    setCalendar(calendar);
  }

  private void initialize(int formatType, String formatMask,
                          int resourceType, Locale locale)
  {
    // Locale, type and mask are stored for reuse by the parse fallbacks.
    m_Locale = locale;
    m_FormatMaskType = formatType;
    m_FormatMask = formatMask;
    DateFormatSymbols l_DateFormatSymbols =
      new DateFormatSymbols(locale, resourceType);
    m_DateFormatter = new SimpleDateFormat(m_FormatMaskType,
                                           m_FormatMask,
                                           l_DateFormatSymbols);
    // Starts non-lenient, so text must fit the mask exactly unless setLenient is called later.
    m_DateFormatter.setLenient(false);
    // Two-digit years in parsed text are placed relative to twoDigitYearStart.
    m_DateFormatter.set2DigitYearStart(twoDigitYearStart);
  }

  /**
  *  Replaces the date separator used in pInput with the one used in
  *  pReference.
  */
  private static String convertDateToMask(String pInput, String pReference)
  {
    int l_Occurence_CHAR_SLASH   = countOccurence(pReference, '/');
    int l_Occurence_CHAR_DASH    = countOccurence(pReference, '-');
    int l_Occurence_CHAR_SPACE   = countOccurence(pReference, ' ');
    int l_Occurence_CHAR_PERIOD   = countOccurence(pReference, '.');
    boolean l_HasChanged = false;
    int l_Target = '/';

    if (l_Occurence_CHAR_SLASH == 2)
    {
      l_HasChanged = true;
      l_Target = '/';
    } else if (l_Occurence_CHAR_DASH == 2)
    {
      l_HasChanged = true;
      l_Target = '-';
    } else if (l_Occurence_CHAR_SPACE == 2)
    {
      l_HasChanged = true;
      l_Target = ' ';
    } else if (l_Occurence_CHAR_PERIOD == 2)
    {
      l_HasChanged = true;
      l_Target = '.';
    }

    if (l_HasChanged)
    {
      int l_Source = l_Target;
      l_Occurence_CHAR_SLASH   = countOccurence(pInput, '/');
      l_Occurence_CHAR_DASH    = countOccurence(pInput, '-');
      l_Occurence_CHAR_SPACE   = countOccurence(pInput, ' ');
      l_Occurence_CHAR_PERIOD   = countOccurence(pInput, '.');
      if (l_Occurence_CHAR_SLASH == 2)
      {
        l_Source = '/';
      } else if (l_Occurence_CHAR_DASH == 2)
      {
        l_Source = '-';
      } else if (l_Occurence_CHAR_SPACE == 2)
      {
        l_Source = ' ';
      } else if (l_Occurence_CHAR_PERIOD == 2)
      {
        l_Source = '.';
      }
      if (l_Source != l_Target)
        return pInput.replace((char)l_Source, (char)l_Target);
    }
    return pInput;
  }

  private static int countOccurence(String pInput, char pChar)
  {
    int l_Count = 0;
    if ((pInput == null) || ("".equals(pInput)))
      return l_Count;
    for (int i=0; i<pInput.length(); i++)
    {
      if (pInput.charAt(i) == pChar)
        l_Count++;
    }
    return l_Count;
  }

  private static String replace(String source,
                                String pattern,
                                String newPattern)
  {
    if ((pattern == null) || ("".equals(pattern)))
      return source;
    if ((source == null) || ("".equals(source)))
      return source;

    int patternLength = pattern.length();
    int sourceLength = source.length();
    int patternOffset = 0;
    int newPatternOffset = 0;
    int offset=0;
    if (newPattern == null)
      newPattern = "";
    StringBuffer l_buf = new StringBuffer(sourceLength);
    while ((patternOffset = source.indexOf(pattern, newPatternOffset))!=-1)
    {
      l_buf.append(source.substring(offset, patternOffset));
      l_buf.append(newPattern);
      offset = patternOffset + patternLength;
      newPatternOffset = patternOffset + patternLength;
    }
    // append the remainder
    l_buf.append(source.substring(offset, sourceLength));
    return l_buf.toString();
  }

  private static DateFormatter getDateFormatter(Locale pLocale)
  {
    // The default zone is read on every call, so changing it selects or creates a different cached
    // formatter.
    TimeZone l_timeZone = TimeZone.getDefault();
    DateFormatter l_Formatter =
      (DateFormatter)m_CachedDateFormatter.get(pLocale.toString()
                                               + l_timeZone.getID());
    if (l_Formatter == null)
    {
      // On a cache miss a new formatter is made and stored; two threads missing together may each
      // create one, and the later put replaces the earlier entry.
      l_Formatter = DateFormatter.getInstance(l_timeZone, pLocale);
      l_Formatter.setLenient(false);
      m_CachedDateFormatter.put(pLocale.toString() + l_timeZone.getID(),
                                l_Formatter);
    }
    return l_Formatter;
  }

  private static Locale convertToLocale(String p_language,
                                        String p_territory)
  {
    Locale l_ReturnLocale = null;
    try
    {
      // A missing language or territory falls back to the AMERICAN and AMERICA names, and both
      // names are trimmed before lookup.
      if (p_language == null)
        p_language = "AMERICAN";
      if (p_territory == null)
        p_territory = "AMERICA";
      p_language = p_language.trim();
      p_territory = p_territory.trim();
      // If NLSMapper gives null or anything throws, en_US is used, so the result is never null.
      l_ReturnLocale = NLSMapper.getLocale(p_language, p_territory);
      if (l_ReturnLocale == null)
        l_ReturnLocale = new Locale("en", "US");
    } catch (Exception e)
    {
      l_ReturnLocale = new Locale("en", "US");
    }
    return l_ReturnLocale;
  }

  /**
   * Built from year 1950, month index 0 and day 0 at class initialisation, which completes before
   * any constructor calls initialize and reads it.
   */
  private static Date twoDigitYearStart = new GregorianCalendar(1950, 0, 0).getTime();
}
