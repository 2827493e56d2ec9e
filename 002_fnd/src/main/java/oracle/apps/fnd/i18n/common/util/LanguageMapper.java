package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  The <b>LanguageMapper</b> class defines the API structure and standards
 *  for Language mapper. Language mapper is the entry point to access language
 *  mapping information.
 *
 * @rep:lifecycle active
 */
public abstract class LanguageMapper extends CachedMapper
{
  // RCS Filters.
  public static final String RCS_ID =
    "$Header: LanguageMapper.java 120.1.12020000.2 2018/10/17 01:29:50 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
  (RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * System constants for OracleLanguage.
   * @rep:scope private
   */
  public static final int ORACLE = 10;

  /**
   * System constants for OracleLanguageCode.
   * @rep:scope private
   */
  public static final int ORACLE_CODE = 12;

  /**
   * Another system constants.
   * @rep:scope private
   */
  public static final int JAVA        = 11;
  /**
   * Mode codes for getLanguage, used as both source and target. All five (10-14) must stay
   * distinct, because every switch below dispatches on them.
   */
  public static final int LANGUAGE_TAG = 13;

  /**
   * System constants for JText. (BCP47 Language Identifier)
   * @rep:scope private
   */
  public static final int BCP47 = 14;


  /**
   * Return language mapper adapter object.
   *
   * @rep:scope public
   * @rep:lifecycle active
   */
  public static LanguageMapper getInstance()
  {
    // Every caller of the no-argument form shares the mapper cached under "Default".
    return LanguageMapper.getInstance("Default");
  }

  /**
   * Return language mapper adapter object with the configuration name.
   *
   * @param  cfgName     Configuration name of language mapper adapter.
   * @return LanguageMapper  Instance of the class LanguageMapper.
   * @rep:scope private
   * @rep:lifecycle active
   */
  private static LanguageMapper getInstance(String cfgName)
  {
    // Looked up by the "Language" kind plus configuration name. The cast throws ClassCastException
    // if the cached object is not a LanguageMapper.
    return (LanguageMapper)getCachedMapper("Language", cfgName);
  }

  /**
   * Return language string mapped with the given source/target mode.
   *
   * @param  source          Mode of Source language.
   * @param  target          Mode of Target language.
   * @param  inputLanguage   Source language string.
   * @return String          Target language string.
   * @rep:scope public
   * @rep:lifecycle active
   */
  public abstract String getLanguage(
    int source,
    int target,
    String inputLanguage);

  /**
   * Return Oracle language (NLS_LANGUAGE) corresponding to the source type.
   *
   * @param  source          Mode of Source language.
   * @param  inputLanguage   Source language string.
   * @return String          Target language string (Oracle language).
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getOracleLanguage(int source, String inputLanguage)
  {
    // Stays null when source matches none of the five modes, so an unknown mode returns null
    // without calling getLanguage.
    String oracleLang = null;

    // Each case forwards source unchanged; the switch only drops unknown modes. Null input is not
    // checked here and reaches getLanguage as is.
    switch (source)
    {
    case ORACLE:
      // Oracle Language to Oracle Language.
      oracleLang = getLanguage(ORACLE, ORACLE, inputLanguage);
      break;
    case JAVA:
      // Java Language to Oracle Language or validity check.
      oracleLang = getLanguage(JAVA, ORACLE, inputLanguage);
      break;
    case ORACLE_CODE:
      // Oracle Language Code to Oracle Language or validity check.
      oracleLang = getLanguage(ORACLE_CODE, ORACLE, inputLanguage);
      break;
    case LANGUAGE_TAG:
      // Language Tag to Oracle Language.
      oracleLang = getLanguage(LANGUAGE_TAG, ORACLE, inputLanguage);
      break;
    case BCP47:
      // BCP47 to Oracle Language.
      oracleLang = getLanguage(BCP47, ORACLE, inputLanguage);
      break;
    }

    return oracleLang;
  }

  /**
   * Return Oracle language code corresponding to the source type.
   *
   * @param  source          Mode of Source language.
   * @param  inputLanguage   Source language string.
   * @return String          Target language string (Oracle language code).
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getOracleLanguageCode(int source, String inputLanguage)
  {
    // Null for any unknown source mode, with no call to getLanguage.
    String oracleLangCode = null;

    // As in getOracleLanguage, null inputLanguage is passed through to getLanguage.
    switch (source)
    {
    case ORACLE:
      // Oracle Language to Oracle Language Code.
      oracleLangCode = getLanguage(ORACLE, ORACLE_CODE, inputLanguage);
      break;
    case JAVA:
      // Java Language to Oracle Language Code.
      oracleLangCode = getLanguage(JAVA, ORACLE_CODE, inputLanguage);
      break;
    case ORACLE_CODE:
      // Oracle Language Code to Oracle Language Code or validity check.
      oracleLangCode = getLanguage(ORACLE_CODE, ORACLE_CODE, inputLanguage);
      break;
    case LANGUAGE_TAG:
      // Language Tag to Oracle Language Code.
      oracleLangCode = getLanguage(LANGUAGE_TAG, ORACLE_CODE, inputLanguage);
      break;
    case BCP47:
      // BCP47 to Oracle Language Code.
      oracleLangCode = getLanguage(BCP47, ORACLE_CODE, inputLanguage);
      break;
    }

    return oracleLangCode;
  }

  /**
   * Return Java language (java.util.Locale) corresponding to the source
   * type.
   *
   * @param  source          Mode of Source language.
   * @param  inputLanguage   Source language string.
   * @return String          Target language string (Java language).
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getJavaLanguage(int source, String inputLanguage)
  {
    // If null, return null.
    if (inputLanguage == null)
    {
      // Null input returns null before any mapping, so getLanguage never receives null from this
      // method.
      return null;
    }

    // Left null when source is none of the five modes.
    String javaLang = null;

    switch (source)
    {
    case ORACLE:
      // Oracle Language to Java Language.
      javaLang = getLanguage(ORACLE, JAVA, inputLanguage);
      break;
    case JAVA:
      // Java Language to Java Language.
      javaLang = getLanguage(JAVA, JAVA, inputLanguage);
      break;
    case ORACLE_CODE:
      // Oracle Language Code to Java Language.
      javaLang = getLanguage(ORACLE_CODE, JAVA, inputLanguage);
      break;
    case LANGUAGE_TAG:
      // Language Tag to Java Language.
      javaLang = getLanguage(LANGUAGE_TAG, JAVA, inputLanguage);
      break;
    case BCP47:
      // BCP47 to Java Language.
      javaLang = getLanguage(BCP47, JAVA, inputLanguage);
      break;
    }

    return javaLang;
  }

  /**
   * Return language tag corresponding to the source type.
   *
   * @param  source          Mode of Source language.
   * @param  inputLanguage   Source language string.
   * @return String          Target language string (Language Tag).
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getLanguageTag(int source, String inputLanguage)
  {
    // If null, return null.
    if (inputLanguage == null)
    {
      // Null input short-circuits to null; getLanguage is not called.
      return null;
    }

    String langTag = null;

    switch (source)
    {
    case ORACLE:
      // Oracle Language to Language Tag.
      langTag = getLanguage(ORACLE, LANGUAGE_TAG, inputLanguage);
      break;
    case JAVA:
      // Java Language to Language Tag.
      langTag = getLanguage(JAVA, LANGUAGE_TAG, inputLanguage);
      break;
    case ORACLE_CODE:
      // Oracle Language Code to Language Tag.
      langTag = getLanguage(ORACLE_CODE, LANGUAGE_TAG, inputLanguage);
      break;
    case LANGUAGE_TAG:
      // Language Tag to Language Tag.
      langTag = getLanguage(LANGUAGE_TAG, LANGUAGE_TAG, inputLanguage);
      break;
    case BCP47:
      // BCP47 to Language Tag.
      langTag = getLanguage(BCP47, LANGUAGE_TAG, inputLanguage);
      break;
    }

    return langTag;
  }

  /**
   * Return BCP47 language corresponding to the source type.
   *
   * @param  source          Mode of Source language.
   * @param  inputLanguage   Source language string.
   * @return String          Target language string (BCP47).
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getBCP47(int source, String inputLanguage)
  {
    // If null, return null.
    if (inputLanguage == null)
    {
      // Null input short-circuits to null; getLanguage is not called.
      return null;
    }

    // Holds the BCP47 result; null for an unknown source mode.
    String langTag = null;

    switch (source)
    {
    case ORACLE:
      // Oracle Language to BCP47 Language.
      langTag = getLanguage(ORACLE, BCP47, inputLanguage);
      break;
    case JAVA:
      // Java Language to BCP47 Language.
      langTag = getLanguage(JAVA, BCP47, inputLanguage);
      break;
    case ORACLE_CODE:
      // Oracle Language Code to BCP47 Language.
      langTag = getLanguage(ORACLE_CODE, BCP47, inputLanguage);
      break;
    case LANGUAGE_TAG:
      // Language Tag to BCP47 Language.
      langTag = getLanguage(LANGUAGE_TAG, BCP47, inputLanguage);
      break;
    case BCP47:
      // BCP47 to BCP47 Language.
      langTag = getLanguage(BCP47, BCP47, inputLanguage);
      break;
    }

    return langTag;
  }

}
