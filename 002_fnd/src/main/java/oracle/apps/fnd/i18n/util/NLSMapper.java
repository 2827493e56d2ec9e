package oracle.apps.fnd.i18n.util;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.CharsetMapper;
import oracle.apps.fnd.i18n.common.util.LanguageMapper;
import oracle.apps.fnd.i18n.common.util.LocaleMapper;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.common.util.TerritoryMapper;

/**
 * <tt>NLSMapper</tt> is a helper class to do mapping between NLS
 * parameter types for character sets, languages, territories,
 * and Locales.<br>
 * It is typically used like this.
 * <pre>
 * NLSMapper.getCharset(NLSMapper.ORACLE, NLSMapper.JAVA, "UTF8");
 * NLSMapper.getTerritory(NLSMapper.ORACLE, NLSMapper.JAVA, "AMERICA");
 * NLSMapper.getLanguage(NLSMapper.ORACLE, NLSMapper.JAVA, "AMERICAN");
 * NLSMapper.getLocale("AMERICAN", "AMERICA");
 * </pre>
 * @see oracle.apps.fnd.i18n.util.NLSInfo
 */
public class NLSMapper
{
  // Static Fields.
  static public final String  RCS_ID          = "$Header: NLSMapper.java 120.4.12020000.3 2018/10/17 01:38:05 devuser ship $";
  /**
   * Evaluated once, during class initialization, through the recordClassVersion call.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

  // NLS parameter types.
  /**
   * An Oracle native NLS parameter.
   */
  static public final int ORACLE = 10;

  /**
   * An Oracle code for NLS parameters.
   */
  static public final int ORACLE_CODE = 13;

  /**
   * A Java NLS parameter.
   */
  static public final int JAVA = 11;

  /**
   * An IANA character set string (e.g. <tt>UTF-8</tt>).
   */
  static public final int IANA = 12;

  /**
   * A language tag (e.g. <tt>en-us</tt> or <tt>no</tt>).
   */
  static public final int LANGUAGE_TAG = 14;

  /**
   * An BCP47 Language Tag (e.g. en-US, en-GB, fr-FR or cmn-cn-x-prc).
   */
  static public final int BCP47 = 15;


  /**
   * Character set mapper instance.
   * @see oracle.apps.fnd.i18n.common.util.CharsetMapper
   */
  static private CharsetMapper m_CharsetMapper = CharsetMapper.getInstance();

  /** Language mapper instance. */
  static private LanguageMapper m_LanguageMapper = LanguageMapper.getInstance();

  /** Locale mapper instance. */
  static private LocaleMapper m_LocaleMapper = LocaleMapper.getInstance();

  /** Territory mapper instance. */
  static private TerritoryMapper m_TerritoryMapper = TerritoryMapper.getInstance();

  /**
   * Mail charset mapper instance.
   */
  static private MailCharsetMapper m_MailCharsetMapper = MailCharsetMapper.getInstance();

  /**
   * Get a character set string mapped with the specified NLS parameter type.<br>
   * If a character set is not found for the specified value, <tt>null</tt> will be returned.
   *
   * @param from An NLS parameter type of the fromValue.
   * @param to An NLS parameter type of character set to get.
   * @param fromValue A character set string to be mapped to the requested NLS parameter type.
   *
   * @return A character set mapped to the specifed NLS parameter type;
   * <tt>null</tt> on exception or error.
   *
   * @see oracle.apps.fnd.i18n.util.NLSMapper#ORACLE
   * @see oracle.apps.fnd.i18n.util.NLSMapper#JAVA
   * @see oracle.apps.fnd.i18n.util.NLSMapper#IANA
   *
   * @see oracle.apps.fnd.i18n.common.util.CharsetMapper#getCharset(int, int, String)
   */
  static public String getCharset(int from, int to, String fromValue)
  {
    // Stays null for every from/to pair not listed below. That includes unknown type codes and
    // LANGUAGE_TAG, ORACLE_CODE or BCP47, which have no charset cases.
    String toValue = null;

    switch (from)
    {
      case ORACLE:
        switch (to) {
          case ORACLE:
            // Literal codes are passed instead of the constants. For CharsetMapper the literals
            // follow this switch: 10 for Oracle, 11 for Java, 12 for IANA.
            toValue = m_CharsetMapper.getCharset(
                        10, 10, fromValue);
            break;

          case JAVA:
            toValue = m_CharsetMapper.getCharset(
                        10, 11, fromValue);
            break;

          case IANA:
            toValue = m_CharsetMapper.getCharset(
                        10, 12, fromValue);
            break;

          default:
            break;
        }
        break;

      case JAVA:
        switch (to) {
          case ORACLE:
            toValue = m_CharsetMapper.getCharset(
                        11, 10, fromValue);
            break;

          case JAVA:
            toValue = m_CharsetMapper.getCharset(
                        11, 11, fromValue);
            break;

          case IANA:
            toValue = m_CharsetMapper.getCharset(
                        11, 12, fromValue);
            break;

          default:
            break;
        }
        break;

      case IANA:
        switch (to) {
          case ORACLE:
            toValue = m_CharsetMapper.getCharset(
                        12, 10, fromValue);
            break;
          case JAVA:
            toValue = m_CharsetMapper.getCharset(
                        12, 11, fromValue);
            break;
          case IANA:
            toValue = m_CharsetMapper.getCharset(
                        12, 12, fromValue);
            break;
          default:
            break;
        }
        break;

      default:
        break;
    }

    return toValue;
  } // getCharset(int, int, String)

