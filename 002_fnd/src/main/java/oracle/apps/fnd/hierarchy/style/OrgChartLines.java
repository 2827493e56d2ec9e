/*
 * Draws org-chart connectors for each item: a vertical stub from the item's top up to a horizontal
 * bar halfway between levels, pieces of that bar towards neighbouring siblings, and a stub down
 * from an expanded item that has children. The half-level distance comes from the tree, which must
 * be a StyleTree. No insets are reserved and mouse events are ignored.
 */
package oracle.apps.fnd.hierarchy.style;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * OrgChartLines is a simple drawer of org chart lines.
 * It does not handle buttons at all. If you want tree
 * branches to have buttons, you should look at <i>OrgChartButtons</i>.<BR>
 */

public class OrgChartLines implements DTreeDecoration
{
  public OrgChartLines()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return(new ImmInsets(0,0,0,0));
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
  }

  public void paintDecoration(PaintContext painter, Graphics g, DTreeItem item,
                              int x, int y)
  {
    if (getHasLines(item))
    {
      DTree tree = item.getTree();
      DTreeRootItem root = tree.getRoot();
      DTreeItem parent = item.getParent();
      // The cast throws ClassCastException unless the tree is a StyleTree.
      int interItemSpace = ((StyleTree)tree).getInterItemSpace();
      int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();
      int offsetX = x + (item.getSize().width / 2);
      int offsetY = y;

      // The root and its direct children get no upward lines.
      if ((item != root && parent != root)) {
        int startx, endx;
        // An only child's stub runs from the parent's centre, so parent x 200 and width 80 give
        // 240; otherwise it runs from the item's own centre.
        if (parent.getItemCount() == 1)
        {
          startx = parent.getX() + (parent.getSize().width / 2);
          endx   = startx;
        }
        else
        {
          startx = offsetX;
          endx   = offsetX;
        }
        // With interLevelSpace 40 the stub runs from 0 up to -20, where the bar sits.
        g.drawLine(endx,0,startx,-interLevelSpace/2);
        int index = item.getIndex();
        // reading direction 2 is right-to-left
        boolean rightToLeft = tree.getActualReadingDirection() == 2;
        // The piece from the subtree's start to the centre is drawn when index > 0 in
        // left-to-right reading or index < numSiblings-1 in right-to-left; the piece from the
        // centre to the subtree's end uses the opposite tests, so an only child draws neither.
        int numSiblings = parent.getItemCount();
        /**
         * Draw the horizontal connector from this node towards its
         * neighbouring siblings.
         */
        if ((index > 0 && rightToLeft == false) || ((index < (numSiblings -1)) && rightToLeft==true))
        {
          int startx2 = item.getSubTreeX();
          int endx2   = offsetX;
          int starty  = -interLevelSpace/2;
          int endy    = -interLevelSpace/2;
          g.drawLine(startx2,starty,endx2,endy);
        }
        if ((index < (numSiblings -1) && rightToLeft == false) || (index > 0 && rightToLeft == true))
        {
          int startx2 = offsetX;
          int endx2   = item.getSubTreeX() + item.getSubTreeWidth();
          int starty  = -interLevelSpace/2;
          int endy    = -interLevelSpace/2;
          g.drawLine(startx2,starty,endx2,endy);
        }

      }
      // With y 50 and interLevelSpace 40, the downward stub runs from 50 to 70.
      if (item != tree.getRoot() && item.isExpanded() && item.getItemCount() > 0) {
        int startx = offsetX;
        int endx   = offsetX;
        int starty = offsetY;
        int endy   = offsetY + interLevelSpace/2;
        g.drawLine(startx,starty,endx,endy);
      }
    }
  }

  /**
   * Return whether this item should have lines at all.
   * The user can override this if he wants.
   */

  protected boolean getHasLines(DTreeItem item)
  {
    return(true);
  }

  public static final String RCS_ID = "$Header: OrgChartLines.java 120.0 2005/05/07 09:44:24 buildacct ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
