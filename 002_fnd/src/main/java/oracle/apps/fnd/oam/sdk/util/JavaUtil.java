package oracle.apps.fnd.oam.sdk.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;

/**
 * A set of utilities that are more easily implemented in Java.
 * 
 */
public class JavaUtil 
{
  public static final String RCS_ID =
    "$Header: JavaUtil.java 120.5 2008/02/21 16:44:36 devuser noship $";

  private static final String clNm = "oracle.apps.fnd.oam.sdk.util.JavaUtil";

  private static final boolean DEBUG = false;
  
  /**
   * true means ascending throughout this class, matching the sortOrder flags of sortList,
   * sortOrder and sortOrderForSQL.
   */
  public static final boolean ASCENDING  = true;
  public static final boolean DESCENDING = false;

  public static final String SQL_ASCENDING  = "asc";
  public static final String SQL_DESCENDING = "desc";

  private static final String QUESTION_MARK = "?";
  private static final String QUESTION_MARK_ENCODED = "Question~Mark";


  /**
   * Sort the java.util.List.
   * <p>
   * The caller does not need to worry about the Sorting algorithm to use.
   * You only pass it in a Comparator class and tell whether you want
   * the results sorted in ascending or descending order. 
   * @param list An object implementing java.util.List.
   * <li> On the way in,   required, not null.
   * <li> On the way out,  not touched.
   * @param comparator A java.util.Comparator.
   * <li> On the way in,   required, not null.
   * <li> On the way out,  not touched.
   * @param sortOrder true = ascending order.
   *                  false = descending order.
   * @return A sorted java.util.List. If the passed in list is empty,
   *         that same list is returned.
   * @exception ClassCastException if the list contains elements that are
   *            not comparable using the specified list's comparator 
   *            (i.e., comparator.compare(e1, e2)) throws a ClassCastException 
   *            for any elements e1 and e2 in the list.
   */
  public static List sortList( List       list,
                               Comparator comparator,
                               boolean    sortOrder )
    throws ClassCastException
  {
    // An empty list is returned as is. Otherwise the result is a new fixed-size list from
    // Arrays.asList, whose add and remove throw UnsupportedOperationException, and the input list
    // is left unchanged.
    if (list.size() == 0)
      return list;

    boolean onlyOneValue = false;
    int firstElem = 0;
    int lastElem  = list.size()-1;

    Object[] array = list.toArray();
    Arrays.sort(array, comparator);

    // After sorting, first and last comparing equal means every element compares equal, given a
    // consistent comparator. A one-element list always lands here.
    if(comparator.compare(array[firstElem], array[lastElem])==0)
        onlyOneValue = true;

    // Arrays.sort is stable, so an all-equal list keeps its input order after sorting. This
    // reversal then returns it in reverse input order, whatever sortOrder is. E.g. [x, y] with a
    // comparator calling them equal comes back as [y, x].
    if(sortOrder==false || onlyOneValue==true)
       array = reverseArray(array);

    return Arrays.asList(array);
  }

  /**
   * Unlike the java.util overload, there is no empty or all-equal check here. An empty list yields
   * an empty list, and DESCENDING simply reverses the stable ascending order.
   */
  public static com.sun.java.util.collections.List sortList(
                                  com.sun.java.util.collections.List list,
                                  com.sun.java.util.collections.Comparator comparator,
                                  boolean    sortOrder )
    throws ClassCastException
    {
      Object[] array = list.toArray();
      com.sun.java.util.collections.Arrays.sort(array, comparator);

      if(sortOrder==DESCENDING)
       array = reverseArray(array);

      return com.sun.java.util.collections.Arrays.asList(array);
    }

  /** 
   * Same as sortList for the com.sun.java.util.collections classes.
   * 
   * */
   public static com.sun.java.util.collections.List sortList118(
      com.sun.java.util.collections.List list,
      com.sun.java.util.collections.Comparator comparator, boolean sortOrder)
      throws ClassCastException
    {
           // This resolves to the com.sun.java.util.collections overload above because of the
           // argument types.
           return sortList( list, comparator, sortOrder );
    }

  /**
   * Returns a new array of the same length and leaves original unmodified. The elements themselves
   * are shared, not copied.
   */
  public static Object[] reverseArray( Object[] original )
  {
    String methodName = "reverseArray";

    int len = original.length;

    Object[] reversed = new Object[len];
    for (int i = 0; i < len; i++)
      reversed[i] = original[len-i-1];

    return reversed;
  }


  /**
   * Compares its two int arguments for order. Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal 
   * to, or greater than the second.
   */
  public static int compare( int a,
                             int b )
  {
    int retVal;

    if (a < b)
      retVal = -1;
    else
      if (a == b)
        retVal = 0;
      else
        retVal = 1;

    return retVal;
  }

  /**
   * Compares its two long arguments for order. Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal 
   * to, or greater than the second.
   */
  public static int compare( long a,
                             long b )
  {
    int retVal;

    if (a < b)
      retVal = -1;
    else
      if (a == b)
        retVal = 0;
      else
        retVal = 1;

    return retVal;
  }


