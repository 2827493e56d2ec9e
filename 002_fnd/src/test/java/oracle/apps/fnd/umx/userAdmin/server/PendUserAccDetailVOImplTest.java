/*
 * Checks that PendUserAccDetailVOImpl.initQuery does not run the query again when it is asked for
 * the user id it has already queried. The overridden executeQuery counts its runs in a one-element
 * array, which the anonymous class can change, and marks the view object prepared, as a real run
 * does.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PendUserAccDetailVOImplTest
{
  /** Asked again for the same user after its query has run, the view object keeps that query. */
  @Test
  public void sameIdAfterQueryRanIsNotQueriedAgain()
  {
    // The query itself needs the database; a run leaves the view object prepared, as it does there.
    final int[] runs = { 0 };
    PendUserAccDetailVOImpl vo = new PendUserAccDetailVOImpl()
    {
      public void executeQuery() { runs[0]++; setPreparedForExecution(true); }
    };
    vo.initQuery("1005");
    // The first call runs the query and sets runs to 1. This second call, with the same id, must
    // leave it at 1.
    vo.initQuery("1005");
    assertEquals(1, runs[0]);
  }
}
