// Stand-in for the outside class oracle.ewt.dTree.DTree: a tree of items drawn indented under their parents, with expand/collapse and selection.
package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

public class DTree extends LWComponent {
    private static final int BUTTON = 9;

    private DTreeItem root;
    private DTreeRootItem rootItem;
    private DTreeSelection selection = new DTreeSelection();
    private DTreeItem focusedItem;
    private DTreeDecoration decoration;
    private int indentWidth = 18;
    private int rowHeight = 18;
    private boolean rootVisible;
    private final ListenerManager expansionListeners = new ListenerManager();
    private final ListenerManager selectionListeners = new ListenerManager();
    private final ListenerManager activateListeners = new ListenerManager();
    private Dimension canvasSize = new Dimension(0, 0);

    public DTree() {
        this(new DTreeSimpleRoot());
    }

    public DTree(DTreeRootItem root) {
        selection.tree = this;
        setRoot(root);
        setBackground(Color.white);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public DTreeRootItem getRoot() {
        return rootItem;
    }

    /** Sets the root; it is a tree item that implements DTreeRootItem. */
    public void setRoot(DTreeRootItem rootItem) {
        this.rootItem = rootItem;
        this.root = (DTreeItem) rootItem;
        if (root != null)
            root.tree = this;
        invalidateCanvas();
    }

    public DTreeSelection getSelection() {
        return selection;
    }

    public void setSelection(DTreeSelection selection) {
        this.selection = selection;
        selection.tree = this;
        repaint();
    }

    public void selectItem(DTreeItem item) {
        selection.selectItem(item);
    }

    public void setFocusedItem(DTreeItem item) {
        focusedItem = item;
        repaint();
    }

    public void setDecoration(DTreeDecoration decoration) {
        this.decoration = decoration;
        invalidateCanvas();
    }

    public int getIndentWidth() {
        return indentWidth;
    }

    /** The size all visible items take, as last laid out. */
    public Dimension getCanvasSize() {
        layoutItems();
        return new Dimension(canvasSize);
    }

    /** Lays the items out again and repaints. */
    public void invalidateCanvas() {
        invalidate();
        repaint();
        if (getParent() != null)
            getParent().validate();
    }

    public void addExpansionListener(DTreeExpansionListener l) {
        expansionListeners.addListener(l);
    }

    public void addSelectionListener(DTreeSelectionListener l) {
        selectionListeners.addListener(l);
    }

    public void addActivateListener(DTreeActivateListener l) {
        activateListeners.addListener(l);
    }

    void fireExpansion(DTreeItem item, int id) {
        DTreeItemEvent e = new DTreeItemEvent(this, id, item);
        for (Enumeration en = expansionListeners.getListeners(); en.hasMoreElements(); ) {
            DTreeExpansionListener l = (DTreeExpansionListener) en.nextElement();
            switch (id) {
            case DTreeEvent.ITEM_EXPANDING: l.dTreeItemExpanding(e); break;
            case DTreeEvent.ITEM_EXPANDED: l.dTreeItemExpanded(e); break;
            case DTreeEvent.ITEM_COLLAPSING: l.dTreeItemCollapsing(e); break;
            default: l.dTreeItemCollapsed(e);
            }
        }
    }

    /** Called before the selection changes; tells the selection listeners. False vetoes the change. */
    public boolean selectionChanging(DTreeRangeSet oldRanges, DTreeRangeSet newRanges) {
        DTreeSelectionEvent changing = new DTreeSelectionEvent(this, DTreeEvent.SELECTION_CHANGING, oldRanges, newRanges);
        for (Enumeration en = selectionListeners.getListeners(); en.hasMoreElements(); )
            ((DTreeSelectionListener) en.nextElement()).dTreeSelectionChanging(changing);
        return true;
    }

    void selectionChanged(DTreeRangeSet oldRanges, DTreeRangeSet newRanges) {
        DTreeSelectionEvent changed = new DTreeSelectionEvent(this, DTreeEvent.SELECTION_CHANGED, oldRanges, newRanges);
        for (Enumeration en = selectionListeners.getListeners(); en.hasMoreElements(); )
            ((DTreeSelectionListener) en.nextElement()).dTreeSelectionChanged(changed);
        repaint();
    }

    private void fireActivate(DTreeItem item) {
        DTreeItemEvent e = new DTreeItemEvent(this, DTreeEvent.ITEM_ACTIVATE, item);
        for (Enumeration en = activateListeners.getListeners(); en.hasMoreElements(); )
            ((DTreeActivateListener) en.nextElement()).dTreeItemActivate(e);
    }

    private FontMetrics metrics() {
        return getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
    }

    /** Places every visible item: one row each, indented by depth. */
    private void layoutItems() {
        if (root == null) {
            canvasSize = new Dimension(0, 0);
            return;
        }
        FontMetrics fm = metrics();
        rowHeight = Math.max(18, fm.getHeight() + 2);
        int[] next = { 0, 0 };
        root.tree = this;
        if (rootVisible) {
            place(root, 0, fm, next);
        } else {
            for (int i = 0; i < root.getItemCount(); i++) {
                DTreeItem c = root.getItem(i);
                c.parent = root;
                place(c, 0, fm, next);
            }
        }
        canvasSize = new Dimension(next[1] + 4, next[0]);
    }

    private void place(DTreeItem item, int depth, FontMetrics fm, int[] next) {
        int x = depth * indentWidth + BUTTON + 6;
        Image icon = item.getIcon();
        int w = (icon == null ? 0 : Math.max(0, icon.getWidth(this)) + 4) + (item.getLabel() == null ? 0 : fm.stringWidth(item.getLabel())) + 4;
        item.x = x;
        item.y = next[0];
        item.width = w;
        item.height = rowHeight;
        item.subTreeX = x;
        next[0] += rowHeight;
        next[1] = Math.max(next[1], x + w);
        int right = x + w;
        if (item.isExpanded()) {
            for (int i = 0; i < item.getItemCount(); i++) {
                DTreeItem c = item.getItem(i);
                c.parent = item;
                place(c, depth + 1, fm, next);
                right = Math.max(right, c.subTreeX + c.subTreeWidth);
            }
        }
        item.subTreeWidth = right - x;
    }

    /** The visible item at the point, or null. */
    public DTreeItem getItemAt(int px, int py) {
        layoutItems();
        if (root == null)
            return null;
        if (rootVisible)
            return find(root, py);
        for (int i = 0; i < root.getItemCount(); i++) {
            DTreeItem found = find(root.getItem(i), py);
            if (found != null)
                return found;
        }
        return null;
    }

    private DTreeItem find(DTreeItem item, int py) {
        if (py >= item.y && py < item.y + item.height)
            return item;
        if (item.isExpanded())
            for (int i = 0; i < item.getItemCount(); i++) {
                DTreeItem found = find(item.getItem(i), py);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
            DTreeItem item = getItemAt(e.getX(), e.getY());
            if (item != null) {
                if (decoration != null)
                    decoration.processMouseEvent(e, item);
                if (!e.isConsumed()) {
                    if (item.isExpandable() && e.getX() < item.x - 2)
                        item.setExpanded(!item.isExpanded());
                    else if (e.getClickCount() >= 2)
                        fireActivate(item);
                    else {
                        setFocusedItem(item);
                        selectItem(item);
                    }
                }
            }
        }
        super.processMouseEvent(e);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        paintCanvasInterior(g);
    }

    /** Paints the visible items (with their decorations) on the tree's canvas. */
    protected void paintCanvasInterior(Graphics g) {
        layoutItems();
        if (root == null)
            return;
        PaintContext pc = getPaintContext();
        if (rootVisible)
            paintItem(g, pc, root);
        else
            for (int i = 0; i < root.getItemCount(); i++)
                paintItem(g, pc, root.getItem(i));
    }

    private void paintItem(Graphics g, PaintContext pc, DTreeItem item) {
        FontMetrics fm = g.getFontMetrics();
        if (decoration != null) {
            decoration.paintDecoration(pc, g, item, item.x, item.y);
        } else if (item.isExpandable()) {
            int bx = item.x - BUTTON - 4, by = item.y + (item.height - BUTTON) / 2;
            g.setColor(Color.gray);
            g.drawRect(bx, by, BUTTON - 1, BUTTON - 1);
            g.setColor(Color.black);
            g.drawLine(bx + 2, by + BUTTON / 2, bx + BUTTON - 3, by + BUTTON / 2);
            if (!item.isExpanded())
                g.drawLine(bx + BUTTON / 2, by + 2, bx + BUTTON / 2, by + BUTTON - 3);
        }
        int x = item.x;
        Image icon = item.getIcon();
        if (icon != null) {
            g.drawImage(icon, x, item.y + (item.height - icon.getHeight(this)) / 2, this);
            x += Math.max(0, icon.getWidth(this)) + 4;
        }
        boolean sel = selection.isSelected(item);
        String label = item.getLabel();
        if (label != null) {
            if (sel) {
                g.setColor(new Color(0x33, 0x66, 0x99));
                g.fillRect(x - 2, item.y + 1, fm.stringWidth(label) + 4, item.height - 2);
            }
            g.setColor(sel ? Color.white : getForeground() != null ? getForeground() : Color.black);
            g.drawString(label, x, item.y + (item.height - fm.getHeight()) / 2 + fm.getAscent());
        }
        if (item == focusedItem) {
            g.setColor(Color.darkGray);
            oracle.ewt.graphics.GraphicUtils.drawFocusRect(g, item.x - 2, item.y, item.width, item.height);
        }
        if (item.isExpanded())
            for (int i = 0; i < item.getItemCount(); i++)
                paintItem(g, pc, item.getItem(i));
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        layoutItems();
        return addInsets(new Dimension(Math.max(canvasSize.width, 50), Math.max(canvasSize.height, 20)));
    }
}