  /**
   * Compares its two float arguments for order. Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal 
   * to, or greater than the second.
   */
  public static int compare( float a,
                             float b )
  {
    int retVal;

    // A NaN argument fails both tests, so NaN yields 1 in either position, including compare(NaN,
    // NaN). -0.0f and 0.0f compare equal.
    if (a < b)
      retVal = -1;
    else
      if (a == b)
        retVal = 0;
      else
        retVal = 1;

    return retVal;
  }


  /**
   * Compares its two Date arguments for order. Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal 
   * to, or greater than the second.
   * <p>
   * If the first argument is null then the second argument greater.
   * If the second argument is null then the first argument is greater.
   * If both are null, they are equal.
   */
  public static int compare( Date a,
                             Date b )
  {
    int retVal;

    if (a == null)
    {
      if (b == null)
        retVal = 0;
      else
        retVal = -1;
    }
    else
    {
      if (b == null)
        retVal = 1;
      else
        retVal = a.compareTo(b);
    }

    return retVal;
  }


  /**
   * Compares its two String arguments for order. Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal 
   * to, or greater than the second.
   * <p>
   * If the first argument is null then the second argument greater.
   * If the second argument is null then the first argument is greater.
   * If both are null, they are equal.
   * <p>
   * The comparison is case sensitive.
   */
  public static int compare( String a,
                             String b )
  {
    return compare(a, b, false);
  }


  /**
   * Compares its two String arguments for order. Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal 
   * to, or greater than the second.
   * <p>
   * If the first argument is null then the second argument greater.
   * If the second argument is null then the first argument is greater.
   * If both are null, they are equal.
   * <p>
   * The comparison may be case sensitive or not, depending on the
   * value of the caseInsensitive flag. 
   * @param a         String to compare.
   * @param b         String to compare against.
   * @param caseInsensitive true if the comparison should be case insenstitive.
   */
  public static int compare( String a,
                             String b,
                             boolean caseInsensitive )
  {
    int retVal;

    if (a == null)
    {
      if (b == null)
        retVal = 0;
      else
        retVal = -1;
    }
    else
    {
      if (b == null)
        retVal = 1;
      else
      {
        if (caseInsensitive)
          retVal = a.compareToIgnoreCase(b);
        else
          retVal = a.compareTo(b);
      }
    }

    return retVal;
  }


  /**
   * Compares two objects with different implementations of equals methods.
   * comparing nulls and objects of different classes helps.   
   */
  public static boolean areEqual( Object obj1,
                                  Object obj2 )
  {
    boolean isEqual = false;

    if (obj1 == null)
    {
      if (obj2 == null)
        isEqual = true;
    }
    else
    {
      if (obj2 != null)
      {
        // Objects of different runtime classes are never equal here, even when their equals would
        // say so. E.g. an ArrayList and a LinkedList with the same elements are unequal.
        if (obj1.getClass() == obj2.getClass())
          isEqual = obj1.equals(obj2);
      }
    }
    
    return isEqual;
  }


  /**
   * Compare two objects with different implementations of equals methods 
   * that are assumed to be in the same sort order.
   * <p>
   * Cannot safely be used with objects that are not static, such as
   * credentials, because their sort order may be different from one
   * reading to the next. 
   */
  public static boolean areSortedListsEqual( List list1,
                                             List list2 )
  {
    boolean isEqual = false;

    if (list1 == null)
    {
      if (list2 == null)
        isEqual = true;
    }
    else
    {
      if (list2 != null)
      {
        // The lists must share a runtime class as well as a size. Elements are then compared by
        // position with areEqual, and the loop stops at the first mismatch.
        if (list1.getClass() == list2.getClass())
        {
          int size = list1.size();
          if (size == list2.size())
          {
            isEqual = true;
            for (int i=0; i<size && isEqual; i++)
            {
              isEqual = areEqual(list1.get(i), list2.get(i));
            }
          }
        }
      }
    }
    
    return isEqual;
  }



  /**
   * Compare two objects with different implementations of equals methods 
   * without the assumption that the objects are in the same sort order.
   * <p>
   * Can be used with objects that are not static, such as credentials, 
   * because their sort order may be different from one reading to 
   * the next. 
   */
  public static boolean areListsEqual( List list1,
                                       List list2 )
  {
    boolean isEqual = false;

    if (list1 == null)
    {
      if (list2 == null)
        isEqual = true;
    }
    else
    {
      if (list2 != null)
      {
        if (list1.getClass() == list2.getClass())
        {
          int size = list1.size();
          if (size == list2.size())
          {
            isEqual = true;  // may be proved false when checking contents 

            Object element;
            boolean contains;
            List list2Flags = new ArrayList();
            // Each element of list1 is looked up in list2 with areEqual, so order is ignored and
            // the check costs up to size × size comparisons.
            for (int j=0; j<size; j++)
            {
              element = list1.get(j);

              // Make sure list2 contains the element, 
              // and that it is not one that has already been used.

              contains = false;
              for (int k=0; k<size; k++)
              {
                Integer kInt = new Integer(k);
                if ( !list2Flags.contains(kInt) &&
                     areEqual(element, list2.get(k)) )
                {
                  contains = true;
                  list2Flags.add(kInt);
                  // Setting k to size ends the search at the first match.
                  k = size;
                }
              }

              if (contains == false)
              {
                isEqual = false;
                // Setting j to size stops the check at the first element of list1 with no match in
                // list2.
                j = size;
              }
            }
          }
        }
      }
    }
    
    return isEqual;
  }


