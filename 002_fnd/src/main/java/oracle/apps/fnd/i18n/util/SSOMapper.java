/*
 * Translates language identifiers in both directions by way of the database language name. An HTTP
 * tag goes to a language name through DefaultLanguageMap, then to an application code through
 * DefaultOracleLanguageMap; the reverse runs the same maps backwards. getTerritoryCode goes from
 * code to language name, to that language's default territory, to an ISO country. The only state
 * is the base language code, used wherever a null code or tag is passed in.
 */
package oracle.apps.fnd.i18n.util;

import java.util.Locale;

import oracle.apps.fnd.i18n.common.util.resources.map.DefaultLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultOracleLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultTerritoryMap;
import oracle.apps.fnd.sso.Authenticator;

/**
 * Maps between the language tags of HTTP requests (Accept-Language, for example "fr-CA") and
 * the application language codes (for example "FRC"). A null HTTP language stands for the base
 * language the mapper was made with.
 */
public class SSOMapper
{
  private final String mBaseLangCode;

  /**
   * @param baseLangCode application code of the base (installed) language, "US" when null
   */
  public SSOMapper(String baseLangCode)
  {
    // Uppercasing with Locale.US makes "us" and "US" the same code, whatever the default locale.
    mBaseLangCode = (baseLangCode == null) ? "US" : baseLangCode.toUpperCase(Locale.US);
  }

  /**
   * The authenticator is the single-sign-on component the mapper serves; mapping does not
   * depend on it.
   */
  public SSOMapper(Authenticator auth, String baseLangCode)
  {
    this(baseLangCode);
  }

  /**
   * Application language code for an HTTP language tag ("en-US" gives "US", "ja" gives "JA").
   * Null gives the base language; a tag with no installed counterpart gives null.
   */
  public String getOracleLangFromHttp(String httpLang)
  {
    if (httpLang == null)
      return mBaseLangCode;
    // Underscore forms such as "fr_CA" are read as "fr-CA".
    String tag = httpLang.trim().replace('_', '-');
    // Drops any parameter after ';', for example the quality in "fr-CA;q=0.8", leaving "fr-CA".
    int semi = tag.indexOf(';');
    if (semi >= 0)
      tag = tag.substring(0, semi).trim();
    // A blank tag, or one holding only parameters, gives null, not the base language.
    if (tag.length() == 0)
      return null;
    String oracleLanguage = DefaultLanguageMap.getOracleFromLanguageTag(tag);
    if (oracleLanguage == null)
      return null;
    return DefaultOracleLanguageMap.getCodeFromLanguage(oracleLanguage);
  }

  /**
   * HTTP language tag for an application language code ("US" gives "en-US"); null when the code
   * is unknown. Null gives the tag of the base language.
   */
  public String getHttpLangFromOracle(String langCode)
  {
    // Only null is replaced by the base code; other codes are looked up exactly as passed.
    String code = (langCode == null) ? mBaseLangCode : langCode;
    String oracleLanguage = DefaultOracleLanguageMap.getLanguageFromCode(code);
    if (oracleLanguage == null)
      return null;
    return DefaultLanguageMap.getLanguageTagFromOracle(oracleLanguage);
  }

  /**
   * ISO country code of the default territory of an application language ("US" gives "US",
   * "FRC" gives "CA"); null when unknown.
   */
  public String getTerritoryCode(String langCode)
  {
    String code = (langCode == null) ? mBaseLangCode : langCode;
    String oracleLanguage = DefaultOracleLanguageMap.getLanguageFromCode(code);
    if (oracleLanguage == null)
      return null;
    return DefaultTerritoryMap.getJavaTerritoryFromOracle(
             DefaultTerritoryMap.getDefualtOracleTerritory(oracleLanguage));
  }
}
