/*
 * Checks that SubscriptionsVOImpl counts and deletes only the rows whose SelectFlag attribute is
 * "Y". The anonymous subclass returns a plain application module and reports itself as executed,
 * so the rows inserted by hand are treated as its query result.
 */
package oracle.apps.fnd.wf.bes.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;

import org.junit.Test;

public class SubscriptionsVOImplTest
{
  /** Only the subscription the user ticked is deleted; a row whose flag was never set stays. */
  @Test
  public void deleteRemovesOnlySelectedRows()
  {
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl();
    SubscriptionsVOImpl vo = new SubscriptionsVOImpl() {
      public ApplicationModule getApplicationModule() { return am; }
      // The query needs the database; the fetched rows are put in by hand.
      public boolean isExecuted() { return true; }
    };
    // SelectFlag is never set on this row, so an unset flag must count as not selected.
    Row unset = vo.createRow();
    vo.insertRow(unset);
    Row picked = vo.createRow();
    picked.setAttribute("SelectFlag", "Y");
    vo.insertRow(picked);

    // Both methods return their count as a String. One of the two rows is selected, so each
    // returns "1", and the unset row is the only one left.
    assertEquals("1", vo.countSelectedRecords());
    assertEquals("1", vo.deleteFlaggedRows());
    assertEquals(1, vo.getRowCount());
    assertSame(unset, vo.first());
  }
}