  /**
   * Get a territory string mapped with the passed NLS parameter type.<br>
   * If a territory is not found for the specified value, <tt>null</tt> will be returned.
   *
   * @param from An NLS parameter type of the fromValue.
   * @param to An NLS parameter type of territory to get.
   * @param fromValue A territory string to be mapped to the requested NLS parameter type.
   *
   * @return A territory mapped passed NLS parameter type;
   * <tt>null</tt> on exception or error.
   *
   * @see oracle.apps.fnd.i18n.util.NLSMapper#ORACLE
   * @see oracle.apps.fnd.i18n.util.NLSMapper#JAVA
   *
   * @see oracle.apps.fnd.i18n.common.util.TerritoryMapper#getJavaTerritory(String)
   * @see oracle.apps.fnd.i18n.common.util.TerritoryMapper#getOracleTerritory(String)
   */
  static public String getTerritory(int from, int to, String fromValue)
  {
    // Only ORACLE and JAVA are handled; any other type on either side returns null.
    String toValue = null;

    switch (from)
    {
      case ORACLE:
        switch (to) {
          case ORACLE:
            // A same-type request returns the input unchanged, with no validation, case folding or
            // mapper lookup. Null or an unknown name comes back as given.
            toValue = fromValue;
            break;

          case JAVA:
            // Only cross-type conversions consult TerritoryMapper.
            toValue = m_TerritoryMapper.getJavaTerritory(fromValue);
            break;

          default:
            break;
        }
        break;

      case JAVA:
        switch (to) {
          case ORACLE:
            toValue = m_TerritoryMapper.getOracleTerritory(fromValue);
            break;

          case JAVA:
            toValue = fromValue;
            break;

          default:
            break;
        }
        break;

      default:
        break;
    }

    return toValue;
  } // getTerritory(int, int, String)

