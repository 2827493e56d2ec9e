// Stand-in for the outside class oracle.ewt.statusBar.StatusBar: a row of status boxes along the bottom of a window.
package oracle.ewt.statusBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import oracle.ewt.lwAWT.LWContainer;

public class StatusBar extends LWContainer {
    private final int gap;

    public StatusBar() {
        this(2);
    }

    /** A status bar with the given gap between its boxes. */
    public StatusBar(int gap) {
        super(null);
        this.gap = gap;
        setLayout(new ItemLayout());
    }

    public void addItem(StatusBarItem item) {
        add(item);
        validate();
    }

    public void removeItem(StatusBarItem item) {
        remove(item);
        validate();
    }

    /** The box at the point, or null. */
    public StatusBarItem getItemAt(int x, int y) {
        Component c = getComponentAt(x, y);
        return c instanceof StatusBarItem ? (StatusBarItem) c : null;
    }

    private class ItemLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            int w = 0, h = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Dimension d = parent.getComponent(i).getPreferredSize();
                w += d.width + gap;
                h = Math.max(h, d.height);
            }
            Insets in = parent.getInsets();
            return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            int avail = parent.getWidth() - in.left - in.right;
            int h = parent.getHeight() - in.top - in.bottom;
            int fixed = 0, stretch = 0, n = parent.getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                int w = c instanceof StatusBarItem ? ((StatusBarItem) c).getItemWidth() : c.getPreferredSize().width;
                if (w < 0)
                    stretch++;
                else
                    fixed += w;
            }
            int rest = Math.max(0, avail - fixed - gap * Math.max(0, n - 1));
            int x = in.left;
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                int w = c instanceof StatusBarItem ? ((StatusBarItem) c).getItemWidth() : c.getPreferredSize().width;
                if (w < 0)
                    w = rest / stretch;
                c.setBounds(x, in.top, w, h);
                x += w + gap;
            }
        }
    }
}
