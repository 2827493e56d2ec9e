/*
 * Static helpers for the security report pages that run single-value queries on the root
 * application module's JDBC connection. getRowCount and getFirstAccessedDate each pass their SQL
 * and a ResultSetExtractor to runQuery. runQuery binds the values, reads the first row through the
 * extractor and turns any SQLException into a null result.
 */
package oracle.apps.fnd.security.resource.reports.server;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

public class SecurityReportsUtils
{
  public static final String RCS_ID = "$Header: SecurityReportsUtils.java 120.0.12020000.5 2019/12/02 10:23:48 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, SecurityReportsUtils.class.getPackage().getName());
  public static final String INITIAL_TILE_ID = "INITIAL_TILE_ID";
  
  private SecurityReportsUtils()
  {
    super();
  }
  
  public static int getRowCount(OAPageContext pageContext, String query, Object[] binds, String where)
  {
    // The caller's query becomes a subquery, so any select can be counted. For query "select a
    // from t" and where "a > 1", the SQL is " Select count(*) from (select a from t) where a > 1".
    // The where text is inserted as written, so values belong in binds.
    String sql = " Select count(*) from (" + query + ")" + 
                 (where != null ? " where " + where : "");

    Object result = runQuery(pageContext, 
                             sql, 
                             binds, 
                             new ResultSetExtractor() {public Object getValue(ResultSet rs) 
                               throws SQLException{ return rs.getInt(1); }});
    // -1 signals that runQuery hit a SQLException and returned null.
    return result != null ? (Integer)result : -1;
  }
  
  public static int getRowCount(OAPageContext pageContext, String query, Object[] binds)
  {
    return getRowCount(pageContext, query, binds, null);
  }

  public static Date getFirstAccessedDate(OAPageContext pageContext)
  {
    // min over an empty table yields SQL NULL, so the result is null in that case as well as on
    // error.
    return (Date)runQuery(pageContext,
                          "select min(first_accessed_date) from FND_WEB_RESOURCE_AUDIT",
                          null,
                          new ResultSetExtractor() {public Object getValue(ResultSet rs)
                            throws SQLException{ return rs.getDate(1); }});
  }

  private static Object runQuery(OAPageContext pageContext, String query, Object[] binds, ResultSetExtractor ext)
  {
    Connection conn = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
    Object result = null;
    try
    {
      PreparedStatement stmt = conn.prepareStatement(query);
      try
      {
          if (binds != null)
         {
             int index = 1;
             for (Object value:binds)
            {
               // Binds are set by position from 1 in array order, matching the ? markers across
               // the query and where text.
               stmt.setObject(index++, value);
           }
         }
         ResultSet rs = stmt.executeQuery();
         // The result of next() is not checked; if no row exists, reading a column throws and the
         // method returns null.
         rs.next();
         return ext.getValue(rs);
      }
      finally
      {
         stmt.close();
      }
    }
    catch (SQLException e)
    {
      // Fail silently; return null
    }
    return null;
  }
  
  interface ResultSetExtractor
  {
    Object getValue(ResultSet rs) throws SQLException;
  }
}
