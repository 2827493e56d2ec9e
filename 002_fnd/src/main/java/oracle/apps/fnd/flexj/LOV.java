package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
 * List of values and associate data.
 *
 */
public class LOV
{
  public static final String RCS_ID =
    "$Header: LOV.java 120.1.12020000.2 2015/03/02 11:21:41 jdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * List of values column definition.
   */
  public static final class Column
  {
    /**
     * Column state is set only in the constructor and has no setters, so a Column never changes
     * after it is built.
     */
    private String alias;
    private String heading;
    private int width;

    /**
     * Construct a new column instance.
     *
     * @param alias used to refer to the column in a query
     * @param heading display heading
     * @param width display width
     */
    Column(String alias, String heading, int width)
    {
      this.alias = alias;
      this.heading = heading;
      this.width = width;
    }

    /**
     * Get the alias for this column. An alias is used to refer to a column
     * in the LOV query.
     *
     * @return the column alias name
     */
    public String getAlias()
    {
      return alias;
    }

    /**
     * Get the heading for this column. A heading is used for displayed
     * results.
     *
     * @return the column heading name
     */
    public String getHeading()
    {
      return heading;
    }

    /**
     * Get the display width for this column. A width is used to adjust
     * display output.
     *
     * @return the column width
     */
    public int getWidth()
    {
      return width;
    }
  }

  /*
   * LOV query information.
   */
  private String selectClause;
  private String fromClause;
  private String whereClause;
  private String likeClause;
  private String orderByClause;
  private String []baseBindValues;
  /**
   * Layout: the base bind values first, then the partial-match slots. There is one slot when the
   * LOV is case sensitive and five when it is not. getBindValues returns this array itself, so
   * every setPartialQueryValue call rewrites the tail that callers already hold.
   */
  private String []bindValues;

  /*
   * LOV column information.
   */
  private String displayColumnAlias;
  private String valueColumnAlias;
  private String idColumnAlias;
  private String descriptionColumnAlias;
  private String storageColumnAlias;
  private Column []additionalColumns;

  /*
   * Is the LOV case sensitive?
   */
  private boolean caseSensitive;

  /**
   * Construct a new LOV instance.
   *
   * @param selectClause specifies which columns to use in the query
   * @param fromClause specifies the base table and joined tables/views
   * @param whereClause specifies the query selection criteria
   * @param likeClause specifies type-ahead query portion
   * @param orderByClause specifies the order in which rows are to be returned
   * @param baseBindValues query bind values
   * @param idColumnAlias alias for the key value of the LOV column
   * @param valueColumnAlias alias for the value of the LOV column
   * @param displayColumnAlias alias for the displayed value of the LOV column
   * @param descriptionColumnAlias alias for the displayed description of the
   * LOV column
   * @param storageColumnAlias alias for the value column contents
   * @param additionalColumns any additional columns configured to be displayed
   * @param caseSensitive is the LOV case sensitive?
   */
  LOV(String selectClause, String fromClause, String whereClause,
      String likeClause, String orderByClause, String[] baseBindValues,
      String idColumnAlias, String valueColumnAlias,
      String displayColumnAlias, String descriptionColumnAlias,
      String storageColumnAlias, Column[] additionalColumns,
      boolean caseSensitive)
  {
    this.selectClause = selectClause;
    this.fromClause = fromClause;
    this.whereClause = whereClause;
    this.likeClause = likeClause;
    this.orderByClause = orderByClause;
    // Kept by reference and also copied below. A null array fails on its length in the sizing
    // step.
    this.baseBindValues = baseBindValues;
    this.idColumnAlias = idColumnAlias;
    this.valueColumnAlias = valueColumnAlias;
    this.displayColumnAlias = displayColumnAlias;
    this.descriptionColumnAlias = descriptionColumnAlias;
    this.storageColumnAlias = storageColumnAlias;
    this.additionalColumns = additionalColumns;
    this.caseSensitive = caseSensitive;

    // A case sensitive LOV needs one extra bind value, otherwise five are
    // needed for the partial query value.
    if (caseSensitive)
    {
      bindValues = new String[baseBindValues.length + 1];
    }
    else
    {
      // Example: two base values give an array of 7, and the partial-match slots are positions 2
      // to 6.
      bindValues = new String[baseBindValues.length + 5];
    }

    // Copy the base bind values to the bind vector.
    System.arraycopy(baseBindValues, 0, bindValues, 0, baseBindValues.length);

    // Specify matching everything for default partial query value.
    setPartialQueryValue("%");
  }

  /**
   * Get query for the base select.
   *
   * @return base query text
   */
  public String getBaseQuery()
  {
    // Clauses are joined with no added spaces, so each clause must end with its own whitespace.
    // For example, "a, b" would run into "from". This query leaves out the like clause, so it
    // pairs with getBaseBindValues, not getBindValues.
    return "select " + selectClause + "from " + fromClause +
           "where " + whereClause + "order by " + orderByClause;
  }

  /**
   * Get query's base bind value(s).
   *
   * @return the base bind values
   */
  public String [] getBaseBindValues()
  {
    return baseBindValues;
  }

