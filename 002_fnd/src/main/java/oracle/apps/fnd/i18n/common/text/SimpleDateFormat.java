/*
 * Turns the given pattern into a single Java-style pattern at construction, converting database
 * masks through DateFormatMaskConverter, and then reads that pattern itself. Formatting loads the
 * shared Calendar with the date and writes each run of a pattern letter. Parsing reads the text
 * run by run into local field values and only at the end pushes them into the Calendar to build a
 * Date or Timestamp. Both directions lock the Calendar because it holds the working state. The
 * symbols supply every name, and setCalendar keeps them matched to the calendar type.
 */
package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;
import oracle.apps.fnd.i18n.common.util.JapaneseCalendar;

/**
 * Formats and parses dates with a pattern, either a database (type 10) date format mask
 * or a Java (type 11) date pattern, in the calendar system of the formatter's Calendar
 * (Gregorian, Japanese, Buddhist, Hijrah ...). Names of months, weekdays, eras and AM/PM come
 * from the formatter's DateFormatSymbols, which follow the calendar's type. Timestamps keep their
 * nanoseconds: "S" letters show that many digits of the fraction of the second.
 * Supported pattern letters: G y M d H h k K m s S E u D F w W a z Z X, and as in the calendar
 * masks g (era name: "g" the short one, "gg" the full one) and o (year within the era, as the
 * calendar gives it; "oooo" unpadded); text in single quotes is literal, "''" is a quote.
 */
public class SimpleDateFormat extends DateFormat
{
  public static final int FORMAT_ORACLE = 10;
  public static final int FORMAT_JAVA = 11;

  /**
   * Always a Java-style pattern, because database masks are converted once in the constructor.
   */
  private String mPattern;
  private DateFormatSymbols mSymbols;
  /**
   * Start of the hundred-year window for two-digit years, and its year in the calendar's time
   * zone; parse reads both.
   */
  private Date m2DigitYearStart;
  private int mDefaultCenturyStartYear;

  public SimpleDateFormat(int formatType, String pattern)
  {
    this(formatType, pattern, Locale.getDefault());
  }

  public SimpleDateFormat(int formatType, String pattern, Locale locale)
  {
    // The resource set of the symbols follows the pattern type: database names for FORMAT_ORACLE
    // masks, Java names otherwise.
    this(formatType, pattern, new DateFormatSymbols(locale,
           (formatType == FORMAT_ORACLE) ? DateFormatSymbols.RESOURCE_ORACLE
                                         : DateFormatSymbols.RESOURCE_JAVA), locale);
  }

  public SimpleDateFormat(int formatType, String pattern, DateFormatSymbols symbols)
  {
    this(formatType, pattern, symbols, Locale.getDefault());
  }

  /**
   * The locale's pattern for the given styles (SHORT, MEDIUM or LONG; -1 leaves the part out).
   */
  public SimpleDateFormat(int timeStyle, int dateStyle, Locale locale)
  {
    this(FORMAT_JAVA, stylePattern(timeStyle, dateStyle, locale), locale);
  }

  private SimpleDateFormat(int formatType, String pattern, DateFormatSymbols symbols,
                           Locale locale)
  {
    mSymbols = symbols;
    mPattern = toJavaPattern(formatType, pattern);
    mCalendar = Calendar.getInstance(locale);
    mNumberFormat = new DecimalFormat(locale);
    // Runs after mCalendar is set, so the start year is taken in that calendar's time zone. The
    // window starts 80 years before the current moment.
    set2DigitYearStart(defaultCenturyStart());
  }