  public static String sortOrder( boolean sortOrder )
  {
      String retVal = "ascending";

    if (sortOrder == false)
      retVal = "descending";

    return retVal;
  }

  public static String sortOrderForSQL( boolean sortOrder )
  {
    String retVal = SQL_ASCENDING;

    if ( sortOrder == false )
      retVal = SQL_DESCENDING;

    return retVal;
  }


  /**
   * Takes a delimited string of values and returns a string
   * suitable for use in a SQL clause. Single quotes inside the
   * values are doubled.
   * <p>
   * <strong>NOTE:</strong> It may not be able to handle multi-byte characters.
   * @param values            a delimited list of string values, such as 
   *                          "ONE,TWO,THREE,FOUR" where the delimiter is ","
   * @param delimeters        characters that delimit the individual values 
   * @return a string useful for SQL IN comparisons, such as
   *                    "'ONE', 'TWO', 'THREE', 'FOUR'".
   */
  public static String makeSQLString( String values, 
                                      String delimeters )
  {
    String retVal = null;

    // With no delimiters, the whole value becomes one quoted literal. A null values gives null.
    if ( delimeters == null && values != null )
      retVal = "\'" + values.replace("'", "''") + "\'";
    else
    if ( values != null )
    {
      StringTokenizer tokenizer = 
          new StringTokenizer(values, delimeters);

      // StringTokenizer skips empty tokens, so "A,,B" gives 'A', 'B'. A values string that is
      // empty or holds only delimiter characters makes this nextToken throw
      // NoSuchElementException. Quotes are doubled: "O'K,X" gives "'O''K', 'X'".
      retVal = "\'" + tokenizer.nextToken().replace("'", "''") + "\'";

      while (tokenizer.hasMoreTokens())
      retVal += ", \'" + tokenizer.nextToken().replace("'", "''") + "\'";
    }

    return retVal;
  }

  public static String prefix( String input,
                               char prefixChar,
                               int finalLen )
  {
    // A finalLen at or below the input length adds nothing and never truncates. E.g. prefix("1",
    // '0', 5) gives "00001", while prefix("123456", '0', 5) returns "123456".
    int len = finalLen - input.length();
    String prefix = "";
    for (int i=0; i<len; i++)
      prefix += prefixChar;

    String retVal = prefix + input;

    return retVal;
  }


  /**
   * Return true if the String is null, empty, or 
   * contains only whitespace characters. 
   */
  public static boolean isNullOrEmpty( String input )
  {
    boolean retVal = false;

    // trim drops every character up to U+0020, so a string of control characters alone also counts
    // as empty.
    if (input == null  ||  input.trim().length() < 1)
      retVal = true;

    return retVal;
  }


  /**
   * Return true if the List is null or is empty.
   */
  public static boolean isNullOrEmpty( List inList )
  {
    boolean retVal = false;

    if (inList == null  ||  inList.isEmpty())
      retVal = true;

    return retVal;
  }


  public static String toDelimitedString(List list, String delimiter)
  {
      String resultStr = null;
      int size = 0;
      String delimToUse = delimiter;
      int i = 0;

      // A null or empty list yields null, not an empty string. A null delimiter means ";", and
      // null elements print as empty text: [a, null, b] with "," gives "a,,b".
      if( list != null && list.size() > 0)
      { 
          boolean isFirst = true;

          size = list.size();
          if(delimiter == null)
            delimToUse = ";";
 
          for(i = 0; i < size; i++)
          {
             Object element = list.get(i);
             if(element == null)
               element = "";
             if(isFirst == true)
             {
                resultStr = element.toString();
                isFirst = false;
             }
             else
                resultStr = resultStr + delimToUse + element.toString();
          }
      }
      return resultStr;
  }

  /**
   * Clone the passed in Dictionary, i.e. create a duplicate
   * available as a new Dictionary object. Note that the values
   * in the Dictionary are assumed to be Strings.
   *
   * @param original The Dictionary to duplicate.
   * @return The duplicate Dictionary.
   */
  public static Dictionary clone( Dictionary original )
  {
    if (original == null) 
      return null;

    ArrayMap copy = new ArrayMap();
    Enumeration key_iter;
    for (key_iter = original.keys(); 
          key_iter != null && key_iter.hasMoreElements();) 
    {
      // Keys and values must be Strings; any other type throws ClassCastException. The copy is a
      // new ArrayMap, so later puts or removes on it leave original unchanged.
      String key = (String)key_iter.nextElement();
      String value = (String)original.get(key);
      copy.put(key, value);
    }

    return copy;
  }


