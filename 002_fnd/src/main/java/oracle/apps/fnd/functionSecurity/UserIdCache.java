/*
 * Maps a user name to its user id for a cache keyed by name. setLoadBinds binds the key's string
 * form into USER_ID_SQL, and load turns the single numeric column of the row into a Long value.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Cache loader mapping a user name to its user id.
 */

public class UserIdCache extends KeyConverterHelper {
  public static final String RCS_ID = 
    "$Header: UserIdCache.java 120.0 2005/05/07 09:32:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion (UserIdCache.class);

  private static final String USER_ID_SQL =
    "select user_id"
    + "   from fnd_user"
    + "  where user_name = :1";

  /* Regular cache processing */
  @Override
  protected String getLoadSql (Object key) throws FrameworkException {
    // The same statement serves every key; setLoadBinds supplies the name.
    return USER_ID_SQL;
  }

  @Override
  public void setLoadBinds (Object key, OraclePreparedStatement stmt)
                 throws SQLException, FrameworkException {
    // Any key object is bound by its string form, so a null key binds the text "null".
    String user_name = String.valueOf (key);
    stmt.defineColumnType (1, Types.NUMERIC);
    stmt.setString (1, user_name);
  }

  @Override
  protected Object load (Object key, ResultSet rset)
                            throws SQLException, FrameworkException {
    // rset.getLong returns 0 if the column is SQL NULL.
    return new Long (rset.getLong (1));
  }
}
