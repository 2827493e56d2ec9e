package oracle.apps.fnd.i18n.util;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.common.util.TerritoryMapper;

/**
 * <tt>NLSInfo</tt> is a helper class to do IANA mail charset
 * conversions, and language names translations. It is database-less.
 */
public class NLSInfo
{
  // Static Fields.
  static public final String  RCS_ID          = "$Header: NLSInfo.java 120.10.12020000.5 2014/10/29 01:07:16 devuser ship $";
  /**
   * The value comes from a method call, so it is not a compile-time constant; the call runs once,
   * when this class initializes.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

  /**
   * Mail charset mapper instance.
   */
  static private MailCharsetMapper m_MailCharsetMapper = MailCharsetMapper.getInstance();

  /** Territory mapper instance. */
  static private TerritoryMapper m_TerritoryMapper = TerritoryMapper.getInstance();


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
    // Uses the MailCharsetMapper obtained at class initialization. NLSMapper.getMailCharset
    // forwards here, so both classes give the same answer for a value.
    return m_MailCharsetMapper.getCharset(nlsLang);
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
    // Uses the same mapper as getMailCharset, so the charset and the encoding for one NLS_LANG
    // value come from a single instance.
    return m_MailCharsetMapper.getEncoding(nlsLang);
  } // getMailEncoding(String)

  /**
   * Get the default territory of the specified language.<br>
   * If language is <tt>null</tt>, <tt>null</tt> will be returned.
   *
   * @param language An Oracle language name.
   *
   * @return An Oracle territory name (e.g. <tt>AMERICA</tt>);
   * <tt>null</tt> on exception or error.
   */
  static public String getDefaultTerritory(String language)
  {
    // Null and unknown names are handled by TerritoryMapper. This method adds no null check and no
    // case folding, unlike the language lookups below.
    return m_TerritoryMapper.getDefaultTerritory(language);
  }

  /**
   * Get an application language tag (e.g <tt>en-us</tt>).
   */
  static public String getLanguageTag(String nls_lang)
  {
    // Unlike the other lookups here, a null argument throws NullPointerException, because
    // toUpperCase runs first. The value is passed as an Oracle language upper-cased with
    // Locale.US, so "american" and "AMERICAN" map alike. The result is whatever NLSMapper returns,
    // or null if nothing is found.
    return NLSMapper.getLanguage(NLSMapper.ORACLE, NLSMapper.LANGUAGE_TAG,
                                 nls_lang.toUpperCase(Locale.US));
  }

  /**
   * <tt>true</tt> if the language is a reviewed language, otherwise
   * <tt>false</tt>.
   */
  static public boolean isAppsSupportedLanguage(String language)
  {
    // Null is reported as unsupported instead of failing.
    if (language == null)
      return false;

    // Keys are stored upper case, so the lookup folds case with Locale.US. A default-locale fold
    // could change 'i' under a Turkish locale and miss keys such as "IS" or "IW".
    String codeFlag =
      (String)m_AppsSupportedLang.get(language.toUpperCase(Locale.US));

    // Codes absent from the table are unsupported, including codes that do have a translation
    // below.
    if (codeFlag == null)
      return false;

    // Every entry put in the static initializer is "Y", so this is currently a membership test. An
    // entry with any other flag would read as unsupported.
    if ("Y".equals(codeFlag))
      return true;
    else
      return false;
  }

  /**
   * Get a table that has language codes as keys and translations
   * strings as values. Languages are in translated version of that
   * language.
   *
   * @return A <tt>Hashtable</tt> with all languages
   * translations.
   */
  static public Hashtable getLanguageTranslations()
  {
    // Returns the shared static table itself, not a copy. A caller that adds or removes entries
    // changes what getLanguageTranslation returns for every caller in the JVM.
    return m_LanguageTranslations;
  }

  /**
   * Get the language translation for the specified language.
   *
   * @param language An Oracle language code.
   *
   * @return The language translation; <tt>null</tt> if the language
   * is <tt>null</tt> or unknown.
   */
  static public String getLanguageTranslation(String language)
  {
    // Null yields null instead of reaching toUpperCase.
    if (language == null)
      return null;

    // Case-insensitive for the same reason as isAppsSupportedLanguage, since keys are upper case.
    // For example, "zhs" finds the "ZHS" entry.
    return (String)m_LanguageTranslations.get(language.toUpperCase(Locale.US));
  }

  // non-public variables
  /**
   * <tt>true</tt> means that the language is a reviewed language
   * otherwise <tt>false</tt>.
   */
  static private Hashtable m_AppsSupportedLang = new Hashtable();

  /**
   * Assigned in the static initializer below, so it is non-null once any method of this class
   * runs.
   */
  static private Hashtable m_LanguageTranslations;

  // static initializer
  static
  {
    // Keys are upper-case Oracle language codes, and only codes listed here pass
    // isAppsSupportedLanguage. Every code in this list also has an entry in
    // m_LanguageTranslations.
    m_AppsSupportedLang.put("US",    "Y"); //AMERICAN
    m_AppsSupportedLang.put("AR",    "Y"); //ARABIC
    m_AppsSupportedLang.put("PTB",   "Y"); //BRAZILIAN PORTUGUESE
    m_AppsSupportedLang.put("FRC",   "Y"); //CANADIAN FRENCH
    m_AppsSupportedLang.put("HR",    "Y"); //CROATIAN
    m_AppsSupportedLang.put("CS",    "Y"); //CZECH
    m_AppsSupportedLang.put("DK",    "Y"); //DANISH
    m_AppsSupportedLang.put("NL",    "Y"); //DUTCH
    m_AppsSupportedLang.put("F",     "Y"); //FRENCH
    m_AppsSupportedLang.put("SF",    "Y"); //FINNISH
    m_AppsSupportedLang.put("D",     "Y"); //GERMAN
    m_AppsSupportedLang.put("EL",    "Y"); //GREEK
    m_AppsSupportedLang.put("IW",    "Y"); //HEBREW
    m_AppsSupportedLang.put("HU",    "Y"); //HUNGARIAN
    m_AppsSupportedLang.put("I",     "Y"); //ITALIAN
    m_AppsSupportedLang.put("IS",    "Y"); //ICELANDIC
    m_AppsSupportedLang.put("JA",    "Y"); //JAPANESE
    m_AppsSupportedLang.put("KO",    "Y"); //KOREAN
    m_AppsSupportedLang.put("ESA",   "Y"); //LATIN AMERICAN SPANISH
    m_AppsSupportedLang.put("LT",    "Y"); //LITHUANIAN
    m_AppsSupportedLang.put("N",     "Y"); //NORWEGIAN
    m_AppsSupportedLang.put("PL",    "Y"); //POLISH
    m_AppsSupportedLang.put("PT",    "Y"); //PORTUGUESE
    m_AppsSupportedLang.put("RO",    "Y"); //ROMANIAN
    m_AppsSupportedLang.put("RU",    "Y"); //RUSSIAN
    m_AppsSupportedLang.put("ZHS",   "Y"); //SIMPLIFIED CHINESE
    m_AppsSupportedLang.put("SK",    "Y"); //SLOVAK
    m_AppsSupportedLang.put("SL",    "Y"); //SLOVENIAN
    m_AppsSupportedLang.put("SQ",    "Y"); //SQIPERISHT AND ALBANIAN
    m_AppsSupportedLang.put("E",     "Y"); //SPANISH
    m_AppsSupportedLang.put("S",     "Y"); //SWEDISH
    m_AppsSupportedLang.put("ZHT",   "Y"); //TRADITIONAL CHINESE
    m_AppsSupportedLang.put("TH",    "Y"); //THAI
    m_AppsSupportedLang.put("TR",    "Y"); //TURKISH
    m_AppsSupportedLang.put("VN",    "Y"); //VIETNAMESE
    m_AppsSupportedLang.put("UK",    "Y"); //UKRANIAN
    m_AppsSupportedLang.put("IN",    "Y"); //INDONESIAN
    m_AppsSupportedLang.put("CSR",   "Y"); //SERBIAN (CYRILLIC) / CYRILLIC SERBO - CROATIAN
    m_AppsSupportedLang.put("LSR",   "Y"); //SERBIAN (LATIN) / LATIN SERBO - CROATIAN
    m_AppsSupportedLang.put("CKK",   "Y"); //KAZAKH (CYRILLIC) / CYRILLIC KAZAKH
    m_AppsSupportedLang.put("CA",    "Y"); //CATALAN
    m_AppsSupportedLang.put("BG",    "Y"); //BULGARIAN
    m_AppsSupportedLang.put("AM",    "Y"); //AMHARIC
    m_AppsSupportedLang.put("HY",    "Y"); //ARMENIAN
    m_AppsSupportedLang.put("AZ",    "Y"); //AZERBAIJANI
    m_AppsSupportedLang.put("GB",    "Y"); //BRITISH ENGLISH
    m_AppsSupportedLang.put("ET",    "Y"); //ESTONIAN
    m_AppsSupportedLang.put("LBS",   "Y"); //Bosnian (LATIN)
    m_AppsSupportedLang.put("LUZ",   "Y"); //O'ZBEK (LATIN)
    m_AppsSupportedLang.put("LV",    "Y"); //Latvian
    m_AppsSupportedLang.put("MK",    "Y"); //MACEDONIAN
    m_AppsSupportedLang.put("MS",    "Y"); //MALAY
    m_AppsSupportedLang.put("MT",    "Y"); //MALTESE
    m_AppsSupportedLang.put("ESM",   "Y"); //MEXICAN SPANISH
    m_AppsSupportedLang.put("SW",    "Y"); // SWAHILI


    // This table is a superset of the supported list. It also holds codes such as AS, BN and HI,
    // for which isAppsSupportedLanguage returns false.
    m_LanguageTranslations = new Hashtable();

    m_LanguageTranslations.put("SQ", "Shqip");                    // ALBANIAN
    m_LanguageTranslations.put("US", "English");                  // AMERICAN
    m_LanguageTranslations.put("AM", "\u12A0\u121B\u122D\u129B"); // AMHARIC
    m_LanguageTranslations.put("AR", "\u0627\u0644\u0639\u0631\u0628\u064A\u0629"); // ARABIC
    m_LanguageTranslations.put("HY", "\u0540\u0561\u0575\u0565\u0580\u0565\u0576"); // ARMENIAN
    m_LanguageTranslations.put("AS", "\u0985\u09B8\u09AE\u09C0\u09DF\u09BE"); // ASSAMESE
    m_LanguageTranslations.put("AZ", "Az\u0259rbaycan");          // AZERBAIJANI
    m_LanguageTranslations.put("BN", "\u09AC\u09BE\u0982\u09B2\u09BE"); // BANGALI
    m_LanguageTranslations.put("BE", "\u0411\u0435\u043B\u0430\u0440\u0443\u0441\u043A\u0430\u044F"); // BELARUSIAN
    m_LanguageTranslations.put("PTB", "Portugu\u00EAs (Brasil)"); // BRAZILIAN PORTUGUESE
    m_LanguageTranslations.put("BG", "\u0411\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438"); // BULGARIAN
    m_LanguageTranslations.put("FRC", "Fran\u00E7ais du Canada"); // CANADIAN FRENCH
    m_LanguageTranslations.put("CA", "Catal\u00E0");               // CATALAN
    m_LanguageTranslations.put("HR", "Hrvatski");                 // CROATIAN
    m_LanguageTranslations.put("CKK", "\u049A\u0430\u0437\u0430\u049B\u0448\u0430 (\u041A\u0438\u0440\u0438\u043B\u043B\u0438\u0446\u0430)"); // CYRILLIC KAZAKH
    m_LanguageTranslations.put("CSR", "\u0421\u0440\u043F\u0441\u043A\u0438 (\u040B\u0438\u0440\u0438\u043B\u0438\u0446\u0430)");  // CYRILLIC SERBIAN
    m_LanguageTranslations.put("CUZ", "\u040E\u0437\u0431\u0435\u043A");                           // CYRILLIC UZBEK
    m_LanguageTranslations.put("CS", "\u010Ce\u0161tina");       // CZECH
    m_LanguageTranslations.put("DK", "Dansk");                   // DANISH
    m_LanguageTranslations.put("PRS", "\u062f\u0631\u06cc");     // DARI
    m_LanguageTranslations.put("DV", "\u078B\u07A8\u0788\u07AC\u0780\u07A8");  // DHIVEHI
    m_LanguageTranslations.put("NL", "Nederlands");              // DUTCH
    // EG carries the same display string as AR, so the value alone does not tell the two codes
    // apart.
    m_LanguageTranslations.put("EG", "\u0627\u0644\u0639\u0631\u0628\u064A\u0629"); // EGYPTIAN
    m_LanguageTranslations.put("GB", "British English");          // ENGLISH
    m_LanguageTranslations.put("ET", "Eesti Keel");              // ESTONIAN
    m_LanguageTranslations.put("SF", "Suomi");                   // FINNISH
    m_LanguageTranslations.put("F", "Fran\u00E7ais");            // FRENCH
    m_LanguageTranslations.put("D", "Deutsch");                  // GERMAN
    m_LanguageTranslations.put("EL", "\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03B1"); // GREEK
    m_LanguageTranslations.put("GU", "\u0A97\u0AC1\u0A9C\u0AB0\u0ABE\u0AA4\u0AC0 "); // GUJRATI
    m_LanguageTranslations.put("IW", "\u05E2\u05D1\u05E8\u05D9\u05EA"); // HEBREW
    m_LanguageTranslations.put("HI", "\u0939\u093F\u0928\u094D\u0926\u0940/\u0939\u093F\u0902\u0926\u0940"); // HINDI
    m_LanguageTranslations.put("HU", "Magyar");                  // HUNGARIAN
    m_LanguageTranslations.put("IS", "\u00CDslenska");           // ICELANDIC
    m_LanguageTranslations.put("IN", "Bahasa Indonesia");        // INDONESIAN
    m_LanguageTranslations.put("GA", "Gaeilge");                 // IRISH
    m_LanguageTranslations.put("I", "Italiano");                 // ITALIAN
    m_LanguageTranslations.put("JA", "\u65E5\u672C\u8A9E");     // JAPANESE
    m_LanguageTranslations.put("KN", "\u0C95\u0CA8\u0CCD\u0CA8\u0CA1"); // KANNADA
    m_LanguageTranslations.put("KM", "\u1797\u17B6\u179F\u17B6\u1781\u17D2\u1798\u17C2\u179A");     // KHMER
    m_LanguageTranslations.put("KO", "\uD55C\uAD6D\uC5B4");      // KOREAN
    m_LanguageTranslations.put("LO", "\u0E9E\u0EB2\u0EAA\u0EB2\u0EA5\u0EB2\u0EA7");     // LAOTIAN
    m_LanguageTranslations.put("ESA", "Espa\u00F1ol Latinoamericano"); // LATIN-AMERICAN SPANISH
    m_LanguageTranslations.put("LBS", "Bosanski (Latinica)");     // LATIN BOSNIAN
    m_LanguageTranslations.put("LSR", "Srpski (Latinica)");                         // LATIN SERBIAN
    m_LanguageTranslations.put("LUZ", "O'Zbek");                                    // LATIN UZBEK
    m_LanguageTranslations.put("LV", "Latvie\u0161u");            // LATVIAN
    m_LanguageTranslations.put("LT", "Lietuvi\u0173");           // LITHUANIAN
    m_LanguageTranslations.put("MK", "\u041C\u0430\u043A\u0435\u0434\u043E\u043D\u0441\u043A\u0438"); // MACEDONIAN
    m_LanguageTranslations.put("MS", "Melayu");                  // MALAY
    m_LanguageTranslations.put("ML", "\u0D2E\u0D32\u0D2F\u0D3E\u0D33\u0D02");     // MALAYALAM
    m_LanguageTranslations.put("MT", "Malti");                   // MALTESE
    m_LanguageTranslations.put("MR", "\u092E\u0930\u093E\u0920\u0940");     // MARATHI
    m_LanguageTranslations.put("ESM", "Espa\u00F1ol Mexicano");      // MEXICAN SPANISH
    m_LanguageTranslations.put("NE", "\u0928\u0947\u092A\u093E\u0932\u0940");       // NEPALI
    m_LanguageTranslations.put("N", "Norsk");                    // NORWEGIAN
    m_LanguageTranslations.put("OR", "\u0B13\u0B21\u0B3C\u0B3F\u0B06");   // ORIYA
    m_LanguageTranslations.put("FA", "\u0641\u0627\u0631\u0633\u06CC");     // PERSIAN
    m_LanguageTranslations.put("PL", "Polski");                  // POLISH
    m_LanguageTranslations.put("PT", "Portugu\u00EAs");          // PORTUGUESE
    m_LanguageTranslations.put("PA", "\u0A2A\u0A70\u0A1C\u0A3E\u0A2C\u0A40");  // PUNJABI
    m_LanguageTranslations.put("RO", "Rom\u00E2n\u0103");        // ROMANIAN
    m_LanguageTranslations.put("RU", "\u0420\u0443\u0441\u0441\u043A\u0438\u0439"); // RUSSIAN
    m_LanguageTranslations.put("ZHS", "\u7B80\u4F53\u4E2D\u6587"); // SIMPLIFIED CHINESE
    m_LanguageTranslations.put("SI", "\u0DC3\u0DD2\u0D82\u0DC4\u0DBD");                 // SINHALESE
    m_LanguageTranslations.put("SK", "Sloven\u010Dina");          // SLOVAK
    m_LanguageTranslations.put("SL", "Sloven\u0161\u010Dina");   // SLOVENIAN
    m_LanguageTranslations.put("E", "Espa\u00F1ol");             // SPANISH
    m_LanguageTranslations.put("SW", "Kiswahili");                             // Swahili
    m_LanguageTranslations.put("S", "Svenska");                  // SWEDISH
    m_LanguageTranslations.put("TA", "\u0BA4\u0BAE\u0BBF\u0BB4\u0BCD");     // TAMIL
    m_LanguageTranslations.put("TE", "\u0C24\u0C46\u0C32\u0C41\u0C17\u0C41"); // TELUGU
    m_LanguageTranslations.put("TH", "\u0E44\u0E17\u0E22");      // THAI
    m_LanguageTranslations.put("ZHT", "\u7E41\u9AD4\u4E2D\u6587"); // TRADITIONAL CHINESE
    m_LanguageTranslations.put("TR", "T\u00FCrk\u00E7e");        // TURKISH
    m_LanguageTranslations.put("UK", "\u0423\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430"); // UKRAINIAN
    m_LanguageTranslations.put("VN", "Ti\u1EBFng Vi\u1EC7t");    // VIETNAMESE
  } // static initializer

} // class NLSInfo
