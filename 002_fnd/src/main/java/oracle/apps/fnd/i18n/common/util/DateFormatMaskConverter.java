/*
 * getJavaDateFormatFromOracle is the only entry point: it returns a cached result, or runs convert
 * once for each distinct mask and stores what it returns. convert walks the mask once from left to
 * right. It sends quoted text and unknown letters through appendLiteral, replaces known elements
 * from ELEMENTS and copies other characters. The cache is shared by all callers for the life of
 * the class.
 */
package oracle.apps.fnd.i18n.common.util;

import java.sql.SQLException;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Converts database date format masks, such as "DD-MON-RRRR HH24:MI:SS", into
 * java.text.SimpleDateFormat patterns, such as "dd-MMM-yyyy HH:mm:ss". Format modifiers (FM,
 * FX) are dropped, quoted text and other letters are kept as quoted literals, punctuation is
 * kept as is.
 */
public class DateFormatMaskConverter
{
  /**
   * Mask elements and their Java equivalents, longest first so that "MONTH" wins over "MON"
   * and "MM", and "HH24" over "HH".
   */
  private static final String[][] ELEMENTS = {
    { "SYYYY", "yyyy" }, { "YYYY", "yyyy" }, { "RRRR", "yyyy" },
    { "MONTH", "MMMM" }, { "HH24", "HH" }, { "HH12", "hh" },
    { "A.M.", "a" }, { "P.M.", "a" },
    { "YYY", "yyy" }, { "MON", "MMM" }, { "DAY", "EEEE" }, { "DDD", "DDD" },
    { "FF9", "SSS" }, { "FF8", "SSS" }, { "FF7", "SSS" }, { "FF6", "SSS" }, { "FF5", "SSS" },
    { "FF4", "SSS" }, { "FF3", "SSS" }, { "FF2", "SS" }, { "FF1", "S" }, { "TZR", "z" },
    { "YY", "yy" }, { "RR", "yy" }, { "MM", "MM" }, { "DD", "dd" }, { "DY", "EEE" },
    { "HH", "hh" }, { "MI", "mm" }, { "SS", "ss" }, { "FF", "SSS" }, { "AM", "a" },
    { "PM", "a" }, { "WW", "ww" }, { "FM", "" }, { "FX", "" },
    { "Y", "y" }, { "D", "u" }, { "W", "W" }
  };

  private static final Hashtable sCache = new Hashtable();

  private DateFormatMaskConverter()
  {
  }

  /**
   * @throws SQLException never for a mask given as text; declared for callers that read the
   *         mask from the database in the same block
   */
  public static String getJavaDateFormatFromOracle(String dateFormat)
    throws SQLException
  {
    // Hashtable rejects null keys, so a null mask must return before the lookup.
    if (dateFormat == null)
      return null;
    String cached = (String)sCache.get(dateFormat);
    if (cached != null)
      return cached;
    // Two threads may both miss and convert the same mask; both store equal text, so the race only
    // costs repeated work.
    String java = convert(dateFormat);
    sCache.put(dateFormat, java);
    return java;
  }

  private static String convert(String mask)
  {
    StringBuffer out = new StringBuffer();
    // Matching runs on an upper-cased copy so "mon" and "Mon" both match, while literals come from
    // the original mask to keep their case; Locale.US stops letters such as i from being mapped by
    // the default locale's rules.
    String upper = mask.toUpperCase(Locale.US);
    int n = mask.length();
    int i = 0;
    while (i < n)
    {
      char c = mask.charAt(i);
      if (c == '"')
      {
        // quoted literal text
        int end = mask.indexOf('"', i + 1);
        if (end < 0)
          end = n;
        appendLiteral(out, mask.substring(i + 1, end));
        i = end + 1;
        continue;
      }
      if (Character.isLetter(c))
      {
        String java = null;
        int len = 0;
        // The first entry that matches wins, so a longer element must stay ahead of any entry that
        // is its prefix. Example: FMDay, "the" DD gives nothing for FM, EEEE for DAY and 'the'
        // from the quote, then dd, so the result is EEEE, 'the' dd.
        for (int k = 0; k < ELEMENTS.length; k++)
        {
          if (upper.startsWith(ELEMENTS[k][0], i))
          {
            java = ELEMENTS[k][1];
            len = ELEMENTS[k][0].length();
            break;
          }
        }
        if (java != null)
        {
          out.append(java);
          i += len;
        }
        else
        {
          appendLiteral(out, String.valueOf(c));
          i++;
        }
        continue;
      }
      // SimpleDateFormat reads a lone apostrophe as the start of quoted text, so a literal one is
      // written twice.
      if (c == '\'')
        out.append("''");
      else
        out.append(c);
      i++;
    }
    return out.toString();
  }

  private static void appendLiteral(StringBuffer out, String text)
  {
    // Empty quotes produce nothing, because an emitted '' would print an apostrophe.
    if (text.length() == 0)
      return;
    out.append('\'');
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\'')
        out.append("''");
      else
        out.append(c);
    }
    out.append('\'');
  }
}
