/*
 * Formats numbers as text and parses text back into numbers by a decimal pattern, Java-style or,
 * when compatMode is 10, an Oracle-style mask first rewritten to Java style and cached.
 * applyPattern reads the positive and optional negative subpatterns into digit limits, grouping
 * sizes, multiplier, scale and affix patterns, whose placeholders expandAffixes fills from
 * m_Symbols, so the symbols must be set first. Each format overload settles sign, multiplier and
 * scale, fills the shared m_DigitList under its lock and calls subformat; parse fills the same
 * list through subparse and builds a Long, BigInteger, BigDecimal or Double. toPattern rebuilds a
 * pattern from this state.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds the affix, grouping, scale and exponent state read by both formatting and parsing; the
 * digit-count limits and the grouping flag are stored through the NumberFormat superclass and read
 * back through its getters.
 */
public class DecimalFormat extends NumberFormat
{
   public static final String RCS_ID = "$Header: DecimalFormat.java 120.7 2010/02/25 03:41:51 jdoe ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

   /**
    * Maps a Locale to the default number pattern that java.text.DecimalFormat gives for it; shared
    * by all instances and only ever added to, so the JDK formatter is normally built once per
    * locale.
    */
   private static Hashtable m_CachedLocaleData = new Hashtable( 3 );
   /**
    * Maps an Oracle-style mask to the Java-style pattern that convert built for it, keyed by the
    * exact mask text; shared by all instances and only ever added to.
    */
   private static Hashtable m_CachedConvertedPatternOracleToJava = new Hashtable( 10 );
   /**
    * Locale symbols for digits, separators, signs, currency, NaN and infinity; the symbols
    * constructor and setDecimalFormatSymbols store a clone rather than the caller's object.
    */
   private DecimalFormatSymbols m_Symbols = null;

   /**
    * Size of the group nearest the decimal separator; m_SecondGroupingSize sizes every group
    * further left, so sizes 3 and 2 turn 1234567 into 12,34,567.
    */
   private int m_GroupingSize = 3;
   private int m_SecondGroupingSize = 3;
   /**
    * Factor applied before formatting and removed after parsing: 100 for a percent pattern, 1000
    * for per mille, otherwise 1.
    */
   private int m_Multiplier = 1;
   /**
    * Kept equal to 10 to the power m_Scale by setScale; formatting divides by it or moves the
    * point left by the scale, and parsing shifts it back, so scale 3 shows 1234567 as 1234.567.
    */
   private int m_Divider = 1;
   private int m_Scale = 0;

   private boolean m_DecimalSeparatorAlwaysShown = false;
   /**
    * Set by applyPattern when the pattern holds a currency sign; makes formatting and parsing use
    * the monetary separator instead of the decimal separator.
    */
   private transient boolean m_IsCurrencyFormat = false;

   /**
    * A BigDecimal ROUND_ constant handed to DigitList and used by parse when dividing out a
    * leftover multiplier.
    */
   private int m_RoundingMode = BigDecimal.ROUND_HALF_EVEN;

   private boolean m_UseExponentialNotation;        // Indicates whether to
                                                    // use scientific notation.
   private boolean m_UseExponentialSign = false;    // Indicates whether to
                                                    // use a "+" or "-"
                                                    // exponent symbol.
   private byte    m_MinExponentDigits;             // Minimum digits in exponent.

   /**
    * Scratch digit buffer shared by all calls on this instance; each format and parse holds its
    * lock while filling and reading it, and clone gives the copy its own buffer.
    */
   private transient DigitList m_DigitList = new DigitList();
   /**
    * Expanded affix strings written around the digits and matched when parsing; the negative
    * prefix starts as a minus until a pattern is applied.
    */
   private String m_PositivePrefix = "";
   private String m_PositiveSuffix = "";
   private String m_NegativePrefix = "-";
   private String m_NegativeSuffix = "";
   /**
    * Affix patterns in which a quote followed by a currency sign, minus, percent or per-mille
    * marks a placeholder that expandAffix replaces, and a doubled quote marks a literal quote;
    * null means the matching affix was set literally through a setter.
    */
   private String m_PosPrefixPattern;
   private String m_PosSuffixPattern;
   private String m_NegPrefixPattern;
   private String m_NegSuffixPattern;
   /**
    * The pattern as passed in, before any Oracle-style conversion, used in several error messages.
    */
   private String m_OriginalPattern;

   /**
    * When true, subparse skips unrecognized characters until the first digit instead of ending the
    * number there.
    */
   private boolean m_IgnorePrefix = false;  // Used in parsing.

   private static final char PATTERN_ZERO_DIGIT         = '0';
   private static final char PATTERN_GROUPING_SEPARATOR = ',';
   private static final char PATTERN_DECIMAL_SEPARATOR  = '.';
   private static final char PATTERN_PER_MILLE          = '\u2030';
   private static final char PATTERN_PERCENT            = '%';
   private static final char PATTERN_DIGIT              = '#';
   private static final char PATTERN_SEPARATOR          = ';';
   private static final char PATTERN_EXPONENT           = 'E';
   private static final char PATTERN_MINUS              = '-';
   private static final char PATTERN_PLUS               = '+';
   private static final char CURRENCY_SIGN              = '\u00A4';
   private static final char QUOTE                      = '\'';

   /**
    * Caps applied by the four digit-count setters.
    */
   private static final int DOUBLE_INTEGER_DIGITS  = 309;
   private static final int DOUBLE_FRACTION_DIGITS = 340;

   /**
    * Indexes into the boolean status array that subparse fills, recording whether infinity was
    * read and whether the number was positive; STATUS_LENGTH is the array size.
    */
   private static final int STATUS_INFINITE = 0;
   private static final int STATUS_POSITIVE = 1;
   private static final int STATUS_LENGTH   = 2;

   private static final int SCALE_SIZE = 3;

   /**
    * Uses the default locale's standard number pattern and symbols.
    */
   public DecimalFormat()
   {
      this(Locale.getDefault());
   }

   public DecimalFormat(int compatMode, String pattern)
   {
      this(compatMode, pattern, Locale.getDefault());
   }

   /**
    * Looks up or computes the locale's default Java pattern, then applies it with compatMode 11,
    * so it is read as Java style with no mask conversion and with ordinary grouping.
    */
   public DecimalFormat(Locale locale)
   {
      String pattern = (String)m_CachedLocaleData.get(locale);
      if (pattern == null)
      {
         java.text.DecimalFormat df =
         (java.text.DecimalFormat)java.text.DecimalFormat.getNumberInstance( locale );
         pattern = df.toPattern();
         m_CachedLocaleData.put(locale, pattern);
      }
      // Symbols must exist before applyPattern, which expands affixes from them.
      m_Symbols = new DecimalFormatSymbols(locale);
      applyPattern(11, pattern, false);
   }

   public DecimalFormat( int compatMode, String pattern, Locale locale )
   {
      m_Symbols = new DecimalFormatSymbols(locale);
      applyPattern(compatMode, pattern, false);
   }

   /**
    * Clones the symbols so later changes by the caller do not reach this formatter.
    */
   public DecimalFormat(int compatMode, String pattern, DecimalFormatSymbols symbols)
   {
      m_Symbols = (DecimalFormatSymbols)symbols.clone();
      applyPattern(compatMode, pattern, false);
   }