  private static String toJavaPattern(int formatType, String pattern)
  {
    if (pattern == null)
      throw new NullPointerException("pattern");
    if (formatType != FORMAT_ORACLE)
      return pattern;
    try
    {
      // A mask that the converter rejects surfaces as an IllegalArgumentException carrying the
      // SQLException text.
      return DateFormatMaskConverter.getJavaDateFormatFromOracle(pattern);
    }
    catch (java.sql.SQLException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }

  /**
   * Maps this class's style constants to the java.text ones; anything other than SHORT or LONG
   * counts as MEDIUM.
   */
  private static int javaStyle(int style)
  {
    switch (style)
    {
      case SHORT: return java.text.DateFormat.SHORT;
      case LONG: return java.text.DateFormat.LONG;
      default: return java.text.DateFormat.MEDIUM;
    }
  }

  private static String stylePattern(int timeStyle, int dateStyle, Locale locale)
  {
    java.text.DateFormat df;
    if (timeStyle < 0)
      df = java.text.DateFormat.getDateInstance(javaStyle(dateStyle), locale);
    else if (dateStyle < 0)
      df = java.text.DateFormat.getTimeInstance(javaStyle(timeStyle), locale);
    else
      df = java.text.DateFormat.getDateTimeInstance(javaStyle(dateStyle), javaStyle(timeStyle), locale);
    // A JDK DateFormat that is not a SimpleDateFormat has no pattern to copy, so a fixed US-style
    // pattern is used instead.
    if (df instanceof java.text.SimpleDateFormat)
      return ((java.text.SimpleDateFormat)df).toPattern();
    return "M/d/yy h:mm a";
  }

  private static Date defaultCenturyStart()
  {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.add(java.util.Calendar.YEAR, -80);
    return c.getTime();
  }

  public String toPattern()
  {
    return mPattern;
  }

  public DateFormatSymbols getDateFormatSymbols()
  {
    return (DateFormatSymbols)mSymbols.clone();
  }

  public void setDateFormatSymbols(DateFormatSymbols symbols)
  {
    mSymbols = (DateFormatSymbols)symbols.clone();
  }

  /**
   * Two-digit years are read as years in the hundred years starting at the given date.
   */
  public void set2DigitYearStart(Date startDate)
  {
    if (startDate == null)
      return;
    m2DigitYearStart = startDate;
    // The year comes from a Gregorian java.util.Calendar in the formatter's time zone, matching
    // the Gregorian-only handling of two-digit years in parse.
    java.util.Calendar c = java.util.Calendar.getInstance(getTimeZoneOrDefault());
    c.setTime(startDate);
    mDefaultCenturyStartYear = c.get(java.util.Calendar.YEAR);
  }

  public Date get2DigitYearStart()
  {
    return m2DigitYearStart;
  }

  /**
   * Sets the calendar; a calendar of another type switches the names of months and eras to
   * that calendar's resources.
   */
  public void setCalendar(Calendar newCalendar)
  {
    // The symbols are cloned before their resources are switched, so the object held until now is
    // left unchanged. A calendar of the same type keeps the current names.
    if (mCalendar != null && newCalendar.getType() != mCalendar.getType())
    {
      mSymbols = (DateFormatSymbols)mSymbols.clone();
      mSymbols.setCalendarResources(newCalendar.getType());
    }
    super.setCalendar(newCalendar);
  }

  /**
   * The index of the era code in the era names. The Gregorian and Japanese lists end with the
   * common eras in reverse order (AD, BC), after the named Japanese eras from Meiji on; the
   * lists of the other calendars hold the era before the epoch, then the one after.
   */
  private int eraIndex(String[] names, int era)
  {
    int type = mCalendar.getType();
    if (type != Calendar.GREGORIAN && type != Calendar.JAPANESE_IMPERIAL)
      return era;
    // Example for a Gregorian or Japanese list of length 7: era 1 maps to index 5, era 0 to index
    // 6, and a named Japanese era code to its offset from MEIJI.
    if (era <= 1)
      return names.length - 1 - era;
    return era - JapaneseCalendar.MEIJI;
  }

  /**
   * The era code of the index in the era names (the inverse of eraIndex).
   */
  private int eraCode(String[] names, int index)
  {
    int type = mCalendar.getType();
    if (type != Calendar.GREGORIAN && type != Calendar.JAPANESE_IMPERIAL)
      return index;
    // The last two indexes give back eras 1 and 0: with length 7, index 5 gives 1 and index 6
    // gives 0.
    if (index >= names.length - 2)
      return names.length - 1 - index;
    return index + JapaneseCalendar.MEIJI;
  }

  /**
   * True when the formatter works in a calendar other than the Gregorian one.
   */
  public boolean isLocaleCalendarMode()
  {
    return mCalendar.getType() != Calendar.GREGORIAN;
  }

  private TimeZone getTimeZoneOrDefault()
  {
    return (mCalendar == null) ? TimeZone.getDefault() : mCalendar.getTimeZone();
  }

  // ---------------------------------------------------------------- formatting

  public StringBuffer format(Timestamp ts, StringBuffer sbuf, FieldPosition fpos)
  {
    // The calendar holds the date while its fields are read, so calls that share this formatter
    // are serialized on it.
    synchronized (mCalendar)
    {
      mCalendar.setTimestamp(ts);
      return subFormat(sbuf, fpos, ts.getNanos());
    }
  }

  public StringBuffer format(Date date, StringBuffer sbuf, FieldPosition fpos)
  {
    if (date instanceof Timestamp)
      return format((Timestamp)date, sbuf, fpos);
    synchronized (mCalendar)
    {
      mCalendar.setTime(date);
      // The fraction of the second comes from the millisecond remainder. For a negative time that
      // remainder is negative, so -1 ms becomes 999, or 999000000 ns.
      long ms = date.getTime() % 1000;
      if (ms < 0)
        ms += 1000;
      return subFormat(sbuf, fpos, (int)ms * 1000000);
    }
  }

  /**
   * Formats a number of milliseconds since 1970-01-01 00:00 GMT.
   */
  public StringBuffer format(Number number, StringBuffer sbuf, FieldPosition fpos)
  {
    // Only longValue is used, so a Number with a fraction loses it.
    return format(new Date(number.longValue()), sbuf, fpos);
  }

  private StringBuffer subFormat(StringBuffer out, FieldPosition fpos, int nanos)
  {
    String p = mPattern;
    int n = p.length();
    int i = 0;
    while (i < n)
    {
      char c = p.charAt(i);
      if (c == '\'')
      {
        i = appendQuoted(p, i, out);
        continue;
      }
      if (!isPatternLetter(c))
      {
        out.append(c);
        i++;
        continue;
      }
      // A run of one letter forms one field, and the run's length chooses the width or the text
      // form, so "MMM" and "MM" differ.
      int count = 1;
      while (i + count < n && p.charAt(i + count) == c)
        count++;
      int begin = out.length();
      formatField(out, c, count, nanos);
      // Only the first run of the requested field is recorded, and only while the FieldPosition's
      // end is still 0. Letters with no field code get -1 from fieldOf.
      if (fpos != null && fieldOf(c) == fpos.mField && fpos.mEndIndex == 0)
      {
        fpos.mBeginIndex = begin;
        fpos.mEndIndex = out.length();
      }
      i += count;
    }
    return out;
  }

  private void formatField(StringBuffer out, char c, int count, int nanos)
  {
    Calendar cal = mCalendar;
    switch (c)
    {
      case 'G':
      case 'g':
      {
        // A single 'g' takes the short era names; 'G', or two or more 'g', takes the full ones.
        String[] eras = (c == 'g' && count == 1) ? mSymbols.getShortEras() : mSymbols.getEras();
        out.append(name(eras, eraIndex(eras, cal.get(Calendar.ERA))));
        break;
      }
      case 'o':
        // Four or more 'o' become width 1, so the era year prints unpadded.
        pad(out, cal.get(Calendar.YEAR), (count >= 4) ? 1 : count);
        break;
      case 'y':
      {
        int year = cal.get(Calendar.YEAR);
        // Only exactly two 'y' truncate: 2024 prints "24" with "yy", "2024" with "y" and "02024"
        // with "yyyyy".
        if (count == 2)
          pad(out, year % 100, 2);
        else
          pad(out, year, count);
        break;
      }
      case 'M':
      {
        // MONTH is zero-based here, so numeric months add one; three letters take the short name
        // and four or more the full one.
        int month = cal.get(Calendar.MONTH);
        if (count >= 4)
          out.append(name(mSymbols.getMonths(), month));
        else if (count == 3)
          out.append(name(mSymbols.getShortMonths(), month));
        else
          pad(out, month + 1, count);
        break;
      }
      case 'd':
        pad(out, cal.get(Calendar.DATE), count);
        break;
      case 'H':
        pad(out, cal.get(Calendar.HOUR_OF_DAY), count);
        break;
      case 'k':
      {
        // 'k' counts hours 1 to 24 and 'h' counts 1 to 12, so a zero hour prints as 24 or 12,
        // while 'H' and 'K' print it as 0.
        int h = cal.get(Calendar.HOUR_OF_DAY);
        pad(out, (h == 0) ? 24 : h, count);
        break;
      }
      case 'h':
      {
        int h = cal.get(Calendar.HOUR);
        pad(out, (h == 0) ? 12 : h, count);
        break;
      }
      case 'K':
        pad(out, cal.get(Calendar.HOUR), count);
        break;
      case 'm':
        pad(out, cal.get(Calendar.MINUTE), count);
        break;
      case 's':
        pad(out, cal.get(Calendar.SECOND), count);
        break;
      case 'S':
      {
        // the first count digits of the fraction of the second
        String frac = String.valueOf(1000000000L + nanos).substring(1);
        // The nanoseconds are zero-padded to nine digits: 5000000 ns gives "005000000", so "SSS"
        // prints "005". The digits are cut, not rounded, and counts above nine add zeros.
        if (count <= 9)
          out.append(frac.substring(0, count));
        else
        {
          out.append(frac);
          for (int k = 9; k < count; k++)
            out.append('0');
        }
        break;
      }
      case 'E':
        // DAY_OF_WEEK is used directly as the array index; four or more letters take the full
        // weekday names.
        out.append(name((count >= 4) ? mSymbols.getWeekdays() : mSymbols.getShortWeekdays(),
                        cal.get(Calendar.DAY_OF_WEEK)));
        break;
      case 'u':
      {
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        // Sunday becomes 7, and every other day becomes DAY_OF_WEEK minus one.
        pad(out, (dow == Calendar.SUNDAY) ? 7 : dow - 1, count);
        break;
      }
      case 'D':
        pad(out, cal.get(Calendar.DAY_OF_YEAR), count);
        break;
      case 'F':
        pad(out, cal.get(Calendar.DAY_OF_WEEK_IN_MONTH), count);
        break;
      case 'w':
        pad(out, cal.get(Calendar.WEEK_OF_YEAR), count);
        break;
      case 'W':
        pad(out, cal.get(Calendar.WEEK_OF_MONTH), count);
        break;
      case 'a':
        out.append(name(mSymbols.getAmPmStrings(), cal.get(Calendar.AM_PM)));
        break;
      case 'z':
      {
        TimeZone tz = cal.getTimeZone();
        // Daylight names are chosen when the calendar reports a nonzero DST offset for this date;
        // four or more letters give the long name.
        boolean dst = cal.get(Calendar.DST_OFFSET) != 0;
        out.append(tz.getDisplayName(dst, (count >= 4) ? TimeZone.LONG : TimeZone.SHORT));
        break;
      }
      case 'Z':
      case 'X':
      {
        // Zone plus daylight offset, in minutes. Example: +05:30 is 330, so 'Z' prints "+0530",
        // 'X' prints "+05", "XX" prints "+0530" and "XXX" prints "+05:30". A zero offset prints
        // "Z" for 'X' but "+0000" for 'Z'.
        int offsetMinutes = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000;
        if (c == 'X' && offsetMinutes == 0)
        {
          out.append('Z');
          break;
        }
        out.append(offsetMinutes < 0 ? '-' : '+');
        offsetMinutes = Math.abs(offsetMinutes);
        pad(out, offsetMinutes / 60, 2);
        if (c == 'X' && count == 3)
          out.append(':');
        if (c == 'Z' || count > 1)
          pad(out, offsetMinutes % 60, 2);
        break;
      }
      default:
        break;
    }
  }

  private static String name(String[] names, int index)
  {
    // A missing name falls back to the index written as digits, so an incomplete symbol array
    // still produces output.
    if (names == null || index < 0 || index >= names.length || names[index] == null)
      return String.valueOf(index);
    return names[index];
  }

  private static void pad(StringBuffer out, int value, int width)
  {
    // The sign goes before the padding: -5 with width 3 gives "-005".
    if (value < 0)
    {
      out.append('-');
      value = -value;
    }
    String s = String.valueOf(value);
    for (int k = s.length(); k < width; k++)
      out.append('0');
    out.append(s);
  }

  private static boolean isPatternLetter(char c)
  {
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
  }

  /**
   * Copies the quoted text starting at p[i] (a quote) and returns the index after it.
   */
  private static int appendQuoted(String p, int i, StringBuffer out)
  {
    int n = p.length();
    // Example: a doubled quote gives one quote, and 'o''clock' gives o'clock. An unclosed quote
    // copies everything to the end of the pattern.
    if (i + 1 < n && p.charAt(i + 1) == '\'')
    {
      out.append('\'');
      return i + 2;
    }
    int j = i + 1;
    while (j < n)
    {
      char c = p.charAt(j);
      if (c == '\'')
      {
        if (j + 1 < n && p.charAt(j + 1) == '\'')
        {
          out.append('\'');
          j += 2;
          continue;
        }
        return j + 1;
      }
      out.append(c);
      j++;
    }
    return j;
  }

  private static int fieldOf(char c)
  {
    // The letters u, Z and X have no field code and return -1.
    switch (c)
    {
      case 'G': return ERA_FIELD;
      case 'g': return ERA_FIELD;
      case 'y': return YEAR_FIELD;
      case 'o': return YEAR_FIELD;
      case 'M': return MONTH_FIELD;
      case 'd': return DATE_FIELD;
      case 'k': return HOUR_OF_DAY1_FIELD;
      case 'H': return HOUR_OF_DAY0_FIELD;
      case 'm': return MINUTE_FIELD;
      case 's': return SECOND_FIELD;
      case 'S': return MILLISECOND_FIELD;
      case 'E': return DAY_OF_WEEK_FIELD;
      case 'D': return DAY_OF_YEAR_FIELD;
      case 'F': return DAY_OF_WEEK_IN_MONTH_FIELD;
      case 'w': return WEEK_OF_YEAR_FIELD;
      case 'W': return WEEK_OF_MONTH_FIELD;
      case 'a': return AM_PM_FIELD;
      case 'h': return HOUR1_FIELD;
      case 'K': return HOUR0_FIELD;
      case 'z': return TIMEZONE_FIELD;
      default: return -1;
    }
  }

  // ---------------------------------------------------------------- parsing

  /**
   * Parses a date from the text at the position. On failure returns null, leaves the index
   * where it was and sets the error index.
   */
  public Date parse(String text, ParsePosition pos)
  {
    int start = pos.mIndex;
    int i = start;
    String p = mPattern;
    int n = p.length();
    // -1 marks a field that was not present in the text; only present fields are set on the
    // calendar later.
    int year = -1, month = -1, day = -1, era = -1, hour24 = -1, hour12 = -1, ampm = -1;
    int minute = -1, second = -1, nanos = -1, dayOfYear = -1;
    boolean twoDigitYear = false;
    TimeZone zone = null;
    int k = 0;
    while (k < n)
    {
      char c = p.charAt(k);
      if (c == '\'')
      {
        StringBuffer lit = new StringBuffer();
        k = appendQuoted(p, k, lit);
        // Quoted text is matched ignoring case.
        if (!text.regionMatches(true, i, lit.toString(), 0, lit.length()))
          return fail(pos, start, i);
        i += lit.length();
        continue;
      }
      if (!isPatternLetter(c))
      {
        // Whitespace in the pattern matches any run of whitespace, including none; other
        // non-letters must match exactly.
        if (Character.isWhitespace(c))
        {
          while (i < text.length() && Character.isWhitespace(text.charAt(i)))
            i++;
        }
        else
        {
          if (i >= text.length() || text.charAt(i) != c)
            return fail(pos, start, i);
          i++;
        }
        k++;
        continue;
      }
      int count = 1;
      while (k + count < n && p.charAt(k + count) == c)
        count++;
      // When the next pattern letter is also numeric, the fields have no separator, so this one
      // reads a fixed width. For example, "yyyyMMdd" on "20240315" gives year 2024, month index 2
      // and day 15. Otherwise digits are read as far as they go.
      boolean nextNumeric = k + count < n && isNumericField(p.charAt(k + count), 1);
      int[] res;
      switch (c)
      {
        case 'G':
        case 'g':
        {
          String[] eras = mSymbols.getEras();
          String[] shortEras = mSymbols.getShortEras();
          res = matchName(text, i, eras, shortEras);
          if (res == null) return fail(pos, start, i);
          // Both name lists are tried, so either the full or the short era is accepted whatever
          // the letter count.
          era = eraCode(eras, res[0]); i = res[1];
          break;
        }
        case 'M':
          // Three or more letters match full or short month names; fewer read a one-based number
          // that is stored zero-based.
          if (count >= 3)
          {
            res = matchName(text, i, mSymbols.getMonths(), mSymbols.getShortMonths());
            if (res == null) return fail(pos, start, i);
            month = res[0]; i = res[1];
          }
          else
          {
            res = readNumber(text, i, nextNumeric ? Math.max(count, 2) : 0);
            if (res == null) return fail(pos, start, i);
            month = res[0] - 1; i = res[1];
          }
          break;
        case 'E':
          res = matchName(text, i, mSymbols.getWeekdays(), mSymbols.getShortWeekdays());
          if (res == null) return fail(pos, start, i);
          // The weekday must match a name but is not used, since the date fields fix it.
          i = res[1];
          break;
        case 'a':
          res = matchName(text, i, mSymbols.getAmPmStrings(), null);
          if (res == null) return fail(pos, start, i);
          ampm = res[0]; i = res[1];
          break;
        case 'z':
        case 'Z':
        case 'X':
        {
          int[] zr = readZone(text, i);
          // For 'z' text that is neither numeric nor GMT, only the formatter's own zone names are
          // accepted: standard or daylight, long or short.
          if (zr == null && c == 'z')
          {
            TimeZone own = getTimeZoneOrDefault();
            res = matchName(text, i,
                new String[] { own.getDisplayName(false, TimeZone.LONG), own.getDisplayName(true, TimeZone.LONG) },
                new String[] { own.getDisplayName(false, TimeZone.SHORT), own.getDisplayName(true, TimeZone.SHORT) });
            if (res == null) return fail(pos, start, i);
            zone = own; i = res[1];
            break;
          }
          if (zr == null) return fail(pos, start, i);
          // An offset becomes a custom zone ID: 330 minutes gives "GMT+05:30".
          zone = TimeZone.getTimeZone(zr[0] == Integer.MIN_VALUE ? "GMT"
                   : "GMT" + (zr[0] < 0 ? "-" : "+") + two(Math.abs(zr[0]) / 60) + ":" + two(Math.abs(zr[0]) % 60));
          i = zr[1];
          break;
        }
        case 'S':
        {
          int j = i;
          // Reads all the digits, or at most count when another numeric field follows, then scales
          // them to nanoseconds. "5" gives 500000000, and digits past the ninth are dropped.
          while (j < text.length() && Character.isDigit(text.charAt(j)) && (!nextNumeric || j - i < count))
            j++;
          if (j == i) return fail(pos, start, i);
          String digits = text.substring(i, j);
          if (digits.length() > 9)
            digits = digits.substring(0, 9);
          while (digits.length() < 9)
            digits = digits + "0";
          nanos = Integer.parseInt(digits);
          i = j;
          break;
        }
        default:
        {
          res = readNumber(text, i, nextNumeric ? count : 0);
          if (res == null) return fail(pos, start, i);
          int v = res[0];
          switch (c)
          {
            case 'o':
              year = v;
              break;
            case 'y':
              year = v;
              // Only a year written with exactly two digits under "y" or "yy" is windowed. "yy" on
              // "2024" with no numeric field after it keeps 2024.
              twoDigitYear = (count <= 2 && res[1] - i == 2);
              break;
            case 'd': day = v; break;
            case 'H': hour24 = v; break;
            // k runs 1 to 24 and h runs 1 to 12, so 24 and 12 are folded to 0 to fit HOUR_OF_DAY
            // and HOUR.
            case 'k': hour24 = (v == 24) ? 0 : v; break;
            case 'h': hour12 = (v == 12) ? 0 : v; break;
            case 'K': hour12 = v; break;
            case 'm': minute = v; break;
            case 's': second = v; break;
            case 'D': dayOfYear = v; break;
            default: break;   // u, F, w, W carry no information beyond the date
          }
          i = res[1];
        }
      }
      k += count;
    }

    synchronized (mCalendar)
    {
      // The parsed zone applies only to this computation; finally restores the formatter's zone
      // even on failure.
      TimeZone saved = mCalendar.getTimeZone();
      try
      {
        if (zone != null)
          mCalendar.setTimeZone(zone);
        mCalendar.clear();
        boolean inCentury = twoDigitYear && mCalendar.getType() == Calendar.GREGORIAN;
        if (inCentury)
        {
          // Example with a start year of 1950: "49" gives 1949, which is before 1950 and so
          // becomes 2049, while "50" stays 1950.
          int century = mDefaultCenturyStartYear - (mDefaultCenturyStartYear % 100);
          year += century;
          if (year < mDefaultCenturyStartYear)
            year += 100;
        }
        if (era >= 0) mCalendar.set(Calendar.ERA, era);
        if (year >= 0) mCalendar.set(Calendar.YEAR, year);
        if (month >= 0) mCalendar.set(Calendar.MONTH, month);
        if (day >= 0) mCalendar.set(Calendar.DATE, day);
        // A day of the year applies only when no day of the month was read.
        if (dayOfYear >= 0 && day < 0) mCalendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        // A 24-hour value wins over a 12-hour one. Without an AM/PM field, a 12-hour time sets
        // AM_PM to 0.
        if (hour24 >= 0)
          mCalendar.set(Calendar.HOUR_OF_DAY, hour24);
        else if (hour12 >= 0)
        {
          mCalendar.set(Calendar.HOUR, hour12);
          mCalendar.set(Calendar.AM_PM, (ampm >= 0) ? ampm : 0);
        }
        if (minute >= 0) mCalendar.set(Calendar.MINUTE, minute);
        if (second >= 0) mCalendar.set(Calendar.SECOND, second);
        // The calendar holds only milliseconds; the full nanoseconds are put back on the Timestamp
        // below.
        if (nanos >= 0)
          mCalendar.set(Calendar.MILLISECOND, nanos / 1000000);
        // within the start year, a date before the start belongs to the next century
        if (inCentury && mCalendar.getTime().before(m2DigitYearStart))
          mCalendar.set(Calendar.YEAR, year + 100);
        Date result;
        if (nanos >= 0)
        {
          // A Timestamp is returned only when fraction digits were parsed, which keeps nanosecond
          // precision; otherwise the result is a plain Date.
          Timestamp ts = mCalendar.getTimestamp();
          ts.setNanos(nanos);
          result = ts;
        }
        else
        {
          result = mCalendar.getTime();
        }
        pos.mIndex = i;
        return result;
      }
      catch (IllegalArgumentException e)
      {
        // A field value the calendar refuses with IllegalArgumentException is reported as a
        // failure at the end of the text that was read.
        return fail(pos, start, i);
      }
      finally
      {
        if (zone != null)
          mCalendar.setTimeZone(saved);
      }
    }
  }

  private static String two(int v)
  {
    return (v < 10) ? "0" + v : String.valueOf(v);
  }

  private static Date fail(ParsePosition pos, int start, int at)
  {
    // The index goes back to where parsing started, so a failed parse consumes nothing.
    pos.mIndex = start;
    pos.mErrorIndex = at;
    return null;
  }

  private static boolean isNumericField(char c, int count)
  {
    // Letters whose values are read as digits; three or more 'M' are read as names.
    return "yoMdHkhKmsSDFwWu".indexOf(c) >= 0 && !(c == 'M' && count >= 3);
  }

  /**
   * Reads an optionally signed number; width &gt; 0 reads at most that many digits.
   * @return {value, next index} or null when there is no digit
   */
  private static int[] readNumber(String text, int i, int width)
  {
    int j = i;
    int len = text.length();
    boolean neg = false;
    // A sign is accepted before the digits and does not count toward the width: "-12" with width 2
    // gives -12 and next index 3.
    if (j < len && (text.charAt(j) == '-' || text.charAt(j) == '+'))
    {
      neg = text.charAt(j) == '-';
      j++;
    }
    int digitsStart = j;
    long v = 0;
    while (j < len && Character.isDigit(text.charAt(j)) && (width <= 0 || j - digitsStart < width))
    {
      v = v * 10 + Character.digit(text.charAt(j), 10);
      // Returns null once the value passes Integer.MAX_VALUE, so very long runs of digits fail
      // instead of wrapping.
      if (v > Integer.MAX_VALUE)
        return null;
      j++;
    }
    if (j == digitsStart)
      return null;
    return new int[] { (int)(neg ? -v : v), j };
  }

  /**
   * Matches the longest of the names (then of the short names) at the index, ignoring case.
   * @return {index of the name, next index} or null
   */
  private static int[] matchName(String text, int i, String[] names, String[] shortNames)
  {
    int[] best = longest(text, i, names);
    int[] alt = longest(text, i, shortNames);
    // A short name replaces the full match only when it is strictly longer, so on a tie the full
    // name's index wins.
    if (best == null || (alt != null && alt[1] > best[1]))
      best = alt;
    return best;
  }

  private static int[] longest(String text, int i, String[] names)
  {
    if (names == null)
      return null;
    int bestIndex = -1;
    int bestLen = 0;
    for (int k = 0; k < names.length; k++)
    {
      String nm = names[k];
      // Names no longer than the current best are skipped, so the first of several equal-length
      // matches is kept.
      if (nm == null || nm.length() <= bestLen)
        continue;
      if (text.regionMatches(true, i, nm, 0, nm.length()))
      {
        bestIndex = k;
        bestLen = nm.length();
      }
    }
    return (bestIndex < 0) ? null : new int[] { bestIndex, i + bestLen };
  }

  /**
   * Reads "Z", "GMT", "UTC", "+hh", "+hhmm" or "+hh:mm" (optionally after "GMT").
   * @return {offset in minutes (MIN_VALUE for GMT), next index} or null
   */
  private static int[] readZone(String text, int i)
  {
    int len = text.length();
    // A lone 'Z' or 'z' means offset 0.
    if (i < len && (text.charAt(i) == 'Z' || text.charAt(i) == 'z'))
      return new int[] { 0, i + 1 };
    int j = i;
    if (text.regionMatches(true, j, "GMT", 0, 3) || text.regionMatches(true, j, "UTC", 0, 3))
    {
      j += 3;
      // GMT or UTC with no sign after it returns the marker MIN_VALUE, which parse turns into the
      // GMT zone.
      if (j >= len || (text.charAt(j) != '+' && text.charAt(j) != '-'))
        return new int[] { Integer.MIN_VALUE, j };
    }
    if (j >= len || (text.charAt(j) != '+' && text.charAt(j) != '-'))
      return null;
    int sign = (text.charAt(j) == '-') ? -1 : 1;
    j++;
    int[] h = readNumber(text, j, 2);
    if (h == null)
      return null;
    j = h[1];
    int minutes = 0;
    if (j < len && text.charAt(j) == ':')
      j++;
    // Minutes count only when exactly two digits follow: "+0530" and "+05:30" give 330, and "+05"
    // gives 300.
    int[] m = readNumber(text, j, 2);
    if (m != null && m[1] - j == 2)
    {
      minutes = m[0];
      j = m[1];
    }
    return new int[] { sign * (h[0] * 60 + minutes), j };
  }
}
