package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Map;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

class SQLStatement
{
  public final static String RCS_ID =
    "$Header: SQLStatement.java 120.1.12020000.2 2014/12/19 19:36:24 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private String          sql;
  private String          originalSQL;
  private BindVariable[]  bindVariables;

  /**
   * Parses sql once: the placeholder form goes to sql and the variables, in the order the parser
   * appends them, to bindVariables. That order fixes each variable's position in the statement.
   */
  SQLStatement(String sql) throws BindVariableFormatException
  {
    this.originalSQL = sql;
    ArrayList vars = new ArrayList();
    this.sql = BindVariable.parseBindVariables(sql, vars);
    bindVariables = (BindVariable[]) vars.toArray(new BindVariable[0]);

  }

  /**
    * Returns the SQL string as it was passed in.  This is useful for
    * string comparisons on SQL in the form of a string, whether it be
    * the SQL of a value set whose type is something other than ID or
    * the SQL of the value set of a qualifier.
    */
  public String getOriginalSQL()
  {
    return originalSQL;
  }

  /**
    * Returns the SQL string to be used in the constructor of a
    * PreparredStatement.  All bind variables are replaced by ?'s.
    */
  public String getSQL()
  {
    return sql;
  }

  public BindVariable[] getBindVariables()
  {
    return bindVariables;
  }

  /**
    * Sets the value of the bind variables on the specified
    * PreparedStatement based on the default values defined on the bind
    * variables in this object.
    */
  public void setBindValues(PreparedStatement stmt) throws SQLException
  {
    if (stmt != null)
    {
      for (int i = 0; i < bindVariables.length; i++)
      {
        // JDBC parameters are numbered from 1, so variable i binds to placeholder i + 1. Every
        // value is bound as a string.
        stmt.setString(i + 1, bindVariables[i].getValue());
      }
    }

  }

  /**
   * Sets the value of each bind variable from the bind variable the
   * given map holds for it.
   */
  public void setBindValues(Map bindValues)
  {
    for (int i = 0; i < bindVariables.length; i++)
    {
      // The map is keyed by the BindVariable objects themselves and must hold an entry for every
      // variable here. Only the value is copied across.
      BindVariable bindVar = (BindVariable) bindValues.get(bindVariables[i]);
      String value = bindVar.getValue();
      bindVariables[i].setValue(value);
    }
  }

  /**
    * Creates a PreparedStatement for this SQL.
    */
  public PreparedStatement createPreparedStatement(Connection con) throws SQLException
  {
    PreparedStatement stmt = null;

    // A null connection yields a null statement rather than an exception, so callers must check
    // the result.
    if (con != null)
    {
      stmt = con.prepareStatement(sql);
    }

    return stmt;  
  }

}
