package oracle.apps.fnd.flexj;

import java.math.BigDecimal;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;

/**
 * Number Formatting and validating.
 *
 */
class NumberFormat implements Formattable
{
  public static final String RCS_ID =
    "$Header: NumberFormat.java 120.1.12020000.3 2015/03/02 11:22:41 jdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Create a new instance.
   *
   * @param maxSize the maximum number of (unedited) digits to be stored
   * @param precision the number of decimal places allowed
   * @param precisionNull is precision null (floating point number format)?
   * @param minValue a String containing the minimum value or null if there is
   * no minimum
   * @param maxValue a String containing the maximum value or null if there is
   * no maximum
   * @param vsName value set name
   * @param errors a collecting parameter
   * @param appsContext the context for formatting/parsing
   */
  NumberFormat(int maxSize, int precision, boolean precisionNull,
               String minValue, String maxValue,
               String vsName, ErrorStack errors, AppsContext appsContext)
    throws ValueSetException
  {
    // Precision must be 0 to maxSize - 1. Otherwise the value set is rejected below with FLEX-VS
    // BAD PRECIS.
    this.maxSize = maxSize;
    this.precision = precision;
    this.precisionNull = precisionNull;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.appsContext = appsContext;

    // Check for a valid precision.
    if (precision >= 0 && precision < maxSize)
    {
      // Construct the format mask...
      if (precisionNull)
      {
        // maxSize counts characters, including the decimal separator. Examples: floating, maxSize
        // 5 gives "FM99999D9999", covering any split of digits around the point. Fixed maxSize 5,
        // precision 0 gives "FM99990". Precision 4 gives "FMD0000". maxSize 6, precision 2 gives
        // "FM990D00".
        if (maxSize == 1)
          displayMask = "FM" + "9";
        else
          displayMask = "FM" + NINES.substring(0, maxSize) + "D" +
                               NINES.substring(0, maxSize - 1);
      }
      else
      {
        if (precision == 0) // just an integer
          displayMask = "FM" + NINES.substring(0, maxSize - 1) + "0";
        else if (precision == maxSize - 1) // just a fraction
          displayMask = "FM" + "D" + ZEROS.substring(0, precision);
        else
          displayMask = "FM" + NINES.substring(0, maxSize - precision - 2) +
                        "0D" + ZEROS.substring(0, precision);
      }

      // Bounds must be in canonical BigDecimal syntax, with '.' and no group separators. Parsing
      // them once here lets isValueInRange compare numerically. A bad bound rejects the value set.
      if (minValue != null)
      {
        try
        {
          minValueBigDecimal = new BigDecimal(minValue);
        }
        catch (NumberFormatException exception)
        {
          errors.addMessage("FND", "FLEX-VS BAD NUMRANGE");
          errors.addToken("VSNAME", vsName);
          throw new ValueSetException(errors);
        }
      }
      if (maxValue != null)
      {
        try
        {
          maxValueBigDecimal = new BigDecimal(maxValue);
        }
        catch (NumberFormatException exception)
        {
          errors.addMessage("FND", "FLEX-VS BAD NUMRANGE");
          errors.addToken("VSNAME", vsName);
          throw new ValueSetException(errors);
        }
      }
    }
    else
    {
      errors.addMessage("FND", "FLEX-VS BAD PRECIS");
      errors.addToken("VSNAME", vsName);
      throw new ValueSetException(errors);
    }
  }

  // Implementation of Formattable interface.

  public String toDisplay(String val)
  {

    String result = null;
    if (val != null)
    {
      // Only the decimal point is swapped; no group separators are added. For example, "1234.5"
      // becomes "1234,5" where the decimal separator is ','.
      result = val.replace('.', getDisplayDecimalSeparator(appsContext));
    }

    return result;
  }

  public String toValue(String val, ErrorStack errors)
  {


    String result = null;
    // Parse the display value to check that it is a valid number.
    Number num = AppsNumberFormatter.parse(appsContext, val);
    if (num != null)
    {
      // Correctly formatted. Now we just need to remove the unnecessary
      // separator elements as part of storage.

      if (precisionNull)
      {
        // It is floating point. Always be represented with a "." as the
        // decimal point.
        char localeGroupSep = getDisplayGroupSeparator(appsContext);
        // Group separators must be removed before the decimal separator becomes '.'. Where '.' is
        // the group separator, doing it the other way round would also strip the new decimal
        // point. For example, "1.234,5" becomes "1234.5".
        result = Utilities.replaceString(val, String.valueOf(localeGroupSep),
                                         "");
        result = result.replace(getDisplayDecimalSeparator(appsContext), '.');
      }
      else
        result = toValue(num);

    }
    else
    {
      // Invalid form of the number
      errors.addMessage("FND", "FLEX-INVALID NUMBER");
      errors.addToken("NUMBER", val);
    }

    return result;
  }