  /**
   * Get a language string mapped with the passed NLS parameter type.<br>
   * If a language is not found for the specified value, <tt>null</tt> will be returned.
   *
   * @param from An NLS parameter type of the fromValue.
   * @param to An NLS parameter type of language to get.
   * @param fromValue A language string to be mapped to the requested NLS parameter type.
   *
   * @return A language mapped passed NLS parameter type;
   * <tt>null</tt> on exception or error.
   *
   * @see oracle.apps.fnd.i18n.util.NLSMapper#ORACLE
   * @see oracle.apps.fnd.i18n.util.NLSMapper#JAVA
   * @see oracle.apps.fnd.i18n.util.NLSMapper#ORACLE_CODE
   * @see oracle.apps.fnd.i18n.util.NLSMapper#LANGUAGE_TAG
   * @see oracle.apps.fnd.i18n.util.NLSMapper#BCP47
   *
   * @see oracle.apps.fnd.i18n.common.util.LanguageMapper#getLanguage(int, int, String)
   */
  static public String getLanguage(int from, int to, String fromValue)
  {
    // Stays null for any type code not listed below.
    String toValue = null;

    switch (from)
    {
      case ORACLE:
        switch (to) {
          case ORACLE:
            // LanguageMapper numbers types differently from this class: ORACLE 10, JAVA 11,
            // ORACLE_CODE 12, LANGUAGE_TAG 13, BCP47 14, against constants 10, 11, 13, 14 and 15
            // here. Each case must pass the mapper's code. Passing the constant itself would pick
            // the wrong type from ORACLE_CODE onward; for example, LANGUAGE_TAG's 14 would be read
            // as BCP47.
            toValue = m_LanguageMapper.getLanguage(
                        10, 10, fromValue);
            break;

          case JAVA:
            toValue = m_LanguageMapper.getLanguage(
                        10, 11, fromValue);
            break;

          case ORACLE_CODE:
            toValue = m_LanguageMapper.getLanguage(
                        10, 12, fromValue);
            break;

          case LANGUAGE_TAG:
            toValue = m_LanguageMapper.getLanguage(
                        10, 13, fromValue);
            break;

          case BCP47:
            toValue = m_LanguageMapper.getLanguage(
                        10, 14, fromValue);
            break;

          default:
            break;
        }
        break;

      case JAVA:
        switch (to) {
          case ORACLE:
            toValue = m_LanguageMapper.getLanguage(
                        11, 10, fromValue);
            break;

          case JAVA:
            toValue = m_LanguageMapper.getLanguage(
                        11, 11, fromValue);
            break;

          case ORACLE_CODE:
            toValue = m_LanguageMapper.getLanguage(
                        11, 12, fromValue);
            break;

          case LANGUAGE_TAG:
            toValue = m_LanguageMapper.getLanguage(
                        11, 13, fromValue);
            break;

          case BCP47:
            toValue = m_LanguageMapper.getLanguage(
                        11, 14, fromValue);
            break;

          default:
            break;
        }
        break;

      case ORACLE_CODE:
        switch (to) {
          case ORACLE:
            toValue = m_LanguageMapper.getLanguage(
                        12, 10, fromValue);
            break;

          case JAVA:
            toValue = m_LanguageMapper.getLanguage(
                        12, 11, fromValue);
            break;

          case ORACLE_CODE:
            toValue = m_LanguageMapper.getLanguage(
                        12, 12, fromValue);
            break;

          case LANGUAGE_TAG:
            toValue = m_LanguageMapper.getLanguage(
                        12, 13, fromValue);
            break;

          case BCP47:
            toValue = m_LanguageMapper.getLanguage(
                        12, 14, fromValue);
            break;

          default:
            break;
        }
        break;

      case LANGUAGE_TAG:
        // Regional tags are looked up through their base tags.
        if (fromValue != null)
        {
          // The comparison ignores case, but only these three tags are replaced, each by a
          // lower-case base tag. Any other value reaches the mapper in its original case. For
          // example, "EN-GB" becomes "en", "es-MX" becomes "es-us", and "fr-CA" passes unchanged.
          // Only LANGUAGE_TAG input is rewritten; the same tags given as BCP47 are not.
          if ("ar-eg".equals(fromValue.toLowerCase(Locale.US)))
            fromValue = "ar";
          else if ("en-gb".equals(fromValue.toLowerCase(Locale.US)))
            fromValue = "en";
          else if ("es-mx".equals(fromValue.toLowerCase(Locale.US)))
            // Mexican Spanish is looked up as Latin American Spanish.
            fromValue = "es-us";
        }

        // After the rewrite, a regional tag yields its base tag's result, so "en-gb" to ORACLE
        // returns what "en" returns. Null skips the rewrite and reaches the mapper as null.
        switch (to) {
          case ORACLE:
            toValue = m_LanguageMapper.getLanguage(
                        13, 10, fromValue);
            break;

          case JAVA:
            toValue = m_LanguageMapper.getLanguage(
                        13, 11, fromValue);
            break;

          case ORACLE_CODE:
            toValue = m_LanguageMapper.getLanguage(
                        13, 12, fromValue);
            break;

          case LANGUAGE_TAG:
            toValue = m_LanguageMapper.getLanguage(
                        13, 13, fromValue);
            break;

          case BCP47:
            toValue = m_LanguageMapper.getLanguage(
                        13, 14, fromValue);
            break;

          default:
            break;
        }
        break;

      case BCP47:
        switch (to) {
          case ORACLE:
            toValue = m_LanguageMapper.getLanguage(
                        14, 10, fromValue);
            break;

          case JAVA:
            toValue = m_LanguageMapper.getLanguage(
                        14, 11, fromValue);
            break;

          case ORACLE_CODE:
            toValue = m_LanguageMapper.getLanguage(
                        14, 12, fromValue);
            break;

          case LANGUAGE_TAG:
            toValue = m_LanguageMapper.getLanguage(
                        14, 13, fromValue);
            break;

          case BCP47:
            toValue = m_LanguageMapper.getLanguage(
                        14, 14, fromValue);
            break;

          default:
            break;
        }
        break;

      default:
        break;
    }

    return toValue;
  } // getLanguage(int, int, String)