   /**
    * Writes a double: NaN is appended without affixes, infinity gets affixes but no digits, and
    * other values go through the digit list; for field 0 the position marks the NaN, infinity or
    * integer digits.
    */
   public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition)
   {
      fieldPosition.mBeginIndex = 0;
      fieldPosition.mEndIndex = 0;

      if (Double.isNaN(number))
      {
         if (fieldPosition.mField == 0)
            fieldPosition.mBeginIndex = result.length();
         result.append(m_Symbols.mNaN);
         if (fieldPosition.mField == 0)
            fieldPosition.mEndIndex = result.length();
         return result;
      }

      // The second test catches negative zero: 1 divided by -0.0 is negative infinity, so -0.0
      // gets the negative affixes.
      boolean isNegative = ((number * m_Multiplier) < 0.0) ||
                           ((number == 0.0) && (1 / (number * m_Multiplier) < 0.0));

      if (isNegative)
         number = -number;

      // The sign is removed first so only a magnitude is scaled; with multiplier 100, 0.256
      // becomes 25.6, and with scale 3, 1234567.0 is divided by 1000 to 1234.567.
      if (m_Multiplier != 1) number *= m_Multiplier;

      if (m_Scale != 0)
         number = number / m_Divider;

      // A multiplier can push a finite value to infinity, which is why this check comes after
      // scaling.
      if (Double.isInfinite(number))
      {
         appendAffix(result, isNegative, true);
         if (fieldPosition.mField == 0)
            fieldPosition.mBeginIndex = result.length();
         result.append(m_Symbols.mInfinity);
         if (fieldPosition.mField == 0)
            fieldPosition.mEndIndex = result.length();
         appendAffix(result, isNegative, false);
         return result;
      }

      synchronized(m_DigitList)
      {
         // In scientific mode the digit budget is the maximum integer plus maximum fraction
         // digits, otherwise the maximum fraction digits, with the third argument on only in the
         // fixed-point case.
         m_DigitList.set(number, ( ( m_UseExponentialNotation ) ? ( getMaximumIntegerDigits() + getMaximumFractionDigits() ) : getMaximumFractionDigits() ), !m_UseExponentialNotation, m_RoundingMode, isNegative);
         return subformat(result, fieldPosition, isNegative, false);
      }
   }           

   /**
    * Formats a long exactly while it fits, switching to the double or BigDecimal overloads when
    * the multiplier could overflow or a scale is set.
    */
   public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition)
   {
      fieldPosition.mBeginIndex = 0;
      fieldPosition.mEndIndex = 0;

      boolean isNegative = ((number * m_Multiplier) < 0);

      if (isNegative)
         number = -number;

      // Positive values are compared against Long.MAX_VALUE divided by the multiplier's magnitude:
      // with multiplier 100, anything above 92233720368547758 is formatted as a double, keeping
      // only the precision a double holds.
      if ( (m_Multiplier != 1) && (m_Multiplier != 0) )
      {
         boolean tooBig = false;
         if (number < 0)
         {
            long cutoff = Long.MIN_VALUE / Math.abs(m_Multiplier);
            tooBig = number < cutoff;
         }
         else
         {
            long cutoff = Long.MAX_VALUE / Math.abs(m_Multiplier);
            tooBig = number > cutoff;
         }

         if (tooBig)
             return format((double)(isNegative ? -number : number), result, fieldPosition);
      }

      // The BigDecimal overload applies the multiplier and moves the point left by m_Scale, which
      // is why the multiplier is still unapplied at this point.
      if (m_Scale != 0)
         return format(BigDecimal.valueOf (isNegative ? -number : number), result, fieldPosition);

      number *= m_Multiplier;

      synchronized(m_DigitList)
      {
         // Passes 0 as the fraction budget outside scientific mode, and subformat is told the
         // value is integral, so only the minimum fraction digits are printed, all as zeros.
         m_DigitList.set( number, ( ( m_UseExponentialNotation ) ? ( getMaximumIntegerDigits() + getMaximumFractionDigits() ) : 0 ), m_RoundingMode);
         return subformat( result, fieldPosition, isNegative, true);
      }
   }

   /**
    * Formats a BigDecimal without going through double; the sign comes from the scaled value's
    * signum, so there is no negative-zero case here.
    */
   public StringBuffer format( BigDecimal number, StringBuffer result, FieldPosition fieldPosition)
   {
      if (m_Multiplier != 1)
         number = number.multiply(BigDecimal.valueOf(m_Multiplier));

      // movePointLeft(3) turns 1234567 into 1234.567, matching the division by m_Divider in the
      // double overload.
      if (m_Scale != 0)
         number = number.movePointLeft(m_Scale);

      synchronized(m_DigitList)
      {
         m_DigitList.set(number, ( ( m_UseExponentialNotation ) ? ( getMaximumIntegerDigits() + getMaximumFractionDigits() ) : getMaximumFractionDigits() ), !m_UseExponentialNotation, m_RoundingMode);
         return subformat( result, fieldPosition, number.signum() < 0, false);
      }
   }

   /**
    * A scale sends the value through the BigDecimal overload, which applies the multiplier itself,
    * so the multiplier is applied here only on the unscaled path.
    */
   public StringBuffer format( BigInteger number, StringBuffer result, FieldPosition fieldPosition)
   {
      if (m_Scale != 0)
         return format(new BigDecimal(number), result, fieldPosition);

      if (m_Multiplier != 1)
         number = number.multiply(BigInteger.valueOf(m_Multiplier));

      synchronized(m_DigitList)
      {
         m_DigitList.set( number, ( ( m_UseExponentialNotation ) ? ( getMaximumIntegerDigits() + getMaximumFractionDigits() ) : 0 ), m_RoundingMode);
         return subformat( result, fieldPosition, number.signum() < 0, false);
      }
   }

   /**
    * Parses from parsePosition and returns null on failure, with the error index set by subparse.
    * NaN is tried first and gives Double.NaN; infinity and negative zero give Double; other values
    * give a Long when the integer fits in 64 bits, else a BigInteger, or a BigDecimal when a
    * fraction or leftover multiplier remains.
    */
   public Number parse( String source, ParsePosition parsePosition )
   {
      if (source.regionMatches(parsePosition.mIndex, m_Symbols.mNaN, 0, m_Symbols.mNaN.length()))
      {
         parsePosition.mIndex += m_Symbols.mNaN.length();
         return new Double(Double.NaN);
      }

      boolean[] status = new boolean[STATUS_LENGTH];
      synchronized(m_DigitList)
      {
         if (subparse(source, parsePosition, m_DigitList, false, status))
         {
            // Handle infinity and negative zero
            Number result = null;

            if (status[STATUS_INFINITE])
               result = new Double( ( status[STATUS_POSITIVE] ) ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY );
            else if ( ( !status[STATUS_POSITIVE] ) && ( m_DigitList.isZero() ) )
               result = new Double(-0.0);
            else
            {
               // Powers of ten in the multiplier are undone by moving the decimal point:
               // multiplier 100 shifts it left twice, so 25 parses as 0.25 and the leftover
               // multiplier is 1.
               int multiplier = m_Multiplier;
               while (( multiplier % 10 ) == 0)
               {
                  multiplier /= 10;
                  m_DigitList.mDecimalAt--;
               }

               // The divider set by a scale is undone the other way: divider 1000 moves the point
               // right three places, so 1234.567 parses back as 1234567.
               int divider = m_Divider;
               while (( divider % 10 ) == 0)
               {
                  divider /= 10;
                  m_DigitList.mDecimalAt++;
               }

               // Only a value with no fraction and no leftover multiplier can come back as a whole
               // number.
               if ((multiplier == 1) && m_DigitList.isIntegral())
               {
                  BigInteger bigInt = m_DigitList.getBigInteger(status[STATUS_POSITIVE]);
                  result = (bigInt.bitLength() < 64) ? (Number) new Long (bigInt.longValue()) : (Number) bigInt;
               }
               else
               {
                  BigDecimal bigDec = m_DigitList.getBigDecimal(status[STATUS_POSITIVE]);
                  result = bigDec;
                  // A multiplier that is not a power of ten, such as 25, is divided out with the
                  // rounding mode, and the quotient keeps the scale of the parsed value.
                  if (multiplier != 1)
                     result = ((BigDecimal)result).divide(BigDecimal.valueOf(multiplier), m_RoundingMode);
               }
            }

            return result;
         }
         else
            return null;
      }
   }

   public void applyPattern(int compatMode, String pattern)
   {
      applyPattern(compatMode, pattern, false );
   }

   /**
    * Requests above 309 integer or 340 fraction digits are quietly reduced to those caps.
    */
   public void setMaximumIntegerDigits(int newValue)
   {
      super.setMaximumIntegerDigits( Math.min( newValue, DOUBLE_INTEGER_DIGITS ));
   }

   public void setMinimumIntegerDigits(int newValue)
   {
      super.setMinimumIntegerDigits( Math.min( newValue, DOUBLE_INTEGER_DIGITS ));
   }

   public void setMaximumFractionDigits(int newValue)
   {
      super.setMaximumFractionDigits( Math.min( newValue, DOUBLE_FRACTION_DIGITS ));
   }

   public void setMinimumFractionDigits(int newValue)
   {
      super.setMinimumFractionDigits( Math.min( newValue, DOUBLE_FRACTION_DIGITS ));
   }

   /**
    * Expects one of the BigDecimal ROUND_ constants; the value is stored unchecked.
    */
   public void setRoundingMode(int v)
   {
      m_RoundingMode = v;
   }

   public int getRoundingMode()
   {
      return m_RoundingMode;
   }

   /**
    * Reports only the first group size, which may differ from the second.
    */
   public int getGroupingSize()
   {
      return getFirstGroupingSize();
   }

   public int getFirstGroupingSize()
   {
      return m_GroupingSize;
   }

   public int getSecondGroupingSize()
   {
      return m_SecondGroupingSize;
   }

   /**
    * Sets both sizes so every group has the same width.
    */
   public void setGroupingSize(int newValue)
   {
      setFirstGroupingSize(newValue);
      setSecondGroupingSize(newValue);
   }

   public void setFirstGroupingSize(int newValue)
   {
      m_GroupingSize = (byte)newValue;
   }

   public void setSecondGroupingSize(int newValue)
   {
      m_SecondGroupingSize = (byte)newValue;
   }

   /**
    * Returns a copy, so changing it has no effect until it is passed to setDecimalFormatSymbols;
    * an exception while cloning yields null.
    */
   public DecimalFormatSymbols getDecimalFormatSymbols()
   {
      try
      {
         return (DecimalFormatSymbols)m_Symbols.clone();
      }
      catch (Exception exception)
      {
         return null;
      }
   }

   /**
    * Re-expanding affixes makes placeholders such as currency and minus pick up the new symbols,
    * while affixes set literally through the setters keep their text; exceptions are swallowed.
    */
   public void setDecimalFormatSymbols(DecimalFormatSymbols newSymbols)
   {
      try
      {
         m_Symbols = (DecimalFormatSymbols)newSymbols.clone();
         expandAffixes();
      }
      catch (Exception exception) {}
   }

   public String getPositivePrefix()
   {
      return m_PositivePrefix;
   }

   /**
    * Setting a literal clears the matching affix pattern, as the other three affix setters also
    * do, so later symbol changes leave the text alone and toPattern quotes it whole.
    */
   public void setPositivePrefix(String newValue)
   {
      m_PositivePrefix = newValue;
      m_PosPrefixPattern = null;
   }

   public String getNegativePrefix()
   {
      return m_NegativePrefix;
   }

   public void setNegativePrefix(String newValue)
   {
      m_NegativePrefix = newValue;
      m_NegPrefixPattern = null;
   }

   public String getPositiveSuffix()
   {
      return m_PositiveSuffix;
   }

   public void setPositiveSuffix(String newValue)
   {
      m_PositiveSuffix = newValue;
      m_PosSuffixPattern = null;
   }

   public String getNegativeSuffix()
   {
      return m_NegativeSuffix;
   }

   public void setNegativeSuffix(String newValue)
   {
      m_NegativeSuffix = newValue;
      m_NegSuffixPattern = null;
   }

   public int getMultiplier()
   {
      return m_Multiplier;
   }

   /**
    * Stored unchecked; format(long) skips its overflow test when the multiplier is 0 or 1.
    */
   public void setMultiplier(int newValue)
   {
      m_Multiplier = newValue;
   }

   public int getScale()
   {
      return m_Scale;
   }

   /**
    * Rejects negative values and builds m_Divider as 10 to the power value by repeated
    * multiplication, so scale 2 gives 100.
    */
   public void setScale(int value)
   {
      if (value < 0)
         throw new ArithmeticException("Negative scale");
      m_Scale = value;
      int div = 1;
      if (value != 0)
         for(int i=0; i<value; i++)
            div = div * 10;
      m_Divider = div;
   }

   public boolean isDecimalSeparatorAlwaysShown()
   {
      return m_DecimalSeparatorAlwaysShown;
   }

   public void setDecimalSeparatorAlwaysShown(boolean newValue)
   {
      m_DecimalSeparatorAlwaysShown = newValue;
   }

   /**
    * Package-private switch read by subparse through m_IgnorePrefix.
    */
   void ignorePrefixWhenParsing( boolean ignorePrefix )
   {
      m_IgnorePrefix = ignorePrefix;
   }

   /**
    * Picks one of the four expanded affixes by sign and side, appends it and returns its length,
    * which the callers here ignore.
    */
   private int appendAffix(StringBuffer buffer, boolean isNegative, boolean isPrefix)
   {
      String affix = null;
      if (isPrefix)
         affix = (isNegative) ? m_NegativePrefix : m_PositivePrefix;
      else
         affix = (isNegative) ? m_NegativeSuffix : m_PositiveSuffix;

      buffer.append(affix);
      return affix.length();
   }

   /**
    * Writes prefix, digits and suffix from m_DigitList, which the caller has already filled while
    * holding its lock, and sets fieldPosition for field 0, the integer part, or 1, the fraction.
    * isInteger marks a value from a long, so any fraction digits printed are padding zeros.
    */
   private StringBuffer subformat(StringBuffer result, FieldPosition fieldPosition, boolean isNegative, boolean isInteger)
   {
      char zero = m_Symbols.mZeroDigit;
      // Adding this offset to a stored digit char maps it onto the locale's own digit range.
      int zeroDelta = zero - '0'; // different for Arabic, etc.
      char grouping = m_Symbols.mGroupingSeparator;
      char decimal = ( ( m_IsCurrencyFormat ) ? m_Symbols.mMonetarySeparator : m_Symbols.mDecimalSeparator);

      if ( m_DigitList.isZero() )
         m_DigitList.mDecimalAt = 0; // Normalize

      int capacity = result.length();
      appendAffix(result, isNegative, true);

      int groupingStart = result.length();
      int fractionalPartStart = -1;
      int fractionalPartEnd = -1;

      // Field position determination
      int fractionalPartWidth = -1;
      int fEnd = -1;

      if (fieldPosition.mField == 0) // Integer
      {
         fieldPosition.mBeginIndex = groupingStart;
         fieldPosition.mEndIndex = fEnd;
      }
      else if (fieldPosition.mField == 1) // Fraction
      {
         fieldPosition.mBeginIndex = fractionalPartEnd;
         fieldPosition.mEndIndex = fractionalPartWidth;
      }

      // Scientific layout: the integer-digit settings fix the exponent, mantissa digits are
      // printed with the separator at integerStart, then the exponent is written by reloading the
      // digit list with it.
      if( m_UseExponentialNotation )
      {
         // sigDigits is the number of significant digits to be printed
         int exponent;
         int exponentDigits;
         int digits = m_DigitList.mDecimalAt;
         int mostSigDigits = getMaximumIntegerDigits();
         int leastSigDigits = getMinimumIntegerDigits();

         // The exponent must be a multiple of getMaximumIntegerDigits()
         if ( ( mostSigDigits > 1 ) && ( mostSigDigits > leastSigDigits ) )
         {
            if( digits >= 1 )
               exponent = ( ( digits - 1 ) / mostSigDigits ) * mostSigDigits;
            else
               exponent = ( ( digits - mostSigDigits ) / mostSigDigits) * mostSigDigits;
            exponentDigits = 1;
         }
         else
         {
            // Otherwise exactly the minimum integer digits precede the separator: minimum 1 and
            // 12345 give exponent 4 and 1.2345E4.
            exponent = digits - leastSigDigits;
            exponentDigits = leastSigDigits;
         }

         // sigDigitsCount is how many mantissa digits are written, never fewer than the list
         // holds; fractionStart only bounds the loop, so positions past sigDigitsCount write
         // nothing.
         int sigDigits = exponentDigits + getMinimumFractionDigits();
         int integerStart = ( ( m_DigitList.isZero() ) ? exponentDigits : (m_DigitList.mDecimalAt - exponent ) );
         int left = ( ( sigDigits < integerStart ) ? integerStart : sigDigits );
         int right = ( integerStart + getMaximumFractionDigits() );
         int fractionStart = ( ( left > right ) ? left : right );
         int sigDigitsCount = integerStart + getMinimumFractionDigits();

         if( m_DigitList.mCount > sigDigitsCount )
            sigDigitsCount = m_DigitList.mCount;

         boolean bFirst = false;

         for( int i = 0; i < fractionStart; i++ )
         {
            if( i == integerStart ) // integer-fraction separator
            {
               fractionalPartWidth = result.length();
               result.append(decimal);
               bFirst = true;
               fractionalPartStart = result.length();
            }
            if( i < sigDigitsCount )
            {
               // Positions past the held digits are padded with the locale zero.
               result.append( ( i < m_DigitList.mCount ) ? (char)(m_DigitList.mDigits[i] + zeroDelta) : zero );
            }
         }

         if( fractionalPartWidth == -1 )
            fractionalPartWidth = result.length();
         if( fractionalPartStart == -1 )
            fractionalPartStart = result.length();

         if (fieldPosition.mField == 0)
            fieldPosition.mEndIndex = fractionalPartWidth;
         else if (fieldPosition.mField == 1)
         {
            fieldPosition.mBeginIndex = fractionalPartStart;
            fieldPosition.mEndIndex = fractionalPartStart;
         }

         result.append(m_Symbols.mExponential);

         // A zero value prints exponent 0 whatever was computed above.
         if( m_DigitList.isZero() )
            exponent = 0;

         // The exponent sign reuses the number's negative and positive prefixes rather than bare
         // sign symbols; an explicit plus is added only when the pattern asked for it and the
         // positive prefix is empty.
         if( exponent < 0 )
         {
            exponent = -exponent;
            result.append(m_NegativePrefix);
         }
         else
         {
            result.append(m_PositivePrefix);
            if( ( m_UseExponentialSign ) &&
                ( ( "".equals(m_PositivePrefix) ) || ( m_PositivePrefix.length() == 0 ) ) )
                result.append(m_Symbols.mPlusSign);
         }

         // Reloading the digit list with the exponent overwrites the mantissa, so this must follow
         // the mantissa loop; the loops below treat decimalAt as the exponent's digit count.
         m_DigitList.set( exponent, m_RoundingMode );

         // Left-pads with zeros up to m_MinExponentDigits, so exponent 4 with a minimum of 2
         // prints 04.
         for( int i = m_DigitList.mDecimalAt; i < m_MinExponentDigits; i++ )
            result.append(zero);

         for( int i = 0; i < m_DigitList.mDecimalAt; i++ )
            result.append( ( i < m_DigitList.mCount ) ? (char)(m_DigitList.mDigits[i] + zeroDelta) : zero );

         fractionalPartEnd = result.length();
         if( fieldPosition.mField == 1 )
            fieldPosition.mEndIndex = fractionalPartEnd;
      }
      else
      {
         // Fixed-point layout: the integer width is the larger of the minimum integer digits and
         // the value's own integer digits, capped at the maximum.
         int integerStart = getMinimumIntegerDigits();
         int decimalAt = m_DigitList.mDecimalAt;

         if( ( m_DigitList.mDecimalAt > 0 ) && ( integerStart < m_DigitList.mDecimalAt ) )
            integerStart = m_DigitList.mDecimalAt;

         // The cap keeps only the lowest integer digits: with maximum 2, 1234 prints 34, because
         // digits are taken from decimalAt downward.
         fractionalPartWidth = getMaximumIntegerDigits();
         if(  integerStart > fractionalPartWidth )
            integerStart = fractionalPartWidth;

         fractionalPartWidth = result.length();

         boolean hasThousandsSep = isGroupingUsed();
         boolean bFirst = false;

         // Integer digits are built right to left in a separate buffer so grouping can be counted
         // from the decimal point.
         StringBuffer reversedBuffer = new StringBuffer();

         // After the first separator the count is offset by the first group size: with sizes 3 and
         // 2, 1234567 gets separators after i = 3 and 5, and i = 7 would match too but i <
         // integerStart forbids a leading separator, giving 12,34,567.
         for( int i=1; i <= integerStart; i++)
         {
            int grpSize = ( ( bFirst ) ? m_SecondGroupingSize : m_GroupingSize );

            // decimalAt walks down over the value's integer digits; positions at or past mCount
            // print the locale zero for integer digits the list does not hold.
            if( decimalAt > 0 )
            {
               decimalAt--;
               char digit;
               if( decimalAt < m_DigitList.mCount )
               {
                  digit = (char)( m_DigitList.mDigits[decimalAt] + zeroDelta );
                  reversedBuffer.insert(0, digit);
               }
               else
                  reversedBuffer.insert(0, zero);

               if( ( hasThousandsSep ) &&
                   ( grpSize != 0 ) &&
                   ( ( ( i - ( ( bFirst ) ? m_GroupingSize : 0 ) ) % grpSize) == 0) &&
                   ( i < integerStart ) )
               {
                  reversedBuffer.insert(0, grouping);
                  bFirst = true;
               }
            }
            else if( i <= integerStart )
            {
               // Once the value's digits run out, leading zeros pad up to the minimum integer
               // digits and are grouped the same way.
               reversedBuffer.insert(0, zero);

               if( ( hasThousandsSep)
                     && ( grpSize != 0 )
                     && ( ( ( i - ( ( bFirst ) ? m_GroupingSize : 0 ) ) % grpSize) == 0 )
                     && ( i < integerStart ) )
               {
                  reversedBuffer.insert(0, grouping);
                  bFirst = true;
               }
            }
         }

         result.append(reversedBuffer.toString());

         int fractionalPartStartPlus = result.length();
         if( fieldPosition.mField == 0 )
            fieldPosition.mEndIndex = fractionalPartStartPlus;

         // capacity now indexes the first fraction digit in the list, 0 when the value is below
         // one.
         capacity = ( ( m_DigitList.mDecimalAt > 0 ) ? m_DigitList.mDecimalAt : 0 );

         int right = getMaximumFractionDigits();
         int minimumFractionDigits = getMinimumFractionDigits();
         // The fraction is printed when minimum fraction digits are required or, for non-integral
         // input, when digits remain after the integer part.
         boolean bOutputFractionPart = ( ( ( minimumFractionDigits > 0 ) || ( !isInteger ) && ( capacity < m_DigitList.mCount ) ) );

         // An otherwise empty number, such as zero with no minimum integer digits and no fraction,
         // still prints one zero.
         if( ( !bOutputFractionPart ) && ( result.length() == groupingStart ) )
             result.append(zero);
         // A pattern whose decimal separator starts or ends the body sets
         // m_DecimalSeparatorAlwaysShown, forcing the separator even without fraction digits.
         if( ( m_DecimalSeparatorAlwaysShown ) || bOutputFractionPart )
            result.append(decimal);

         fractionalPartStart = result.length();
         if( fieldPosition.mField == 1 )
         {
            fieldPosition.mBeginIndex = fractionalPartStart;
            fieldPosition.mEndIndex = fractionalPartStart;
         }

         // Writes up to the maximum fraction digits, stopping once the minimum is met and the list
         // is used up. For 0.00123 the list holds 123 with decimalAt -2, so with five fraction
         // digits allowed the first two positions pass the left test and print zeros before 1, 2
         // and 3.
         for(int i=0; ( i < right ) &&
             ( ( i < minimumFractionDigits ) || ( !isInteger ) && ( capacity < m_DigitList.mCount ) ); i++)
         {
            if(( -1 - i) > (m_DigitList.mDecimalAt - 1) )
               result.append(zero);
            else if( ( isInteger ) || ( capacity >= m_DigitList.mCount ) )
               result.append(zero);
            else
               result.append ((char)( m_DigitList.mDigits[capacity++] + zeroDelta ));
         }
      }

      fractionalPartWidth = result.length();

      if ( fieldPosition.mField == 1 )
         fieldPosition.mEndIndex = fractionalPartWidth;

      capacity = result.length();
      appendAffix(result, isNegative, false);
      return result;
   }

   /**
    * Reads the pattern in up to two passes, the first for the positive subpattern and the second
    * for the negative one. Each pass walks phase 0 (prefix), phase 1 (digit body) and phase 2
    * (suffix); only the first pass reads the body's digit counts. Errors throw
    * IllegalArgumentException after some fields may already have changed.
    */
   private void applyPattern(int compatMode, String pattern, boolean localized)
   {
      char zeroDigit = PATTERN_ZERO_DIGIT;
      char groupingSeparator = PATTERN_GROUPING_SEPARATOR;
      char decimalSeparator = PATTERN_DECIMAL_SEPARATOR;
      char percent = PATTERN_PERCENT;
      char perMill = PATTERN_PER_MILLE;
      char digit = PATTERN_DIGIT;
      char separator = PATTERN_SEPARATOR;
      char exponent = PATTERN_EXPONENT;
      char minus = PATTERN_MINUS;
      char plus = PATTERN_PLUS;

      // Saved before conversion so error messages name the pattern as given.
      m_OriginalPattern = pattern;

      // Oracle-style number pattern
      if( compatMode == 10 )
         pattern = getJavaNumberFormatFromOracle(pattern);

      // A localized pattern is read with the locale's own symbol characters, so a pattern written
      // with a comma as decimal separator is understood.
      if (localized)
      {
         zeroDigit = m_Symbols.mZeroDigit;
         groupingSeparator = m_Symbols.mGroupingSeparator;
         decimalSeparator = m_Symbols.mDecimalSeparator;
         percent = m_Symbols.mPercent;
         perMill = m_Symbols.mPerMill;
         digit = m_Symbols.mDigit;
         separator = m_Symbols.mPatternSeparator;
         exponent = Character.toUpperCase(m_Symbols.mExponential);
         minus = m_Symbols.mMinusSign;
         plus = m_Symbols.mPlusSign;
      }

      char padEscape = 0;
      boolean gotNegative = false;

      // These flags are rebuilt from each pattern rather than kept from an earlier one.
      m_DecimalSeparatorAlwaysShown = false;
      m_IsCurrencyFormat = false;
      m_UseExponentialNotation = false;
      m_UseExponentialSign = false;

      // Kept across passes so the negative pattern body is skipped by length
      int totalDigits = 0;
      int symbolIndex = 0;
      // Without a ';' symbolIndex stays 0, so the second pass rereads the whole pattern and yields
      // affixes equal to the positive ones, which the check after the loop replaces with the
      // minus-prefixed default; an empty pattern runs neither pass.
      for (int pass=1; pass>=0 && symbolIndex < pattern.length(); --pass)
      {
         int sigDigitCount = 0;
         int beforeDecimalDigitCount = 0;
         int afterDecimalDigitCount = 0;
         int nextGroupChar = -1;
         boolean gotGroupingSeparator = false;
         int groupSize2 = -1;
         boolean inQuote = false;
         StringBuffer prefix = new StringBuffer();
         StringBuffer suffix = new StringBuffer();
         int decimalPosition = -1;
         int multiplier = 1;
         int scale = 0;
         boolean suffixStripping = true;

         // Parse declarative part of the pattern
         int phase = 0;
         StringBuffer affix = prefix;
         for (int localIndex=symbolIndex; localIndex < pattern.length(); ++localIndex)
         {
            char character = pattern.charAt( localIndex );

            switch (phase)
            {
               case 0:
               case 2:
                  // Inside quotes characters go to the affix as they are, so quoted symbols stay
                  // literal; a doubled quote is kept as the literal-quote marker.
                  if( inQuote)
                  {
                     if( character == '\'')
                     {
                        if ( (localIndex + 1 < pattern.length())
                             && (pattern.charAt( localIndex+1 ) == '\'') )
                        {
                           ++localIndex;
                           affix.append("''");
                        }
                        else
                           inQuote = false;
                     }
                     else
                        affix.append(character);
                  }
                  else
                  {
                     // An unquoted digit, zero, grouping or decimal character starts the body; the
                     // index steps back so phase 1 reads that character itself.
                     if ( (character == digit)
                          || (character == zeroDigit)
                          || (character == groupingSeparator)
                          || (character == decimalSeparator) )
                     {
                        phase = 1;
                        if ( pass == 1 )
                           padEscape = (char)localIndex;

                        --localIndex;
                        break;
                     }
                     else if( character == CURRENCY_SIGN )
                     {
                        // Currency signs become placeholders, one sign for the local symbol and
                        // two for the international one, and the format is marked as currency.
                        boolean doubled = ((localIndex+1) < pattern.length())
                                          && (pattern.charAt(localIndex+1) == CURRENCY_SIGN);

                        if( doubled )
                           ++localIndex;

                        m_IsCurrencyFormat = true;
                        affix.append(doubled ? "'\u00A4\u00A4" : "'\u00A4");
                     }
                     else if( character == QUOTE )
                     {
                        /* Check for two consecutive quotes */
                        if ( (localIndex+1) < pattern.length()
                             && (pattern.charAt(localIndex+1) == QUOTE) )
                        {
                           ++localIndex;
                           affix.append("''");
                        }
                        else
                           inQuote = true;
                     }
                     else if( separator == character )
                     {
                        // A ';' is accepted only after the positive body; it records where the
                        // negative subpattern starts and ends this pass by pushing localIndex past
                        // the end.
                        if( (phase == 0 ) || (pass == 0) )
                           throw new IllegalArgumentException("Unquoted special character '" +
                                                              character + "' in pattern \"" + pattern + '"');
                        suffixStripping = false;
                        symbolIndex = localIndex + 1;
                        localIndex = pattern.length();
                     }
                     else if( character == percent)
                     {
                        // Only one percent or per-mille sign is allowed per subpattern; each sets
                        // the multiplier and leaves a placeholder for the locale's symbol.
                        if (multiplier != 1)
                           throw new IllegalArgumentException("Too many percent/permille characters in pattern \""
                                                              + pattern + '"');
                        multiplier = 100;
                        affix.append("'%");
                     }
                     else if( character == perMill )
                     {
                        if (multiplier != 1)
                           throw new IllegalArgumentException("Too many percent/permille characters in pattern \""
                                                              + pattern + '"');
                        multiplier = 1000;
                        affix.append("'\u2030");
                     }
                     else if( character == minus )
                        affix.append("'-");
                     else
                        affix.append(character);
                  }
                  break;
               case 1:
                  // Phase 1 just scans for extents of the body.
                  if (pass == 1)
                  {
                     // totalDigits counts the body's characters so the negative pass can skip the
                     // body by count.
                     ++totalDigits;
                     // '#' characters are counted as before or after the zeros, not the decimal
                     // point: in #,##0.00 the three '#' add to beforeDecimalDigitCount and the
                     // three '0' to sigDigitCount.
                     if (character == digit)
                     {
                        if (sigDigitCount > 0)
                           ++afterDecimalDigitCount;
                        else
                           ++beforeDecimalDigitCount;
                        // nextGroupChar counts digits since the last grouping separator, left of
                        // the decimal point only, giving the group size; it stays -1 when no
                        // separator was seen.
                        if( ( nextGroupChar >= 0 ) && ( decimalPosition < 0 ) )
                            ++nextGroupChar;
                     }
                     else if (character == zeroDigit)
                     {
                        // A '0' after a '#' that followed the zeros is rejected, so #0#0 fails.
                        if (afterDecimalDigitCount > 0)
                           throw new IllegalArgumentException("Unexpected '0' in pattern \""
                                                              + m_OriginalPattern + '"');
                        ++sigDigitCount;
                        if( ( nextGroupChar >= 0 ) && ( decimalPosition < 0 ) )
                            ++nextGroupChar;
                     }
                     else if( character == groupingSeparator)
                     {
                        // In compatMode 12 a grouping separator followed by another one, by the
                        // decimal or pattern separator, or at the pattern's end scales instead of
                        // grouping: it adds the current group size, or 3 before any separator, to
                        // scale, so #,##0, divides by 1000 when formatting.
                        if( compatMode == 12 )
                        {
                           if (((localIndex + 1) < pattern.length())
                               && (pattern.charAt(localIndex+1) == groupingSeparator) )
                           {
                              scale += ( gotGroupingSeparator ? nextGroupChar : 3 );
                              break;
                           }
                           else if (((localIndex + 1) < pattern.length())
                                    && (pattern.charAt(localIndex+1) == decimalSeparator) )
                           {
                              scale += ( gotGroupingSeparator ? nextGroupChar : 3 );
                              break;
                           }
                           else if (((localIndex + 1) < pattern.length())
                                    && (pattern.charAt(localIndex+1) == separator) )
                           {
                              scale += ( gotGroupingSeparator ? nextGroupChar : 3 );
                              break;
                           }
                           else if( localIndex == (pattern.length() - 1) )
                           {
                              scale += ( gotGroupingSeparator ? nextGroupChar : 3 );
                              break;
                           }
                        }

                        // A second separator turns the previous group length into groupSize2, so
                        // #,##,##0 ends with nextGroupChar 3 and groupSize2 2.
                        if( gotGroupingSeparator )
                            groupSize2 = nextGroupChar;
                        nextGroupChar = 0;
                        gotGroupingSeparator = true;
                     }
                     else if( character == decimalSeparator)
                     {
                        if( decimalPosition >= 0 )
                           throw new IllegalArgumentException("Multiple decimal separators in pattern \""
                                                              + pattern + '"');
                        // decimalPosition is the number of digit characters before the separator,
                        // grouping characters excluded.
                        decimalPosition = beforeDecimalDigitCount+sigDigitCount+afterDecimalDigitCount;
                     }
                     else if ( (character != exponent) && (character != Character.toLowerCase(exponent)) )
                     {
                       // Any other character ends the body and starts the suffix; totalDigits is
                       // reduced because this character was counted but belongs to the suffix.
                       phase = 2;
                       affix = suffix;
                       --localIndex;
                       --totalDigits;
                       break;
                     }
                     else
                     {
                        // E, or its lower case, turns on scientific notation; a following plus
                        // asks for an explicit plus on positive exponents and a minus is skipped.
                        // The zeros after it give the minimum exponent digits, and at least one
                        // such zero and one mantissa digit before E are required.
                        if( m_UseExponentialNotation )
                           throw new IllegalArgumentException("Multiple exponential symbols in pattern \""
                                                         + pattern + '"');
                        m_UseExponentialNotation = true;
                        if( (localIndex+1) < pattern.length() )
                        {
                           if (pattern.charAt(localIndex+1) == plus )
                           {
                              m_UseExponentialSign = true;
                              ++localIndex;
                           }
                           else if (pattern.charAt(localIndex+1) == minus)
                              ++localIndex;
                        }

                        m_MinExponentDigits = 0;
                        while( ( ++localIndex < pattern.length() ) &&
                               ( pattern.charAt(localIndex) == zeroDigit) )
                        {
                           ++m_MinExponentDigits;
                           ++totalDigits;
                        }

                        if( ( ( ( beforeDecimalDigitCount + sigDigitCount ) < 1) ||
                           ( m_MinExponentDigits < 1) ) )
                        {
                           throw new IllegalArgumentException("Malformed exponential pattern \"" + m_OriginalPattern + '"');
                        }
                        phase = 2;
                        affix = suffix;
                        --localIndex;
                        break;
                     }
                     break;
                  }

                  // On the second pass the body is stepped over character by character, and the
                  // rest becomes the negative suffix.
                  if(--totalDigits == 0)
                  {
                     affix = suffix;
                     phase = 2;
                  }
                  break;
               default:
                  break;
            }
         } // for ...

         // A pattern with '#' and a decimal point but no '0', such as #.##, is read as if one
         // digit were required at the point: decimalPosition 1 and three '#' become 0 before, 1
         // zero and 2 after, giving one minimum integer digit and up to two fraction digits.
         if( (sigDigitCount == 0 ) &&
             (beforeDecimalDigitCount > 0) &&
             (decimalPosition >= 0) )
         {
            /* Unnormalized integer pattern */
            int decimal = decimalPosition;
            if (decimal == 0)
               ++decimal;
            afterDecimalDigitCount = beforeDecimalDigitCount - decimal;
            beforeDecimalDigitCount = decimal - 1;
            sigDigitCount = 1;
         }

         // Rejected shapes include a '#' after the zeros with no decimal point, as in 0#, a
         // decimal point before some leading '#' or after a trailing one, a grouping separator
         // with no digit after it, and an unclosed quote.
         if( ( ( ( decimalPosition < 0 ) && ( afterDecimalDigitCount > 0 ) ) ||
               ( ( decimalPosition >= 0 ) && ( ( decimalPosition < beforeDecimalDigitCount ) ||
                                             ( decimalPosition > ( beforeDecimalDigitCount + sigDigitCount ))) ||
               ( nextGroupChar == 0) ||
               ( inQuote) ) ) )
         {
            throw new IllegalArgumentException("Malformed pattern \"" + m_OriginalPattern + '"');
         }

         // Only the positive subpattern sets digit limits, grouping, multiplier, scale and the
         // always-shown separator. For #,##0.00: 3 '#', 3 zeros and decimalPosition 4 give minimum
         // integer 4 - 3 = 1, maximum fraction 6 - 4 = 2, minimum fraction 6 - 4 = 2 and group
         // size 3.
         if ( pass == 1 )
         {
            // Positive pattern
            m_PosPrefixPattern = prefix.toString();
            m_PosSuffixPattern = suffix.toString();

            //Negative pattern, if not reset, is prefix and suffix prepended with an
            //minus sign to positive parts.
            m_NegPrefixPattern = m_PosPrefixPattern;
            m_NegSuffixPattern = m_PosSuffixPattern;

            int totDigCount = beforeDecimalDigitCount + sigDigitCount + afterDecimalDigitCount;
            setMinimumIntegerDigits( ( (decimalPosition >= 0) ? decimalPosition : totDigCount ) -
                                       beforeDecimalDigitCount);
            // Outside scientific notation the integer maximum is the 309 cap; in it, the maximum
            // is the '#' count plus the minimum, which subformat uses to pick the exponent.
            setMaximumIntegerDigits( ( ( m_UseExponentialNotation ) ? beforeDecimalDigitCount + getMinimumIntegerDigits():
                                                                    DOUBLE_INTEGER_DIGITS ) );
            setMaximumFractionDigits( ( ( decimalPosition >= 0 ) ? ( totDigCount - decimalPosition ) : 0 ) );
            setMinimumFractionDigits( ( ( decimalPosition >= 0 ) ? ( ( beforeDecimalDigitCount + sigDigitCount ) - decimalPosition) : 0 ) );
            setGroupingUsed(nextGroupChar > 0);

            // The second group size is used only when a second separator was seen and its group
            // differs from the first; no separator gives size 0.
            if( compatMode != 12 )
            {
               m_GroupingSize = ( ( nextGroupChar > 0 ) ? nextGroupChar : 0 );
               m_SecondGroupingSize = ( ( ( groupSize2 > 0 ) && ( groupSize2 != nextGroupChar ) )  ? groupSize2 : m_GroupingSize );
            }
            else
            {
               // In compatMode 12 a group size of 1 is read as 3, so #,0 groups by three.
               m_GroupingSize = ( ( nextGroupChar > 0 ) ? ( ( nextGroupChar ==  1) ? 3 : nextGroupChar ) : 0);
               m_SecondGroupingSize = ( ( ( groupSize2 > 0 ) && ( groupSize2 != nextGroupChar )  ? ( ( groupSize2 == 1) ? 3 : groupSize2 ) : m_GroupingSize ) );
            }

            setMultiplier(multiplier);
            setScale(scale);
            // The separator is always shown when it begins or ends the body, as in #. or .00.
            setDecimalSeparatorAlwaysShown((decimalPosition == 0) || (decimalPosition == totDigCount));
         }
         else
         {
            // The negative subpattern contributes only its affixes; its body is just skipped.
            m_NegPrefixPattern = prefix.toString();
            m_NegSuffixPattern = suffix.toString();

            gotNegative = true;
         }
      }

      // An empty pattern gets empty positive affixes, no required digits and the full integer and
      // fraction caps.
      if( pattern.length() == 0)
      {
         m_PosSuffixPattern = "";
         m_PosPrefixPattern = "";
         setMinimumIntegerDigits(0);
         setMaximumIntegerDigits(DOUBLE_INTEGER_DIGITS);
         setMinimumFractionDigits(0);
         setMaximumFractionDigits(DOUBLE_FRACTION_DIGITS);
      }

      // Without a distinct negative subpattern the suffix is shared and the negative prefix is a
      // minus placeholder before the positive prefix, so a currency-prefixed pattern shows minus
      // then currency.
      if (!gotNegative || ((m_NegPrefixPattern.equals(m_PosPrefixPattern)) && (m_NegSuffixPattern.equals(m_PosSuffixPattern))))
      {
         m_NegSuffixPattern = m_PosSuffixPattern;
         m_NegPrefixPattern = "'-" + m_PosPrefixPattern;
      }

      // Affixes are expanded last so they reflect the final patterns and the current symbols.
      expandAffixes();
   }

   /**
    * Null patterns are skipped so affixes set literally through the setters survive a symbols
    * change.
    */
   private void expandAffixes()
   {
      StringBuffer buffer = new StringBuffer();
      if( m_PosPrefixPattern != null )
      {
         m_PositivePrefix = expandAffix(m_PosPrefixPattern, buffer);
      }
      if (m_PosSuffixPattern != null)
         m_PositiveSuffix = expandAffix(m_PosSuffixPattern, buffer);
      if (m_NegPrefixPattern != null)
         m_NegativePrefix = expandAffix(m_NegPrefixPattern, buffer);
      if (m_NegSuffixPattern != null)
         m_NegativeSuffix = expandAffix(m_NegSuffixPattern, buffer);
   }

   /**
    * Rewrites an affix pattern into display text in the reusable buffer: a quote followed by one
    * currency sign gives the local currency symbol, by two the international symbol, by minus,
    * percent or per-mille the locale's symbol, and by any other character that character, so a
    * doubled quote yields one quote.
    */
   private String expandAffix(String pattern, StringBuffer buffer)
   {
      buffer.setLength(0);
      int i = 0;
      while (i < pattern.length())
      {
         char c = pattern.charAt(i++);
         if (c == QUOTE)
         {
            c = pattern.charAt(i++);
            switch (c)
            {
               case CURRENCY_SIGN:
                  if (i < pattern.length() && pattern.charAt(i) == CURRENCY_SIGN)
                  {
                     ++i;
                     buffer.append(m_Symbols.mIntlCurrencySymbol);
                  }
                  else
                  {
                     buffer.append(m_Symbols.mCurrencySymbol);
                  }
                  continue; // for(i = 0;...)
               case '-':
                 c = m_Symbols.mMinusSign;
                 break;
               case '%':
                 c = m_Symbols.mPercent;
                 break;
               case '\u2030':
                 c = m_Symbols.mPerMill;
                 break;
            }
         }
         buffer.append(c);
      }

      return buffer.toString();
   }

   /**
    * Reads one number from parsePosition: prefix, then infinity or digits with optional decimal,
    * grouping and exponent, then suffix. It fills digitList and status, advancing the index on
    * success or setting the error index and returning false. With isExponent true it reads only a
    * signed digit run, the exponent after E.
    */
   private boolean subparse(String string, ParsePosition parsePosition, DigitList digitList, boolean isExponent, boolean[] status)
   {
      int i = parsePosition.mIndex;
      int start = parsePosition.mIndex;

      boolean gotPositive = string.regionMatches(i, m_PositivePrefix, 0, m_PositivePrefix.length());
      boolean gotNegative = string.regionMatches(i, m_NegativePrefix, 0, m_NegativePrefix.length());

      // If both match, take the longest
      boolean regionMatches = gotPositive && gotNegative;
      // Both prefixes can match, as when the positive prefix is empty; the longer wins, and equal
      // lengths leave both for the suffix to decide.
      if( regionMatches )
      {
         if( m_PositivePrefix.length() > m_NegativePrefix.length() )
            gotNegative = false;
         else
         {
            if( m_PositivePrefix.length() < m_NegativePrefix.length() )
               gotPositive = false;
         }
      }

      if (gotPositive)
         i += m_PositivePrefix.length();
      else if (gotNegative)
         i += m_NegativePrefix.length();
      else
      {
         parsePosition.mErrorIndex = i;
         return false;
      }

      status[STATUS_INFINITE] = false;

      // Infinity is not accepted inside an exponent.
      if( (!isExponent) && ( string.regionMatches( i, m_Symbols.mInfinity, 0, m_Symbols.mInfinity.length() )))
      {
         i += m_Symbols.mInfinity.length();
         status[STATUS_INFINITE] = true;
      }
      else
      {
         // Digits are collected afresh into the caller's list; digits counts those stored and expt
         // holds the exponent read after E.
         digitList.mCount = 0;
         digitList.mDecimalAt = 0;
         char zero = m_Symbols.mZeroDigit;
         char decimal = ( ( m_IsCurrencyFormat ) ? m_Symbols.mMonetarySeparator : m_Symbols.mDecimalSeparator);
         char grouping = m_Symbols.mGroupingSeparator;
         char exponentChar = Character.toUpperCase(m_Symbols.mExponential);
         char sign = m_Symbols.mPlusSign;
         boolean gotDecimal = false;
         boolean gotExponent = false;
         boolean gotDigit = false;
         int expt = 0;
         int digits = 0;
         int groupingPos = -1;

         for (; i< string.length(); ++i)
         {
            char ch = string.charAt(i);
            // A character outside the locale's zero-to-nine run is retried as any Unicode decimal
            // digit.
            int digit = ch - zero;
            if ( (digit < 0) || (digit > 9) ) // different for Arabic etc.
               digit = Character.digit(ch, 10);

            if (digit == 0)
            {
               groupingPos = -1;
               gotDigit = true;

               // Leading zeros are not stored; after the decimal point each one moves decimalAt
               // down, so 0.05 is kept as digit 5 with decimalAt -1.
               if (digitList.mCount == 0)
               {
                  if (gotDecimal)
                     --digitList.mDecimalAt;
               }
               else
               {
                  // A zero after a nonzero digit is stored and counted, so 100 ends with decimalAt
                  // 3.
                  ++digits;
                  digitList.append(( char )(digit + '0'));
               }
            }
            else if( ( digit > 0 ) && ( digit <= 9 ) ) // [sic] digit == zero checked already
            {
               gotDigit = true;
               ++digits;
               digitList.append(( char )(digit + '0'));
               groupingPos = -1;
            }
            else
            {

               // The monetary separator is expected for currency formats; a second separator, or
               // any separator in integer-only mode, ends the number, otherwise decimalAt becomes
               // the count of stored digits so far. Any character no branch accepts ends the
               // number, except while m_IgnorePrefix is set and no digit has been seen.
               if ( ( !isExponent ) && ( ch == decimal ) )
               {
                  if( ( isParseIntegerOnly() ) || gotDecimal )
                     break;
                  digitList.mDecimalAt = digits;
                  gotDecimal = true;
               }
               else if (!isExponent && ch == grouping && isGroupingUsed())
               {
                   // Grouping characters are skipped only while grouping is on and before the
                   // decimal point; groupingPos remembers one not yet followed by a digit.
                   if (gotDecimal)
                       break;
                   groupingPos = i;
               }
               else if ( ( !isExponent )
                         && ( ch == exponentChar || ch == Character.toLowerCase(exponentChar) )
                         && ( !gotExponent ) )
               {
                  // The exponent is read by a recursive subparse after E, skipping one plus sign
                  // first, so its sign comes from the number's own prefixes and suffixes. Reading
                  // stops after the exponent either way, and if it fails i still points at the E,
                  // which suffix matching then meets.
                  if ((i+1) < string.length() && string.charAt(i+1) == sign)
                     ++i;

                  ParsePosition pos = new ParsePosition(i+1);
                  boolean stat[] = new boolean[STATUS_LENGTH];
                  DigitList exponentDigits = new DigitList();

                  if (subparse(string, pos, exponentDigits, true, stat))
                  {
                     i = pos.mIndex;
                     gotExponent = true;
                     expt = ( int )exponentDigits.getLong();
                     if( !stat[STATUS_POSITIVE] )
                        expt = -expt;
                  }
                  break;
               }
               else if( ( !isExponent) && ( ch == QUOTE ) )
               {
                  while (i < string.length() && string.charAt(i) != QUOTE) ++i;
               }
               else if( ( !m_IgnorePrefix) || ( gotDigit ) )
                  break;
            }
         }

         // A trailing grouping separator not followed by a digit is left unconsumed, so 1,234,
         // stops at the second comma for suffix matching.
         if (groupingPos != -1)
             i = groupingPos;

         // Without a decimal point every stored digit is integral; the exponent then shifts the
         // point, so 1.5E3 ends with decimalAt 1 + 3 = 4, that is 1500.
         if( !gotDecimal)
            digitList.mDecimalAt = digits;
         digitList.mDecimalAt += expt;

         // Input with a prefix but no digits fails and resets the index to where it started.
         if ( (!gotDigit) && (digits == 0))
         {
            parsePosition.mIndex = start;
            parsePosition.mErrorIndex = start;
            return false;
         }
      }

      // The suffix must match right where the digits ended. With equal prefixes, an empty positive
      // suffix and a negative suffix of minus, 5- matches both and the longer picks negative,
      // while 5 matches only the positive.
      if (gotPositive)
         gotPositive = string.regionMatches(i, m_PositiveSuffix, 0, m_PositiveSuffix.length());

      if (gotNegative)
         gotNegative = string.regionMatches(i, m_NegativeSuffix, 0, m_NegativeSuffix.length());

      // If both match, take the longest
      regionMatches = gotPositive && gotNegative;
      if( regionMatches )
      {
         if( m_PositiveSuffix.length() > m_NegativeSuffix.length() )
            gotNegative = false;
         else
         {
            if( m_PositiveSuffix.length() < m_NegativeSuffix.length() )
               gotPositive = false;
         }
      }

      // Fail if neither or both.
      if (gotPositive == gotNegative)
      {
         // Both still matching means identical affixes that cannot tell the sign, so parsing
         // fails, as it does when neither matches.
         parsePosition.mErrorIndex = i;
         return false;
      }

      parsePosition.mIndex = i + (gotPositive ? m_PositiveSuffix.length() : m_NegativeSuffix.length());
      status[STATUS_POSITIVE] = gotPositive;

      if (parsePosition.mIndex == start)
      {
         // Consuming nothing at all also counts as failure.
         parsePosition.mErrorIndex = i;
         return false;
      }

      return true;
   }

   /**
    * @private
    * This function will convert an Oracle-style pattern to a Java-style pattern.
    * It will internally cache the conversion, so it's very fast after the first call.
    */
   private static String getJavaNumberFormatFromOracle(String original)
   {
      if (original == null)
         return null;

      String converted = (String)m_CachedConvertedPatternOracleToJava.get(original);
      if (converted == null)
      {
          /* The remaining Oracle pattern, the Java pattern being built and
             the sign format marker are passed in one array.
          */
         String[] arStr = new String[3];
         arStr[0] = original;
         arStr[1] = new String();
         arStr[2] = new String();
         convert(arStr, false);
         // Slot 1 holds the finished Java pattern with its negative subpattern; for FM999G990D00MI
         // it is ###,##0.00;###,##0.00-.
         converted = arStr[1];
         m_CachedConvertedPatternOracleToJava.put(original, converted);
      }
      return converted;
   }

   /**
    *@private
    *Used to convert an Oracle style pattern to a Java style pattern.
    */
   private static void convert(String[] strArray, boolean start_fracpart)
   {
      // Consumes one token from the front of the mask, appends its Java form and recurses, so the
      // nesting depth equals the token count. 9 becomes # before D and 0 after it, G or comma a
      // grouping separator, L one currency sign, C two, EEEE E+00; FM is dropped and MI, PR, PT
      // and S only set the sign marker. Tokens are case-sensitive, and any other character stops
      // conversion, leaving the pattern built so far without a negative subpattern.
      if ((strArray[0] == null) || (strArray[0].length() == 0))
      {
        // At the end the marker picks the negative form: PT wraps it in parentheses, PR in angle
        // brackets, MI puts the minus after, a trailing S signs both forms at the end, a leading S
        // signs both at the start, and no marker gives a leading minus.
        if (strArray[2].equals("(xxx)"))
           strArray[1] = strArray[1] + ";(" + strArray[1] + ")";
        else if (strArray[2].equals("<xxx>"))
           strArray[1] = strArray[1] + ";<" + strArray[1] + ">";
        else if (strArray[2].equals("xxx-"))
           strArray[1] = strArray[1] + ";" + strArray[1] + '-';
        else if (strArray[2].equals("xxx+"))
           strArray[1] = strArray[1] + "+;" + strArray[1] + '-';
        else if (strArray[2].equals("+xxx"))
           strArray[1] = "+" + strArray[1] + ";-" + strArray[1];
        else
           strArray[1] = strArray[1] + ";-" + strArray[1];
      }
      else if (strArray[0].startsWith("L"))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + '\u00A4';
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("C"))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + "\u00A4\u00A4";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("$"))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + "$";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith(" "))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + " ";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("9"))
      {
         strArray[0] = strArray[0].substring(1);
         if (start_fracpart)
            strArray[1] = strArray[1] + '0';
         else
            strArray[1] = strArray[1] + '#';
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("0"))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + '0';
            convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("G") || strArray[0].startsWith(","))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + ',';
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("D") || strArray[0].startsWith("."))
      {
         strArray[0] = strArray[0].substring(1);
         strArray[1] = strArray[1] + '.';
         // Everything after the decimal token is in the fraction part, where 9 must print a digit.
         convert(strArray, true);
      }
      else if (strArray[0].startsWith("EEEE"))
      {
         strArray[0] = strArray[0].substring(4);
         strArray[1] = strArray[1] + "E+00";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("FM"))
      {
         strArray[0] = strArray[0].substring(2);
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("MI"))
      {
         strArray[0] = strArray[0].substring(2);
         strArray[2] = "xxx-";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("PR"))
      {
         strArray[0] = strArray[0].substring(2);
         strArray[2] = "<xxx>";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("PT"))
      {
         strArray[0] = strArray[0].substring(2);
         strArray[2] = "(xxx)";
         convert(strArray, start_fracpart);
      }
      else if (strArray[0].startsWith("S"))
      {
         // S before any digit marks a leading sign, after digits a trailing one.
         strArray[0] = strArray[0].substring(1);

         if (strArray[1].length() > 0)
            strArray[2] = "xxx+";
         else
            strArray[2] = "+xxx";
         convert(strArray, start_fracpart);
      }
      else
         return;
   }

   public int hashCode()
   {
      // Combines the superclass hash with the expanded positive prefix, both of which equals also
      // compares.
      return (super.hashCode() * 37 + m_PositivePrefix.hashCode());
   }

   public Object clone()
   {
      try
      {
         // Gives the copy its own symbols and digit list, so the two can format at once without
         // sharing the digit-list lock.
         DecimalFormat other = (DecimalFormat) super.clone();
         other.m_Symbols = (DecimalFormatSymbols) m_Symbols.clone();
         other.m_DigitList = (DigitList) m_DigitList.clone();
         return other;
      }
      catch (Exception exception)
      {
         throw new InternalError();
      }
   }


   public boolean equals(Object r)
   {
      // Compares affix patterns first, then the numeric settings and symbols; the minimum exponent
      // digits count only in scientific mode.
      if (r == null)
         return false;

      if (!super.equals(r))
         return false;

      DecimalFormat other = (DecimalFormat)r;
      // Each affix matches when both patterns are the same reference, including both null, with
      // equal expanded text, or when the non-null patterns are equal text.
      return ((m_PosPrefixPattern == other.m_PosPrefixPattern && m_PositivePrefix.equals(other.m_PositivePrefix))
              || (m_PosPrefixPattern != null && m_PosPrefixPattern.equals(other.m_PosPrefixPattern)))
             && ((m_PosSuffixPattern == other.m_PosSuffixPattern && m_PositiveSuffix.equals(other.m_PositiveSuffix))
                 || (m_PosSuffixPattern != null && m_PosSuffixPattern.equals(other.m_PosSuffixPattern)))
             && ((m_NegPrefixPattern == other.m_NegPrefixPattern && m_NegativePrefix.equals(other.m_NegativePrefix))
                 || (m_NegPrefixPattern != null && m_NegPrefixPattern.equals(other.m_NegPrefixPattern)))
             && ((m_NegSuffixPattern == other.m_NegSuffixPattern && m_NegativeSuffix.equals(other.m_NegativeSuffix))
                 || (m_NegSuffixPattern != null && m_NegSuffixPattern.equals(other.m_NegSuffixPattern)))
             && (m_Multiplier == other.m_Multiplier)
             && (m_GroupingSize == other.m_GroupingSize)
             && (m_SecondGroupingSize == other.m_SecondGroupingSize)
             && (m_Divider == other.m_Divider)
             && (m_Scale == other.m_Scale)
             && (m_DecimalSeparatorAlwaysShown == other.m_DecimalSeparatorAlwaysShown)
             && (m_UseExponentialNotation == other.m_UseExponentialNotation)
             && (m_UseExponentialSign == other.m_UseExponentialSign)
             && (!m_UseExponentialNotation || m_MinExponentDigits == other.m_MinExponentDigits)
             && m_Symbols.equals(other.m_Symbols);
   }

   public String toPattern()
   {
      // Rebuilds a Java-style pattern from the current settings; the negative subpattern is left
      // out when it is the default minus-prefixed copy of the positive one.
      StringBuffer pattern = new StringBuffer();
      for (int pass=1; pass>=0; --pass)
      {
         if (pass == 1)
            appendAffixPattern(pattern, m_PosPrefixPattern, m_PositivePrefix);
         else
            appendAffixPattern(pattern, m_NegPrefixPattern, m_NegativePrefix);

         // The integer part is only long enough to show the grouping: sizes 3 and 3 with minimum 1
         // give max(3, 1) + 1 = 4 characters, #,##0; scientific mode uses the maximum integer
         // digits instead.
         int digitLength = m_UseExponentialNotation ? getMaximumIntegerDigits() : Math.max(((m_GroupingSize == m_SecondGroupingSize) ? m_GroupingSize : (m_GroupingSize + m_SecondGroupingSize)), getMinimumIntegerDigits()) + 1;

         StringBuffer zero = new StringBuffer();

         boolean bFirst = false;
         // Uses the same right-to-left grouping count as subformat, writing '0' for required
         // digits and '#' for the rest.
         for (int j = 1; j <= digitLength; ++j)
         {
            zero.insert(0, (j <= getMinimumIntegerDigits()) ? '0' : '#');
            int groupingSize = bFirst ? m_SecondGroupingSize : m_GroupingSize;

            if (isGroupingUsed() && (groupingSize != 0) &&
                (j - (bFirst ? m_GroupingSize : 0)) % groupingSize == 0 &&
                (j < digitLength))
            {
               zero.insert(0, ',');
               bFirst = true;
            }
         }

         pattern.append(zero.toString());

         // The separator appears when fraction digits are allowed or always shown, followed by
         // required '0' and optional '#' digits.
         if ((getMaximumFractionDigits() > 0) || m_DecimalSeparatorAlwaysShown)
            pattern.append('.');

         for (int j = 0; j < getMaximumFractionDigits(); ++j)
         {
             if (j < getMinimumFractionDigits())
                pattern.append('0');
             else
                pattern.append('#');
         }

         if (m_UseExponentialNotation)
         {
            pattern.append(PATTERN_EXPONENT);
            for (int i=0; i<m_MinExponentDigits; ++i)
               pattern.append(PATTERN_ZERO_DIGIT);
         }

         if (pass == 1)
         {
            appendAffixPattern(pattern, m_PosSuffixPattern, m_PositiveSuffix);

            // Note: string object comparison to detect whether we are in the same object.
            // As a optimization this is accepted because the cache of the prefix/suffix is kept
            // a per object base but is recreated each time the separate prefix/suffix has been
            // changed in the object!
            if ( ( ( ( m_NegSuffixPattern == m_PosSuffixPattern ) && m_NegativeSuffix.equals(m_PositiveSuffix) ) ||
                   ( ( m_NegSuffixPattern != null ) && m_NegSuffixPattern.equals(m_PosSuffixPattern) ) ) &&
                 ( ( ( m_NegPrefixPattern != null && m_PosPrefixPattern != null && m_NegPrefixPattern.equals(("'-" + m_PosPrefixPattern)) ) ||
                   ( m_NegPrefixPattern == m_PosPrefixPattern && m_NegativePrefix.equals(m_Symbols.getMinusSign() + m_PositivePrefix) ) ) ) )
               break;
            pattern.append(PATTERN_SEPARATOR);
         }
         else
            appendAffixPattern(pattern, m_NegSuffixPattern, m_NegativeSuffix);
      }
      return pattern.toString();
   }

   /**
    * Appends an affix to a pattern being rebuilt. A null affix pattern means the text was set
    * literally, so it is written inside quotes; otherwise placeholders are written as bare pattern
    * characters and other characters are gathered into quoted runs. Returns the pattern's new
    * length, which toPattern ignores.
    */
   private int appendAffixPattern(StringBuffer pattern, String affixPattern,
                               String expAffix)
   {
      if (affixPattern == null)
      {
         // Quotes in the literal are written twice, and abc becomes 'abc'.
         boolean needQuote = false;
         int i = 0;
         while (i < expAffix.length())
         {
            char ch = expAffix.charAt(i++);
            if (ch == QUOTE)
            {
               if (needQuote == false)
                  needQuote = true;
               pattern.append(ch);
            }
            else if (needQuote == false)
            {
               pattern.append("'");
               needQuote = true;
            }
            pattern.append(ch);
         }
         if (needQuote == true)
            pattern.append("'");
      }
      else
      {
         boolean needQuote = false;
         int i = 0;
         while (i < affixPattern.length())
         {
            char ch = affixPattern.charAt(i++);

            // Check if a quote is found.
            if (ch == QUOTE)
            {
               ch = affixPattern.charAt(i++);

               // find special pattern characters which need quoting
               if ((ch == PATTERN_PERCENT)
                   || (ch == PATTERN_PER_MILLE)
                   || (ch == PATTERN_DIGIT)
                   || (ch == PATTERN_SEPARATOR)
                   || (ch == PATTERN_GROUPING_SEPARATOR)
                   || (ch == PATTERN_DECIMAL_SEPARATOR)
                   || (ch == PATTERN_MINUS)
                   || (ch == PATTERN_PLUS)
                   || (ch == CURRENCY_SIGN))
               {
                  // If we found a special pattern, the end quote
                  // first before the special pattern character
                  if (ch == CURRENCY_SIGN)
                  {
                     // if the currency sign is doubled, we need to start the
                     // next quote seq again in order to return a correct
                     // pattern
                     if (i < affixPattern.length() &&
                         affixPattern.charAt(i) == CURRENCY_SIGN)
                     {
                        // A doubled currency placeholder writes both currency signs.
                        ++i;
                        if (needQuote)
                           pattern.append(QUOTE);
                        needQuote = false;
                        pattern.append(ch);
                     }
                  }
                  // Any open quoted run is closed before the symbol so the symbol keeps its
                  // pattern meaning.
                  if (needQuote)
                  {
                     needQuote = false;
                     pattern.append(QUOTE);
                  }
                  pattern.append(ch);
               }
               // Escaped quote
               else if (ch == QUOTE)
               {
                  pattern.append(QUOTE);
                  pattern.append(ch);
               }
               // Simple quoting of any character
               else
               {
                  pattern.append(QUOTE);
                  pattern.append(QUOTE);
                  if (needQuote == false)
                     needQuote = true;
                  pattern.append(ch);
               }
            }
            else
            {
               // Every time we found a special pattern character we have to cancel
               // the current quoting sequence
               if ((ch == PATTERN_PERCENT)
                   || (ch == PATTERN_PER_MILLE)
                   || (ch == PATTERN_DECIMAL_SEPARATOR)
                   || (ch == PATTERN_DIGIT)
                   || (ch == PATTERN_SEPARATOR)
                   || (ch == PATTERN_GROUPING_SEPARATOR)
                   || (ch == PATTERN_MINUS)
                   || (ch == PATTERN_PLUS)
                   || (ch == CURRENCY_SIGN))
               {
                  // Special pattern characters close any open quoted run and are written bare.
                  if (needQuote == true)
                     pattern.append(QUOTE);
                  needQuote = false;
                  pattern.append(ch);
               }
               // Start a new quoting sequence
               else
               {
                  // Other characters join an open quoted run or start one, which is closed after
                  // the last character.
                  if (needQuote == false)
                  {
                     pattern.append(QUOTE);
                     needQuote = true;
                  }
                  pattern.append(ch);
               }
            }
         }
         if (needQuote == true)
             pattern.append(QUOTE);
      }

      return pattern.length();
   }
}
