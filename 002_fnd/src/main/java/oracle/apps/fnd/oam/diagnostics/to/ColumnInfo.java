/*
 * Describes one result-set column and the assertions to make on its value: an equality value, a
 * numeric range, and a logical expression that ComparisonUtil validates. The name is fixed at
 * construction and must be non-empty. The other settings are optional and independent, so a column
 * can carry a range and a comparison at once, each marked by its own flag. Getters for the name
 * and the comparison value return empty strings rather than null.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.ComparisonUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This is Transfer Object for the Meta Data information
 *  of a column. Each Column has a name and validation information
 *  can be added to check the value carried by the column.
 *
 */

public class ColumnInfo
{
  public static final String RCS_ID = "$Header: ColumnInfo.java 120.0 2008/04/03 09:14:28 rudas noship $";
  
  /**
   * column name
   */
  private String name;

  /**
   * Indicates if range validation is requested.
   */
  private boolean isRangeCheck;

  /**
   * Indicates if equality check is requested.
   */
  private boolean isComparison;

  /**
   * value to be used for equality check.
   */
  private String validationValue;

  /**
   * lower limit for range check.
   */
  private double numberLowerLimit;

  /**
   * upper limit for range check.
   */
  private double numberUpperLimit;

  /**
   * Logical Expression to make multiple assertions
   * on a column.
   */
  private String logicalExpression;

  public ColumnInfo(String name) throws DiagnosticsException
  {
    // Rejects a null or empty name with DiagnosticsException code NULL_COLUMN_NAME, so every
    // constructed instance has a usable name.
    if (JavaUtil.isNullOrEmpty(name))
      throw new DiagnosticsException("NULL_COLUMN_NAME",
                                     "Column name can not be null or empty");
    else
      this.name = name;
  }

  /**
   * This method sets the logical expression for making
   * multiple assertions on the column.
   *
   * @param logicalExpression String
   * @throws DiagnosticsException
   */

  public void setLogicalExpression(String logicalExpression) throws DiagnosticsException
  {
    //validate the logical expression.
    ComparisonUtil.validateExpression(logicalExpression);

    // Assigned only after validateExpression returns, so an expression it rejects leaves the
    // previous one in place.
    this.logicalExpression = logicalExpression;
  }

  /**
   * This method returns the logical expression for making
   * multiple assertions on the column.
   *
   *
   * @return String
   */

  public String getLogicalExpression()
  {
    return logicalExpression;
  }

   /**
   * This method sets the range limit for making
   * assertions on the column.
   *
   * @param double , double representing the lower and upper limit for
   * assertion.
   */
  public void setRange(double lowerLimit, double upperLimit)
  {
    // The limits are kept as given, with no order check. This class never clears the range flag
    // once it is set.
    this.isRangeCheck = true;
    numberLowerLimit = lowerLimit;
    numberUpperLimit = upperLimit;
  }

  /**
   * This method sets the equality logic for making
   * assertions on the column.
   *
   * @param String , value to which equality has to be done
   * for a column in result set.
   */
  public void setComparisonValue(String value) throws DiagnosticsException
  {
    // A null or empty value throws INVALID_COMP_VAL and leaves both the flag and the previous
    // value unchanged.
    if (JavaUtil.isNullOrEmpty(value))
      throw new DiagnosticsException("INVALID_COMP_VAL",
                                     "Value provided for comparison cano not be null or empty");
    else
    {
      this.isComparison = true;
      this.validationValue = value;
    }
  }

  /**
   * This method will return the name of the column.
   *
   * @return String name
   */
  public String getName()
  {
    return (name == null) ? "" : name;
  }

  /**
   * This method will return the lower limit for assertion.
   *
   * @return double value of lower limit
   */
  public double getLowerLimit()
  {
    // Reads 0.0 until setRange is called; check isRangeCheck first to tell an unset range from a
    // real zero limit.
    return numberLowerLimit;
  }

  /**
   * This method will return the upper limit for assertion.
   *
   * @return double value of upper limit
   */
  public double getUpperLimit()
  {
    return numberUpperLimit;
  }

  /**
   * This method will return the value for equality assertion.
   *
   * @return String having the value to check
   */
  public String getComparisonValue()
  {
    // Gives an empty string when no comparison value has been set.
    return (validationValue == null) ? "" : validationValue;
  }

  /**
   * This method will return the indication for a range assertion.
   *
   * @return boolean indicating the range assertion
   */
  public boolean isRangeCheck()
  {
    return isRangeCheck;
  }

  /**
   * This method will return the indication for a equality assertion.
   *
   * @return boolean indicating the equality assertion
   */
  public boolean isComparisonCheck()
  {
    return isComparison;
  }
}
