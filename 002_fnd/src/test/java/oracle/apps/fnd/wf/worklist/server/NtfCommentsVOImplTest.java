/*
 * Checks that NtfCommentsVOImpl.initQuery for a notification id leaves no rows when the query
 * finds none. executeQueryForCollection is emptied, so the row set stays empty and getRowCount
 * must return 0 without failing.
 */
package oracle.apps.fnd.wf.worklist.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NtfCommentsVOImplTest
{
  /** A notification without comments gives an empty row set. */
  @Test
  public void notificationWithoutCommentsGivesNoRows()
  {
    // The query needs the database; here it finds no comment rows.
    NtfCommentsVOImpl vo = new NtfCommentsVOImpl() {
      public void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {}
    };
    vo.initQuery("1001");
    assertEquals(0, vo.getRowCount());
  }
}