  /**
   * Convert a number to storage format.
   *
   * @param number the argument number
   * @return the string.
   */
  private String toValue(Number number)
  {

    String display = null;
      AppsNumberFormatterContext context =
        new AppsNumberFormatterContext(appsContext);

      // Using canonical numeric characters gives storage text with '.' and ',' whatever the
      // session's locale.
      context.setFormatMask(displayMask, 10);

      context.setNumericChars(CANONICAL_NUMERIC_CHARACTERS);
      display = AppsNumberFormatter.format(context, number);

    return display;
  }

  public Object toValueObject(String val, ErrorStack errors)
  {
    Object result = null;

    // Expects storage format, not display format. An unparsable value yields null plus a message.
    result = AppsNumberFormatter.parseCanonical(val);

    if (result == null)
    {
      // Invalid form of the number
      errors.addMessage("FND", "FLEX-INVALID NUMBER");
      errors.addToken("NUMBER", val);
    }
    return result;
  }

  public String formatValue(Object val, ErrorStack errors)
  {
    String result = null;
    boolean skip = false;

    // Convert the passed number to a string and then parse it.
    BigDecimal bigDecimal = null;
    String bigDecimalStr = null;
    if (val instanceof String)
      bigDecimalStr = (String) val;
    else if (val instanceof Number)
    {
      // A String is taken as it is. A Number is rendered canonically first. Any other type,
      // including null, throws IllegalArgumentException.
      bigDecimalStr = AppsNumberFormatter.formatCanonical((Number)val);
      if (bigDecimalStr==null)
      {
        // Invalid form of the number
        errors.addMessage("FND", "FLEX-INVALID NUMBER");
        errors.addToken("NUMBER", val.toString());
        skip = true; //so skip the rest
      }
    }
    else
      throw new IllegalArgumentException(
        "val must be an instance of java.lang.String or java.lang.Number");

    if (!skip)
      try
      {
        bigDecimal = new BigDecimal(bigDecimalStr);

        // A floating format stores the canonical string unchanged.
        if (precisionNull)
        {
          // It is floating point; no rounding is needed.
          result = bigDecimalStr;
        }
        else
        {
          // Convert to storage format and then check for equality.
          String conv1 = toValue(bigDecimal);
          try
          {
            // compareTo ignores scale, so a value survives only if masking did not change it
            // numerically. For example, with precision 2, "1.230" becomes "1.23" and is accepted,
            // while "1.234" is rejected rather than rounded.
            if (bigDecimal.compareTo(new BigDecimal(conv1)) == 0)
            {
              result = conv1;
            }
            else
            {
              // Invalid form of the number
              errors.addMessage("FND", "FLEX-INVALID NUMBER");
              errors.addToken("NUMBER", bigDecimalStr);
            }
          }
          catch (NumberFormatException exception)
          {
            errors.addMessage("FND", "FLEX-INVALID NUMBER");
            errors.addToken("NUMBER", conv1);
          }

        }
      }
      catch (NumberFormatException exception)
      {
        errors.addMessage("FND", "FLEX-INVALID NUMBER");
        errors.addToken("NUMBER", bigDecimalStr);
      }

    return result;
  }

  public boolean isFormatValid(String val, ErrorStack errors)
  {
    boolean result = true;

    // The length check applies to the raw storage text, including any sign and the decimal point,
    // and runs before parsing.
    if (val.length() > maxSize)
    {
      errors.addMessage("FND", "FLEX-VALUE TOO LONG");
      errors.addToken("VALUE", val);
      errors.addToken("LENGTH", maxSize);
      result = false;
    }
    else
    {
      Number num = AppsNumberFormatter.parseCanonical(val);
      if (num!=null)
      {
        if (!precisionNull)
        {
          String canonical = toValue(num);

          // With a fixed precision, the value must equal its exact canonical rendering through the
          // mask, not merely be numerically equal to it.
          if (!val.equals(canonical))
          {
            // Invalid form of the number
            errors.addMessage("FND", "FLEX-INVALID NUMBER");
            errors.addToken("NUMBER", val);
            result = false;
          }
        }
      }
      else
      {
        //Failed to parse due to bad format
        // Invalid form of the number
        errors.addMessage("FND", "FLEX-INVALID NUMBER");
        errors.addToken("NUMBER", val);
        result = false;
      }
    }

    return result;
  }

  public boolean isValueInRange(String val, ErrorStack errors)
  {
    boolean result = true;

    try
    {
      BigDecimal value = new BigDecimal(val);

      // A null bound skips that side of the check.
      if (minValue != null && value.compareTo(minValueBigDecimal) < 0 ||
          maxValue != null && value.compareTo(maxValueBigDecimal) > 0)
      {
        errors.addMessage("FND", "FLEX-VAL OUT OF RANGE");
        errors.addToken("VALUE", toDisplay(val));
        errors.addToken("MINVALUE", toDisplay(minValue));
        errors.addToken("MAXVALUE", toDisplay(maxValue));
        result = false;
      }
    }
    catch (NumberFormatException exception)
    {
      errors.addMessage("FND", "FLEX-INVALID NUMBER");
      errors.addToken("NUMBER", val);
      result = false;
    }


    return result;
  }

