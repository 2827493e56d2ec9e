/*
 * Each call to format takes the separators from numChars, converts the number to BigDecimal, and
 * then follows one of three paths. With no mask, it rounds to mScale and prints plain digits. A
 * Java pattern goes to java.text.DecimalFormat with half-up rounding, and any other type goes to
 * formatOracle, which reads the mask itself. Instances hold only the locale, used for currency and
 * DecimalFormatSymbols, and the scale from setScale.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;

import java.util.Locale;

/**
 * Formats numbers with a database number format mask such as "FM999G999G990D00", or
 * with a Java DecimalFormat pattern, using given decimal and group separator characters.
 * Supported mask elements: 9 and 0 digits, G and ',' group separators, D and '.' decimal
 * separator, FM fill mode, $ and L currency, MI, PR and S signs; other characters are copied.
 * A number too large for the mask gives '#' characters, as the database does.
 */
public class NumberFormatter
{
  public static final int FORMAT_ORACLE = 10;
  public static final int FORMAT_JAVA = 11;

  private final Locale mLocale;
  /**
   * -1 by default, so plain formatting keeps the number's own scale until setScale is called.
   */
  private int mScale = -1;

  private NumberFormatter(Locale locale)
  {
    mLocale = (locale == null) ? Locale.getDefault() : locale;
  }

  public static NumberFormatter getInstance(Locale locale)
  {
    return new NumberFormatter(locale);
  }

  /**
   * Number of fraction digits used when no mask is given; a negative value keeps the number's
   * own digits.
   */
  public void setScale(int scale)
  {
    mScale = scale;
  }

  public int getScale()
  {
    return mScale;
  }

  /**
   * @param number the number, null gives null
   * @param formatType FORMAT_ORACLE or FORMAT_JAVA
   * @param formatMask the mask; null formats the plain number
   * @param numChars decimal separator, then group separator
   */
  public String format(Number number, int formatType, String formatMask, char[] numChars)
  {
    if (number == null)
      return null;
    char dec = (numChars != null && numChars.length > 0) ? numChars[0] : '.';
    char grp = (numChars != null && numChars.length > 1) ? numChars[1] : ',';
    BigDecimal value = toBigDecimal(number);
    if (formatMask == null || formatMask.length() == 0)
    {
      // Example: 1234.5 with scale 2 and decimal separator ',' gives "1234,50". The group
      // separator is not used on this path.
      if (mScale >= 0)
        value = value.setScale(mScale, BigDecimal.ROUND_HALF_UP);
      return value.toPlainString().replace('.', dec);
    }
    if (formatType == FORMAT_JAVA)
    {
      java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols(mLocale);
      symbols.setDecimalSeparator(dec);
      symbols.setGroupingSeparator(grp);
      java.text.DecimalFormat df = new java.text.DecimalFormat(formatMask, symbols);
      df.setRoundingMode(java.math.RoundingMode.HALF_UP);
      return df.format(value);
    }
    // Every formatType other than FORMAT_JAVA ends up here, with the locale's currency symbol used
    // for the L, C and U elements.
    String currency = java.text.DecimalFormatSymbols.getInstance(mLocale).getCurrencySymbol();
    return formatOracle(value, formatMask, dec, grp, currency);
  }

  public static BigDecimal toBigDecimal(Number number)
  {
    if (number instanceof BigDecimal)
      return (BigDecimal)number;
    if (number instanceof java.math.BigInteger)
      return new BigDecimal((java.math.BigInteger)number);
    if (number instanceof Long || number instanceof Integer || number instanceof Short ||
        number instanceof Byte)
      return BigDecimal.valueOf(number.longValue());
    // Float, Double and other types go through their string form; NaN and infinite doubles make
    // the BigDecimal constructor throw NumberFormatException.
    return new BigDecimal(number.toString());
  }