  /**
   * Find and replace occurrences of the string stringToFind with the string 
   * replaceWithStr within the thisText String. 
   * @param thisText text to search in.
   * @param stringToFind string to search for within this text.
   * @param replaceWithStr string to replace the stringToFind with.
   * @return the replacement string.
   */
  public static String replace( String thisText,
                                String stringToFind,
                                String replaceWithStr )
  {
    String retVal = thisText;
    String replaceWith = null;

    // make sure it makes sense to continue
    if (replaceWithStr == null)
      replaceWith = "";
    else
      replaceWith = replaceWithStr;

    // Null thisText, a null or empty stringToFind, or a stringToFind equal to replaceWithStr
    // returns thisText unchanged. A null replaceWithStr removes every occurrence.
    if (    thisText     != null
         && stringToFind != null
         && !stringToFind.equals("")
         && !areEqual(stringToFind, replaceWithStr) )
    {
      boolean keepLooking = true;
      int startPos        = 0;
      int begFound        = 0;

      int findLen = stringToFind.length();

      while (keepLooking)
      {
        begFound = retVal.indexOf( stringToFind, startPos );

        if (begFound > -1)
        {
          // The next search starts at match + replacement length, just past the inserted text.
          // E.g. "ABC" to "P" found at 3 restarts at 4. "T" to "ATA" found at
          // 0 restarts at 3, just past the inserted text, so the T inside it is not found again.
          startPos = begFound + replaceWith.length();

          if (begFound == 0)
            retVal = replaceWith + retVal.substring( findLen );
          else
          {
            retVal = retVal.substring( 0, begFound ) +
                     replaceWith +
                     retVal.substring( begFound + findLen );
          }
        }
        else
          keepLooking = false;
      }
    }

    return retVal;
  }



  /** 
   * Determine if we are running on a Windows platform.
   * Needed for functions that behave differently on Windows than 
   * on Unix, like getting environment variables from the system.
   * @return true on a Windows OS, false otherwise.
   */
  public static boolean isWindowsPlatform()
  {
    // Get the "os.name" property.  Return TRUE if the
    //  property exists and starts with "Windows".
    String os = System.getProperty("os.name");

    if (os != null  &&  os.startsWith("Windows"))
      return true;
    else
      return false;
  }



  /**
   * Convert a string with delimited tokens to an ArrayMap object.
   * Each token is split at "=" into a key and a value.
   * @param values            String representation, "R2=Release 12"
   * @param delimeters        characters that delimit the individual 
   *                          key=value pairs, ";" for example. 
   * @return ArrayMap instance. If no values or no delimiters were passed,
   *         null.
   */
  public static ArrayMap toArrayMap( String values,
                                     String delimeters )
  {
    ArrayMap arrayMap = null;

    if (  ! isNullOrEmpty(values) 
          && delimeters != null    )
    {
      arrayMap = new ArrayMap();
      StringTokenizer tokenizer = new StringTokenizer(values, delimeters);
      while (tokenizer.hasMoreTokens())
      {
        String oneValue = tokenizer.nextToken();
        // Only the first two "=" pieces are kept. "a=b=c" maps a to b, "a" alone maps a to "", and
        // "=x" maps x to "" because empty tokens are skipped.
        StringTokenizer tokenizer2 = new StringTokenizer(oneValue, "=");
        String productCodeValue = tokenizer2.nextToken();
        String definedInValue = "";
        if (tokenizer2.hasMoreTokens())
          definedInValue = tokenizer2.nextToken();
        arrayMap.put(productCodeValue, definedInValue);
      }
    }

    return arrayMap;
  }


  /**
   * Merge values that occurred in the second list into the first, i.e.
   * elements that are not already in the first list get added to the end.
   * Duplicates are suppressed.
   * If either list is null, nothing is merged.
   */
  public static void mergeUniqueElements( List to, List from )
  {
    // Elements are matched with contains, that is, with equals. Because to grows as elements are
    // added, duplicates within from are added only once. to must accept add, which a list returned
    // by sortList does not.
    if ( to != null  &&  from != null  &&  from.size() != 0 )
    {
      Object o;
      int size = from.size();
      for ( int i=0; i<size; i++ )
      {
        o = from.get(i);
        if ( !to.contains(o) )
          to.add( o );
      }
    }
  }



  /**
   * Encode the Queston Mark character (?) in the string for use in
   * URL data. Note that this should be called for each query parameter 
   * that may have a question mark in it.
   * The format for this encoding is "Question~Mark".
   */
  public static String encodeForQuestionMark( String original )
  {
    return replace( original, QUESTION_MARK, QUESTION_MARK_ENCODED );
  }


  /**
   * Decode the Queston Mark character (?) in the string received from URL data.
   * The format for this encoding is "Question~Mark".
   */
  public static String decodeForQuestionMark( String original )
  {
    // Every "Question~Mark" becomes "?", including one that was already in the text before
    // encoding.
    return replace( original, QUESTION_MARK_ENCODED, QUESTION_MARK );
  }


