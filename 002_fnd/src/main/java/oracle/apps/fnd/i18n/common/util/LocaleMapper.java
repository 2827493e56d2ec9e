package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  The <b>LocaleMapper</b> is the entry point to access Locale mapping
 *  information.
 *
 * @rep:lifecycle active
 */
public abstract class LocaleMapper extends CachedMapper
{
  // RCS Filters.
  public static final String RCS_ID =
    "$Header: LocaleMapper.java 120.0 2005/05/07 08:31:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
  (RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * Return LocaleMapper Adapter object.
   * @return LocaleMapper Instance of the class LocaleMapper.
   * @rep:scope public
   * @rep:lifecycle active
   */
  public static LocaleMapper getInstance()
  {
    // Every caller of the no-argument form shares the mapper cached under "Default".
    return LocaleMapper.getInstance("Default");
  }

  /**
   * Return LocaleMapper Adapter object with the configuration name.
   * @param cfgName     Configuration name of LocaleMapper Adapter.
   * @return LocaleMapper Instance of the class LocaleMapper.
   * @rep:scope private
   * @rep:lifecycle active
   */
  private static LocaleMapper getInstance(String cfgName)
  {
    // Looked up by the "Locale" kind. The cast throws ClassCastException if the cached object is
    // not a LocaleMapper.
    return (LocaleMapper)getCachedMapper("Locale", cfgName);
  }

  /**
   * Return Java SE Locale value with the name only.
   * @param baseName    Base Name of the Locale.
   * @return Locale     Java SE Locale value.
   * @rep:scope public
   * @rep:lifecycle active
   */
  public Locale getLocale(String baseName)
  {
    // Return null if the provided baseName is null.
    if (baseName == null)
    {
      // Null baseName returns null without reaching the abstract two-argument form.
      return null;
    }

    // Passes a null codeVariant, so implementations of getLocale(String, String) must accept null
    // there.
    return getLocale(baseName, null);
  }

  /**
   * Return Java SE Locale value with the name and the code variant parameters.
   * @param baseName    Base Name of the Locale.
   * @param codeVariant Code variant parameter of the Locale.
   * @return Locale     Java SE Locale value.
   * @rep:scope public
   * @rep:lifecycle active
   */
  public abstract Locale getLocale(String baseName, String codeVariant);

}
