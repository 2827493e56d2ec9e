/*
 * Converts numbers between three forms: display text written with a context's decimal and group
 * separators, the canonical text used for storage, and Number values. Instance methods hold one
 * AppsNumberFormatterContext and pass it to the static methods, which do the work. Formatting is
 * handed to NumberFormatter. Parsing is done here: a Java parse mask sends the text whole to
 * DecimalFormat; a database mask first has its signs and currency symbols taken off. The text is
 * then rewritten into canonical form and read by parseCanonical, so a successful parse without a
 * Java mask always yields a BigDecimal.
 */
package oracle.apps.fnd.i18n.text;

import java.math.BigDecimal;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.common.text.NumberFormatter;

/**
 * Formats and parses numbers for display in the session's numeric characters (and format mask,
 * when one is set), and converts numbers to and from the canonical form they are stored in
 * ('.' as decimal separator, no group separators).
 */
public class AppsNumberFormatter
{
  /**
   * Held by reference, not copied, so mask or numeric-character changes made on the context later
   * also apply to this formatter's calls.
   */
  private final AppsNumberFormatterContext mContext;

  /**
   * The session settings are read once, when the context is built here; later session changes are
   * not seen by this instance.
   */
  public AppsNumberFormatter(AppsContext appsContext)
  {
    this(new AppsNumberFormatterContext(appsContext));
  }

  public AppsNumberFormatter(AppsNumberFormatterContext context)
  {
    mContext = context;
  }

  public String format(double x)
  {
    // Going through Double.toString keeps the short decimal form: 0.1 becomes BigDecimal 0.1, not
    // the long exact binary value that new BigDecimal(0.1) would give.
    return format(mContext, new BigDecimal(Double.toString(x)));
  }

  public String format(long x)
  {
    // BigDecimal.valueOf(long) is exact, with scale 0, so no digits are lost for any long.
    return format(mContext, BigDecimal.valueOf(x));
  }

  public String format(Number x)
  {
    return format(mContext, x);
  }

  /**
   * Returns the number the text holds, or null when it is not a number.
   */
  public Number parse(String x)
  {
    return parse(mContext, x);
  }

  /**
   * Formats in the context's numeric characters and format mask; without a mask the number is
   * written in full, with no group separators.
   */
  public static String format(AppsNumberFormatterContext context, Number numberToConvert)
  {
    // Null passes through as null rather than failing, as in parse.
    if (numberToConvert == null)
      return null;
    // The mask type tells NumberFormatter whether the mask is read as a database or a Java mask.
    NumberFormatter formatter = NumberFormatter.getInstance(context.getLocale());
    return formatter.format(numberToConvert, context.getFormatMaskType(),
                            context.getFormatMask(), context.getNumericChars());
  }

  /**
   * Builds a fresh context, and so reads the session again, on every call; reuse an instance when
   * formatting many numbers.
   */
  public static String format(AppsContext appsContext, Number numberToConvert)
  {
    return format(new AppsNumberFormatterContext(appsContext), numberToConvert);
  }

