/*
 * Checks one forward move of IEUWorkPanelMgr.changeOrdering on a three-rank array against the
 * expected reordered array.
 */
package oracle.apps.ieu.admin.workpanel;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class IEUWorkPanelMgrTest
{
  /** A move across several ranks keeps the ranks a permutation: 1 to 3 of three gives 2, 3, 1. */
  @Test
  public void forwardMoveKeepsEveryRankOnce()
  {
    int[] order = new IEUWorkPanelMgr().changeOrdering(new int[] {1, 2, 3}, 1, 3);
    assertArrayEquals(new int[] {2, 3, 1}, order);
  }
}
