/*
 * Answers mail character set questions from three tables filled once in the static initializer.
 * Character-set lookups first normalise the argument through key, which strips an NLS_LANG prefix
 * and converts a database name to its IANA name via DefaultCharsetMap, so getCharset, getEncoding
 * and getCharsetsFromCharset all accept the same three forms. Language-code lookups read a
 * separate table of preference lists and hand out copies.
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Mail character sets: for a page or database character set, the character set and the header
 * encoding ("B" base64 or "Q" quoted-printable) to send mail in, and for a character set or an
 * application language code, the character sets mail may be sent in, most preferred first.
 * A character set is given by its IANA name, its database name (JA16SJIS) or an NLS_LANG value
 * (JAPANESE_JAPAN.JA16SJIS, whose part after the dot is the database name). Lookups ignore
 * case; unknown values give null.
 */
public class DefaultMailCharsetMap
{
  /**
   * Charset, mail charset, header encoding.
   */
  private static final String[][] CHARSETS = {
    { "UTF-8", "UTF-8", "B" },
    { "US-ASCII", "US-ASCII", "Q" },
    { "ISO-8859-1", "ISO-8859-1", "Q" },
    { "windows-1252", "ISO-8859-1", "Q" },
    { "ISO-8859-15", "ISO-8859-15", "Q" },
    { "ISO-8859-2", "ISO-8859-2", "Q" },
    { "windows-1250", "ISO-8859-2", "Q" },
    { "ISO-8859-5", "KOI8-R", "B" },
    { "windows-1251", "KOI8-R", "B" },
    { "KOI8-R", "KOI8-R", "B" },
    { "ISO-8859-7", "ISO-8859-7", "B" },
    { "windows-1253", "ISO-8859-7", "B" },
    { "ISO-8859-8", "ISO-8859-8", "B" },
    { "windows-1255", "ISO-8859-8", "B" },
    { "ISO-8859-6", "ISO-8859-6", "B" },
    { "windows-1256", "windows-1256", "B" },
    { "ISO-8859-9", "ISO-8859-9", "Q" },
    { "windows-1254", "ISO-8859-9", "Q" },
    { "Shift_JIS", "ISO-2022-JP", "B" },
    { "EUC-JP", "ISO-2022-JP", "B" },
    { "ISO-2022-JP", "ISO-2022-JP", "B" },
    { "EUC-KR", "EUC-KR", "B" },
    { "GBK", "GB2312", "B" },
    { "GB2312", "GB2312", "B" },
    { "GB18030", "GB18030", "B" },
    { "Big5", "Big5", "B" },
    { "TIS-620", "TIS-620", "B" }
  };

  /**
   * Application language code, mail charsets in order of preference.
   */
  private static final Object[][] LANGUAGES = {
    { "US", new String[] { "ISO-8859-1", "UTF-8" } },
    { "GB", new String[] { "ISO-8859-1", "UTF-8" } },
    { "F", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "FRC", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "D", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "I", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "E", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "ESA", new String[] { "ISO-8859-1", "UTF-8" } },
    { "PT", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "PTB", new String[] { "ISO-8859-1", "UTF-8" } },
    { "NL", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "DK", new String[] { "ISO-8859-1", "UTF-8" } },
    { "S", new String[] { "ISO-8859-1", "UTF-8" } },
    { "N", new String[] { "ISO-8859-1", "UTF-8" } },
    { "SF", new String[] { "ISO-8859-1", "ISO-8859-15", "UTF-8" } },
    { "IS", new String[] { "ISO-8859-1", "UTF-8" } },
    { "CS", new String[] { "ISO-8859-2", "UTF-8" } },
    { "HU", new String[] { "ISO-8859-2", "UTF-8" } },
    { "PL", new String[] { "ISO-8859-2", "UTF-8" } },
    { "SK", new String[] { "ISO-8859-2", "UTF-8" } },
    { "SL", new String[] { "ISO-8859-2", "UTF-8" } },
    { "HR", new String[] { "ISO-8859-2", "UTF-8" } },
    { "RO", new String[] { "ISO-8859-2", "UTF-8" } },
    { "RU", new String[] { "KOI8-R", "UTF-8" } },
    { "UK", new String[] { "KOI8-R", "UTF-8" } },
    { "BG", new String[] { "KOI8-R", "UTF-8" } },
    { "EL", new String[] { "ISO-8859-7", "UTF-8" } },
    { "TR", new String[] { "ISO-8859-9", "UTF-8" } },
    { "IW", new String[] { "ISO-8859-8", "UTF-8" } },
    { "AR", new String[] { "ISO-8859-6", "windows-1256", "UTF-8" } },
    { "EG", new String[] { "ISO-8859-6", "windows-1256", "UTF-8" } },
    { "JA", new String[] { "ISO-2022-JP", "Shift_JIS", "UTF-8" } },
    { "KO", new String[] { "EUC-KR", "UTF-8" } },
    { "ZHS", new String[] { "GB2312", "GB18030", "UTF-8" } },
    { "ZHT", new String[] { "Big5", "UTF-8" } },
    { "TH", new String[] { "TIS-620", "UTF-8" } },
    { "VN", new String[] { "UTF-8" } }
  };

