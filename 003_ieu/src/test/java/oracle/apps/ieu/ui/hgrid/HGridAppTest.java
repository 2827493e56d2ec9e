/*
 * Feeds an HGridApp bean four tree rows through setProperty messages and checks the expanded row
 * order of its data source.
 */
package oracle.apps.ieu.ui.hgrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;

import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

import org.junit.Test;

public class HGridAppTest
{
  private static final ID HGRID = ID.registerProperty("%");

  /**
   * Builds one row record from named fields joined by control characters. NodeWeight reuses the
   * id, while Count and HideIfEmpty are fixed.
   */
  private static String node(int id, int pid, String label)
  {
    return "NodeID\u001f" + id + "\u001cNodePID\u001f" + pid + "\u001cNodeLabel\u001f" + label
      + "\u001cNodeWeight\u001f" + id + "\u001cCount\u001f1\u001cHideIfEmpty\u001fN";
  }

  /** A root whose child has a child of its own: the next root comes after all three rows. */
  @Test
  public void nextRootFollowsAllDescendants() throws Exception
  {
    assumeFalse("the bean needs a display", GraphicsEnvironment.isHeadless());
    HGridApp app = new HGridApp();
    app.init(new IHandler());
    // The row count is announced before the rows arrive, and addAndPaint then applies them.
    app.setProperty(HGRID, "HGRID\u0014setTreeDataCount\u00144");
    // The parent ids chain A > B > C, and D is a second root; both roots have parent id 0.
    app.setProperty(HGRID, "HGRID\u0014addRow\u0014" + node(1, 0, "Root A") + "\u0014"
      + node(2, 1, "Child B") + "\u0014" + node(3, 2, "Grandchild C") + "\u0014" + node(4, 0, "Root D"));
    app.setProperty(HGRID, "HGRID\u0014addAndPaint");

    HArrayTwoDDataSource dSrc = app.getHGridDSrc();
    // Column 0 of each expanded row holds the node's label.
    assertEquals("Root A", dSrc.getExpandedData(0, 0));
    assertEquals("Child B", dSrc.getExpandedData(0, 1));
    assertEquals("Grandchild C", dSrc.getExpandedData(0, 2));
    assertEquals("Root D", dSrc.getExpandedData(0, 3));
  }
}
