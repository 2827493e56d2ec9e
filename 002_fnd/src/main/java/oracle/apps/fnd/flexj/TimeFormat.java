/*
 * Parses, formats and validates time-of-day values for a value set whose maximum size picks one of
 * two masks: 5 characters for hours and minutes, and 8 to add seconds. The constructor fixes the
 * mask and pre-parses the optional bounds. Every later parse uses the Java mask, while error
 * tokens show the Oracle mask. Validation methods record failures in the caller's ErrorStack and
 * return null or false; the constructor throws ValueSetException instead.
 */
package oracle.apps.fnd.flexj;

import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

/** 
  * This class implements time formatting and validation for time
  * values.
  *
  */ 
class TimeFormat implements Formattable
{
  public final static String RCS_ID =
    "$Header: TimeFormat.java 120.1.12020000.2 2015/03/02 11:32:32 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  // Oracle and Java time masks for values of 5 and 8 characters.
  private final static String   ORACLE_TIME_MASK5    = "HH24:MI";
  private final static String   JAVA_TIME_MASK5      = "HH:mm";
  private final static String   ORACLE_TIME_MASK8    = "HH24:MI:SS";
  private final static String   JAVA_TIME_MASK8      = "HH:mm:ss";
    
  /**
   * After a successful construction this is always 5 or 8, and isFormatValid rejects any longer
   * text.
   */
  private int           maxSize;

  private String        minValue;
  private String        maxValue;
  /**
   * Each Date is set whenever its string bound is non-null, because the constructor throws
   * otherwise.
   */
  private Date          minValueDate;
  private Date          maxValueDate;
  private AppsContext   appsContext;
  private String        oracleTimeMask;
  private String        javaTimeMask;

  /**
   * The mask has to be chosen before the bounds are parsed, since parsing needs it. Each failure
   * adds its message to es and then throws with that same stack. A maxSize of 6, for example,
   * fails before either bound is read.
   */
  TimeFormat(int maxSize, String minValue, String maxValue, String vsName, ErrorStack es, AppsContext appsContext) throws ValueSetException
  {
    this.maxSize = maxSize;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.appsContext = appsContext;

    if (maxSize == 5) 
    {
      oracleTimeMask = ORACLE_TIME_MASK5;
      javaTimeMask = JAVA_TIME_MASK5;
    }
    else if (maxSize == 8)
    {
      oracleTimeMask = ORACLE_TIME_MASK8;
      javaTimeMask = JAVA_TIME_MASK8;
    }
    else
    {
      es.addMessage("FND", "FLEX-BAD TIME LENGTH");
      throw new ValueSetException(es);
    }

    if (minValue != null)
    {
      minValueDate = AppsDateFormatter.parse(minValue, javaTimeMask, Locale.US);

      if (minValueDate == null)
      {
        es.addMessage("FND", "FLEX-VS BAD DATERANGE");
        es.addToken("VSNAME", vsName);
        throw new ValueSetException(es);
      }
    }

    if (maxValue != null)
    {
      maxValueDate = AppsDateFormatter.parse(maxValue, javaTimeMask, Locale.US);

      if (maxValueDate == null)
      {
        es.addMessage("FND", "FLEX-VS BAD DATERANGE");
        es.addToken("VSNAME", vsName);
        throw new ValueSetException(es);
      }
    }

  }

  /** Returns the value unchanged; time values display as stored. **/
  public String toDisplay(String value)
  {
    return value;
  }


  /**
   * Trims the text, parses it, then formats it again, so the result is in mask form. A failed
   * parse records the error and returns null. A null display throws at the trim.
   */
  public String toValue(String display, ErrorStack es)
  {
    String value = null;
    display = display.trim();
    Date date = AppsDateFormatter.parse(display, javaTimeMask, Locale.US);

    if (date != null)
    {
      value = AppsDateFormatter.format(date, javaTimeMask, Locale.US);
    }
    else
    {
      es.addMessage("FND", "FLEX-INVALID TIME");
      es.addToken("TIME", display);
      es.addToken("FORMAT", oracleTimeMask);
    }

    return value;
  }

  /**
   * Returns the parsed Date rather than text, and parses the input without trimming it. On failure
   * it returns null after recording the error.
   */
  public Object toValueObject(String display, ErrorStack es)
  {
    Date value = AppsDateFormatter.parse(display, javaTimeMask, Locale.US);

    if (value == null)
    {
      es.addMessage("FND", "FLEX-INVALID TIME");
      es.addToken("TIME", display);
      es.addToken("FORMAT", oracleTimeMask);
    }

    return value;
  }

  /**
   * A String passes through unchanged and a Date is formatted with the mask. Anything else,
   * including null, throws IllegalArgumentException.
   */
  public String formatValue(Object val, ErrorStack es)
  {
    String formattedValue = null;
    if (val instanceof String)
    {
      formattedValue = (String) val;
    }
    else if (val instanceof Date)
    {
      formattedValue = AppsDateFormatter.format((Date) val, javaTimeMask, Locale.US);
      if (formattedValue == null)
      {
          es.addMessage("FND", "FLEX-INVALID TIME");
          es.addToken("TIME", val.toString());
          es.addToken("FORMAT", oracleTimeMask);
      }
    }
      else
      {
              throw new IllegalArgumentException("val must be an instance of java.lang.String or java.util.Date");
      }

      return formattedValue;
  }

