/*
 * Checks that the two-argument initQuery of ProcessActivitiesVOImpl clears the where clause that
 * the three-argument activity query set, leaving it null. executeQuery is emptied, so the calls
 * only set the clause.
 */
package oracle.apps.fnd.wf.monitor.server;

import static org.junit.Assert.assertEquals;

import oracle.jbo.domain.Number;

import org.junit.Test;

public class ProcessActivitiesVOImplTest
{
  /** The item query after an activity query no longer filters on the activity. */
  @Test
  public void itemQueryDropsActivityFilter()
  {
    // The query itself needs the database; only the clause set for it is checked.
    ProcessActivitiesVOImpl vo = new ProcessActivitiesVOImpl() { public void executeQuery() {} };

    vo.initQuery("WFDEMO", "1001", new Number(12345));
    vo.initQuery("WFDEMO", "1001");

    assertEquals(null, vo.getWhereClause());
  }
}
