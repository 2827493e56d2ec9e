/*
 * A Runnable that replays a click on a tree node (type 1) or a grid cell (type 2), chosen by the
 * constructor. run shows a wait cursor on the applet's main frame and notifies the clicked object.
 * It then restores the selection and clears the applet's controlClicked flag. The finally block
 * restores the default cursor even if a step throws.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.BufferedFrame;

public class ClickEvent extends UIObjectBase
  implements Runnable
{
  public static final String RCS_ID = "$Header: ClickEvent.java 120.0 2005/05/25 05:24:35 devacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ClickEvent.java 120.0 2005/05/25 05:24:35 devacct noship $", "oracle.apps.cz.javaRenderer");
  private UIObject_treeNode.DTreeUIObjectNode treeNode = null;
  private UIObject_gridCell gridCell = null;
  static final int TREENODE = 1;
  static final int GRIDCELL = 2;
  /**
   * The field keeps -666 if the cast fails, because the exception skips the assignment. In that
   * case run's switch matches no case.
   */
  private int objType = -666;

  public ClickEvent(int type, Object object)
  {
    try
    {
      switch (type)
      {
      case 1:
        this.treeNode = ((UIObject_treeNode.DTreeUIObjectNode)object);
        break;
      case 2:
        this.gridCell = ((UIObject_gridCell)object);
      }

      this.objType = type;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void run() {
    BufferedFrame frame = null;
    try
    {
      frame = ((CfgClientApplet)this.m_server).getMainWindow().getFrame();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      switch (this.objType)
      {
      case 1:
        // The tree does not repaint while the node is told it is selected. The node is then
        // selected in the tree's selection once repaints resume.
        this.treeNode.getTree().freezeRepaints();
        this.treeNode.notifyValue("selected");
        this.treeNode.getTree().unfreezeRepaints();
        this.treeNode.getTree().getSelection().selectItem(this.treeNode);
        ((CfgClientApplet)this.m_server).controlClicked = false;
        break;
      case 2:
        UIObject_gridRow parent = (UIObject_gridRow)this.gridCell.m_parentId;
        Grid grid = parent.m_spread.getGrid();
        // iRow and iCol are one-based, so subtracting 1 gives the grid's indices; iRow "3" gives
        // row 2.
        int row = Integer.parseInt(parent.getProperty("iRow")) - 1;
        int col = Integer.parseInt(this.gridCell.getProperty("iCol")) - 1;
        // The grid takes no input while notifyServer handles the click.
        grid.setEnabled(false);
        this.gridCell.notifyServer("click");
        grid.setEnabled(true);
        // setCellSelected takes the column first, then the row.
        grid.getGridSelection().setCellSelected(col, row, true);
        grid.requestFocus();
        ((CfgClientApplet)this.m_server).controlClicked = false;
      }

      frame.unfreezeRepaints();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (frame != null) {
        frame.setCursor(Cursor.getDefaultCursor());
      }
    }
  }
}
