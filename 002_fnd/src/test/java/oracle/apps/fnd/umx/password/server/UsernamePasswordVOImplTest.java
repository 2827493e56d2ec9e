/*
 * Checks that UsernamePasswordVOImpl.initQuery, overloaded for a numeric user id and for a user
 * name, replaces the where clause and its binds when the kind of lookup changes. Logging is off
 * and executeQueryForCollection does nothing, so each call only leaves its clause and binds on the
 * view object.
 */
package oracle.apps.fnd.umx.password.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class UsernamePasswordVOImplTest
{
  /** A lookup by name on the view object last queried by user id binds the name. */
  @Test
  public void nameLookupAfterIdLookup()
  {
    // The query itself needs the database; only the clause and binds set for it are checked.
    UsernamePasswordVOImpl vo = new UsernamePasswordVOImpl() {
      public boolean isLoggingEnabled(int level) { return false; }
      public void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {}
    };
    // The id lookup leaves its own clause and bind behind, and the name lookup must replace them
    // rather than keep them.
    vo.initQuery(new BigDecimal(5));

    vo.initQuery("SCOTT");
    assertEquals("user_name = :1", vo.getWhereClause());
    assertArrayEquals(new Object[] { "SCOTT" }, vo.getWhereClauseParams());
  }
}
