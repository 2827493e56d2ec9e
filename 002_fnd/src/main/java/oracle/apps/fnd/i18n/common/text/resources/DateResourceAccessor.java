package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 *   This is an abstract class for accessing to the date resource data.
 *   The classes which extend this class must implement these
 *   abstract methods.
 *   <p>This class retrieves the localized resources based
 *   on the specified Locale instance.
 *   <p>The method <code>getInstance(Locale)</code> instantiates
 *   the DateResourceAccessor sub-class for RESOURCE_DEFAULT
 *   and caches it per locale and resource type.
 *
 *   @see GregorianCalendar
 *
 */
public abstract class DateResourceAccessor
{
  public static final String RCS_ID =
    "$Header: DateResourceAccessor.java 120.0 2005/05/07 08:27:13 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.i18n.common.text.resources");
  // caches of resource accessors
  private static Hashtable m_CashedDateResourceAccessor = new Hashtable();
  private static Hashtable m_CashedDateFormatSymbols = new Hashtable();


  // Type of Resource accessors (for providing alternatives)
  /**
   * Uses the Java resources
   */
  public final static int    RESOURCE_JAVA = 7;

  /**
   * Uses the Oracle database V8 resources
   */
  public final static int    RESOURCE_ORACLE_V8 = 8;

  /**
   * Uses the Oracle database V9 resources
   */
  public final static int    RESOURCE_ORACLE_V9 = 9;
  /**
   * RESOURCE_ORACLE and RESOURCE_DEFAULT are both aliases of RESOURCE_ORACLE_V9, value 9.
   */
  public final static int    RESOURCE_ORACLE = RESOURCE_ORACLE_V9;
                             
  /**
   * Default resource accessor type used in DateResourceAccessor class.
   * <pre>
   *      DateResourceAccessor.getInstance(locale);
   * </pre>
   */
  public final static int    RESOURCE_DEFAULT = RESOURCE_ORACLE_V9;

  /**
   * Month 0 is January and day 0 rolls back one day, so this is December 31, 1949 at midnight in
   * the default time zone. It is computed once, at class load.
   */
  private static final String TWO_DIGIT_YEAR_START_STRING = "50";
  private static final Date TWO_DIGIT_YEAR_START = 
          (new GregorianCalendar(1950, 0, 0)).getTime();

  /******************************************************************
   *
   * Static factory methods
   * 
   ******************************************************************/

  /**
   * Returns an instance of this class that selects the resources appropriate
   * for the given locale and resource type.
   */
  public static DateResourceAccessor getInstance(Locale locale, int type)
  {
    return getDateResourceAccessor(locale, type);
  }

  /**
   * Returns an instance of this class that selects the resources appropriate
   * for the given locale using RESOURCE_DEFAULT(RESOURCE_ORACLE_V9).
   */
  public static DateResourceAccessor getInstance(Locale locale)
  {
    return getInstance(locale, RESOURCE_DEFAULT);
  }


  /******************************************************************
   *
   * Private factory methods
   * 
   ******************************************************************/
	
  private static DateResourceAccessor getDateResourceAccessor(Locale locale, 
                                                              int resourceType)
  {
    // retrieve a ResourceAccessor instance
    String keyString = locale.toString() + resourceType;
    // The key is locale.toString() plus the type, e.g. "fr_FR9". An unknown type still builds a V9
    // accessor but caches it under its own key, so "fr_FR3" and "fr_FR9" hold separate instances.
    DateResourceAccessor resAcc = 
              (DateResourceAccessor) m_CashedDateResourceAccessor.get(keyString);

    // Get and put are not atomic together, so concurrent first requests for one key may each build
    // an instance; the last put is kept.
    if (resAcc == null)
    {
      // make a new instance, if not found in the cache for the locale
      switch (resourceType)
      {
        case RESOURCE_JAVA:
          resAcc = new JavaDateResourceAccessor(locale);
        break;
        case RESOURCE_ORACLE_V8:
          resAcc = new V8DateResourceAccessor(locale);
        break;
        case RESOURCE_ORACLE_V9:
          resAcc = new V9DateResourceAccessor(locale);
        break;
        default:
          resAcc = new V9DateResourceAccessor(locale);
        break;
      }

      // cache a new instance
      m_CashedDateResourceAccessor.put(keyString, resAcc);
    }
    return resAcc;
  }


  /******************************************************************
   *
   * Public methods
   * 
   ******************************************************************/
	
  /**
   * Returns era names using the localized resources
   */
  abstract public String[] getEras();
  abstract public String[] getShortEras();
  /**
   * Returns month names using the localized resources
   */
  abstract public String[] getShortMonthNames();
  abstract public String[] getMonthNames();
  abstract public String[] getHijrahShortMonthNames();
  abstract public String[] getHijrahMonthNames();
  abstract public String[] getShortDowNames();
  abstract public String[] getDowNames();
  abstract public String[] getAmPmMarkers();
  abstract public String[][] getTimeZoneStrings();

  /**
   * When the value is "50", the shared constant Date is returned, so callers must not modify it.
   * Any other value is parsed as a full year: "1970" gives December 31, 1969. A null or
   * non-numeric value throws NumberFormatException.
   */
  public Date get2DigitYearStart()
  {
    String is2DigitYearStart = get2DigitYearStartAsString();
    if (TWO_DIGIT_YEAR_START_STRING.equals(is2DigitYearStart) )
       return TWO_DIGIT_YEAR_START;

    return (new GregorianCalendar(Integer.parseInt(is2DigitYearStart),
                                             0, 0)).getTime();
    }
  abstract public String get2DigitYearStartAsString();
  abstract public boolean isLenient();
}
