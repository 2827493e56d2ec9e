// Stand-in for the outside class oracle.ewt.tabPanel.TabPanel: pages behind a row of tabs; clicking a tab shows its page.
package oracle.ewt.tabPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.PaintContext;

public class TabPanel extends LWContainer {
    public static final int TOP = 0;
    public static final int BOTTOM = 1;

    private final Vector pages = new Vector();
    private final ListenerManager listeners = new ListenerManager();
    private final CardLayout cards = new CardLayout();
    private final LWContainer content = new LWContainer(cards);
    private final TabBar tabBar = new TabBar();
    private TabPanelPage selected;
    private int orientation = TOP;

    public TabPanel() {
        super(new BorderLayout());
        add(tabBar, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    public void addPage(TabPanelPage page) {
        insertPage(page, pages.size());
    }

    public TabPanelPage addPage(String label, Component c) {
        TabPanelPage page = new TabPanelPage(c, label);
        addPage(page);
        return page;
    }

    /** Adds the page in front of another page. */
    public void addPage(TabPanelPage page, TabPanelPage before) {
        int i = pages.indexOf(before);
        insertPage(page, i < 0 ? pages.size() : i);
    }

    private void insertPage(TabPanelPage page, int index) {
        page.panel = this;
        pages.insertElementAt(page, index);
        content.add(page.getContent(), String.valueOf(System.identityHashCode(page)));
        if (selected == null)
            setSelectedPage(page);
        tabBar.repaint();
        validate();
    }

    public void removePage(TabPanelPage page) {
        if (!pages.removeElement(page))
            return;
        content.remove(page.getContent());
        page.panel = null;
        if (selected == page)
            setSelectedPage(pages.isEmpty() ? null : (TabPanelPage) pages.elementAt(0));
        tabBar.repaint();
    }

    public int getPageCount() {
        return pages.size();
    }

    public TabPanelPage getPage(int index) {
        return (TabPanelPage) pages.elementAt(index);
    }

    public TabPanelPage getSelectedPage() {
        return selected;
    }

    public void setSelectedPage(TabPanelPage page) {
        if (page == selected)
            return;
        fire(new TabPanelEvent(this, TabPanelEvent.SELECTION_CHANGING, page));
        selected = page;
        if (page != null)
            cards.show(content, String.valueOf(System.identityHashCode(page)));
        tabBar.repaint();
        fire(new TabPanelEvent(this, TabPanelEvent.SELECTION_CHANGED, page));
    }

    public void addTabPanelListener(TabPanelListener l) {
        listeners.addListener(l);
    }

    private void fire(TabPanelEvent e) {
        for (Enumeration en = listeners.getListeners(); en.hasMoreElements(); ) {
            TabPanelListener l = (TabPanelListener) en.nextElement();
            if (e.getID() == TabPanelEvent.SELECTION_CHANGING)
                l.tabPanelSelectionChanging(e);
            else
                l.tabPanelSelectionChanged(e);
        }
    }

    /** The row of tabs. */
    public Component getTabBar() {
        return tabBar;
    }

    public void setContentBackground(Color c) {
        content.setBackground(c);
    }

    /** Whether the tabs go above (TOP) or below (BOTTOM) the pages. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        remove(tabBar);
        add(tabBar, orientation == BOTTOM ? BorderLayout.SOUTH : BorderLayout.NORTH);
        validate();
    }

    private class TabBar extends LWComponent {
        TabBar() {
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }

        private int tabWidth(FontMetrics fm, TabPanelPage p) {
            int w = p.getLabel() == null ? 0 : fm.stringWidth(p.getLabel());
            if (p.getIcon() != null)
                w += Math.max(0, p.getIcon().getWidth(this)) + 4;
            return w + 16;
        }

        protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
            FontMetrics fm = g.getFontMetrics();
            int x = 2;
            for (int i = 0; i < pages.size(); i++) {
                TabPanelPage p = (TabPanelPage) pages.elementAt(i);
                int w = tabWidth(fm, p);
                boolean sel = p == selected;
                g.setColor(sel ? Color.white : new Color(0xcc, 0xcc, 0xcc));
                g.fillRect(x, sel ? 0 : 2, w, height);
                g.setColor(Color.gray);
                g.drawRect(x, sel ? 0 : 2, w - 1, height);
                int tx = x + 8;
                if (p.getIcon() != null) {
                    g.drawImage(p.getIcon(), tx, (height - p.getIcon().getHeight(this)) / 2, this);
                    tx += Math.max(0, p.getIcon().getWidth(this)) + 4;
                }
                g.setColor(Color.black);
                if (p.getLabel() != null)
                    g.drawString(p.getLabel(), tx, (height - fm.getHeight()) / 2 + fm.getAscent() + 1);
                x += w + 1;
            }
        }

        protected void processMouseEvent(MouseEvent e) {
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                FontMetrics fm = getFontMetrics(getFont());
                int x = 2;
                for (int i = 0; i < pages.size(); i++) {
                    TabPanelPage p = (TabPanelPage) pages.elementAt(i);
                    int w = tabWidth(fm, p);
                    if (e.getX() >= x && e.getX() < x + w) {
                        setSelectedPage(p);
                        break;
                    }
                    x += w + 1;
                }
            }
            super.processMouseEvent(e);
        }

        public Dimension getPreferredSize() {
            FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
            return new Dimension(100, fm.getHeight() + 8);
        }
    }
}
