/*
 * Builds six case-insensitive lookup tables once, in the static initializer, from the rows of DATA
 * plus a few extra spellings, and answers each conversion with a single table read. Keys are
 * stored upper-cased with Locale.US, and lookup upper-cases the argument the same way; the
 * returned values keep the case written in DATA. Forward lookups from the database name take every
 * row, while reverse lookups keep the first row for a shared name.
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Maps character set names between the database names, the Java encoding names and
 * the IANA (MIME) names. Lookups ignore case; unknown values give null.
 */
public class DefaultCharsetMap
{
  /**
   * Database name, Java name, IANA name. Where several rows share a Java or IANA name, the first
   * row gives the reverse mapping.
   */
  private static final String[][] DATA = {
    { "AL32UTF8", "UTF8", "UTF-8" },
    { "UTF8", "UTF8", "UTF-8" },
    { "US7ASCII", "ASCII", "US-ASCII" },
    { "WE8ISO8859P1", "ISO8859_1", "ISO-8859-1" },
    { "EE8ISO8859P2", "ISO8859_2", "ISO-8859-2" },
    { "SE8ISO8859P3", "ISO8859_3", "ISO-8859-3" },
    { "NEE8ISO8859P4", "ISO8859_4", "ISO-8859-4" },
    { "CL8ISO8859P5", "ISO8859_5", "ISO-8859-5" },
    { "AR8ISO8859P6", "ISO8859_6", "ISO-8859-6" },
    { "EL8ISO8859P7", "ISO8859_7", "ISO-8859-7" },
    { "IW8ISO8859P8", "ISO8859_8", "ISO-8859-8" },
    { "WE8ISO8859P9", "ISO8859_9", "ISO-8859-9" },
    { "WE8ISO8859P15", "ISO8859_15", "ISO-8859-15" },
    { "WE8MSWIN1252", "Cp1252", "windows-1252" },
    { "EE8MSWIN1250", "Cp1250", "windows-1250" },
    { "CL8MSWIN1251", "Cp1251", "windows-1251" },
    { "EL8MSWIN1253", "Cp1253", "windows-1253" },
    { "TR8MSWIN1254", "Cp1254", "windows-1254" },
    { "IW8MSWIN1255", "Cp1255", "windows-1255" },
    { "AR8MSWIN1256", "Cp1256", "windows-1256" },
    { "BLT8MSWIN1257", "Cp1257", "windows-1257" },
    { "VN8MSWIN1258", "Cp1258", "windows-1258" },
    { "CL8KOI8R", "KOI8_R", "KOI8-R" },
    { "JA16SJIS", "SJIS", "Shift_JIS" },
    { "JA16SJISTILDE", "SJIS", "Shift_JIS" },
    { "JA16EUC", "EUC_JP", "EUC-JP" },
    { "JA16EUCTILDE", "EUC_JP", "EUC-JP" },
    { "ZHS16GBK", "GBK", "GBK" },
    { "ZHS16CGB231280", "GB2312", "GB2312" },
    { "ZHS32GB18030", "GB18030", "GB18030" },
    { "ZHT16BIG5", "Big5", "Big5" },
    { "ZHT16MSWIN950", "MS950", "Big5" },
    { "ZHT16HKSCS", "Big5_HKSCS", "Big5-HKSCS" },
    { "ZHT32EUC", "EUC_TW", "x-EUC-TW" },
    { "KO16KSC5601", "EUC_KR", "EUC-KR" },
    { "KO16MSWIN949", "MS949", "EUC-KR" },
    { "TH8TISASCII", "TIS620", "TIS-620" },
    { "AL16UTF16", "UTF-16", "UTF-16" }
  };

  private static final Hashtable m_OracleToJava = new Hashtable();
  private static final Hashtable m_OracleToIANA = new Hashtable();
  private static final Hashtable m_JavaToOracle = new Hashtable();
  private static final Hashtable m_JavaToIANA = new Hashtable();
  private static final Hashtable m_IANAToOracle = new Hashtable();
  private static final Hashtable m_IANAToJava = new Hashtable();

  static
  {
    for (int i = 0; i < DATA.length; i++)
    {
      String ora = DATA[i][0].toUpperCase(Locale.US);
      String java = DATA[i][1].toUpperCase(Locale.US);
      String iana = DATA[i][2].toUpperCase(Locale.US);
      // A plain put, so a database name listed twice would keep its last row.
      m_OracleToJava.put(ora, DATA[i][1]);
      m_OracleToIANA.put(ora, DATA[i][2]);
      // Reverse entries go through putFirst, so Java "UTF8" maps back to AL32UTF8 and IANA "Big5"
      // maps back to ZHT16BIG5, never to the later rows.
      putFirst(m_JavaToOracle, java, DATA[i][0]);
      putFirst(m_JavaToIANA, java, DATA[i][2]);
      putFirst(m_IANAToOracle, iana, DATA[i][0]);
      putFirst(m_IANAToJava, iana, DATA[i][1]);
    }
    // common alternative spellings of the Java and IANA names
    putFirst(m_JavaToOracle, "UTF-8", "AL32UTF8");
    putFirst(m_JavaToIANA, "UTF-8", "UTF-8");
    putFirst(m_JavaToOracle, "ISO-8859-1", "WE8ISO8859P1");
    putFirst(m_JavaToIANA, "ISO-8859-1", "ISO-8859-1");
    putFirst(m_JavaToOracle, "WINDOWS-1252", "WE8MSWIN1252");
    putFirst(m_JavaToIANA, "WINDOWS-1252", "windows-1252");
    putFirst(m_JavaToOracle, "SHIFT_JIS", "JA16SJIS");
    putFirst(m_JavaToIANA, "SHIFT_JIS", "Shift_JIS");
    putFirst(m_IANAToOracle, "UTF8", "AL32UTF8");
    putFirst(m_IANAToJava, "UTF8", "UTF8");
  }

  private static void putFirst(Hashtable table, String key, String value)
  {
    if (!table.containsKey(key))
      table.put(key, value);
  }

  /**
   * Locale.US keeps the upper-casing independent of the default locale; "we8mswin1252" gives
   * "Cp1252", and null gives null.
   */
  private static String lookup(Hashtable table, String key)
  {
    if (key == null)
      return null;
    return (String)table.get(key.toUpperCase(Locale.US));
  }

  private DefaultCharsetMap()
  {
  }

  /**
   * Each getter is a single case-insensitive table read; for example,
   * getIANACharsetFromOracle("ja16sjistilde") gives "Shift_JIS".
   */
  public static String getJavaCharsetFromOracle(String sValue)
  {
    return lookup(m_OracleToJava, sValue);
  }

  public static String getIANACharsetFromOracle(String sValue)
  {
    return lookup(m_OracleToIANA, sValue);
  }

  public static String getOracleCharsetFromJava(String sValue)
  {
    return lookup(m_JavaToOracle, sValue);
  }

  public static String getIANACharsetFromJava(String sValue)
  {
    return lookup(m_JavaToIANA, sValue);
  }

  public static String getOracleCharsetFromIANA(String sValue)
  {
    return lookup(m_IANAToOracle, sValue);
  }

  /**
   * The IANA spelling "UTF8", added in the static block, gives Java "UTF8".
   */
  public static String getJavaCharsetFromIANA(String sValue)
  {
    return lookup(m_IANAToJava, sValue);
  }
}
