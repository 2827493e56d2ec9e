/*
 * Holds a non-negative magnitude as a digit string plus a decimal exponent. The set methods round
 * a double, long, BigInteger or BigDecimal through BigDecimal into that form, and append builds it
 * digit by digit while parsing. The get methods rebuild a BigDecimal from the digits to produce a
 * double, long or big number. The sign is never stored: callers pass it in to choose the rounding
 * direction and to getBigDecimal and getBigInteger.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The decimal digits of a non-negative number, as used by DecimalFormat for formatting and
 * parsing. The value is 0.d1d2...dn x 10^mDecimalAt, where the digits d1..dn are the first
 * mCount characters ('0' to '9') of mDigits; there are no trailing zeros after rounding. Zero has
 * no digits. Rounding modes are the BigDecimal.ROUND_ constants.
 */
public class DigitList implements Cloneable
{
  public int mDecimalAt = 0;
  public int mCount = 0;
  /**
   * Starts with room for 19 digits and grows in append; only the first mCount entries count, and
   * later entries may be stale.
   */
  public char[] mDigits = new char[19];

  public DigitList()
  {
  }

  public boolean isZero()
  {
    for (int i = 0; i < mCount; i++)
    {
      if (mDigits[i] != '0')
        return false;
    }
    return true;
  }

  public void clear()
  {
    mDecimalAt = 0;
    mCount = 0;
  }

  /**
   * Appends a digit character while parsing.
   */
  public void append(char digit)
  {
    // Grows to twice the count plus one, so a full 19-slot array becomes 39 slots.
    if (mCount == mDigits.length)
    {
      char[] data = new char[mCount * 2 + 1];
      System.arraycopy(mDigits, 0, data, 0, mCount);
      mDigits = data;
    }
    mDigits[mCount++] = digit;
  }

  /**
   * True when the value has no fractional part.
   */
  public boolean isIntegral()
  {
    // Trailing zeros are ignored first. Digits 1,2,0 with mDecimalAt 2 (0.120 x 10^2 = 12) count
    // as integral, while 1,2,5 with mDecimalAt 2 (12.5) do not.
    int count = mCount;
    while (count > 0 && mDigits[count - 1] == '0')
      --count;
    return count <= mDecimalAt || count == 0;
  }

  public double getDouble()
  {
    if (mCount == 0)
      return 0.0;
    return toBigDecimal().doubleValue();
  }

  public long getLong()
  {
    if (mCount == 0)
      return 0;
    // BigDecimal.longValue drops the fraction and keeps only the low 64 bits of a larger integer
    // part.
    return toBigDecimal().longValue();
  }

  public BigDecimal getBigDecimal(boolean positive)
  {
    BigDecimal value = (mCount == 0) ? BigDecimal.ZERO : toBigDecimal();
    return positive ? value : value.negate();
  }

  public BigInteger getBigInteger(boolean positive)
  {
    BigInteger value = (mCount == 0) ? BigInteger.ZERO : toBigDecimal().toBigInteger();
    return positive ? value : value.negate();
  }

  /**
   * Sets the digits of a double, rounded either to maximumDigits fraction digits (fixedPoint)
   * or to maximumDigits significant digits (0 means the shortest exact form).
   * @param isNegative whether the number being formatted is negative; it decides which way the
   *        directed rounding modes (ceiling, floor) go for the magnitude held here
   */
  public void set(double number, int maximumDigits, boolean fixedPoint, int roundingMode,
                  boolean isNegative)
  {
    if (number == 0.0 || Double.isNaN(number) || Double.isInfinite(number))
    {
      clear();
      return;
    }
    // Double.toString gives the shortest decimal that reads back as the same double, so 0.1
    // becomes exactly 0.1 rather than its long binary expansion.
    BigDecimal value = new BigDecimal(Double.toString(Math.abs(number)));
    setValue(value, maximumDigits, fixedPoint, roundingMode, isNegative);
  }

  public void set(double number, int maximumDigits, boolean fixedPoint, int roundingMode)
  {
    set(number, maximumDigits, fixedPoint, roundingMode, number < 0);
  }

  /**
   * Sets the digits of a whole number, rounded to maximumDigits significant digits (0 means
   * all digits).
   */
  public void set(long number, int maximumDigits, int roundingMode)
  {
    set(BigInteger.valueOf(number), maximumDigits, roundingMode);
  }

