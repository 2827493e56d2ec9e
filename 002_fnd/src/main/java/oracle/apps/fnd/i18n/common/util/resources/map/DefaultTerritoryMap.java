/*
 * Fills three tables once in the static initializer (territory to country, country to territory,
 * and language to default territory) and answers each getter with one read after upper-casing the
 * argument with Locale.US. The values of LANGUAGE_DEFAULTS are territory names from TERRITORIES,
 * so the result of getDefualtOracleTerritory can be passed to getJavaTerritoryFromOracle:
 * "japanese" gives "JAPAN", then "JP".
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Maps the database's NLS territory names (for example "AMERICA") to ISO country codes ("US") and back,
 * and gives the default territory of a database language. Lookups ignore case; unknown values
 * give null.
 */
public class DefaultTerritoryMap
{
  /**
   * Pairs of territory and ISO country code; CATALONIA and SPAIN share ES, and CIS and RUSSIA
   * share RU.
   */
  private static final String[][] TERRITORIES = {
    { "AMERICA", "US" },
    { "ALBANIA", "AL" },
    { "ALGERIA", "DZ" },
    { "ARGENTINA", "AR" },
    { "AUSTRALIA", "AU" },
    { "AUSTRIA", "AT" },
    { "BAHRAIN", "BH" },
    { "BELGIUM", "BE" },
    { "BRAZIL", "BR" },
    { "BULGARIA", "BG" },
    { "CANADA", "CA" },
    { "CATALONIA", "ES" },
    { "CHILE", "CL" },
    { "CHINA", "CN" },
    { "CIS", "RU" },
    { "COLOMBIA", "CO" },
    { "CROATIA", "HR" },
    { "CZECH REPUBLIC", "CZ" },
    { "DENMARK", "DK" },
    { "EGYPT", "EG" },
    { "ESTONIA", "EE" },
    { "FINLAND", "FI" },
    { "FRANCE", "FR" },
    { "GERMANY", "DE" },
    { "GREECE", "GR" },
    { "HONG KONG", "HK" },
    { "HUNGARY", "HU" },
    { "ICELAND", "IS" },
    { "INDIA", "IN" },
    { "INDONESIA", "ID" },
    { "IRELAND", "IE" },
    { "ISRAEL", "IL" },
    { "ITALY", "IT" },
    { "JAPAN", "JP" },
    { "KOREA", "KR" },
    { "KUWAIT", "KW" },
    { "LATVIA", "LV" },
    { "LITHUANIA", "LT" },
    { "LUXEMBOURG", "LU" },
    { "MALAYSIA", "MY" },
    { "MEXICO", "MX" },
    { "MOROCCO", "MA" },
    { "NEW ZEALAND", "NZ" },
    { "NORWAY", "NO" },
    { "PERU", "PE" },
    { "PHILIPPINES", "PH" },
    { "POLAND", "PL" },
    { "PORTUGAL", "PT" },
    { "QATAR", "QA" },
    { "ROMANIA", "RO" },
    { "RUSSIA", "RU" },
    { "SAUDI ARABIA", "SA" },
    { "SINGAPORE", "SG" },
    { "SLOVAKIA", "SK" },
    { "SLOVENIA", "SI" },
    { "SOUTH AFRICA", "ZA" },
    { "SPAIN", "ES" },
    { "SWEDEN", "SE" },
    { "SWITZERLAND", "CH" },
    { "TAIWAN", "TW" },
    { "THAILAND", "TH" },
    { "THE NETHERLANDS", "NL" },
    { "TURKEY", "TR" },
    { "UKRAINE", "UA" },
    { "UNITED ARAB EMIRATES", "AE" },
    { "UNITED KINGDOM", "GB" },
    { "VENEZUELA", "VE" },
    { "VIETNAM", "VN" }
  };

