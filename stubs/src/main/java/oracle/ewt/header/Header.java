// Stand-in for the outside class oracle.ewt.header.Header: a row (or column) of titled items from a list data source; items can be resized with the mouse.
package oracle.ewt.header;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

public class Header extends LWComponent {
    private static final int DEFAULT_SIZE = 80;

    private OneDDataSource dataSource;
    private final boolean horizontal;
    private final Vector sizes = new Vector();
    private final Vector visible = new Vector();
    private final ListenerManager resizeListeners = new ListenerManager();
    private Painter defaultPainter = new TextPainter();
    private HeaderItemInputHandler inputHandler = NullInputHandler.getHeaderItemInputHandler();
    private Object headerSelection = NullItemSelection.getHeaderSelection();
    private Appearance appearance = new Appearance();
    private boolean canMoveItems;
    private int resizing = -1;

    private final OneDDataSourceListener watcher = new OneDDataSourceListener() {
        public void itemsAdded(OneDDataSourceEvent e) {
            changed();
        }

        public void itemsRemoved(OneDDataSourceEvent e) {
            changed();
        }

        public void invalidateItems(OneDDataSourceEvent e) {
            repaint();
        }
    };

    public Header() {
        this(null, true);
    }

    public Header(OneDDataSource dataSource, boolean horizontal) {
        this.horizontal = horizontal;
        setBackground(new Color(0xcc, 0xcc, 0xcc));
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        setDataSource(dataSource);
    }

    private void changed() {
        invalidate();
        repaint();
        if (getParent() != null)
            getParent().validate();
    }