  public int compare(String val1, String val2)
    throws IllegalArgumentException
  {
    int result = 0;

    // Nulls sort before any number, and two nulls compare equal. compareTo ignores scale, so "1.0"
    // and "1" give 0.
    if (val1 != null)
    {
      if (val2 != null)
      {
        try
        {
          result = new BigDecimal(val1).compareTo(new BigDecimal(val2));
        }
        catch (NumberFormatException n)
        {
          throw new IllegalArgumentException(
            "String failed to parse to a number: " + n.getMessage());
        }
      }
      else
        result = 1;
    }
    else
    {
      if (val2 != null)
        result = -1;
    }

    return result;
  }

  public String getBetweenSQL(String expr, String start, String end)
  {
    // This form allows null on both ends and adds the null checks.
    return getBetweenSQL(expr, true, start, true, end, true);
  }

  public String getBetweenSQL(String expr, boolean checkNulls, String start,
                              boolean startNull, String end,
                              boolean endNull)
  {
    // Arguments are inserted verbatim as SQL text. The is-null part lets a null expr qualify,
    // which between alone would not. nvl(start, expr) makes a null bound equal to the value
    // itself, so that side always passes.
    String result = "(";

    if (checkNulls && (startNull || endNull))
    {
      result = result + "((" + expr + " is null) and (";
      if (startNull)
        result = result + "(" + start + " is null)";

      if (startNull && endNull)
        result = result + " or ";

      if (endNull)
        result += "(" + end + " is null)";

      result = result + ")) or ";
    }

    result = result + "(fnd_number.canonical_to_number(" + expr + ") between ";
    if (startNull)
      result =
        result + "fnd_number.canonical_to_number(nvl(" + start + ", " +
        expr + "))";
    else
      result = result + "fnd_number.canonical_to_number(" + start + ")";

    result = result + " and ";

    if (endNull)
      result =
        result + "fnd_number.canonical_to_number(nvl(" + end + ", " + expr +
        "))";
    else
      result = result + "fnd_number.canonical_to_number(" + end + ")";

    result = result + ")) ";
    return result;
  }

  public String getDisplaySQL(TableColumn column)
  {
    String result = null;

    // Column type 6 holds a database number.
    if (column.getType() == 6)
      result = "to_char(" + column.getName() + ") ";
    else
    {
      // A non-number column holds canonical text using '.', so '.' is replaced for display unless
      // the locale already uses it.
      char oracleDecimalSeparator = getDisplayDecimalSeparator(appsContext);
      if (oracleDecimalSeparator == '.')
        result = column.getName() + " ";
      else
      {
        result = "replace(" + column.getName() + ", '" + '.' + "', '" +
          oracleDecimalSeparator + "') ";
      }
    }

    return result;
  }

  public String getValueSQL(TableColumn column)
  {
    String result = null;

    // Column type 6 holds a database number.
    if (column.getType() == 6)
      result = "fnd_number.number_to_canonical(" + column.getName() + ") ";
    else
      result = column.getName() + " ";

    return result;
  }

  /**
   * Get Display Decimal Separator for NumberFormat.
   * @param appsContext AppsContext
   * @return char decimal separator from locale
   */
  static char getDisplayDecimalSeparator(AppsContext appsContext)
  {
    AppsNumberFormatterContext context =
      new AppsNumberFormatterContext(appsContext);

    // Index 0 is the decimal separator and index 1 is the group separator. This is the same order
    // as CANONICAL_NUMERIC_CHARACTERS. A fresh context is built on every call.
    return context.getNumericChars()[0];
  }

  static char getDisplayGroupSeparator(AppsContext appsContext)
  {
    AppsNumberFormatterContext context =
      new AppsNumberFormatterContext(appsContext);

    return context.getNumericChars()[1];
  }

  private static final char CANONICAL_DECIMAL_SEPARATOR = '.';
  private static final char CANONICAL_GROUP_SEPARATOR = ',';
  /**
   * Order matters: decimal separator first, then group separator, matching the indexes read by the
   * two getters above.
   */
  private static final char[]
    CANONICAL_NUMERIC_CHARACTERS = new char[]
    {
      CANONICAL_DECIMAL_SEPARATOR,
      CANONICAL_GROUP_SEPARATOR
    };

    // string of zeros
  private static final String ZEROS =
    "0000000000000000000000000000000000000000";
  /**
   * Masks take prefixes of ZEROS and NINES. A prefix longer than their 40 characters throws
   * StringIndexOutOfBoundsException; for example, a floating format with maxSize 41 does this.
   */
  private static final String NINES =
    "9999999999999999999999999999999999999999";

  private int maxSize;
  private int precision;
  private boolean precisionNull;
  private String displayMask;
  private AppsContext appsContext;
  private String minValue;
  private String maxValue;
  private BigDecimal minValueBigDecimal;
  private BigDecimal maxValueBigDecimal;
}
