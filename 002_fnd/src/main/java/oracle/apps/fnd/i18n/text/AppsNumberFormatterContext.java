/*
 * Holds the settings one formatter works with: a locale, a two-character pair of decimal and group
 * separators, and optional format and parse masks, each with its own type. The values come from a
 * session, from a locale, or from a database language and territory pair, and can be changed
 * through the setters afterwards. AppsNumberFormatter reads these settings on every call, so a
 * change made through a setter applies to the next format or parse.
 */
package oracle.apps.fnd.i18n.text;

import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.util.SessionInfo;

/**
 * Settings an AppsNumberFormatter works with: the locale, the numeric characters (decimal
 * separator, then group separator) and optional format and parse masks, each either a
 * database (ORACLE, 10) or a Java (JAVA, 11) mask.
 */
public class AppsNumberFormatterContext
{
  public static final int ORACLE = 10;
  public static final int JAVA = 11;

  private Locale mLocale;
  private char[] mNumericChars;
  /**
   * Format and parse masks are typed separately, so one can be a Java mask and the other a
   * database mask.
   */
  private String mFormatMask;
  private int mFormatMaskType = ORACLE;
  private String mParseMask;
  private int mParseMaskType = ORACLE;

  /**
   * Locale and numeric characters of the session of the given context.
   */
  public AppsNumberFormatterContext(AppsContext appsContext)
  {
    mLocale = SessionInfo.getUserLocale(appsContext);
    String nc = SessionInfo.getNumericCharacters(appsContext);
    // The session value is used only when it has at least two characters: ",." gives ',' as
    // decimal and '.' as group separator, and extra characters are ignored. Otherwise the locale's
    // own characters apply.
    if (nc != null && nc.length() >= 2)
      mNumericChars = new char[] { nc.charAt(0), nc.charAt(1) };
    else
      mNumericChars = localeChars(mLocale);
  }

  /**
   * The locale's own numeric characters.
   */
  public AppsNumberFormatterContext(Locale locale)
  {
    // A null locale falls back to the JVM default locale.
    mLocale = (locale == null) ? Locale.getDefault() : locale;
    mNumericChars = localeChars(mLocale);
  }

  /**
   * The locale of the database (NLS) language and territory, e.g. AMERICAN and AMERICA.
   */
  public AppsNumberFormatterContext(String language, String territory)
  {
    // If NLSMapper yields null, the constructor above uses the default locale.
    this(oracle.apps.fnd.i18n.util.NLSMapper.getLocale(language, territory));
  }

  private static char[] localeChars(Locale locale)
  {
    java.text.DecimalFormatSymbols s = java.text.DecimalFormatSymbols.getInstance(locale);
    return new char[] { s.getDecimalSeparator(), s.getGroupingSeparator() };
  }

  public Locale getLocale()
  {
    return mLocale;
  }

  /**
   * Decimal separator at index 0, group separator at index 1.
   */
  public char[] getNumericChars()
  {
    // The array itself is returned, not a copy, so writing into it changes this context.
    return mNumericChars;
  }

  public void setNumericChars(char[] numericChars)
  {
    if (numericChars == null || numericChars.length < 2)
      throw new IllegalArgumentException("Numeric characters need a decimal and a group separator");
    // Only the first two elements are copied; the caller's array is not kept.
    mNumericChars = new char[] { numericChars[0], numericChars[1] };
  }

  public String getFormatMask()
  {
    return mFormatMask;
  }

  public int getFormatMaskType()
  {
    return mFormatMaskType;
  }

  /**
   * @param type ORACLE (10) or JAVA (11)
   */
  public void setFormatMask(String formatMask, int type)
  {
    mFormatMask = formatMask;
    mFormatMaskType = type;
  }

  public String getParseMask()
  {
    return mParseMask;
  }

  public int getParseMaskType()
  {
    return mParseMaskType;
  }

  /**
   * @param type ORACLE (10) or JAVA (11)
   */
  public void setParseMask(String parseMask, int type)
  {
    // A null or empty parse mask turns mask handling off in parse, whatever the type.
    mParseMask = parseMask;
    mParseMaskType = type;
  }
}
