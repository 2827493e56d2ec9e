/*
 * Loads one locale's calendar resources once, in the constructor, from the calendarDefault
 * LocaleElements resource bundle and from the JDK's DateFormatSymbols, and keeps them in fields
 * that the getters return. initialize derives the 12-hour, 24-hour and default time patterns from
 * the bundle's separator, digit and AM/PM settings. It also reverses the JDK era order, builds the
 * Japanese era lists with the Gregorian eras at the end, and overlays the bundle's time zone names
 * on the JDK zone table. CalendarResourceAccessor's factory creates one instance per locale and
 * caches it.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DateFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

class DefaultCalendarResourceAccessor extends CalendarResourceAccessor
{
  public static final String RCS_ID =
    "$Header: DefaultCalendarResourceAccessor.java 120.0.12020000.2 2012/09/10 19:44:19 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.i18n.common.text.resources");

  /**
   * These codes are compared with the parsed values of the Time_AM_PM_Position, Time_AM_PM and
   * Time_Digit bundle strings. Inside this class, TIME_12 and TIME_24 hide the inherited format
   * constants 15 and 16, so here they mean 0 and 1.
   */
  private static int AM_PM_AFTER = 0;
  private static int AM_PM_BEFORE = 1;
  private static int TIME_12 = 0;
  private static int TIME_24 = 1;
  private static int TIME_TWO_DIGIT = 0;
  private static int TIME_ONE_DIGIT = 1;

  /**
   * initialize appends .LocaleElements to this base name, and ResourceBundle picks the closest
   * locale match in that family.
   */
  private final static String PACKAGE_NAME =
              "oracle.apps.fnd.i18n.common.text.resources.calendarDefault";

  // Member variables for the resources
  private String m_ShortDatePattern;
  private String m_MediumDatePattern;
  private String m_LongDatePattern;
  private String m_DowMonthDayPattern;
  private String m_MonthYearPattern;
  private String m_AmPmTimeElement;
  /**
   * Placed between hours and minutes in every derived time pattern, and between minutes and
   * seconds by getLongTimePattern.
   */
  private String m_TimeSaparator;
  private String m_Time12Pattern;
  private String m_Time24Pattern;
  private String m_TimeDefaultPattern;
  private String m_ShortTimePattern;
  private String m_MediumTimePattern;
  private String m_LongTimePattern;
  private String m_StartDow;
  private String[] m_AmPmMarkers;
  private String m_ZonePattern;
  /**
   * Holds the JDK zone rows, with the long standard name (index 1) and long daylight name (index
   * 3) replaced by the bundle's text wherever the bundle maps the zone ID.
   */
  private String[][] m_ZoneStrings;
  private String[] m_EraRes;
  private String[] m_ShortEraRes;
  private String[] m_HijrahLongMonth;
  private String[] m_HijrahShortMonth;
  private String[] m_JapaneseEraRes;
  private String[] m_JapaneseShortEraRes;
  private String[] m_HijrahEraRes;
  private String[] m_HijrahShortEraRes;
  private String[] m_ThaiEraRes;
  private String[] m_ThaiShortEraRes;
  private String[] m_ChinaEraRes;
  private String[] m_ChinaShortEraRes;



  /******************************************************************
   *
   * Public constructor
   * 
   ******************************************************************/
  public DefaultCalendarResourceAccessor(Locale locale)
  {
    super();
    // initialize resource data
    initialize(locale);
  }


  /******************************************************************
   *
   * Private method for initializing resources
   *
   ******************************************************************/
  private void initialize(Locale locale)
  {

    // get the a corresponding resource
    // 
    ResourceBundle rb =
      ResourceBundle.getBundle(PACKAGE_NAME + ".LocaleElements", locale);

    // 
    // set up values
    // 1. get value
    // 2. set value
    // 

    m_ShortDatePattern = rb.getString("Date_Short_Format_Mask");
    m_MediumDatePattern = rb.getString("Date_Medium_Format_Mask");
    m_LongDatePattern = rb.getString("Date_Long_Format_Mask");
    m_DowMonthDayPattern = rb.getString("Date_Dow_Month_Day_Format_Mask");
    m_MonthYearPattern = rb.getString("Date_Month_Year_Format_Mask");

    m_AmPmTimeElement = rb.getString("Time_AM_PM");

    m_TimeSaparator = rb.getString("Time_Separator");

    String ampmPosition = rb.getString("Time_AM_PM_Position");

    // Time_Digit and Time_AM_PM_Position are parsed with Integer.parseInt, so a non-numeric bundle
    // value throws NumberFormatException during construction.
    String value = rb.getString("Time_Digit");
    String default_time = "";
    // Worked example with separator ':': digit 0 and position 0 give "hh:mm a", and digit 0 with
    // any other position gives "a hh:mm". Any digit other than 0 takes the one-digit branch, for
    // example "h:mm a".
    if (Integer.parseInt(value) == TIME_TWO_DIGIT)
    {
      if (Integer.parseInt(ampmPosition) == AM_PM_AFTER)
        default_time = "hh" + m_TimeSaparator + "mm a";
      else
        default_time = "a hh" + m_TimeSaparator + "mm";
    }
    else
    {
      if (Integer.parseInt(ampmPosition) == AM_PM_AFTER)
        default_time = "h" + m_TimeSaparator + "mm a";
      else
        default_time = "a h" + m_TimeSaparator + "mm";
    }
    m_Time12Pattern = default_time;

    // The 24-hour pattern follows the same digit rule: "HH:mm" for digit 0 and "H:mm" otherwise.
    if (Integer.parseInt(value) == TIME_TWO_DIGIT)
      default_time = "HH" + m_TimeSaparator + "mm";
    else
      default_time = "H" + m_TimeSaparator + "mm";
    m_Time24Pattern = default_time;

    // Set up the default time format based on the Time_AM_PM resource
    value = getAmPmTimeElement();
    // A Time_AM_PM value of 0 makes the 12-hour pattern the default, and any other number selects
    // the 24-hour pattern. This step reads the fields through the getters, so it must come after
    // both patterns are assigned.
    if (Integer.parseInt(value) == TIME_12)
       m_TimeDefaultPattern = get12TimePattern();
    else
       m_TimeDefaultPattern = get24TimePattern();

    // These fields copy the default pattern, so they must be set after m_TimeDefaultPattern.
    m_ShortTimePattern = getTimePattern();
    m_MediumTimePattern = getTimePattern();
    m_LongTimePattern = getTimePattern();

    m_StartDow = rb.getString("Calendar_Start_Dow");

    // Supplies the locale's AM/PM strings, eras and zone strings from the JDK.
    DateFormatSymbols dfs = new DateFormatSymbols(locale);

    // Set am/pm markers
    m_AmPmMarkers = dfs.getAmPmStrings();

    // Set TZ pattern
    m_ZonePattern = "zzzz";

    // Set Era as reverse order
    // Set Long era pattern
    String[] eras = dfs.getEras();
    // Eras are stored in reverse order; for English the JDK's BC, AD becomes AD, BC.
    int eraLength = eras.length;
    m_EraRes = new String[eraLength];
    for (int i = 0; i < eraLength; i++)
    {
      m_EraRes[i] = eras[(eraLength - i - 1)];
    }
    // Set Short era pattern
    m_ShortEraRes = new String[eraLength];
    // The short array holds the same reversed full era strings as the long array, not
    // abbreviations.
    for (int i = 0; i < eraLength; i++)
    {
      m_ShortEraRes[i] = eras[(eraLength - i - 1)];
    }

    // Set Long era (Japanese)
    String[] baseCe = dfs.getEras();
    String[] jeras = (String[]) rb.getObject("JapaneseEra");

    // Set the common eras
    String[] temp_eras = new String[baseCe.length + jeras.length];
    // The Japanese eras fill the front of the array and the two Gregorian eras fill the last two
    // slots, with baseCe[0] at the very end. For example, 5 Japanese eras plus 2 Gregorian eras
    // give length 7, with AD at index 5 and BC at index 6.
    temp_eras[temp_eras.length - 1] = baseCe[0];
    temp_eras[temp_eras.length - 2] = baseCe[1];
    // Set Japanese eras
    for (int i = 0; i < jeras.length; i++)
    {
      temp_eras[i] = jeras[i];
    }
    m_JapaneseEraRes = temp_eras;

    // Set Short era (Japanese)
    // Obtain the equivalent en resource 
    Locale enLocale = new Locale("en");
    // Short Japanese eras always come from the en bundle, whatever the requested locale.
    ResourceBundle enRB =
      ResourceBundle.getBundle(PACKAGE_NAME + ".LocaleElements", enLocale);
    String[] jshorteras = (String[]) enRB.getObject("JapaneseEra");

    String[] temp_shortEras = new String[baseCe.length + jshorteras.length];
    // Each short era is the first character of the long name; an empty era string here would make
    // substring(0, 1) throw.
    temp_shortEras[temp_shortEras.length - 1] = baseCe[0].substring(0, 1);
    temp_shortEras[temp_shortEras.length - 2] = baseCe[1].substring(0, 1);
    // Set Japanese short eras
    for (int i = 0; i < jshorteras.length; i++)
    {
      temp_shortEras[i] = jshorteras[i].substring(0, 1);
    }
    m_JapaneseShortEraRes = temp_shortEras;

    // Map zone descriptions
    Hashtable timeZoneResources =
      (Hashtable) rb.getObject("Time Zone Resources");
    // Override the default zone descriptions 
    String[][] timeZoneStrings = dfs.getZoneStrings();
    // Column 0 of each zone row is the zone ID used to look up the bundle's Time Zone Resources
    // table; a zone with no entry keeps the JDK names.
    for (int i = 0; i < timeZoneStrings.length; i++)
    {
      String[] curTimeZone = timeZoneStrings[i];
      // If Resource has a corresponding value, add it 
      String value_string = (String) timeZoneResources.get(curTimeZone[0]);
      if (value_string != null)
      {
        curTimeZone[1] = value_string;
        curTimeZone[3] = value_string;
      }
    }
    m_ZoneStrings = timeZoneStrings;

    // Set Long and Short hijri month
    m_HijrahShortMonth = (String[]) rb.getObject("HijrahShortMonth");
    m_HijrahLongMonth = (String[]) rb.getObject("HijrahLongMonth");

    // Set Long and Short hijri era
    m_HijrahEraRes = (String[]) rb.getObject("HijrahEra");
    // The long and short Hijrah era fields both read the HijrahEra key, so they hold the same
    // array.
    m_HijrahShortEraRes = (String[]) rb.getObject("HijrahEra");

    // Set Long and Short Thai era
    m_ThaiEraRes = (String[]) rb.getObject("ThaiEra");
    m_ThaiShortEraRes = (String[]) rb.getObject("ThaiShortEra");

    // Set Long and Short China era
    m_ChinaEraRes = (String[]) rb.getObject("ChinaEra");
    m_ChinaShortEraRes = (String[]) rb.getObject("ChinaShortEra");
  }


  /******************************************************************
   *
   * Public methods
   *
   ******************************************************************/
  // Returns the String for the corresponding resource data
  public String getShortDatePattern()
  {
    return m_ShortDatePattern;
  }
  public String getMediumDatePattern()
  {
    return m_MediumDatePattern;
  }
  public String getLongDatePattern()
  {
    return m_LongDatePattern;
  }
  public String getDowMonthDayDatePattern()
  {
    return m_DowMonthDayPattern;
  }
  public String getMonthYearDatePattern()
  {
    return m_MonthYearPattern;
  }

  public String get12TimePattern()
  {
    return m_Time12Pattern;
  }
  public String get24TimePattern()
  {
    return m_Time24Pattern;
  }
  public String getTimePattern()
  {
    return m_TimeDefaultPattern;
  }
  public String getShortTimePattern()
  {
    // Short and medium time patterns are both the default pattern; only the long form adds
    // seconds.
    return getTimePattern();
  }
  public String getMediumTimePattern()
  {
    return getTimePattern();
  }
  public String getLongTimePattern()
  {
    String pattern = getTimePattern();
    // Inserts seconds after the last "mm". For "hh:mm a", lastIndexOf gives 3 and end is 5, so the
    // result is "hh:mm:ss a". Every pattern that initialize builds contains "mm".
    int end = pattern.lastIndexOf("mm") + 2;
    return pattern.substring(0, end) + m_TimeSaparator + "ss" + pattern.substring(end);
  }
  public String getAmPmTimeElement()
  {
    return m_AmPmTimeElement;
  }

  /**
   * Returns the stored array itself, so a caller's change is seen by every later caller of this
   * cached per-locale instance.
   */
  public String[] getAmPmMarkers()
  {
    return m_AmPmMarkers;
  }

  public String getStartDow()
  {
    return m_StartDow;
  }

  public String getTimeZonePattern()
  {
    return m_ZonePattern;
  }
  public String[][] getTimeZoneResources()
  {
    return m_ZoneStrings;
  }
  public String[] getEraResources()
  {
    return m_EraRes;
  }
  public String[] getShortEraResources()
  {
    return m_ShortEraRes;
  }
  public String[] getJapaneseEraResources()
  {
    return m_JapaneseEraRes;
  }
  public String[] getJapaneseShortEraResources()
  {
    return m_JapaneseShortEraRes;
  }
  // Long and Short hijri month
  public String[] getHijrahShortMonthResources()
  {
    return m_HijrahShortMonth;
  }
  public String[] getHijrahLongMonthResources()
  {
    return m_HijrahLongMonth;
  }

  // Long and Short hijri era
  public String[] getHijrahEraResources()
  {
    return m_HijrahEraRes;
  }
  public String[] getHijrahShortEraResources()
  {
    return m_HijrahShortEraRes;
  }

  // Long and Short Thai era
  public String[] getThaiEraResources()
  {
    return m_ThaiEraRes;
  }
  public String[] getThaiShortEraResources()
  {
    return m_ThaiShortEraRes;
  }

  // Long and Short Chinese era
  public String[] getChinaEraResources()
  {
    return m_ChinaEraRes;
  }
  public String[] getChinaShortEraResources()
  {
    return m_ChinaShortEraRes;
  }
}