  /**
   * Formats the value with a database number format mask.
   */
  public static String formatOracle(BigDecimal value, String formatMask, char dec, char grp,
                                    String currencySymbol)
  {
    // Only the first FM is removed, wherever it stands. After that, at most one suffix of MI, PR
    // or S is taken, then a leading S.
    String mask = formatMask.toUpperCase(Locale.US);
    boolean fm = false;
    int fmAt = mask.indexOf("FM");
    if (fmAt >= 0)
    {
      fm = true;
      mask = mask.substring(0, fmAt) + mask.substring(fmAt + 2);
    }
    boolean trailingMinus = false, brackets = false, leadingS = false, trailingS = false;
    if (mask.endsWith("MI"))
    {
      trailingMinus = true;
      mask = mask.substring(0, mask.length() - 2);
    }
    else if (mask.endsWith("PR"))
    {
      brackets = true;
      mask = mask.substring(0, mask.length() - 2);
    }
    else if (mask.endsWith("S"))
    {
      trailingS = true;
      mask = mask.substring(0, mask.length() - 1);
    }
    if (mask.startsWith("S"))
    {
      leadingS = true;
      mask = mask.substring(1);
    }

    // split the mask into integer tokens, fraction digit tokens and the currency prefix
    StringBuffer prefix = new StringBuffer();
    StringBuffer intTokens = new StringBuffer();
    StringBuffer fracTokens = new StringBuffer();
    boolean inFraction = false;
    for (int i = 0; i < mask.length(); i++)
    {
      char c = mask.charAt(i);
      // Currency elements are collected into one prefix wherever they appear, so "999L" still puts
      // the symbol before the digits. Once D or '.' is seen, every later character goes to the
      // fraction side, where G and ',' are copied as literals.
      if (c == '$')
        prefix.append('$');
      else if (c == 'L' || c == 'C' || c == 'U')
        prefix.append(currencySymbol);
      else if (c == 'D' || c == '.')
        inFraction = true;
      else if (inFraction && (c == '9' || c == '0'))
        fracTokens.append(c);
      else if (!inFraction && (c == '9' || c == '0'))
        intTokens.append(c);
      else if (!inFraction && (c == 'G' || c == ','))
        intTokens.append('G');
      else if (inFraction)
        fracTokens.append(c);
      else
        intTokens.append(c);
    }
    int fracDigits = 0;
    for (int i = 0; i < fracTokens.length(); i++)
    {
      char c = fracTokens.charAt(i);
      if (c == '9' || c == '0')
        fracDigits++;
    }

    boolean negative = value.signum() < 0;
    // Rounds half-up to the mask's count of fraction digits. An integer part of "0" becomes empty
    // so that zeros show only where the mask has a 0 slot.
    BigDecimal abs = value.abs().setScale(fracDigits, BigDecimal.ROUND_HALF_UP);
    String plain = abs.toPlainString();
    int dot = plain.indexOf('.');
    String intDigits = (dot < 0) ? plain : plain.substring(0, dot);
    String fracPart = (dot < 0) ? "" : plain.substring(dot + 1);
    if ("0".equals(intDigits))
      intDigits = "";

    int slots = 0;
    // Index of the first '0' digit slot; from that slot on, slots with no digit of the value print
    // '0' instead of a blank.
    int leftmostZero = Integer.MAX_VALUE;
    for (int i = 0; i < intTokens.length(); i++)
    {
      char c = intTokens.charAt(i);
      if (c == '9' || c == '0')
      {
        if (c == '0' && leftmostZero == Integer.MAX_VALUE)
          leftmostZero = slots;
        slots++;
      }
    }
    // Overflow output has one '#' more than the original mask, FM and sign elements included:
    // 12345 with "999" gives "####".
    if (intDigits.length() > slots)
    {
      StringBuffer hashes = new StringBuffer();
      for (int i = 0; i <= formatMask.length(); i++)
        hashes.append('#');
      return hashes.toString();
    }
    // a zero value with no zero digit and no fraction still shows one zero
    if (intDigits.length() == 0 && fracDigits == 0 && slots > 0)
      intDigits = "0";

    StringBuffer body = new StringBuffer();
    // Digits are right-aligned in the slots. Example: "FM999G990D00" with -1234.567 and ',' as
    // group separator has six slots and four digits. Slots 0 and 1 are skipped, the separator
    // follows the printed 1, and the body becomes "1,234".
    int firstDigitSlot = slots - intDigits.length();
    int slot = 0;
    boolean printed = false;
    for (int i = 0; i < intTokens.length(); i++)
    {
      char c = intTokens.charAt(i);
      if (c == '9' || c == '0')
      {
        if (slot >= firstDigitSlot)
        {
          body.append(intDigits.charAt(slot - firstDigitSlot));
          printed = true;
        }
        else if (slot >= leftmostZero)
        {
          body.append('0');
          printed = true;
        }
        else if (!fm)
        {
          body.append(' ');
        }
        slot++;
      }
      else if (c == 'G')
      {
        // A separator prints only after a digit has appeared, so leading separators become blanks,
        // or vanish in fill mode.
        if (printed)
          body.append(grp);
        else if (!fm)
          body.append(' ');
      }
      else
      {
        body.append(c);
      }
    }
    if (fracTokens.length() > 0 || mask.indexOf('D') >= 0 || mask.indexOf('.') >= 0)
    {
      StringBuffer frac = new StringBuffer();
      int k = 0;
      for (int i = 0; i < fracTokens.length(); i++)
      {
        char c = fracTokens.charAt(i);
        if (c == '9' || c == '0')
          frac.append(fracPart.charAt(k++));
        else
          frac.append(c);
      }
      if (fm)
      {
        // fill mode drops trailing zeros in '9' positions
        int end = frac.length();
        int t = fracTokens.length() - 1;
        // Walks back from the last fraction token while that token is a '9' and its digit is '0':
        // "FM990D99" with 1.5 gives the fraction "5".
        while (end > 0 && t >= 0 && fracTokens.charAt(t) == '9' && frac.charAt(end - 1) == '0')
        {
          end--;
          t--;
        }
        frac.setLength(end);
      }
      body.append(dec).append(frac);
    }

    StringBuffer out = new StringBuffer();
    // The currency prefix always sits between a leading sign and the digits. Continuing the
    // example above, the default branch gives "-1,234.57".
    if (brackets)
    {
      out.append(negative ? "<" : (fm ? "" : " ")).append(prefix).append(body)
         .append(negative ? ">" : (fm ? "" : " "));
    }
    else if (trailingMinus)
    {
      out.append(prefix).append(body).append(negative ? "-" : (fm ? "" : " "));
    }
    else if (leadingS)
    {
      out.append(negative ? '-' : '+').append(prefix).append(body);
    }
    else if (trailingS)
    {
      out.append(prefix).append(body).append(negative ? '-' : '+');
    }
    else
    {
      if (negative)
        out.append('-');
      else if (!fm)
        out.append(' ');
      out.append(prefix).append(body);
    }
    String result = out.toString();
    // Only fill mode trims, removing the blanks left for the sign and unused slots; without FM the
    // output width follows the mask.
    return fm ? result.trim() : result;
  }
}
