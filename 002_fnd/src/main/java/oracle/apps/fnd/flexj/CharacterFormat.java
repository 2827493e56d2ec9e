package oracle.apps.fnd.flexj;

import java.math.BigInteger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;

/**
 * Formatter to convert data from stored format to user format and vice versa.
 * <p>
 * This class is not public.
 */
class CharacterFormat
implements Formattable
{
  public static final String RCS_ID="$Header: CharacterFormat.java 120.1.12020000.2 2015/03/02 10:57:53 bcoder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");
 

   // ----------------------------------------------------- string constants --
   private static final char CANONICAL_DECIMAL_SEPARATOR = '.';

   // ------------------------------------------------------- object fields --
   private int               maxSize;
   private boolean           zeroFill;
   private boolean           numbersOnly;
   private boolean           uppercaseOnly;
   private String            minValue;
   private String            maxValue;
   /**
    * maxSize '0' characters, used to pad zero-filled values. Set only when zeroFill is true,
    * otherwise null.
    */
   private String            zeros;
   private AppsContext         appsContext; 

   // ------------------------------------------------------- constructors --

   CharacterFormat(int     maxSize ,
                   boolean zeroFill,
                   boolean numbersOnly,
                   boolean uppercaseOnly,
                   String  minValue,
                   String  maxValue,
                   ErrorStack eStack,
                   AppsContext appsContext)
   {
     this.maxSize         = maxSize;
     this.zeroFill        = zeroFill;
     this.numbersOnly     = numbersOnly;
     this.uppercaseOnly   = uppercaseOnly;
     this.minValue        = minValue;
     this.maxValue        = maxValue;
     this.appsContext     = appsContext;

     if (zeroFill)
     {
       char[] zeroArray = new char[maxSize];

       for (int i = 0 ; i<zeroArray.length ; i++)
         zeroArray[i] =  '0';

       zeros            =  new String(zeroArray);
     }
   }

   // ---------------------------------------------- implemented interface --
   public String toDisplay(String val)
   {
     String displayString = val;

     // Only numeric formats swap the canonical '.' for the display separator. For example, "12.5"
     // becomes "12,5" when the display separator is ','.
     if (numbersOnly)
         displayString =
          val.replace(CANONICAL_DECIMAL_SEPARATOR,
                         NumberFormat.getDisplayDecimalSeparator(appsContext));
     return displayString;
   }

   public String toValue(String displayString, ErrorStack eStack)
   {
     String returnValue                       = null;
     boolean handledByZeroFill                = false;
     // displayString must not be null. Despite the name, group separators are removed only in the
     // numbersOnly path below.
     String displayStringWithoutGroups        = displayString.trim();

     // ZeroFill

     try
     {
       if (zeroFill) // handle zeroFill attribute
       {
         // check if the user has entered a numeric
         int num = (new BigInteger(displayStringWithoutGroups)).signum();
         handledByZeroFill = true;
 
         // Pads to maxSize, with the sign counting toward the length. With maxSize 5, "42" becomes
         // "00042" and "-42" becomes "-0042". Input at or over maxSize is returned unpadded.
         if (displayStringWithoutGroups.length() < maxSize)  
         {                                       // length smaller than max
           if (num < 0) // is negative
           {
             returnValue = "-" +
               zeros.substring(0,maxSize - displayStringWithoutGroups.length()) +
               displayStringWithoutGroups.substring(1);
           }
           else // is positive
             returnValue = 
               zeros.substring(0,maxSize-displayStringWithoutGroups.length()) +
               displayStringWithoutGroups;
         }
         else // is same length as max SIZE
           returnValue = displayStringWithoutGroups;
       }
     }
     catch(NumberFormatException e) {}

     if (!handledByZeroFill) 
     {
       if (numbersOnly) // does not need zeroFill handle numbersOnly
       {
         // The value is parsed in the user's number format. On success, group separators are
         // removed and the decimal separator becomes '.', so "1.234,5" becomes "1234.5". On
         // failure, null is returned and FLEX-INVALID NUMBER is pushed.
         if (AppsNumberFormatter.parse(appsContext, displayStringWithoutGroups) != null)
         {
           returnValue = 
             Utilities.replaceString(displayStringWithoutGroups, 
                String.valueOf(NumberFormat.getDisplayGroupSeparator(appsContext)),"");
           
           returnValue = returnValue.replace
             (NumberFormat.getDisplayDecimalSeparator(appsContext),
                                                  CANONICAL_DECIMAL_SEPARATOR);
         }
         else // the number cannot be parsed
         {
           eStack.addMessage("FND", "FLEX-INVALID NUMBER");
           eStack.addToken("NUMBER",displayStringWithoutGroups);
         }
       }
       else  // ZeroFill and numbersOnly attributes are not set
         if (uppercaseOnly)
           returnValue = displayStringWithoutGroups.toUpperCase();
         else
           returnValue = displayStringWithoutGroups;
     }
     
     return returnValue;
   }
   
   /**
    *  Convert a string to an internal value object (e.g. a Long or Float).
    *  This method performs the reverse of
    *  {@link #formatValue(Object, ErrorStack) formatValue}.
    *  If the input value is not found to be well-formed, parsable, or
    *  otherwise acceptable, the return value will be null and one or more
    *  diagnostic error messages will be added to the error stack.
    *  @param  value   the value in either external or internal form
    *  @param  eStack  a stack for any error messages that should arise
    *  @return a value object representing <code>value</code>
    *  @see    #formatValue(Object, ErrorStack)
    */
   public Object toValueObject(String value, ErrorStack eStack)
   {
    return value;
   } 
   
  /**
   *  Format a value object (e.g. a Long or Float) to a string.
   *  This method performs the reverse of
   *  {@link #toValueObject(String, ErrorStack) toValueObject}.
   *  If the input value is not found to be well-formed, parsable, or
   *  otherwise acceptable, the return value will be null and one or more
   *  diagnostic error messages will be added to the error stack.
   *  @param  val     the internal value object
   *  @param  eStack  a stack for any error messages that should arise
   *  @return external text representing <code>val</code>
   *  @see    #toValueObject(String, ErrorStack)
   */    
   public String formatValue(Object val, ErrorStack eStack)
   {
     String stringVal = null;
 
     // Only String values are accepted. Any other type, including null, throws
     // IllegalArgumentException.
     if (val instanceof String)
     {
       stringVal = (String) val;
     }
     else
     {
       throw new IllegalArgumentException(
           "val must be an instance of java.lang.String");
     }
 
     return stringVal;
   }    

   public boolean isFormatValid(String value, ErrorStack eStack)
   {
     boolean formatIsValid                  = true;
     boolean handledByZeroFill              = false;
     
     // The length check runs first. handledByZeroFill is reused as a flag that skips every later
     // check once a value is too long.
     if (value.length() > maxSize)
     {
       eStack.addMessage("FND", "FLEX-VALUE TOO LONG");
       eStack.addToken("VALUE",value);
       eStack.addToken("LENGTH",(int)maxSize);
       formatIsValid = false;

       handledByZeroFill = true;       // skips the remaining checks
     }

     try
     {
       if (!handledByZeroFill)
       {
         if (zeroFill)
         {
           (new BigInteger(value)).signum();
           handledByZeroFill = true;
           
           // A zero-filled integer must be exactly maxSize characters. With maxSize 5, "042" is
           // rejected. Non-integer input falls through to the checks below.
           if (value.length() != maxSize)
           {                                                    
             // a zero filled number must have exactly the maximum size
             eStack.addMessage("FND", "FLEX-INVALID NUMBER");
             eStack.addToken("NUMBER",value);
             formatIsValid = false;
           }                                           
         }
       }
     }
     catch(NumberFormatException e) {}
     
 	 if (!handledByZeroFill)
     {
	   if (numbersOnly)
 	   {
 	     // Numeric values are checked in canonical (stored) form, not display form.
 	     Number result = AppsNumberFormatter.parseCanonical(value);
 	     if (result == null)
 		 { 
            eStack.addMessage("FND", "FLEX-INVALID NUMBER");
 	        eStack.addToken("NUMBER",value);
 	        formatIsValid = false;
 		 }
 	   }
       else
         if (uppercaseOnly)
         {
           String uppercaseValue = value.toUpperCase();
           
           // Any lowercase character rejects the value, reported as FLEX-VALUE NOT FOUND.
           if (!uppercaseValue.equals(value))
           {
             eStack.addMessage("FND", "FLEX-VALUE NOT FOUND");
             eStack.addToken("VALUE",value);
             formatIsValid = false;   
           }  
         }
     }
     return formatIsValid;
   }
   
  public boolean isValueInRange(String value, ErrorStack eStack)
  {
    boolean badRange                  = false;
    
    // Comparison is lexical, so numeric order holds only for equal-length values such as
    // zero-filled ones. A null bound leaves that side open.
    if ((minValue != null && value.compareTo(minValue) < 0) ||
           (maxValue != null && value.compareTo(maxValue) > 0))
    {
      badRange = true;
      eStack.addMessage("FND", "FLEX-VAL OUT OF RANGE");
      eStack.addToken("VALUE", toDisplay(value));
      eStack.addToken("MINVALUE", minValue == null ? null : toDisplay(minValue));
      eStack.addToken("MAXVALUE", maxValue == null ? null : toDisplay(maxValue));
    }
    
    return !badRange;    
  }

   public int compare(String o1, String o2)
   throws IllegalArgumentException
   {
      return compareStrings(o1, o2);
   }
 
   static int compareStrings(String o1, String o2)
   {
    // null sorts before any non-null value. Two nulls compare equal.
    int comparison = 0;

    if (o1 != null)
    {
      if (o2 != null)
      {
        comparison = o1.compareTo(o2);
      }
      else
      {
        comparison = 1;
      }
    }
    else
    {
      if (o2 != null)
      {
        comparison = -1;
      }
      else
      {
        // o1 and o2 are both null... equivalent
      }
    }

    return comparison;
   }
   
   public String getBetweenSQL(String who, 
                               String lowerPredicate, 
                               String upperPredicate)
   { 
     // Treats both bounds as table columns, inclusive.
     return getBetweenSQL(who, true, lowerPredicate, true, 
                      upperPredicate, true);
   }
                              
   public String getBetweenSQL(String who,
                 boolean lowerInclusive,
                 String lowerValueOrTable, boolean lowerTable,
                 String upperValueOrTable, boolean upperTable)
   {
     // With who "V", inclusive and both bounds as columns "L" and "U", this builds "(((V is null)
     // and ((L is null) or (U is null))) or (V between nvl(L, V) and nvl(U, V))) ". nvl turns a
     // null column bound into an open bound. Literal bounds are inserted as given, and between is
     // always inclusive.
     String between = "(";

     if (lowerInclusive && (lowerTable || upperTable))
     {
       between = between + "((" + who + " is null) and (";
       if (lowerTable)
      {
        between = between + "(" + lowerValueOrTable + " is null)";
      }
       if (lowerTable && upperTable)
       {
         between = between + " or ";
       }
       if (upperTable)
       {
         between = between + "(" + upperValueOrTable + " is null)";
       }
       between = between + "))" + " or ";
     }
     
     between = between + "(" + who + " between ";
 
     if (lowerTable)
     {
       between = between + "nvl(" + lowerValueOrTable + ", " + who + ")";
     }
     else
     {
       between = between + lowerValueOrTable;
     }
     between = between + " and ";
     if (upperTable)
     {
       between = between + "nvl(" + upperValueOrTable + ", " + who + ")";
     }
     else
     {
      between = between + upperValueOrTable;
     }
     between = between + ")) ";
     return between;
   }
   
 
   public String getDisplaySQL(TableColumn column)
   {
     String myDisplaySQL = null;

     if (numbersOnly)
     {
       char displayDecimalSeparator =
                 NumberFormat.getDisplayDecimalSeparator(appsContext);

       // When the display separator is already '.', the column is used as is. The trailing space
       // lets callers append directly.
       if (displayDecimalSeparator == CANONICAL_DECIMAL_SEPARATOR)
       {
         myDisplaySQL = column.getName() + " ";
       }
       else
       {
         myDisplaySQL = "replace(" + column.getName() + ", '" +
                        CANONICAL_DECIMAL_SEPARATOR + "', '" +
                        displayDecimalSeparator + "') ";
       }
     }
     else
     {
       myDisplaySQL = column.getName() + " ";
     }

     return myDisplaySQL;
   }

   public String getValueSQL(TableColumn column)
   {
     return column.getName() + " ";
   }  
 }
