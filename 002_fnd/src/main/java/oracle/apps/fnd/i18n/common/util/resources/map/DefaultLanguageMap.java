/*
 * Translates language identifiers between three naming schemes: uppercase Oracle language names,
 * lowercase Java language codes, and IETF language tags in both a language-region form and a BCP
 * 47 form. Five static Hashtables are filled once during class initialization. Each getter returns
 * null for null input, normalizes case with Locale.US, and does one lookup.
 * getOracleFromLanguageTag is the exception: on a miss it retries with shorter forms of the tag
 * and stores every outcome back into m_LangTagToOracle. getOracleFromBCP47 resolves Portuguese
 * itself and delegates everything else to that method. The tables are not inverses of one another;
 * for example "en" maps to AMERICAN, while ENGLISH maps to "en-GB".
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class DefaultLanguageMap {  
  public static final String RCS_ID = "$Header: DefaultLanguageMap.java 120.6.12020000.9 2018/10/17 01:25:47 devuser ship $";
  /**
   * This is not a compile-time constant, so the recording call runs during class initialization.
   * That happens on first use of the tables or methods. Reading only RCS_ID does not trigger it,
   * because that is a constant inlined by the compiler.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util.resources.map");
  
  /**
   * Sentinel cached in m_LangTagToOracle for tags that resolve to no Oracle name, so a repeated
   * unknown tag is answered by the first lookup. No Oracle name in the tables equals it, and
   * getOracleFromLanguageTag turns it back into null before returning.
   */
  private static final String NO_MAPPING_DATA = "NOMAP";


  
  /**
   * Only bare language codes are keys, so "en" gives AMERICAN while "en-US" gives null. Locale.US
   * keeps the lowercasing free of locale-specific rules, such as the Turkish dotless i that would
   * otherwise alter "IN" before it reaches the "in" key.
   */
  public static String getOracleLanguageFromJava(String language) {
    // This guard matters because Hashtable.get throws NullPointerException on a null key.
    if(language == null) return null;
    
    return (String)m_JavaToOracle.get(language.toLowerCase(Locale.US));
  }
  
  /**
   * Several Oracle names share one code, so a round trip through getOracleLanguageFromJava can
   * change the name. For example, "canadian french" is uppercased to CANADIAN FRENCH, maps to
   * "fr", and "fr" maps back to FRENCH.
   */
  public static String getJavaLanguageFromOracle(String oracleLanguage) {
    if(oracleLanguage == null) return null;
    
    return (String)m_OracleToJava.get(oracleLanguage.toUpperCase(Locale.US));
  }
  
  /**
   * Always yields a language-region pair with no script subtag. Lookup is case-insensitive on the
   * input, so "bangla" gives "bn-IN" and "Bengali" gives "bn-BD".
   */
  public static String getLanguageTagFromOracle(String oracleLanguage) {
    if(oracleLanguage == null) return null;
    
    return (String)m_OracleToLangTag.get(oracleLanguage.toUpperCase(Locale.US));
  }
  
  /**
   * Resolves a tag from most to least specific. First the full tag, then language plus a
   * four-letter script subtag, then the bare language. The final answer for the full lowercased
   * tag is cached, so the fallback runs at most once per distinct tag.
   */
  public static String getOracleFromLanguageTag(String languageTag) {
    String retVal = null;
    
    if(languageTag == null) return null;
    
    // The exact key hits direct entries such as "es-mx" or "zh-hant". It also hits cached results
    // from earlier calls, including the NOMAP sentinel.
    retVal = (String)m_LangTagToOracle.get(languageTag.toLowerCase(Locale.US));
    
    if (retVal == null) {
      // Only the first hyphen separates the language from the rest. A tag without a hyphen that
      // missed above, such as "xx", skips all fallbacks and is cached as unresolved.
      int idx = languageTag.indexOf("-");
      
      if(idx != -1) {
        String lang = languageTag.substring(0, idx);
        String subtag = languageTag.substring(idx+1, languageTag.length());
        
        // The first subtag is tested as a possible script only when at least one more subtag
        // follows it. A two-part tag such as "zh-SG" reaches the else branch below and falls back
        // to the bare language.
        idx = subtag.indexOf("-");
        if(idx != -1) {
          String secondSubtag = subtag.substring(0, idx);
          // A length of four identifies a script subtag. For "zh-Hant-TW", the full key
          // "zh-hant-tw" misses, secondSubtag is "Hant", and the key "zh-hant" returns TRADITIONAL
          // CHINESE.
          if(secondSubtag.length() == 4) {
            retVal = (String)m_LangTagToOracle.get(lang.toLowerCase(Locale.US)
                                                   + "-"
                                                   + secondSubtag.toLowerCase(Locale.US));
            
            // The script is not in the table, so the script is dropped. For "sr-Arab-RS",
            // "sr-arab" misses and "sr" gives CYRILLIC SERBIAN.
            if(retVal == null) {
              retVal = (String)m_LangTagToOracle.get(lang.toLowerCase(Locale.US));
            }
          } else {
            // The first subtag is a region or other non-script subtag, and regions are not retried
            // here. So "en-US-posix" resolves through "en" to AMERICAN, and "es-MX-u-ca" resolves
            // to SPANISH rather than MEXICAN SPANISH.
            retVal = (String)m_LangTagToOracle.get(lang.toLowerCase(Locale.US));
          }
        } else {
          // A two-part tag with no direct entry drops its second subtag. For example, "fr-BE"
          // gives FRENCH and "zh-SG" gives SIMPLIFIED CHINESE.
          retVal = (String)m_LangTagToOracle.get(lang.toLowerCase(Locale.US));
        }
      }
      
      // Storing the sentinel instead of skipping the put ensures an unresolvable tag also takes
      // the fast path on its next call.
      if (retVal == null) {
        retVal = NO_MAPPING_DATA;
      }
      // The result is keyed by the lowercased full tag, matching the first lookup. Entries added
      // here are never removed, so the table grows by one entry for each distinct tag resolved
      // through the fallback.
      m_LangTagToOracle.put(languageTag.toLowerCase(Locale.US), retVal);
    }
    
    // Converts the cached sentinel back to null. Callers therefore see null both for a first-time
    // miss and for a cached miss.
    if(NO_MAPPING_DATA.equals(retVal)) retVal = null;
    
    return retVal;
  }
  
  /**
   * Values use BCP 47 casing and are the bare language wherever that is enough. Region or script
   * is added only to tell variants apart, as in "sr-Latn", "fa-AF" and "zh-Hant". NUMERIC DATE
   * LANGUAGE has no entry here, so it returns null.
   */
  public static String getBCP47FromOracle(String oracleLanguage) {
    if(oracleLanguage == null) return null;
    
    return (String)m_OracleToBCP47.get(oracleLanguage.toUpperCase(Locale.US));
  }
  
  /**
   * Portuguese is decided here rather than by table lookup. m_OracleToBCP47 gives BRAZILIAN
   * PORTUGUESE as bare "pt", but m_LangTagToOracle maps "pt" to PORTUGUESE. Handling it first
   * keeps the round trip with getBCP47FromOracle intact.
   */
  public static String getOracleFromBCP47(String bcp47) {
    if(bcp47 == null) return null;
    
    // Matches "pt" itself and any tag starting with "pt-", in any case.
    if(bcp47.toLowerCase(Locale.US).startsWith("pt-") || "pt".equals(bcp47.toLowerCase(Locale.US))) {
      // Only the exact tag "pt-pt" gives PORTUGUESE. "pt", "pt-BR", "pt-AO" and even "pt-PT-x" all
      // give BRAZILIAN PORTUGUESE.
      if("pt-pt".equals(bcp47.toLowerCase(Locale.US))){
        return "PORTUGUESE";
      } else {
        return "BRAZILIAN PORTUGUESE";
      }
    }
    
    // Every non-Portuguese tag goes through the fallback and caching of getOracleFromLanguageTag.
    // For example, "zh-Hans" hits the "zh-hans" key and returns SIMPLIFIED CHINESE.
    return getOracleFromLanguageTag(bcp47);
  }
  
  /**
   * This table is created here, but the other four are created inside the static block. All five
   * are filled there. Keys are uppercase because getJavaLanguageFromOracle uppercases its input
   * before lookup.
   */
  private static Hashtable m_OracleToJava = new Hashtable();
  /**
   * Keys include the legacy codes "iw" and "in" alongside "he" and "id", since older Java Locale
   * objects report Hebrew and Indonesian with those codes.
   */
  private static Hashtable m_JavaToOracle;
  private static Hashtable m_OracleToLangTag;
  /**
   * The only table written after class initialization; getOracleFromLanguageTag adds cache entries
   * to it. All keys must be lowercase, because every lookup lowercases the tag first; a mixed-case
   * key would never match.
   */
  private static Hashtable m_LangTagToOracle;
  private static Hashtable m_OracleToBCP47;
  
  
  static {
    // **********************************
    // ** ORACLE To Java Language Data **
    // **********************************    
    
    m_OracleToJava.put("ALBANIAN", "sq");
    // AMERICAN, ENGLISH and NUMERIC DATE LANGUAGE all map to "en". The reverse table sends "en"
    // only to AMERICAN.
    m_OracleToJava.put("AMERICAN", "en");
    m_OracleToJava.put("AMHARIC", "am");
    m_OracleToJava.put("ARABIC", "ar");
    m_OracleToJava.put("ARMENIAN", "hy");
    m_OracleToJava.put("ASSAMESE", "as");
    m_OracleToJava.put("AZERBAIJANI", "az");
    m_OracleToJava.put("BANGLA", "bn");
    // BANGLA and BENGALI share "bn", and they differ only by region in m_OracleToLangTag.
    m_OracleToJava.put("BENGALI", "bn");
    m_OracleToJava.put("BELARUSIAN", "be");
    m_OracleToJava.put("BRAZILIAN PORTUGUESE", "pt");
    m_OracleToJava.put("BULGARIAN", "bg");
    m_OracleToJava.put("CANADIAN FRENCH", "fr");
    m_OracleToJava.put("CATALAN", "ca");
    m_OracleToJava.put("CROATIAN", "hr");
    m_OracleToJava.put("CYRILLIC KAZAKH", "kk");
    m_OracleToJava.put("CYRILLIC SERBIAN", "sr");
    m_OracleToJava.put("CYRILLIC UZBEK", "uz");
    m_OracleToJava.put("CZECH", "cs");
    m_OracleToJava.put("DANISH", "da");
    m_OracleToJava.put("DARI", "fa");
    m_OracleToJava.put("DIVEHI", "dv");
    m_OracleToJava.put("DUTCH", "nl");
    m_OracleToJava.put("EGYPTIAN", "ar");
    m_OracleToJava.put("ENGLISH", "en");
    m_OracleToJava.put("ESTONIAN", "et");
    m_OracleToJava.put("FINNISH", "fi");
    m_OracleToJava.put("FRENCH", "fr");
    m_OracleToJava.put("GERMAN", "de");
    m_OracleToJava.put("GERMAN DIN", "de");
    m_OracleToJava.put("GREEK", "el");
    m_OracleToJava.put("GUJARATI", "gu");
    m_OracleToJava.put("HEBREW", "he");
    m_OracleToJava.put("HINDI", "hi");
    m_OracleToJava.put("HUNGARIAN", "hu");
    m_OracleToJava.put("ICELANDIC", "is");
    m_OracleToJava.put("INDONESIAN", "id");
    m_OracleToJava.put("IRISH", "ga");
    m_OracleToJava.put("ITALIAN", "it");
    m_OracleToJava.put("JAPANESE", "ja");
    m_OracleToJava.put("KANNADA", "kn");
    m_OracleToJava.put("KHMER", "km");
    m_OracleToJava.put("KOREAN", "ko");
    m_OracleToJava.put("LAO", "lo");
    m_OracleToJava.put("LATIN AMERICAN SPANISH", "es");
    m_OracleToJava.put("LATIN BOSNIAN", "bs");
    // LATIN SERBIAN uses "sh" here, while m_OracleToBCP47 gives it "sr-Latn".
    m_OracleToJava.put("LATIN SERBIAN", "sh");
    m_OracleToJava.put("LATIN UZBEK", "uz");
    m_OracleToJava.put("LATVIAN", "lv");
    m_OracleToJava.put("LITHUANIAN", "lt");
    m_OracleToJava.put("MACEDONIAN", "mk");
    m_OracleToJava.put("MALAY", "ms");
    m_OracleToJava.put("MALAYALAM", "ml");
    m_OracleToJava.put("MALTESE", "mt");
    m_OracleToJava.put("MARATHI", "mr");
    m_OracleToJava.put("MEXICAN SPANISH", "es");
    m_OracleToJava.put("NEPALI", "ne");
    m_OracleToJava.put("NORWEGIAN", "no");
    m_OracleToJava.put("NUMERIC DATE LANGUAGE", "en");
    m_OracleToJava.put("ORIYA", "or");
    m_OracleToJava.put("PERSIAN", "fa");
    m_OracleToJava.put("POLISH", "pl");
    m_OracleToJava.put("PORTUGUESE", "pt");
    m_OracleToJava.put("PUNJABI", "pa");
    m_OracleToJava.put("ROMANIAN", "ro");
    m_OracleToJava.put("RUSSIAN", "ru");
    m_OracleToJava.put("SIMPLIFIED CHINESE", "zh");
    m_OracleToJava.put("SINHALA", "si");
    m_OracleToJava.put("SLOVAK", "sk");
    m_OracleToJava.put("SLOVENIAN", "sl");
    m_OracleToJava.put("SPANISH", "es");
    m_OracleToJava.put("SWAHILI", "sw");
    m_OracleToJava.put("SWEDISH", "sv");
    m_OracleToJava.put("TAMIL", "ta");
    m_OracleToJava.put("TELUGU", "te");
    m_OracleToJava.put("THAI", "th");
    m_OracleToJava.put("TRADITIONAL CHINESE", "zh");
    m_OracleToJava.put("TURKISH", "tr");
    m_OracleToJava.put("UKRAINIAN", "uk");
    m_OracleToJava.put("VIETNAMESE", "vi");
  
    // **********************************
    // ** Java To ORACLE Language Data **
    // **********************************
    m_JavaToOracle = new Hashtable();
    // When several Oracle names share a code, this table keeps exactly one of them. For example,
    // "bn" gives BANGLA, "uz" gives LATIN UZBEK, and "zh" gives SIMPLIFIED CHINESE.
    m_JavaToOracle.put("am", "AMHARIC");
    m_JavaToOracle.put("ar", "ARABIC");
    m_JavaToOracle.put("as", "ASSAMESE");
    m_JavaToOracle.put("az", "AZERBAIJANI");
    m_JavaToOracle.put("be", "BELARUSIAN");
    m_JavaToOracle.put("bg", "BULGARIAN");
    m_JavaToOracle.put("bn", "BANGLA");
    m_JavaToOracle.put("bs", "LATIN BOSNIAN");
    m_JavaToOracle.put("ca", "CATALAN");
    m_JavaToOracle.put("cs", "CZECH");
    m_JavaToOracle.put("da", "DANISH");
    m_JavaToOracle.put("de", "GERMAN");
    m_JavaToOracle.put("dv", "DIVEHI");
    m_JavaToOracle.put("el", "GREEK");
    m_JavaToOracle.put("en", "AMERICAN");
    m_JavaToOracle.put("es", "SPANISH");
    m_JavaToOracle.put("et", "ESTONIAN");
    m_JavaToOracle.put("fa", "PERSIAN");
    m_JavaToOracle.put("fi", "FINNISH");
    m_JavaToOracle.put("fr", "FRENCH");
    m_JavaToOracle.put("ga", "IRISH");
    m_JavaToOracle.put("gu", "GUJARATI");
    m_JavaToOracle.put("he", "HEBREW");
    m_JavaToOracle.put("hi", "HINDI");
    m_JavaToOracle.put("hr", "CROATIAN");
    m_JavaToOracle.put("hu", "HUNGARIAN");
    m_JavaToOracle.put("hy", "ARMENIAN");
    m_JavaToOracle.put("id", "INDONESIAN");
    m_JavaToOracle.put("in", "INDONESIAN");
    m_JavaToOracle.put("is", "ICELANDIC");
    m_JavaToOracle.put("it", "ITALIAN");
    m_JavaToOracle.put("iw", "HEBREW");
    m_JavaToOracle.put("ja", "JAPANESE");
    m_JavaToOracle.put("kk", "CYRILLIC KAZAKH");
    m_JavaToOracle.put("km", "KHMER");
    m_JavaToOracle.put("kn", "KANNADA");
    m_JavaToOracle.put("ko", "KOREAN");
    m_JavaToOracle.put("lo", "LAO");
    m_JavaToOracle.put("lt", "LITHUANIAN");
    m_JavaToOracle.put("lv", "LATVIAN");
    m_JavaToOracle.put("ml", "MALAYALAM");
    m_JavaToOracle.put("mr", "MARATHI");
    m_JavaToOracle.put("ms", "MALAY");
    m_JavaToOracle.put("mk", "MACEDONIAN");
    m_JavaToOracle.put("mt", "MALTESE");
    // Both Norwegian codes, "nb" and "no", lead to the same Oracle name.
    m_JavaToOracle.put("nb", "NORWEGIAN");
    m_JavaToOracle.put("ne", "NEPALI");
    m_JavaToOracle.put("nl", "DUTCH");
    m_JavaToOracle.put("no", "NORWEGIAN");
    m_JavaToOracle.put("or", "ORIYA");
    m_JavaToOracle.put("pa", "PUNJABI");
    m_JavaToOracle.put("pl", "POLISH");
    m_JavaToOracle.put("pt", "PORTUGUESE");
    m_JavaToOracle.put("ro", "ROMANIAN");
    m_JavaToOracle.put("ru", "RUSSIAN");
    m_JavaToOracle.put("sh", "LATIN SERBIAN");
    m_JavaToOracle.put("si", "SINHALA");
    m_JavaToOracle.put("sk", "SLOVAK");
    m_JavaToOracle.put("sl", "SLOVENIAN");
    m_JavaToOracle.put("sq", "ALBANIAN");
    m_JavaToOracle.put("sr", "CYRILLIC SERBIAN");
    m_JavaToOracle.put("sv", "SWEDISH");
    m_JavaToOracle.put("sw", "SWAHILI");
    m_JavaToOracle.put("ta", "TAMIL");
    m_JavaToOracle.put("te", "TELUGU");
    m_JavaToOracle.put("th", "THAI");
    m_JavaToOracle.put("tr", "TURKISH");
    m_JavaToOracle.put("uk", "UKRAINIAN");
    m_JavaToOracle.put("uz", "LATIN UZBEK");
    m_JavaToOracle.put("vi", "VIETNAMESE");
    m_JavaToOracle.put("zh", "SIMPLIFIED CHINESE");
    
    // ************************************************
    // ** ORACLE To IETF Language Tag Language Data  **
    // ************************************************
    
    m_OracleToLangTag = new Hashtable(); 
    // Each value has the form language-region. Regions let names that share a language code stay
    // distinct, such as ARABIC "ar-AE" and EGYPTIAN "ar-EG".
    m_OracleToLangTag.put("ALBANIAN", "sq-AL");
    m_OracleToLangTag.put("AMERICAN", "en-US");
    m_OracleToLangTag.put("AMHARIC", "am-ET");
    m_OracleToLangTag.put("ARABIC", "ar-AE");
    m_OracleToLangTag.put("ARMENIAN", "hy-AM");
    m_OracleToLangTag.put("ASSAMESE", "as-IN");
    m_OracleToLangTag.put("AZERBAIJANI", "az-AZ");
    m_OracleToLangTag.put("BANGLA", "bn-IN");
    m_OracleToLangTag.put("BENGALI", "bn-BD");
    m_OracleToLangTag.put("BELARUSIAN", "be-BY");
    m_OracleToLangTag.put("BRAZILIAN PORTUGUESE", "pt-BR");
    m_OracleToLangTag.put("BULGARIAN", "bg-BG");
    m_OracleToLangTag.put("CANADIAN FRENCH", "fr-CA");
    m_OracleToLangTag.put("CATALAN", "ca-ES");
    m_OracleToLangTag.put("CROATIAN", "hr-HR");
    m_OracleToLangTag.put("CYRILLIC KAZAKH", "kk-KZ");
    m_OracleToLangTag.put("CYRILLIC SERBIAN", "sr-RS");
    m_OracleToLangTag.put("CYRILLIC UZBEK", "uz-UZ");
    m_OracleToLangTag.put("CZECH", "cs-CZ");
    m_OracleToLangTag.put("DANISH", "da-DK");
    m_OracleToLangTag.put("DARI", "fa-AF");
    m_OracleToLangTag.put("DIVEHI", "dv-MV");
    m_OracleToLangTag.put("DUTCH", "nl-NL");
    m_OracleToLangTag.put("EGYPTIAN", "ar-EG");
    m_OracleToLangTag.put("ENGLISH", "en-GB");
    m_OracleToLangTag.put("ESTONIAN", "et-EE");
    m_OracleToLangTag.put("FINNISH", "fi-FI");
    m_OracleToLangTag.put("FRENCH", "fr-FR");
    m_OracleToLangTag.put("GERMAN", "de-DE");
    // GERMAN DIN shares "de-DE" with GERMAN, so the tag alone cannot tell them apart.
    m_OracleToLangTag.put("GERMAN DIN", "de-DE");
    m_OracleToLangTag.put("GREEK", "el-GR");
    m_OracleToLangTag.put("GUJARATI", "gu-IN");
    m_OracleToLangTag.put("HEBREW", "he-IL");
    m_OracleToLangTag.put("HINDI", "hi-IN");
    m_OracleToLangTag.put("HUNGARIAN", "hu-HU");
    m_OracleToLangTag.put("ICELANDIC", "is-IS");
    m_OracleToLangTag.put("INDONESIAN", "id-ID");
    m_OracleToLangTag.put("IRISH", "ga-IE");
    m_OracleToLangTag.put("ITALIAN", "it-IT");
    m_OracleToLangTag.put("JAPANESE", "ja-JP");
    m_OracleToLangTag.put("KANNADA", "kn-IN");
    m_OracleToLangTag.put("KHMER", "km-KH");
    m_OracleToLangTag.put("KOREAN", "ko-KR");
    m_OracleToLangTag.put("LAO", "lo-LA");
    m_OracleToLangTag.put("LATIN AMERICAN SPANISH", "es-US");
    m_OracleToLangTag.put("LATIN BOSNIAN", "bs-BA");
    m_OracleToLangTag.put("LATIN SERBIAN", "sh-RS");
    // LATIN UZBEK and CYRILLIC UZBEK share "uz-UZ"; only m_OracleToBCP47 separates them by script.
    m_OracleToLangTag.put("LATIN UZBEK", "uz-UZ");
    m_OracleToLangTag.put("LATVIAN", "lv-LV");
    m_OracleToLangTag.put("LITHUANIAN", "lt-LT");
    m_OracleToLangTag.put("MACEDONIAN", "mk-MK");
    m_OracleToLangTag.put("MALAY", "ms-MY");
    m_OracleToLangTag.put("MALAYALAM", "ml-IN");
    m_OracleToLangTag.put("MALTESE", "mt-MT");
    m_OracleToLangTag.put("MARATHI", "mr-IN");
    m_OracleToLangTag.put("MEXICAN SPANISH", "es-MX");
    m_OracleToLangTag.put("NEPALI", "ne-NP");
    m_OracleToLangTag.put("NORWEGIAN", "no-NO");
    m_OracleToLangTag.put("NUMERIC DATE LANGUAGE", "en-US");
    m_OracleToLangTag.put("ORIYA", "or-IN");
    m_OracleToLangTag.put("PERSIAN", "fa-IR");
    m_OracleToLangTag.put("POLISH", "pl-PL");
    m_OracleToLangTag.put("PORTUGUESE", "pt-PT");
    m_OracleToLangTag.put("PUNJABI", "pa-IN");
    m_OracleToLangTag.put("ROMANIAN", "ro-RO");
    m_OracleToLangTag.put("RUSSIAN", "ru-RU");
    m_OracleToLangTag.put("SIMPLIFIED CHINESE", "zh-CN");
    m_OracleToLangTag.put("SINHALA", "si-LK");
    m_OracleToLangTag.put("SLOVAK", "sk-SK");
    m_OracleToLangTag.put("SLOVENIAN", "sl-SI");
    m_OracleToLangTag.put("SPANISH", "es-ES");
    m_OracleToLangTag.put("SWAHILI", "sw-KE");
    m_OracleToLangTag.put("SWEDISH", "sv-SE");
    m_OracleToLangTag.put("TAMIL", "ta-IN");
    m_OracleToLangTag.put("TELUGU", "te-IN");
    m_OracleToLangTag.put("THAI", "th-TH");
    m_OracleToLangTag.put("TRADITIONAL CHINESE", "zh-TW");
    m_OracleToLangTag.put("TURKISH", "tr-TR");
    m_OracleToLangTag.put("UKRAINIAN", "uk-UA");
    m_OracleToLangTag.put("VIETNAMESE", "vi-VN");
    
    // ************************************************
    // ** IETF Language Tag To Oracle Language Data  **
    // ************************************************
    m_LangTagToOracle = new Hashtable();
    // Bare language keys are the last fallback in getOracleFromLanguageTag. Any tag whose language
    // appears here resolves to at least this name.
    m_LangTagToOracle.put("am", "AMHARIC");
    m_LangTagToOracle.put("ar", "ARABIC");
    m_LangTagToOracle.put("as", "ASSAMESE");
    m_LangTagToOracle.put("az", "AZERBAIJANI");
    m_LangTagToOracle.put("be", "BELARUSIAN");
    m_LangTagToOracle.put("bg", "BULGARIAN");
    m_LangTagToOracle.put("bn", "BANGLA");
    m_LangTagToOracle.put("bs", "LATIN BOSNIAN");
    // Script keys such as this one are what the four-letter subtag fallback looks up. So
    // "bs-Latn-BA" resolves through "bs-latn".
    m_LangTagToOracle.put("bs-latn", "LATIN BOSNIAN");
    m_LangTagToOracle.put("ca", "CATALAN");
    m_LangTagToOracle.put("cs", "CZECH");
    m_LangTagToOracle.put("da", "DANISH");
    m_LangTagToOracle.put("de", "GERMAN");
    m_LangTagToOracle.put("dv", "DIVEHI");
    m_LangTagToOracle.put("el", "GREEK");
    m_LangTagToOracle.put("en", "AMERICAN");
    m_LangTagToOracle.put("en-gb", "ENGLISH");
    m_LangTagToOracle.put("es", "SPANISH");
    m_LangTagToOracle.put("es-ar", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-bo", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-cl", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-co", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-cr", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-do", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-ec", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-gt", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-hn", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-mx", "MEXICAN SPANISH");
    m_LangTagToOracle.put("es-ni", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-pa", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-pe", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-pr", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-py", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-sv", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-us", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-uy", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-ve", "LATIN AMERICAN SPANISH");
    // Besides country codes, Latin American Spanish is reached through these non-country region
    // forms, including the numeric regions "419" and "005". Any Spanish tag with an unlisted
    // region falls back to SPANISH.
    m_LangTagToOracle.put("es-xl", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-419", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("es-005", "LATIN AMERICAN SPANISH");
    m_LangTagToOracle.put("et", "ESTONIAN");
    m_LangTagToOracle.put("fa", "PERSIAN");
    m_LangTagToOracle.put("fa-af", "DARI");
    m_LangTagToOracle.put("fi", "FINNISH");
    m_LangTagToOracle.put("fr", "FRENCH");
    m_LangTagToOracle.put("fr-ca", "CANADIAN FRENCH");
    m_LangTagToOracle.put("ga", "IRISH");
    m_LangTagToOracle.put("gu", "GUJARATI");
    m_LangTagToOracle.put("he", "HEBREW");
    m_LangTagToOracle.put("hi", "HINDI");
    m_LangTagToOracle.put("hr", "CROATIAN");
    m_LangTagToOracle.put("hu", "HUNGARIAN");
    m_LangTagToOracle.put("hy", "ARMENIAN");
    m_LangTagToOracle.put("id", "INDONESIAN");
    m_LangTagToOracle.put("in", "INDONESIAN");
    m_LangTagToOracle.put("is", "ICELANDIC");
    m_LangTagToOracle.put("it", "ITALIAN");
    m_LangTagToOracle.put("iw", "HEBREW");
    m_LangTagToOracle.put("ja", "JAPANESE");
    m_LangTagToOracle.put("kk", "CYRILLIC KAZAKH");
    m_LangTagToOracle.put("kk-cyrl", "CYRILLIC KAZAKH");
    m_LangTagToOracle.put("km", "KHMER");
    m_LangTagToOracle.put("kn", "KANNADA");
    m_LangTagToOracle.put("ko", "KOREAN");
    m_LangTagToOracle.put("lo", "LAO");
    m_LangTagToOracle.put("lt", "LITHUANIAN");
    m_LangTagToOracle.put("lv", "LATVIAN");
    m_LangTagToOracle.put("ml", "MALAYALAM");
    m_LangTagToOracle.put("mr", "MARATHI");
    m_LangTagToOracle.put("ms", "MALAY");
    m_LangTagToOracle.put("mk", "MACEDONIAN");
    m_LangTagToOracle.put("mt", "MALTESE");
    m_LangTagToOracle.put("nb", "NORWEGIAN");
    m_LangTagToOracle.put("ne", "NEPALI");
    m_LangTagToOracle.put("nl", "DUTCH");
    m_LangTagToOracle.put("no", "NORWEGIAN");
    m_LangTagToOracle.put("or", "ORIYA");
    m_LangTagToOracle.put("pa", "PUNJABI");
    m_LangTagToOracle.put("pl", "POLISH");
    m_LangTagToOracle.put("pt", "PORTUGUESE");
    // "pt-br" is reached only through getOracleFromLanguageTag directly. getOracleFromBCP47
    // returns for all Portuguese tags before consulting this table.
    m_LangTagToOracle.put("pt-br", "BRAZILIAN PORTUGUESE");
    m_LangTagToOracle.put("ro", "ROMANIAN");
    m_LangTagToOracle.put("ru", "RUSSIAN");
    m_LangTagToOracle.put("sh", "LATIN SERBIAN");
    m_LangTagToOracle.put("si", "SINHALA");
    m_LangTagToOracle.put("sk", "SLOVAK");
    m_LangTagToOracle.put("sl", "SLOVENIAN");
    m_LangTagToOracle.put("sq", "ALBANIAN");
    m_LangTagToOracle.put("sr", "CYRILLIC SERBIAN");
    m_LangTagToOracle.put("sr-cyrl", "CYRILLIC SERBIAN");
    m_LangTagToOracle.put("sr-latn", "LATIN SERBIAN");
    m_LangTagToOracle.put("sv", "SWEDISH");
    m_LangTagToOracle.put("sw", "SWAHILI");
    m_LangTagToOracle.put("ta", "TAMIL");
    m_LangTagToOracle.put("te", "TELUGU");
    m_LangTagToOracle.put("th", "THAI");
    m_LangTagToOracle.put("tr", "TURKISH");
    m_LangTagToOracle.put("uk", "UKRAINIAN");
    m_LangTagToOracle.put("uz", "LATIN UZBEK");
    m_LangTagToOracle.put("uz-cyrl", "CYRILLIC UZBEK");
    m_LangTagToOracle.put("uz-latn", "LATIN UZBEK");
    m_LangTagToOracle.put("vi", "VIETNAMESE");
    m_LangTagToOracle.put("zh", "SIMPLIFIED CHINESE");
    m_LangTagToOracle.put("zh-cn", "SIMPLIFIED CHINESE");
    m_LangTagToOracle.put("zh-hk", "TRADITIONAL CHINESE");
    m_LangTagToOracle.put("zh-mo", "TRADITIONAL CHINESE");
    m_LangTagToOracle.put("zh-tw", "TRADITIONAL CHINESE");
    // The script-only Chinese keys match the "zh-Hans" and "zh-Hant" values of m_OracleToBCP47, so
    // those values resolve back to their Oracle names.
    m_LangTagToOracle.put("zh-hans", "SIMPLIFIED CHINESE");
    m_LangTagToOracle.put("zh-hant", "TRADITIONAL CHINESE");
    
    // ************************************************************
    // ** ORACLE To IETF Language Tag (BCP 47) Language Data     **
    // ************************************************************
    m_OracleToBCP47 = new Hashtable();
    
    // Values keep BCP 47 casing. They are passed back through getOracleFromBCP47, which lowercases
    // them before lookup.
    m_OracleToBCP47.put("AMHARIC", "am");
    m_OracleToBCP47.put("ARABIC", "ar");
    m_OracleToBCP47.put("ASSAMESE", "as");
    m_OracleToBCP47.put("AZERBAIJANI", "az");
    m_OracleToBCP47.put("BELARUSIAN", "be");
    m_OracleToBCP47.put("BULGARIAN", "bg");
    m_OracleToBCP47.put("BANGLA", "bn");
    m_OracleToBCP47.put("CATALAN", "ca");
    m_OracleToBCP47.put("CYRILLIC KAZAKH", "kk");
    m_OracleToBCP47.put("CZECH", "cs");
    m_OracleToBCP47.put("CYRILLIC SERBIAN", "sr");
    // CYRILLIC UZBEK carries its script, while LATIN UZBEK uses bare "uz", which m_LangTagToOracle
    // maps back to LATIN UZBEK.
    m_OracleToBCP47.put("CYRILLIC UZBEK", "uz-Cyrl");
    m_OracleToBCP47.put("GERMAN", "de");
    m_OracleToBCP47.put("GERMAN DIN", "de");
    m_OracleToBCP47.put("DANISH", "da");
    m_OracleToBCP47.put("DIVEHI", "dv");
    m_OracleToBCP47.put("SPANISH", "es");
    m_OracleToBCP47.put("EGYPTIAN", "ar-EG");
    m_OracleToBCP47.put("GREEK", "el");
    m_OracleToBCP47.put("LATIN AMERICAN SPANISH", "es-419");
    m_OracleToBCP47.put("MEXICAN SPANISH", "es-MX");
    m_OracleToBCP47.put("ESTONIAN", "et");
    m_OracleToBCP47.put("FRENCH", "fr");
    m_OracleToBCP47.put("PERSIAN", "fa");
    m_OracleToBCP47.put("CANADIAN FRENCH", "fr-CA");
    m_OracleToBCP47.put("IRISH", "ga");
    m_OracleToBCP47.put("ENGLISH", "en-GB");
    m_OracleToBCP47.put("GUJARATI", "gu");
    m_OracleToBCP47.put("HINDI", "hi");
    m_OracleToBCP47.put("CROATIAN", "hr");
    m_OracleToBCP47.put("HUNGARIAN", "hu");
    m_OracleToBCP47.put("ARMENIAN", "hy");
    m_OracleToBCP47.put("ITALIAN", "it");
    m_OracleToBCP47.put("INDONESIAN", "id");
    m_OracleToBCP47.put("ICELANDIC", "is");
    m_OracleToBCP47.put("HEBREW", "he");
    m_OracleToBCP47.put("JAPANESE", "ja");
    m_OracleToBCP47.put("KHMER", "km");
    m_OracleToBCP47.put("KANNADA", "kn");
    m_OracleToBCP47.put("KOREAN", "ko");
    m_OracleToBCP47.put("LATIN BOSNIAN", "bs");
    m_OracleToBCP47.put("LAO", "lo");
    // "sr-Latn" resolves back through the "sr-latn" key, while CYRILLIC SERBIAN uses bare "sr".
    m_OracleToBCP47.put("LATIN SERBIAN", "sr-Latn");
    m_OracleToBCP47.put("LITHUANIAN", "lt");
    m_OracleToBCP47.put("LATIN UZBEK", "uz");
    m_OracleToBCP47.put("LATVIAN", "lv");
    m_OracleToBCP47.put("MACEDONIAN", "mk");
    m_OracleToBCP47.put("MALAYALAM", "ml");
    m_OracleToBCP47.put("MARATHI", "mr");
    m_OracleToBCP47.put("MALAY", "ms");
    m_OracleToBCP47.put("MALTESE", "mt");
    m_OracleToBCP47.put("NORWEGIAN", "no");
    m_OracleToBCP47.put("NEPALI", "ne");
    m_OracleToBCP47.put("DUTCH", "nl");
    m_OracleToBCP47.put("ORIYA", "or");
    m_OracleToBCP47.put("PUNJABI", "pa");
    m_OracleToBCP47.put("POLISH", "pl");
    m_OracleToBCP47.put("DARI", "fa-AF");
    // This pair of entries works together with the Portuguese special case in getOracleFromBCP47.
    // "pt-PT" returns PORTUGUESE and "pt" returns BRAZILIAN PORTUGUESE.
    m_OracleToBCP47.put("PORTUGUESE", "pt-PT");
    m_OracleToBCP47.put("BRAZILIAN PORTUGUESE", "pt");
    m_OracleToBCP47.put("ROMANIAN", "ro");
    m_OracleToBCP47.put("RUSSIAN", "ru");
    m_OracleToBCP47.put("SWEDISH", "sv");
    m_OracleToBCP47.put("FINNISH", "fi");
    m_OracleToBCP47.put("SINHALA", "si");
    m_OracleToBCP47.put("SLOVAK", "sk");
    m_OracleToBCP47.put("SLOVENIAN", "sl");
    m_OracleToBCP47.put("ALBANIAN", "sq");
    m_OracleToBCP47.put("SWAHILI", "sw");
    m_OracleToBCP47.put("TAMIL", "ta");
    m_OracleToBCP47.put("TELUGU", "te");
    m_OracleToBCP47.put("THAI", "th");
    m_OracleToBCP47.put("TURKISH", "tr");
    m_OracleToBCP47.put("UKRAINIAN", "uk");
    m_OracleToBCP47.put("AMERICAN", "en");
    m_OracleToBCP47.put("VIETNAMESE", "vi");
    // Chinese is distinguished by script rather than region, unlike m_OracleToLangTag, which uses
    // "zh-CN" and "zh-TW".
    m_OracleToBCP47.put("SIMPLIFIED CHINESE", "zh-Hans");
    m_OracleToBCP47.put("TRADITIONAL CHINESE", "zh-Hant");
  }
}
