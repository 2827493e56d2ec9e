/*
 * Holds the metadata of a table used for validating values. The value, id and description columns
 * are TableColumn objects; the table name, extra clause text and the names of several control
 * columns are strings. The eleven constructor fields are fixed once built, while whereClause and
 * orderByClause start null and can be set or reset later through their setters. Unlike
 * SegmentDefinition and StructureDefinition, it does not implement Serializable.
 */
package oracle.apps.fnd.flexj.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.TableColumn;

public class ValidationTableDefinition
{
  public static final String RCS_ID="$Header: ValidationTableDefinition.java 120.0.12020000.2 2015/03/02 11:56:26 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  private TableColumn valueColumn;
  private TableColumn idColumn;
  private TableColumn descriptionColumn;
  private String applicationTableName;
  private String additionalWhereClause;
  private String additionalLovColumnData;
  private String enabledColumnName;
  private String startDateColumnName;
  private String endDateColumnName;
  private String compiledValueAttributesColumnName;
  private String summaryColumnName;
  /**
   * Not a constructor argument, so it stays null until setWhereClause is called. It is kept apart
   * from additionalWhereClause, which is fixed at construction.
   */
  private String whereClause;
  private String orderByClause;

  /**
   * Values are stored without checks; any column or name may be null and is returned as given.
   */
  public ValidationTableDefinition(TableColumn valueColumn, TableColumn idColumn,
                                   TableColumn descriptionColumn,
                                   String applicationTableName,
                                   String additionalWhereClause,
                                   String additionalLovColumnData,
                                   String enabledColumnName,
                                   String startDateColumnName,
                                   String endDateColumnName,
                                   String compiledValueAttributesColumnName,
                                   String summaryColumnName)
  {
    this.valueColumn = valueColumn;
    this.idColumn = idColumn;
    this.descriptionColumn = descriptionColumn;
    this.applicationTableName = applicationTableName;
    this.additionalWhereClause = additionalWhereClause;
    this.additionalLovColumnData = additionalLovColumnData;
    this.enabledColumnName = enabledColumnName;
    this.startDateColumnName = startDateColumnName;
    this.endDateColumnName = endDateColumnName;
    this.compiledValueAttributesColumnName = compiledValueAttributesColumnName;
    this.summaryColumnName = summaryColumnName;
  }

  public TableColumn getValueColumn()
  {
    return valueColumn;
  }

  public TableColumn getIdColumn()
  {
    return idColumn;
  }

  public TableColumn getDescriptionColumn()
  {
    return descriptionColumn;
  }

  public String getApplicationTableName()
  {
    return applicationTableName;
  }

  public String getAdditionalWhereClause()
  {
    return additionalWhereClause;
  }

  public String getAdditionalLovColumnData()
  {
    return additionalLovColumnData;
  }

  public String getEnabledColumnName()
  {
    return enabledColumnName;
  }

  public String getStartDateColumnName()
  {
    return startDateColumnName;
  }

  public String getEndDateColumnName()
  {
    return endDateColumnName;
  }

  public String getCompiledValueAttributesColumnName()
  {
    return compiledValueAttributesColumnName;
  }

  public String getSummaryColumnName()
  {
    return summaryColumnName;
  }

  /**
   * Replaces any earlier value, and passing null restores the unset state. Nothing checks it
   * against the columns or table held here.
   */
  public void setWhereClause(String whereClause)
  {
    this.whereClause = whereClause;
  }

  public String getWhereClause()
  {
    return whereClause;
  }

  /**
   * Works like setWhereClause: the last call wins, and null clears the value.
   */
  public void setOrderByClause(String orderByClause)
  {
    this.orderByClause = orderByClause;
  }

  public String getOrderByClause()
  {
    return orderByClause;
  }
  
}  // Class ValidationTableDefinition
