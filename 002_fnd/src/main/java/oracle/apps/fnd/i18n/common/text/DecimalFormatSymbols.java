/*
 * Holds a locale's number-formatting symbols in public fields. The constructor copies them from
 * java.text.DecimalFormatSymbols for the locale, using the default locale when none is given. It
 * also sets the plus sign and derives a one-character exponent. Formatters then read the fields
 * directly or through the getters; copies come from clone, and equals compares every field.
 */
package oracle.apps.fnd.i18n.common.text;

import java.io.Serializable;

import java.util.Locale;

/**
 * The symbols a DecimalFormat uses for a locale, taken from java.text.DecimalFormatSymbols.
 * The fields are public so that formatters read and adjust them directly.
 */
public class DecimalFormatSymbols implements Cloneable, Serializable
{
  public char mZeroDigit;
  public char mGroupingSeparator;
  public char mDecimalSeparator;
  public char mPerMill;
  public char mPercent;
  public char mDigit;
  public char mPatternSeparator;
  public String mInfinity;
  public String mNaN;
  public char mMinusSign;
  public char mPlusSign;
  public String mCurrencySymbol;
  public String mIntlCurrencySymbol;
  public char mMonetarySeparator;
  public char mExponential;

  public DecimalFormatSymbols()
  {
    this(Locale.getDefault());
  }

  public DecimalFormatSymbols(Locale locale)
  {
    java.text.DecimalFormatSymbols s = new java.text.DecimalFormatSymbols(locale);
    mZeroDigit = s.getZeroDigit();
    mGroupingSeparator = s.getGroupingSeparator();
    mDecimalSeparator = s.getDecimalSeparator();
    mPerMill = s.getPerMill();
    mPercent = s.getPercent();
    mDigit = s.getDigit();
    mPatternSeparator = s.getPatternSeparator();
    mInfinity = s.getInfinity();
    mNaN = s.getNaN();
    mMinusSign = s.getMinusSign();
    // Always '+', whatever the locale.
    mPlusSign = '+';
    mCurrencySymbol = s.getCurrencySymbol();
    mIntlCurrencySymbol = s.getInternationalCurrencySymbol();
    mMonetarySeparator = s.getMonetaryDecimalSeparator();
    String exp = s.getExponentSeparator();
    // Only the first character of the exponent separator is kept, with 'E' when the separator is
    // null or empty; "E" gives 'E', and a longer separator is cut to its first character.
    mExponential = (exp != null && exp.length() > 0) ? exp.charAt(0) : 'E';
  }

  public char getZeroDigit()
  {
    return mZeroDigit;
  }

  public char getGroupingSeparator()
  {
    return mGroupingSeparator;
  }

  public char getDecimalSeparator()
  {
    return mDecimalSeparator;
  }

  public char getMinusSign()
  {
    return mMinusSign;
  }

  public char getPlusSign()
  {
    return mPlusSign;
  }

  public String getCurrencySymbol()
  {
    return mCurrencySymbol;
  }

  public String getInternationalCurrencySymbol()
  {
    return mIntlCurrencySymbol;
  }

  public char getMonetaryDecimalSeparator()
  {
    return mMonetarySeparator;
  }

  /**
   * The copy shares the String objects, which cannot change, so assigning a field of the copy
   * leaves the original as it is.
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

  public boolean equals(Object obj)
  {
    // Comparing classes exactly means a subclass instance never equals an instance of this class.
    if (obj == null || getClass() != obj.getClass())
      return false;
    if (this == obj)
      return true;
    DecimalFormatSymbols o = (DecimalFormatSymbols)obj;
    return mZeroDigit == o.mZeroDigit && mGroupingSeparator == o.mGroupingSeparator &&
           mDecimalSeparator == o.mDecimalSeparator && mPerMill == o.mPerMill &&
           mPercent == o.mPercent && mDigit == o.mDigit &&
           mPatternSeparator == o.mPatternSeparator && eq(mInfinity, o.mInfinity) &&
           eq(mNaN, o.mNaN) && mMinusSign == o.mMinusSign && mPlusSign == o.mPlusSign &&
           eq(mCurrencySymbol, o.mCurrencySymbol) &&
           eq(mIntlCurrencySymbol, o.mIntlCurrencySymbol) &&
           mMonetarySeparator == o.mMonetarySeparator && mExponential == o.mExponential;
  }

  public int hashCode()
  {
    // Uses only the zero digit and the grouping and decimal separators, all compared by equals, so
    // equal objects hash alike; with '0', ',' and '.' the result is (48*37+44)*37+46 = 67386.
    int result = mZeroDigit;
    result = result * 37 + mGroupingSeparator;
    result = result * 37 + mDecimalSeparator;
    return result;
  }

  private static boolean eq(Object a, Object b)
  {
    return (a == null) ? b == null : a.equals(b);
  }
}
