package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.meta.FilterDefinition;

/** This is one of the implementation of FilterDefinition.
 * The caller can use the field filter to refine the search.
 */
public class FieldFilter
    implements FilterDefinition
{
  public static final String RCS_ID = "$Header: FieldFilter.java 120.6 2011/03/02 05:52:26 devuser ship $";
  /**
   * The four values are stored as given, with no checks. Nulls are kept, and since there are no
   * setters they stay fixed after construction.
   */
  private String field;
  private String value;

  /** Data type of the field used in the filter criteria
  */
  private String dataType;

  /** This is the operator to be used to apply the criteria on the field {@link  #field}
   */
  private String operator;

  /** Constructor
   *
   * @param field  field name to be used in the filter criteria
   * @param value value of the field that is included in the filter criteria
   * @param dataType datatype of search data element
   * @param operator operator used to apply the condition
   */
  public FieldFilter(String field, String value, String dataType, String operator)
  {
    this.field = field;
    this.value = value;
    this.dataType = dataType;
    this.operator = operator;
  }

  public String getFieldName()
  {
    return field;
  }

  public String getFieldValue()
  {
    return value;
  }

  public String getDataType()
  {
    return dataType;
  }

  public String getOperator()
  {
    return operator;
  }
}
