package oracle.apps.fnd.framework;

import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Key;
import oracle.jbo.Row;

/*****************************************************************************/
// Static helper methods for string handling, search conditions, date
// formats and arrays.
 public final class OACommonUtils
 {
  public static final String RCS_ID="$Header: OACommonUtils.java 120.9.12020000.11 2019/01/31 16:57:43 devuser ship $"; 
  /**
   * Evaluating this records the class version with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
 
  // SQL operators used for search conditions
  public final static String LIKE = " like ";
  public final static String EQUALS = " = ";
  public final static String NOT_EQUALS = " <> ";
  public final static String GREATER_THAN = " > ";
  public final static String LESSER_THAN = " < ";
  public final static String CONTAINS = " CONTAINS ";
  
 // ICX search conditions

  public final static String AIS        = "AIS";
  public final static String BNOT       = "BNOT";
  public final static String CCONTAIN   = "CCONTAIN";
  public final static String DSTART     = "DSTART";
  public final static String EEND       = "EEND";
  public final static String FGREATER   = "FGREATER";
  public final static String HAFTER     = "HAFTER";
  public final static String GLESS      = "GLESS";
  public final static String IBEFORE    = "IBEFORE";
  public final static String JNULL      = "JNULL";
  public final static String BETWEEN    = "BETWEEN";
/* FND InterMedia OracleText search conditions */  
  public final static String FND_AS_BETWEEN             = "BETWEEN";
  public final static String FND_AS_EXACT_PHRASE        = "EXACT_PHRASE";
  public final static String FND_AS_GREATER_THAN        = "GREATER_THAN";
  public final static String FND_AS_IS                  = "IS";
  public final static String FND_AS_LESS_THAN           = "LESS_THAN";
  public final static String FND_AS_MATCH_ALL           = "MATCH_ALL";
  public final static String FND_AS_MATCH_ANY           = "MATCH_ANY";
  public final static String FND_AS_MATCH_NONE          = "MATCH_NONE";
/* JRAD AdvancedSearch conditions */
  public final static String JRAD_AFTER            = "AFTER";
  public final static String JRAD_BEFORE           = "BEFORE";
  public final static String JRAD_CONTAIN          = "CONTAIN";
  public final static String JRAD_END              = "END";    
  public final static String JRAD_GREATER          = "GREATER";
  public final static String JRAD_IS               = "IS";
  public final static String JRAD_LESS             = "LESS";
  public final static String JRAD_NOT              = "NOT";
  public final static String JRAD_START            = "START";
  public final static String JRAD_NULLINCLUDE      = "NOT_INCLUDE_NULL";
  public final static String JRAD_BETWEEN         = "BETWEEN"; /* FND_AS_BETWEEN */


  public final static String CASE_INSENSITIVE_SEARCH  =   "caseInsensitiveSearch";
  /**
   * Separates key values in the text that getRowKeyHashCode hashes.
   */
  public final static String ROW_KEY_SEPERATOR = ":";
  
  /**
   * Returns the unsigned value (0 - 255) of a byte.
   * @param b the byte
   * @return int the unsigned value
   */
  public static int unsignedByteToInt( byte b ) {
    // The cast sign-extends, so the mask is needed: (byte)-1 gives 255, not -1.
    return (int) b & 0xFF;
  } // unsignedByteToInt

  public static Integer unsignedByteToInteger( byte b ) {
    return new Integer( (int) b & 0xFF );
  }

 /**
 *
  * Replaces all occurrences of <code>searchString</code> with <code>replaceString</code>
  * in <code>sourceString</code>
  * @param sourceString String on which search is to be performed.
  * @param searchString search string to be replaced.
  * @param replaceString String with which search string is replaced.
  *
  */
  public static String replace(String sourceString, String searchString, String replaceString)
  {
    String returnString = sourceString;

    // If source string is null do nothing
    if (sourceString == null || "".equals(sourceString))
        return sourceString;

    // If searchString is null do nothing
    if (searchString == null || "".equals(searchString))
        return sourceString;

    // A null replaceString deletes the matches. replace("a.b.c", ".", "::") gives "a::b::c".
    int pos = sourceString.indexOf(searchString);

    if (pos != -1)
        returnString = replaceInternal(sourceString, searchString, replaceString, null, null, pos);

    return returnString;
  }

 /**
  *
  * Replaces all occurrences of elements in <code>searchStrings</code> with
  * the corresponding element in <code>replaceStrings</code> in
  * <code>sourceString</code> for indexes upto the <code>noOfReplacements</code>
  *
  * @param sourceString String on which search is to be performed.
  * @param searchStrings array of Strings to be replaced.
  * @param replaceStrings array of Strings to replace the search Strings.
  * @param noOfReplacements indicates number of replacements that need to be done.
  *
  */
  public static String replace(String sourceString, String[] searchStrings, String[] replaceStrings, int noOfReplacements)
  {
    String returnString = sourceString;

    // If source string is null do nothing
    if (searchStrings == null || searchStrings.length <=0 || sourceString == null || "".equals(sourceString))
    {
       return sourceString;
    }

    // If the number of replacements is more than the length of the array
    // change it to the length of the array.
    if (noOfReplacements > searchStrings.length)
    {
      noOfReplacements = searchStrings.length;
    }

    StringBuffer sb = null;
    char[] ca = null;
    String oldStr, newStr;
    int pos=0;

    // Replacements run in array order, each on the result of the previous one, so later search
    // strings also see earlier replacements. For "a" with searchStrings {"a","b"} and
    // replaceStrings {"b","c"} the result is "c". A missing replaceStrings element counts as null,
    // and null deletes the matches.
    for(int i=0; i < noOfReplacements; i++)
    {
      newStr = searchStrings[i];
      if (replaceStrings.length > i)
      {
        oldStr = replaceStrings[i];
      }
      else
      {
         oldStr = null;
      }

      // sb and ca are only allocated at the first search string that occurs. Once allocated, they
      // are reused by every later replacement.
      if (sb == null && ca ==null) // we have not allocated the ca and sb.
      {
        if (searchStrings[i] != null && !"".equals(searchStrings[i]))
        {
          pos = returnString.indexOf(searchStrings[i]);

          if (pos != -1)
          {
            int length = returnString.length();
            sb = new StringBuffer(length);
            ca = new char[length];

            returnString = replaceInternal(returnString, newStr, oldStr, sb, ca, pos);
          }
        }
      }

      else if (searchStrings[i] != null && !"".equals(searchStrings[i])) // ca and sb are allocated reuse.
      {
        pos = returnString.indexOf(searchStrings[i]);
        returnString = replaceInternal(returnString, newStr, oldStr, sb, ca, pos);
      } // if searchStrings[i] != null

      // replaceInternal appends to the shared buffer, so it has to be emptied before the next
      // search string or the old result would be prepended.
      if (sb != null)
        sb.setLength(0);
    } // for

    sb = null;
    ca = null;
    return returnString;
  } // replace

 /**
  *
  * Implementation of replace.
  * @param sourceString String on which search is to be performed.
  * @param searchString search string to be replaced.
  * @param replaceString String with which search string is replaced.
  * @param sb StringBuffer which is used for replacement.
  * @param ca char[] used for replacement.
  * @param pos position of the first occurrence of searchString.
  */
  private static String replaceInternal(String sourceString, String searchString, String replaceString, StringBuffer sb, char[] ca, int pos)
  {
    if (searchString == null || "".equals(searchString))
         return sourceString;

    int position=pos;

    if (position == -1)
       return sourceString;

    int searchStrLen  = searchString.length();
    int sourceStrLen  = sourceString.length();

    String newStr     = replaceString;
    int newSize       = 0;
    char[] newCA      = null;

    if (newStr == null)
      newStr = "";

    if (sb == null) // Do not allocate a new SB
    {
       newSize = sourceStrLen;
       sb  = new StringBuffer(newSize);
    }

    int startOfTheCopy = 0;

    // A passed-in array shorter than the current source is not reused. This happens when an
    // earlier replacement made the string longer, and a local array is allocated instead.
    if (ca == null || ca.length < sourceStrLen)
    {
      newSize = sourceStrLen;
      newCA = new char[newSize];
      ca = newCA;
    }

    // The whole source is copied once so each unchanged stretch can be appended from the array.
    sourceString.getChars(0, sourceString.length(), ca, 0);

    while(position != -1)
    {
      sb.append(ca, startOfTheCopy, // start
                position - startOfTheCopy); // len of the copy

      sb.append(newStr);
      // The next search starts after the whole match, so matches never overlap. Replacing "aa"
      // with "b" in "aaa" gives "ba".
      startOfTheCopy = position + searchStrLen;
      position = sourceString.indexOf(searchString, startOfTheCopy);
    }

    sb.append(ca, startOfTheCopy, sourceStrLen - startOfTheCopy);

    return sb.toString();
  } // replaceInternal

 /**
  *
  * Method to set replaceString in sourceString at position pos.
  * @param sourceString string on which replacement is to be done.
  * @param replaceString string to be placed at position.
  * @param pos index in sourceString at which the string is to be replaced.
  * @param posToCopyFrom index from where the string is to be taken to complete the replacement.
  *   in search string.
  */
 public static String replaceSingleString(String sourceString, String replaceString, int pos, int posToCopyFrom)
 {
     // Return if the string is not valid for replacement
     if (!isValidForReplace(sourceString, pos))
         return sourceString;

     int sourceStrLen = sourceString.length();
     int sourceSize = sourceStrLen;

     if (posToCopyFrom > pos)
     {
         sourceSize = sourceSize - posToCopyFrom ;
     }
     else
     {
         sourceSize = 0;
     }


     if (replaceString == null)
         replaceString = "";

     // Worked example: "abcdef" with pos 2, posToCopyFrom 4 and "XY" gives sourceSize 2 and
     // "abXYef". With posToCopyFrom not greater than pos, the tail is dropped and the result is
     // "abXY".
     int newSize = sourceSize + pos + replaceString.length();
     StringBuffer sb = new StringBuffer(newSize);

     // One scratch array serves both the prefix of pos chars and the tail of sourceSize chars, so
     // it takes the larger of the two.
     char[] ca = new char[pos < sourceSize ? sourceSize:pos];

     sourceString.getChars(0, pos, ca, 0);
     sb.append(ca, 0, pos);
     sb.append(replaceString);

     if (posToCopyFrom > pos)
     {
         // getChars needs posToCopyFrom to be no greater than the source length.
         sourceString.getChars(posToCopyFrom, sourceString.length(), ca, 0);
         sb.append(ca, 0, sourceSize);
     }
     return sb.toString();
 }

 /**
  *
  * overloading the method for Strings and integers in order to avoid writing similar methods everywhere.
  * method to set replaceInt in sourceString at position pos.
  * @param sourceString string on which replacement is to be done.
  * @param replaceInt integer to be placed at position.
  * @param pos index in sourceString at which the string is to be replaced.
  * @param posToCopyFrom index from where the string is to be taken to complete the replacement.
  * in search string.
  */
  public static String replaceSingleString(String sourceString, int replaceInt, int pos, int posToCopyFrom)
  {
     // Return if the string is not valid for replacement
     if (!isValidForReplace(sourceString, pos))
         return sourceString;

     int sourceStrLen = sourceString.length();
     int sourceSize = sourceStrLen;

     if (posToCopyFrom > pos)
     {
         sourceSize = sourceSize - posToCopyFrom ;
     }
     else
     {
         sourceSize = 0;
     }

     // Only the initial capacity; the buffer grows if the integer text is longer than four
     // characters.
     int newSize = sourceSize + pos + 4; // for integers



     int isSmaller = pos < sourceSize ? sourceSize:pos ;
     StringBuffer sb = new StringBuffer(newSize);

     char[] ca = new char[isSmaller];

     sourceString.getChars(0, pos, ca, 0);
     sb.append(ca, 0, pos);
     sb.append(replaceInt);

     if (posToCopyFrom > pos)
     {
         sourceString.getChars(posToCopyFrom, sourceString.length(), ca, 0);
         sb.append(ca, 0, sourceSize);
     }

     return sb.toString();
  } // replaceSingleString(Integer)

 /**
  *
  * This method checks if the given parameters are valid for a replacement operation.
  * @param sourceString string on which replacement is to be done.
  * @param pos index in sourceString.
  */
  private static boolean isValidForReplace(String sourceString, int pos)
  {
     // If source string is null do nothing
     if (sourceString == null || "".equals(sourceString))
         return false;

     // If pos is out of range return
     if (pos < 0 || pos >= sourceString.length())
         return false;

     return true;
  } // isValidForReplace()

  // lookup tables for search conditions and date formats
  private static final Hashtable conditionHash      = new Hashtable(10);
  private static final Hashtable jradICXConditionsHash   = new Hashtable(10);
  private static final Hashtable oracleToJavaDateHash = new Hashtable(15);
  private static final Hashtable oracleRRRRToJavaDateHash = new Hashtable(15);

 /**
   *  Fills the lookup tables used by getCondition, getICXCondition
   *  and the date format conversions.
   */
   static
    {
       // ICX conditions
       conditionHash.put(AIS,  EQUALS);
       conditionHash.put(BNOT, NOT_EQUALS);
       conditionHash.put(CCONTAIN, LIKE);
       conditionHash.put(DSTART,   LIKE);
       conditionHash.put(EEND,     LIKE);
       conditionHash.put(FGREATER, GREATER_THAN);
       conditionHash.put(GLESS,    LESSER_THAN);
       conditionHash.put(HAFTER,   GREATER_THAN);
       conditionHash.put(IBEFORE,  LESSER_THAN);
       conditionHash.put(JNULL,    NOT_EQUALS);
       // FND InterMedia OracleText conditions
       conditionHash.put(FND_AS_GREATER_THAN, GREATER_THAN);
       conditionHash.put(FND_AS_LESS_THAN, LESSER_THAN);
       conditionHash.put(FND_AS_IS, EQUALS);
       conditionHash.put(FND_AS_EXACT_PHRASE, CONTAINS );
       conditionHash.put(FND_AS_MATCH_ALL,    CONTAINS );
       conditionHash.put(FND_AS_MATCH_ANY,    CONTAINS );
       conditionHash.put(FND_AS_MATCH_NONE,   CONTAINS );
       // JRAD AdvancedSearch conditions
       conditionHash.put(JRAD_IS, EQUALS);
       conditionHash.put(JRAD_NOT, NOT_EQUALS);
       conditionHash.put(JRAD_CONTAIN, LIKE);
       conditionHash.put(JRAD_START, LIKE);
       conditionHash.put(JRAD_END, LIKE);
       conditionHash.put(JRAD_GREATER, GREATER_THAN);
       conditionHash.put(JRAD_LESS, LESSER_THAN);
       conditionHash.put(JRAD_AFTER, GREATER_THAN);
       conditionHash.put(JRAD_BEFORE, LESSER_THAN);
       conditionHash.put(JRAD_NULLINCLUDE, NOT_EQUALS);
       // BETWEEN maps to the bare word "BETWEEN", without the surrounding spaces the other
       // operators have.
       conditionHash.put(JRAD_BETWEEN, BETWEEN); /* FND_AS_BETWEEN */
       conditionHash.put(FND_AS_BETWEEN, BETWEEN); /* JRAD_BETWEEN */

       jradICXConditionsHash.put(JRAD_AFTER, HAFTER);
       jradICXConditionsHash.put(JRAD_BEFORE, IBEFORE);
       jradICXConditionsHash.put(JRAD_CONTAIN, CCONTAIN);
       jradICXConditionsHash.put(JRAD_END, EEND);
       jradICXConditionsHash.put(JRAD_GREATER, FGREATER);
       jradICXConditionsHash.put(JRAD_IS, AIS);
       jradICXConditionsHash.put(JRAD_LESS, GLESS);
       jradICXConditionsHash.put(JRAD_NOT, BNOT);
       jradICXConditionsHash.put(JRAD_START, DSTART);
       jradICXConditionsHash.put(JRAD_NULLINCLUDE, JNULL);
       jradICXConditionsHash.put(JRAD_BETWEEN, BETWEEN); /* FND_AS_BETWEEN */

      oracleToJavaDateHash.put("DD-MM-RRRR",    "dd-MM-yyyy");
      oracleToJavaDateHash.put("DD-MON-RRRR",   "dd-MMM-yyyy");
      oracleToJavaDateHash.put("DD.MM.RRRR",   "dd.MM.yyyy");
      oracleToJavaDateHash.put("DD.MON.RRRR",  "dd.MMM.yyyy");
      oracleToJavaDateHash.put("DD/MM/RRRR",    "dd/MM/yyyy");
      oracleToJavaDateHash.put("DD/MON/RRRR",   "dd/MMM/yyyy");
      oracleToJavaDateHash.put("MM-DD-RRRR",    "MM-dd-yyyy");
      oracleToJavaDateHash.put("MM.DD.RRRR",    "MM.dd.yyyy");
      oracleToJavaDateHash.put("MM/DD/RRRR",    "MM/dd/yyyy");
      oracleToJavaDateHash.put("RRRR-MM-DD",    "yyyy-MM-dd");
      oracleToJavaDateHash.put("RRRR-MON-DD",   "yyyy-MMM-dd");
      oracleToJavaDateHash.put("RRRR.MM.DD",   "yyyy.MM.dd");
      oracleToJavaDateHash.put("RRRR.MON.DD",  "yyyy.MMM.dd");
      oracleToJavaDateHash.put("RRRR/MM/DD",    "yyyy/MM/dd");
      oracleToJavaDateHash.put("RRRR/MON/DD",   "yyyy/MMM/dd");

      oracleRRRRToJavaDateHash.put("DD-MM-RRRR",    "dd-MM-yy");
      oracleRRRRToJavaDateHash.put("DD-MON-RRRR",   "dd-MMM-yy");
      oracleRRRRToJavaDateHash.put("DD.MM.RRRR",   "dd.MM.yy");
      oracleRRRRToJavaDateHash.put("DD.MON.RRRR",  "dd.MMM.yy");
      oracleRRRRToJavaDateHash.put("DD/MM/RRRR",    "dd/MM/yy");
      oracleRRRRToJavaDateHash.put("DD/MON/RRRR",   "dd/MMM/yy");
      oracleRRRRToJavaDateHash.put("MM-DD-RRRR",    "MM-dd-yy");
      oracleRRRRToJavaDateHash.put("MM.DD.RRRR",    "MM.dd.yy");
      oracleRRRRToJavaDateHash.put("MM/DD/RRRR",    "MM/dd/yy");
      oracleRRRRToJavaDateHash.put("RRRR-MM-DD",    "yy-MM-dd");
      oracleRRRRToJavaDateHash.put("RRRR-MON-DD",   "yy-MMM-dd");
      oracleRRRRToJavaDateHash.put("RRRR.MM.DD",   "yy.MM.dd");
      oracleRRRRToJavaDateHash.put("RRRR.MON.DD",  "yy.MMM.dd");
      oracleRRRRToJavaDateHash.put("RRRR/MM/DD",    "yy/MM/dd");
      oracleRRRRToJavaDateHash.put("RRRR/MON/DD",   "yy/MMM/dd");
    }

/**
 * Maps a JRAD AdvancedSearch condition (case-insensitive) to the
 * corresponding ICX condition constant.
 * @param theCondition A string specifying the JRAD condition.
 * @return String The ICX condition, or null if theCondition is null or unknown.
 * @see oracle.apps.fnd.framework.OACommonUtils#getCondition(String)
 */
 public static String getICXCondition(String theCondition)
 {
     String operator = null;
     if (theCondition == null) return operator;
     // Unlike getCondition, an unknown condition gives null here, not a default.
     operator = (String) jradICXConditionsHash.get(theCondition.toUpperCase());
     return operator;
  }

/**
 * A method to look up a condition like less than, equals and greater and return the
 * SQL operator associated with that condition. Values like
 * =  <>   <   >    LIKE are pulled from the Hashtable; unknown conditions
 * give EQUALS.
 * @param theCondition A string specifying the condition (case-insensitive).
 * @throws OAException if theCondition is null or empty
 * @return String The operator of the condition.
 * @see oracle.apps.fnd.framework.OACommonUtils#getValue(String, String)
 * @see oracle.apps.fnd.framework.OACommonUtils#getValue(String, String[])
 */
  public static String getCondition(String theCondition)
  {

   if (theCondition == null || "".equals(theCondition))
   {
     OAException e = new OAException("FND", "CONDITION_IS_NULL");
     throw e;
   }

   // Lookup is case-insensitive because keys are stored upper case. An unknown condition falls
   // back to EQUALS.
   String operator = (String) conditionHash.get(theCondition.toUpperCase());

   if (operator == null || "".equals(operator))
   {
     operator = EQUALS;
   }

  return operator;
  }

 /**
  * A method to adjust a search value dependent on the condition.
  * For CONTAIN conditions the value is surrounded with % wildcards,
  * for START conditions a % is appended and for END conditions a % is
  * prepended, unless the value already has it. Other conditions return
  * the value unchanged.
  * @param theCondition A String value representing the condition.
  * @param theValue A String value of the query to be processed and
  * returned.
  * @throws OAException if theCondition is null or empty
  * @return String The adjusted value.
  * @see oracle.apps.fnd.framework.OACommonUtils#getCondition(String)
  * @see oracle.apps.fnd.framework.OACommonUtils#getValue(String, String[])
  */
  public static String getValue(String theCondition, String theValue)
  {

   if (theCondition == null || "".equals(theCondition))
   {
     OAException e = new OAException("FND", "CONDITION_IS_NULL");
     throw e;
   }

   String newValue = theValue;
   String testValue = theValue;
   StringBuffer buffer = new StringBuffer();

   if (testValue == null)
     testValue = "";

   // CONTAINS Condition. Add the % sign before and after
   if (theCondition.equals(CCONTAIN) || (theCondition.toUpperCase()).equals(JRAD_CONTAIN))
   {
     if (!testValue.startsWith("%"))
     {
       buffer.append("%");
     }

     buffer.append(theValue);

     if (!testValue.endsWith("%"))
     {
       buffer.append("%");
     }

     newValue = buffer.toString();

   } // DSTART-- START Condition. Add the % sign at the last.

   else if (theCondition.equals(DSTART) || (theCondition.toUpperCase()).equals(JRAD_START))
   {
     buffer.append(theValue);

     if (!testValue.endsWith("%"))
     {
       buffer.append("%");
     }

     newValue = buffer.toString();
   }
   // EEND-- END Condition. Add the % sign at the starting position.
   else if (theCondition.equals(EEND) || (theCondition.toUpperCase()).equals(JRAD_END))
   {
     if (!testValue.startsWith("%"))
     {
       buffer.append("%");
     }

     buffer.append(theValue);

     newValue = buffer.toString();
   }

   return newValue;
  }


/**
 * Joins a list of search keywords into a single OracleText query String.
 * MATCH_ALL joins with " & ", MATCH_ANY joins quoted values with " , "
 * and MATCH_NONE joins with " | ".
 *
 * @throws OAException When theValues is null or empty or theCondition
 * isn't one of "MATCH_ALL", "MATCH_ANY" or "MATCH_NONE"
 * @return String A single String representing the joined values.
 * @param theCondition one of "MATCH_ALL", "MATCH_ANY" or "MATCH_NONE".
 * @param theValues a String[] of single keywords or search elements
 * to be built into a Single String.
 * @see oracle.apps.fnd.framework.OACommonUtils#getValue(String, String)
 */
 public static String getValue(String theCondition, String[] theValues)
 {
  // Conditions are matched case-sensitively here, unlike getCondition.
  if ((theValues == null) || (theValues.length < 1) ||
   ( !(FND_AS_MATCH_ALL.equals(theCondition) ||
     (FND_AS_MATCH_ANY.equals(theCondition)) ||
     (FND_AS_MATCH_NONE.equals(theCondition)))))
  {
    OAException e = new OAException("FND", "INCORRECT_GET_VALUE");
    throw e;
  }

  StringBuffer sb = new StringBuffer();
  String separator = null;
  String fmt_value = null;
  int i = 0;

  // pick the separator for the condition
    separator = FND_AS_MATCH_ALL.equals(theCondition) ? " & " :
      ((FND_AS_MATCH_ANY.equals(theCondition)) ? " , " :  " | ");


  for (i = 0; i < theValues.length; i++)
  {
    // wrap "quote" values for some conditions
    fmt_value = FND_AS_MATCH_ANY.equals(theCondition) ?
      "'" + theValues[i] + "'" :theValues[i];

    sb = i == 0 ? sb.append(fmt_value)
      :sb.append(separator) .append(fmt_value);
  }

  return sb.toString();
 }

 /**
  * utility method to tokenize string to array using a StringTokenizer.
  *
  * @param theString String to split into a String[]
  * @param theRegex the delimiter characters
  * @return String[]
  */
 public static String[] tokenize(String theString, String theRegex)
 {

   // create a new tokenizer object
   StringTokenizer tokens_to_find =
      new StringTokenizer(theString, theRegex);

   //create a vector
   Vector clause_vector = new Vector();

   // read the tokens and add them to the vector
   while (tokens_to_find.hasMoreTokens())
   {
       clause_vector.addElement(tokens_to_find.nextToken());
   }

   // StringTokenizer never returns empty tokens, so consecutive delimiters add nothing.
   clause_vector.trimToSize();

   // convert the vector into a string array
   return (String[]) toArray(new String[0], clause_vector);
  }

 /**
  * Method to get a random number between a max and a min
  * example:  result = getRandom(20,1);
  *
  * @param theMax highest integer possible
  * @param theMin lowest integer possible
  * @return int random value between theMax and theMin
  *
  */
  public static int getRandom(int theMax, int theMin)
  {
       // Math.random() is below 1 and the cast truncates, so for theMax > theMin the result runs
       // from theMin up to theMax - 1. getRandom(20,1) gives 1 to 19, and equal bounds give
       // theMin.
       return (int) (theMin + (Math.random() * (theMax - theMin)));
  }

 /**
  * Copies all entries with non-null String keys from the source
  * hashtable into the receiver. Does nothing if either is null.
  * @param source hashtable
  * @param receiver hashtable
  *
  */
  public static void putAll(Hashtable source, Hashtable receiver)
  {
      if (source == null || receiver == null) return;

      Enumeration e = source.keys();
      String theKey = null;

      // If the destination object contains a key which is not in source
      // the key/value pair will remain in the destination object.

      while(e.hasMoreElements())
      {
        // Every key must be a String; any other key type throws ClassCastException.
        theKey = (String) e.nextElement();
        if (theKey != null)
        {
          receiver.put(theKey, source.get(theKey));
        }
      }

      return;
  }

  /**
  * Populate the elements of a Vector into an Object[].
  * A null Vector gives an empty array.
  */
  public static Object[] toArray(Vector v)
  {
    // The size is fixed before the walk, so the Vector must not change while it is copied.
    if (v == null) return new Object[0];
    Object[] ret = new Object[v.size()];

    Enumeration elementStatics = v.elements();
    int i=0;

    while(elementStatics.hasMoreElements())
    {
      ret[i++] = elementStatics.nextElement();
    }

    return ret;
  }

 /**
  * Populate the elements of the Vector into the given Object[].
  * If the given array is smaller, then a larger one of the same
  * component type will be allocated.
  * @param a Object array
  * @param v Vector converting to object
  * Method to convert Vector into Object array
  */
  public static synchronized Object[] toArray(Object[] a, Vector v)
  {
    int vSize = v.size();
    Object[] objArr = toArray(v);

    if (a.length < vSize)
    {
      // The new array keeps the component type of a, so callers can cast the result back. tokenize
      // relies on this for String[].
      a = (Object[]) Array.newInstance(a.getClass().getComponentType(), vSize);
    }

    // perform a copy operation to the given array a.
    System.arraycopy(objArr, 0, a, 0, vSize);

    if (a.length > vSize)
    {
      // As with Collection.toArray, a null right after the last element marks the end when the
      // given array was larger.
      a[vSize] = null;
    }

    return a;
  }

 /**
  * Converts an Oracle date format mask (with RRRR years) to a Java date
  * pattern with 4-digit years. Unknown or null masks give "MM/dd/yyyy".
  *
  * @param dateFormat a string in Oracle Date format
  * @return String the Java date pattern
  *
  */
  public static String oracleToJavaDateFormat(String dateFormat)
  {
      return oracleToJavaDateFormat(dateFormat, false);
  }

 /**
  * Converts an Oracle date format mask (with RRRR years) to a Java date
  * pattern with 4-digit years. When isDB is true, month names (MMM)
  * are replaced with month numbers (MM).
  */
  public static String oracleToJavaDateFormat(String dateFormat, boolean isDB)
  {
    // Masks are matched exactly as written, case-sensitively.
    String converted_date_format = dateFormat == null? null :
        (String) oracleToJavaDateHash.get(dateFormat);

    if (converted_date_format == null)
    {
      converted_date_format = "MM/dd/yyyy";
    }

    if (!isDB)
      return converted_date_format;
    // Numeric-month variant: "DD-MON-RRRR" becomes "dd-MMM-yyyy" and then "dd-MM-yyyy".
    return replace(converted_date_format, "MMM", "MM");
  }


  /**
    * Converts an Oracle date format mask (with RRRR years) to a Java date
    * pattern with 2-digit years. Unknown or null masks give "MM/dd/yy".
    */
  public static String oracleRRRRToJavaDateFormat(String dateFormat)
  {
          return oracleRRRRToJavaDateFormat(dateFormat, false);
  }


  /**
    * Converts an Oracle date format mask (with RRRR years) to a Java date
    * pattern with 2-digit years. When isDB is true, month names (MMM)
    * are replaced with month numbers (MM).
    */
  public static String oracleRRRRToJavaDateFormat(String dateFormat, boolean isDB)
  {
    // Same keys as the four-digit table, but every year becomes "yy", e.g. "RRRR/MM/DD" gives
    // "yy/MM/dd".
    String converted_date_format = dateFormat == null? null :
        (String) oracleRRRRToJavaDateHash.get(dateFormat);

    if (converted_date_format == null)
    {
      converted_date_format = "MM/dd/yy";
    }

    if (!isDB)
      return converted_date_format;
    return replace(converted_date_format, "MMM", "MM");
  }


  /**
   * Returns the full stack trace of the current call as a String.
   */
   public static String getCallStack()
   {
      // The Throwable is created here, so the first frame of the trace is getCallStack itself.
      return getStackTrace(new Throwable());
   } // getCallStack()

  /**
   * Returns the first frame of the given throwable's stack trace,
   * without the leading "at". Falls back to the first 120 characters
   * of the stack trace.
   */
   public static String getCallStackRootModule(Throwable theException)
   {
     String result_str = "";

     String full_stack_trace = getStackTrace(theException);

     StringReader reader = new StringReader(full_stack_trace);

     LineNumberReader lnr = new LineNumberReader(reader);

     try
     {
       lnr.readLine();
       // The first line of a printed trace is the exception text, the second is the first frame,
       // e.g. "at pkg.Cls.m(Cls.java:10)". The text after the first space is kept. A trace with no
       // frame line makes readLine return null, and the catch then applies.
       result_str = lnr.readLine().trim();
       // get rid of Java prefix
       int prefix_end_index = result_str.indexOf(" ");

       if (prefix_end_index != -1)
       {
         result_str = result_str.substring(prefix_end_index).trim();
       } // if #1

     }
     catch (Exception e)
     {
       result_str = full_stack_trace.substring(0, 120);
     }

     return result_str;
  } // getCallStackRootModule()

  /**
   * Converts an AOL/J ErrorStack into an OAException.
   * @param e The ErrorStack to be processed.
   * @return OAException built from the ErrorStack.
   */
  public static OAException processAOLJErrorStack(ErrorStack e)
  {
    return OAExceptionUtils.processAOLJErrorStack(e);
  }

/*************************************************************************
   *                 Misc public utility methods
   ************************************************************************/

  public static Object[] mergeArray(Object[] a1, Object[] a2)
  {
      // When either array is null the other one is returned as is, not copied.
      if (a1 == null) return a2;
      if (a2 == null) return a1;

      // The result is always an Object[], whatever the component
      // types of the given arrays.
      Object[] mergeArray = null;
      int count = 0;

      mergeArray = new Object[a1.length + a2.length];

      // count ends at a1.length, where the second loop starts writing.
      for (int i = 0; i < a1.length; count = ++i)
      {
       mergeArray[i] = a1[i];
      }

      for (int i = 0; i < a2.length; count++,i++)
      {
        mergeArray[count] = a2[i];
      }

      return mergeArray;
  }

 /**
  * @param a1 the array to test
  * @param a2 the array to test
  * @return <tt>true</tt> if the two arrays are equal, elementally.
  * If the arrays are of different length, they are considered unequal
  * here. Elements are compared with equals(), and two null elements
  * are equal.
  */
  public static boolean arrayEquals(Object[] a1, Object[] a2)
  {
      // The same array, or both null, is equal.
      if (a1 == a2) return true;
      if (a1 == null || a2 == null)
          return false;
      int length = a1.length;
      if (a2.length != length)
        return false;
      for (int i = 0; i < length; i++)
      {
        Object o1 = a1[i];
        Object o2 = a2[i];
        // Two null elements count as equal; otherwise equals() decides.
        if (!(o1 == null ? o2 == null : o1.equals(o2)))
          return false;
      }
      return true;
  } // arrayEquals


 /*********************************************************************************
 * Splits a String at each occurrence of a literal delimiter.
 * A trailing empty element is dropped.
 *
 * @param source String to split
 * @param delim subtoken delimiter
 * @return String[] elements
 */
public static String[] split(String source, String delim)
{
  Vector   vector = new Vector();
  String[] ret    = null;

  int startPos = 0;
  // A leading or inner empty element is kept, and only a single trailing one is dropped: "a,,b,"
  // gives {"a","","b"} and "a,," gives {"a",""}. An empty source gives an empty array.
  int endPos   = source.indexOf(delim, startPos);
  int delimLen = delim.length();

  while (endPos != -1)
  {
   vector.addElement(source.substring(startPos, endPos));

   startPos = endPos + delimLen;
   endPos = source.indexOf(delim, startPos);
  }

  String lastTerm = source.substring(startPos);

  if (lastTerm != null && !"".equals(lastTerm))
    vector.addElement(lastTerm);

  ret =  new String[vector.size()];
  vector.copyInto(ret);

  return ret;
}

 /**
   * Count the character occurence in a String
   * @param theString to be processed
   * @return int number of occurences
   */
    public static int countOccurence(String theString, char c)
    {
      if (theString == null || "".equals(theString)) return 0;

      int occurrence = 0;

      for (int i = 0; i < theString.length(); i++)
      {
        char temp = theString.charAt(i);
        if (temp == c)
          occurrence++;
      }

      return occurrence;
    } // countOccurence

 /****************************************************************************
  * Trims trailing blanks, i.e. " " and the ideographic space "\u3000".
  *
  * Line breaks ("\n", "\r") between the last non-blank character and
  * trailing blanks are removed along with those blanks; line breaks
  * that directly end the string after the text are kept.
  *
  * @param text A string to be inspected and returned trail trimmed
  * @return String the trimmed string, or text itself if nothing was trimmed
  */

 public static String rtrim(String text)
 {
    // Walks back from the end. Blanks after the last line break are removed, and line breaks that
    // only have text before them are kept: "abc\n  " gives "abc\n", "abc  \n" gives "abc" and
    // "abc\n" comes back as the same object. A string made only of blanks and line breaks gives
    // "".
    if (text == null) return text;

    int pos = text.length() - 1;
    int orig = pos;
    // set when line breaks were seen since the last blank
    int lswtb = 0;
    int newlines = 0;

    while (pos >= 0)
    {
      // blank spaces ascii or ideographic
      if (text.charAt(pos) == ' ' || text.charAt(pos) == '　')
      {
        lswtb = 0;
        newlines = 0;
      }
      else if (text.charAt(pos) == '\n' || text.charAt(pos) == '\r')
      {
        lswtb = 1;
        newlines++; // found a newline, to be removed
      }
      else if (lswtb != 0)
      {
        // pos is at the last text character, so adding the pending line-break count keeps those
        // breaks. For "abc\n  " pos is 2 and newlines is 1, so the result ends at index 3.
        pos = pos + newlines;
        lswtb = 0;
        newlines = 0;
        break;
      }

      // found some text and didn't have a newline to throw away
      else
        break;

      pos--;
    }

    if (pos ==  orig)
      return text;
    else
      return text.substring(0, pos + 1);
 } // rtrim

  public static final String getStackTrace(Throwable e)
  {
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }

  /*
   * Returns a single LIKE pattern matching attribute names that contain "oaFI".
   */
  public String[] getProviderAttributesForClear()
  {
     String[] result = new String[1];

     // The capacity fits "%oaFI%" exactly.
     StringBuffer sb = new StringBuffer("oaFI".length() + 2);
     sb = sb.append('%').append("oaFI").append('%');
     result[0] = sb.toString();

     return result;
  }

  /**
   * Pass in an Object array and the method returns a String composed of the
   * concatenation of all the members of the array.  Nulls are ignored.  If the
   * array is null or if all members are null the method returns an empty
   * String.
   */
  public static String concatObjectsAsStrings(Object[] papszContent)
  {
         if (papszContent == null)        return "";
         final int cElements = papszContent.length;
         StringBuffer output = new StringBuffer();

         for (int n=0; n<cElements; n++)
         {
           // toString() is called only on non-null elements, so null members add nothing.
           if (papszContent[n] != null)  output.append(papszContent[n].toString());
         }

            return (output.toString());
   } //concatObjectsAsStrings()

  /**
   * Pass in an Object array and the method returns a String composed of the
   * concatenation of all the members of the array, separated by pToken.
   * Null members are written as pNullToken.  If the array is null the method
   * returns an empty String.
   */
  public static String concatObjectsSeparatedByToken(Object[] papszContent, String pToken, String pNullToken)
  {
         if (papszContent == null)        return "";
         final int cElements = papszContent.length;
         StringBuffer output =  new StringBuffer(30);
         for (int n=0; n<cElements; n++)
         {
           // Separators go only between elements, and a null pToken joins without them.
           // {"a",null,"b"} with "," and "-" gives "a,-,b".
           if (n > 0 && pToken != null) output.append(pToken);
           if (papszContent[n] != null)  output.append(papszContent[n].toString());
           else output.append(pNullToken);
         }

            return (output.toString());
   } //concatObjectsSeparatedByToken()

   public static boolean isValidJoinCondition(String joinCondition)
   {
     // Null or empty counts as valid, and AND and OR are compared case-insensitively.
     return (joinCondition == null
          || "".equals(joinCondition)
          || OR.equalsIgnoreCase(joinCondition)
          || AND.equalsIgnoreCase(joinCondition));
   }



  // valid join conditions
  private static String AND = "AND";
  private static String OR = "OR";


/**
* Check if the given string is a valid email address.
* @param  theString. This string may contain the display name too. Example
*               - "John Doe <john.doe@mail.example>"
*               - "John Doe" <john.doe@mail.example>
*
* @return boolean. True if the supplied email address is a valid email string.
*                  Else, false.
*
* Note: Check for different valid/invalid combinations in different browsers, OS and versions before using!
*/
public static boolean isValidEmailAddress(final String theString)
 {
  return isValidEmailAddress(theString, false);
 }

public static boolean isValidEmailAddress(final String theString, boolean isDisplayNameSupported)
 {
  //Regex to check a bare email address; with display names, one or more spaces are allowed before "<"
  String EMAIL_PATTERN = "([a-zA-Z0-9._`!#$*&%+/=?^'{|}~-]+@[a-zA-Z0-9.&-]+\\.[a-zA-Z]{2,})";
  if(isDisplayNameSupported) {
    // With display names, an optional quoted or unquoted name followed by whitespace and '<' may
    // precede the address; the lookahead needs a '>' later on. The closing '>' itself is optional.
    EMAIL_PATTERN = "(?:(?:\"[^\"]+\"|[^@,\"]+)\\s+<(?=[^>]+>))?([a-zA-Z0-9._`!#$*&%+/=?^'{|}~-]+@[a-zA-Z0-9.&-]+\\.[a-zA-Z]{2,})(?:>)?";
  }
  final Pattern pattern = Pattern.compile(EMAIL_PATTERN);
  final Matcher matcher = pattern.matcher(theString);
  // matches() needs the whole string to fit, and the top-level domain needs at least two letters.
  return matcher.matches();
 }


 /**
  * To convert (marshal) the Dictionary[] into a String.
  * Entries are written as "key value className" separated by "&",
  * dictionaries are terminated by "?".
  */
 public static String convertDictArrayToString(Dictionary[] dictArry, String encoding) throws UnsupportedEncodingException
 {
     if(dictArry == null) return null;

     StringBuffer strBuff = new StringBuffer();

     for(int i = 0; i < dictArry.length; i++)
     {
         Dictionary dict = dictArry[i];
         Enumeration keys = dict.keys();
         while(keys.hasMoreElements())
         {
             // Keys must be Strings; a non-String key throws ClassCastException.
             String key = (String)keys.nextElement();
             Object value = null;
             if ( key != null )
             {
                value = dict.get(key);
                key = java.net.URLEncoder.encode(key, encoding);
             }
             if(value == null) continue;
             String strValue = null;
             //Escape the string as other String can contain the above punctuation.
             if(value instanceof String)
             {
                 strValue = (String) value;
             }
             else
             {
                 strValue = value.toString();
             }

             // URLEncoder turns ' ', '&' and '?' into "+", "%26" and "%3F". The separators
             // therefore only occur as delimiters. For a key "a" with Integer 5 the entry is "a 5
             // java.lang.Integer".
             String escapedValue = java.net.URLEncoder.encode(strValue, encoding);
             String className = java.net.URLEncoder.encode(value.getClass().getName(), encoding);

             strBuff.append(key + " " + escapedValue + " " + className + "&");
         }

         // Drops the '&' after the last entry of a non-empty dictionary before the '?' terminator.
         if(dict.size() > 0) strBuff.deleteCharAt(strBuff.length()-1);
         //Remove "&".
         strBuff.append("?");
     }

     return strBuff.toString();
 }

 /**
  * To convert (marshal) the Dictionary[] into a String using UTF-8 encoding.
  */
 public static String convertDictArrayToString(Dictionary[] dictionaryArray)
 {
     // The platform always supports UTF-8, so the catch only guards the checked exception. Null is
     // returned only if it is ever reached.
     try
     {
         return convertDictArrayToString(dictionaryArray, "UTF-8");
     }
     catch (java.io.UnsupportedEncodingException einU)
     {
      }
     return null;
 }


 /**
  * To convert a String made by convertDictArrayToString back into a Dictionary[].
  */
 public static Dictionary[] convertStringToDictArr(String inputStr, String encoding) throws UnsupportedEncodingException
 {
     if (inputStr == null)
     {
         return null;
     }

     //Each dictionary is terminated by '?'.
     StringTokenizer strTkns = new StringTokenizer(inputStr, "?");
     // The tokenizer skips empty tokens, so a dictionary written as a bare "?" (an empty one) gets
     // no slot and is not restored. The result array can then be shorter than the marshalled one.
     Dictionary strAry[] = new Dictionary[strTkns.countTokens()];

     int i = 0;
     String dictEntry;

     while(strTkns.hasMoreTokens())
     {
         dictEntry = strTkns.nextToken();
         StringTokenizer dictEntries = new StringTokenizer(dictEntry, "&");
         Dictionary strDict = new ArrayMap();

         while(dictEntries.hasMoreTokens())
         {
             String strToken = dictEntries.nextToken() ;
             // Spaces inside keys and values were encoded as '+', so a literal space only
             // separates key, value and class name.
             String[] strPair = strToken.split(" ");
             //If an entry is incomplete, skip it.
             if (strPair.length < 3) continue;

             String key = java.net.URLDecoder.decode(strPair[0], encoding);

             String value = java.net.URLDecoder.decode(strPair[1], encoding);
             String className = java.net.URLDecoder.decode(strPair[2], encoding);
             Object finalValue = null;

             // Only Timestamp, Date, Boolean and Integer are rebuilt. Any other class comes back
             // as its toString() text. Timestamp.valueOf and Date.valueOf read the text their
             // toString() wrote, and Integer.valueOf throws NumberFormatException on text that
             // isn't a number.
             if("java.sql.Timestamp".equals(className))
             {
                 finalValue = java.sql.Timestamp.valueOf(value);
             }

             else if("java.sql.Date".equals(className))
             {
                 finalValue = java.sql.Date.valueOf(value);
             }

             else if("java.lang.Boolean".equals(className))
             {
                 // Anything other than the exact text "true" restores as Boolean.FALSE.
                 finalValue = "true".equals(value)? Boolean.TRUE:Boolean.FALSE;
             }

             else if("java.lang.Integer".equals(className))
             {
                 finalValue = Integer.valueOf(value);
             }

             else
             {
                 finalValue = value;
             }

             //Other classes are kept as String.
             strDict.put(key, finalValue);
         }
         strAry[i++] = strDict;
     }

     return strAry;
 }


 public static Dictionary[] convertStringToDictArr(String inputStr)
 {
     try
     {
         // Decodes with UTF-8, the same encoding convertDictArrayToString(Dictionary[]) uses, so
         // the two round-trip.
         return convertStringToDictArr(inputStr, "UTF-8");
     }
     catch (java.io.UnsupportedEncodingException einU)
     {
      }
     return null;
 }


 /**
  * This is a public utility method to get hash code from a Row.
  *
  * @param row The row.
  * @return int hash code of the row's key values.
  */
 public static int getRowKeyHashCode(Row row)
 {
     String compositeHashCode = "";
     Key rowKey = null;

     // If row is null return 0.
     if (row != null)
     {
         rowKey = row.getKey();

         if (rowKey != null && rowKey.getKeyValues() != null)
         {
             Object[] keyArray = rowKey.getKeyValues();

             // For each entry, create a string :(colon) separated string to create
             // the hashCode for the row.
             for (int i=0; i < keyArray.length ; i++)
             {
                 // Keys {10,"A"} hash as "10:A". A null key value is written as "null". Values
                 // that contain ':' can give the same text as more values, e.g. {"a:b"} and
                 // {"a","b"}.
                 compositeHashCode += (i == (keyArray.length - 1)) ?
                                        keyArray[i] : keyArray[i] + ROW_KEY_SEPERATOR;
             }
         }
     }


     // A null row, null key or empty key array hashes the empty string, which is 0.
     return compositeHashCode.hashCode();

 }
/**
 * This is an overloaded public utility method to get hash code from a Object[].<br>
 * This is done assuming that the object is from a Row.
 *
 * @param  keyArray Object[] representing a row.
 * @return int hash code of the key values.
 */

public static  int getRowKeyHashCode(Object[] keyArray)
 {
     String compositeHashCode = "";

     // If row is null return 0.
     if (keyArray == null)
     {
         return 0;
     }

     // For each entry, create a string :(colon) separated string to create
        // the hashCode for the row.
        for (int i=0; i < keyArray.length ; i++)
        {
            // Builds the same text as the Row version, so both give the same hash for the same key
            // values.
            compositeHashCode += (i == (keyArray.length - 1)) ?
                                  keyArray[i] : keyArray[i] + ROW_KEY_SEPERATOR;
        }


     return compositeHashCode.hashCode();

 }
} // OACommonUtils
