// Stand-in for the outside class oracle.ewt.splitter.Splitter: two components side by side (or one over the other) with a bar between them that the user drags.
package oracle.ewt.splitter;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import oracle.ewt.lwAWT.LWContainer;

public class Splitter extends LWContainer {
    private static final int BAR = 5;

    private boolean horizontal;
    private int position = -1;
    private double sizeRatio = 0.5;
    private boolean dragging;

    public Splitter() {
        this(null, null, true);
    }

    /** Horizontal: first on the left, second on the right; else first above second. */
    public Splitter(Component first, Component second, boolean horizontal) {
        super(null);
        this.horizontal = horizontal;
        setLayout(new SplitLayout());
        if (first != null)
            add(first);
        if (second != null)
            add(second);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        setCursor(Cursor.getPredefinedCursor(horizontal ? Cursor.E_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR));
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        setCursor(Cursor.getPredefinedCursor(horizontal ? Cursor.E_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR));
        invalidate();
        validate();
    }

    /** Where the bar is, in pixels from the left (or top). */
    public int getSplitterPosition() {
        if (position >= 0)
            return position;
        return (int) ((horizontal ? getWidth() : getHeight()) * sizeRatio);
    }

    public void setSplitterPosition(int position) {
        this.position = position;
        invalidate();
        validate();
        repaint();
    }

    /** Where the bar goes as a part of the whole, while no position was set. */
    public void setSizeRatio(double ratio) {
        sizeRatio = ratio;
        position = -1;
        invalidate();
        validate();
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED)
            dragging = true;
        else if (e.getID() == MouseEvent.MOUSE_RELEASED)
            dragging = false;
        super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        if (dragging && e.getID() == MouseEvent.MOUSE_DRAGGED)
            setSplitterPosition(Math.max(0, horizontal ? e.getX() : e.getY()));
        super.processMouseMotionEvent(e);
    }

    private class SplitLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            int w = 0, h = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Dimension d = parent.getComponent(i).getPreferredSize();
                if (horizontal) {
                    w += d.width;
                    h = Math.max(h, d.height);
                } else {
                    h += d.height;
                    w = Math.max(w, d.width);
                }
            }
            return horizontal ? new Dimension(w + BAR, h) : new Dimension(w, h + BAR);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension(BAR, BAR);
        }

        public void layoutContainer(Container parent) {
            int n = parent.getComponentCount();
            int w = parent.getWidth(), h = parent.getHeight();
            if (n == 0)
                return;
            if (n == 1) {
                parent.getComponent(0).setBounds(0, 0, w, h);
                return;
            }
            int p = Math.max(0, Math.min(getSplitterPosition(), (horizontal ? w : h) - BAR));
            if (horizontal) {
                parent.getComponent(0).setBounds(0, 0, p, h);
                parent.getComponent(1).setBounds(p + BAR, 0, w - p - BAR, h);
            } else {
                parent.getComponent(0).setBounds(0, 0, w, p);
                parent.getComponent(1).setBounds(0, p + BAR, w, h - p - BAR);
            }
        }
    }
}
