/*
 * Holds one initialization-parameter record as seven string fields, set through the seven-argument
 * constructor or the setters and read back through plain getters; the COL_ constants choose which
 * field InitParamsComparator sorts on.
 */
package oracle.apps.fnd.oam.bobj.database;

/**
  * <p>Title: Oracle Applications Manager</p>
  *
  * <p>Description: Object contains a record of init_params from init.ora</p>
  *
  */
public class InitParams {
  public static final String RCS_ID =  "$Header: InitParams.java 120.0 2005/05/07 10:17:06 buildacct noship $";

  private String name;
  private String value;
  private String recommendedValue;
  private String operator;
  private String mandatory;
  private String style;
  private String description;

  /**
   * Class constants:
   *
   * COL_NAME - Position for sorting purpose.
   * ...
   */
  public final static int COL_NAME = 0;
  /**
   * COL_NAME, COL_VALUE and COL_DESC must stay 0, 1 and 2 in this order, because
   * InitParamsComparator sends any value below COL_NAME or above COL_DESC to COL_NAME; for
   * example, 5 sorts by name.
   */
  public final static int COL_VALUE =  1;
  public final static int COL_DESC = 2;

  public final static String NOMSG = "noMsg";
  public final static String NO_XMLFILE_FOUND =
      "NO_XMLFILE_FOUND";
  public final static String NO_MATCHED_VERSION_FOUND =
      "NO_MATCHED_VERSION_FOUND";
  public final static String CANNOT_CONSTRUCT_SQL_INITPARAMS =
      "CANNOT_CONSTRUCT_SQL_INITPARAMS";
  public final static String NO_DATA_INITPARAMS =
      "NO_DATA_INITPARAMS";
  public final static String POSSIBLE_FAIL_REASONS_FOR_NULL =
          "POSSIBLE_FAIL_REASONS_FOR_NULL";

  /**
   * Every field starts null, so sorting on name, value or description needs that field set on each
   * record first, since the comparator calls compareTo on it.
   */
  public InitParams() {
    name = null;
    value = null;
    recommendedValue = null;
    operator = null;
    mandatory = null;
    style = null;
    description = null;
  }

  /**
   * All seven parameters are Strings, so swapped arguments still compile; recValue is stored as
   * recommendedValue.
   */
  public InitParams(String name, String value, String recValue, String operator,
                    String mandatory, String style, String description) {
    this.name = name;
    this.value = value;
    this.recommendedValue = recValue;
    this.operator = operator;
    this.mandatory = mandatory;
    this.style = style;
    this.description = description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setRecommendedValue(String recValue) {
    this.recommendedValue = recValue;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public void setMandatory(String mandatory) {
    this.mandatory = mandatory;
  }

  public void setStyle(String style) {
    this.style = style;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public String getRecommendedValue() {
    return recommendedValue;
  }

  public String getOperator() {
    return operator;
  }

  public String getMandatory() {
    return mandatory;
  }

  public String getStyle() {
    return style;
  }

  public String getDescription() {
    return description;
  }

}