  /**
   * Get platform specific symbol that separates elements of PATH. 
   */
  public static String getPathSeparator()
  {
    // Falls back to an upper-case key when the standard one is absent, and returns null if neither
    // is set.
    String retVal = System.getProperty("path.separator");
    if (retVal == null)
      retVal =  System.getProperty("PATH.SEPARATOR");

    return retVal;
  }


  /**
   * Make a separated list of values to have one value 
   * per line by appending "<br>" after each separator.
   * @param atext any text
   * @param delim a delimiter that separates each item in the text.
   *              If null, try each of the most likely separators.
   * @return modified text
   */
  public static String addNewLine( String atext,
                                   String delim )
  {
    String delimiter = null;

    // delim is used only if it occurs past index 0. One found only at the start, or not at all,
    // falls back to guessing. atext must not be null.
    if ( delim != null  &&  !delim.equals("")  &&  atext.indexOf(delim) > 0 )
      delimiter = delim;
    else
    {
      int coldex = atext.indexOf(":");
      int soldex = atext.indexOf(";");
      int codex  = atext.indexOf(",");
      int spacedex = atext.indexOf(" ");
  
      // Later checks override earlier ones, so the precedence is ":" then ";" then "," then " ".
      // Each one counts only when found past index 0.
      if (spacedex > 0)
        delimiter = " ";
  
      if (codex > 0)
        delimiter = ",";
  
      if (soldex > 0)
        delimiter = ";";
      
      if (coldex > 0)
        delimiter = ":";
    }

    String retVal = null;
  
    if (delimiter != null)
    {
      retVal = "";
      // StringTokenizer treats delimiter as a set of characters and collapses runs of them. The
      // output therefore holds one delimiter per token, however many separated them.
      StringTokenizer tokenizer = new StringTokenizer( atext, delimiter );
      StringBuffer p = new StringBuffer();
      int counter = 0;
      while (tokenizer.hasMoreTokens()) 
      {
          p.append(tokenizer.nextToken()).append(delimiter).append("<br>");
          counter++; 
      }
      // No tokens means atext held only delimiter characters, and it is returned unchanged.
      if (counter > 0)
      {
        //strip off last delimiter
        int pLen = p.length();
        // This removes the trailing "<br>" (4 chars) and one more character, which is the whole
        // delimiter only when it is a single character. E.g. "a,b" with "," builds "a,<br>b,<br>"
        // and ends as "a,<br>b".
        p.delete(pLen-5, pLen);

        retVal = p.toString();
      }
      else
        retVal = atext;
    }
    else
      retVal = atext;
  
    return retVal;
  }


  /**
   * Return the string appended with a % character.
   * Needed when using wildcard characters in a webLOV lookup.
   */
  public static final String addPercent( String original )
  {
    String retVal = null;

    // Null, empty or blank input yields null rather than "%".
    if ( ! isNullOrEmpty(original) )
    {
      retVal = original + "%";
    }

    return retVal;
  }


  public static String getLocalHostNameOnly()
    throws UnknownHostException
  {
    String retVal = getLocalHostNameWithDomain();

    // Everything from the first dot on is cut. A name with no dot, or with a dot only at index 0,
    // is returned whole.
    if ( retVal != null && (retVal.indexOf(".") > 0) )
    {
      retVal = retVal.substring( 0, retVal.indexOf(".") );
    }

    return  retVal;
  }


  public static String getLocalHostNameWithDomain()
    throws UnknownHostException
  {
    InetAddress localHost = InetAddress.getLocalHost();
    String hostName = localHost.getHostName();

    return hostName;
  }


