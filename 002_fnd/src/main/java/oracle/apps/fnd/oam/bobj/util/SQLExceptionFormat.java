/*
 * Formats an SQLException as its getMessage text alone, without the SQL state, error code or
 * chained exceptions.
 */
package oracle.apps.fnd.oam.bobj.util;

import java.sql.SQLException;

public class SQLExceptionFormat
{
  public static final String RCS_ID = "$Header: SQLExceptionFormat.java 120.0 2005/05/07 10:23:27 appldev noship $";

  public SQLExceptionFormat()
  {
  }

  public static String formatMessage(SQLException e)
  {
    return e.getMessage();
  }
}
