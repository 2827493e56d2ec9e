/*
 * Checks OAUtility.buildFinalQuery, which merges a caret-separated extra column, table and
 * condition into a base query and lowercases its keywords.
 */
package oracle.apps.fnd.framework.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OAUtilityTest
{
  /** Literals of the original where clause keep their case. */
  @Test
  public void buildFinalQueryKeepsCaseOfOriginalText()
  {
    // Trace: "b^u^y=2" adds b to the select list and u to the from list, and appends "and (y=2)"
    // after the original condition. Note the trailing space in the expected text.
    assertEquals("select a,b from t,u where x = 'ABC' and (y=2) ",
                 OAUtility.buildFinalQuery("SELECT a FROM t WHERE x = 'ABC'", "b^u^y=2"));
  }

  /** Without a where clause, an order by of the original stays after the new where clause. */
  @Test
  public void buildFinalQueryWithoutWhereKeepsOrderByLast()
  {
    assertEquals("select a,b from t,u where (y=2) order by a",
                 OAUtility.buildFinalQuery("select a from t order by a", "b^u^y=2"));
  }
}
