package oracle.apps.fnd.hierarchy.style;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * InterleavedLines is a simple drawer of tree lines.
 * It does not handle buttons at all. If you want tree
 * branches to have buttons, you should look at <i>InterleavedButtons</i>.<BR>
 */

public class InterleavedLines implements DTreeDecoration
{
  public InterleavedLines()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return(new ImmInsets(0,0,0,tree.getIndentWidth()));
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
  }

  public void paintDecoration(PaintContext painter, Graphics g, DTreeItem item,
                              int x, int y)
  {
    if (getHasLines(item))
    {
      DTreeItem parent = item.getParent();
      // An item with no parent gets no lines.
      if (parent == null) return;
      DTree tree = item.getTree();
      int indentWidth = tree.getIndentWidth();
      // The vertical branch runs one indent width before the item's x.
      int lineX = x - indentWidth;
      DTreeItem nextItem = null;
      int numSiblings = parent.getItemCount();
      int index = item.getIndex();
      // reading direction 2 is right-to-left
      boolean rightToLeft =
        (tree.getActualReadingDirection() == 2);
      if (index < (numSiblings - 1))
      {
        nextItem = parent.getItem(index+1);
      }

      if (rightToLeft)
      {
        // Right to left, x is mirrored across the canvas width and the branch moves one indent
        // width after it.
        x = tree.getCanvasSize().width - x;
        lineX = x + indentWidth;
      }

      /*
       * Tie the first child/last child nodes to the
       * branch containing this node.
       */

      if (parent != tree.getRoot())
      {
        g.drawLine(lineX,y/2,x,y/2);
        if (item.getIndex() != 0)
        {
          // Later siblings draw up to the top of their row, meeting the line that comes down from
          // the previous sibling. The first child reaches up to the middle of its parent.
          g.drawLine(lineX,y/2,lineX,0);
        }
        else
        {
          g.drawLine(lineX,y/2,lineX,parent.getSize().height/2);
        }
      }
      if (nextItem != null)
      {
        int startx = lineX;
        int endx   = lineX;
        int starty = y/2;
        // The line runs down to the next sibling and is capped at 32000 pixels past this item's
        // midpoint.
        int endy   = nextItem.getY() - item.getY();
        if ((endy-starty) > 32000)
        {
          endy = starty + 32000;
        }
        g.drawLine(startx,starty,endx,endy);
      }
      /**
       * If we are expanded and we have children, then we draw the lines
       * between this node and the leftmost-child. The "orthogonal line"
       * between all the children is not drawn. To draw this, use decorations
       * in those nodes.
       */
      if ((item.isExpanded() && (item.getItemCount() > 0)))
      {
        // Draws the horizontal link from this item to its first child. The vertical line among the
        // children is left to their own decorations.
        DTreeItem leftmostChild = item.getItem(0); // left most child
        int startx, endx;
        if (!rightToLeft)
        {
          startx = x + item.getSize().width + indentWidth/2;
          endx   = leftmostChild.getX() - indentWidth;
        }
        else
        {
          startx = x - item.getSize().width - indentWidth/2;
          endx   = leftmostChild.getX() + leftmostChild.getSize().width + indentWidth;
        }
        g.drawLine(startx,y/2,endx,y/2);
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

  public static final String RCS_ID = "$Header: InterleavedLines.java 120.0 2005/05/07 09:44:22 buildacct ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
