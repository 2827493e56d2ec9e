package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface to be implemented by a class representing a storage datatype.
 *
 */
interface Formattable
{
  /**
   * Interface fields are implicitly public, static and final, so this constant is shared through
   * every implementation. Throughout the methods below, "storage format" is the form that compare,
   * isFormatValid and isValueInRange take, and that toValue and formatValue produce. toDisplay
   * goes the other way, to the display form. Problems are added to the ErrorStack passed in. The
   * returned value is then the method's failure result, as each method's contract states. The
   * getBetweenSQL and getDisplaySQL methods return SQL fragments built from the text they are
   * given, so their arguments must already be valid SQL expressions.
   */
  String RCS_ID =
    "$Header: Formattable.java 120.1.12020000.2 2015/03/02 11:18:27 jdev ship $";
  /**
   * An interface is not initialized when an implementing class is. This recording call therefore
   * runs only when this field itself is first read. RCS_ID is a compile-time constant, so reading
   * it does not trigger the call.
   */
  boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Convert a value in storage format to display format.
   *
   * @param value a String value in storage format
   * @return a String value in display format or null if val is null
   */
  String toDisplay(String value);

  /**
   * Convert a value in display format to storage format.
   *
   * @param value a String value in display format
   * @param errors a collecting parameter
   * @return a String value in storage format
   */
  public String toValue(String value, ErrorStack errors);

  /**
   * Convert a value represented by a <code>java.lang.Object</code> to
   * storage format.
   *
   * @param value an Object value
   * @param errors a collecting parameter
   * @return a String value in storage format
   */
  public String formatValue(Object value, ErrorStack errors);

  /**
   * Convert a value to a <code>java.lang.Object</code>.
   *
   * @param value a String value
   * @param errors a collecting parameter
   * @return an Object value
   */
  Object toValueObject(String value, ErrorStack errors);

  /**
   * Determine if a value is valid with respect to the validator's format.
   *
   * @param value a value in storage format
   * @param errors a collecting parameter
   * @return <CODE>true</CODE> if the value is valid, <CODE>false</CODE>
   * otherwise
   */
  public boolean isFormatValid(String value, ErrorStack errors);

  /**
   * Determine if a value falls within a range of values defined by an instance
   * of this validator (minumum and/or maximum value).
   *
   * @param value a value in storage format
   * @param errors a collecting parameter
   * @return <CODE>true</CODE> if the value falls in the range defined by the
   * validator, <CODE>false</CODE> otherwise
   */
  public boolean isValueInRange(String value, ErrorStack errors);

  /**
   * Compare two values in storage format.
   *
   * @param value1 a value in storage format
   * @param value2 a value in storage format
   * @return 0 if value1 equals value2, a negative integer if value1 less than
   * value2, a positive integer if value1 greater than value2
   */
  int compare(String value1, String value2)
    throws IllegalArgumentException;

  /**
   * Get SQL predicate string (no subqueries may be involved) that can be used
   * to determine if a value lies between the two other values.
   *
   * @param expr a String containing SQL text specifying an expression
   * @param start a String containing SQL text specifying an expression
   * @param end a String containing SQL text specifying an expression
   * @return a String containing SQL text for a predicate qualifying on the
   * range defined by start (inclusive) and end (inclusive)
   */
  String getBetweenSQL(String expr, String start, String end);

  /**
   * Get SQL predicate string (no subqueries may be involved) that can be used
   * to determine if a value lies between the two other values. This version
   * of this method allows control over whether or not to allow null values
   * for either <CODE>start</CODE> or <CODE>end</CODE>. No subqueries may
   * be involved.
   *
   * @param expr a String containing SQL text specifying an expression
   * @param checkNulls if <CODE>true</CODE> is passed then the first part of the
   * clause produced by this method that does all <CODE>is null</CODE> checks
   * is added; if <CODE>false</CODE> then it is not added; the start and end
   * null parameters are ignored for that part if the check nulls parameter is
   * <CODE>false</CODE>
   * @param start a String containing SQL text specifying an expression
   * @param startNull pass <CODE>true</CODE> if a null value is acceptable to
   * start with or <CODE>false</CODE> otherwise
   * @param end a String containing SQL text specifying an expression
   * @param endNull pass <CODE>true</CODE> if a null value is acceptable to
   * end with or <CODE>false</CODE> otherwise
   * @return a String containing SQL text for the predicate qualifying on the
   * range defined by start (inclusive) and end (inclusive) limits
   */
  String getBetweenSQL(String expr, boolean checkNulls, String start,
                       boolean startNull, String end, boolean endNull);

  /**
   * Get a String that can be used to specify how to select a column from a
   * table in a query. This is typically the column name but could also be an
   * expression involving the column name.
   *
   * @param column a table column
   * @return a String usable for including the column in a database table
   * query
   */
  public String getDisplaySQL(TableColumn column);

  /**
   * Get a String that can be used to specify how to select a column from a
   * table in a query. This is typically the column name but could also be an
   * expression involving the column name. Generally in storage format.
   *
   * @param column a table column
   * @return a String usable for including the column in a database table
   * query
   */
  String getValueSQL(TableColumn column);
}
