/*
 * Serves date-formatting strings for one locale. Month, Hijrah month, weekday and AM/PM names, the
 * two-digit year start and the leniency flag come from the dateDefault LocaleElements bundle,
 * which is loaded once in the constructor. Eras and time zone strings are instead fetched from
 * CalendarResourceAccessor for the stored locale on every call. Each bundle getter casts the
 * stored value to a String array, so an entry of another type fails with ClassCastException.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * DefaultDateResourceAccessor provides access to the locale data held in the
 * dateDefault resource bundles, with eras and time zones taken from the
 * CalendarResourceAccessor.
 */
class DefaultDateResourceAccessor extends DateResourceAccessor
{
  public static final String RCS_ID =
    "$Header: DefaultDateResourceAccessor.java 120.0 2005/05/07 08:27:16 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");
  
  private static final String PACKAGE_NAME
    = "oracle.apps.fnd.i18n.common.text.resources.dateDefault";

  private ResourceBundle m_ResourceBundle;
  private Locale         m_Locale;

  /**
   * The bundle is loaded eagerly, so a missing dateDefault.LocaleElements family throws
   * MissingResourceException here rather than in a later getter. Before failing, getBundle falls
   * back from the given locale to more general ones.
   */
  public DefaultDateResourceAccessor(Locale locale)
  {
    // initialize locale
    m_Locale = locale;

    // initialize ResourceBundle
    m_ResourceBundle = ResourceBundle.getBundle(PACKAGE_NAME + ".LocaleElements", locale);
  }
  public String[] getEras() 
  {
    // m_Locale is kept only for these CalendarResourceAccessor lookups, which are repeated on each
    // call.
    return CalendarResourceAccessor.getInstance(m_Locale).getEraResources();
  } 
  public String[] getShortEras() 
  {
    return CalendarResourceAccessor.getInstance(m_Locale).getShortEraResources();
  } 
  public String[] getShortMonthNames()
  {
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
    // The year is stored as the first element of a String array and returned as text. A missing
    // key throws MissingResourceException, and an empty array throws
    // ArrayIndexOutOfBoundsException.
    String[] temp = (String[]) m_ResourceBundle.getObject("twoDigitYearStart");
    return temp[0];
  }
  public boolean isLenient() {
    String[] temp = (String[]) m_ResourceBundle.getObject("isLenient");
    // Only the exact lowercase text false disables leniency; any other value, such as False or
    // true, yields true.
    if("false".equals(temp[0]))
      return false;
    else
      return true;
  }
}
