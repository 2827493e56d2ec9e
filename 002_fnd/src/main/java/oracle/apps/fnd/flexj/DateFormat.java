/*
 * Converts date value-set values between three forms: the canonical 'YYYY/MM/DD HH24:MI:SS' text
 * kept as the stored value, the user's display format from AppsDateFormatter, and java.util.Date
 * objects. The constructor parses the optional canonical min and max bounds once so that
 * isValueInRange can compare Dates; a bound that fails to parse is reported as FLEX-VS BAD
 * DATERANGE and aborts construction. Validation methods add messages to the caller's ErrorStack
 * and return false or null rather than throw. The SQL helpers build text fragments for range
 * filters and for turning a column into display or canonical form.
 */
package oracle.apps.fnd.flexj;

import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

class DateFormat implements Formattable
{
  public static final String RCS_ID=
    "$Header: DateFormat.java 120.1.12020000.2 2015/03/02 11:01:04 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Longest stored string accepted; longer input fails isFormatValid with FLEX-VALUE TOO LONG
   * before any parsing is tried.
   */
  private final static int MAX_SIZE = 19;
  private final static String CANONICAL_DATE_MASK = "YYYY/MM/DD HH24:MI:SS";

  private AppsContext appsContext;
  private String minValue, maxValue;
  /**
   * Parsed forms of minValue and maxValue; each is non-null whenever its string is, because the
   * constructor throws otherwise.
   */
  private Date minValueDate, maxValueDate;

  DateFormat(String minValue, String maxValue, 
             String vsName, ErrorStack errorStack, AppsContext appsContext) 
      throws ValueSetException
  {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.appsContext = appsContext;

    if( minValue != null )
    {
      minValueDate = AppsDateFormatter.parseCanonical(minValue);
      if ( minValueDate == null )                                                        
      {
        errorStack.addMessage("FND", "FLEX-VS BAD DATERANGE");        
        errorStack.addToken("VSNAME", vsName);
        throw new ValueSetException(errorStack);
      }
    }

    if( maxValue != null )
    {
      maxValueDate= AppsDateFormatter.parseCanonical(maxValue);
      if (maxValueDate == null )                                                        
      {                                                                                
        errorStack.addMessage("FND", "FLEX-VS BAD DATERANGE");        
        errorStack.addToken("VSNAME", vsName);
        throw new ValueSetException(errorStack);                           
      }
      
    }
  }

  AppsContext getAppsContext()
  {
    return appsContext;
  }

  /**
   * Input that does not parse as canonical text is returned unchanged instead of reported.
   */
  public String toDisplay(String val)
  {
    String result = val;
    Date tempDate;
    
    tempDate = AppsDateFormatter.parseCanonical(val);
    if ( tempDate != null )
    {
      result = AppsDateFormatter.format(appsContext, tempDate);
    }
    
    return result;
  }
    
  /**
   * Reverse of toDisplay: parses user-format text with the AppsContext settings and returns its
   * canonical form. On failure it returns null and records FLEX-INVALID DATE with an example of
   * the user's mask.
   */
  public String toValue(String val, ErrorStack errorStack)
  {
    String result = null;
    Date tmpDate;


    tmpDate = AppsDateFormatter.parse(appsContext, val);
    if ( tmpDate != null)
    {
      result = AppsDateFormatter.formatCanonical(tmpDate);
    }
    else
    {
      errorStack.addMessage("FND", "FLEX-INVALID DATE");
      errorStack.addToken("DATE", val);
      errorStack.addToken("FORMAT", AppsDateFormatter.getDateFormatMaskExample(appsContext));
    }

    return result;    
  }

  public Object toValueObject(String val, ErrorStack errorStack)
  {
    Date result = AppsDateFormatter.parseCanonical(val);
    if ( result == null )
    {
      errorStack.addMessage("FND", "FLEX-INVALID DATE");
      errorStack.addToken("DATE", val);
      errorStack.addToken("FORMAT", CANONICAL_DATE_MASK);
    }
    return result;
  }

  /**
   * Strings are returned as given without any check, and Dates are formatted canonically; any
   * other type, including null, throws IllegalArgumentException.
   */
  public String formatValue(Object val, ErrorStack errorStack)
  {
      String result = null;
      if (val instanceof String)
      {
            result = (String)val;
      }
      else if (val instanceof Date)
      {
          result = AppsDateFormatter.formatCanonical((Date)val);
          if ( result == null )
          {
            errorStack.addMessage("FND", "FLEX-INVALID DATE");
            errorStack.addToken("DATE", val.toString());
            errorStack.addToken("FORMAT", CANONICAL_DATE_MASK);
          }
      }
      else
      {
          throw new IllegalArgumentException("val must be an instance of java.lang.String or java.util.Date");
      }
      return result;
  }