  /** Sets all the digits of a whole number (as for an exponent). */
  public void set(long number, int roundingMode)
  {
    set(number, 0, roundingMode);
  }

  public void set(BigInteger number, int maximumDigits, int roundingMode)
  {
    setValue(new BigDecimal(number.abs()), maximumDigits, false, roundingMode,
             number.signum() < 0);
  }

  public void set(BigDecimal number, int maximumDigits, boolean fixedPoint, int roundingMode)
  {
    setValue(number.abs(), maximumDigits, fixedPoint, roundingMode, number.signum() < 0);
  }

  private void setValue(BigDecimal value, int maximumDigits, boolean fixedPoint,
                        int roundingMode, boolean isNegative)
  {
    RoundingMode mode = magnitudeMode(roundingMode, isNegative);
    if (fixedPoint)
    {
      // Rounds only when the value has more fraction digits than allowed: 12.345 with
      // maximumDigits 1 becomes 12.3, and a negative maximum rounds to a whole number.
      if (value.scale() > maximumDigits)
        value = value.setScale(Math.max(0, maximumDigits), mode);
    }
    else if (maximumDigits > 0 && value.precision() > maximumDigits)
    {
      // Significant-digit rounding: 12.345 with maximumDigits 2 becomes 12.
      value = value.round(new MathContext(maximumDigits, mode));
    }
    // Rounding can produce zero, such as 0.004 kept to one fraction digit under half-up rounding;
    // zero is stored as no digits at all.
    if (value.signum() == 0)
    {
      clear();
      return;
    }
    // Example: 12.50 becomes 12.5, which is unscaled 125 with scale 1, so mDecimalAt is 3 - 1 = 2.
    value = value.stripTrailingZeros();
    String digits = value.unscaledValue().toString();
    mCount = 0;
    for (int i = 0; i < digits.length(); i++)
      append(digits.charAt(i));
    // unscaled x 10^-scale = 0.digits x 10^(length - scale)
    mDecimalAt = digits.length() - value.scale();
  }

  /**
   * The digits are a magnitude, so for a negative number ceiling and floor swap.
   */
  private static RoundingMode magnitudeMode(int roundingMode, boolean isNegative)
  {
    // RoundingMode.valueOf rejects codes outside the BigDecimal.ROUND_ range with
    // IllegalArgumentException. Example: -2.5 under ceiling rounds the magnitude 2.5 down to 2,
    // giving -2.
    RoundingMode mode = RoundingMode.valueOf(roundingMode);
    if (isNegative)
    {
      if (mode == RoundingMode.CEILING)
        return RoundingMode.FLOOR;
      if (mode == RoundingMode.FLOOR)
        return RoundingMode.CEILING;
    }
    return mode;
  }

  private BigDecimal toBigDecimal()
  {
    // Example: digits 1,2,5 with mDecimalAt 2 give unscaled 125 and scale 1, which is 12.5.
    // Callers check mCount first, because BigInteger cannot parse an empty string.
    BigInteger unscaled = new BigInteger(new String(mDigits, 0, mCount));
    // 0.digits x 10^decimalAt = unscaled x 10^(decimalAt - count)
    return new BigDecimal(unscaled, mCount - mDecimalAt);
  }

  public Object clone()
  {
    try
    {
      DigitList other = (DigitList)super.clone();
      // The digit array is copied so that appending to the clone cannot write into this list's
      // array.
      other.mDigits = mDigits.clone();
      return other;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof DigitList))
      return false;
    DigitList other = (DigitList)obj;
    if (mCount != other.mCount || mDecimalAt != other.mDecimalAt)
      return false;
    for (int i = 0; i < mCount; i++)
    {
      if (mDigits[i] != other.mDigits[i])
        return false;
    }
    return true;
  }

  public int hashCode()
  {
    // Reads the same fields as equals and skips digits beyond mCount, so equal lists hash alike.
    int hashcode = mDecimalAt;
    for (int i = 0; i < mCount; i++)
      hashcode = hashcode * 37 + mDigits[i];
    return hashcode;
  }

  public String toString()
  {
    if (isZero())
      return "0";
    return "0." + new String(mDigits, 0, mCount) + "x10^" + mDecimalAt;
  }
}
