package oracle.apps.fnd.oam.sdk.util;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Provides sql query-related services.
 * <p>
 *
 */
public class SQLUtil
{
  public static final String RCS_ID=
    "$Header: SQLUtil.java 120.1 2005/10/10 06:58:42 jdoe noship $";
    
  /**
   * Operator AND to be used in filters joining
   */
  public static final String AND = "AND";
  
  /**
   * Operator OR to be used in filters joining
   */
  public static final String OR = "OR";
  
  /**
   * Creates A==B  filter from parameters.
   * @param   tableName Table name.
   * @param   columnName Column name.
   * @param   value Value, can be null.
   * @return  Filter. will return empty string if tableName or columnName is null or empty.
   */
  public static String getFilter(String tableName, String columnName, String value)
  {
    // Table and column names go in as given, with no quoting; only the value is quoted. Example:
    // ("T", "C", "O'Brien") gives T.C='O''Brien'.
    String filter = "";
    if (!JavaUtil.isNullOrEmpty(tableName) && !JavaUtil.isNullOrEmpty(columnName))
    {
      if (value == null)
      {
        // A null value compares against the empty literal, so ("T", "C", null) gives T.C=''.
        value = "";
      }
      // single quotes inside the value are doubled to keep the literal intact
      filter += tableName + "." + columnName + "=" + "'" + value.replace("'", "''") + "'";
    }
    return filter;
  }

  /**
   * Creates A==1  filter from parameters.
   * @param   tableName Table name.
   * @param   columnName Column name.
   * @param   columnValue Value. 
   * @return  Filter. will return empty string if tableName or columnName is null or empty.
   */
  public static String getFilter(String tableName, String columnName, int columnValue)
  {
    String filter = "";

    if (!JavaUtil.isNullOrEmpty(tableName) && !JavaUtil.isNullOrEmpty(columnName))
    {
      // The number is written unquoted, so ("T", "C", -1) gives T.C=-1.
      filter += tableName + "." + columnName + "=" + columnValue;
    }

    return filter;
  }
  
  /**
   * Joins two filters using given operator. 
   * If one of the filter is empty the other one will be returned as string.
   * @param   filter1 First filter
   * @param   filter2 Second filter
   * @param   operator Operator joining filters. 
   *          Can be {@link SQLUtil#AND} or {@link SQLUtil#OR}
   * @return  Combined filter.
   */
  public static String joinFilter(String filter1, String filter2, String operator)
  {
    String filter = "";
    // Both filters must be non-null, because trim is called on each. A whitespace-only filter
    // counts as empty, but a kept filter is returned untrimmed.
    if (!JavaUtil.isNullOrEmpty(filter1.trim()))
    {
      filter = filter1;
    }
    if (!JavaUtil.isNullOrEmpty(filter2.trim()))
    {
      if (!JavaUtil.isNullOrEmpty(filter))
      {
        // No parentheses are added, so mixed chains follow SQL precedence. Joining "a OR b" with
        // "c" by AND gives a OR b AND c, which SQL reads as a OR (b AND c). The operator text is
        // not checked against AND or OR.
        filter += " "+operator+" "+filter2;
      }
      else
      {
        filter = filter2;
      }
    }
    
    return filter;
  }

  /**
   * Running this class will run a testing program.
   * @param arg
   */
  public static void main(String[] arg)
  {
    tGetSQLFilter();
  }

  private static void tGetSQLFilter()
  {
    Logger.println(getFilter(null, "COLUMN", "VALUE") + "   ", 3);
    Logger.println(getFilter("TABLE", null, "VALUE") + "  ", 3);
    Logger.println(getFilter("TABLE", "COLUMN", "VALUE"), 3);
    // Only the String overload accepts null, so this call gives TABLE.COLUMN=''.
    Logger.println(getFilter("TABLE", "COLUMN", (String) null), 3);
    Logger.println(getFilter(null, "COLUMN", -1), 3);
    Logger.println(getFilter("TABLE",null, -1), 3);
    Logger.println(getFilter("TABLE", "COLUMN", -1), 3);
  }

  private static void tJoinFilter()
  {
    Logger.println(joinFilter(null, "", SQLUtil.OR) + "   ", 3);
    Logger.println(getFilter("A", null, SQLUtil.OR) + "  ", 3);
    Logger.println(getFilter("A=1", "B=2", SQLUtil.AND) + "  ", 3);
  }
}