  /**
   * m_Charset and m_Encoding are keyed by the upper-cased first column of CHARSETS, which is the
   * form key produces.
   */
  private static final Hashtable m_Charset = new Hashtable();
  private static final Hashtable m_Encoding = new Hashtable();
  private static final Hashtable m_LangCharsets = new Hashtable();

  static
  {
    for (int i = 0; i < CHARSETS.length; i++)
    {
      String key = CHARSETS[i][0].toUpperCase(Locale.US);
      m_Charset.put(key, CHARSETS[i][1]);
      m_Encoding.put(key, CHARSETS[i][2]);
    }
    // Language codes are stored as written, so they must stay upper case for the upper-cased
    // lookup to find them.
    for (int i = 0; i < LANGUAGES.length; i++)
      m_LangCharsets.put(LANGUAGES[i][0], LANGUAGES[i][1]);
  }

  private DefaultMailCharsetMap()
  {
  }

  /**
   * The key of the character set in the tables: the IANA name in upper case, of the database
   * name after the dot of an NLS_LANG value, or null.
   */
  private static String key(String charset)
  {
    if (charset == null)
      return null;
    // Keeps everything after the last dot: "JAPANESE_JAPAN.JA16SJIS" becomes "JA16SJIS". A value
    // without a dot is kept whole, since lastIndexOf gives -1.
    charset = charset.substring(charset.lastIndexOf('.') + 1);
    // A database name becomes its IANA name (JA16SJIS becomes Shift_JIS, with key SHIFT_JIS).
    // Anything DefaultCharsetMap does not know is treated as an IANA name already.
    String iana = DefaultCharsetMap.getIANACharsetFromOracle(charset);
    return ((iana != null) ? iana : charset).toUpperCase(Locale.US);
  }

  /**
   * The character set to send mail in for the given character set.
   */
  public static String getCharset(String charset)
  {
    String key = key(charset);
    // WE8MSWIN1252 goes through windows-1252 to "ISO-8859-1"; an unlisted character set gives
    // null.
    return (key == null) ? null : (String)m_Charset.get(key);
  }

  /**
   * The header encoding, "B" or "Q", for the given character set.
   */
  public static String getEncoding(String charset)
  {
    String key = key(charset);
    // JA16EUC resolves to EUC-JP and gives "B"; ISO-8859-1 gives "Q".
    return (key == null) ? null : (String)m_Encoding.get(key);
  }

  /**
   * The mail character sets for the given character set: its mail character set, then UTF-8.
   */
  public static String[] getCharsetsFromCharset(String charset)
  {
    String mail = getCharset(charset);
    if (mail == null)
      return null;
    // UTF-8 is listed only once: AL32UTF8 gives {"UTF-8"}, and KOI8-R gives {"KOI8-R", "UTF-8"}. A
    // new array is built on every call.
    if ("UTF-8".equalsIgnoreCase(mail))
      return new String[] { mail };
    return new String[] { mail, "UTF-8" };
  }

  /**
   * The mail character sets for an application language code ("JA", "US", ...).
   */
  public static String[] getCharsetsFromLangCode(String langCode)
  {
    if (langCode == null)
      return null;
    String[] charsets = (String[])m_LangCharsets.get(langCode.toUpperCase(Locale.US));
    // A copy is returned so that a caller writing into it leaves the shared table unchanged; "ja"
    // gives ISO-2022-JP, Shift_JIS, UTF-8.
    return (charsets == null) ? null : charsets.clone();
  }
}
