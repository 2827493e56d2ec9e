/*
 * Wraps the JDBC calls that need boilerplate. It closes statements and result sets without letting
 * a SQLException escape, and it binds numeric parameters that arrive as text. All methods are
 * static and keep no state. close(Statement, ResultSet) closes the result set first and then hands
 * the statement to close(Statement).
 */
package oracle.apps.fnd.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Small JDBC helpers: quiet closing of statements and result sets, and binding of numbers held
 * as strings.
 */
public class JDBC
{
  /**
   * No instances are made; the class only holds static helpers.
   */
  private JDBC()
  {
  }

  /**
   * Closes the statement, ignoring a null statement and any error on closing.
   */
  public static void close(Statement stmt)
  {
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException e)
      {
        // nothing more can be done with a statement that fails to close
      }
    }
  }

  /**
   * Closes the result set, then the statement; either may be null.
   */
  public static void close(Statement stmt, ResultSet rs)
  {
    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (SQLException e)
      {
        // ignored, the statement is still closed below
      }
    }
    close(stmt);
  }

  /**
   * Binds a number given as a string; a null or empty string binds SQL NULL.
   * @throws NumberFormatException if the string is not a whole number
   */
  public static void setLong(PreparedStatement stmt, int index, String value)
    throws SQLException
  {
    // Whitespace is trimmed before both the empty test and the parse. So "  " binds NULL, " 42 "
    // binds 42, and "4.5" reaches Long.parseLong and throws.
    if (value == null || value.trim().length() == 0)
      stmt.setNull(index, Types.NUMERIC);
    else
      stmt.setLong(index, Long.parseLong(value.trim()));
  }

  /**
   * Binds a number given as a string; a null or empty string binds the default value.
   */
  public static void setLong(PreparedStatement stmt, int index, String value, long defaultValue)
    throws SQLException
  {
    // Trims the same way as the three-argument form, but blank input binds defaultValue instead of
    // SQL NULL; null with a default of 0 binds 0.
    if (value == null || value.trim().length() == 0)
      stmt.setLong(index, defaultValue);
    else
      stmt.setLong(index, Long.parseLong(value.trim()));
  }
}