  /**
   * 
   * returns difference of  JVM time and DB time.
   * milliseconds is the unit of measurement.
   * 
   */
  public static long getJVMtoDBTimeDiff(Connection connection)
    throws java.sql.SQLException
  {
    String methodName = "getJVMtoDBTimeDiff";

    logMessage(DEBUG, methodName, "In", 0);
    
    Date beginDate = Calendar.getInstance().getTime();
    
    String selectSQL = "select sysdate from dual";

    final int LONGTIME_DIFF = 15;

    Statement dbStatement = null;

    try
    {
      dbStatement = connection.createStatement(); 
  
  
      ResultSet dbRSet       = dbStatement.executeQuery(selectSQL);
      dbRSet.next();
      // Both getters read the same column because toJavaDate rebuilds one instant from the text of
      // each part.
      java.sql.Time dbSysTime = dbRSet.getTime(1);
      java.sql.Date dbSysDate = dbRSet.getDate(1);
  
      dbRSet.close();
  
      Date  endDate     = Calendar.getInstance().getTime();
  
      // Date and time are rejoined as text and parsed in the JVM's default time zone with
      // whole-second precision. The result therefore has at most second resolution, and any gap
      // between the database's local clock time and the JVM's zone shows up in it.
      Date dbSysDateNTime =   toJavaDate(dbSysDate, dbSysTime) ;
  
      long beginTime      = beginDate.getTime();
      long endTime        = endDate.getTime();
  
      // Integer division truncates to whole minutes, so the warning starts at 16 elapsed minutes.
      // 15m59s gives 15, which is not over the limit.
      if ((int)( (endTime - beginTime )/60000 ) > LONGTIME_DIFF)
        Logger.println("Warning!.. JavaUtil.getJVMtoDBTimeZoneDiff -" +
          "Slow Database Connection." +
          " Too much Time in data retrieval(min)=" +
          (int)( (endTime - beginTime )/60000 ),
        3
      );
  
      long dbTime = dbSysDateNTime.getTime();
  
      logMessage(DEBUG, methodName,
         "JVM Date as date = " + beginDate.toString(), 0);
      logMessage(DEBUG, methodName,
         "DBDate as date = " + dbSysDateNTime, 0);
      logMessage(DEBUG, methodName,
         "lEndTime as date = " + endDate.toString(), 0);
  
      // The query is taken to have read sysdate halfway between beginTime and endTime, so this is
      // that midpoint minus the database time. Positive means the JVM clock is ahead. E.g. begin
      // 1,000,000, end 1,004,000 and dbTime 990,000 give 1,000,000 - (990,000 - 2,000) = 12,000
      // ms.
      long timeDiff = beginTime - ( dbTime - (
        ( endTime - beginTime )/2 ) );
  
      logMessage(DEBUG, methodName, "Time diff(in min):"
          +((timeDiff)/60000 ), 0);
  
      logMessage(DEBUG, methodName, "Out", 0);

      return timeDiff;
    }
    catch(java.sql.SQLException sqle)
    {
      throw sqle;
    }
    finally
    {
      // If createStatement threw, dbStatement is still null. The NullPointerException is swallowed
      // here, so the original SQLException still propagates. Closing the statement also closes its
      // result set.
      try{dbStatement.close();} catch(Exception e){}
    }
  }

 
  public static Date toJavaDate(java.sql.Date sqlDate, Time sqlTime) 
  {
    // A missing part defaults to midnight or 1970-01-01. Time.toString and Date.toString give
    // HH:mm:ss and yyyy-mm-dd, which match this pattern.
    String timePortion = (sqlTime == null) 
                                        ? "00:00:00" : sqlTime.toString();

    String datePortion = (sqlDate == null) 
                                       ? "1970-01-01" : sqlDate.toString();
 
    DateFormat dateFormat = 
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    return toJavaDate( datePortion + " " + timePortion, dateFormat);
  } 

  public static Date toJavaDate( String dateStr ,DateFormat dateFormat)
  {
    Date retVal = null;
  
    // Null input, or text the format cannot parse, yields null. A parse failure is logged, not
    // thrown.
    if ( dateStr != null && dateFormat != null )
    {
      try
      {
        retVal = dateFormat.parse(dateStr);
      }
      catch(ParseException pe)
      {
        Logger.println(pe,3);
      }
    }      

    return retVal;
  }

  /**
   * Return the difference between the date1 and date2 in HH:MM:SS.
   * If date1 is later than date2, it's a positive value, prefixed with "  ".
   * Otherwise it's a negative value, prefixed with "- ", so no difference
   * gives "- 00:00:00".
   * If the hours HH is bigger than 23 hours, it's not in 24hr format.
   * If either date is null, return "".
   * @param date1 The first Date object.
   * @param date2 The second Date object.
   * @return String The date difference of form "00:00:00".
   */
  public static String getDateDiffAsHH_MM_SS(Date date1, Date date2)
  {
    String retVal = "";
    String sign = ""; 
    if(date1 != null && date2 != null)
    {
      long hours;
      long mins;
      long secs;
      long diff;
      sign = "  ";	// instead of "+" sign
      // Equal dates take the else branch, so no difference reads "- 00:00:00".
      if(date1.after(date2))
        diff = date1.getTime() - date2.getTime();
      else 
      {
        diff = date2.getTime() - date1.getTime();
        sign = "- ";	// instead of "-" sign
      }

      // Hours are not wrapped at 24: 90,061,000 ms gives "  25:01:01".
      hours = diff/3600000;
      mins = (diff % 3600000)/60000;
      secs = (diff % 3600000)%60000/1000;
      
      if(hours < 10)
        retVal = sign + "0" + hours;
      else  
        retVal = sign + hours;
      if(mins < 10)
        retVal = retVal + ":0" + mins;
      else
        retVal = retVal + ":" + mins;
      if(secs < 10)
        retVal = retVal + ":0" + secs;
      else
        retVal = retVal + ":" + secs;
    }
    return retVal;
  }