  /**
   * Checks the length first, then requires that parsing and re-formatting reproduce the input
   * exactly. With maxSize 5, "12:30:00" fails as too long. If the parser accepts "9:05", the round
   * trip gives "09:05", which differs, so that value is rejected.
   */
  public boolean isFormatValid(String value, ErrorStack es)
  {
    boolean valid = true;

    if (value.length() > maxSize) 
    {
      es.addMessage("FND", "FLEX-VALUE TOO LONG");
      es.addToken("VALUE", value);
      es.addToken("LENGTH", maxSize);
      valid = false;
    }
    else
    {
      Date date = AppsDateFormatter.parse(value, javaTimeMask, Locale.US);
      if (date != null)
      {
        String testVal = AppsDateFormatter.format(date,javaTimeMask, Locale.US); 
        if (!testVal.equals(value))
        {
          es.addMessage("FND", "FLEX-INVALID TIME");
          es.addToken("TIME", value);
          es.addToken("FORMAT", oracleTimeMask);
          valid = false;
        }            
      }
      else
      {
        es.addMessage("FND", "FLEX-INVALID TIME");
        es.addToken("TIME", value);
        es.addToken("FORMAT", oracleTimeMask);
        valid = false;
      }
    }

    return valid;
  }

  /**
   * The bounds are inclusive, and a null bound leaves that side open. The code tests the string
   * bounds for null and then uses their Dates, which works because the constructor sets each Date
   * with its string.
   */
  public boolean isValueInRange(String value, ErrorStack es)
  {
    boolean validrange = true;

    Date date = AppsDateFormatter.parse(value, javaTimeMask, Locale.US);
    if (date != null)
    {
      if (((minValue != null) && date.before(minValueDate)) ||
          ((maxValue != null) && date.after(maxValueDate)))
      {
        es.addMessage("FND", "FLEX-VAL OUT OF RANGE");
        es.addToken("VALUE", toDisplay(value));
        es.addToken("MINVALUE", toDisplay(minValue));
        es.addToken("MAXVALUE", toDisplay(maxValue));
        validrange = false;
      }
    }
    else
    {
      es.addMessage("FND", "FLEX-INVALID TIME");
      es.addToken("TIME", value);
      es.addToken("FORMAT", oracleTimeMask);
      validrange = false;
    }

    return validrange;
  }

  /**
   * Compares the two strings through CharacterFormat without parsing them as times.
   */
  public int compare(String x, String y) throws IllegalArgumentException
  {
    return CharacterFormat.compareStrings(x,y);
  }

  public String getBetweenSQL(String x,String l,String u)
  {
    return getBetweenSQL(x, true, l, true, u, true);
  }

  /**
   * Inserts the arguments verbatim as SQL text. For column c and bounds :l and :u with all flags
   * true, it returns "(((c is null) and ((:l is null) or (:u is null))) or (c between nvl(:l, c)
   * and nvl(:u, c))) ". Here nvl compares c with itself when a bound is null, which opens that
   * side. With all flags false, it returns "((c between :l and :u)) ".
   */
  public String getBetweenSQL(String x, boolean addNullClause, String l, boolean addNullLowComparison, String u, boolean addNullUpComparison)
  {
      String bs = "(";

      // Optionally match rows where the value is null together with
      // a null lower or upper bound.
      if (addNullClause && (addNullLowComparison || addNullUpComparison))
      {
          bs = bs + "((" + x + " is null) and (";
          if (addNullLowComparison)
              bs = bs + "(" + l + " is null)";
          if (addNullLowComparison && addNullUpComparison)
              bs = bs + " or ";
          if (addNullUpComparison)
              bs = bs + "(" + u + " is null)"; 
          bs = bs + ")) or ";
      }
      bs = bs + "(" + x + " between ";
      if (addNullLowComparison)
          bs = bs + "nvl(" + l + ", " + x + ")";
      else
          bs = bs + l;
      bs = bs + " and ";
      if (addNullUpComparison)
          bs = bs + "nvl(" + u + ", " + x + ")";
      else
          bs = bs + u;

      return (bs + ")) ");
  }

  public String getDisplaySQL(TableColumn column)
  {
    return getValueSQL(column);
  }

  /**
   * A DATE column is converted to text with the Oracle mask, for example "to_char(col, 'HH24:MI')
   * ". Other column types are used by name. Both forms end with a space.
   */
  public String getValueSQL(TableColumn column)
  {
    String sql = null;

    if (column.getType() == TableColumn.DATE)
    {
      sql = "to_char(" + column.getName() + ", '" + oracleTimeMask + "') "; 
    }
    else
    {
      sql = column.getName() + " ";
    }

    return sql;
  }

}