  /**
   * Parses display text: group separators are dropped and the decimal separator read as '.'.
   * Leading and trailing blanks and a leading '+' or '-' are allowed. With a parse mask, the text
   * may also carry what the mask writes: a Java mask parses as java.text.DecimalFormat does; a
   * database mask allows its currency symbol, a trailing sign (MI, S) or angle brackets (PR).
   * @return the number, or null when the text is not a number
   */
  public static Number parse(AppsNumberFormatterContext context, String numberToConvert)
  {
    if (numberToConvert == null)
      return null;
    // Index 0 is the decimal separator and index 1 the group separator, as the context stores
    // them.
    char dec = context.getNumericChars()[0];
    char grp = context.getNumericChars()[1];
    String s = numberToConvert.trim();
    // Text that is empty or only blanks gives null rather than zero.
    if (s.length() == 0)
      return null;
    String mask = context.getParseMask();
    // A null or empty parse mask counts as no mask.
    if (mask != null && mask.length() > 0)
    {
      // The Java path returns DecimalFormat's result directly and skips the canonical rewrite
      // below.
      if (context.getParseMaskType() == AppsNumberFormatterContext.JAVA)
        return parseJava(context, s, mask, dec, grp);
      // A database mask is only stripped; the remaining text then goes through the same rewrite as
      // unmasked text.
      s = stripOracleMask(context, s, mask);
      if (s.length() == 0)
        return null;
    }
    // Example with numeric chars ",.": "1.234,5" becomes "1234.5", read as 1234.5. Other
    // characters are copied unchanged, so parseCanonical rejects them: "12a" gives null. The
    // decimal test comes first, so it wins if both separators are the same character.
    StringBuffer canonical = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == dec)
        canonical.append('.');
      else if (c == grp)
        continue;
      else
        canonical.append(c);
    }
    return parseCanonical(canonical.toString());
  }

  /**
   * The symbols make the pattern's '.' and ',' placeholders stand for the context's own separators
   * in the parsed text.
   */
  private static Number parseJava(AppsNumberFormatterContext context, String s, String mask,
                                  char dec, char grp)
  {
    java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols(context.getLocale());
    symbols.setDecimalSeparator(dec);
    symbols.setGroupingSeparator(grp);
    java.text.DecimalFormat df;
    try
    {
      df = new java.text.DecimalFormat(mask, symbols);
    }
    catch (IllegalArgumentException e)
    {
      // An unusable mask makes the text unreadable, so null is returned instead of an exception.
      return null;
    }
    // Asking for BigDecimal keeps every digit, rather than rounding through a double.
    df.setParseBigDecimal(true);
    java.text.ParsePosition pos = new java.text.ParsePosition(0);
    Number n = df.parse(s, pos);
    // Only a parse that uses the whole text counts: "12abc" stops at index 2 of 5 and gives null.
    return (n == null || pos.getIndex() != s.length()) ? null : n;
  }

  /**
   * Takes off what a database mask adds around the digits: a trailing sign or angle brackets
   * become a leading sign, and the currency symbols the mask names are dropped.
   */
  private static String stripOracleMask(AppsNumberFormatterContext context, String s, String mask)
  {
    // Uppercasing with Locale.US lets lowercase masks such as "999mi" match, whatever the default
    // locale.
    String m = mask.toUpperCase(java.util.Locale.US);
    boolean negative = false;
    // Example: "<12.5>" with a PR mask loses its brackets and comes back as "-12.5"; both brackets
    // must be present.
    if (m.endsWith("PR") && s.length() >= 2 && s.charAt(0) == '<' && s.charAt(s.length() - 1) == '>')
    {
      negative = true;
      s = s.substring(1, s.length() - 1);
    }
    else if ((m.endsWith("MI") || m.endsWith("S")) && s.length() > 1
             && (s.endsWith("-") || s.endsWith("+")))
    {
      // "12-" gives "-12" and "12+" gives "12". The length check leaves a lone sign alone. A
      // leading sign, as written by a mask like "S999", stays in front, where the canonical parse
      // accepts it.
      negative = s.endsWith("-");
      s = s.substring(0, s.length() - 1);
    }
    java.text.DecimalFormatSymbols symbols =
      java.text.DecimalFormatSymbols.getInstance(context.getLocale());
    // Each currency letter in the mask removes its symbol wherever it appears in the text: '$'
    // literally, L or U the locale's symbol, C its ISO code.
    if (m.indexOf('$') >= 0)
      s = s.replace("$", "");
    if (m.indexOf('L') >= 0 || m.indexOf('U') >= 0)
      s = s.replace(symbols.getCurrencySymbol(), "");
    if (m.indexOf('C') >= 0)
      s = s.replace(symbols.getInternationalCurrencySymbol(), "");
    // Removing a symbol can leave blanks, as in "$ 12", so the text is trimmed again.
    s = s.trim();
    // The sign goes in front, the only place parseCanonical accepts it.
    return negative ? "-" + s : s;
  }

  public static Number parse(AppsContext appsContext, String numberToConvert)
  {
    return parse(new AppsNumberFormatterContext(appsContext), numberToConvert);
  }

  /**
   * Writes the number in canonical form: '.' as decimal separator, no group separators, no
   * exponent and no trailing fraction zeros.
   */
  public static String formatCanonical(Number numberToConvert)
  {
    if (numberToConvert == null)
      return null;
    BigDecimal value = NumberFormatter.toBigDecimal(numberToConvert);
    // Zero at any scale, such as 0.000, is written as "0" directly, without stripping.
    if (value.signum() == 0)
      return "0";
    // 12.500 strips to 12.5. 1200 strips to 1.2E+3 with scale -2, so it is set back to scale 0,
    // giving 1200.
    value = value.stripTrailingZeros();
    if (value.scale() < 0)
      value = value.setScale(0);
    // toPlainString never writes an exponent.
    return value.toPlainString();
  }

  /**
   * Reads a number in canonical form.
   * @return the number as a BigDecimal, or null when the text is not a canonical number
   */
  public static Number parseCanonical(String val)
  {
    if (val == null)
      return null;
    String s = val.trim();
    if (s.length() == 0)
      return null;
    // BigDecimal would read the '+', but the character check below does not allow it, so it is
    // dropped first.
    if (s.charAt(0) == '+')
      s = s.substring(1);
    // Exponents, inner blanks and group separators are refused here: "1E3" and "1,000" give null.
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (!(Character.isDigit(c) || c == '.' || (c == '-' && i == 0)))
        return null;
    }
    // The check still lets through shapes such as "1.2.3" or "-"; BigDecimal refuses them, and the
    // catch turns that into null.
    try
    {
      return new BigDecimal(s);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }
}