  /**
   * Returns a Locale for an Oracle language name and territory name. A null language defaults to
   * AMERICAN and a null territory to AMERICA. Both are upper-cased with Locale.US before any
   * match.
   */
  static public Locale getLocale(String language, String territory)
  {
    if (language == null)
      language = "AMERICAN";

    if (territory == null)
      territory = "AMERICA";

    final String lang = language.toUpperCase(Locale.US);
    final String terr = territory.toUpperCase(Locale.US);

    // The languages below are resolved without the mapper, and the territory is ignored for them.
    // For example, ("ENGLISH", "CANADA") gives en_GB, and DARI with any territory gives fa_AF.
    if ("EGYPTIAN".equals(lang)) return new Locale("ar", "EG");
    if ("GERMAN DIN".equals(lang)) return new Locale("de", "DE");
    if ("ENGLISH".equals(lang)) return new Locale("en", "GB");
    if ("MEXICAN SPANISH".equals(lang)) return new Locale("es", "MX");
    if ("LATIN AMERICAN SPANISH".equals(lang)) return new Locale("es", "US");
    if ("CANADIAN FRENCH".equals(lang)) return new Locale("fr", "CA");
    if ("BRAZILIAN PORTUGUESE".equals(lang)) return new Locale("pt", "BR");
    if ("SIMPLIFIED CHINESE".equals(lang)) return new Locale("zh", "CN");
    if ("TRADITIONAL CHINESE".equals(lang)) return new Locale("zh", "TW");
    if ("DARI".equals(lang)) return new Locale("fa", "AF");
    // The country part is the string "NUMERIC", not a region code.
    if ("NUMERIC DATE LANGUAGE".equals(lang)) return new Locale("en", "NUMERIC");

    // Every other language, known or unknown, is left to LocaleMapper with the upper-cased values.
    return m_LocaleMapper.getLocale(lang, terr);
  } // getLocale(String, String)

  /**
   * Get the mail charset corresponding to the specifed NLS_LANG value.
   * If NLS_LANG is <tt>null</tt>, <tt>null</tt> will be returned.
   *
   * @param nlsLang An NLS_LANG value (e.g. <tt>AMERICAN_AMERICA.AL32UTF8</tt>).
   * If NLS_LANG does not have character set part (e.g. <tt>AMERICAN_AMERICA</tt>),
   * <tt>null</tt> will be returned.
   *
   * @return A mail charset (e.g. <tt>UTF-8</tt>);
   * <tt>null</tt> on exception or error.
   *
   * @see #getMailEncoding(String)
   */
  static public String getMailCharset(String nlsLang)
  {
    // Delegates to NLSInfo, so both classes return the same mail charset for a given NLS_LANG
    // value.
    return NLSInfo.getMailCharset(nlsLang);
  } // getMailCharset(String)

  /**
   * Get the mail encoding corresponding to the specifed NLS_LANG value.
   * If NLS_LANG is <tt>null</tt>, <tt>null</tt> will be returned.
   *
   * @param nlsLang An NLS_LANG value (e.g. <tt>AMERICAN_AMERICA.AL32UTF8</tt>)
   * If NLS_LANG does not have character set part (e.g. <tt>AMERICAN_AMERICA</tt>),
   * <tt>null</tt> will be returned.
   *
   * @return A mail encoding (e.g. <tt>Q</tt>);
   * <tt>null</tt> on exception or error.
   *
   * @see #getMailCharset(String)
   */
  static public String getMailEncoding(String nlsLang)
  {
    // Delegates to NLSInfo, like getMailCharset, so the two classes agree on the encoding.
    return NLSInfo.getMailEncoding(nlsLang);
  } // getMailEncoding(String)

} // class NLSMapper
