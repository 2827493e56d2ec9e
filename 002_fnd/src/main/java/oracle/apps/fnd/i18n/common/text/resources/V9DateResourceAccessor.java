/*
 * Reads date-formatting strings for one locale from the dateV9 LocaleElements bundle, loaded once
 * in the constructor. Month, Hijrah month, weekday and AM/PM names, the two-digit year start and
 * the leniency flag all come from that bundle. Eras and time zone strings are looked up through
 * CalendarResourceAccessor for the stored locale each time they are asked for. Every bundle value
 * is cast to a String array, so an entry of another type throws ClassCastException.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * V9DateResourceAccessor provides access to the locale data held in the
 * dateV9 resource bundles.
 */
class V9DateResourceAccessor extends DateResourceAccessor
{
  public static final String RCS_ID =
    "$Header: V9DateResourceAccessor.java 120.0 2005/05/07 08:27:22 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");
  
  private static final String PACKAGE_NAME 
    = "oracle.apps.fnd.i18n.common.text.resources.dateV9";

  private ResourceBundle m_ResourceBundle;
  private Locale         m_Locale;

  /**
   * Loading here means a missing dateV9 bundle family throws MissingResourceException at
   * construction. getBundle first tries more general locales than the one given.
   */
  public V9DateResourceAccessor(Locale locale)
  {
    // initialize locale
    m_Locale = locale;

    // initialize ResourceBundle
    m_ResourceBundle = ResourceBundle.getBundle(PACKAGE_NAME + ".LocaleElements", locale);
  }

  public String[] getEras() 
  {
    // The CalendarResourceAccessor is fetched again on every call rather than held in a field;
    // m_Locale exists for these lookups.
    return CalendarResourceAccessor.getInstance(m_Locale).getEraResources();
  } 

  public String[] getShortEras() 
  {
    return CalendarResourceAccessor.getInstance(m_Locale).getShortEraResources();
  } 

  public String[] getShortMonthNames()
  {
    // A key missing from the locale's own bundle is looked up in its parent bundles before
    // getObject throws MissingResourceException.
    return (String[]) m_ResourceBundle.getObject("ShortMonth");
  }

  public String[] getMonthNames()
  {
    return (String[]) m_ResourceBundle.getObject("LongMonth");
  }

  public String[] getHijrahShortMonthNames()
  {
    return (String[]) m_ResourceBundle.getObject("HijrahShortMonth");
  }

  public String[] getHijrahMonthNames()
  {
    return (String[]) m_ResourceBundle.getObject("HijrahLongMonth");
  }

  public String[] getShortDowNames()
  {
    return (String[]) m_ResourceBundle.getObject("ShortDay");
  }

  public String[] getDowNames()
  {
    return (String[]) m_ResourceBundle.getObject("LongDay");
  }

  public String[] getAmPmMarkers()
  {
    return (String[]) m_ResourceBundle.getObject("AmPm");
  }

  public String[][] getTimeZoneStrings()
  {
    return CalendarResourceAccessor.getInstance(m_Locale).getTimeZoneResources();
  }

  public String get2DigitYearStartAsString()
  {
    // The year is the text in element 0 of the array. A missing key or an empty array throws
    // rather than returning a default.
    String[] temp = (String[]) m_ResourceBundle.getObject("twoDigitYearStart");
    return temp[0];
  }

  public boolean isLenient() {
    String[] temp = (String[]) m_ResourceBundle.getObject("isLenient");
    // Leniency is off only for the exact lowercase text false; values such as FALSE or no still
    // give true.
    if("false".equals(temp[0]))
      return false;
    else
      return true;
  }
}