    public OneDDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(OneDDataSource dataSource) {
        if (this.dataSource != null)
            this.dataSource.removeDataSourceListener(watcher);
        this.dataSource = dataSource;
        if (dataSource != null)
            dataSource.addDataSourceListener(watcher);
        changed();
    }

    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getItemCount();
    }

    public int getItemSize(int item) {
        if (item < visible.size() && Boolean.FALSE.equals(visible.elementAt(item)))
            return 0;
        Integer s = item < sizes.size() ? (Integer) sizes.elementAt(item) : null;
        return s == null ? DEFAULT_SIZE : s.intValue();
    }

    public void setItemSize(int item, int size) {
        while (sizes.size() <= item)
            sizes.addElement(null);
        sizes.setElementAt(new Integer(size), item);
        changed();
    }

    public void setItemVisible(int item, boolean b) {
        while (visible.size() <= item)
            visible.addElement(null);
        visible.setElementAt(Boolean.valueOf(b), item);
        changed();
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public void setAppearance(Appearance appearance) {
        this.appearance = appearance;
        repaint();
    }

    public void setDefaultPainter(Painter painter) {
        defaultPainter = painter;
        repaint();
    }

    public void setItemInputHandler(HeaderItemInputHandler handler) {
        inputHandler = handler != null ? handler : NullInputHandler.getHeaderItemInputHandler();
    }

    public void setHeaderSelection(Object selection) {
        headerSelection = selection;
    }

    public void setCanMoveItems(boolean b) {
        canMoveItems = b;
    }

    public void addResizeListener(HeaderResizeListener l) {
        resizeListeners.addListener(l);
    }

    public void removeResizeListener(HeaderResizeListener l) {
        resizeListeners.removeListener(l);
    }

    private void fireResize(int id, int item) {
        HeaderEvent e = new HeaderEvent(this, id, item);
        for (Enumeration en = resizeListeners.getListeners(); en.hasMoreElements(); ) {
            HeaderResizeListener l = (HeaderResizeListener) en.nextElement();
            if (id == HeaderEvent.ITEM_RESIZING)
                l.itemResizing(e);
            else
                l.itemResized(e);
        }
    }

    /** The item at the offset along the header; -1 if none. */
    public int getItemAt(int offset) {
        int pos = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int s = getItemSize(i);
            if (offset >= pos && offset < pos + s)
                return i;
            pos += s;
        }
        return -1;
    }

    private int itemStart(int item) {
        int pos = 0;
        for (int i = 0; i < item; i++)
            pos += getItemSize(i);
        return pos;
    }

    protected void processMouseEvent(MouseEvent e) {
        int off = horizontal ? e.getX() : e.getY();
        int item = getItemAt(off);
        switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED:
            for (int i = 0; i < getItemCount(); i++) {
                int end = itemStart(i) + getItemSize(i);
                if (Math.abs(off - end) <= 2) {
                    resizing = i;
                    break;
                }
            }
            if (resizing < 0 && item >= 0)
                inputHandler.mousePressed(e, this, item);
            break;
        case MouseEvent.MOUSE_RELEASED:
            if (resizing >= 0) {
                fireResize(HeaderEvent.ITEM_RESIZED, resizing);
                resizing = -1;
            } else if (item >= 0) {
                inputHandler.mouseReleased(e, this, item);
            }
            break;
        case MouseEvent.MOUSE_CLICKED:
            if (item >= 0)
                inputHandler.mouseClicked(e, this, item);
            break;
        case MouseEvent.MOUSE_ENTERED:
            if (item >= 0)
                inputHandler.mouseEntered(e, this, item);
            break;
        case MouseEvent.MOUSE_EXITED:
            if (item >= 0)
                inputHandler.mouseExited(e, this, item);
            break;
        default:
        }
        super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        int off = horizontal ? e.getX() : e.getY();
        if (e.getID() == MouseEvent.MOUSE_DRAGGED && resizing >= 0) {
            int size = Math.max(4, off - itemStart(resizing));
            while (sizes.size() <= resizing)
                sizes.addElement(null);
            sizes.setElementAt(new Integer(size), resizing);
            fireResize(HeaderEvent.ITEM_RESIZING, resizing);
            changed();
        } else {
            int item = getItemAt(off);
            if (item >= 0) {
                if (e.getID() == MouseEvent.MOUSE_DRAGGED)
                    inputHandler.mouseDragged(e, this, item);
                else
                    inputHandler.mouseMoved(e, this, item);
            }
        }
        super.processMouseMotionEvent(e);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        int pos = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int s = getItemSize(i);
            if (s <= 0)
                continue;
            final Object data = dataSource.getData(i);
            PaintContext ipc = new PaintContextProxy(pc) {
                public Object getPaintData(Object key) {
                    if (PaintContext.IMAGE_KEY.equals(key))
                        return data instanceof java.awt.Image ? data : null;
                    return data instanceof java.awt.Image ? null : data;
                }

                public Color getPaintForeground() {
                    return appearance != null && appearance.getForeground() != null ? appearance.getForeground() : super.getPaintForeground();
                }

                public java.awt.Font getPaintFont() {
                    return appearance != null && appearance.getFont() != null ? appearance.getFont() : super.getPaintFont();
                }
            };
            int x = horizontal ? pos : 0, y = horizontal ? 0 : pos;
            int w = horizontal ? s : width, h = horizontal ? height : s;
            if (appearance != null && appearance.getBackground() != null) {
                g.setColor(appearance.getBackground());
                g.fillRect(x, y, w, h);
            }
            Graphics cg = g.create(x, y, w, h);
            try {
                cg.setFont(ipc.getPaintFont());
                defaultPainter.paint(ipc, cg, 3, 0, w - 6, h);
            } finally {
                cg.dispose();
            }
            g.setColor(Color.white);
            g.drawLine(x, y, horizontal ? x : x + w - 1, horizontal ? y + h - 1 : y);
            g.setColor(Color.gray);
            if (horizontal)
                g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
            else
                g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
            pos += s;
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        int total = 0;
        for (int i = 0; i < getItemCount(); i++)
            total += getItemSize(i);
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        int thick = fm.getHeight() + 6;
        return horizontal ? new Dimension(total, thick) : new Dimension(DEFAULT_SIZE, total);
    }
}
