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
  private final AppsNumberFormatterContext mContext;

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
    return format(mContext, new BigDecimal(Double.toString(x)));
  }

  public String format(long x)
  {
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
    if (numberToConvert == null)
      return null;
    NumberFormatter formatter = NumberFormatter.getInstance(context.getLocale());
    return formatter.format(numberToConvert, context.getFormatMaskType(),
                            context.getFormatMask(), context.getNumericChars());
  }

  public static String format(AppsContext appsContext, Number numberToConvert)
  {
    return format(new AppsNumberFormatterContext(appsContext), numberToConvert);
  }

  /**
   * Parses display text: group separators are dropped and the decimal separator read as '.'.
   * Leading and trailing blanks and a leading '+' or '-' are allowed.
   * @return the number, or null when the text is not a number
   */
  public static Number parse(AppsNumberFormatterContext context, String numberToConvert)
  {
    if (numberToConvert == null)
      return null;
    char dec = context.getNumericChars()[0];
    char grp = context.getNumericChars()[1];
    String s = numberToConvert.trim();
    if (s.length() == 0)
      return null;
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
    if (value.signum() == 0)
      return "0";
    value = value.stripTrailingZeros();
    if (value.scale() < 0)
      value = value.setScale(0);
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
    if (s.charAt(0) == '+')
      s = s.substring(1);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (!(Character.isDigit(c) || c == '.' || (c == '-' && i == 0)))
        return null;
    }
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