  /**
   * Return the difference between the date1 and date2 in xx days 00:00:00 format
   * If date1 is later than date2, it's a positive value, prefixed with "  ".
   * Otherwise it's a negative value, prefixed with "- ".
   * If either date is null, return "".
   * @param date1 The first Date object.
   * @param date2 The second Date object.
   * @return String The date difference of form "00 days   00:00:00".
   */
  public static String getDateDiffAsDays_HH_MM_SS(Date date1, Date date2)
  {
    String retVal = "";
    String sign = ""; 
    if(date1 != null && date2 != null)
    {
      long days;
      long hours;
      long mins;
      long secs;
      long diff;
      sign = "  ";	// instead of "+" sign
      if(date1.after(date2))
        diff = date1.getTime() - date2.getTime();
      else 
      {
        diff = date2.getTime() - date1.getTime();
        sign = "- ";	// instead of "-" sign
      }

      // 90,061,000 ms is 1 day plus 3,661,000 ms, giving "  01 days   01:01:01".
      days = diff / 86400000;
      hours = (diff % 86400000)/3600000;
      mins = (diff % 86400000)%3600000/60000;
      secs = (diff % 86400000)%3600000%60000/1000;
      
      if(days < 10)
        retVal = sign + "0" + days + " days   " ;
      else  
        retVal = sign + days + " days   ";
 
      if(hours < 10)
        retVal = retVal + "0" + hours;
      else  
        retVal = retVal + hours;

      if(mins < 10)
        retVal = retVal + ":0" + mins;
      else
        retVal = retVal + ":" + mins;

      if(secs < 10)
        retVal = retVal + ":0" + secs;
      else
        retVal = retVal + ":" + secs;
    }
    return retVal;
  }


  /**
   * Return the difference between the date1 and date2 in specified format such as 00:00:00
   * If date1 is later than date2, it's a positive value, prefixed with "  ".
   * Otherwise it's a negative value, prefixed with "- ".
   * If either date is null, return "".
   * @param date1 The first Date object.
   * @param date2 The second Date object.
   * @param flagMins indicate if minutes shall be included in the format
   * @param flagSecs indicate if seconds shall be included in the format
   * @return String The date difference of form "00:00:00".
   */
  public static String getDateDiffAsHH_MM_SS
    (Date date1, Date date2, boolean flagMins, boolean flagSecs )
  {
    String retVal = "";
    String sign = ""; 
    if(date1 != null && date2 != null)
    {
      long hours;
      long mins;
      long secs;
      long diff;
      sign = "  ";	// instead of "+" sign
      if(date1.after(date2))
        diff = date1.getTime() - date2.getTime();
      else 
      {
        diff = date2.getTime() - date1.getTime();
        sign = "- ";	// instead of "-" sign
      }

      // Hours are always shown. Seconds are the remainder within the minute even when minutes are
      // left out. E.g. 90,061,000 ms with flagMins false and flagSecs true gives "  25:01", where
      // 01 is seconds.
      hours = diff/3600000;
      
      if(hours < 10)
        retVal = sign + "0" + hours;
      else  
        retVal = sign + hours;

      if(flagMins)  // include minutes
      {
        mins = (diff % 3600000)/60000;
        if(mins < 10)
          retVal = retVal + ":0" + mins;
        else
          retVal = retVal + ":" + mins;
      }
      if(flagSecs)  // include seconds
      {
        secs = (diff % 3600000)%60000/1000;
        if(secs < 10)
          retVal = retVal + ":0" + secs;
        else
          retVal = retVal + ":" + secs;
      }
    }
    return retVal;
  }


  // utility methods 
  
  public static void logSystemProperties()
  {
    Properties p = System.getProperties();

    for(Enumeration e = p.keys(); e.hasMoreElements();)
    {
      Object key = e.nextElement();
      // The cast assumes every property value is a String. A non-String value put into the system
      // properties throws ClassCastException.
      String value = (String) p.get(key);
      Logger.println("JAVAUTIL: System Property: "+key+"=="+value, 0);
    }
  }

  public static void print(Dictionary pMap)
  {
    Logger.println( "Printing pMap: Start", 0);

    for (Enumeration keys = pMap.keys(); keys.hasMoreElements();) 
    {
      // pMap must hold String keys and values.
      String key = (String)keys.nextElement();       
      String value = (String)pMap.get(key);
      Logger.println(key+ ":"+value, 0);
    }

    Logger.println("Printing Event: End", 0);    
  }

   
  /**
   * Writes only when force is false. Every call in this class passes DEBUG, which is false, so all
   * of them log at the given level.
   */
  private static void logMessage( boolean force,
                                  String methodName,
                                  String msg,
                                  int level )
  {
    String logString = clNm + "." + methodName + "." + msg;

    if (force != true)
      Logger.println("OAM", logString, level);
  }

  /** 
   * Log the exception.
   */
  private static void logException(Exception e)
  {
    Logger.println(e, 3);
  }

  /**
   * Only logs system properties; the *Test methods below are not called from here.
   */
  public static void main(String[] args)
    throws Exception
  {
    JavaUtil.logSystemProperties();
  }

  static void areListsEqualTest()
  {
    ArrayList a = new ArrayList();
    a.add("a");
    a.add("b");
    a.add("c");
    ArrayList b = new ArrayList();
    b.add("c");
    b.add("b");
    b.add("d");

    
    // Expected false: "a" has no equal element in b.
    Logger.systemOutPrintln("are Equal: "+JavaUtil.areListsEqual(a, b));
  }

  static void prefixTest()
  {
    String in = "1";
    
    String out = JavaUtil.prefix(in, '0', 5);
    
    Logger.systemOutPrintln("prefix(1, 0, 5/): "+out);
  }

