// Stand-in for the outside interface oracle.ewt.dTree.DTreeDecoration: draws lines and expand buttons around tree items, and handles clicks on them.
package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public interface DTreeDecoration {
    ImmInsets getDecorationInsets(DTree tree);

    void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int y);

    void processMouseEvent(MouseEvent event, DTreeItem item);
}