  /**
   * Each database language with its default territory. The language names are the same as in
   * DefaultOracleLanguageMap, and several languages share a territory, such as GERMAN and GERMAN
   * DIN.
   */
  private static final String[][] LANGUAGE_DEFAULTS = {
    { "AMERICAN", "AMERICA" },
    { "ALBANIAN", "ALBANIA" },
    { "ARABIC", "SAUDI ARABIA" },
    { "BRAZILIAN PORTUGUESE", "BRAZIL" },
    { "BULGARIAN", "BULGARIA" },
    { "CANADIAN FRENCH", "CANADA" },
    { "CATALAN", "CATALONIA" },
    { "CROATIAN", "CROATIA" },
    { "CZECH", "CZECH REPUBLIC" },
    { "DANISH", "DENMARK" },
    { "DUTCH", "THE NETHERLANDS" },
    { "EGYPTIAN", "EGYPT" },
    { "ENGLISH", "UNITED KINGDOM" },
    { "ESTONIAN", "ESTONIA" },
    { "FINNISH", "FINLAND" },
    { "FRENCH", "FRANCE" },
    { "GERMAN", "GERMANY" },
    { "GERMAN DIN", "GERMANY" },
    { "GREEK", "GREECE" },
    { "HEBREW", "ISRAEL" },
    { "HUNGARIAN", "HUNGARY" },
    { "ICELANDIC", "ICELAND" },
    { "INDONESIAN", "INDONESIA" },
    { "ITALIAN", "ITALY" },
    { "JAPANESE", "JAPAN" },
    { "KOREAN", "KOREA" },
    { "LATIN AMERICAN SPANISH", "AMERICA" },
    { "LATVIAN", "LATVIA" },
    { "LITHUANIAN", "LITHUANIA" },
    { "MALAY", "MALAYSIA" },
    { "MEXICAN SPANISH", "MEXICO" },
    { "NORWEGIAN", "NORWAY" },
    { "POLISH", "POLAND" },
    { "PORTUGUESE", "PORTUGAL" },
    { "ROMANIAN", "ROMANIA" },
    { "RUSSIAN", "CIS" },
    { "SIMPLIFIED CHINESE", "CHINA" },
    { "SLOVAK", "SLOVAKIA" },
    { "SLOVENIAN", "SLOVENIA" },
    { "SPANISH", "SPAIN" },
    { "SWEDISH", "SWEDEN" },
    { "THAI", "THAILAND" },
    { "TRADITIONAL CHINESE", "TAIWAN" },
    { "TURKISH", "TURKEY" },
    { "UKRAINIAN", "UKRAINE" },
    { "VIETNAMESE", "VIETNAM" }
  };

  /**
   * m_OracleToJava and m_JavaToOracle hold territory names and ISO country codes, not character
   * sets.
   */
  private static final Hashtable m_OracleToJava = new Hashtable();
  private static final Hashtable m_JavaToOracle = new Hashtable();
  private static final Hashtable m_LanguageDefault = new Hashtable();

  static
  {
    for (int i = 0; i < TERRITORIES.length; i++)
    {
      // Forward entries use put, one per territory, since each territory name is listed once.
      m_OracleToJava.put(TERRITORIES[i][0], TERRITORIES[i][1]);
      // Several database territories share a country; the first one listed is the reverse entry.
      if (!m_JavaToOracle.containsKey(TERRITORIES[i][1]))
        m_JavaToOracle.put(TERRITORIES[i][1], TERRITORIES[i][0]);
    }
    // Keys stay as written, so these language names must be upper case to match the upper-cased
    // argument.
    for (int i = 0; i < LANGUAGE_DEFAULTS.length; i++)
      m_LanguageDefault.put(LANGUAGE_DEFAULTS[i][0], LANGUAGE_DEFAULTS[i][1]);
  }

  private DefaultTerritoryMap()
  {
  }

  /**
   * "AMERICA" gives "US".
   */
  public static String getJavaTerritoryFromOracle(String territory)
  {
    if (territory == null)
      return null;
    // Null is answered first because toUpperCase on null would throw NullPointerException.
    return (String)m_OracleToJava.get(territory.toUpperCase(Locale.US));
  }

  /**
   * "US" gives "AMERICA".
   */
  public static String getOracleTerritoryFromJava(String country)
  {
    if (country == null)
      return null;
    // "es" gives "CATALONIA" and "ru" gives "CIS", the first rows for those countries; an unlisted
    // country gives null.
    return (String)m_JavaToOracle.get(country.toUpperCase(Locale.US));
  }

  /**
   * The default territory of a database language: "AMERICAN" gives "AMERICA".
   */
  public static String getDefualtOracleTerritory(String language)
  {
    if (language == null)
      return null;
    // "russian" gives "CIS"; LATIN AMERICAN SPANISH gives AMERICA, as AMERICAN does.
    return (String)m_LanguageDefault.get(language.toUpperCase(Locale.US));
  }
}