  /**
   * Get query for the extended select.
   *
   * @return extended query text
   */
  public String getQuery()
  {
    // The partial-match slots sit at the end of getBindValues. The like clause's placeholders must
    // therefore be the last ones in this text.
    return "select " + selectClause + "from " + fromClause +
           "where " + whereClause + "and " + likeClause +
           "order by " + orderByClause;
  }

  /**
   * Get query's bind value(s).
   *
   * @return the bind values
   */
  public String [] getBindValues()
  {
    return bindValues;
  }

  /**
   * Set the partial match bind variable(s) when a type ahead call is made.
   *
   * @param partialQueryValue The value to use
   */
  public void setPartialQueryValue(String partialQueryValue)
  {
    // Null or empty is treated as "%", which matches every row.
    if (partialQueryValue == null || partialQueryValue.equals(""))
      partialQueryValue = "%";

    // Pass the value to each of the bind positions if required.
    if (isCaseSensitive())
    {
      // Case sensitive: only the final slot is set, with the value exactly as given and no
      // wildcard appended.
      int position = bindValues.length - 1;
      bindValues[position] = partialQueryValue;
    }
    else
    {
      // Bind the upper cased value, followed by every case combination of
      // the first two characters.
      String firstLower = "";
      String firstUpper = "";
      String secondLower = "";
      String secondUpper = "";
      if (partialQueryValue.length() >= 1)
      {
        // Worked example for "abc": the slots get "ABC", "ab%", "Ab%", "aB%", "AB%". For "x" the
        // second character is empty, giving "X", "x", "X", "x", "X".
        firstLower = partialQueryValue.substring(0, 1).toLowerCase();
        firstUpper = partialQueryValue.substring(0, 1).toUpperCase();
        if (partialQueryValue.length() >= 2)
        {
          secondLower = partialQueryValue.substring(1, 2).toLowerCase();
          secondUpper = partialQueryValue.substring(1, 2).toUpperCase();
        }
      }

      // The five slots are always the last five, whatever the number of base bind values.
      int position = bindValues.length - 5;

      bindValues[position] = partialQueryValue.toUpperCase();
      bindValues[position + 1] = firstLower + secondLower;
      bindValues[position + 2] = firstUpper + secondLower;
      bindValues[position + 3] = firstLower + secondUpper;
      bindValues[position + 4] = firstUpper + secondUpper;

      // "%" is appended only when the value is longer than two characters. Otherwise the one- or
      // two-character prefix is the entire value. For example, "ab" gives "AB", "ab", "Ab", "aB",
      // "AB".
      if (partialQueryValue.length() > 2)
      {
        bindValues[position + 1] = bindValues[position + 1] + "%";
        bindValues[position + 2] = bindValues[position + 2] + "%";
        bindValues[position + 3] = bindValues[position + 3] + "%";
        bindValues[position + 4] = bindValues[position + 4] + "%";
      }
    }
  }

  /**
   * Get the display column alias for this LOV.
   *
   * @return the display column alias
   */
  public String getDisplayColumnAlias()
  {
    return displayColumnAlias;
  }

  /**
   * Get the value column alias for this LOV.
   *
   * @return the value column alias
   */
  public String getValueColumnAlias()
  {
    return valueColumnAlias;
  }

  /**
   * Get the description column alias for this LOV.
   *
   * @return the description column alias
   */
  public String getDescriptionColumnAlias()
  {
    return descriptionColumnAlias;
  }

  /**
   * Get the ID column alias for this LOV.
   *
   * @return the ID column alias
   */
  public String getIdColumnAlias()
  {
    return idColumnAlias;
  }

  /**
   * Get the storage column alias for this LOV.
   *
   * @return the storage column alias
   */
  public String getStorageColumnAlias()
  {
    return storageColumnAlias;
  }

  /**
   * Get the number of additional columns for this LOV.
   *
   * @return the number of additional columns
   */
  public int getAdditionalColumnCount()
  {
    int result = 0;
    if (additionalColumns != null)
      result = additionalColumns.length;
    return result;
  }

  /**
   * Get an additional column for this LOV.
   *
   * @param index the index of the desired column
   * @return the additional column
   */
  public Column getAdditionalColumn(int index)
  {
    // The index must be below getAdditionalColumnCount().
    return additionalColumns[index];
  }

  /**
   * Get the select clause for this LOV.
   *
   * @return the select clause for this LOV
   */
  private String getSelectClause()
  {
    return selectClause;
  }

  /**
   * Get the from clause for this LOV.
   *
   * @return the from clause for this LOV
   */
  private String getFromClause()
  {
    return fromClause;
  }

  /**
   * Get the where clause for this LOV.
   *
   * @return the where clause for this LOV
   */
  private String getWhereClause()
  {
    return whereClause;
  }

  /**
   * Get the order by clause for this LOV.
   *
   * @return the order by clause for this LOV
   */
  private String getOrderByClause()
  {
    return orderByClause;
  }

  /**
   * Is the LOV case sensitive?
   *
   * @return true if the LOV is case sensitive, false otherwise
   */
  private boolean isCaseSensitive()
  {
    return caseSensitive;
  }
}