  /**
   * Accepts only exact canonical text: the string must parse and also reformat to itself, so text
   * the parser accepts but would write differently is rejected.
   */
  public boolean isFormatValid(String str, ErrorStack errorStack)
  {
    boolean result = true;    
    Date tmpDate;
    
    if( str.length() > MAX_SIZE )
    {
      errorStack.addMessage("FND", "FLEX-VALUE TOO LONG");
      errorStack.addToken("VALUE", str);
      errorStack.addToken("LENGTH", MAX_SIZE);
      result = false;
    }
    else
    {
      tmpDate = AppsDateFormatter.parseCanonical(str);

      if ( tmpDate != null )
      {
        if (!AppsDateFormatter.formatCanonical(tmpDate).equals(str))
        {
          result = false;
          errorStack.addMessage("FND", "FLEX-INVALID DATE");
          errorStack.addToken("DATE", str);
          errorStack.addToken("FORMAT", CANONICAL_DATE_MASK);
        }
      }
      else
      {
        result = false;
        errorStack.addMessage("FND", "FLEX-INVALID DATE");
        errorStack.addToken("DATE", str);
        errorStack.addToken("FORMAT", CANONICAL_DATE_MASK);
      }
    }
    return result;
  }

  /**
   * Bounds are inclusive, because only before() and after() fail, and a null bound leaves that
   * side open. Out-of-range messages show the value and the bounds in display form, and
   * unparseable input is reported as an invalid date.
   */
  public boolean isValueInRange(String str, ErrorStack errorStack)
  {
    boolean result = true;
    Date   tmpDate;

    tmpDate = AppsDateFormatter.parseCanonical(str);
    if ( tmpDate != null )
    {
      if( (minValue != null && tmpDate.before(minValueDate)) ||
          (maxValue != null && tmpDate.after(maxValueDate)) )
      {
        errorStack.addMessage("FND", "FLEX-VAL OUT OF RANGE");
        errorStack.addToken("VALUE", toDisplay(str));
        errorStack.addToken("MINVALUE", toDisplay(minValue));
        errorStack.addToken("MAXVALUE", toDisplay(maxValue));
        result = false;
      }
    }
    else
    {
      errorStack.addMessage("FND", "FLEX-INVALID DATE");
      errorStack.addToken("DATE", str);
      errorStack.addToken("FORMAT", CANONICAL_DATE_MASK);
      result = false;
    }
      
    return result;
  }

  /**
   * Compared as plain strings through CharacterFormat; fixed-width canonical text runs from year
   * down to second, so string order matches time order.
   */
  public int compare(String first, String second)
    throws IllegalArgumentException
  {
      return CharacterFormat.compareStrings(first, second);
  }

  public String getBetweenSQL(String col, String low, String high)
  {
    // Treats both bounds as literals and a null bound as unbounded.
    return getBetweenSQL(col,true,low,true,high,true);
  }

  /**
   * A literal bound is wrapped in nvl(bound, col), so a null bound matches any column value;
   * non-literal bounds are inserted as given. With treatNullAsInfinity set, a leading clause also
   * accepts rows whose column is null when a literal bound is null. For example, col C with
   * literals :L and :H and all flags true gives '(((C is null) and ((:L is null) or (:H is null)))
   * or (C between nvl(:L, C) and nvl(:H, C))) '.
   */
  public String getBetweenSQL(String col,
                              boolean lowIsLiteral, String low,
                              boolean highIsLiteral, String high,
                              boolean treatNullAsInfinity)
  {
      String sqlSubString = "(";
      if (treatNullAsInfinity && (lowIsLiteral || highIsLiteral))
      {
        sqlSubString = sqlSubString + "((" + col + " is null) and (";
        if (lowIsLiteral)
          sqlSubString = sqlSubString + "(" + low + " is null)";
        if (lowIsLiteral && highIsLiteral)
          sqlSubString = sqlSubString + " or ";
        if (highIsLiteral)
          sqlSubString = sqlSubString + "(" + high + " is null)";
        sqlSubString = sqlSubString + ")) or ";
      }
      
      sqlSubString = sqlSubString 
                     + "(" + col + " between ";
      if (lowIsLiteral)
        sqlSubString = sqlSubString + "nvl(" + low + ", " + col +")";
      else
        sqlSubString = sqlSubString + low;
      sqlSubString = sqlSubString +  " and ";
      if (highIsLiteral)
        sqlSubString = sqlSubString + "nvl(" + high + ", " + col +")";
      else
        sqlSubString = sqlSubString + high;
      sqlSubString = sqlSubString + ")) ";

      return sqlSubString;
  }

  /**
   * Type 2 columns go straight to fnd_date.date_to_displaydate; other columns are read as
   * canonical text and first converted with fnd_date.canonical_to_date.
   */
  public String getDisplaySQL(TableColumn col)
     
  {
    String retVal = null;
    if(col.getType() == 2)
    {
      retVal = "fnd_date.date_to_displaydate(" + col.getName() + ") ";
    }
    else
    {
      retVal = "fnd_date.date_to_displaydate(fnd_date.canonical_to_date(" + col.getName() + ")) ";        
    }

    return retVal;
  }
  

  /**
   * Counterpart of getDisplaySQL for stored values: type 2 columns are converted with
   * fnd_date.date_to_canonical, and others are selected as they are.
   */
  public String getValueSQL(TableColumn col)
  {
    String retVal = null;
    if(col.getType() == 2)
    {
      retVal = "fnd_date.date_to_canonical(" + col.getName() + ") ";
    }
    else
    {
      retVal = col.getName() + " ";        
    }

    return retVal;
  }

}
