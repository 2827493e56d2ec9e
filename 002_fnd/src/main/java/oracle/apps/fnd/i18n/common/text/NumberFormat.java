/*
 * Keeps the digit-count limits and flags that concrete number formats read, and routes every
 * format(Object) call to one of four typed abstract methods. Parsing goes through the abstract
 * parse method, which parseObject and parse(String) wrap. The setters keep each minimum no larger
 * than its maximum by moving the other bound, so the pairs never cross whatever order they are set
 * in.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;

import java.text.ParseException;

/**
 * Base of the number formatters: digit count limits, grouping and integer-only parsing, and
 * dispatch of formatting by number type.
 */
public abstract class NumberFormat extends Format
{
  public static final int INTEGER_FIELD = 0;
  public static final int FRACTION_FIELD = 1;

  /**
   * Defaults: at most 40 integer digits and at least 1, and between 0 and 3 fraction digits.
   */
  private int mMaximumIntegerDigits = 40;
  private int mMinimumIntegerDigits = 1;
  private int mMaximumFractionDigits = 3;
  private int mMinimumFractionDigits = 0;
  private boolean mGroupingUsed = true;
  private boolean mParseIntegerOnly = false;

  public abstract StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos);

  public abstract StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos);

  public abstract StringBuffer format(BigDecimal number, StringBuffer toAppendTo,
                                      FieldPosition pos);

  public abstract StringBuffer format(BigInteger number, StringBuffer toAppendTo,
                                      FieldPosition pos);

  public abstract Number parse(String source, ParsePosition parsePosition);

  /**
   * Formats a Number by its type: BigDecimal, BigInteger, the integral wrapper types as long,
   * anything else as double.
   */
  public StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition pos)
  {
    if (number instanceof BigDecimal)
      return format((BigDecimal)number, toAppendTo, pos);
    if (number instanceof BigInteger)
      return format((BigInteger)number, toAppendTo, pos);
    // Integral wrapper types go through long with no loss. Float, Double and any other Number
    // subclass go through double, and null or a non-Number reaches the IllegalArgumentException.
    if (number instanceof Long || number instanceof Integer || number instanceof Short ||
        number instanceof Byte)
      return format(((Number)number).longValue(), toAppendTo, pos);
    if (number instanceof Number)
      return format(((Number)number).doubleValue(), toAppendTo, pos);
    throw new IllegalArgumentException("Cannot format given Object as a Number");
  }

  public final String format(double number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public final String format(long number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public Object parseObject(String source, ParsePosition pos)
  {
    return parse(source, pos);
  }

  /**
   * Parses a number from the beginning of the text.
   * @throws ParseException when no number could be parsed
   */
  public Number parse(String source)
    throws ParseException
  {
    ParsePosition pos = new ParsePosition(0);
    Number result = parse(source, pos);
    // Text left over after the number does not cause an error here; only an index still at 0 does.
    if (pos.mIndex == 0)
      throw new ParseException("Unparseable number: \"" + source + "\"", pos.mErrorIndex);
    return result;
  }

  public int getMaximumIntegerDigits()
  {
    return mMaximumIntegerDigits;
  }

  /**
   * Also lowers the minimum when it would exceed the new maximum.
   */
  public void setMaximumIntegerDigits(int newValue)
  {
    // Negative values are raised to 0. Example: with a minimum of 5, setting the maximum to 3
    // leaves both at 3.
    mMaximumIntegerDigits = Math.max(0, newValue);
    if (mMinimumIntegerDigits > mMaximumIntegerDigits)
      mMinimumIntegerDigits = mMaximumIntegerDigits;
  }

  public int getMinimumIntegerDigits()
  {
    return mMinimumIntegerDigits;
  }

  /**
   * Also raises the maximum when it would fall below the new minimum.
   */
  public void setMinimumIntegerDigits(int newValue)
  {
    // Example: with a maximum of 2, setting the minimum to 4 raises the maximum to 4 as well.
    mMinimumIntegerDigits = Math.max(0, newValue);
    if (mMinimumIntegerDigits > mMaximumIntegerDigits)
      mMaximumIntegerDigits = mMinimumIntegerDigits;
  }

  public int getMaximumFractionDigits()
  {
    return mMaximumFractionDigits;
  }

  public void setMaximumFractionDigits(int newValue)
  {
    // Same pairing for fraction digits: a maximum of 1 with a minimum of 2 pulls the minimum down
    // to 1.
    mMaximumFractionDigits = Math.max(0, newValue);
    if (mMaximumFractionDigits < mMinimumFractionDigits)
      mMinimumFractionDigits = mMaximumFractionDigits;
  }

  public int getMinimumFractionDigits()
  {
    return mMinimumFractionDigits;
  }

  public void setMinimumFractionDigits(int newValue)
  {
    // Example: a minimum of 5 with a maximum of 3 raises the maximum, giving 5 for both.
    mMinimumFractionDigits = Math.max(0, newValue);
    if (mMaximumFractionDigits < mMinimumFractionDigits)
      mMaximumFractionDigits = mMinimumFractionDigits;
  }

  public boolean isGroupingUsed()
  {
    return mGroupingUsed;
  }

  public void setGroupingUsed(boolean newValue)
  {
    mGroupingUsed = newValue;
  }

  public boolean isParseIntegerOnly()
  {
    return mParseIntegerOnly;
  }

  public void setParseIntegerOnly(boolean value)
  {
    mParseIntegerOnly = value;
  }

  public int hashCode()
  {
    // Uses two of the fields that equals compares, so equal formats hash alike.
    return mMaximumIntegerDigits * 37 + mMaximumFractionDigits;
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    if (this == obj)
      return true;
    // Requires the exact same runtime class, so instances of two different subclasses never
    // compare equal, even with identical settings.
    if (getClass() != obj.getClass())
      return false;
    NumberFormat other = (NumberFormat)obj;
    return mMaximumIntegerDigits == other.mMaximumIntegerDigits &&
           mMinimumIntegerDigits == other.mMinimumIntegerDigits &&
           mMaximumFractionDigits == other.mMaximumFractionDigits &&
           mMinimumFractionDigits == other.mMinimumFractionDigits &&
           mGroupingUsed == other.mGroupingUsed &&
           mParseIntegerOnly == other.mParseIntegerOnly;
  }
}
