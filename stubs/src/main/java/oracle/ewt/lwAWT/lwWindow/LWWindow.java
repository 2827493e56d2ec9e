// Stand-in for the outside class oracle.ewt.lwAWT.lwWindow.LWWindow: a lightweight window inside a desktop container: a title bar over its content.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Hashtable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.PaintContext;

public class LWWindow extends LWContainer {
    private static final int TITLE_HEIGHT = 20;

    private final WindowType type;
    private LWWindow leader;
    private Component content;
    private String title;
    private boolean active;
    private final Hashtable clientProperties = new Hashtable();
    private final VetoableChangeSupport vetoSupport = new VetoableChangeSupport(this);
    private KeyListener postKeyListener;

    public LWWindow() {
        this(WindowType.FRAME, null, false);
    }

    public LWWindow(WindowType type, LWWindow leader, boolean modal) {
        super(new BorderLayout());
        this.type = type != null ? type : WindowType.FRAME;
        this.leader = leader;
        setVisible(false);
        setBackground(new Color(0xcc, 0xcc, 0xcc));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public Component getContent() {
        return content;
    }

    public void setContent(Component content) {
        if (this.content != null)
            remove(this.content);
        this.content = content;
        if (content != null)
            add(content, BorderLayout.CENTER);
        validate();
    }

    public LWWindow getLeader() {
        return leader;
    }

    public void setLeader(LWWindow leader) {
        this.leader = leader;
    }

    public Object getClientProperty(Object key) {
        return clientProperties.get(key);
    }

    public void putClientProperty(Object key, Object value) {
        if (value == null)
            clientProperties.remove(key);
        else
            clientProperties.put(key, value);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active)
            moveToFront();
        repaint();
    }

    /** Puts the window above its sibling windows. */
    public void moveToFront() {
        Container p = getParent();
        if (p != null && p.getComponentZOrder(this) != 0) {
            p.setComponentZOrder(this, 0);
            p.repaint();
        }
    }

    /** Closes the window, unless a listener vetoes the "closed" change. */
    public void close() {
        try {
            vetoSupport.fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE);
        } catch (PropertyVetoException e) {
            return;
        }
        setVisible(false);
        Container p = getParent();
        if (p != null) {
            p.remove(this);
            p.repaint();
        }
    }

    /** Closes the window and lets go of its content. */
    public void dispose() {
        close();
        setContent(null);
    }

    public void addVetoableChangeListener(VetoableChangeListener l) {
        vetoSupport.addVetoableChangeListener(l);
    }

    /** A key listener told of key events after the focused component had them. */
    public synchronized void addPostKeyListener(KeyListener l) {
        postKeyListener = AWTEventMulticaster.add(postKeyListener, l);
    }

    public Insets getInsets() {
        Insets in = super.getInsets();
        int top = type.hasTitleBar() ? TITLE_HEIGHT : 0;
        return new Insets(in.top + top + 1, in.left + 1, in.bottom + 1, in.right + 1);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
    }

    public void paint(Graphics g) {
        super.paint(g);
        int w = getWidth(), h = getHeight();
        g.setColor(Color.gray);
        g.drawRect(0, 0, w - 1, h - 1);
        if (type.hasTitleBar()) {
            g.setColor(active ? new Color(0x33, 0x66, 0x99) : Color.gray);
            g.fillRect(1, 1, w - 2, TITLE_HEIGHT);
            if (title != null) {
                g.setColor(Color.white);
                g.drawString(title, 6, 1 + (TITLE_HEIGHT + g.getFontMetrics().getAscent()) / 2 - 2);
            }
        }
    }

    /** Sizes the window to its preferred size. */
    public void pack() {
        setSize(getPreferredSize());
        validate();
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(Math.max(d.width, 200), Math.max(d.height, 100));
    }
}
