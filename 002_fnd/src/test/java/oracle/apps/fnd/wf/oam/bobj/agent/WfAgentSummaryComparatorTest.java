/*
 * Checks that WfAgentSummaryComparator with D_WAITING compares the third constructor argument, the
 * waiting count. 5 against 1 must give a positive result, even though the fifth argument runs the
 * other way, 1 against 9.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WfAgentSummaryComparatorTest
{
  /** Sorting by waiting messages orders the agents by their waiting count. */
  @Test
  public void waitingComparesWaitingCounts()
  {
    WfAgentSummary manyWaiting = new WfAgentSummary("APPLSYS.WF_IN", 0, 5, 0, 1, 0, 0);
    WfAgentSummary fewWaiting = new WfAgentSummary("APPLSYS.WF_OUT", 0, 1, 0, 9, 0, 0);

    assertTrue(new WfAgentSummaryComparator(WfAgentSummary.D_WAITING).compare(manyWaiting, fewWaiting) > 0);
  }
}
