package oracle.apps.fnd.soa.log.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LogCategoryVOImpl extends OAViewObjectImpl 
{    
  public static final String RCS_ID =
    "$Header: LogCategoryVOImpl.java 120.0 2010/04/09 14:30:18 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * All instances share this clause; :1 takes a Number and :2 a String.
   */
  public static String whereClause = "CATEGORY_VALUE = :1 AND CATEGORY = :2 ";

  /**This is the default constructor
   */
  public LogCategoryVOImpl() {
  }

  /**
   *  Queries the row for the given category value and category and
   *  makes the first row current.
   */
  public void initQuery( String categoryValue, String category) {
      clearCache();
      setMaxFetchSize(-1);
      setWhereClause(null); // always clear first
      try {
          setWhereClause(whereClause);
          // A non-numeric categoryValue makes this constructor throw SQLException, so no query
          // runs.
          setWhereClauseParam(0, new oracle.jbo.domain.Number(categoryValue));
          setWhereClauseParam(1, category);
          executeQuery();

          // Move row pointer to the first row
          setCurrentRow(getRowAtRangeIndex(0));      
      } catch (SQLException exception) {
        
      }
    }


}
