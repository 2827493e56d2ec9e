/*
 * Builds two hash tables from the DATA pairs once, in the static initializer, and answers each
 * lookup with one read after upper-casing the argument with Locale.US, so "brazilian portuguese"
 * gives "PTB".
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Maps the database's NLS language names (for example "AMERICAN") to the language codes the
 * applications store (for example "US"), and back. Lookups ignore case; unknown values give null.
 */
public class DefaultOracleLanguageMap
{
  /**
   * Pairs of name and code; for example, GERMAN gives "D" and FINNISH gives "SF".
   */
  private static final String[][] DATA = {
    { "AMERICAN", "US" },
    { "ALBANIAN", "SQ" },
    { "ARABIC", "AR" },
    { "BRAZILIAN PORTUGUESE", "PTB" },
    { "BULGARIAN", "BG" },
    { "CANADIAN FRENCH", "FRC" },
    { "CATALAN", "CA" },
    { "CROATIAN", "HR" },
    { "CZECH", "CS" },
    { "DANISH", "DK" },
    { "DUTCH", "NL" },
    { "EGYPTIAN", "EG" },
    { "ENGLISH", "GB" },
    { "ESTONIAN", "ET" },
    { "FINNISH", "SF" },
    { "FRENCH", "F" },
    { "GERMAN", "D" },
    { "GERMAN DIN", "DIN" },
    { "GREEK", "EL" },
    { "HEBREW", "IW" },
    { "HUNGARIAN", "HU" },
    { "ICELANDIC", "IS" },
    { "INDONESIAN", "IN" },
    { "ITALIAN", "I" },
    { "JAPANESE", "JA" },
    { "KOREAN", "KO" },
    { "LATIN AMERICAN SPANISH", "ESA" },
    { "LATVIAN", "LV" },
    { "LITHUANIAN", "LT" },
    { "MALAY", "MS" },
    { "MEXICAN SPANISH", "ESM" },
    { "NORWEGIAN", "N" },
    { "POLISH", "PL" },
    { "PORTUGUESE", "PT" },
    { "ROMANIAN", "RO" },
    { "RUSSIAN", "RU" },
    { "SIMPLIFIED CHINESE", "ZHS" },
    { "SLOVAK", "SK" },
    { "SLOVENIAN", "SL" },
    { "SPANISH", "E" },
    { "SWEDISH", "S" },
    { "THAI", "TH" },
    { "TRADITIONAL CHINESE", "ZHT" },
    { "TURKISH", "TR" },
    { "UKRAINIAN", "UK" },
    { "VIETNAMESE", "VN" }
  };

  private static final Hashtable m_LanguageToCode = new Hashtable();
  private static final Hashtable m_CodeToLanguage = new Hashtable();

  static
  {
    // Keys are stored as written, so DATA must stay upper case. Every name and code appears once;
    // with a plain put, a repeated one would keep its last row.
    for (int i = 0; i < DATA.length; i++)
    {
      m_LanguageToCode.put(DATA[i][0], DATA[i][1]);
      m_CodeToLanguage.put(DATA[i][1], DATA[i][0]);
    }
  }

  private DefaultOracleLanguageMap()
  {
  }

  /**
   * "AMERICAN" gives "US".
   */
  public static String getCodeFromLanguage(String language)
  {
    // Null is answered before toUpperCase, which would throw NullPointerException on it.
    if (language == null)
      return null;
    return (String)m_LanguageToCode.get(language.toUpperCase(Locale.US));
  }

  /**
   * "US" gives "AMERICAN".
   */
  public static String getLanguageFromCode(String code)
  {
    if (code == null)
      return null;
    return (String)m_CodeToLanguage.get(code.toUpperCase(Locale.US));
  }
}