  static void cloneTest()
  {
    ArrayMap a = new ArrayMap();
    
    a.put("v1", "V1");
    a.put("v2", "V2");

    ArrayMap b = (ArrayMap) JavaUtil.clone(a);
    b.put("v3", "V3");

    JavaUtil.print(a);
    JavaUtil.print(b);

    b.remove("v1");

    JavaUtil.print(a);
    JavaUtil.print(b);
  }

  static void isNullOrEmptyTest()
  {
    String a = null;
    Logger.systemOutPrintln("Should return true. actual -  "+JavaUtil.isNullOrEmpty(a));
    a = "   ";
    Logger.systemOutPrintln("Should return true. actual -  "+JavaUtil.isNullOrEmpty(a));
    a = "abcd";
    Logger.systemOutPrintln("Should return false. actual -  "+JavaUtil.isNullOrEmpty(a));
  }

  /**
   * Each case compares against an expected string. Case 7 covers a replacement equal to the search
   * text, and cases 8 and 10 cover replacements containing it.
   */
  static void replaceTest()
  {
    String return1 = null;
    String string1 = "ABC111ABC11ABC";
    return1 =  JavaUtil.replace(string1, "ABC", "P");
    Logger.systemOutPrintln("Test1");
    String expectedreturn1 = "P111P11P";
    if(expectedreturn1.equals(return1))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn1 +
                               " Actual: " +return1);
    }

    String return2 = null;
    String string2 = "111ABC11";
    return2 =  JavaUtil.replace(string2, "ABC", "P");
    Logger.systemOutPrintln("Test2");
    String expectedreturn2 = "111P11";
    if(expectedreturn2.equals(return2))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn2 +
                               " Actual: " +return2);
    }

    String return3 = null;
    String string3 = "ABC111ABC11ABC";
    return3 =  JavaUtil.replace(string3, "ABC", null);
    Logger.systemOutPrintln("Test3");
    String expectedreturn3 = "11111";
    if(expectedreturn3.equals(return3))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn3 +
                               " Actual: " +return3);
    }

    String return4 = null;
    String string4 = "AA111A11A";
    return4 =  JavaUtil.replace(string4, "A", "P");
    String expectedreturn4 = "PP111P11P";
    Logger.systemOutPrintln("Test4");
    if(expectedreturn4.equals(return4))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn4 +
                               " Actual: " +return4);
    }

    String return5 = null;
    String string5 = "AA111A11A";
    return5 =  JavaUtil.replace(string5, "A", "");
    Logger.systemOutPrintln("Test5");
    String expectedreturn5 = "11111";
    Logger.systemOutPrintln("Test5");
    if(expectedreturn5.equals(return5))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("Index: " +string5.lastIndexOf("ABC"));
      Logger.systemOutPrintln("return should be " +expectedreturn5 +
                               " Actual: " +return5);
    }

    String return6 = null;
    String string6 = "TT111T11T";
    return6 =  JavaUtil.replace(string6, "A", "P");
    String expectedreturn6 = "TT111T11T";
    Logger.systemOutPrintln("Test6");
    if(expectedreturn6.equals(return6))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn6 +
                               " Actual: " +return6);
    }


    String return7 = null;
    String string7 = "TT111T11T";
    return7 =  JavaUtil.replace(string7, "T", "T");
    String expectedreturn7 = "TT111T11T";
    Logger.systemOutPrintln("Test7");
    if(expectedreturn7.equals(return7))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn7 +
                               " Actual: " +return7);
    }

    String return8 = null;
    String string8 = "T111T11T";
    return8 =  JavaUtil.replace(string8, "T", "ATA");
    String expectedreturn8 = "ATA111ATA11ATA";
    Logger.systemOutPrintln("Test8");
    if(expectedreturn8.equals(return8))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn8 +
                               " Actual: " +return8);
    }


    String string9 = "T111T11T";
    String return9 = null;
    return9 =  JavaUtil.replace("ATA111ATA11ATA", "ATA", "T");
    String expectedreturn9 = "T111T11T";
    Logger.systemOutPrintln("Test9");
    if(expectedreturn9.equals(return9))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn9 +
                               " Actual: " +return9);
    }

    String return10 = null;
    String string10 = "T1T1T";
    return10 =  JavaUtil.replace(string10, "T", "TTT");
    String expectedreturn10 = "TTT1TTT1TTT";
    Logger.systemOutPrintln("Test10");
    if(expectedreturn10.equals(return10))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn10 +
                               " Actual: " +return10);
    }


    String return11 = null;
    String string11 = "TTT1TTT1TTT";
    return11 =  JavaUtil.replace(string11, "TTT", "T");
    String expectedreturn11 = "T1T1T";
    Logger.systemOutPrintln("Test11");
    if(expectedreturn11.equals(return11))
    {
      Logger.systemOutPrintln("Passed:");
    }
    else
    {
      Logger.systemOutPrintln("Failed:");
      Logger.systemOutPrintln("return should be " +expectedreturn11 +
                               " Actual: " +return11);
    }


  }


}
