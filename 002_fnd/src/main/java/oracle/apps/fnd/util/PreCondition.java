package oracle.apps.fnd.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Collection of utility methods that simplify the pre-condition checks 
 * performed at the beginning of methods
 */
public class PreCondition
{
  public static final String RCS_ID="$Header: PreCondition.java 120.1 2009/08/10 07:26:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Asserts that a boolean condition is true and throws appropriate exception.
   * 
   * @param condition the condition to be tested
   * @param message a customized exception message
   * @return true at the end of the method signaling that assert test passed
   * @throws IllegalArgumentException if the condition is false
   */
  public static boolean assertTrue(boolean condition, String message)
  {
    // In this and the other two-argument forms the message becomes a format string. The appended
    // %s takes the empty argument, but any other % in the message is still parsed, so a literal
    // percent sign must be written %%.
    String interpolationString = "%s";
    
    // setting the default message:
    String cMsg = "Assert true fails";
    // A null message falls back to the default rather than failing.
    if(message != null)
      cMsg = message;
    
    return assertTrue(condition, cMsg + interpolationString, "");
  }
  
  /**
   * Asserts that a boolean condition is true and throws appropriate exception.
   * 
   * @param condition the condition to be tested
   * @param message a customized exception message; %s -> object
   * @param objects objects that will be part of the string at corresponding positions
   * @return true at the end of the method signaling that assert test passed
   * @throws IllegalArgumentException if the condition is false
   */
  public static boolean assertTrue(boolean condition, String message, Object ... objects) {
    if(!condition) {
      // Formatting happens only on failure. In this varargs form a null message is not replaced,
      // so String.format throws NullPointerException instead of IllegalArgumentException.
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
    return true;
  }
  
  /**
   * Asserts that an object is not null.
   * 
   * @param object the object to be tested
   * @return the object if it was not null
   * @throws IllegalArgumentException if the object was null
   */
  public static <T> T assertNotNull(T object){
    // Resolves to the two-argument form, which substitutes the default message for null.
    return assertNotNull(object, null);
  }
  
  /**
   * Asserts that an object is not null and throws appropriate exception.
   * 
   * @param someObject the object to be tested. It is used to compose the
   *                   generated exception too
   * @param message a customized exception message
   * @return the object if it was not null.
   * @throws IllegalArgumentException if the object was null
   */
  public static <T> T assertNotNull(T someObject, String message) {
    String interpolationString = "%s";
    
    // setting the default message:
    String cMsg = "Illegal null argument";
    if(message != null)
      cMsg = message;
    
    return assertNotNull(someObject, cMsg + interpolationString, "");
    
  }
  
  /**
   * Asserts that an object is not null and throws appropriate exception.
   * 
   * @param object the object to be tested. If not null it will be returned, 
   *               preventing multiple usage for the same object
   * @param message a customized exception message; %s -> object
   * @param objects objects that will be part of the string at corresponding positions
   * @return the object if it was not null.
   * @throws IllegalArgumentException if the object was null
   */
  public static <T> T assertNotNull(T object, String message, Object ... objects) {
    // Returns the same reference, so callers can check and assign in one expression, e.g. this.x =
    // assertNotNull(x).
    if(object == null) {
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
    return object;
  }
  
  /**
   * Asserts that multiple objects are not null and throws appropriate exception.
   * 
   * @param message a customized exception message
   * @param objects list of objects to be checked for null
   * @return an array with the tested objects if they were all not null.
   * @throws IllegalArgumentException if any of the objects is null
   */
  @SuppressWarnings("unchecked")
  public static <T> T[] assertAllNotNull(String message, T... objects) {
    // setting the default message:
    String cMsg = "Illegal null argument(s)";
    // This message is used verbatim, not formatted, so a % in it needs no escaping.
    if(message != null)
      cMsg = message;
    
    // A null array, as opposed to a null element, throws NullPointerException here. An empty
    // argument list passes and yields an empty array.
    int objectCount = objects.length;
    // The result is a new array holding the same elements in order, not the array passed in.
    Object[] okObjects = java.util.Arrays.copyOf(objects, objectCount);
    // Stops at the first null, and the message does not say which position failed.
    for(int position = 0; position < objects.length; position++){
      T currentObject = objects[position];
      if(currentObject == null)
        throw new IllegalArgumentException(cMsg);
      else
        okObjects[position] = currentObject;
    }
    
    return (T[])okObjects; // didn't find a better way of doing this
  }
  
  /**
   * Asserts that an object is not null nor an empty string
   * 
   * @param object the object to be tested. In case of non-exception the
   *               object will be return, allowing multiple use of the
   *               method over that object
   * @return a string representing the tested object without trailing or tailing
   *         spaces
   * @throws IllegalArgumentException if the object was null or an empty string
   */
  public static String assertNotNullOrEmpty(String object) {
    return assertNotNullOrEmpty(object, null);
  }
  
  /**
   * Asserts that an object is not null nor an empty string and throws appropriate exception.
   * 
   * @param object the object to be tested. In case of non-exception the
   *               object will be return, allowing multiple use of the
   *               method over that object
   * @param message a customized exception message
   * @return a string representing the tested object without trailing or tailing
   *         spaces
   * @throws IllegalArgumentException if the object was null or an empty string
   */
  public static String assertNotNullOrEmpty(String object, String message) {
    String interpolationString = "%s";
    
    // setting the default message:
    String cMsg = "Illegal empty string argument";
    if(message != null)
      cMsg = message;
    
    return assertNotNullOrEmpty(object, cMsg + interpolationString, "");
    
  }
  
  /**
   * Asserts that an object is not null nor an empty string and throws appropriate exception.
   * 
   * @param object the object to be tested. In case of non-exception the
   *               object will be return, allowing multiple use of the
   *               method over that object
   * @param message a customized exception message; %s -> object
   * @param objects objects that will be part of the string at corresponding positions
   * @return a string representing the tested object without trailing or tailing
   *         spaces
   * @throws IllegalArgumentException if the object was null or an empty string
   */
  public static String assertNotNullOrEmpty(String object, String message, Object ... objects) {
    // The null check uses the same message and arguments as the empty check below, so both
    // failures read alike.
    object = assertNotNull(object, message, objects); // invalid strings so far are also null objects
    
    // trim the object before testing it
    object = object.trim();
    
    // The value was trimmed first, so whitespace-only input fails and the trimmed string is what
    // gets returned: "  ab " returns "ab".
    if(object.equals("")) {
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
    return object;
  }
  
  /**
   * Asserts that all objects inside an iterator are not null and throws appropriate exception.
   * 
   * @param iterableObjects an object implementing the Iterable interface. In case of the
   *               non-exception, it will return the object that was sent, allowing
   *               multiple iteration over that one
   * @return an iterable object with the contents of the parameter
   * @throws IllegalArgumentException if any of the iterator objects is null
   */
  public static <T extends Iterable<?>> T assertAllNotNull(T iterableObjects) {
    return assertAllNotNull(iterableObjects, null);
  }
  
  /**
   * Asserts that all objects inside an iterator are not null and throws appropriate exception.
   * 
   * @param iterableObjects an object implementing the Iterable interface. In case of the
   *               non-exception, it will return the object that was sent, allowing
   *               multiple iteration over that one 
   * @param message a customized exception message
   * @return an iterable object with the contents of the parameter
   * @throws IllegalArgumentException if any of the iterator objects is null
   */
  public static <T extends Iterable<?>> T assertAllNotNull(T iterableObjects, String message) {
      // With no message, the default embeds iterableObjects.toString(), which is built even when
      // every element is non-null. A null iterable throws NullPointerException on either path,
      // here or in the loop.
      String interpolationString = "%s";
      
      // setting the default message:
      if(message != null)
        return assertAllNotNull(iterableObjects, message + interpolationString, "");
      else
        return assertAllNotNull(iterableObjects, "Iterable %s contains null object", iterableObjects.toString());
    }
  
  /**
   * Asserts that all objects inside an iterator are not null and throws appropriate exception.
   * 
   * @param iterableObjects an object implementing the Iterable interface. In case of the
   *               non-exception, it will return the object that was sent, allowing
   *               multiple iteration over that one 
   * @param message a customized exception message; %s -> object
   * @param objects objects that will be part of the string at corresponding positions
   * @return an iterable object with the contents of the parameter
   * @throws IllegalArgumentException if any of the iterator objects is null
   */
  public static <T extends Iterable<?>> T assertAllNotNull(T iterableObjects, String message, Object ... objects) {
      // Calls iterator() once, and an empty Iterable passes.
      for(Object currentObject: iterableObjects) {
        if(currentObject == null) {
          String localMessage = String.format(message, objects);
          throw new IllegalArgumentException(localMessage);
        }
      }
    return iterableObjects;
  }
  
  /**
   * Asserts that a given integer is in a certain range.
   * 
   * @param value the value to be tested
   * @param lowerLimit  the lower limit of the range, inclusive
   * @param upperLimit the upper limit of the range, inclusive 
   * @return the value that was sent if it is in the given range
   * @throws IllegalArgumentException if the given value is outside the range
   */
  public static int assertInRange(int value, int lowerLimit, int upperLimit){
    // Both limits are inclusive: assertInRange(5, 1, 5) returns 5, while assertInRange(0, 1, 5)
    // fails with "Argument value 0 not in the range [ 1, 5]". If lowerLimit exceeds upperLimit,
    // every value fails.
    return assertInRange(value, lowerLimit, upperLimit,
                         "Argument value %d not in the range [ %d, %d]",
                         value, lowerLimit, upperLimit);
  }
  
  /**
   * Asserts that a given integer is in a certain range and throws appropriate exception.
   * 
   * @param value the value to be tested
   * @param lowerLimit  the lower limit of the range, inclusive
   * @param upperLimit the upper limit of the range, inclusive 
   * @param message a customized exception message; %s -> integer value
   * @param objects values that will be part of the string at corresponding positions
   * @return the value that was sent if it is in the given range
   * @throws IllegalArgumentException if the given value is outside the range
   */
public static int assertInRange(int value, int lowerLimit, int upperLimit, String message, Object ... objects) {
  if((value < lowerLimit) || (value > upperLimit)){
    String localMessage = String.format(message, objects);
    throw new IllegalArgumentException(localMessage);
  }
  return value;
  }
  
  /**
   * Asserts that a given integer is positive.
   * 
   * @param value the value to be tested
   * @return the value that was sent if it is positive
   * @throws IllegalArgumentException if the given value is not positive
   */
  public static int assertPositive(int value){
    // Zero is not positive: assertPositive(0) fails with "Argument value 0 is not positive".
    return assertPositive(value, "Argument value %d is not positive", value);
  }
  
  /**
   * Asserts that a given integer is positive and throws appropriate exception.
   * 
   * @param value the value to be tested
   * @param message a customized exception message
   * @return the value that was sent if it is positive
   * @throws IllegalArgumentException if the given value is not positive
   */
  public static int assertPositive(int value, String message)
  {
    // Unlike most two-argument forms, a null message is not replaced by a default, and
    // concatenation turns it into the text "null".
    String interpolationString = "%s";
        
    return assertPositive(value, message + interpolationString, "");
  }
  
  /**
   * Asserts that a given integer is positive and throws appropriate exception.
   * 
   * @param value the value to be tested
   * @param message a customized exception message; %s -> integer value
   * @param objects values that will be part of the string at corresponding positions
   * @return the value that was sent if it is positive
   * @throws IllegalArgumentException if the given value is not positive
   */
  public static int assertPositive(int value, String message, Object ... objects){
    if(value <=0){
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
    return value;
  }
  
  /**
   * Asserts that a given integer is negative.
   * 
   * @param value the value to be tested
   * @return the value that was sent if it is negative
   * @throws IllegalArgumentException if the given value is not negative
   */
  public static int assertNegative(int value){
    return assertNegative(value, "Argument value %d is not negative", value);
  }
  
  /**
   * Asserts that a given integer is negative and throws appropriate exception.
   * 
   * @param value the value to be tested
   * @param message a customized exception message
   * @return the value that was sent if it is negative
   * @throws IllegalArgumentException if the given value is not negative
   */
  public static int assertNegative(int value, String message)
  {
    // As in assertPositive, a null message becomes the text "null" rather than a default.
    String interpolationString = "%s";
        
    return assertNegative(value, message + interpolationString, "");
  }
  
  /**
   * Asserts that a given integer is negative and throws appropriate exception.
   * 
   * @param value the value to be tested
   * @param message a customized exception message; %s -> integer value
   * @param objects values that will be part of the string at corresponding positions
   * @return the value that was sent if it is negative
   * @throws IllegalArgumentException if the given value is not negative
   */
  public static int assertNegative(int value, String message, Object ... objects){
    // Zero fails here as well, so assertPositive and assertNegative both reject zero.
    if(value >= 0){
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
    return value;
  }
  
  /**
   * Asserts that a boolean value is true.
   * 
   * @param condition the condition to be tested
   * @param message a customized exception message
   * @throws IllegalStateException if the condition tests to false
   */
  public static void assertState(boolean condition, String message)
  {
    String interpolationString = "%s";
    
    // Default message
    String cMsg = condition + " doesn't hold true";
    if(message != null)
        cMsg = message;

    assertState(condition, cMsg + interpolationString, "" );

  }
  /**
   * Asserts that a boolean value is true and throws appropriate exception.
   * 
   * @param condition the condition to be tested
   * @param message a customized exception message; %s -> string value
   * @param objects values that will be part of the string at corresponding positions
   * @throws IllegalStateException if the condition tests to false
   */
  public static void assertState(boolean condition, String message, Object ... objects) {
    // Throws IllegalStateException, not the IllegalArgumentException used by the other checks in
    // this class.
    if(!condition){
      String localMessage = String.format(message, objects);
      throw new IllegalStateException(localMessage);
    }
  }
  
  /**
   * Asserts that a String value contains a match for a given regex, otherwise
   * it throws appropriate exception. A null value is tested as an empty string.
   * 
   * @param value the value to be tested
   * @param regex the regex that the value should match
   * @return the value that was sent if it matches
   * @throws IllegalArgumentException if the given String value didn't match the regex
   */
  public static String assertValueMatches(String value, String regex) {
    // A null value appears as "null" in the default message.
    return assertValueMatches(value, regex, "Argument %s doesn't match pattern %s",
                              value, regex);
  }
  
  /**
   * Asserts that a String value contains a match for a given regex, otherwise
   * it throws appropriate exception with the given custom message. A null
   * value is tested as an empty string.
   * 
   * @param value the value to be tested
   * @param regex the regex that the value should match
   * @param message the custom message to be used in the case of an exception
   * @return the value that was sent if it matches
   * @throws IllegalArgumentException if the given String value didn't match the regex
   */
  public static String assertValueMatches(String value, String regex, String message) {
    // A null message delegates to the default form, which names both the value and the pattern.
    if(message == null){
      return assertValueMatches(value, regex);
    }else
      return assertValueMatches(value, regex, message + "%s", "");
  }
  
  /**
   * Asserts that a String value contains a match for a given regex, otherwise
   * it throws appropriate exception. A null value is tested as an empty string.
   * 
   * @param value the value to be tested
   * @param regex the regex that the value should match
   * @param message the custom message to be used in the case of an exception; %s -> string value
   * @param objects values that will be part of the string at corresponding positions
   * @return the value that was sent if it matches
   * @throws IllegalArgumentException if the given String value didn't match the regex
   */
  public static String assertValueMatches(String value, String regex, String message, Object ... objects) {
    boolean nullFlag = false; // only used for the received value
    // Null is matched as an empty string. A pattern that can match empty text, such as "x*",
    // therefore accepts null, and null is returned.
    if(value == null){ // preventing exception
      value = "";
      nullFlag = true;
    }
    
    // The pattern is compiled on every call. An invalid regex throws PatternSyntaxException,
    // itself an IllegalArgumentException, carrying the regex error instead of the custom message.
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(value);
    // find accepts a match anywhere in the value, so "abc123" passes "\d+". Anchor the pattern
    // with ^ and $ to require the whole value to match.
    if(!matcher.find()){
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
    else{
      if(nullFlag)
        value = null;
      return value;
    }
  }

  /**
   * Asserts that a String value can be used to instantiate an object from a
   * given class. The method will throw an exception if the given String is
   * of a bad format for the given class
   * 
   * @param value the String value to used to instantiate the class
   * @param type the generic class that the string should be used to
   *          instantiate
   * @param message the message to use for the exception;
   * @return an instantiation of the given class with the given value
   * @throws IllegalArgumentException if the given String value can't be
   *         used to instantiate an object of the given class
   */
  public static <T extends Number> T assertValidNumber(String value, Class<T> type, String message) {
    
    String interpolationString = "%s";
    // Default message
    String cMessage = "Argumnent value " + value +
                      " invalid for type " + type;
    
    if(message != null)
      cMessage = message;
    
    return assertValidNumber(value, type, cMessage + interpolationString, "");
  }
  
  /**
   * Asserts that a String value can be used to instantiate an object from a
   * given class. The method will throw an exception if the given String is
   * of a bad format for the given class
   * 
   * @param value the String value to used to instantiate the class
   * @param type the generic class that the string should be used to
   *          instantiate
   * @param message the message to use for the exception; %s -> string value
   * @param objects values that will be part of the string at corresponding positions
   * @return an instantiation of the given class with the given value
   * @throws IllegalArgumentException if the given String value can't be
   *         used to instantiate an object of the given class
   */
  @SuppressWarnings("unchecked")
  public static <T extends Number> T assertValidNumber(String value, Class<T> type, String message, Object ... objects) {
    
    try {
      @SuppressWarnings("unused")
      Object num = null;
      // Only Number subclasses with a public String constructor work, for example Integer, Long,
      // Double or BigDecimal. ("12", Integer.class) returns Integer 12.
      Constructor con = type.getConstructor(new Class[] {String.class});
      // Exceptions thrown by the constructor, such as NumberFormatException for "1.5" with Integer
      // or for a null value, arrive wrapped in InvocationTargetException. They become
      // IllegalArgumentException with the custom message.
      num = con.newInstance(value); // this is guaranteed to be of a T type
      return (T)num;
    } catch (SecurityException e) {
      // state assertion
      e.printStackTrace();
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format(message, objects));
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException(String.format(message, objects));
    } catch (NoSuchMethodException e) {
      // state assertion
      e.printStackTrace();
    } catch (InstantiationException e) {
      throw new IllegalArgumentException(String.format(message, objects));
    } catch (IllegalAccessException e) {
      // state assertion (caught others before)
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      throw new IllegalArgumentException(String.format(message, objects));
    }
    // Reached only after a SecurityException, NoSuchMethodException or IllegalAccessException,
    // whose stack trace was printed. A type without a public String constructor yields null here,
    // not an exception.
    return null;
  }
  
  /**
   * Asserts that a String value is a valid representation for a local
   * time date stamp and throws appropriate exception. The string will be
   * tested to be a valid representation of a date object.
   * 
   * @param value the String value to be tested if it represents a valid date
   * @param message the message to be used in case of an invalid date
   * @return the value sent, transformed into a Date object
   * @throws IllegalArgumentException if the string is not a valid date object
   */
  public static Date assertValidDate(String value, String message) {
    
    // Default message
    String cMessage = "Argumnent date value is invalid";
    
    if(message != null)
      cMessage = message;
    
    return assertValidDate(value, cMessage + "%s", "");
    
  }
  
  /**
   * Asserts that a String value is a valid representation for a local
   * time date stamp and throws appropriate exception. The string will be
   * tested to be a valid representation of a date object.
   *  
   * @param value the String value to be tested if it represents a valid date
   * @param message the message to be used in case of an invalid date; %s -> string value
   * @param objects values that will be part of the string at corresponding positions
   * @return the value sent, transformed into a Date object
   * @throws IllegalArgumentException if the string is not a valid date object
   */
  public static Date assertValidDate(String value, String message, Object ... objects) {
    Date dateValue = null;
    try {
      // Uses the short date style of the default locale, so the accepted text depends on the JVM's
      // locale. A new formatter is made per call because DateFormat instances are not
      // synchronized.
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
      df.setLenient(false);                     // strict parsing
      // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them over.
      // parse(String) may stop before the end of the text, so trailing text after a valid date is
      // ignored. value must not be null, since only ParseException is turned into the custom
      // message.
      dateValue = df.parse(value);
    } catch (ParseException pe) {
      throw new IllegalArgumentException(String.format(message, objects));
    } catch (IllegalArgumentException iae) {
      // Passed through unchanged, keeping the library's message rather than the custom one.
      throw iae;
    }
    
    return dateValue;
  }
  
  /**
   * Asserts that a String value is a valid representation for a local
   * time date stamp and throws appropriate exception. The string will be
   * tested to be a valid representation of a date object.
   * 
   * @param value the String value to be tested if it represents a valid date
   * @param format  the expected date format.See SimpleDateFormat for codes
   * @param message the message to be used in case of an invalid date
   * @return the value sent, transformed into a Date object
   * @throws IllegalArgumentException if the string is not a valid date object
   */
  public static Date assertValidFormattedDate(String value, String format, String message) {
      // Default message
    String cMessage = "Argumnent date value is invalid";
      
      if(message != null)
          cMessage = message;
      
      return assertValidFormattedDate(value, format, cMessage + "%s", "");
      
    }
  
  /**
   *   @param value the String value to be tested if it represents a valid date
   *   @param format  the expected date format.See SimpleDateFormat for codes
   *   @param message the message to be used in case of an invalid date; %s -> string value
   *   @param objects values that will be part of the string at corresponding positions
   * @return the value sent, transformed into a Date object
   * @throws IllegalArgumentException if the string is not a valid date object
   */
  public static Date assertValidFormattedDate(String value, String format, String message, Object ... objects) {
    Date dateValue = null;
    try {
      // An invalid pattern makes this constructor throw IllegalArgumentException, which is
      // rethrown below without the custom message.
      SimpleDateFormat df = new SimpleDateFormat(format);
      df.setLenient(false);
      // Parsing is as strict as in assertValidDate and may also stop early. With "yyyy-MM-dd", a
      // month of 13 fails, while trailing text after a complete date is accepted.
      dateValue = df.parse(value);
    } catch (ParseException pe) {
      throw new IllegalArgumentException(String.format(message, objects));
    } catch (IllegalArgumentException iae) {
      throw iae;
    }
    
    return dateValue;
  }
  
  /**
   *  Ensures that the given date is between the start and end dates.
   *  The start and end dates are excluded from the range. Any problems
   *  usually result in throwing an IllegalArgumentException.
   *
   *  @param date Date to be compared against.
   *  @param start Start date for comparison.
   *  @param end End date for comparison.
   *  @param message A custom message to use in an exception.
   *  @return The original date on success.
   */
  public static Date assertDateBetween (Date date,
                                        Date start,
                                        Date end,
                                        String message)
  {
    // This four-argument form excludes both boundaries.
    return assertDateBetween(date, start, end, true, message);
  }


  /**
   *  Ensures that the given date is between the start and end dates.
   *  Any problems usually result in throwing an
   *  IllegalArgumentException.
   *
   *  @param date Date to be compared against.
   *  @param start Start date for comparison.
   *  @param end End date for comparison.
   *  @param message A custom message to use in an exception.
   *  @param exclusiveBoundaries If set to true, consider the start and
   *                             end dates as being exclusive; if false,
   *                             these end-points are inclusive.
   *  @return The original date on success.
   */
  public static Date assertDateBetween (Date date,
                                        Date start,
                                        Date end,
                                        boolean exclusiveBoundaries,
                                        String message)
  {
    if (message != null)
    {
      return assertDateBetween(date,
                               start,
                               end,
                               exclusiveBoundaries,
                               message + "%s",
                               "");
    }
    else
    {
      return assertDateBetween(date,
                               start,
                               end,
                               exclusiveBoundaries,
                               "Argument date %s is not between [%s, %s]"+
                               "(Boundaries excluded %s)",
                               date,
                               start,
                               end,
                               exclusiveBoundaries);
    }
  } 
  
  /**
   *  Ensures that the given date is between the start and end dates.
   *  The start and end dates are excluded from the range. Any problems
   *  usually result in throwing an IllegalArgumentException.
   *
   *  @param date Date to be compared against.
   *  @param start Start date for comparison.
   *  @param end End date for comparison.
   *  @param message A custom message to use in an exception.
   *  @param objects values that will be part of the string at corresponding positions
   *  @return The original date on success.
   */
  public static Date assertDateBetween (Date date,
                                        Date start,
                                        Date end,
                                        String message,
                                        Object ... objects)
  {
    // Excludes both boundaries. Here a null message is passed straight to String.format and throws
    // NullPointerException on failure.
    return assertDateBetween(date, start, end, true, message, objects);
  }
  
  /**
   * Asserts that the given date is between the start and end dates.
   * Any problems usually result in throwing an
   * IllegalArgumentException.
   *
   *  @param date Date to be compared against.
   *  @param start Start date for comparison.
   *  @param end End date for comparison.
   *  @param message A custom message to use in an exception; %s -> string value
   *  @param objects values that will be part of the string at corresponding positions
   *  @param exclusiveBoundaries If set to true, consider the start and
   *                             end dates as being exclusive; if false,
   *                             these end-points are inclusive.
   *  @return The original date on success.
   */
  public static Date assertDateBetween (Date date,
                                        Date start,
                                        Date end,
                                        boolean exclusiveBoundaries,
                                        String message,
                                        Object ... objects)
  {
    // Calendars use the default time zone. date, start and end must all be non-null, or setTime
    // throws NullPointerException.
    Calendar dateCalendar = Calendar.getInstance();
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    
    dateCalendar.setTime(date);
    startCalendar.setTime(start);
    endCalendar.setTime(end);
    
    // Exclusion moves each bound by a whole day, keeping its time of day. With start on day 1 at
    // 10:00, the lowest accepted date is day 2 at 10:00, so day 1 at 23:00 and day 2 at 09:00 both
    // fail. If end is less than two days after start, no date passes.
    if(exclusiveBoundaries)
    {
    // go one day forward / backward to exclude the boundaries
      startCalendar.add(Calendar.DATE, 1);
      endCalendar.add(Calendar.DATE, -1);
    }

    // Comparison is to the millisecond. With exclusiveBoundaries false, a date equal to start or
    // end passes.
    if (dateCalendar.before(startCalendar) ||
        dateCalendar.after(endCalendar))
    {
      String localMessage = String.format(message, objects);
      throw new IllegalArgumentException(localMessage);
    }
 
    return date;
  }


  /**
   * Checks that dateToCheck is strictly after earlierDate and returns it. A null message selects a
   * default naming both dates.
   */
  public static Date assertDateAfter(Date dateToCheck,
                                     Date earlierDate,
                                     String message)
  {
    if(message != null)
    {
      return assertDateAfter(dateToCheck, earlierDate, message + "%s", "");
    }
    else
    {
      return assertDateAfter(dateToCheck,
                             earlierDate,
                             "Argument date %s isn't after %s",
                             dateToCheck,
                             earlierDate);
    }
    
  }


   /**
    * Both dates must be non-null, or setTime throws NullPointerException.
    */
   public static Date assertDateAfter (Date dateToCheck, Date earlierDate,
                                      String message,
                                      Object ...objects)
   {
     Calendar dateToCheckCalendar = Calendar.getInstance();
     Calendar earlierDateCalendar = Calendar.getInstance();
     dateToCheckCalendar.setTime(dateToCheck);
     earlierDateCalendar.setTime(earlierDate);
     
     // Strict: equal instants fail. Unlike assertDateBetween there is no whole-day shift, so one
     // millisecond later passes.
     if(!dateToCheckCalendar.after(earlierDateCalendar))
     {
       String localMessage = String.format(message, objects);
       throw new IllegalArgumentException(localMessage);
     }
     

     return dateToCheck;
   }


   /**
    * Checks that dateToCheck is strictly before latestDate and returns it. A null message selects
    * a default naming both dates.
    */
   public static Date assertDateBefore(Date dateToCheck,
                                     Date latestDate,
                                     String message)
  {
    if(message != null)
    {
      return assertDateBefore(dateToCheck, latestDate, message + "%s", "");
    }
    else
    {
      return assertDateBefore(dateToCheck,
                             latestDate,
                             "Argument date %s isn't before %s",
                             dateToCheck,
                             latestDate);
    }
    
  }


   public static Date assertDateBefore (Date dateToCheck, Date latestDate,
                                      String message,
                                      Object ...objects)
   {
     Calendar dateToCheckCalendar = Calendar.getInstance();
     Calendar latestDateCalendar = Calendar.getInstance();
     dateToCheckCalendar.setTime(dateToCheck);
     latestDateCalendar.setTime(latestDate);
     
     // Also strict: equal instants fail, and both dates must be non-null.
     if(!dateToCheckCalendar.before(latestDateCalendar))
     {
       String localMessage = String.format(message, objects);
       throw new IllegalArgumentException(localMessage);
     }
     

     return dateToCheck;
   }
}
